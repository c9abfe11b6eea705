/*
 * Renders a staff content-task row from a TaskCenterContentItemVM and keeps its end-time text
 * updated from a shared clock value. Each executeBindings pass re-registers two observed LiveData
 * values: slot 0 holds the model's data and slot 1 holds LifecycleCountdownHelper's system time. A
 * change in either one reaches onFieldChange, which raises a dirty bit and leads to another pass.
 * A new model, a change in its data or a full invalidate redraws every text and icon, while a
 * clock tick alone reaches only the end-time text.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ItemStaffContentTaskListBindingImpl extends ItemStaffContentTaskListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ten mapped views take slots 1 to 10, matching the abstract constructor's parameter
        // order. Slot 0 is the root.
        sViewsWithIds.put(R.id.btnPromote, 1);
        sViewsWithIds.put(R.id.tvRemark, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tv_copy, 5);
        sViewsWithIds.put(R.id.imgTypeIcon, 6);
        sViewsWithIds.put(R.id.imgLiving, 7);
        sViewsWithIds.put(R.id.tvSubTitle, 8);
        sViewsWithIds.put(R.id.tvEndTime, 9);
        sViewsWithIds.put(R.id.tvRate, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemStaffContentTaskListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemStaffContentTaskListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 is the item data LiveData and slot 1 is the system time LiveData.
        // updateLiveDataRegistration and onFieldChange use these same slot numbers.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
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
                // 0x4 marks a full refresh. It falls inside the 0x7 mask in executeBindings, so
                // every view is redrawn.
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
        // Any other id returns false and leaves the binding unchanged.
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
            // 0x1 means a new model object. The next pass also moves the slot 0 registration to
            // the new model's data.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the model's data LiveData. Any change to it raises 0x2, which is inside
            // the 0x7 mask and so forces a full redraw.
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
        // Only a change to the whole value counts, signalled as BR._all. It raises 0x8, which is
        // outside the 0x7 mask.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on every pass, so slot 0 follows the current model's data. A null model passes null
        // and leaves the slot without a source.
        updateLiveDataRegistration(0, mItemVM != null ? mItemVM.getData() : null);
        com.briralia.handshop.vm.base.OnObserveLiveData<java.lang.Long> systemTimeLiveData = com.briralia.handshop.utils.LifecycleCountdownHelper.getInstance().getSystemTimeLiveData();
        // The clock LiveData is looked up again on each pass and registered in slot 1, so its
        // changes reach onFieldChange as local field 1.
        updateLiveDataRegistration(1, systemTimeLiveData);
        // Worked case: a clock tick leaves dirtyFlags at 0x8, and 0x8 & 0x7 = 0, so this block is
        // skipped. setItemVM (0x1), a data change (0x2) or invalidateAll (0x4) each let it run.
        // The block also needs a model whose data currently holds a value.
        if ((dirtyFlags & 0x7L) != 0 && mItemVM != null && mItemVM.getData().getValue() != null) {
            com.briralia.handshop.modle.TaskCenterContentModel model = mItemVM.getData().getValue();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, mItemVM.titleDes());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, mItemVM.publishTimeDes());
            // remarkDes is the only call here that is given the model value read just above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, mItemVM.remarkDes(model));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPromote, mItemVM.staffPromoteBtn());
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgTypeIcon, mItemVM.imgTypeIconDra());
            com.briralia.handshop.vm.ContentTaskListVMKt.configSubTitle(this.tvSubTitle, mItemVM);
            com.briralia.handshop.vm.ContentTaskListVMKt.taskRate(this.tvRate, mItemVM);
        }
        // a tick of the clock (0x8) re-reads only the time left: yam:configTaskTime="@{itemVM}" yam:systemTime="@{LifecycleCountdownHelper.instance.systemTimeLiveData}"
        if (mItemVM != null && mItemVM.getData().getValue() != null) {
            // Runs on every pass where the model holds a value, whatever the flags. safeUnbox
            // turns a null time into 0L, so before the clock has a value, endTimeDes receives 0.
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
