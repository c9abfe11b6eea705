// Stand-in for CombineBitmap Builder: loads each url with Glide (placeholder on failure), lets the layout manager tile them and shows the result.
package com.othershe.combinebitmap.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.othershe.combinebitmap.layout.ILayoutManager;

public class Builder {
    private final Context context;
    private ILayoutManager layoutManager;
    private int size;
    private int gap;
    private int gapColor;
    private int placeholder;
    private String[] urls = new String[0];
    private ImageView imageView;

    public Builder(Context context) {
        this.context = context;
    }

    public Builder setLayoutManager(ILayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public Builder setSize(int sizeDp) {
        this.size = dp2px(sizeDp);
        return this;
    }

    public Builder setGap(int gapDp) {
        this.gap = dp2px(gapDp);
        return this;
    }

    public Builder setGapColor(int gapColor) {
        this.gapColor = gapColor;
        return this;
    }

    public Builder setUrls(String... urls) {
        this.urls = urls;
        return this;
    }

    public Builder setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public Builder setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    private int dp2px(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public void build() {
        if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
        new Thread(() -> {
            Bitmap[] bitmaps = new Bitmap[urls.length];
            for (int i = 0; i < urls.length; i++) {
                try {
                    bitmaps[i] = Glide.with(context).asBitmap().load(urls[i]).submit(size, size).get();
                } catch (Exception e) {
                    bitmaps[i] = placeholderBitmap();
                }
            }
            // Both size arguments get the full size here, and each image was loaded at that size;
            // the library instead passes, as the second, a tile size it works out from the number
            // of images.
            Bitmap result = layoutManager.combineBitmap(size, size, gap, gapColor, bitmaps);
            new Handler(Looper.getMainLooper()).post(() -> imageView.setImageBitmap(result));
        }).start();
    }

    private Bitmap placeholderBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, size), Math.max(1, size), Bitmap.Config.ARGB_8888);
        Drawable drawable = placeholder != 0 ? ContextCompat.getDrawable(context, placeholder) : null;
        if (drawable != null) {
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
