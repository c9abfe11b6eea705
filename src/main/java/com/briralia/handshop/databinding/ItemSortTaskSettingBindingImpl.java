/*
 * Binds one task-target settings row to a TaskTarget (`data`) and a CreateSortTaskVM (`vm`). It
 * fills a title and unit labels, six numeric edit fields, a reward description, and the visibility
 * of the integral fields, the cash fields, a Flow and a hint frame. Setters and LiveData callbacks
 * OR bits into the shared mDirtyFlags under synchronized(this) and ask for a rebind.
 * executeBindings then snapshots those bits, re-reads and re-observes only the inputs whose bits
 * are set, and pushes the results into the views. Typing goes the other way: inverse listeners
 * write each edit field's text into its proxy LiveData, whose observer comes back through
 * onFieldChange.
 */
package com.briralia.handshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briralia.handshop.R;
import com.briralia.handshop.ext.EditTextExtKt;
import com.briralia.handshop.ext.ViewExtKt;
import com.briralia.handshop.modle.ld.proxy.TaskTargetProxy;
import com.briralia.handshop.task.sort_task.model.CreateContentTaskImpl;
import com.briralia.handshop.task.sort_task.model.CreateContentTaskProxy;
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace;
import com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM;
import com.briralia.handshop.task.task_target.model.TaskTarget;
import com.briralia.handshop.vm.base.BaseLiveData;
import com.briralia.handshop.vm.liveData.LiveDataProperty;
import com.briralia.handshop.vm.liveData.TransLiveDataProperty;

/**
 * Concrete binding for the row. The superclass holds the id-bearing views and the mVm/mData
 * variables, while this class owns the remaining views, the dirty-bit bookkeeping and all update
 * logic.
 */
public class ItemSortTaskSettingBindingImpl extends ItemSortTaskSettingBinding  {

    /**
     * Null because the layout has no included sub-layouts whose bindings would need mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression, with the slot each takes in the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 14 to 18 sit after the expression-bearing views at 0 to 13. So the close image and
        // the four container layouts land where the private constructor passes them to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 14);
        sViewsWithIds.put(R.id.layout_avg_count, 15);
        sViewsWithIds.put(R.id.layout_target, 16);
        sViewsWithIds.put(R.id.layout_reward, 17);
        sViewsWithIds.put(R.id.layout_reward_max, 18);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Two-way bound to rewardMaxTextLD and shown only while the integral flag read from slot 1 is
     * true.
     */
    @NonNull
    private final EditText mboundView10;
    /**
     * Two-way bound to rewardMaxCashAmountLD and shown only while the cash flag read from slot 9
     * is true.
     */
    @NonNull
    private final EditText mboundView11;
    /**
     * Shows publicRewardDes, the same text written to mboundView9.
     */
    @NonNull
    private final TextView mboundView12;
    /**
     * Hint frame whose visibility is the combined showHint result from executeBindings.
     */
    @NonNull
    private final FrameLayout mboundView13;
    /**
     * Shows data.getUnit(), the same text as mboundView6.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Flow helper whose visibility is showRewardFlow: true for cash, otherwise the integral flag.
     */
    @NonNull
    private final Flow mboundView4;
    /**
     * Second label showing the target's unit.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Two-way bound to rewardAmountTextLD and shown with the integral flag.
     */
    @NonNull
    private final EditText mboundView7;
    /**
     * Two-way bound to rewardCashAmountLD and shown with the cash flag.
     */
    @NonNull
    private final EditText mboundView8;
    /**
     * Shows publicRewardDes next to the cash fields; mboundView12 shows the same text.
     */
    @NonNull
    private final TextView mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAvgCountandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change of etAvgCount once executeBindings has attached it under the
        // full-invalidate bit. It stores the text in quotaTargetTextLD, the same LiveData the
        // forward binding reads into etAvgCount, so the pair stays consistent. The walk mData →
        // proxy → LiveData checks each link for null. If any link is null, the typed text is not
        // stored and the field shows text the model does not hold.
        @Override
        public void onChange() {
            // Inverse of data.proxy.quotaTargetTextLD
            //         is data.proxy.quotaTargetTextLD.setValue((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etAvgCount);
            // localize variables for thread safety
            TransLiveDataProperty<Long, String> dataProxyQuotaTargetTextLD = null;
            TaskTarget data = mData;
            TaskTargetProxy dataProxy = null;
            // data.proxy.quotaTargetTextLD != null
            boolean dataProxyQuotaTargetTextLDJavaLangObjectNull = false;

            dataProxyQuotaTargetTextLDJavaLangObjectNull = (data) != (null);
            if (dataProxyQuotaTargetTextLDJavaLangObjectNull) {

                dataProxy = data.getProxy();

                dataProxyQuotaTargetTextLDJavaLangObjectNull = (dataProxy) != (null);
                if (dataProxyQuotaTargetTextLDJavaLangObjectNull) {

                    dataProxyQuotaTargetTextLD = dataProxy.getQuotaTargetTextLD();

                    dataProxyQuotaTargetTextLDJavaLangObjectNull = (dataProxyQuotaTargetTextLD) != (null);
                    if (dataProxyQuotaTargetTextLDJavaLangObjectNull) {

                        // Setting the value fires the observer registered under slot 3.
                        // onFieldChange then marks bit 0x8, and the next pass writes the value
                        // back into etAvgCount.
                        dataProxyQuotaTargetTextLD.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Pairs etTarget with quotaAvgCountTextLD in both directions. The forward binding reads that
     * LiveData under slot 2 (bit 0x4) into etTarget. Null links in the chain drop the edit, as in
     * the listener above.
     */
    private InverseBindingListener etTargetandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.proxy.quotaAvgCountTextLD
            //         is data.proxy.quotaAvgCountTextLD.setValue((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etTarget);
            // localize variables for thread safety
            TaskTarget data = mData;
            TransLiveDataProperty<Long, String> dataProxyQuotaAvgCountTextLD = null;
            TaskTargetProxy dataProxy = null;
            // data.proxy.quotaAvgCountTextLD != null
            boolean dataProxyQuotaAvgCountTextLDJavaLangObjectNull = false;

            dataProxyQuotaAvgCountTextLDJavaLangObjectNull = (data) != (null);
            if (dataProxyQuotaAvgCountTextLDJavaLangObjectNull) {

                dataProxy = data.getProxy();

                dataProxyQuotaAvgCountTextLDJavaLangObjectNull = (dataProxy) != (null);
                if (dataProxyQuotaAvgCountTextLDJavaLangObjectNull) {

                    dataProxyQuotaAvgCountTextLD = dataProxy.getQuotaAvgCountTextLD();

                    dataProxyQuotaAvgCountTextLDJavaLangObjectNull = (dataProxyQuotaAvgCountTextLD) != (null);
                    if (dataProxyQuotaAvgCountTextLDJavaLangObjectNull) {

                        // The store comes back as bit 0x4. That bit is outside the vm-side mask
                        // 0x7ff3, so a quota edit alone only reruns the etTarget text step.
                        dataProxyQuotaAvgCountTextLD.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Pushes mboundView10's text into rewardMaxTextLD (slot 0, bit 0x1). Bit 0x1 is part of the
     * hint mask 0x7cb1, so typing a max value re-evaluates whether the hint frame is shown.
     */
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.proxy.rewardMaxTextLD
            //         is data.proxy.rewardMaxTextLD.setValue((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            TaskTarget data = mData;
            TransLiveDataProperty<Long, String> dataProxyRewardMaxTextLD = null;
            TaskTargetProxy dataProxy = null;
            // data.proxy.rewardMaxTextLD != null
            boolean dataProxyRewardMaxTextLDJavaLangObjectNull = false;

            dataProxyRewardMaxTextLDJavaLangObjectNull = (data) != (null);
            if (dataProxyRewardMaxTextLDJavaLangObjectNull) {

                dataProxy = data.getProxy();

                dataProxyRewardMaxTextLDJavaLangObjectNull = (dataProxy) != (null);
                if (dataProxyRewardMaxTextLDJavaLangObjectNull) {

                    dataProxyRewardMaxTextLD = dataProxy.getRewardMaxTextLD();

                    dataProxyRewardMaxTextLDJavaLangObjectNull = (dataProxyRewardMaxTextLD) != (null);
                    if (dataProxyRewardMaxTextLDJavaLangObjectNull) {

                        // The resulting change also re-reads the integral hint inputs when the
                        // reward type is integral, because the 0x10000 block registers slot 0
                        // again.
                        dataProxyRewardMaxTextLD.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Pushes mboundView11's text into rewardMaxCashAmountLD (slot 5, bit 0x20). That bit also
     * feeds the hint mask, so the cash-side hint can change while the user types.
     */
    private InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.proxy.rewardMaxCashAmountLD
            //         is data.proxy.rewardMaxCashAmountLD.setValue((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView11);
            // localize variables for thread safety
            TransLiveDataProperty<Long, String> dataProxyRewardMaxCashAmountLD = null;
            TaskTargetProxy dataProxy = null;
            TaskTarget data = mData;
            // data.proxy.rewardMaxCashAmountLD != null
            boolean dataProxyRewardMaxCashAmountLDJavaLangObjectNull = false;

            dataProxyRewardMaxCashAmountLDJavaLangObjectNull = (data) != (null);
            if (dataProxyRewardMaxCashAmountLDJavaLangObjectNull) {

                dataProxy = data.getProxy();

                dataProxyRewardMaxCashAmountLDJavaLangObjectNull = (dataProxy) != (null);
                if (dataProxyRewardMaxCashAmountLDJavaLangObjectNull) {

                    dataProxyRewardMaxCashAmountLD = dataProxy.getRewardMaxCashAmountLD();

                    dataProxyRewardMaxCashAmountLDJavaLangObjectNull = (dataProxyRewardMaxCashAmountLD) != (null);
                    if (dataProxyRewardMaxCashAmountLDJavaLangObjectNull) {

                        dataProxyRewardMaxCashAmountLD.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Pushes mboundView7's text into rewardAmountTextLD (slot 4, bit 0x10). This is the first
     * argument of vm.showHint on the integral path.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.proxy.rewardAmountTextLD
            //         is data.proxy.rewardAmountTextLD.setValue((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            TransLiveDataProperty<Long, String> dataProxyRewardAmountTextLD = null;
            TaskTargetProxy dataProxy = null;
            TaskTarget data = mData;
            // data.proxy.rewardAmountTextLD != null
            boolean dataProxyRewardAmountTextLDJavaLangObjectNull = false;

            dataProxyRewardAmountTextLDJavaLangObjectNull = (data) != (null);
            if (dataProxyRewardAmountTextLDJavaLangObjectNull) {

                dataProxy = data.getProxy();

                dataProxyRewardAmountTextLDJavaLangObjectNull = (dataProxy) != (null);
                if (dataProxyRewardAmountTextLDJavaLangObjectNull) {

                    dataProxyRewardAmountTextLD = dataProxy.getRewardAmountTextLD();

                    dataProxyRewardAmountTextLDJavaLangObjectNull = (dataProxyRewardAmountTextLD) != (null);
                    if (dataProxyRewardAmountTextLDJavaLangObjectNull) {

                        dataProxyRewardAmountTextLD.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Pushes mboundView8's text into rewardCashAmountLD (slot 10, bit 0x400). This is the first
     * argument of vm.showHint on the cash path.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.proxy.rewardCashAmountLD
            //         is data.proxy.rewardCashAmountLD.setValue((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            TransLiveDataProperty<Long, String> dataProxyRewardCashAmountLD = null;
            TaskTarget data = mData;
            TaskTargetProxy dataProxy = null;
            // data.proxy.rewardCashAmountLD != null
            boolean dataProxyRewardCashAmountLDJavaLangObjectNull = false;

            dataProxyRewardCashAmountLDJavaLangObjectNull = (data) != (null);
            if (dataProxyRewardCashAmountLDJavaLangObjectNull) {

                dataProxy = data.getProxy();

                dataProxyRewardCashAmountLDJavaLangObjectNull = (dataProxy) != (null);
                if (dataProxyRewardCashAmountLDJavaLangObjectNull) {

                    dataProxyRewardCashAmountLD = dataProxy.getRewardCashAmountLD();

                    dataProxyRewardCashAmountLDJavaLangObjectNull = (dataProxyRewardCashAmountLD) != (null);
                    if (dataProxyRewardCashAmountLDJavaLangObjectNull) {

                        dataProxyRewardCashAmountLD.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and fills a 19-slot array: tagged views at 0 to 13 and the
     * id-only views from sViewsWithIds at 14 to 18.
     */
    public ItemSortTaskSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemSortTaskSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is how many observable slots the base class reserves. It must match the cases 0
        // to 11 in onFieldChange and every slot number passed to updateLiveDataRegistration.
        super(bindingComponent, root, 12
            , (EditText) bindings[2]
            , (EditText) bindings[5]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[1]
            );
        // Clearing the tags drops the markers mapBindings used to find these views, so later tag
        // reads on them see null.
        this.etAvgCount.setTag(null);
        this.etTarget.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (EditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (EditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (FrameLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Flow) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvTitle.setTag(null);
        // Links this binding to its root view so the binding can be retrieved from the view
        // afterwards.
        setRootTag(root);
        // Without this call no first pass would run with bit 0x4000. The fields would then get no
        // input filters, no text watchers and no initial values.
        invalidateAll();
    }

    /**
     * Bit layout: 0x1 to 0x800 are the 12 observed slots (slot n sets 1<<n), 0x1000 is vm, 0x2000
     * is data and 0x4000 is full invalidation. Bit 0x4000 is in every input mask tested by
     * executeBindings, so one full pass recomputes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR wipes the initial -1. Otherwise the branch bits from
                // 0x8000 upward, which executeBindings uses to record computed conditions, would
                // start out set and force branches regardless of the data.
                mDirtyFlags = 0x4000L;
        }
        // Schedules executeBindings instead of running it, so several invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including a lone slot bit from a LiveData change, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes variable id 42 to setVm and 8 to setData. The cast is unchecked, so a value of the
     * wrong type throws ClassCastException. Any other id returns false, telling the caller the
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (42 == variableId) {
            setVm((CreateSortTaskVM) variable);
        }
        else if (8 == variableId) {
            setData((TaskTarget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1000. That bit is in every vm-side mask but not in the data mask 0x643d, so a
     * new vm alone does not re-read the data block. The hint paths re-fetch data.proxy themselves
     * for that case.
     */
    @Override
    public void setVm(@Nullable CreateSortTaskVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2000. That bit is in 0x643d and 0x7cb1 but in none of 0x5802, 0x5940, 0x5a00 or
     * 0x5880, so a new target rereads every text field and the hint but leaves the integral/cash
     * visibility and the description untouched.
     */
    @Override
    public void setData(@Nullable TaskTarget Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered under slot localFieldId changes. Each handler marks bit
     * 1<<slot, for example slot 11 (respLD) to 0x800. Returning true asks the base class to
     * schedule a rebind; an unknown slot returns false and nothing is rescheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataProxyRewardMaxTextLD((TransLiveDataProperty<Long, String>) object, fieldId);
            case 1 :
                return onChangeVmRespLDProxyIsIntegralLD((BaseLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeDataProxyQuotaAvgCountTextLD((TransLiveDataProperty<Long, String>) object, fieldId);
            case 3 :
                return onChangeDataProxyQuotaTargetTextLD((TransLiveDataProperty<Long, String>) object, fieldId);
            case 4 :
                return onChangeDataProxyRewardAmountTextLD((TransLiveDataProperty<Long, String>) object, fieldId);
            case 5 :
                return onChangeDataProxyRewardMaxCashAmountLD((TransLiveDataProperty<Long, String>) object, fieldId);
            case 6 :
                return onChangeVmRespLDProxyIsCashLD((BaseLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeVmRespLDProxyRewardTypeLD((LiveDataProperty<Integer>) object, fieldId);
            case 8 :
                // Slots 8 and 9 observe the same isIntegralLD and isCashLD objects as slots 1 and
                // 6. One change can therefore set two bits, each driving a different group of
                // views.
                return onChangeVmRespLDProxyIsIntegralLD1((BaseLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeVmRespLDProxyIsCashLD1((BaseLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeDataProxyRewardCashAmountLD((TransLiveDataProperty<Long, String>) object, fieldId);
            case 11 :
                return onChangeVmRespLD((LiveDataProperty<CreateContentTaskImpl>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0. Any other id is ignored and returns false, so no
     * rebind is requested.
     */
    private boolean onChangeDataProxyRewardMaxTextLD(TransLiveDataProperty<Long, String> DataProxyRewardMaxTextLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRespLDProxyIsIntegralLD(BaseLiveData<Boolean> VmRespLDProxyIsIntegralLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataProxyQuotaAvgCountTextLD(TransLiveDataProperty<Long, String> DataProxyQuotaAvgCountTextLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataProxyQuotaTargetTextLD(TransLiveDataProperty<Long, String> DataProxyQuotaTargetTextLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataProxyRewardAmountTextLD(TransLiveDataProperty<Long, String> DataProxyRewardAmountTextLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataProxyRewardMaxCashAmountLD(TransLiveDataProperty<Long, String> DataProxyRewardMaxCashAmountLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRespLDProxyIsCashLD(BaseLiveData<Boolean> VmRespLDProxyIsCashLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRespLDProxyRewardTypeLD(LiveDataProperty<Integer> VmRespLDProxyRewardTypeLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRespLDProxyIsIntegralLD1(BaseLiveData<Boolean> VmRespLDProxyIsIntegralLD1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRespLDProxyIsCashLD1(BaseLiveData<Boolean> VmRespLDProxyIsCashLD1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataProxyRewardCashAmountLD(TransLiveDataProperty<Long, String> DataProxyRewardCashAmountLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRespLD(LiveDataProperty<CreateContentTaskImpl> VmRespLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Besides the inputs, bits from 0x8000 upward exist only in the local copy and record which
     * way a condition went. 0x8000/0x10000 mean the reward type is not/is integral,
     * 0x20000/0x40000 mean cash is false/true, 0x80000/0x100000 mean the integral hint is
     * false/true, and 0x200000/0x400000 mean the type is not/is cash. Later steps test these bits
     * instead of repeating the conditions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while the views
        // update sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreateSortTaskVM vm = mVm;
        TaskTarget data = mData;
        // Fetched only when a hint input is dirty. Otherwise it stays 0, and no step reads it
        // without that mask set.
        int rewardTypeINTEGERGetType = (dirtyFlags & 0x7cb1L) != 0 ? CreateTaskIFace.RewardType.INTEGRAL.getType() : 0;
        CreateContentTaskProxy vmRespLDProxy = null;
        boolean vmRespLDProxyIsIntegral = false;
        boolean vmRespLDProxyIsCash = false;
        int vmRespLDProxyRewardType = 0;
        boolean rewardTypeIsIntegral = false;
        boolean vmRespLDProxyIsCash1 = false;
        String publicRewardDes = null;

        // Mask 0x7ff3 is every input except the two quota slots (0x4 and 0x8). Typing in either
        // quota field therefore skips the whole vm side.
        if ((dirtyFlags & 0x7ff3L) != 0) {
            LiveDataProperty<CreateContentTaskImpl> vmRespLD = null;
            CreateContentTaskImpl vmRespLDGetValue = null;

            if (vm != null) {
                // read vm.respLD
                vmRespLD = vm.getRespLD();
            }
            // Re-registering slot 11 on each vm-side pass swaps the observer to the current
            // respLD. A null vm passes null, and the previous respLD is no longer watched.
            updateLiveDataRegistration(11, vmRespLD);

            if (vmRespLD != null) {
                // read vm.respLD.getValue()
                vmRespLDGetValue = vmRespLD.getValue();
            }

            // When respLD or its value is null, the proxy stays null. Each flag below then reads
            // false, the reward type reads 0 and publicRewardDes stays null.
            if (vmRespLDGetValue != null) {
                // read vm.respLD.getValue().getProxy()
                vmRespLDProxy = vmRespLDGetValue.getProxy();
            }

            // Covers slot 1 (isIntegralLD), respLD, vm and full invalidation, which are the inputs
            // of the integral field visibility.
            if ((dirtyFlags & 0x5802L) != 0) {
                BaseLiveData<Boolean> vmRespLDProxyIsIntegralLD = null;
                if (vmRespLDProxy != null) {
                    // read vm.respLD.getValue().getProxy().isIntegralLD()
                    vmRespLDProxyIsIntegralLD = vmRespLDProxy.isIntegralLD();
                }
                updateLiveDataRegistration(1, vmRespLDProxyIsIntegralLD);
                // A null LiveData or a null value both unbox to false, so the integral fields are
                // hidden.
                vmRespLDProxyIsIntegral = ViewDataBinding.safeUnbox(vmRespLDProxyIsIntegralLD != null ? vmRespLDProxyIsIntegralLD.getValue() : null);
            }
            // Includes slot 8 (0x100) as well as slot 6, because the integral flag read later
            // under slot 8 also feeds the Flow's visibility.
            if ((dirtyFlags & 0x5940L) != 0) {
                BaseLiveData<Boolean> vmRespLDProxyIsCashLD = null;
                if (vmRespLDProxy != null) {
                    // read vm.respLD.getValue().getProxy().isCashLD()
                    vmRespLDProxyIsCashLD = vmRespLDProxy.isCashLD();
                }
                updateLiveDataRegistration(6, vmRespLDProxyIsCashLD);
                vmRespLDProxyIsCash = ViewDataBinding.safeUnbox(vmRespLDProxyIsCashLD != null ? vmRespLDProxyIsCashLD.getValue() : null);
                // The branch bit chosen here decides below whether the integral flag is read for
                // the Flow. Cash true sets 0x40000; cash false sets 0x20000, which triggers that
                // read.
                if((dirtyFlags & 0x5940L) != 0) {
                    if(vmRespLDProxyIsCash) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // 0x7cb1 lists every input of the hint: amount/max texts (0x1, 0x10), cash texts
            // (0x20, 0x400), reward type (0x80), respLD, vm, data and full invalidation.
            if ((dirtyFlags & 0x7cb1L) != 0) {
                LiveDataProperty<Integer> vmRespLDProxyRewardTypeLD = null;
                if (vmRespLDProxy != null) {
                    // read vm.respLD.getValue().getProxy().getRewardTypeLD()
                    vmRespLDProxyRewardTypeLD = vmRespLDProxy.getRewardTypeLD();
                }
                updateLiveDataRegistration(7, vmRespLDProxyRewardTypeLD);
                vmRespLDProxyRewardType = ViewDataBinding.safeUnbox(vmRespLDProxyRewardTypeLD != null ? vmRespLDProxyRewardTypeLD.getValue() : null);
                // If rewardTypeLD holds the same int as INTEGRAL.getType(), this is true and bit
                // 0x10000 makes the integral hint be evaluated. Any other value sets 0x8000. A
                // null type unboxes to 0, which matches only if INTEGRAL's type is 0.
                rewardTypeIsIntegral = vmRespLDProxyRewardType == rewardTypeINTEGERGetType;
                if((dirtyFlags & 0x7cb1L) != 0) {
                    if(rewardTypeIsIntegral) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // Recomputed only when the description's own inputs (slot 7, respLD, vm, full) are
                // dirty and respLD holds a value; it is given the raw type int.
                if ((dirtyFlags & 0x5880L) != 0 && vmRespLDGetValue != null) {
                    // read vm.respLD.getValue().publicRewardDes(rewardType)
                    publicRewardDes = vmRespLDGetValue.publicRewardDes(vmRespLDProxyRewardType);
                }
            }
            // Reads isCashLD a second time under slot 9. Bit 0x200 updates only the cash field
            // visibility, while slot 6 drives the Flow.
            if ((dirtyFlags & 0x5a00L) != 0) {
                BaseLiveData<Boolean> vmRespLDProxyIsCashLD1 = null;
                if (vmRespLDProxy != null) {
                    // read vm.respLD.getValue().getProxy().isCashLD()
                    vmRespLDProxyIsCashLD1 = vmRespLDProxy.isCashLD();
                }
                updateLiveDataRegistration(9, vmRespLDProxyIsCashLD1);
                vmRespLDProxyIsCash1 = ViewDataBinding.safeUnbox(vmRespLDProxyIsCashLD1 != null ? vmRespLDProxyIsCashLD1.getValue() : null);
            }
        }

        String dataProxyQuotaTargetTextLDGetValue = null;
        String dataProxyQuotaAvgCountTextLDGetValue = null;
        TaskTargetProxy dataProxy = null;
        String taskTargetTitle = null;
        TransLiveDataProperty<Long, String> dataProxyRewardMaxTextLD = null;
        TransLiveDataProperty<Long, String> dataProxyRewardAmountTextLD = null;
        String dataProxyRewardMaxTextLDGetValue = null;
        TransLiveDataProperty<Long, String> dataProxyRewardCashAmountLD = null;
        TransLiveDataProperty<Long, String> dataProxyRewardMaxCashAmountLD = null;
        String dataProxyRewardMaxCashAmountLDGetValue = null;
        String dataProxyRewardCashAmountLDGetValue = null;
        String dataProxyRewardAmountTextLDGetValue = null;
        String taskTargetUnit = null;

        // 0x643d covers the data-side slots 0, 2, 3, 4, 5 and 10, plus data and full invalidation.
        if ((dirtyFlags & 0x643dL) != 0) {
            // Unit and title come from data directly, not from LiveData, so only a new data object
            // or a full invalidation refreshes them.
            if ((dirtyFlags & 0x6000L) != 0 && data != null) {
                // read data.unit
                taskTargetUnit = data.getUnit();
                // read data.displayName()
                taskTargetTitle = data.displayName();
            }

            // Read once here and reused by each slot block below.
            if (data != null) {
                // read data.proxy
                dataProxy = data.getProxy();
            }

            // Each block registers its slot even when the proxy is null, passing null. This stops
            // observing the previous proxy's LiveData after data is swapped.
            if ((dirtyFlags & 0x6001L) != 0) {
                if (dataProxy != null) {
                    // read data.proxy.rewardMaxTextLD
                    dataProxyRewardMaxTextLD = dataProxy.getRewardMaxTextLD();
                }
                updateLiveDataRegistration(0, dataProxyRewardMaxTextLD);
                if (dataProxyRewardMaxTextLD != null) {
                    // read data.proxy.rewardMaxTextLD.getValue()
                    dataProxyRewardMaxTextLDGetValue = dataProxyRewardMaxTextLD.getValue();
                }
            }
            // Feeds etTarget, matching the etTarget inverse listener.
            if ((dirtyFlags & 0x6004L) != 0) {
                TransLiveDataProperty<Long, String> dataProxyQuotaAvgCountTextLD = null;
                if (dataProxy != null) {
                    // read data.proxy.quotaAvgCountTextLD
                    dataProxyQuotaAvgCountTextLD = dataProxy.getQuotaAvgCountTextLD();
                }
                updateLiveDataRegistration(2, dataProxyQuotaAvgCountTextLD);
                if (dataProxyQuotaAvgCountTextLD != null) {
                    // read data.proxy.quotaAvgCountTextLD.getValue()
                    dataProxyQuotaAvgCountTextLDGetValue = dataProxyQuotaAvgCountTextLD.getValue();
                }
            }
            // Feeds etAvgCount, matching the etAvgCount inverse listener.
            if ((dirtyFlags & 0x6008L) != 0) {
                TransLiveDataProperty<Long, String> dataProxyQuotaTargetTextLD = null;
                if (dataProxy != null) {
                    // read data.proxy.quotaTargetTextLD
                    dataProxyQuotaTargetTextLD = dataProxy.getQuotaTargetTextLD();
                }
                updateLiveDataRegistration(3, dataProxyQuotaTargetTextLD);
                if (dataProxyQuotaTargetTextLD != null) {
                    // read data.proxy.quotaTargetTextLD.getValue()
                    dataProxyQuotaTargetTextLDGetValue = dataProxyQuotaTargetTextLD.getValue();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                if (dataProxy != null) {
                    // read data.proxy.rewardAmountTextLD
                    dataProxyRewardAmountTextLD = dataProxy.getRewardAmountTextLD();
                }
                updateLiveDataRegistration(4, dataProxyRewardAmountTextLD);
                if (dataProxyRewardAmountTextLD != null) {
                    // read data.proxy.rewardAmountTextLD.getValue()
                    dataProxyRewardAmountTextLDGetValue = dataProxyRewardAmountTextLD.getValue();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                if (dataProxy != null) {
                    // read data.proxy.rewardMaxCashAmountLD
                    dataProxyRewardMaxCashAmountLD = dataProxy.getRewardMaxCashAmountLD();
                }
                updateLiveDataRegistration(5, dataProxyRewardMaxCashAmountLD);
                if (dataProxyRewardMaxCashAmountLD != null) {
                    // read data.proxy.rewardMaxCashAmountLD.getValue()
                    dataProxyRewardMaxCashAmountLDGetValue = dataProxyRewardMaxCashAmountLD.getValue();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                if (dataProxy != null) {
                    // read data.proxy.rewardCashAmountLD
                    dataProxyRewardCashAmountLD = dataProxy.getRewardCashAmountLD();
                }
                updateLiveDataRegistration(10, dataProxyRewardCashAmountLD);
                if (dataProxyRewardCashAmountLD != null) {
                    // read data.proxy.rewardCashAmountLD.getValue()
                    dataProxyRewardCashAmountLDGetValue = dataProxyRewardCashAmountLD.getValue();
                }
            }
        }

        boolean vmShowHintDataProxyRewardAmountTextLDGetValueDataProxyRewardMaxTextLD = false;
        // Runs only on the integral branch. data.proxy is fetched again because the data block
        // above is skipped when only vm-side inputs changed (0x1000 is outside 0x643d), which
        // leaves dataProxy null. Slots 0 and 4 are registered again so an edit to either text
        // re-evaluates the hint.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (data != null) {
                // read data.proxy
                dataProxy = data.getProxy();
            }
            if (dataProxy != null) {
                dataProxyRewardMaxTextLD = dataProxy.getRewardMaxTextLD();
                dataProxyRewardAmountTextLD = dataProxy.getRewardAmountTextLD();
            }
            updateLiveDataRegistration(0, dataProxyRewardMaxTextLD);
            updateLiveDataRegistration(4, dataProxyRewardAmountTextLD);
            if (dataProxyRewardMaxTextLD != null) {
                dataProxyRewardMaxTextLDGetValue = dataProxyRewardMaxTextLD.getValue();
            }
            if (dataProxyRewardAmountTextLD != null) {
                dataProxyRewardAmountTextLDGetValue = dataProxyRewardAmountTextLD.getValue();
            }
            // With a null vm the integral hint stays false. Arguments go amount first, then max.
            if (vm != null) {
                // read vm.showHint(data.proxy.rewardAmountTextLD.getValue(), data.proxy.rewardMaxTextLD.getValue())
                vmShowHintDataProxyRewardAmountTextLDGetValueDataProxyRewardMaxTextLD = vm.showHint(dataProxyRewardAmountTextLDGetValue, dataProxyRewardMaxTextLDGetValue);
            }
        }

        boolean showRewardFlow = false;
        // 0x20000 is set only when the cash flag is false. The Flow then follows the integral
        // flag, observed under slot 8 so its changes set 0x100 inside mask 0x5940.
        if ((dirtyFlags & 0x20000L) != 0) {
            BaseLiveData<Boolean> vmRespLDProxyIsIntegralLD1 = null;
            if (vmRespLDProxy != null) {
                // read vm.respLD.getValue().getProxy().isIntegralLD()
                vmRespLDProxyIsIntegralLD1 = vmRespLDProxy.isIntegralLD();
            }
            updateLiveDataRegistration(8, vmRespLDProxyIsIntegralLD1);
            showRewardFlow = ViewDataBinding.safeUnbox(vmRespLDProxyIsIntegralLD1 != null ? vmRespLDProxyIsIntegralLD1.getValue() : null);
        }

        // Forces the integral hint off for any non-integral type. The outcome is stored as a
        // branch bit, where 0x80000 means the cash path must be checked next.
        if ((dirtyFlags & 0x7cb1L) != 0) {
            if (!rewardTypeIsIntegral) {
                vmShowHintDataProxyRewardAmountTextLDGetValueDataProxyRewardMaxTextLD = false;
            }
            if((dirtyFlags & 0x7cb1L) != 0) {
                if(vmShowHintDataProxyRewardAmountTextLDGetValueDataProxyRewardMaxTextLD) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        else {
            // With no hint input dirty this value is unused, because mboundView13 is only updated
            // under 0x7cb1.
            vmShowHintDataProxyRewardAmountTextLDGetValueDataProxyRewardMaxTextLD = false;
        }

        // the flow is shown for cash rewards, otherwise follows the integral flag
        if ((dirtyFlags & 0x5940L) != 0) {
            // Example: cash true shows the Flow whatever the integral flag. Cash false with
            // integral true shows it through the slot 8 read. Both false hide it.
            if (vmRespLDProxyIsCash) {
                showRewardFlow = true;
            }
        }
        else {
            showRewardFlow = false;
        }

        boolean rewardTypeIsCash = false;
        // Reached only when the integral hint came out false. For example, the type is integral
        // but showHint(amount, max) returned false, or the type is not integral at all.
        if ((dirtyFlags & 0x80000L) != 0) {
            rewardTypeIsCash = vmRespLDProxyRewardType == CreateTaskIFace.RewardType.CASH.getType();
            if((dirtyFlags & 0x80000L) != 0) {
                if(rewardTypeIsCash) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }

        boolean vmShowHintDataProxyRewardCashAmountLDGetValueDataProxyRewardMaxCashAmountLD = false;
        // Same re-fetch reason as the integral hint, here for slots 5 and 10. showHint receives
        // the cash amount first, then the max cash amount.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (data != null) {
                // read data.proxy
                dataProxy = data.getProxy();
            }
            if (dataProxy != null) {
                dataProxyRewardMaxCashAmountLD = dataProxy.getRewardMaxCashAmountLD();
                dataProxyRewardCashAmountLD = dataProxy.getRewardCashAmountLD();
            }
            updateLiveDataRegistration(5, dataProxyRewardMaxCashAmountLD);
            updateLiveDataRegistration(10, dataProxyRewardCashAmountLD);
            if (dataProxyRewardMaxCashAmountLD != null) {
                dataProxyRewardMaxCashAmountLDGetValue = dataProxyRewardMaxCashAmountLD.getValue();
            }
            if (dataProxyRewardCashAmountLD != null) {
                dataProxyRewardCashAmountLDGetValue = dataProxyRewardCashAmountLD.getValue();
            }
            if (vm != null) {
                // read vm.showHint(data.proxy.rewardCashAmountLD.getValue(), data.proxy.rewardMaxCashAmountLD.getValue())
                vmShowHintDataProxyRewardCashAmountLDGetValueDataProxyRewardMaxCashAmountLD = vm.showHint(dataProxyRewardCashAmountLDGetValue, dataProxyRewardMaxCashAmountLDGetValue);
            }
        }
        // Keeps the cash hint only when the cash path was taken and the type matched CASH.
        if ((dirtyFlags & 0x80000L) == 0 || !rewardTypeIsCash) {
            vmShowHintDataProxyRewardCashAmountLDGetValueDataProxyRewardMaxCashAmountLD = false;
        }

        // The frame shows when the integral hint is true. Otherwise it takes the cash hint, for
        // example when the type equals CASH's type and showHint(cashAmount, maxCash) returns true.
        boolean showHint = vmShowHintDataProxyRewardCashAmountLDGetValueDataProxyRewardMaxCashAmountLD;
        if ((dirtyFlags & 0x7cb1L) != 0) {
            if (vmShowHintDataProxyRewardAmountTextLDGetValueDataProxyRewardMaxTextLD) {
                showHint = true;
            }
        }
        else {
            showHint = false;
        }

        // batch finished
        if ((dirtyFlags & 0x6008L) != 0) {
            // This library setter leaves the view alone when its content already equals the value.
            // That ends the round trip started by the inverse listener and keeps the user's cursor
            // in place.
            TextViewBindingAdapter.setText(this.etAvgCount, dataProxyQuotaTargetTextLDGetValue);
        }
        // Only a full invalidation reaches here, so filters and watchers are attached after
        // construction and after any later invalidateAll. The two quota fields share one filter
        // argument set, the two max fields another and the two amount fields a third.
        if ((dirtyFlags & 0x4000L) != 0) {
                EditTextExtKt.configFilter(this.etAvgCount, 5, 0, false);
                // Only the inverse listener is supplied. Each edit calls its onChange, which
                // pushes the text into the paired proxy LiveData.
                TextViewBindingAdapter.setTextWatcher(this.etAvgCount, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etAvgCountandroidTextAttrChanged);
                EditTextExtKt.configFilter(this.etTarget, 5, 0, false);
                TextViewBindingAdapter.setTextWatcher(this.etTarget, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etTargetandroidTextAttrChanged);
                EditTextExtKt.configFilter(this.mboundView10, 9, 0, true);
                TextViewBindingAdapter.setTextWatcher(this.mboundView10, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
                EditTextExtKt.configFilter(this.mboundView11, 9, 0, true);
                TextViewBindingAdapter.setTextWatcher(this.mboundView11, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView11androidTextAttrChanged);
                EditTextExtKt.configFilter(this.mboundView7, 4, 0, true);
                TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
                EditTextExtKt.configFilter(this.mboundView8, 4, 0, true);
                TextViewBindingAdapter.setTextWatcher(this.mboundView8, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            TextViewBindingAdapter.setText(this.etTarget, dataProxyQuotaAvgCountTextLDGetValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, dataProxyRewardMaxTextLDGetValue);
        }
        if ((dirtyFlags & 0x5802L) != 0) {
            // The integral pair (max and amount) follows the slot 1 flag; false hides both.
            ViewExtKt.setVisible(this.mboundView10, vmRespLDProxyIsIntegral);
            ViewExtKt.setVisible(this.mboundView7, vmRespLDProxyIsIntegral);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, dataProxyRewardMaxCashAmountLDGetValue);
        }
        if ((dirtyFlags & 0x5a00L) != 0) {
            // The cash pair follows the slot 9 flag, independent of the Flow's slot 6 reading.
            ViewExtKt.setVisible(this.mboundView11, vmRespLDProxyIsCash1);
            ViewExtKt.setVisible(this.mboundView8, vmRespLDProxyIsCash1);
        }
        if ((dirtyFlags & 0x5880L) != 0) {
            // Both labels get the same description. A null respLD value leaves them showing null
            // text.
            TextViewBindingAdapter.setText(this.mboundView12, publicRewardDes);
            TextViewBindingAdapter.setText(this.mboundView9, publicRewardDes);
        }
        if ((dirtyFlags & 0x7cb1L) != 0) {
            // The hint frame updates whenever any hint input is dirty, using the combined result
            // computed above.
            ViewExtKt.setVisible(this.mboundView13, showHint);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // Both unit labels get the same unit; the title comes from data.displayName().
            TextViewBindingAdapter.setText(this.mboundView3, taskTargetUnit);
            TextViewBindingAdapter.setText(this.mboundView6, taskTargetUnit);
            TextViewBindingAdapter.setText(this.tvTitle, taskTargetTitle);
        }
        if ((dirtyFlags & 0x5940L) != 0) {
            // The Flow updates on changes to either flag it depends on (slots 6 and 8), respLD or
            // vm.
            ViewExtKt.setVisible(this.mboundView4, showRewardFlow);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // Feeds mboundView7 from rewardAmountTextLD, the target of that field's inverse
            // listener.
            TextViewBindingAdapter.setText(this.mboundView7, dataProxyRewardAmountTextLDGetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            // Feeds mboundView8 from rewardCashAmountLD, the last two-way field, under bit 0x400.
            TextViewBindingAdapter.setText(this.mboundView8, dataProxyRewardCashAmountLDGetValue);
        }
    }
}
