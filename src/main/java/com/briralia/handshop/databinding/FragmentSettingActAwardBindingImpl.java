/*
 * Keeps the award-settings layout in step with a ReleasePopularityActManagerVM. setReleaseVM and
 * LiveData changes set bits in mDirtyFlags and ask for a rebind; executeBindings later reads and
 * clears those bits. Each pass re-reads the VM's actInfoLiveData and the three LiveData inside its
 * value, then writes two text spans and the list's visibility. The LiveData chain is re-registered
 * on every pass in slots 0 to 3, so replacing the info object moves observation to its new inner
 * LiveData. The included header has its own binding, which this one invalidates, hands the
 * lifecycle owner to and executes at the end of each pass.
 */
package com.briralia.handshop.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class FragmentSettingActAwardBindingImpl extends FragmentSettingActAwardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // layoutHead is the included item_act_award_step_head, bound as its own binding (the
        // fragment finds it with DataBindingUtil.findBinding).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The table is sized to the six binding slots; the header include sits inside the view in
        // slot 5 and takes slot 1 of the array.
        sIncludes.setIncludes(5,
            new String[] {"item_act_award_step_head"},
            new int[] {1},
            new int[] {com.briralia.handshop.R.layout.item_act_award_step_head});
        // Views found by id go into slots 2, 3 and 4; slot 0 is the root NestedScrollView and slot
        // 5 the LinearLayout that holds the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvAllMoney, 2);
        sViewsWithIds.put(R.id.tvAllPeople, 3);
        sViewsWithIds.put(R.id.recyContent, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @Nullable
    private final com.briralia.handshop.databinding.ItemActAwardStepHeadBinding layoutHead;
    @NonNull
    private final android.widget.TextView tvAllMoney;
    @NonNull
    private final android.widget.TextView tvAllPeople;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyContent;

    /**
     * mapBindings walks the inflated tree once and fills a six-slot array, which the private
     * constructor then unpacks into the fields.
     */
    public FragmentSettingActAwardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSettingActAwardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed fields: releaseVM.actInfoLiveData (0) and its activityTypeLiveData (1), peopleNumLiveData (2)
        // and totalAmountLiveData (3).
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's marker tag; setRootTag further down then stores this binding on the
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.layoutHead = (com.briralia.handshop.databinding.ItemActAwardStepHeadBinding) bindings[1];
        // Ties the already bound header to this binding, so the header's rebind requests are
        // routed through this one.
        setContainedBinding(this.layoutHead);
        this.tvAllMoney = (android.widget.TextView) bindings[2];
        this.tvAllPeople = (android.widget.TextView) bindings[3];
        this.recyContent = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        setRootTag(root);
        // Starts with everything dirty, so the first executeBindings writes all of the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the whole-layout bit; with 0x10 for releaseVM and 0x1 to 0x8 for the
                // four observed LiveData, it completes the six bits that the 0x3f mask tests.
                mDirtyFlags = 0x20L;
        }
        // The header is invalidated as well, because it is executed as part of this binding's
        // pass.
        layoutHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending for this binding.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for BR.releaseVM; any other id changes nothing and returns false, so
     * generic callers can tell the variable is not in this layout.
     */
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
            // Marks the releaseVM bit; the new VM's LiveData are picked up by re-registration in
            // the next executeBindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.releaseVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData registrations observe through the lifecycle owner, so the included header gets
        // the same owner as this binding.
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only the four LiveData slots, and only with BR._all, the id a LiveData change
        // reports. For slot 2 the bit set is 0x1 << 2 = 0x4.
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L << localFieldId;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while binding sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.vm.ReleasePopularityActManagerVM releaseVM = mReleaseVM;
        com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.modle.PopularityActInfoLiveData> releaseVMActInfoLiveData = null;
        com.briralia.handshop.modle.PopularityActInfoLiveData actInfo = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.Integer> activityTypeLiveData = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.Long> peopleNumLiveData = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.Long> totalAmountLiveData = null;
        java.lang.Integer activityType = null;
        java.lang.CharSequence releaseVMAllMoneySpan = null;
        java.lang.CharSequence releaseVMAllPeopleSpan = null;
        int recyContentVisibility = 0;

        // Every dirty bit lies inside 0x3f, so any change recomputes all three outputs.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (releaseVM != null) {
                // read releaseVM.actInfoLiveData
                releaseVMActInfoLiveData = releaseVM.getActInfoLiveData();
            }
            // Registering null clears slot 0, so a null VM, or one with no actInfoLiveData, stops
            // observation instead of keeping the old LiveData.
            updateLiveDataRegistration(0, releaseVMActInfoLiveData);
            if (releaseVMActInfoLiveData != null) {
                actInfo = releaseVMActInfoLiveData.getValue();
            }
            // With no info object, all three inner LiveData stay null and their slots are cleared
            // by the calls below.
            if (actInfo != null) {
                // read releaseVM.actInfoLiveData.getValue().activityTypeLiveData, peopleNumLiveData and totalAmountLiveData
                activityTypeLiveData = actInfo.getActivityTypeLiveData();
                peopleNumLiveData = actInfo.getPeopleNumLiveData();
                totalAmountLiveData = actInfo.getTotalAmountLiveData();
            }
            updateLiveDataRegistration(1, activityTypeLiveData);
            updateLiveDataRegistration(2, peopleNumLiveData);
            updateLiveDataRegistration(3, totalAmountLiveData);
            // activityType stays null when there is no info object or the LiveData holds no value.
            // safeUnbox then gives 0 for the comparison below, so the list is shown only if
            // GRADIENT's value is also 0.
            if (activityTypeLiveData != null) {
                activityType = activityTypeLiveData.getValue();
            }
            // Both spans need the VM and the info object; without either, they stay null and the
            // two text views get null text.
            if (releaseVM != null && actInfo != null) {
                // read releaseVM.getAllMoneySpan(totalAmountLiveData) and releaseVM.getAllPeopleSpan(activityType, peopleNumLiveData)
                releaseVMAllMoneySpan = releaseVM.getAllMoneySpan(totalAmountLiveData);
                releaseVMAllPeopleSpan = releaseVM.getAllPeopleSpan(activityType, peopleNumLiveData);
            }
            // The steps are the 排名奖励's: the list shows for that type only.
            recyContentVisibility = androidx.databinding.ViewDataBinding.safeUnbox(activityType) == com.briralia.handshop.modle.PopularityActInfo.ActType.GRADIENT.getValue() ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3fL) != 0) {
            // Views are written only after every value of this pass has been computed from the
            // locals above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllMoney, releaseVMAllMoneySpan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllPeople, releaseVMAllPeopleSpan);
            this.recyContent.setVisibility(recyContentVisibility);
        }
        // The included header's pending bindings run last, in the same pass as this layout.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
