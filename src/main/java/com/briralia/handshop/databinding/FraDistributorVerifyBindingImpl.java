/*
 * Concrete binding for fra_distributor_verify, built from a 4-slot array: slot 0 is the root
 * LinearLayout, 1 the RecyclerView, 2 the SmartRefreshLayout and 3 the included title binding. The
 * constructor casts those slots into the parent's fields and starts a first binding pass.
 * mDirtyFlags is guarded by the object's lock: invalidateAll sets it, hasPendingBindings reads it,
 * and executeBindings clears it before running the title binding's pending work.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class FraDistributorVerifyBindingImpl extends FraDistributorVerifyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots. The include is declared on the root, and its binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"common_title_layout"}, new int[] {3}, new int[] {R.layout.common_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes cast in the private constructor; for example,
        // fdv_rv_emp is slot 1 and is cast to RecyclerView.
        sViewsWithIds.put(R.id.fdv_rv_emp, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FraDistributorVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the Object[4] before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FraDistributorVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.briralia.handshop.databinding.CommonTitleLayoutBinding) bindings[3]
            );
        // Links the title binding to this one, so its rebinds run through this binding.
        setContainedBinding(this.titleLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initialiser. invalidateAll sets it to 1 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        titleLayout.invalidateAll();
        // Schedules executeBindings rather than running it synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the title counts as pending work here too.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title layout the same lifecycle owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flag is cleared, so the title's bindings are applied in the same pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
