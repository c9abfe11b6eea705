/*
 * Concrete binding for the sort-task creation screen: it maps a nine-slot view array into the
 * parent's fields, then drives button visibility from two LiveData values on the bound
 * CreateSortTaskVM, the current step and the edit flag. setVm, LiveData callbacks through
 * onFieldChange, and invalidateAll each set a bit in mDirtyFlags and lead to executeBindings. That
 * method re-registers both LiveData observers, recomputes visibility and then runs the included
 * title binding. LiveData only notifies this binding while a lifecycle owner is set, so
 * setLifecycleOwner must be called for step changes to update the buttons.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FraCreateTaskSortBindingImpl extends FraCreateTaskSortBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes common_title_layout into slot 4; slots 1 to 3 and 5 to 8 come from
        // the id table.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_layout"},
            new int[] {4},
            new int[] {com.briralia.handshop.R.layout.common_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnCreateAndStart, 1);
        sViewsWithIds.put(R.id.btnNext, 2);
        sViewsWithIds.put(R.id.btnOnlyCreate, 3);
        sViewsWithIds.put(R.id.layoutSetTaskData, 5);
        sViewsWithIds.put(R.id.layout_content, 6);
        sViewsWithIds.put(R.id.tvCopy, 7);
        sViewsWithIds.put(R.id.tvForward, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FraCreateTaskSortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, matching IncludedLayouts(9) and the highest index used, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FraCreateTaskSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 provides the two LiveData slots registered in executeBindings:
        // 0 for the step and 1 for the edit flag.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (CommonTitleLayoutBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The title binding rebinds as part of this binding's pass.
        setContainedBinding(this.includeTitleLayout);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; it falls inside the 0xf mask, so the visibility
                // block runs on the next pass if a vm is set.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the included title as well, so a full refresh covers both bindings.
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
        // Work pending in the title binding counts here, because it runs inside this pass.
        if (includeTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner lets both this binding's LiveData slots and the title binding observe.
        includeTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false, telling the caller the variable does
        // not belong to this layout.
        if (BR.vm == variableId) {
            setVm((com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets the vm bit 0x4, notifies listeners of BR.vm and schedules a pass; the new vm's LiveData
     * are registered only when that pass runs.
     */
    public void setVm(@Nullable com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a registered LiveData emits: slot 0 (step) sets 0x1 and slot 1 (edit flag)
        // sets 0x2, and returning true makes the runtime schedule a rebind.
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
        // Registering on every pass moves the observers to the current vm's LiveData; passing null
        // when mVm is null drops the old registration.
        updateLiveDataRegistration(0, mVm != null ? mVm.getStepLD() : null);
        updateLiveDataRegistration(1, mVm != null ? mVm.isEditLD() : null);
        // Any of the four bits triggers the update; with no vm the block is skipped and the
        // buttons keep their last visibility.
        if ((dirtyFlags & 0xfL) != 0 && mVm != null) {
            // Each step shows the buttons it can use: 上一步 after the first, 下一步 before the last, the release on the last (仅创建 for a new task only).
            int step = safeUnbox(mVm.getStepLD().getValue());
            // safeUnbox turns a null LiveData value into 0 or false, so an unset step is compared
            // as 0 and an unset edit flag counts as a new task.
            boolean isEdit = safeUnbox(mVm.isEditLD().getValue());
            // THIRD's value marks the final step: below it btnNext shows, at it the release
            // buttons show, and above it none of those three do.
            int last = com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM.Step.THIRD.getValue();
            this.tvForward.setVisibility(step > com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM.Step.FIRST.getValue() ? android.view.View.VISIBLE : android.view.View.GONE);
            this.btnNext.setVisibility(step < last ? android.view.View.VISIBLE : android.view.View.GONE);
            this.btnCreateAndStart.setVisibility(step == last ? android.view.View.VISIBLE : android.view.View.GONE);
            // For example, on the last step while editing, btnCreateAndStart shows and
            // btnOnlyCreate stays gone.
            this.btnOnlyCreate.setVisibility(step == last && !isEdit ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Runs the title binding's pending work inside this pass, after the visibility update.
        executeBindingsOn(includeTitleLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.stepLD
        flag 1 (0x2L): vm.isEditLD
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
