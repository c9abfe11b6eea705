/*
 * Fills the organization name and logo from the OrgInfo set on the binding. setOrgInf marks flag
 * 0x1, invalidateAll marks 0x2, and executeBindings applies the model whenever either bit is set.
 * The OrgInfo object itself is not observed (zero local fields), so changes made inside it show up
 * only after setOrgInf or invalidateAll is called again.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class HeadUserDemandCollectBindingImpl extends HeadUserDemandCollectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the mapBindings array is the root LinearLayout; the two id'd views take slots
        // 1 and 2, matching the count of 3 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgOrgLogo, 1);
        sViewsWithIds.put(R.id.tvOrgName, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HeadUserDemandCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HeadUserDemandCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, kept separate from 0x1, which setOrgInf sets.
                mDirtyFlags = 0x2L;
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
        // Returns false for any id other than BR.orgInf, so a caller setting variables by id can
        // tell that this layout has no such variable.
        boolean variableSet = true;
        if (BR.orgInf == variableId) {
            setOrgInf((com.briralia.handshop.modle.OrgInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrgInf(@Nullable com.briralia.handshop.modle.OrgInfo OrgInf) {
        this.mOrgInf = OrgInf;
        synchronized(this) {
            // ORs the bit in rather than assigning it, so a pending 0x2 from invalidateAll is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        // First notifies property listeners on the binding, then schedules executeBindings instead
        // of running it now, so several set calls in a row lead to a single pass.
        notifyPropertyChanged(BR.orgInf);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot of the flags and clears them under the lock; a set call that
            // arrives during the pass re-marks its bit and gets a pass of its own.
            mDirtyFlags = 0;
        }
        com.briralia.handshop.modle.OrgInfo orgInf = mOrgInf;
        // Mask 0x3 covers both bits. For example, setOrgInf(x) leaves the flags at 0x1, and 0x1 &
        // 0x3 is non-zero, so both views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            if (orgInf != null) {
                this.tvOrgName.setText(orgInf.getOrgName());
                // The logo URL goes to ImageProxy together with default_image as the drawable
                // argument.
                com.briralia.handshop.utils.ImageProxy.load(orgInf.getLogo(), this.imgOrgLogo, com.briralia.handshop.R.drawable.default_image);
            } else {
                // With a null model the name is cleared and the same loader gets a null URL, so
                // setting null resets both views instead of leaving the previous organization's
                // values untouched.
                this.tvOrgName.setText(null);
                com.briralia.handshop.utils.ImageProxy.load(null, this.imgOrgLogo, com.briralia.handshop.R.drawable.default_image);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
