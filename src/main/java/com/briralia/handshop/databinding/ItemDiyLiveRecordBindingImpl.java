/*
 * Keeps references to the views of a live-record row (root layout, image, label layout, status and
 * title) without binding any values. setVariable stores nothing and executeBindings only resets
 * the dirty flags. The view ids come from com.briralia.sswb.R.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.sswb.R;

public class ItemDiyLiveRecordBindingImpl extends ItemDiyLiveRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The four children go into slots 1 to 4 by id; slot 0 is the root, exposed as
        // layoutContent.
        sViewsWithIds.put(R.id.layoutLiveLabel, 1);
        sViewsWithIds.put(R.id.ivLiveImage, 2);
        sViewsWithIds.put(R.id.tvLiveStatus, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
    }

    public ItemDiyLiveRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDiyLiveRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observer slots.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root's tag only served to locate it during mapBindings.
        this.layoutContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x1 so a pass is scheduled; that pass writes nothing to the views.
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
        // Clearing the flags is the whole pass, so hasPendingBindings reports false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
