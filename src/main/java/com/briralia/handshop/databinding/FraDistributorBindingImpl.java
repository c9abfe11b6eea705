/*
 * Concrete binding for fra_distributor. The static tables tell mapBindings where each view sits in
 * a 14-slot array, and the constructors cast those slots into the parent's fields. Slot 0 is the
 * root LinearLayout, slots 1 to 12 are views found by id, and slot 13 holds the included
 * common_title_layout binding. mDirtyFlags is guarded by the object's lock: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it and then runs the title binding's
 * pending work. There are no variables or observed fields, so a rebind only cascades to the title.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class FraDistributorBindingImpl extends FraDistributorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 14 binding slots. The include is declared on the root (slot 0), and its
        // binding is stored in slot 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"common_title_layout"}, new int[] {13}, new int[] {R.layout.common_title_layout});
        // Maps each view id to its slot. These numbers must match the indexes cast in the private
        // constructor; for example, R.id.refreshLayout goes to slot 12, which becomes the
        // SmartRefreshLayout argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnClear, 1);
        sViewsWithIds.put(R.id.btnInviteStaff, 2);
        sViewsWithIds.put(R.id.etSearch, 3);
        sViewsWithIds.put(R.id.fd_fl_new, 4);
        sViewsWithIds.put(R.id.fd_group_setting, 5);
        sViewsWithIds.put(R.id.fd_promotion_analysis, 6);
        sViewsWithIds.put(R.id.fd_promotion_materials, 7);
        sViewsWithIds.put(R.id.fd_rv_emp, 8);
        sViewsWithIds.put(R.id.fd_rv_group, 9);
        sViewsWithIds.put(R.id.fd_task_sending, 10);
        sViewsWithIds.put(R.id.fd_tv_reviewed, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FraDistributorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an Object[14] from the two tables before the private
        // constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FraDistributorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. The casts follow the parent constructor's parameter
        // order, so changing either side alone puts views in the wrong fields or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
            , (com.briralia.handshop.databinding.CommonTitleLayoutBinding) bindings[13]
            );
        // Registers the title binding as contained in this one, so its rebinds are driven from
        // here.
        setContainedBinding(this.titleLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on root, so a later bind(root) finds it instead of mapping the views
        // again.
        setRootTag(root);
        // Field initialisers run right after super returns, so mDirtyFlags is already all ones at
        // this point. invalidateAll resets it to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The title binding is invalidated as well. requestRebind then schedules executeBindings
        // instead of running it now.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the included title still has some, even if this binding's own
        // flag is 0.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the title layout observes under the same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock, so an invalidateAll that arrives after this
            // point still leaves a pass pending.
            mDirtyFlags = 0;
        }
        // Applies the title binding's pending bindings within this same pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
