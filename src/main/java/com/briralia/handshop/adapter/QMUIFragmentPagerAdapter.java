package com.briralia.handshop.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager of fragments made by createFragment; keeps the page currently shown and tells
 * onPrimaryItemChange when another page becomes it. Java, so the current page reads as a platform
 * type from Kotlin.
 */
public abstract class QMUIFragmentPagerAdapter extends FragmentPagerAdapter {
    private Fragment mCurrentPrimaryItem;

    public QMUIFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public abstract Fragment createFragment(int position);

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        Fragment fragment = object instanceof Fragment ? (Fragment) object : null;
        if (fragment != mCurrentPrimaryItem) {
            mCurrentPrimaryItem = fragment;
            onPrimaryItemChange();
        }
    }

    public void onPrimaryItemChange() {
    }

    public Fragment getMCurrentPrimaryItem() {
        return mCurrentPrimaryItem;
    }

    public Fragment getmCurrentPrimaryItem() {
        return mCurrentPrimaryItem;
    }
}
