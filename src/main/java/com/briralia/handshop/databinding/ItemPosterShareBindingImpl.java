/*
 * Connects the poster-share item's views to the base binding and accepts a PuzzleShareVM through
 * setVariable or setVm. Unlike the other item bindings shown, its root ConstraintLayout is itself
 * a public field, so slot 0 feeds layoutImgParent directly and there is no separate root field.
 * Storing the view model sets no dirty flag, and executeBindings only clears the flag
 * invalidateAll set.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class ItemPosterShareBindingImpl extends ItemPosterShareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two ids take slots 1 and 2. Slot 0 is the root ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.imgRefresh, 2);
    }
    public ItemPosterShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus image and imgRefresh.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPosterShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, becomes layoutImgParent, which is why setTag below is called on
        // that field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tag that identified the root for slot 0.
        this.layoutImgParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag 0x1. requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted, and any other id returns false. A value for BR.vm that is not a
        // PuzzleShareVM throws ClassCastException, while null passes the cast.
        if (com.briralia.handshop.BR.vm == variableId) {
            setVm((com.briralia.handshop.vm.PuzzleShareVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.briralia.handshop.vm.PuzzleShareVM Vm) {
        // Only stores the reference. No dirty flag or rebind is requested, and executeBindings
        // does not read mVm.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since 0 local fields were given to the base.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags under the lock invalidateAll uses. Nothing is read from the view
            // model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
