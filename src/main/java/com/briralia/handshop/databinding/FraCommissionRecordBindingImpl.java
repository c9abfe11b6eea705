/*
 * Finds the ten views of the commission record layout and hands them to the parent binding, then
 * runs binding passes that write nothing, since the layout has no expressions. mapBindings fills
 * an eleven-slot array with the root in slot 0. The private constructor casts slots 1 to 10 in the
 * order the parent's constructor expects, ties the binding to the root and marks it dirty.
 * executeBindings only clears the mask, so the dirty state matters only to hasPendingBindings.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class FraCommissionRecordBindingImpl extends FraCommissionRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot the constructor reads, so changing a number here means changing
        // the matching cast below.
        sViewsWithIds.put(R.id.bntTotalCommission, 1);
        sViewsWithIds.put(R.id.btnDirectCommission, 2);
        sViewsWithIds.put(R.id.btnIndirectCommission, 3);
        sViewsWithIds.put(R.id.fcrRefreshLayout, 4);
        sViewsWithIds.put(R.id.fcrTabLayout, 5);
        sViewsWithIds.put(R.id.fcrTvAll, 6);
        sViewsWithIds.put(R.id.fcrTvDirect, 7);
        sViewsWithIds.put(R.id.fcrTvFilter, 8);
        sViewsWithIds.put(R.id.fcrTvIndirect, 9);
        sViewsWithIds.put(R.id.fcrViewPager, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FraCommissionRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten views listed in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FraCommissionRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, and each cast must match the view's class in the layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it, then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag stands for a full refresh and keeps hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id is reported as accepted and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
