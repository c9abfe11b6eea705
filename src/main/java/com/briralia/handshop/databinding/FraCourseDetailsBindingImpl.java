/*
 * Concrete binding for the course details screen: construction walks the inflated view tree once,
 * fills a ten-slot array from the include and id tables below, and hands those slots to the parent
 * as typed fields. The layout has no bound variables, so the dirty flag only records that a full
 * pass is pending, and each pass clears it and then runs the included title binding. Invalidation,
 * pending-state checks and the lifecycle owner are all forwarded to that title binding so the two
 * stay in step.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class FraCourseDetailsBindingImpl extends FraCourseDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; it includes common_title_layout, whose binding lands in slot 1,
        // leaving slots 2 to 9 for the views keyed by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"common_title_layout"}, new int[] {1}, new int[] {R.layout.common_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvLessonType, 4);
        sViewsWithIds.put(R.id.rvCatalog, 5);
        sViewsWithIds.put(R.id.btnRelationCourse, 6);
        sViewsWithIds.put(R.id.btnUpgradeVip, 7);
        sViewsWithIds.put(R.id.btnSubmit, 8);
        sViewsWithIds.put(R.id.tvPrice, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FraCourseDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 must match the IncludedLayouts size and cover every slot index used in both
        // tables, since mapBindings writes into an array of this length.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FraCourseDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: btnRelationCourse comes from
        // slot 6 because R.id.btnRelationCourse maps to 6 above. A local field count of 0 means no
        // observables are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.briralia.handshop.databinding.CommonTitleLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Marks the title binding as contained, so its rebind requests go through this binding's
        // pass instead of being scheduled on their own.
        setContainedBinding(this.titleLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root, before setRootTag links this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is this binding's single flag and stands for a full refresh.
                mDirtyFlags = 0x1L;
        }
        // Invalidates the included title too, so a full refresh covers both bindings.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the title binding counts as pending here, because it runs inside this
        // binding's pass.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title binding the same owner for any lifecycle-aware observation it does.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can dirty
        // this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so an invalidation arriving after this point
        // sets them again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work inside this pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
