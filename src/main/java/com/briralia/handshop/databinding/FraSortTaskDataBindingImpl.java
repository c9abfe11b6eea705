/*
 * Keeps the task data form and a CreateSortTaskVM in step in both directions. executeBindings
 * registers seven LiveData sources from the model under local ids 0 to 6. A change to any of them
 * reaches onFieldChange, sets a dirty bit and schedules another pass, which rewrites every view
 * from the model. In the other direction, the listeners attached in the constructor copy the title
 * text, the two reward check states and the chosen cycle value back into the model's LiveData when
 * the user changes them. While no model is set, listener writes are dropped, executeBindings drops
 * its observers and the views are left as they are.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FraSortTaskDataBindingImpl extends FraSortTaskDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers index the array that mapBindings fills, where slot 0 is the root ScrollView.
        // The constructor's casts must use the same numbers.
        sViewsWithIds.put(R.id.etTitle, 1);
        sViewsWithIds.put(R.id.tvEndTime, 2);
        sViewsWithIds.put(R.id.tvStartTime, 3);
        sViewsWithIds.put(R.id.tvTaskObject, 4);
        sViewsWithIds.put(R.id.tvTaskRewardPrefix, 5);
        sViewsWithIds.put(R.id.rbCash, 6);
        sViewsWithIds.put(R.id.rbIntegral, 7);
        sViewsWithIds.put(R.id.rbCycleDay, 8);
        sViewsWithIds.put(R.id.rbCycleWeek, 9);
        sViewsWithIds.put(R.id.rbCycleMonth, 10);
        sViewsWithIds.put(R.id.rbCycleStage, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change and copies the current text into the model's title
            // LiveData. That LiveData is observed under id 6, so the write leads to a rebind that
            // passes the same text to etTitle again.
            if (mVm != null) {
                mVm.getResp().getProxy().getTitleLD().setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTitle));
            }
        }
    };

    // The reward choice: 积分 and 现金 each go into their flag, which sets the task's reward type.
    private androidx.databinding.InverseBindingListener rbIntegralandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            if (mVm != null) {
                // Writes the check state both when the button is checked and when it is unchecked,
                // so the flag follows the button either way.
                mVm.getResp().getProxy().isIntegralLD().setValue(rbIntegral.isChecked());
            }
        }
    };
    private androidx.databinding.InverseBindingListener rbCashandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same as the integral listener, but for rbCash and its own flag.
            if (mVm != null) {
                mVm.getResp().getProxy().isCashLD().setValue(rbCash.isChecked());
            }
        }
    };

    // The cycle choice: 每日, 每周, 每月 or 阶段 (Task.cycleDesc), the one checked goes into the task's cycle.
    private androidx.databinding.InverseBindingListener cycleCheckedAttrChanged(final android.widget.RadioButton button, final int cycle) {
        // Builds one listener per cycle button, closing over the button and the cycle value it
        // stands for.
        return new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Only a button turning checked writes its value; an uncheck event is ignored. For
                // example, moving from week to month writes CYCLE_MONTH's value once, and the week
                // button's uncheck writes nothing.
                if (mVm != null && button.isChecked()) {
                    mVm.getResp().getProxy().getCycleLD().setValue(cycle);
                }
            }
        };
    }

    public FraSortTaskDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array: the root plus the 11 views listed in sViewsWithIds.
        // sIncludes is null because this layout includes no other layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FraSortTaskDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 7 reserves the observer ids 0 to 6 used by executeBindings.
        super(bindingComponent, root, 7
            , (android.widget.EditText) bindings[1]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.briralia.handshop.task.sort_task.view.ExpandClickTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind on that view can find it.
        setRootTag(root);
        // listeners
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTitle, null, null, null, etTitleandroidTextAttrChanged);
        // No separate OnCheckedChangeListener is set, so the inverse listener alone reacts to
        // check changes.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbIntegral, null, rbIntegralandroidCheckedAttrChanged);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbCash, null, rbCashandroidCheckedAttrChanged);
        // Each cycle button gets its own listener, carrying the TaskCycle value it writes.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbCycleDay, null, cycleCheckedAttrChanged(this.rbCycleDay, com.briralia.handshop.task.sort_task.model.CreateTaskIFace.TaskCycle.CYCLE_DAY.getValue()));
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbCycleWeek, null, cycleCheckedAttrChanged(this.rbCycleWeek, com.briralia.handshop.task.sort_task.model.CreateTaskIFace.TaskCycle.CYCLE_WEEK.getValue()));
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbCycleMonth, null, cycleCheckedAttrChanged(this.rbCycleMonth, com.briralia.handshop.task.sort_task.model.CreateTaskIFace.TaskCycle.CYCLE_MONTH.getValue()));
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbCycleStage, null, cycleCheckedAttrChanged(this.rbCycleStage, com.briralia.handshop.task.sort_task.model.CreateTaskIFace.TaskCycle.CYCLE_STAGE.getValue()));
        // Schedules the first pass, which registers the observers and fills the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the mapping's null flag for a full rebind. executeBindings here does not
                // test individual bits, so any nonzero value leads to the same work.
                mDirtyFlags = 0x20L;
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
        // Only the vm variable is recognised. Any other id returns false and stores nothing.
        if (BR.vm == variableId) {
            setVm((com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM vm) {
        this.mVm = vm;
        synchronized(this) {
            // Sets 0x1, the vm flag, before asking for a rebind, so the pass sees pending work.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own vm property, which is separate from the view
        // rebind requested next.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registration order in executeBindings: 0 is the start-time text, 1 the
        // end-time text, and 2 to 6 are the task object text, the two reward flags, the cycle and
        // the title. Returning true makes the library schedule a rebind, while an unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 6 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a change arriving during the pass sets
            // fresh bits and leads to a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Passing null drops the earlier registration for that id. A new model therefore swaps in
        // its own LiveData, and a null model stops observing.
        updateLiveDataRegistration(0, mVm != null ? mVm.getResp().getProxy().getStartTimeDesLD() : null);
        updateLiveDataRegistration(1, mVm != null ? mVm.getResp().getProxy().getEndTimeDesLD() : null);
        updateLiveDataRegistration(2, mVm != null ? mVm.getTaskObjectTextLD() : null);
        updateLiveDataRegistration(3, mVm != null ? mVm.getResp().getProxy().isIntegralLD() : null);
        updateLiveDataRegistration(4, mVm != null ? mVm.getResp().getProxy().isCashLD() : null);
        updateLiveDataRegistration(5, mVm != null ? mVm.getResp().getProxy().getCycleLD() : null);
        updateLiveDataRegistration(6, mVm != null ? mVm.getResp().getProxy().getTitleLD() : null);
        if (mVm != null) {
            com.briralia.handshop.task.sort_task.model.CreateContentTaskProxy proxy = mVm.getResp().getProxy();
            // safeUnbox turns a null start time into 0, so null and 0 both fall back to the
            // description LiveData's value. Any positive value is formatted with the pattern
            // yyyy-MM-dd HH:mm.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartTime, safeUnbox(mVm.getResp().getStartTime()) > 0 ? com.briralia.handshop.modle.ModleFunctionsKt.formatDateTime(mVm.getResp().getStartTime(), "yyyy-MM-dd HH:mm") : proxy.getStartTimeDesLD().getValue());
            // The end time follows the same rule, using its own description LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndTime, safeUnbox(mVm.getResp().getEndTime()) > 0 ? com.briralia.handshop.modle.ModleFunctionsKt.formatDateTime(mVm.getResp().getEndTime(), "yyyy-MM-dd HH:mm") : proxy.getEndTimeDesLD().getValue());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskObject, mVm.getTaskObjectTextLD().getValue());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, proxy.getTitleLD().getValue());
            // A null flag unboxes to false, which leaves the button unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbIntegral, safeUnbox(proxy.isIntegralLD().getValue()));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbCash, safeUnbox(proxy.isCashLD().getValue()));
            // A null cycle unboxes to 0. Each button below is checked exactly when the cycle
            // equals its TaskCycle value, so a value matching none of them leaves all four
            // unchecked.
            int cycle = safeUnbox(proxy.getCycleLD().getValue());
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbCycleDay, cycle == com.briralia.handshop.task.sort_task.model.CreateTaskIFace.TaskCycle.CYCLE_DAY.getValue());
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbCycleWeek, cycle == com.briralia.handshop.task.sort_task.model.CreateTaskIFace.TaskCycle.CYCLE_WEEK.getValue());
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbCycleMonth, cycle == com.briralia.handshop.task.sort_task.model.CreateTaskIFace.TaskCycle.CYCLE_MONTH.getValue());
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbCycleStage, cycle == com.briralia.handshop.task.sort_task.model.CreateTaskIFace.TaskCycle.CYCLE_STAGE.getValue());
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x20L): null
    flag mapping end*/
    //end
}
