/*
 * Concrete binding for the staff announcement dialog that copies the title and content of the view
 * model's LiveData value into tvTitle and tvContent. Three dirty bits drive a pass: setItemVM sets
 * 0x1, a change in the observed LiveData sets 0x2 through onFieldChange, and invalidateAll sets
 * 0x4. executeBindings clears the flags under the lock and re-registers the current view model's
 * LiveData as local field 0. It writes both texts when any of the three bits is set, using null
 * text when the view model or its value is null.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class DialogStaffAnnouncementBindingImpl extends DialogStaffAnnouncementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnLook, 1);
        sViewsWithIds.put(R.id.btnNext, 2);
        sViewsWithIds.put(R.id.imgClose, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogStaffAnnouncementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogStaffAnnouncementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[1]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[4]
            , (android.widget.TextView) bindings[5]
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
                // 0x4 is the bit reserved for a full invalidation, kept apart from the itemVM bit
                // 0x1 and the LiveData bit 0x2.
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
        // Only BR.itemVM is accepted; any other id returns false, and a value of the wrong type
        // fails the cast with ClassCastException.
        if (BR.itemVM == variableId) {
            setItemVM((com.briralia.handshop.vm.TaskAnnouncementVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemVM(@Nullable com.briralia.handshop.vm.TaskAnnouncementVM itemVM) {
        this.mItemVM = itemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's itemVM property before scheduling the rebind that
        // will read the new model.
        notifyPropertyChanged(BR.itemVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    // Field 0 is the LiveData registered in executeBindings, so a new value sets
                    // bit 0x2, and returning true has the base class request a rebind.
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
        // Runs on every pass before the flag test, so swapping the view model moves the
        // observation to the new LiveData, and clearing it to null drops the observation.
        updateLiveDataRegistration(0, mItemVM != null ? mItemVM.getData() : null);
        // Mask 0x7 covers all three bits. For example, a LiveData update alone leaves 0x2, and 0x2
        // & 0x7 is nonzero, so both texts are rewritten.
        if ((dirtyFlags & 0x7L) != 0) {
            com.briralia.handshop.modle.TaskCenterAnnouncementModel model = mItemVM != null ? mItemVM.getData().getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, model != null ? model.getTitle() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, model != null ? model.getContent() : null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVM
        flag 1 (0x4L): null
    flag mapping end*/
    //end
}
