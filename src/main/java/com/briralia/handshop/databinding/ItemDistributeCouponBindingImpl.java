/*
 * Binds a distributable-coupon row to a LiveCouponVM: the coupon name, amount, time range and
 * count texts, the look of the label for its open status, and the label's click handler. Bit 0x1
 * in mDirtyFlags comes from a change of the data LiveData, 0x2 from a new view model and 0x4 from
 * a full refresh. executeBindings takes and clears those bits under the lock. Texts are recomputed
 * on any of the three bits, while the click listener is replaced only on 0x2 or 0x4. Clicks on
 * tvLabel go through a reused OnClickListenerImpl to the view model's distributeCoupon.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class ItemDistributeCouponBindingImpl extends ItemDistributeCouponBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are placed in slots 6 to 15 by id; slots 0 to 5 come
        // from tagged views and must match the casts in the constructor.
        sViewsWithIds.put(R.id.id_space, 6);
        sViewsWithIds.put(com.briralia.sswb.R.id.imgClose, 7);
        sViewsWithIds.put(com.briralia.sswb.R.id.imgEdit, 8);
        sViewsWithIds.put(com.briralia.sswb.R.id.btnShare, 9);
        sViewsWithIds.put(R.id.layoutMoney, 10);
        sViewsWithIds.put(R.id.dotLine, 11);
        sViewsWithIds.put(R.id.flowRightBg, 12);
        sViewsWithIds.put(R.id.flowLeftBg, 13);
        sViewsWithIds.put(com.briralia.sswb.R.id.flowContent, 14);
        sViewsWithIds.put(com.briralia.sswb.R.id.btnLabel, 15);
    }
    /**
     * Kept across passes, so each rebind reuses one listener object and only swaps the view model
     * it points to.
     */
    @Nullable
    private OnClickListenerImpl mItemVMDistributeCouponAndroidViewViewOnClickListener;

    public ItemDistributeCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 16 slots, indices 0 to 15, matching the highest index mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemDistributeCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is reserved for the data LiveData under local field id 0.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (com.briralia.handshop.view.VerticalDotLine) bindings[11]
            , (com.briralia.handshop.view.MFlow) bindings[14]
            , (com.briralia.handshop.view.MFlow) bindings[13]
            , (com.briralia.handshop.view.MFlow) bindings[12]
            , (android.widget.Space) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.briralia.handshop.view.CustomBgButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // These tags only served to locate the views during mapBindings.
        this.layoutAll.setTag(null);
        this.tvData.setTag(null);
        this.tvLabel.setTag(null);
        this.tvMoney.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Queues the first full bind with flag 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies every 0x6 and 0x7 check, so the next pass rebuilds texts and
                // the listener.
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
        // Id 18 is the only variable id accepted; other ids return false.
        if (18 == variableId) {
            setItemVM((com.briralia.handshop.vm.LiveCouponVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemVM(@Nullable com.briralia.handshop.vm.LiveCouponVM ItemVM) {
        this.mItemVM = ItemVM;
        synchronized(this) {
            // 0x2 refreshes both the texts and the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0, the data LiveData, is the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeItemVMData((com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.modle.req.LiveCoupon>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVMData(com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.modle.req.LiveCoupon> ItemVMData, int fieldId) {
        // A value change sets 0x1, which rewrites the texts but keeps the current listener, since
        // the listener depends only on the view model.
        if (fieldId == 0) {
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
        // Flags are copied and cleared inside the lock so that changes during the view writes
        // trigger their own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long itemVMDataEndTime = 0;
        java.lang.String itemVMDataAmount = null;
        com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.modle.req.LiveCoupon> itemVMData = null;
        com.briralia.handshop.modle.req.LiveCoupon itemVMDataValue = null;
        long itemVMDataBeginTime = 0;
        com.briralia.handshop.vm.LiveCouponVM itemVM = mItemVM;
        int itemVMDataOpenStatus = 0;
        android.view.View.OnClickListener itemVMDistributeCouponAndroidViewViewOnClickListener = null;
        java.lang.String itemVMDataName = null;
        int itemVMDataCouponNum = 0;
        java.lang.CharSequence itemVMMoneyDesItemVMDataAmount = null;
        java.lang.String itemVMObtainTimeDesItemVMDataBeginTimeItemVMDataEndTime = null;
        java.lang.CharSequence itemVMDataDes = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // A data-only change (0x1) skips this block, and the listener in use stays in place.
            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null view model the local listener stays null, so tvLabel is left
                    // without a click listener.
                    if (itemVM != null) {
                        // read itemVM::distributeCoupon
                        if ((mItemVMDistributeCouponAndroidViewViewOnClickListener == null)) {
                            mItemVMDistributeCouponAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue returns the cached instance for a non-null view model and null
                        // otherwise.
                        itemVMDistributeCouponAndroidViewViewOnClickListener = mItemVMDistributeCouponAndroidViewViewOnClickListener.setValue(itemVM);
                    }
            }

                if (itemVM != null) {
                    // read itemVM.getData()
                    itemVMData = itemVM.getData();
                }
            // Moves the observer to the current view model's LiveData, or removes it when itemVM
            // is null.
            updateLiveDataRegistration(0, itemVMData);


                if (itemVMData != null) {
                    // read itemVM.getData().getValue()
                    itemVMDataValue = itemVMData.getValue();
                }

                // With no value, the defaults stay: a null amount and name, zero begin and end
                // times, open status 0 and count 0; they are still passed to the formatters below.
                if (itemVMDataValue != null) {
                    // read itemVM.data.amount
                    itemVMDataAmount = itemVMDataValue.getAmount();
                    // read itemVM.data.endTime
                    itemVMDataEndTime = itemVMDataValue.getEndTime();
                    // read itemVM.data.openStatus
                    itemVMDataOpenStatus = itemVMDataValue.getOpenStatus();
                    // read itemVM.data.beginTime
                    itemVMDataBeginTime = itemVMDataValue.getBeginTime();
                    // read itemVM.data.couponNum
                    itemVMDataCouponNum = itemVMDataValue.getCouponNum();
                    // read itemVM.data.name
                    itemVMDataName = itemVMDataValue.getName();
                }

                // The view model formats all three texts; with itemVM null they stay null and the
                // views are cleared.
                if (itemVM != null) {
                    // read itemVM.moneyDes(itemVM.data.amount)
                    itemVMMoneyDesItemVMDataAmount = itemVM.moneyDes(itemVMDataAmount);
                    // read itemVM.obtainTimeDes(itemVM.data.beginTime, itemVM.data.endTime)
                    itemVMObtainTimeDesItemVMDataBeginTimeItemVMDataEndTime = itemVM.obtainTimeDes(itemVMDataBeginTime, itemVMDataEndTime);
                    // read itemVM.dataDes(itemVM.data.couponNum)
                    itemVMDataDes = itemVM.dataDes(itemVMDataCouponNum);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvData, itemVMDataDes);
            // The label's look is set by this static adapter from openStatus, which is 0 when
            // there is no data.
            com.briralia.handshop.vm.LiveCouponVM.distributeButtonUpdate(this.tvLabel, itemVMDataOpenStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, itemVMMoneyDesItemVMDataAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemVMObtainTimeDesItemVMDataBeginTimeItemVMDataEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemVMDataName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs only on 0x2 or 0x4, when a new listener value was computed above.
            this.tvLabel.setOnClickListener(itemVMDistributeCouponAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are sent to, replaced by each setValue call.
         */
        private com.briralia.handshop.vm.LiveCouponVM value;
        /**
         * Returning null for a null value lets the caller install no listener at all, so a
         * listener installed by executeBindings has a non-null value.
         */
        public OnClickListenerImpl setValue(com.briralia.handshop.vm.LiveCouponVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view on to the view model's distributeCoupon.
            this.value.distributeCoupon(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
