/*
 * Binds the publish form to a CreateSortTaskVM. tvTaskObject shows the model's task object text,
 * and a switch with an amount field edits the extra reward held in the model's proxy.
 * executeBindings observes three LiveData sources under ids 0 to 2, and onFieldChange turns a
 * change in each into its own dirty bit followed by a rebind. The switch and the text field also
 * write back through inverse listeners. The amount field is visible only while the switch's
 * LiveData is true.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FraSortTaskPublishBindingImpl extends FraSortTaskPublishBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two public views are listed. The switch and amount field get slots 3 and 4 from
        // mapBindings, as the constructor's casts show.
        sViewsWithIds.put(R.id.linearSortList, 1);
        sViewsWithIds.put(R.id.tvTaskObject, 2);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.Switch mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            if (mVm != null) {
                // Writes the switch state on every change. Turning it off sets the flag to false,
                // and the next pass hides the amount field.
                mVm.getResp().getProxy().getExtraRewardLD().setValue(mboundView3.isChecked());
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            if (mVm != null) {
                // Copies the raw text into the model, with no parsing at this point.
                mVm.getResp().getProxy().getExtraRewardAmountTextLD().setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4));
            }
        }
    };

    public FraSortTaskPublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, linearSortList, tvTaskObject, the switch and the amount field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FraSortTaskPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 reserves the observer ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (com.briralia.handshop.task.sort_task.view.ExpandClickTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Switch) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, null, mboundView3androidCheckedAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, mboundView4androidTextAttrChanged);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the null flag in the mapping below. The 0x19 mask in executeBindings
                // includes it, so a full invalidation also redraws the task object text.
                mDirtyFlags = 0x10L;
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
            // 0x8 is the vm flag. It is part of the 0x19 mask, so setting a new model refreshes
            // tvTaskObject.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registration order: 0 is the task object text, 1 the extra-reward flag
        // and 2 the amount text.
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
            case 2 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        updateLiveDataRegistration(0, mVm != null ? mVm.getTaskObjectTextLD() : null);
        updateLiveDataRegistration(1, mVm != null ? mVm.getResp().getProxy().getExtraRewardLD() : null);
        updateLiveDataRegistration(2, mVm != null ? mVm.getResp().getProxy().getExtraRewardAmountTextLD() : null);
        if (mVm != null) {
            com.briralia.handshop.task.sort_task.model.CreateContentTaskProxy proxy = mVm.getResp().getProxy();
            // A null flag unboxes to false, which unchecks the switch and hides the amount field.
            boolean extraReward = safeUnbox(proxy.getExtraRewardLD().getValue());
            // 0x19 is 0x1 | 0x8 | 0x10, covering a change to the task object text, a new model, or
            // a full invalidation. A change only to the switch or the amount skips setDefaultText;
            // for example, dirtyFlags 0x2 gives 0x2 & 0x19 = 0.
            if ((dirtyFlags & 0x19L) != 0) {
                com.briralia.handshop.task.sort_task.view.ExpandClickTextViewKt.setDefaultText(this.tvTaskObject, mVm.getTaskObjectTextLD().getValue());
            }
            // The switch, the field's visibility and the amount are set on every pass that has a
            // model, whatever bits are dirty.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, extraReward);
            // The amount is asked for while the extra reward is on.
            this.mboundView4.setVisibility(extraReward ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, proxy.getExtraRewardAmountTextLD().getValue());
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.taskObjectTextLD
        flag 1 (0x2L): vm.resp.proxy.extraRewardLD
        flag 2 (0x4L): vm.resp.proxy.extraRewardAmountTextLD
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
