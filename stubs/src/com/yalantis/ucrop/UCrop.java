// Stand-in for uCrop: crops the source image to the aspect ratio (centred), scales it to the size limit and hands the result back as an activity result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private int aspectX;
    private int aspectY;
    private int maxWidth;
    private int maxHeight;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /**
     * Crops at once on the calling thread, with no crop screen, and posts the result straight to
     * fragment.onActivityResult; uCrop instead opens its crop activity through the fragment for
     * REQUEST_CROP.
     */
    public void start(Context context, Fragment fragment) {
        Intent data = new Intent();
        int resultCode;
        try {
            crop(context);
            data.putExtra(EXTRA_OUTPUT_URI, destination);
            resultCode = Activity.RESULT_OK;
        } catch (Exception e) {
            data.putExtra(EXTRA_ERROR, e);
            resultCode = RESULT_ERROR;
        }
        int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(REQUEST_CROP, code, data));
    }

    private void crop(Context context) throws Exception {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("Cannot decode " + source);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if ((long) w * aspectY > (long) h * aspectX) {
                w = h * aspectX / aspectY;
            } else {
                h = w * aspectY / aspectX;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min(maxWidth / (float) w, maxHeight / (float) h));
        }
        Bitmap result = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        try (OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            result.compress(destination.getPath().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, options.compressionQuality, out);
        }
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        int compressionQuality = 90;

        public void setCompressionQuality(int compressQuality) {
            compressionQuality = compressQuality;
        }

        /**
         * Does nothing here; in uCrop it hides the bottom controls of the crop screen.
         */
        public void setHideBottomControls(boolean hide) {
        }

        /**
         * Ignored here, where the crop keeps the set aspect ratio; uCrop lets the user resize its
         * crop frame freely.
         */
        public void setFreeStyleCropEnabled(boolean enable) {
        }
    }
}
