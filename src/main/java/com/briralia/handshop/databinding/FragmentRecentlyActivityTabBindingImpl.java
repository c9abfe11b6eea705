/*
 * Binds a layout holding a back button, a sliding tab layout and a view pager, with no variables
 * and no observed fields, so its only binding state is a single refresh flag. The constructor
 * collects the three views by id and calls invalidateAll, and executeBindings then just clears
 * that flag.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briralia.sswb.R;

public class FragmentRecentlyActivityTabBindingImpl extends FragmentRecentlyActivityTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 are located by id and slot 0 is the root LinearLayout, which gives the
        // array size of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.ibBack, 1);
        sViewsWithIds.put(R.id.slidingTabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRecentlyActivityTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentRecentlyActivityTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[1]
                , (com.briralia.handshop.view.MSlidingTabLayout) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 makes hasPendingBindings return true until the next executeBindings pass
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared, and any id is answered with true without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass only resets the flags, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
