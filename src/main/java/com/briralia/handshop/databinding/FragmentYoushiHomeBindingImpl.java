package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class FragmentYoushiHomeBindingImpl extends FragmentYoushiHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbarLayout, 2);
        sViewsWithIds.put(R.id.viewContent, 3);
        sViewsWithIds.put(R.id.imgBannerPackageInfo, 4);
        sViewsWithIds.put(R.id.layoutPackageInfo, 5);
        sViewsWithIds.put(R.id.tvDes, 6);
        sViewsWithIds.put(R.id.btnBuyNow, 7);
        sViewsWithIds.put(R.id.layoutTabLayout, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.ibSearch, 11);
        sViewsWithIds.put(R.id.viewPagerVideo, 12);
        sViewsWithIds.put(R.id.topTitleLayout, 13);
        sViewsWithIds.put(R.id.layoutBottomOperation, 14);
        sViewsWithIds.put(R.id.imgCustomer, 15);
        sViewsWithIds.put(R.id.imgTips, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentYoushiHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentYoushiHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.briralia.handshop.view.CustomBgButton) bindings[7]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (com.briralia.handshop.view.bubbleview.BubbleTextView) bindings[16]
            , (android.widget.FrameLayout) bindings[14]
            , (com.briralia.handshop.view.custombg.CustomBgLinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[10]
            , (com.briralia.handshop.view.MSlidingTabLayout) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
