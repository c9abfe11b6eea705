/*
 * Concrete binding for the title bar layout. A static table maps the five child ids to slots 1 to
 * 5, the constructor casts those slots for the base class, and the root LinearLayout comes from
 * slot 0. There are no variables or observed fields, so a rebind just clears the single dirty bit.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class CommonTitleLayoutBindingImpl extends CommonTitleLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids with underscores (bottom_line, btn_back, txt_title) and camel case ids share one
        // table, each mapped to a slot from 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_line, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.btnRightTxt, 3);
        sViewsWithIds.put(R.id.layoutTitle, 4);
        sViewsWithIds.put(R.id.txt_title, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommonTitleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout in slot 0 plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommonTitleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to a plain View and the rest to their widget types, in the order the base
        // constructor expects.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 stays set, and hasPendingBindings stays true, until the scheduled pass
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
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were declared, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is all a pass does, because nothing in the layout is bound to values.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
