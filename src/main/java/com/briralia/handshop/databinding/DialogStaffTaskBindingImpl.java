/*
 * Keeps the staff task dialog's views in step with a task item view model and a shared clock.
 * Setting the model, a change in the model's data LiveData and a clock tick each set a bit in a
 * dirty mask and request a rebind. executeBindings then takes and clears the mask under the lock
 * and rewrites only the views those bits concern. The title, type icon, subtitle and rate are
 * rewritten for the model bits, while the end-time text is rewritten on every pass that has data,
 * so the clock drives a countdown. Both LiveData sources are registered again on each pass.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class DialogStaffTaskBindingImpl extends DialogStaffTaskBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the nine views take slots 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnLook, 1);
        sViewsWithIds.put(R.id.btnNext, 2);
        sViewsWithIds.put(R.id.imgClose, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.imgTypeIcon, 5);
        sViewsWithIds.put(R.id.imgLiving, 6);
        sViewsWithIds.put(R.id.tvSubTitle, 7);
        sViewsWithIds.put(R.id.tvEndTime, 8);
        sViewsWithIds.put(R.id.tvRate, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogStaffTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 is the root plus the nine views with ids; the private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogStaffTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 for the item model's data LiveData and slot 1 for
        // the clock LiveData. These match the ids passed to updateLiveDataRegistration and handled
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[1]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The plain tag on the root only marked it for mapBindings and is cleared once read.
        // setRootTag then links this binding to the root view so that bind can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x4 alone, the bit that stands for a full refresh. Since
                // 0x4 falls inside the 0x7 test in executeBindings, the next pass rewrites every
                // view that has data.
                mDirtyFlags = 0x4L;
        }
         requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This turns false only after executeBindings has cleared the mask; a tick or a model
            // change makes it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item model id is accepted. Any other id returns false, and an object of the
        // wrong type fails in the cast.
        if (BR.itemVM == variableId) {
            setItemVM((com.briralia.handshop.vm.TaskCenterContentItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemVM(@Nullable com.briralia.handshop.vm.TaskCenterContentItemVM itemVM) {
        this.mItemVM = itemVM;
        synchronized(this) {
            // OR-ing keeps bits that are already pending, so a model change and a clock tick
            // arriving before the same pass are both handled.
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding's own itemVM property, then schedules the rebind
        // instead of running it now.
        notifyPropertyChanged(BR.itemVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 reports any change of the model's data as dirty bit 0x2. Slot 1 is passed on to a
        // check that only counts a change reported as BR._all.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 1 :
                return onChangeLifecycleCountdownHelperGetInstanceSystemTimeLiveData((com.briralia.handshop.vm.base.OnObserveLiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLifecycleCountdownHelperGetInstanceSystemTimeLiveData(com.briralia.handshop.vm.base.OnObserveLiveData<java.lang.Long> LifecycleCountdownHelperGetInstanceSystemTimeLiveData, int fieldId) {
        // Returning true tells the base class a rebind is needed; any other field id returns false
        // and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask inside the lock means a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Registration runs on every pass, so replacing the model moves the observer from the old
        // data LiveData to the new one; a null model removes it.
        updateLiveDataRegistration(0, mItemVM != null ? mItemVM.getData() : null);
        // The clock LiveData comes from the shared getInstance object, so this binding observes
        // the same instance as every other caller of getInstance.
        com.briralia.handshop.vm.base.OnObserveLiveData<java.lang.Long> systemTimeLiveData = com.briralia.handshop.utils.LifecycleCountdownHelper.getInstance().getSystemTimeLiveData();
        updateLiveDataRegistration(1, systemTimeLiveData);
        // Example: after setItemVM the mask is 0x1, and 0x1 & 0x7 = 1, so with data present these
        // four views are written. A model whose data value is still null writes nothing and keeps
        // the old text.
        if ((dirtyFlags & 0x7L) != 0 && mItemVM != null && mItemVM.getData().getValue() != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, mItemVM.titleDes());
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgTypeIcon, mItemVM.imgTypeIconDra());
            com.briralia.handshop.vm.ContentTaskListVMKt.configSubTitle(this.tvSubTitle, mItemVM);
            com.briralia.handshop.vm.ContentTaskListVMKt.taskRate(this.tvRate, mItemVM);
        }
        // a tick of the clock (0x8) re-reads only the time left: yam:configTaskTime="@{itemVM}" yam:systemTime="@{LifecycleCountdownHelper.instance.systemTimeLiveData}"
        if (mItemVM != null && mItemVM.getData().getValue() != null) {
            // Runs on every pass that has data, whatever bits are set. safeUnbox turns a clock
            // value that has not been posted yet (null) into 0 before it reaches endTimeDes.
            com.briralia.handshop.vm.ContentTaskListVMKt.endTimeDes(this.tvEndTime, mItemVM, androidx.databinding.ViewDataBinding.safeUnbox(systemTimeLiveData.getValue()));
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVM
        flag 1 (0x4L): null
        flag 2 (0x8L): LifecycleCountdownHelper.getInstance().systemTimeLiveData
    flag mapping end*/
    //end
}
