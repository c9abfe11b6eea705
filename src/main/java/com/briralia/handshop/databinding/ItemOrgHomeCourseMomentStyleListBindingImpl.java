/*
 * Connects the list item binding's ten view fields to the layout with one scan and tracks a single
 * dirty bit. The static id table assigns slots, the public constructor passes that table to
 * mapBindings, and the private constructor reorders the slots into the base constructor's
 * parameter order. invalidateAll then sets the bit that hasPendingBindings reports and
 * executeBindings clears. Nothing else is bound, since there are no variables or observable
 * fields.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class ItemOrgHomeCourseMomentStyleListBindingImpl extends ItemOrgHomeCourseMomentStyleListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 10. Slot 0 belongs to the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewTopLine, 1);
        sViewsWithIds.put(R.id.ivCoverImage, 2);
        sViewsWithIds.put(R.id.ivPlayerVideo, 3);
        sViewsWithIds.put(R.id.liveStatusLayout, 4);
        sViewsWithIds.put(R.id.ivLiveImage, 5);
        sViewsWithIds.put(R.id.tvLiveStatus, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.tvPrice, 8);
        sViewsWithIds.put(R.id.tvUnderline, 9);
        sViewsWithIds.put(R.id.tvNumberOfStudents, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemOrgHomeCourseMomentStyleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 covers slot 0 for the root and slots 1 to 10 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemOrgHomeCourseMomentStyleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order rather than slot order. For example,
        // tvNumberOfStudents is slot 10 yet is the sixth view argument, and liveStatusLayout is
        // the only slot cast to LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that let mapBindings identify the root as slot 0.
        this.mboundView0.setTag(null);
        // Ties this binding to the root so that a later bind on the same view finds it.
        setRootTag(root);
        // Marks the new binding dirty once every field is set, so one rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class uses. requestRebind arranges for
                // executeBindings to run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set, from construction until executeBindings resets the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is answered with true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the base was given 0 local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset happen under the same lock invalidateAll uses, so no flag set
            // between them is lost. The copy is unused afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
