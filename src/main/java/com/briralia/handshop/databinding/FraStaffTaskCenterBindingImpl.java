/*
 * Fills in FraStaffTaskCenterBinding for a root LinearLayout that includes common_title_layout,
 * driving the visibility of the gold and integral blocks from two LiveData on the TaskCenterVM.
 * setTaskVM, and changes in either LiveData through onFieldChange, set bits in mDirtyFlags and
 * request a rebind. executeBindings then re-registers both LiveData in slots 0 and 1, applies the
 * visibilities and runs the title binding. invalidateAll, hasPendingBindings and setLifecycleOwner
 * also forward to the included title binding, keeping both in step.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FraStaffTaskCenterBindingImpl extends FraStaffTaskCenterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The title layout is included under the root at index 1. The eight views with ids take
        // indexes 2 to 9, so the array holds 10.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_layout"},
            new int[] {1},
            new int[] {com.briralia.handshop.R.layout.common_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutCash, 2);
        sViewsWithIds.put(R.id.layoutGold, 3);
        sViewsWithIds.put(R.id.layoutIntegral, 4);
        sViewsWithIds.put(R.id.slidingTabLayout, 5);
        sViewsWithIds.put(R.id.tvCash, 6);
        sViewsWithIds.put(R.id.tvGold, 7);
        sViewsWithIds.put(R.id.tvIntegral, 8);
        sViewsWithIds.put(R.id.vpContent, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FraStaffTaskCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FraStaffTaskCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for goldTabShow and 1 for integralTabShow.
        super(bindingComponent, root, 2
            , (CommonTitleLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.briralia.handshop.view.MSlidingTabLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as part of this one so it follows this binding's
        // rebinding.
        setContainedBinding(this.includeTitleLayout);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone stands for a full rebind and replaces any earlier bits.
                mDirtyFlags = 0x8L;
        }
        includeTitleLayout.invalidateAll();
         requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding also counts as pending here.
        if (includeTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title layout gets the same owner, so its LiveData are observed under the same
        // lifecycle.
        includeTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.taskVM is handled. Any other id returns false.
        if (BR.taskVM == variableId) {
            setTaskVM((com.briralia.handshop.vm.TaskCenterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTaskVM(@Nullable com.briralia.handshop.vm.TaskCenterVM taskVM) {
        this.mTaskVM = taskVM;
        synchronized(this) {
            // Marks the vm as changed. notifyPropertyChanged tells listeners of this binding, and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.taskVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is goldTabShow and case 1 is integralTabShow, matching the slot order used in
        // executeBindings. Returning true makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // With a null vm, both slots get null and stop observing the old vm's LiveData.
        updateLiveDataRegistration(0, mTaskVM != null ? mTaskVM.getGoldTabShow() : null);
        updateLiveDataRegistration(1, mTaskVM != null ? mTaskVM.getIntegralTabShow() : null);
        // When the vm is null, the two blocks keep whatever visibility they already had.
        if (mTaskVM != null) {
            // safeUnbox turns a null value into false, so an unset LiveData hides its block. For
            // example, gold true and integral null give gold VISIBLE and integral GONE.
            this.layoutGold.setVisibility(safeUnbox(mTaskVM.getGoldTabShow().getValue()) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.layoutIntegral.setVisibility(safeUnbox(mTaskVM.getIntegralTabShow().getValue()) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The title binding runs after this binding's own work.
        executeBindingsOn(includeTitleLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): taskVM.goldTabShow
        flag 1 (0x2L): taskVM.integralTabShow
        flag 2 (0x4L): taskVM
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
