/*
 * Binds the task-target dialog layout to its views. The static table maps four view ids to slots
 * 1–4 of the array that mapBindings fills, and the root takes slot 0; the four child views are
 * handed to the superclass. With no variables or observed fields, the dirty flag only records
 * whether the single empty rebind has run.
 */
package com.briralia.handshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.briralia.handshop.R;

public class DialogEditTaskTargetBindingImpl extends DialogEditTaskTargetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array built in the public constructor. The ids come from two
        // different R classes, so both resource sets must define them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTaskTarget, 1);
        sViewsWithIds.put(R.id.etTargetName, 2);
        sViewsWithIds.put(com.briralia.sswb.R.id.btnNegative, 3);
        sViewsWithIds.put(com.briralia.sswb.R.id.btnPositive, 4);
    }
    // views
    @NonNull
    private final QMUIRoundLinearLayout mboundView0;

    public DialogEditTaskTargetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: slot 0 for the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogEditTaskTargetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.briralia.handshop.view.CustomBgButton) bindings[3]
            , (com.briralia.handshop.view.CustomBgButton) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[0];
        // The root is found through its binding tag, and that tag is cleared once the root is
        // captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. It keeps hasPendingBindings true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
        return variableSet;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
