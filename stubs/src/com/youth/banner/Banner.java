// Stand-in for Banner 1.x: a ViewPager of images that turns pages on a timer and reports page clicks.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final List<Object> imageUrls = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                // Jumps from the last page back to the first; Banner 1.x keeps looping forward,
                // using extra pages at both ends.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> images) {
        imageUrls.clear();
        imageUrls.addAll(images);
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = imageLoader.createImageView(getContext());
                imageLoader.displayImage(getContext(), imageUrls.get(position), view);
                view.setOnClickListener(v -> {
                    if (listener != null) listener.OnBannerClick(position);
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(task);
        postDelayed(task, delayTime);
        return this;
    }
}
