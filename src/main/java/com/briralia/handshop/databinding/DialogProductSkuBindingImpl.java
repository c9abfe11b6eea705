/*
 * Concrete binding for the product SKU dialog. A static table maps each view id to a slot,
 * mapBindings walks the inflated tree to fill a 13-slot array, and the private constructor casts
 * slots 1 to 12 into the parent's view fields while keeping slot 0 as the root layout. The layout
 * declares no variables or observed fields, so setVariable, onFieldChange and executeBindings do
 * no view work. The single dirty flag only tracks whether a rebind pass is pending between
 * invalidateAll and executeBindings.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class DialogProductSkuBindingImpl extends DialogProductSkuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here fix the array positions that the private constructor casts, so a view
        // id added to the layout needs a new slot here and a larger count in the public
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dps_btn_join_cart, 1);
        sViewsWithIds.put(R.id.dps_btn_order, 2);
        sViewsWithIds.put(R.id.dps_iv_close, 3);
        sViewsWithIds.put(R.id.dps_iv_image, 4);
        sViewsWithIds.put(R.id.dps_line_tab, 5);
        sViewsWithIds.put(R.id.dps_rv_left, 6);
        sViewsWithIds.put(R.id.dps_rv_right, 7);
        sViewsWithIds.put(R.id.dps_rv_tab, 8);
        sViewsWithIds.put(R.id.dps_tv_min_buy, 9);
        sViewsWithIds.put(R.id.dps_tv_price, 10);
        sViewsWithIds.put(R.id.dps_tv_title, 11);
        sViewsWithIds.put(R.id.dps_tv_total, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogProductSkuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must equal the root plus the twelve ids above: 1 + 12 = 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogProductSkuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.briralia.handshop.view.CustomBgButton) bindings[1]
            , (com.briralia.handshop.view.CustomBgButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then records this binding on the root view so
        // the binding can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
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
        // The switch has no cases because nothing is observed, so every change report returns
        // false and marks nothing dirty.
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
