/*
 * Implements the binding for fragment_address_book. A static id table assigns each of the fifteen
 * named views a slot in the array that mapBindings fills. The private constructor casts slots 1 to
 * 15 into the parent's typed fields, then stores this binding on the root and marks it dirty.
 * There are no variables or observed fields, so every executeBindings only clears the dirty flag.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class FragmentAddressBookBindingImpl extends FragmentAddressBookBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts in the constructor below; for example,
        // R.id.recyclerView maps to 7, and bindings[7] is cast to RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnRemindAll, 1);
        sViewsWithIds.put(R.id.filterViewLiveStatus, 2);
        sViewsWithIds.put(R.id.ibMore, 3);
        sViewsWithIds.put(R.id.rbFilterDistributor, 4);
        sViewsWithIds.put(R.id.rbFilterShop, 5);
        sViewsWithIds.put(R.id.rbFilterStaff, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.sortView, 8);
        sViewsWithIds.put(R.id.tvMemberCount, 9);
        sViewsWithIds.put(R.id.groupZ, 10);
        sViewsWithIds.put(R.id.ibSearch, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.rgFilter, 13);
        sViewsWithIds.put(R.id.rootView, 14);
        sViewsWithIds.put(R.id.titleBar, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAddressBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 16: root slot 0 plus fifteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAddressBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in slot order and must match the parameter order of the parent
        // constructor. A view whose type differs from its cast throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.briralia.handshop.view.FilterView) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.briralia.handshop.view.SortView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (com.briralia.handshop.view.TitleBar) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so every field is set before the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only bit this binding sets after
                // construction.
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
        // Nothing is observed, so no field change ever triggers a rebind.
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
