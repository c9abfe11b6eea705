/*
 * Binds a two-button push panel to a LiveVM: the visibility and text of tvPublish, and the
 * visibility and click listener of tvPromoteTask. Three LiveData sources can be observed: system
 * time from LifecycleCountdownHelper, the VM's liveHelper and its enableRecordLiveLD. Each has its
 * own dirty bit, set in onFieldChange, while setLiveVM sets 0x8 and invalidateAll sets 0x10.
 * executeBindings takes a snapshot of the bits, re-registers an observer for each source it reads,
 * and updates only the outputs whose masks overlap the snapshot. A reusable OnClickListenerImpl
 * forwards promote-task clicks to the current LiveVM.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briralia.handshop.ext.ViewExtKt;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.modle.live.LiveShopInfo;
import com.briralia.handshop.utils.LifecycleCountdownHelper;
import com.briralia.handshop.vm.LiveVM;
import com.briralia.handshop.vm.base.BaseLiveData;
import com.briralia.handshop.vm.base.OnObserveLiveData;
import com.briralia.handshop.vm.liveData.LiveDataProperty;

public class LayoutLivePushBindingImpl extends LayoutLivePushBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Cached between passes so that each rebind re-points one instance instead of allocating a new
     * one.
     */
    private OnClickListenerImpl mLiveVMLivePromoteTaskAndroidViewViewOnClickListener;
    /**
     * Input bits: 0x1 system time, 0x2 liveHelper, 0x4 enableRecordLive, 0x8 liveVM, 0x10
     * invalidateAll. Bits from 0x20 to 0x1000 are set only on the local copy in executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutLivePushBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutLivePushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.briralia.handshop.view.CenterRoundButton) bindings[2]
            , (com.briralia.handshop.view.CenterRoundButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPromoteTask.setTag(null);
        this.tvPublish.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every output mask (0x1f, 0x1e, 0x1b, 0x1a, 0x18), so a full
                // invalidation refreshes every output.
                mDirtyFlags = 0x10L;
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
        if (21 == variableId) {
            setLiveVM((com.briralia.handshop.vm.LiveVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveVM(@Nullable com.briralia.handshop.vm.LiveVM LiveVM) {
        this.mLiveVM = LiveVM;
        synchronized(this) {
            // 0x8 is also inside the masks 0x1e, 0x1b, 0x1a and 0x18, so a new VM refreshes all
            // outputs and rebinds the click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 system time, 1
        // liveHelper, 2 enableRecordLiveLD. Returning true tells the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLifecycleCountdownHelperGetInstanceSystemTimeLiveData((com.briralia.handshop.vm.base.OnObserveLiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeLiveVMLiveHelper((com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.helper.LiveHelper>) object, fieldId);
            case 2 :
                return onChangeLiveVMEnableRecordLiveLD((com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLifecycleCountdownHelperGetInstanceSystemTimeLiveData(com.briralia.handshop.vm.base.OnObserveLiveData<java.lang.Long> LifecycleCountdownHelperGetInstanceSystemTimeLiveData, int fieldId) {
        // Only fieldId 0, a whole-value change, sets this slot's dirty bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveVMLiveHelper(com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.helper.LiveHelper> LiveVMLiveHelper, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveVMEnableRecordLiveLD(com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> LiveVMEnableRecordLiveLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        LiveVM liveVM = mLiveVM;
        LiveShopInfo liveShopInfo;
        boolean isUnCreate;
        boolean notLessonType;
        OnClickListenerImpl promoteTaskListener;
        // 0x1f covers every input bit, so this block runs on any change.
        if ((dirtyFlags & 0x1fL) != 0) {
            BaseLiveData<LiveHelper> liveVMLiveHelper;
            if (liveVM != null) {
                // read vm.liveHelper
                liveVMLiveHelper = liveVM.getLiveHelper();
            }
            else {
                liveVMLiveHelper = null;
            }
            // Re-registering slot 1 on each pass makes the observer follow whichever liveHelper
            // LiveData the current VM exposes.
            updateLiveDataRegistration(1, liveVMLiveHelper);
            LiveHelper liveVMLiveHelperValue;
            if (liveVMLiveHelper != null) {
                // read vm.liveHelper.value
                liveVMLiveHelperValue = liveVMLiveHelper.getValue();
            }
            else {
                liveVMLiveHelperValue = null;
            }
            if (liveVMLiveHelperValue != null) {
                // read vm.liveHelper.value.liveShopInfo
                liveShopInfo = liveVMLiveHelperValue.getLiveShopInfo();
            }
            else {
                liveShopInfo = null;
            }
            // 0x1e leaves out 0x1, so a clock tick does not re-read isUnCreate.
            long unCreateDirty = dirtyFlags & 0x1eL;
            if (unCreateDirty != 0) {
                if (liveShopInfo != null) {
                    // read vm.liveHelper.value.liveShopInfo.isUnCreate()
                    isUnCreate = liveShopInfo.isUnCreate();
                }
                else {
                    isUnCreate = false;
                }
                if (unCreateDirty != 0) {
                    if (isUnCreate) {
                            // 0x400 (un-created) gates building the create-live text further down.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            else {
                isUnCreate = false;
            }
            // 0x1b leaves out 0x4: the record-mode flag does not affect the lesson check.
            long lessonTypeDirty = dirtyFlags & 0x1bL;
            if (lessonTypeDirty != 0) {
                // read !vm.liveHelper.value.liveShopInfo.isLessonType()
                notLessonType = !(liveShopInfo != null ? liveShopInfo.isLessonType() : false);
                if (lessonTypeDirty != 0) {
                    // 0x20 (a lesson live) gates the push-time check; 0x40 is set otherwise.
                    if (notLessonType) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // 0x1a leaves out both 0x1 and 0x4. 0x100 (not a lesson) gates computing
                // notUnCreate.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (notLessonType) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            else {
                notLessonType = false;
            }
            // 0x18 means a new VM or a full invalidation. With a null VM the listener stays null,
            // which clears the click handler.
            if ((dirtyFlags & 0x18L) != 0 && liveVM != null) {
                OnClickListenerImpl listener = this.mLiveVMLivePromoteTaskAndroidViewViewOnClickListener;
                if (listener == null) {
                    listener = new OnClickListenerImpl();
                    this.mLiveVMLivePromoteTaskAndroidViewViewOnClickListener = listener;
                }
                promoteTaskListener = listener.setValue(liveVM);
            }
            else {
                promoteTaskListener = null;
            }
        }
        else {
            liveShopInfo = null;
            promoteTaskListener = null;
            isUnCreate = false;
            notLessonType = false;
        }
        // Computed only for non-lesson lives; it is false otherwise.
        boolean notUnCreate = (dirtyFlags & 0x100L) != 0 ? !isUnCreate : false;
        boolean livePushBtnVisible;
        // The start-time check runs only for lesson lives. Registering slot 0 here is what lets
        // clock ticks trigger rebinds.
        if ((dirtyFlags & 0x20L) != 0) {
            OnObserveLiveData<Long> systemTimeLiveData = LifecycleCountdownHelper.getInstance().getSystemTimeLiveData();
            updateLiveDataRegistration(0, systemTimeLiveData);
            long planStartTime = liveShopInfo != null ? liveShopInfo.getPlanStartTime() : 0L;
            // safeUnbox turns a null time into 0, and a missing shop info gives a plan start of
            // 0L, so livePushBtnVisible always receives two longs.
            long systemTime = ViewDataBinding.safeUnbox(systemTimeLiveData != null ? systemTimeLiveData.getValue() : null);
            if (liveVM != null) {
                // read vm.livePushBtnVisible(systemTime, liveShopInfo.planStartTime)
                livePushBtnVisible = liveVM.livePushBtnVisible(systemTime, planStartTime);
            }
            else {
                livePushBtnVisible = false;
            }
        }
        else {
            livePushBtnVisible = false;
        }
        // The create text is built only when the live is un-created (0x400).
        long createTextDirty = dirtyFlags & 0x400L;
        String createLiveText;
        if (createTextDirty != 0) {
            LiveDataProperty<Boolean> enableRecordLiveLD;
            if (liveVM != null) {
                enableRecordLiveLD = liveVM.getEnableRecordLiveLD();
            }
            else {
                enableRecordLiveLD = null;
            }
            // Slot 2 is registered only on this branch, so record-mode changes are observed once
            // an un-created live has been bound.
            updateLiveDataRegistration(2, enableRecordLiveLD);
            boolean enableRecordLive = ViewDataBinding.safeUnbox(enableRecordLiveLD != null ? enableRecordLiveLD.getValue() : null);
            if (createTextDirty != 0) {
                dirtyFlags |= enableRecordLive ? 0x1000L : 0x800L;
            }
            // The text is a fixed prefix, one of two mode words chosen by enableRecordLive, and a
            // fixed suffix.
            String createTitle = "创建" + (enableRecordLive ? "录播" : "直播");
            createLiveText = createTitle + " (可定时)";
        }
        else {
            createLiveText = null;
        }
        // batch finished
        long publishVisibleDirty = dirtyFlags & 0x1bL;
        // Equals notLessonType || livePushBtnVisible. A non-lesson live always shows the button; a
        // lesson live shows it only when the VM's time check passes.
        boolean publishVisible = publishVisibleDirty != 0 ? notLessonType ? true : livePushBtnVisible : false;
        long promoteTaskDirty = dirtyFlags & 0x1aL;
        // Parsed as (dirty && notLessonType) ? notUnCreate : false, so promote-task shows only for
        // non-lesson lives that are not in the un-created state.
        boolean promoteTaskVisible = promoteTaskDirty != 0 && notLessonType ? notUnCreate : false;
        long publishTextDirty = dirtyFlags & 0x1eL;
        // An un-created live gets the create text; any other live gets the fixed start text.
        String publishText = publishTextDirty != 0 ? !isUnCreate ? "立即开播" : createLiveText : null;
        if (promoteTaskDirty != 0) {
            ViewExtKt.setVisible(this.tvPromoteTask, promoteTaskVisible);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Set even when null, so that a VM removed from the binding also clears the handler.
            this.tvPromoteTask.setOnClickListener(promoteTaskListener);
        }
        if (publishVisibleDirty != 0) {
            ViewExtKt.setVisible(this.tvPublish, publishVisible);
        }
        if (publishTextDirty != 0) {
            TextViewBindingAdapter.setText(this.tvPublish, publishText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.briralia.handshop.vm.LiveVM value;
        /**
         * Returns this only for a non-null VM, which lets executeBindings pass null to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.briralia.handshop.vm.LiveVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the VM that was bound most recently.
            this.value.livePromoteTask(arg0); 
        }
    }
}
