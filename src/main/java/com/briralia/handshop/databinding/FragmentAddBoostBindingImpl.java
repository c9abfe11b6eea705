/*
 * Implements the binding for fragment_add_boost. A static table maps each view id to a slot in the
 * array that mapBindings fills, and the private constructor casts those slots into the parent's
 * typed fields before marking itself dirty. There are no variables or observed fields, so every
 * binding pass only clears the dirty flag.
 */
package com.briralia.handshop.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class FragmentAddBoostBindingImpl extends FragmentAddBoostBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into bindings; slot 0 is kept for the root, so the ids run from
        // 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fabBtnSubmit, 1);
        sViewsWithIds.put(R.id.fabEtBoostPerson, 2);
        sViewsWithIds.put(R.id.fabEtBoostPrice, 3);
        sViewsWithIds.put(R.id.fabEtStock, 4);
        sViewsWithIds.put(R.id.fabEtTime, 5);
        sViewsWithIds.put(R.id.fabIvGoodsImage, 6);
        sViewsWithIds.put(R.id.fabTitleBar, 7);
        sViewsWithIds.put(R.id.fabTvGoodsName, 8);
        sViewsWithIds.put(R.id.fabTvPrice, 9);
        sViewsWithIds.put(R.id.fabTvRmb, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAddBoostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 11: the root plus the ten mapped views. A new mapped id needs a larger
        // count and a new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAddBoostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count. Each cast must agree with the slot given in
        // sViewsWithIds, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.briralia.handshop.view.TitleBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag. setRootTag then stores this binding on the root so
        // DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so every field is set before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
