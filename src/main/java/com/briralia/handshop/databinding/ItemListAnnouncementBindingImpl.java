/*
 * Concrete binding for an announcement row. The constructor maps five ids to array slots 1 to 5
 * and marks a full pass. setVm stores the vm and marks bit 0x1. On a pass, executeBindings reads
 * the model from the vm's data and writes the title, content, level and time texts; btnEdit gets
 * no value here. Both bits fall inside the 0x3 mask, so either one leads to the four texts being
 * rewritten.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ItemListAnnouncementBindingImpl extends ItemListAnnouncementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must line up with the casts of bindings[1] to bindings[5] in the
        // private constructor.
        sViewsWithIds.put(R.id.btnEdit, 1);
        sViewsWithIds.put(R.id.tvContent, 2);
        sViewsWithIds.put(R.id.tvLevel, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemListAnnouncementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root at 0 plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListAnnouncementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the vm's data is not observed, so a change inside it shows only after
        // setVm or invalidateAll runs again.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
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
                // 0x2 is the 'null' flag in the mapping below, meaning rebind everything; any
                // other pending bit is replaced because this one covers it.
                mDirtyFlags = 0x2L;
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
        // Only BR.vm is accepted, and the cast assumes a TaskAnnouncementVM was passed; any other
        // id returns false.
        if (BR.vm == variableId) {
            setVm((com.briralia.handshop.vm.TaskAnnouncementVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.briralia.handshop.vm.TaskAnnouncementVM vm) {
        this.mVm = vm;
        synchronized(this) {
            // Ors in the vm bit, so a pending 0x2 from invalidateAll is kept, giving 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that vm changed before the views are refreshed.
        notifyPropertyChanged(BR.vm);
        // Schedules the pass instead of running it now; several setVm calls in a row end in one
        // executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so no case matches and the method returns false.
        switch (localFieldId) {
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
        // 0x3 covers both the vm bit and the invalidateAll bit; e.g. right after construction the
        // flags are 0x2, 0x2 & 0x3 = 2, so the texts are written even if no vm is set yet, with
        // nulls.
        if ((dirtyFlags & 0x3L) != 0) {
            // The model is read once per pass; with no vm or no current value it is null and every
            // text below gets null.
            com.briralia.handshop.modle.TaskCenterAnnouncementModel model = mVm != null ? mVm.getData().getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, model != null ? model.getTitle() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, model != null ? model.getContent() : null);
            // A non-null model implies mVm was non-null on the line above, so calling levelDes on
            // mVm here is reached only with a vm present.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, model != null ? mVm.levelDes(model) : null);
            // The create time is passed to TimeUtil.formatOrderTime, and the string it returns is
            // what the row shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, model != null ? com.briralia.handshop.utils.TimeUtil.formatOrderTime(model.getCreateTime()) : null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
