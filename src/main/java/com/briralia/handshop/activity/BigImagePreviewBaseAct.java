/*
 * Subclasses must supply onImageSingleTap, and they may use topBar and mTitleCount, which initView
 * only looks up. The pager and its adapter are built from the intent extras in initView.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briralia.handshop.R;
import com.briralia.handshop.adapter.ImagePageAdapter;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.mvp.IPresenter;

import java.util.ArrayList;

/**
 * Full-screen pager over the images of the "extra_image_items" extra, opened at
 * "selected_image_position"; a tap on an image calls onImageSingleTap.
 */
public abstract class BigImagePreviewBaseAct extends BasicAct<IPresenter> {
    protected ArrayList<ImageItem> mImageItems;
    protected int mCurrentPosition;
    protected View topBar;
    protected TextView mTitleCount;
    protected ViewPager mViewPager;
    protected ImagePageAdapter mAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_image_preview;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        // Without the extra, the pager gets an empty list instead of null.
        if (mImageItems == null) {
            mImageItems = new ArrayList<>();
        }
        // Opens at the first image when no position is passed.
        mCurrentPosition = getIntent().getIntExtra("selected_image_position", 0);
        topBar = findViewById(R.id.top_bar);
        mTitleCount = findViewById(R.id.tv_des);
        mViewPager = findViewById(R.id.viewpager);
        mAdapter = new ImagePageAdapter(this, mImageItems);
        // The view and tap coordinates are ignored, so every single tap becomes a call to
        // onImageSingleTap.
        mAdapter.setPhotoViewClickListener((view, x, y) -> onImageSingleTap());
        mViewPager.setAdapter(mAdapter);
        // Passing false jumps straight to the starting page without a scroll animation.
        mViewPager.setCurrentItem(mCurrentPosition, false);
    }

    public abstract void onImageSingleTap();
}
