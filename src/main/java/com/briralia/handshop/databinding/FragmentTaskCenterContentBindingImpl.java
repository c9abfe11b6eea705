/*
 * Creates the fragment_task_center_content binding and keeps groupCondition's visibility in step
 * with the vm variable. setVm sets bit 0x1 and invalidateAll sets 0x2; either bit makes
 * executeBindings call vm.radioVisible() and pass the result to setVisibility. No LiveData or
 * observable field is registered, so a change inside the VM shows only after setVm or
 * invalidateAll runs again.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FragmentTaskCenterContentBindingImpl extends FragmentTaskCenterContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 hold the views listed by id; slot 0 is the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.groupCondition, 1);
        sViewsWithIds.put(R.id.layoutSpinner, 2);
        sViewsWithIds.put(R.id.radioTime, 3);
        sViewsWithIds.put(R.id.recycleView, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.tvSpinner, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentTaskCenterContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTaskCenterContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; each cast must fit the class of the view in the layout.
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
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
                // Bit 0x2 means the whole layout is dirty; the first pass runs with it set.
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
        // Accepts only BR.vm; any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((com.briralia.handshop.vm.ContentTaskListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.briralia.handshop.vm.ContentTaskListVM vm) {
        this.mVm = vm;
        synchronized(this) {
            // Marks the vm bit so that the next pass re-reads radioVisible().
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change here can request a rebind.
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
        // The default 0 equals View.VISIBLE, so a null vm leaves the group shown: setVm(null) sets
        // 0x1, the null check skips the read, and setVisibility(0) runs.
        int vmRadioVisible = 0;
        // Either bit in 0x3 triggers the read. The result must be a visibility constant, since it
        // goes straight to setVisibility.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mVm != null) {
                // read vm.radioVisible()
                vmRadioVisible = mVm.radioVisible();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.groupCondition.setVisibility(vmRadioVisible);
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
