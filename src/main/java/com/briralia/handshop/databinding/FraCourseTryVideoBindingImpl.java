/*
 * Concrete binding for the trial video screen: construction walks the inflated tree once, fills an
 * eight-slot array from the id table, and passes the slots to the parent as typed fields. There is
 * no included layout and no bound variable, so a binding pass only clears the dirty flag. Nothing
 * here is forwarded to a child binding, which is why there is no lifecycle owner override.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class FraCourseTryVideoBindingImpl extends FraCourseTryVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings fills slots from the id table and the root alone.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txVideoView, 1);
        sViewsWithIds.put(R.id.imgCover, 2);
        sViewsWithIds.put(R.id.viewStatus, 3);
        sViewsWithIds.put(R.id.btnBack, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(R.id.seekProgress, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FraCourseTryVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 for the root FrameLayout and 1 to 7 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FraCourseTryVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order; btnBack is slot 4 and txVideoView slot 1,
        // per the table.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag used during mapping before setRootTag ties this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a pass as pending and schedules it.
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
                // True from construction or invalidation until the next pass clears the flag.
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
        // The local field count is 0, so no observed field can report a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole effect of a pass, and it ends the pending state that
        // hasPendingBindings reports.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
