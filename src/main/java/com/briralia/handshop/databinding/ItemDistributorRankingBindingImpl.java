/*
 * Holds references to the views of a distributor ranking row without binding any values. It
 * declares no variables and observes no fields, so executeBindings does nothing but clear the
 * dirty flags. The views are found once by mapBindings and are exposed through the base class for
 * other code to fill.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class ItemDistributorRankingBindingImpl extends ItemDistributorRankingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Child views are placed in slots 1 to 9 by id; slot 0 holds the root LinearLayout, kept
        // as mboundView0.
        sViewsWithIds.put(R.id.idr_iv_icon, 1);
        sViewsWithIds.put(R.id.idr_ll_name, 2);
        sViewsWithIds.put(R.id.idr_tv_name, 3);
        sViewsWithIds.put(R.id.idr_tv_group_name, 4);
        sViewsWithIds.put(R.id.idr_tv_role, 5);
        sViewsWithIds.put(R.id.idr_iv_right, 6);
        sViewsWithIds.put(R.id.imgRank, 7);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvRankNum, 8);
        sViewsWithIds.put(R.id.idr_rv_data, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDistributorRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots, the root plus the nine mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDistributorRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observer slots, since this binding observes nothing.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.briralia.handshop.view.CustomBgButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x1 so a pass is scheduled; that pass only clears the flag.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view values are set; clearing the flags makes hasPendingBindings report false after a
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
