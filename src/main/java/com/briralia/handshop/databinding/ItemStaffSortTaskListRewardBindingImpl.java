/*
 * Binds one reward-target row of the staff sort-task list. The constructor finds four views by id.
 * The three setters store the target, the task model and the view model, and each raises its own
 * dirty bit. Once a rebind runs, executeBindings fills the target and status text and formats the
 * reward text. Binding needs both the view model and the target. The task model may stay null, and
 * then the header-label flag is false. The setters, invalidateAll, hasPendingBindings and
 * executeBindings share the dirty bits under this object's lock.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ItemStaffSortTaskListRewardBindingImpl extends ItemStaffSortTaskListRewardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 follow the order of the superclass constructor's view arguments. Slot 0 is
        // the root LinearLayout, which gives the size 5 used below.
        sViewsWithIds.put(R.id.btnToComplete, 1);
        sViewsWithIds.put(R.id.tvStatus, 2);
        sViewsWithIds.put(R.id.tvTarget, 3);
        sViewsWithIds.put(R.id.tvTargetReward, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemStaffSortTaskListRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemStaffSortTaskListRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the flag above the three variable bits and stands for a full rebind. It
                // replaces whatever bits were pending.
                mDirtyFlags = 0x8L;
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
        // An unknown id returns false, so the caller learns that the layout has no such variable.
        // A value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.briralia.handshop.task.task_target.model.TaskTarget) variable);
        }
        else if (BR.taskModel == variableId) {
            setTaskModel((com.briralia.handshop.modle.TaskCenterContentModel) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.briralia.handshop.task.sort_task.vm.StaffSortTaskListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.briralia.handshop.task.task_target.model.TaskTarget data) {
        this.mData = data;
        synchronized(this) {
            // The bits are 0x1 for the target, 0x2 for the task model and 0x4 for the view model.
            // Setting all three before a pass gives 0x7, and a single executeBindings handles it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setTaskModel(@Nullable com.briralia.handshop.modle.TaskCenterContentModel taskModel) {
        this.mTaskModel = taskModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.taskModel);
        super.requestRebind();
    }
    public void setVm(@Nullable com.briralia.handshop.task.sort_task.vm.StaffSortTaskListVM vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step. Every pass then rebinds all three views,
        // whichever bits were set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Without a view model or a target nothing is updated, and the views keep their previous
        // text.
        if (mVm != null && mData != null) {
            // taskTargetDes receives mTaskModel even when it is null, because only the view model
            // and the target are checked here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTarget, mVm.taskTargetDes(mTaskModel, mData));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, mVm.statusDes(mData));
            // the target's reward, in the task's 金币 where its shop shows the header label
            boolean taskModelTaskShowHeaderLabel = mTaskModel != null && mTaskModel.getTask().isShowHeaderLabel();
            // Both adapters get the same reward view, flag and target, configSortTaskCycle first
            // and configSortTaskCycleDra second. Anything both of them set on the view ends as the
            // second call leaves it.
            com.briralia.handshop.task.sort_task.vm.StaffSortTaskListBindingAdapter.configSortTaskCycle(this.tvTargetReward, taskModelTaskShowHeaderLabel, mData);
            com.briralia.handshop.task.sort_task.vm.StaffSortTaskListBindingAdapter.configSortTaskCycleDra(this.tvTargetReward, taskModelTaskShowHeaderLabel, mData);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): taskModel
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
