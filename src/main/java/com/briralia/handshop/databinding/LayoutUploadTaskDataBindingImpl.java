/*
 * Binds the upload task data layout and keeps its included header binding in step with itself.
 * mapBindings fills ten slots: slot 0 is the root LinearLayout, slot 4 the header binding built
 * from the include, and the rest the id-bearing views. invalidateAll invalidates the header too,
 * and hasPendingBindings reports the header's pending work. setLifecycleOwner passes the owner on,
 * and executeBindings runs the header's bindings. This binding observes nothing itself, so its own
 * dirty flags only mark that a rebind was requested.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class LayoutUploadTaskDataBindingImpl extends LayoutUploadTaskDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The length matches the ten binding slots. setIncludes(0, …) records that the include
        // sits under the view at slot 0 and that its binding goes into slot 4, which is why 4 is
        // absent from sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_upload_task_header"},
            new int[] {4},
            new int[] {com.briralia.handshop.R.layout.layout_upload_task_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnSubmit, 1);
        sViewsWithIds.put(R.id.etDesc, 2);
        sViewsWithIds.put(R.id.etFinishCount, 3);
        sViewsWithIds.put(R.id.imagesPickView, 5);
        sViewsWithIds.put(R.id.layoutUploadDetails, 6);
        sViewsWithIds.put(R.id.tvFinishCount, 7);
        sViewsWithIds.put(R.id.tvReviewCount, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutUploadTaskDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutUploadTaskDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (LayoutUploadTaskHeaderBinding) bindings[4]
            , (com.briralia.handshop.view.ImagesPickView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the header's container, so the header's rebind requests are routed
        // through this one.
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
        // A header with work pending makes the pair pending even when this binding's own flags are
        // clear.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // Runs the header's pending bindings within this pass; as a contained binding, the header
        // does not schedule a pass of its own.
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
