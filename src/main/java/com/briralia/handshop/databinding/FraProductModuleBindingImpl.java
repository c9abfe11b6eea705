/*
 * Binds the product module layout, a root LinearLayout holding a sliding tab strip and a view
 * pager, which the superclass exposes as fields. Construction maps the inflated tree into a
 * three-slot array, hands the two id-bearing views to the superclass and tags the root. With no
 * variables or observed fields, each binding pass only clears the dirty flags.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briralia.sswb.R;

public class FraProductModuleBindingImpl extends FraProductModuleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so the tab
        // layout takes 1 and the pager takes 2, matching the casts of bindings[1] and bindings[2]
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.mViewPager, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FraProductModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FraProductModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing here is observed; the views follow the
        // superclass parameter order, pager before tabs.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.QMUIViewPager) bindings[2]
            , (com.briralia.handshop.view.MSlidingTabLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks flag 0 dirty so that hasPendingBindings reports work; requestRebind
                // schedules the pass instead of running it now.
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
            // No expressions are bound, so a pass only resets the flags that hasPendingBindings
            // reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
