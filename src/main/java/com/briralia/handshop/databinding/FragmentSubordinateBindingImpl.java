/*
 * Builds the fragment_subordinate binding. mapBindings walks the inflated tree and fills a 26-slot
 * array: slot 0 holds the root LinearLayout and slots 1 to 25 hold the views listed by id. The
 * private constructor passes those slots on to the base-class fields. The layout has no variables
 * or observed fields, so the dirty flag only records that a first pass is due, and executeBindings
 * clears it without touching any view.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class FragmentSubordinateBindingImpl extends FragmentSubordinateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the array slot that the constructor casts; a number changed here needs
        // the same change in the cast list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fsAppBar, 1);
        sViewsWithIds.put(R.id.fsBtnAdd, 2);
        sViewsWithIds.put(R.id.fsBtnAudit, 3);
        sViewsWithIds.put(R.id.fsBtnFilterGroup, 4);
        sViewsWithIds.put(R.id.fsBtnFilterTime, 5);
        sViewsWithIds.put(R.id.fsBtnGroup, 6);
        sViewsWithIds.put(R.id.fsBtnInvitation, 7);
        sViewsWithIds.put(R.id.fsBtnMaterial, 8);
        sViewsWithIds.put(R.id.fsBtnSupplyGoods, 9);
        sViewsWithIds.put(R.id.fsBtnWaitApply, 10);
        sViewsWithIds.put(R.id.fsEtSearch, 11);
        sViewsWithIds.put(R.id.fsIvClearInput, 12);
        sViewsWithIds.put(R.id.fsRefresh, 13);
        sViewsWithIds.put(R.id.fsRefreshLayoutBottom, 14);
        sViewsWithIds.put(R.id.fsRlFilter, 15);
        sViewsWithIds.put(R.id.fsRvData, 16);
        sViewsWithIds.put(R.id.fsRvTitle, 17);
        sViewsWithIds.put(R.id.fsTitleBar, 18);
        sViewsWithIds.put(R.id.fsTvPlusPrice, 19);
        sViewsWithIds.put(R.id.fsTvPurchase, 20);
        sViewsWithIds.put(R.id.fsTvPurchasePrice, 21);
        sViewsWithIds.put(R.id.fsTvRanking, 22);
        sViewsWithIds.put(R.id.fsTvTabTitle, 23);
        sViewsWithIds.put(R.id.layoutInvitation, 24);
        sViewsWithIds.put(R.id.scrollview, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSubordinateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count: the root plus the 25 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentSubordinateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count. Each cast must match the view's real class in the
        // layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.briralia.handshop.view.TitleBar) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (com.briralia.handshop.view.CustomHorizontalScrollView) bindings[25]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag, then setRootTag stores this binding on the root so it can
        // be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pass pending, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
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
        // Nothing is registered for observation, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; there are no bound values to write.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
