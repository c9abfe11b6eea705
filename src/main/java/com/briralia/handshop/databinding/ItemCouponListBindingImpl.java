/*
 * Binds one coupon-list row to a CouponManagerItemVM: the coupon name, amount, count, time and
 * shop texts, colors and enabled states that depend on expiry, and visibilities that depend on
 * whether the account is a staff account. setItemVM, a change of the observed data LiveData and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the groups of views whose bits are set.
 * Bit 0x1 comes from a data change, 0x2 from a new view model and 0x4 from a full refresh. The
 * staff-dependent icon and name visibilities are written only on 0x4.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class ItemCouponListBindingImpl extends ItemCouponListBinding  {

    /**
     * Null here means the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to fixed slots 14 to 21 of the
        // bindings array; slots 0 to 13 come from tagged views, so the casts in the constructor
        // depend on these numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_space, 14);
        sViewsWithIds.put(com.briralia.sswb.R.id.imgClose, 15);
        sViewsWithIds.put(R.id.layoutMoney, 16);
        sViewsWithIds.put(R.id.dotLine, 17);
        sViewsWithIds.put(R.id.flowRightBg, 18);
        sViewsWithIds.put(R.id.flowLeftBg, 19);
        sViewsWithIds.put(com.briralia.sswb.R.id.flowContent, 20);
        sViewsWithIds.put(com.briralia.sswb.R.id.btnLabel, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings walks root once and returns a 22-slot array, one slot per indexed view, which
     * the private constructor then unpacks.
     */
    public ItemCouponListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemCouponListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot in the base class; it is local field id 0, used for the
        // view model's data LiveData by executeBindings and onFieldChange.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (com.briralia.handshop.view.CustomBgButton) bindings[3]
            , (com.briralia.handshop.view.VerticalDotLine) bindings[17]
            , (com.briralia.handshop.view.MFlow) bindings[20]
            , (com.briralia.handshop.view.MFlow) bindings[19]
            , (com.briralia.handshop.view.MFlow) bindings[18]
            , (android.widget.Space) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // The tags only served to locate these views during mapBindings and are cleared once each
        // view is held in a field.
        this.btnShare.setTag(null);
        this.btnStaffShare.setTag(null);
        this.imgEdit.setTag(null);
        this.imgExpired.setTag(null);
        this.ivShopIcon.setTag(null);
        this.layoutAll.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvData.setTag(null);
        this.tvMoney.setTag(null);
        this.tvShopName.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        // setRootTag links root to this binding so it can be found from the view. invalidateAll
        // then queues the first full bind and replaces the all-ones starting value of mDirtyFlags
        // with 0x4.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is assigned rather than or-ed because 0x4 alone already satisfies every 0x4,
        // 0x6 and 0x7 check in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings clears the flags.
     */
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
        // Only variable id 18 is accepted and passed to setItemVM; any other id returns false, so
        // the caller learns this layout has no such variable.
        if (18 == variableId) {
            setItemVM((com.briralia.handshop.vm.CouponManagerItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemVM(@Nullable com.briralia.handshop.vm.CouponManagerItemVM ItemVM) {
        this.mItemVM = ItemVM;
        synchronized(this) {
            // 0x2 marks a new view model; it triggers every 0x6 and 0x7 block but not the
            // staff-visibility block tied to 0x4.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told that property 18 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only one registered, by updateLiveDataRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeItemVMData((com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.modle.req.CouponModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVMData(com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.modle.req.CouponModel> ItemVMData, int fieldId) {
        // fieldId 0 is a change of the LiveData's value; it sets 0x1 and returns true so the base
        // class schedules a rebind, while other field ids are ignored.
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
        // Copying and zeroing the flags inside the lock means a change arriving while views are
        // being written sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.vm.CouponManagerItemVM itemVM = mItemVM;
        java.lang.String itemVMDataName = null;
        java.lang.String itemVMOrgName = null;
        java.lang.String itemVMOrgHeadImg = null;
        java.lang.String itemVMObtainTimeDes = null;
        java.lang.CharSequence itemVMMoneyDes = null;
        java.lang.CharSequence itemVMDataDes = null;
        // These defaults apply when itemVM is null: the coupon counts as not expired, so share and
        // edit stay enabled and the title is black; itemVMImgVisible 0 equals View.VISIBLE.
        boolean itemVMIsExpired = false;
        boolean itemVMIsExpired1 = false;
        boolean itemVMIsNotExpired = false;
        int itemVMImgVisible = 0;
        int tvTitleTextColor = 0;
        int tvMoneyTextColor = 0;
        boolean showStaffShare = false;
        int btnStaffShareVisibility = 0;

        // Bits above 0x4 set in the local copy record which branch of each condition this pass
        // took. Example: a full refresh for a staff account turns 0x4 into 0x4, 0x10, 0x4000 and
        // 0x1000 together.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x4L) != 0) {
                if (com.briralia.handshop.AccountHelper.isFromStaff()) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (com.briralia.handshop.AccountHelper.isFromStaff()) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // Example: after only a data change (flags 0x1) the 0x6 reads are skipped, so expiry,
        // colors and view-model texts keep their defaults, and only the title text is rewritten at
        // the end.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (itemVM != null) {
                    // read itemVM.moneyDes()
                    itemVMMoneyDes = itemVM.moneyDes();
                    // read itemVM.dataDes()
                    itemVMDataDes = itemVM.dataDes();
                    // read itemVM.orgName()
                    itemVMOrgName = itemVM.orgName();
                    // read itemVM.isExpired()
                    itemVMIsExpired = itemVM.isExpired();
                    // read itemVM.isExpired()
                    itemVMIsExpired1 = itemVM.isExpired();
                    // read itemVM.orgHeadImg()
                    itemVMOrgHeadImg = itemVM.orgHeadImg();
                    // read itemVM.obtainTimeDes()
                    itemVMObtainTimeDes = itemVM.obtainTimeDes();
                    // read itemVM.imgVisible()
                    itemVMImgVisible = itemVM.imgVisible();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(itemVMIsExpired) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read !itemVM.isExpired()
                itemVMIsNotExpired = !itemVMIsExpired;
                // isExpired is read twice into separate locals; this second copy drives both text
                // colors and the branch bits just below.
                boolean itemVMIsNotExpired1 = !itemVMIsExpired1;
                if ((dirtyFlags & 0x6L) != 0) {
                    if(itemVMIsNotExpired1) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                    }
                }

                // read !itemVM.isExpired() ? R.color.black : R.color.gray_888888
                tvTitleTextColor = itemVMIsNotExpired1 ? getColorFromResource(tvTitle, R.color.black) : getColorFromResource(tvTitle, R.color.gray_888888);
                // read !itemVM.isExpired() ? R.color.grey_555555 : R.color.gray_888888
                tvMoneyTextColor = getColorFromResource(tvMoney, itemVMIsNotExpired1 ? R.color.grey_555555 : R.color.gray_888888);
            }

            // Read on every 0x7 pass, including data-only changes, because the title text depends
            // on this LiveData's value.
            com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.modle.req.CouponModel> itemVMData = null;
            if (itemVM != null) {
                // read itemVM.getData()
                itemVMData = itemVM.getData();
            }
            // Registering on each pass moves the observer to whatever LiveData the current view
            // model exposes; passing null removes the observer.
            updateLiveDataRegistration(0, itemVMData);

            com.briralia.handshop.modle.req.CouponModel itemVMDataValue = null;
            if (itemVMData != null) {
                // read itemVM.getData().getValue()
                itemVMDataValue = itemVMData.getValue();
            }
            // A null LiveData value leaves the name null, which clears the title text.
            if (itemVMDataValue != null) {
                // read itemVM.data.name
                itemVMDataName = itemVMDataValue.getName();
            }
        }

        // 0x1000 is set above only when isFromStaff() was true and the flags held 0x2 or 0x4, so
        // other passes keep showStaffShare false.
        if ((dirtyFlags & 0x1000L) != 0) {
            showStaffShare = !itemVMIsExpired;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // staff share is shown only for staff accounts with a coupon that has not expired
            if (!com.briralia.handshop.AccountHelper.isFromStaff()) {
                showStaffShare = false;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(showStaffShare) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: a staff account with an unexpired coupon gives VISIBLE; an expired coupon
            // or a non-staff account gives GONE.
            btnStaffShareVisibility = showStaffShare ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // These writes run only on 0x2 or 0x4. An expired coupon disables btnShare, imgEdit and
        // the two unnamed text views together.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnShare.setEnabled(itemVMIsNotExpired);
            this.btnStaffShare.setVisibility(btnStaffShareVisibility);
            this.imgEdit.setEnabled(itemVMIsNotExpired);
            this.imgExpired.setVisibility(itemVMImgVisible);
            // With itemVM null, orgHeadImg stays null and is still passed to glideLoadOss.
            com.briralia.handshop.utils.ExtendUtilKt.glideLoadOss(this.ivShopIcon, itemVMOrgHeadImg, 22);
            this.mboundView6.setEnabled(itemVMIsNotExpired);
            this.mboundView8.setEnabled(itemVMIsNotExpired);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvData, itemVMDataDes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, itemVMMoneyDes);
            this.tvMoney.setTextColor(tvMoneyTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopName, itemVMOrgName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemVMObtainTimeDes);
            this.tvTitle.setTextColor(tvTitleTextColor);
        }
        // Staff accounts see the shop icon and shop name and hide mboundView4; other accounts see
        // the reverse. This runs only on a full refresh, because a new view model does not set
        // 0x4.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivShopIcon.setVisibility(com.briralia.handshop.AccountHelper.isFromStaff() ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView4.setVisibility(com.briralia.handshop.AccountHelper.isFromStaff() ? android.view.View.GONE : android.view.View.VISIBLE);
            this.tvShopName.setVisibility(com.briralia.handshop.AccountHelper.isFromStaff() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The title text is the one write that also runs on a data-only change (0x1).
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemVMDataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
