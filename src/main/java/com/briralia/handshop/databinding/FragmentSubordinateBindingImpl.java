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
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fsAppBar, 1);
        sViewsWithIds.put(R.id.fsBtnFilterGroup, 2);
        sViewsWithIds.put(R.id.fsBtnFilterTime, 3);
        sViewsWithIds.put(R.id.fsBtnWaitApply, 4);
        sViewsWithIds.put(R.id.fsEtSearch, 5);
        sViewsWithIds.put(R.id.fsRefresh, 6);
        sViewsWithIds.put(R.id.fsRefreshLayoutBottom, 7);
        sViewsWithIds.put(R.id.fsRlFilter, 8);
        sViewsWithIds.put(R.id.fsTvPlusPrice, 9);
        sViewsWithIds.put(R.id.fsTvPurchase, 10);
        sViewsWithIds.put(R.id.fsTvPurchasePrice, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSubordinateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSubordinateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
