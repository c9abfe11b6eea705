/*
 * Builds the submit record binding, whose layout includes the upload task header in slot 1 next to
 * three mapped views in slots 2 to 4. The constructor registers the header as a contained binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on
 * headerView, so the header is invalidated, checked, given the same lifecycle owner and executed
 * together with this binding.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class LayoutSubmitRecordBindingImpl extends LayoutSubmitRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 5 to match the slot count passed to mapBindings; setIncludes records that the root
        // (index 0) holds one include, named layout_upload_task_header, whose binding goes to slot
        // 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_upload_task_header"},
            new int[] {1},
            new int[] {com.briralia.handshop.R.layout.layout_upload_task_header});
        // The plain views take slots 2 to 4, after the slot that the included header uses.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycleView, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutSubmitRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the included header binding, and three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutSubmitRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LayoutUploadTaskHeaderBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers headerView as a child of this binding, so the header's rebind requests go
        // through this binding.
        setContainedBinding(this.headerView);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The header is invalidated as well, so a full refresh also redraws the included layout.
        headerView.invalidateAll();
         requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding's own flags at zero, pending work in the header counts as pending
        // here.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same owner, so both bindings observe under one lifecycle.
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header's bindings run inside this pass after the own flags are cleared, which keeps
        // the parent and the included layout in step.
        executeBindingsOn(headerView);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
