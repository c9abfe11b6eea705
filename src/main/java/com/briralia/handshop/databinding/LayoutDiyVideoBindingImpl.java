/*
 * Concrete binding for layout_diy_video. It gathers the views by id into an eleven-slot array and
 * hands them to the parent constructor, and it has no expressions to evaluate. Its dirty-flag
 * bookkeeping only records that a rebind is pending, and executeBindings clears that record.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class LayoutDiyVideoBindingImpl extends LayoutDiyVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root layout,
        // which mapBindings finds separately.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBg, 1);
        sViewsWithIds.put(com.briralia.sswb.R.id.ivCoverImage, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.gradientView, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvVideoTime, 6);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvTotalVideoTime, 7);
        sViewsWithIds.put(R.id.imgVideoZoom, 8);
        sViewsWithIds.put(com.briralia.sswb.R.id.seekProgress, 9);
        sViewsWithIds.put(R.id.btnSound, 10);
    }

    public LayoutDiyVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 11 slots: index 0 for the root and 1 to 10
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutDiyVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match sViewsWithIds, e.g. btnSound is slot 10 and videoView slot 3.
        // The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (com.briralia.handshop.view.CustomBgButton) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.briralia.handshop.view.RadiusImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.briralia.handshop.view.RoundAngleFrameLayout) bindings[0]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[3]
            );
        // Clears the tag that mapBindings used to recognise the root layout.
        this.layoutContent.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single flag 0x1 makes hasPendingBindings report true until
                // executeBindings runs.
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
            // No view takes a value from data, so executing a rebind only resets the flags to
            // zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
