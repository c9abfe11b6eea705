/*
 * Binds one row of a staff sort-task list. The constructor finds the row's eight views through a
 * static id-to-slot table. Each setter stores its variable, raises a dirty bit and schedules a
 * rebind. When the rebind runs, executeBindings fills the title, cycle, reward, extra-reward and
 * rank text and configures the progress view from the data model, with the view model formatting
 * most strings. The setters, invalidateAll, hasPendingBindings and executeBindings share the dirty
 * bits under this object's lock. Nothing is shown until both data and vm are set.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ItemStaffSortTaskListBindingImpl extends ItemStaffSortTaskListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is always
        // the root, so the eight ids take slots 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTarget, 1);
        sViewsWithIds.put(R.id.tvExtraReward, 2);
        sViewsWithIds.put(R.id.tvReward, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tv_cycle, 5);
        sViewsWithIds.put(R.id.tv_my_rank, 6);
        sViewsWithIds.put(R.id.tv_my_reward, 7);
        sViewsWithIds.put(R.id.taskProgressView, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemStaffSortTaskListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 passed here must stay one more than the largest slot in sViewsWithIds, or a lookup
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemStaffSortTaskListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which is why onFieldChange
        // never reports a change. The casts must follow the slot order of the table above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.briralia.handshop.task.sort_task.view.TaskProgressView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the views are found. setRootTag then links this binding to
        // root, so a later bind on that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4 alone, the flag above the two variable bits,
                // which marks a full rebind.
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
        if (BR.data == variableId) {
            setData((com.briralia.handshop.modle.TaskCenterContentModel) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.briralia.handshop.task.sort_task.vm.StaffSortTaskListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.briralia.handshop.modle.TaskCenterContentModel data) {
        this.mData = data;
        synchronized(this) {
            // OR keeps bits that are already pending: setData then setVm before a frame leaves 0x1
            // | 0x2 = 0x3, and one executeBindings pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setVm(@Nullable com.briralia.handshop.task.sort_task.vm.StaffSortTaskListVM vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Reads and zeroes the flags in one locked step, so a setter called during binding raises
        // a fresh bit and schedules another pass. Every pass below rebinds all of its views,
        // whichever bits were set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If vm or data is still null, no view is touched and each view keeps what it last showed.
        if (mVm != null && mData != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, mData.getTask().getTitle());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCycle, mVm.cycleDes(mData));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReward, mVm.rewardDes(mData));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExtraReward, mVm.extraRewardDes(mData));
            // The share of the cash prize shows only for a task that has one.
            this.tvExtraReward.setVisibility(mData.getTask().isHaveExtraReward() ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyRank, mVm.rankDes(mData));
            // A static adapter receives the whole data model and sets up the progress view from
            // it.
            com.briralia.handshop.task.sort_task.vm.StaffSortTaskListBindingAdapter.configProgress(this.taskProgressView, mData);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
