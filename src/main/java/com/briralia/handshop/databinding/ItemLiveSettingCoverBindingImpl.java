/*
 * Keeps tvLiveTime showing the plan start time of the current LiveHelper. setLiveHelper and
 * changes reported through onFieldChange set bits in mDirtyFlags, and requestRebind later runs
 * executeBindings. That method takes and zeroes the flags under the lock, re-registers the
 * observer on the helper's planStartTimeLiveData, and formats the value into the TextView. The
 * constructor ends with invalidateAll, so the first pass writes the text even before a helper is
 * set. Every read or write of mDirtyFlags happens inside synchronized(this).
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class ItemLiveSettingCoverBindingImpl extends ItemLiveSettingCoverBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemLiveSettingCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 2 views: index 0 is the RelativeLayout root and index 1 is the
        // TextView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLiveSettingCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which executeBindings fills with
        // planStartTimeLiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags are reset to null once mapBindings has located these views.
        this.mboundView0.setTag(null);
        this.tvLiveTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x4 stands for everything and makes any
                // finer pending bits redundant.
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
        // Only the liveHelper id is accepted; any other id leaves the binding untouched and
        // returns false.
        if (com.briralia.handshop.BR.liveHelper == variableId) {
            setLiveHelper((com.briralia.handshop.helper.LiveHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLiveHelper(@Nullable com.briralia.handshop.helper.LiveHelper LiveHelper) {
        this.mLiveHelper = LiveHelper;
        synchronized(this) {
            // 0x2 marks a new helper, so the next pass reads planStartTimeLiveData from it instead
            // of from the old one.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding's own Bindable liveHelper property before the view
        // rebind is queued.
        notifyPropertyChanged(com.briralia.handshop.BR.liveHelper);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0: liveHelper.planStartTimeLiveData.
        if (localFieldId == 0 && fieldId == 0) {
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
        // Copying and zeroing the flags in one lock means a change that arrives later in this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.helper.LiveHelper liveHelper = mLiveHelper;
        java.lang.String liveTime = null;
        // 0x1, 0x2 and 0x4 all fall inside 0x7, so any pending flag recomputes the text.
        if ((dirtyFlags & 0x7L) != 0) {
            com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Long> liveHelperPlanStartTimeLiveData = null;
            if (liveHelper != null) {
                // read liveHelper.planStartTimeLiveData
                liveHelperPlanStartTimeLiveData = liveHelper.getPlanStartTimeLiveData();
            }
            // Passing null when there is no helper drops the old registration, so a replaced or
            // cleared helper no longer updates this view.
            updateLiveDataRegistration(0, liveHelperPlanStartTimeLiveData);
            // read liveHelper.planStartTimeLiveData.getValue()
            long time = androidx.databinding.ViewDataBinding.safeUnbox(liveHelperPlanStartTimeLiveData != null ? liveHelperPlanStartTimeLiveData.getValue() : null);
            // No time set (0) shows nothing, as the live's setting dialog shows it.
            liveTime = time == 0L ? null : com.briralia.handshop.utils.TimeUtil.formatTime("yyyy-M-dd HH:mm", time);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // A null liveTime clears the TextView. Otherwise the pattern shows the month without a
            // leading zero and the day with one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLiveTime, liveTime);
        }
    }
    // dirty flags: 0x1 liveHelper.planStartTimeLiveData, 0x2 liveHelper, 0x4 everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
