/*
 * Fills one coupon row from a LiveCouponVM. mapBindings finds all five views by their binding
 * tags, and the single observed slot follows the VM's data LiveData. setItemVM and onFieldChange
 * only set dirty bits and request a rebind. executeBindings then re-registers slot 0 on the
 * current data LiveData and writes the name, amount text, time text and checked state together.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.BR;
import com.briralia.handshop.R;

/**
 * Binds a LiveCouponVM to a row of the coupons to choose: the coupon's name, amount and time, and whether it is
 * selected. Everything follows the item's LiveData (0x1), the item (0x2) or a full refresh (0x4).
 */
public class ItemAddCouponBindingImpl extends ItemAddCouponBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null rather than empty, as no view here is looked up by id; each one is found by its
        // binding tag, cleared in the constructor.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.CheckBox mboundView4;

    public ItemAddCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAddCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, for itemVM.data.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Starts with only the full-refresh bit, which the 0x7 masks include, so the first pass
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.itemVM == variableId) {
            setItemVM((com.briralia.handshop.vm.LiveCouponVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemVM(@Nullable com.briralia.handshop.vm.LiveCouponVM itemVM) {
        // No LiveData is registered here; executeBindings does that when the requested rebind
        // runs.
        this.mItemVM = itemVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so any other id returns false.
                return onChangeItemVMData((com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.modle.req.LiveCoupon>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVMData(com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.modle.req.LiveCoupon> ItemVMData, int fieldId) {
        // BR._all marks a whole-value change of the LiveData, and only that marks the row dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.vm.LiveCouponVM itemVM = mItemVM;
        com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.modle.req.LiveCoupon> itemVMData = null;
        com.briralia.handshop.modle.req.LiveCoupon itemVMDataValue = null;
        java.lang.String itemVMDataName = null;
        java.lang.CharSequence itemVMMoneyDes = null;
        java.lang.String itemVMObtainTimeDes = null;
        boolean itemVMDataIsSelect = false;

        // One mask covers all the work, so any of the three bits recomputes and rewrites every
        // view.
        if ((dirtyFlags & 0x7L) != 0) {
                if (itemVM != null) {
                    itemVMData = itemVM.getData();
                }
            // Passing null when the VM or its data is missing removes the observer, so the row
            // stops following the previous coupon's LiveData.
            updateLiveDataRegistration(0, itemVMData);

                if (itemVMData != null) {
                    itemVMDataValue = itemVMData.getValue();
                }
                // A missing coupon value leaves the name null and the box unchecked.
                if (itemVMDataValue != null) {
                    itemVMDataName = itemVMDataValue.getName();
                    itemVMDataIsSelect = itemVMDataValue.isSelect();
                }
                // Without both a VM and a coupon value, the amount and time texts stay null.
                if (itemVM != null && itemVMDataValue != null) {
                    // A null amount is passed as "0", so a coupon without an amount shows
                    // moneyDes("0").
                    itemVMMoneyDes = itemVM.moneyDes(itemVMDataValue.getAmount() == null ? "0" : itemVMDataValue.getAmount());
                    // Begin and end times are passed as stored, null included.
                    itemVMObtainTimeDes = itemVM.obtainTimeDes(itemVMDataValue.getBeginTime(), itemVMDataValue.getEndTime());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemVMDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemVMMoneyDes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemVMObtainTimeDes);
            // No change listener is set on the checkbox, so a tap changes only the view, and the
            // next rebind sets it back to isSelect.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, itemVMDataIsSelect);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVM.data
        flag 1 (0x2L): itemVM
        flag 2 (0x4L): null
    flag mapping end*/
}
