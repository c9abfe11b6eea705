/*
 * Shows a popularity activity's award description and icon from a ReleasePopularityActManagerVM by
 * observing a chain of LiveData values. setReleaseVM, and any change of an observed LiveData, set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the lock, re-reads the chain from releaseVM down to each field of the current
 * PopularityActInfoLiveData, re-registers the observers, and writes only the views whose inputs
 * changed. Bits 0 to 6 stand for the seven observed LiveData, bit 7 (0x80) for releaseVM and bit 8
 * (0x100) for invalidateAll.
 */
package com.briralia.handshop.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class FragmentReleasePopularityActBindingImpl extends FragmentReleasePopularityActBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only tvAwardDes and imgIcon get id slots, 1 and 2. The root takes slot 0, which is why
        // mapBindings is asked for three entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvAwardDes, 1);
        sViewsWithIds.put(R.id.imgIcon, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView tvAwardDes;
    @NonNull
    private final android.widget.ImageView imgIcon;

    public FragmentReleasePopularityActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentReleasePopularityActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observed fields: releaseVM.actInfoLiveData (0) and its iconUrlLiveData (1), activityTypeLiveData (2),
        // rewardAmountLiveData (3), popularNumLiveData (4), peopleNumLiveData (5) and totalAmountLiveData (6).
        super(bindingComponent, root, 7
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAwardDes = (android.widget.TextView) bindings[1];
        this.imgIcon = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone is enough, because both masks tested in executeBindings include it,
                // so both views are rewritten.
                mDirtyFlags = 0x100L;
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
        if (BR.releaseVM == variableId) {
            setReleaseVM((com.briralia.handshop.vm.ReleasePopularityActManagerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReleaseVM(@Nullable com.briralia.handshop.vm.ReleasePopularityActManagerVM releaseVM) {
        this.mReleaseVM = releaseVM;
        synchronized(this) {
            // Bit 7 lies in both masks of executeBindings, so a new VM refreshes both the text and
            // the icon.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.releaseVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change reported as BR._all sets bit localFieldId. For example, popularNumLiveData (id
        // 4) sets 0x10, which lies in 0x1ff but not in 0x183, so only the text is redrawn.
        // iconUrlLiveData (id 1) sets 0x2, which lies in both masks, so the text and the icon are
        // redrawn.
        if (localFieldId >= 0 && localFieldId < 7 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.vm.ReleasePopularityActManagerVM releaseVM = mReleaseVM;
        com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.modle.PopularityActInfoLiveData> releaseVMActInfoLiveData = null;
        com.briralia.handshop.modle.PopularityActInfoLiveData actInfo = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> iconUrlLiveData = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.Integer> activityTypeLiveData = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.Long> rewardAmountLiveData = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.Long> popularNumLiveData = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.Long> peopleNumLiveData = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.Long> totalAmountLiveData = null;
        java.lang.String iconUrl = null;
        java.lang.CharSequence releaseVMAwardDes = null;

        // 0x1ff covers every bit, so any dirty state re-reads the whole chain. Any link it cannot
        // reach stays null.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if (releaseVM != null) {
                // read releaseVM.actInfoLiveData
                releaseVMActInfoLiveData = releaseVM.getActInfoLiveData();
            }
            // Registering slot 0 even with a null value drops an observer left over from an
            // earlier VM, so a replaced VM no longer drives this binding.
            updateLiveDataRegistration(0, releaseVMActInfoLiveData);
            if (releaseVMActInfoLiveData != null) {
                actInfo = releaseVMActInfoLiveData.getValue();
            }
            if (actInfo != null) {
                // read releaseVM.actInfoLiveData.getValue().iconUrlLiveData ... totalAmountLiveData
                iconUrlLiveData = actInfo.getIconUrlLiveData();
                activityTypeLiveData = actInfo.getActivityTypeLiveData();
                rewardAmountLiveData = actInfo.getRewardAmountLiveData();
                popularNumLiveData = actInfo.getPopularNumLiveData();
                peopleNumLiveData = actInfo.getPeopleNumLiveData();
                totalAmountLiveData = actInfo.getTotalAmountLiveData();
            }
            // Slots 1 to 6 follow the current actInfo. When actInfo is replaced, the observers
            // move from the old object's LiveData to the new object's.
            updateLiveDataRegistration(1, iconUrlLiveData);
            updateLiveDataRegistration(2, activityTypeLiveData);
            updateLiveDataRegistration(3, rewardAmountLiveData);
            updateLiveDataRegistration(4, popularNumLiveData);
            updateLiveDataRegistration(5, peopleNumLiveData);
            updateLiveDataRegistration(6, totalAmountLiveData);
            if (iconUrlLiveData != null) {
                iconUrl = iconUrlLiveData.getValue();
            }
            // With a null VM or a null actInfo, the description stays null and the TextView is
            // cleared. safeUnbox turns null values into 0, so an unset popularNum reaches awardDes
            // as 0L.
            if (releaseVM != null && actInfo != null) {
                // read releaseVM.awardDes(activityType, rewardAmount, popularNum, peopleNumLiveData, totalAmountLiveData)
                releaseVMAwardDes = releaseVM.awardDes(androidx.databinding.ViewDataBinding.safeUnbox(activityTypeLiveData.getValue()), androidx.databinding.ViewDataBinding.safeUnbox(rewardAmountLiveData.getValue()), androidx.databinding.ViewDataBinding.safeUnbox(popularNumLiveData.getValue()), peopleNumLiveData, totalAmountLiveData);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1ffL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAwardDes, releaseVMAwardDes);
        }
        // 0x183 combines invalidateAll, releaseVM, actInfoLiveData and iconUrlLiveData. Changes to
        // the other four LiveData slots skip the image reload.
        if ((dirtyFlags & 0x183L) != 0) {
            com.briralia.handshop.ext.ImageViewExtKt.glideLoadAny(this.imgIcon, iconUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
