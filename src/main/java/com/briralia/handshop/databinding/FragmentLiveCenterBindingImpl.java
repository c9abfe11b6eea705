/*
 * Binds fragment_live_center to a LiveCenterVM. Forty-three views are found by id into typed
 * fields, and the root and four TextViews without ids are found by slot. Four LiveData from the
 * model are watched in local field slots 0 to 3: statistics, user data, a live count and a living
 * flag. A change in one of them, a new model or invalidateAll sets bits in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, re-reads and re-registers only the
 * LiveData whose bit is set, and pushes each value to its views.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class FragmentLiveCenterBindingImpl extends FragmentLiveCenterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 43 hold the views with ids. Slot 0 is the root, and slots 44 to 47 are the
        // four views without ids, which mapBindings finds by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.btnGoPartSell, 2);
        sViewsWithIds.put(R.id.dataFlow, 3);
        sViewsWithIds.put(R.id.flowAnchor, 4);
        sViewsWithIds.put(R.id.flowComment, 5);
        sViewsWithIds.put(R.id.flowFans, 6);
        sViewsWithIds.put(R.id.flowLike, 7);
        sViewsWithIds.put(R.id.flowLiveDataSum, 8);
        sViewsWithIds.put(R.id.flowRelay, 9);
        sViewsWithIds.put(R.id.flowSubscribe, 10);
        sViewsWithIds.put(R.id.imgHead, 11);
        sViewsWithIds.put(R.id.imgLiving, 12);
        sViewsWithIds.put(R.id.layoutBot, 13);
        sViewsWithIds.put(R.id.layoutHead, 14);
        sViewsWithIds.put(R.id.layoutLiver, 15);
        sViewsWithIds.put(R.id.line1, 16);
        sViewsWithIds.put(R.id.livingRecy, 17);
        sViewsWithIds.put(R.id.partSellLayer, 18);
        sViewsWithIds.put(R.id.refreshLayout, 19);
        sViewsWithIds.put(R.id.space, 20);
        sViewsWithIds.put(R.id.tabLayout, 21);
        sViewsWithIds.put(R.id.topLayout, 22);
        sViewsWithIds.put(R.id.topView, 23);
        sViewsWithIds.put(R.id.tvAnchor, 24);
        sViewsWithIds.put(R.id.tvAnchorStr, 25);
        sViewsWithIds.put(R.id.tvCommentNum, 26);
        sViewsWithIds.put(R.id.tvCommentNumStr, 27);
        sViewsWithIds.put(R.id.tvCreateLive, 28);
        sViewsWithIds.put(R.id.tvDesLivePartSell, 29);
        sViewsWithIds.put(R.id.tvFans, 30);
        sViewsWithIds.put(R.id.tvFansStr, 31);
        sViewsWithIds.put(R.id.tvLikeNum, 32);
        sViewsWithIds.put(R.id.tvLikeNumStr, 33);
        sViewsWithIds.put(R.id.tvLiveNum, 34);
        sViewsWithIds.put(R.id.tvName, 35);
        sViewsWithIds.put(R.id.tvPartSellNum, 36);
        sViewsWithIds.put(R.id.tvPromoteCount, 37);
        sViewsWithIds.put(R.id.tvRelayCount, 38);
        sViewsWithIds.put(R.id.tvSubscribe, 39);
        sViewsWithIds.put(R.id.tvSubscribeStr, 40);
        sViewsWithIds.put(R.id.tvTitleLivePartSell, 41);
        sViewsWithIds.put(R.id.tvTitleLiving, 42);
        sViewsWithIds.put(R.id.viewPagerLiveContent, 43);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // The centre's figures in dataFlow: viewers, fans, customers and orders (app:des, app:peopleNum).
    @NonNull
    private final android.widget.TextView mboundView44;
    @NonNull
    private final android.widget.TextView mboundView45;
    @NonNull
    private final android.widget.TextView mboundView46;
    @NonNull
    private final android.widget.TextView mboundView47;

    public FragmentLiveCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 48: root slot 0, 43 id slots and 4 tagged TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private FragmentLiveCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count and covers the LiveData registrations in slots 0 to 3.
        // The casts must follow the parent constructor's parameter order, starting with slot 1.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[4]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[5]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[6]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[7]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[8]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[9]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[10]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[15]
            , (android.view.View) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[19]
            , (android.view.View) bindings[20]
            , (com.flyco.tablayout.CommonTabLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (androidx.viewpager.widget.ViewPager) bindings[43]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each tag was needed only for mapBindings to find the view, and it is cleared now that
        // the field holds the view.
        this.mboundView44 = (android.widget.TextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.TextView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.TextView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (android.widget.TextView) bindings[47];
        this.mboundView47.setTag(null);
        setRootTag(root);
        // Sets bit 0x20 after all fields are assigned, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask that executeBindings checks (0x31, 0x32, 0x34, 0x38), so
                // all four LiveData are re-read. The bits are 0x1 statisticsData, 0x2 userData,
                // 0x4 totalLiving, 0x8 living and 0x10 vm. Assigning instead of ORing loses no
                // pending work, because 0x20 covers every block.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set, including one from a LiveData change, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm id is accepted; the cast throws ClassCastException if a non-null value is
        // not a LiveCenterVM.
        if (BR.vm == variableId) {
            setVm((com.briralia.handshop.vm.LiveCenterVM) variable);
        }
        else {
            // Other ids return false so the caller knows this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.briralia.handshop.vm.LiveCenterVM Vm) {
        // The field is written before the flag so the pass started by requestRebind reads the new
        // model. Bit 0x10 is in all four masks, so a new model, even a null one, re-reads every
        // LiveData and moves each registration to the new model's LiveData.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields: 0 vm.statisticsData, 1 vm.userData, 2 vm.totalLiving, 3 vm.living.
        if (localFieldId >= 0 && localFieldId <= 3 && fieldId == BR._all) {
            synchronized(this) {
                    // Maps slot to bit: slot 0 sets 0x1, and slot 2 sets 1<<2 = 0x4, so a new live
                    // count reruns only the 0x34 block and updates tvLiveNum.
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true tells the caller that this binding needs a rebind.
            return true;
        }
        // Other slots or field ids leave the flags unchanged and schedule nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a LiveData change during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once, so every block in this pass uses the same instance even if setVm
        // runs meanwhile.
        com.briralia.handshop.vm.LiveCenterVM vm = mVm;
        com.briralia.handshop.modle.LiveStatisticsData vmStatisticsDataGetValue = null;
        com.briralia.handshop.modle.OrgInfo vmUserDataGetValue = null;
        java.lang.Integer vmTotalLivingGetValue = null;
        java.lang.Boolean vmLivingGetValue = null;

        // The mask is bit 0x1 plus the model and full-rebind bits; the same mask gates the view
        // update below, so the read and the write stay in step.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.lifecycle.LiveData<com.briralia.handshop.modle.LiveStatisticsData> vmStatisticsData = vm != null ? vm.getStatisticsData() : null;
            // Re-registers slot 0 to the current LiveData. With a null model it passes null, which
            // drops the observer on the old LiveData.
            updateLiveDataRegistration(0, vmStatisticsData);
            if (vmStatisticsData != null) {
                // read vm.statisticsData.getValue()
                vmStatisticsDataGetValue = vmStatisticsData.getValue();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.lifecycle.LiveData<com.briralia.handshop.modle.OrgInfo> vmUserData = vm != null ? vm.getUserData() : null;
            // Slot 1 follows the same rule, and vmUserDataGetValue stays null if the model or the
            // LiveData is null.
            updateLiveDataRegistration(1, vmUserData);
            if (vmUserData != null) {
                vmUserDataGetValue = vmUserData.getValue();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> vmTotalLiving = vm != null ? vm.getTotalLiving() : null;
            updateLiveDataRegistration(2, vmTotalLiving);
            if (vmTotalLiving != null) {
                vmTotalLivingGetValue = vmTotalLiving.getValue();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Slot 3 works the same way; with a null LiveData the living flag stays null and
            // unboxes to false below.
            androidx.lifecycle.LiveData<java.lang.Boolean> vmLiving = vm != null ? vm.getLiving() : null;
            updateLiveDataRegistration(3, vmLiving);
            if (vmLiving != null) {
                vmLivingGetValue = vmLiving.getValue();
            }
        }
        // Runs when statistics changed, the model changed or everything was invalidated (bit 0x1,
        // 0x10 or 0x20).
        if ((dirtyFlags & 0x31L) != 0) {
            // @{vm.statisticsData.x ?? 0}
            com.briralia.handshop.modle.LiveStatisticsData data = vmStatisticsDataGetValue;
            // Each count goes through orZero, so a null model, null LiveData, null value or null
            // count shows 0 instead of passing null to liveCenterSetText.
            com.briralia.handshop.fragment.LiveCenterFragmentKt.liveCenterSetText(this.mboundView44, "观众", orZero(data != null ? data.getPepoleNum() : null));
            com.briralia.handshop.fragment.LiveCenterFragmentKt.liveCenterSetText(this.mboundView45, "粉丝", orZero(data != null ? data.getFansNum() : null));
            com.briralia.handshop.fragment.LiveCenterFragmentKt.liveCenterSetText(this.mboundView46, "客户", orZero(data != null ? data.getClientNum() : null));
            com.briralia.handshop.fragment.LiveCenterFragmentKt.liveCenterSetText(this.mboundView47, "订单", orZero(data != null ? data.getOrderNum() : null));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null user object passes null text, which a TextView shows as empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmUserDataGetValue != null ? vmUserDataGetValue.getOrgName() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // safeUnbox turns a null count into 0, so tvLiveNum shows "0" rather than "null"; a
            // count of 12 becomes "12".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLiveNum, java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(vmTotalLivingGetValue)));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // A null flag unboxes to false before it reaches setVisible.
            com.briralia.handshop.ext.ViewExtKt.setVisible(this.imgLiving, androidx.databinding.ViewDataBinding.safeUnbox(vmLivingGetValue));
        }
    }

    /**
     * Unboxing helper for the four statistics: null becomes 0L, and any other value is returned as
     * it is.
     */
    private static java.lang.Long orZero(java.lang.Long value) {
        return value != null ? value : 0L;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
