/*
 * Concrete binding for act_commission_record with no variables and no observed fields. The static
 * table sViewsWithIds tells mapBindings which array slot each view with an id fills, and slot 0
 * holds the root LinearLayout. The only binding state is mDirtyFlags: invalidateAll marks work as
 * pending, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class ActCommissionRecordBindingImpl extends ActCommissionRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 must match the casts in the private constructor: bindings[1] is the back
        // TextView, [2] the TabLayout and [3] the ViewPager2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.acr_tv_back, 1);
        sViewsWithIds.put(R.id.acr_tab_layout, 2);
        sViewsWithIds.put(R.id.acr_view_pager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActCommissionRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, made up of the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActCommissionRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the layout's marker from the root view, and setRootTag then
        // attaches this binding to root.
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
        // Stores nothing and reports true for every variable id.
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
