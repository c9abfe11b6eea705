/*
 * Implements the SKU buy item binding. A static table assigns nine view ids to slots 1 to 9, in
 * the same order as the parent constructor's parameters. The constructor has mapBindings fill a
 * 10-slot array from the root, casts each slot to its declared type, and passes them up. The root
 * LinearLayout stays in slot 0. No expressions are bound, so the single dirty flag only moves
 * between pending, set by invalidateAll, and clear, set by executeBindings. hasPendingBindings
 * reads it under the same lock.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ItemSkuBuyBindingImpl extends ItemSkuBuyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers line up with the constructor's casts. For example, R.id.isb_tv_plus goes to
        // slot 6, and slot 6 is the sixth view passed up, which is isbTvPlus.
        sViewsWithIds.put(R.id.isb_et_number, 1);
        sViewsWithIds.put(R.id.isb_ll_number, 2);
        sViewsWithIds.put(R.id.isb_tv_line_price, 3);
        sViewsWithIds.put(R.id.isb_tv_minus, 4);
        sViewsWithIds.put(R.id.isb_tv_none, 5);
        sViewsWithIds.put(R.id.isb_tv_plus, 6);
        sViewsWithIds.put(R.id.isb_tv_price, 7);
        sViewsWithIds.put(R.id.isb_tv_stock, 8);
        sViewsWithIds.put(R.id.isb_tv_title, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemSkuBuyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root in slot 0 plus the nine table ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSkuBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means the base class tracks no observable fields for this binding.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 always holds the root LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the marker tag the scan used to identify the root.
        this.mboundView0.setTag(null);
        // Links this binding to the root so the library can return it for that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0 outright, replacing the initial all-ones value as well.
                mDirtyFlags = 0x1L;
        }
         // Asks the base class to schedule executeBindings rather than running it here.
         requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value, including the initial all-ones, reports pending work.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id is reported as set and nothing is kept, because no variables are held.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The read and reset share one lock with invalidateAll. No view is written afterwards,
            // because the layout binds no values.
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
