/*
 * Fills the title and hint of the manual dialog from a ManualPlatform. setPlatform stores the
 * value, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 instead.
 * executeBindings later takes and clears the flags under the lock, then copies the display name
 * and hint into the two text views. No field is observed, so the views change only when a platform
 * is set or the binding is invalidated.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class DialogManualBindingImpl extends DialogManualBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root LinearLayout,
        // which is why mapBindings is asked for 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvHint, 2);
        sViewsWithIds.put(R.id.btnSaveAndOpen, 3);
        sViewsWithIds.put(R.id.btnOpen, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogManualBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogManualBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers 0 observed fields and passes the slots in falling index order, so bindings[5]
        // becomes btnCancel and bindings[1] becomes tvTitle, matching the ids put into
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first binding pass; if no platform has been set yet, that pass leaves the text
        // views untouched.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone marks a full refresh, and the 0x3 mask in
                // executeBindings accepts it.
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
        boolean variableSet = true;
        // Any id other than platform is reported back as not handled by returning false.
        if (BR.platform == variableId) {
            setPlatform((com.briralia.handshop.dialog.ManualPlatform) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlatform(@Nullable com.briralia.handshop.dialog.ManualPlatform Platform) {
        this.mPlatform = Platform;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.platform);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.dialog.ManualPlatform platform = mPlatform;
        // 0x3 covers the platform bit and the full-refresh bit. Example: after setPlatform the
        // flags are 0x1, and 0x1 & 0x3 = 0x1, so both texts are set. With a null platform the
        // views keep whatever they showed before.
        if ((dirtyFlags & 0x3L) != 0 && platform != null) {
            this.tvTitle.setText(platform.getDisplayName());
            this.tvHint.setText(platform.getHint());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
