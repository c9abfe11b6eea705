/*
 * Finds the eleven views of the web share dialog by id and hands them to the parent class. It then
 * runs a binding cycle that writes nothing, because the layout has no expressions. mapBindings
 * fills a twelve-slot array from the root; the private constructor casts each slot, clears the
 * root's marker tag and ties the binding to the root. The dirty mask only tracks whether a pass is
 * pending: invalidateAll sets it and executeBindings clears it.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class DialogWebShareBindingImpl extends DialogWebShareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 follow this map. Slot 0 is kept for the root LinearLayout, which gives the
        // count of 12 used by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnBotFun, 1);
        sViewsWithIds.put(R.id.imgTop, 2);
        sViewsWithIds.put(R.id.layoutNorShare, 3);
        sViewsWithIds.put(R.id.layoutWebShare, 4);
        sViewsWithIds.put(R.id.recyContent, 5);
        sViewsWithIds.put(R.id.recyWeb, 6);
        sViewsWithIds.put(R.id.tvCancel, 7);
        sViewsWithIds.put(R.id.tvNorTitle, 8);
        sViewsWithIds.put(R.id.tvShareHint, 9);
        sViewsWithIds.put(R.id.tvTop, 10);
        sViewsWithIds.put(R.id.tvWebTitle, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogWebShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogWebShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. The casts must match each view's class in the layout, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapBindings has read it; setRootTag then records
        // this binding on the root so bind can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any value other than zero keeps hasPendingBindings true; 0x1 is used as the only
                // flag.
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
        boolean variableSet = true;
            // Accepts any id and stores nothing, since there are no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask under the lock is the whole pass; after the first pass,
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
