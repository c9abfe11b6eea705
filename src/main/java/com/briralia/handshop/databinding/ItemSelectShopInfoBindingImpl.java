/*
 * Implements the shop selection item binding. The static table assigns the icon and name ids to
 * array slots 1 and 2. The constructor has mapBindings fill a 3-slot array from the root's tree
 * and then casts the slots into the parent's fields. No data is bound to any view, so the dirty
 * flag only records whether a rebind is requested. invalidateAll raises the flag and requests a
 * rebind, executeBindings lowers it, and hasPendingBindings reports it, all under a lock on this
 * binding.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ItemSelectShopInfoBindingImpl extends ItemSelectShopInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts below: slot 1 is read as an ImageView and slot 2 as a
        // TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivSelectIcon, 1);
        sViewsWithIds.put(R.id.tvName, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemSelectShopInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root in slot 0 plus the two ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSelectShopInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 always holds the root, a LinearLayout in this layout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the scan's marker tag from the root view.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be retrieved for that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly bit 0. The flag mapping below lists bit 0 as the only flag, with no
                // bound value behind it.
                mDirtyFlags = 0x1L;
        }
         requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Returns true for any nonzero flag, including the all-ones value from the field
                // initializer.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Always returns true for any id, and nothing is stored, because this binding has no
            // variables.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No local fields are observed, so no change can trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset under one lock. After that no view is updated, because
            // the layout binds no expressions.
            mDirtyFlags = 0;
        }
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
