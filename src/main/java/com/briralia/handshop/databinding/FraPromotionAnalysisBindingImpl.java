/*
 * Implements the promotion analysis binding. A static table assigns each view id to a slot,
 * mapBindings fills a thirty-slot array from the inflated tree, and the private constructor hands
 * the slots to the superclass. The included title layout sits in slot 1 and is observed as field
 * 0, so invalidation, pending checks, the lifecycle owner and binding passes are forwarded to it.
 * Two dirty bits are kept: bit 0 for changes the title binding reports, bit 1 for a full
 * invalidation.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briralia.handshop.R;

public class FraPromotionAnalysisBindingImpl extends FraPromotionAnalysisBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirty slots cover the root at 0, the included title at 1 and views 2 to 29 from the id
        // table; setIncludes records that the root holds common_title_layout, bound into slot 1
        // from R.layout.common_title_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_layout"},
            new int[] {1},
            new int[] {R.layout.common_title_layout});
        // Slot numbers here must match the indices read in the private constructor; for example
        // fpa_tv_sales_volume maps to 13, and bindings[13] is cast to AutoZoomTextView there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fpa_refresh_layout_top, 2);
        sViewsWithIds.put(R.id.fs_app_bar, 3);
        sViewsWithIds.put(R.id.fpa_ll_staff_num, 4);
        sViewsWithIds.put(R.id.fpa_tv_staff_num, 5);
        sViewsWithIds.put(R.id.fpa_fazhan_shop, 6);
        sViewsWithIds.put(R.id.fpa_tv_buyer, 7);
        sViewsWithIds.put(R.id.fpa_tv_promotion_times, 8);
        sViewsWithIds.put(R.id.fpa_tv_promotion_visitors, 9);
        sViewsWithIds.put(R.id.fpa_tv_new_visitors, 10);
        sViewsWithIds.put(R.id.fpa_tv_live_visitors, 11);
        sViewsWithIds.put(R.id.fpa_tv_promotion_order, 12);
        sViewsWithIds.put(R.id.fpa_tv_sales_volume, 13);
        sViewsWithIds.put(R.id.fpa_ll_performance_statistics, 14);
        sViewsWithIds.put(R.id.fpa_invite_distributors, 15);
        sViewsWithIds.put(R.id.fpa_tv_task_motivation, 16);
        sViewsWithIds.put(R.id.fpa_tv_material, 17);
        sViewsWithIds.put(R.id.fpa_tv_online_push, 18);
        sViewsWithIds.put(R.id.fpa_tv_case_studies, 19);
        sViewsWithIds.put(R.id.fpa_tv_inactive_today, 20);
        sViewsWithIds.put(R.id.fpa_tv_inactive_week, 21);
        sViewsWithIds.put(R.id.fpa_tv_inactive_month, 22);
        sViewsWithIds.put(R.id.fpa_ll_filter, 23);
        sViewsWithIds.put(R.id.fpa_tv_ranking_type, 24);
        sViewsWithIds.put(R.id.fpa_tv_ranking_time, 25);
        sViewsWithIds.put(R.id.fpa_line, 26);
        sViewsWithIds.put(R.id.fpa_rv_filter, 27);
        sViewsWithIds.put(R.id.fpa_refresh_layout_bottom, 28);
        sViewsWithIds.put(R.id.fpa_rv_staff, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FraPromotionAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FraPromotionAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, reserving field 0 for the title layout; arguments follow
        // the superclass parameter order, not slot order, so fpaFazhanShop comes from slot 6.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[26]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[28]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (com.briralia.handshop.view.AutoZoomTextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.briralia.handshop.databinding.CommonTitleLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title binding as local field 0 so that its changes reach onFieldChange;
        // this must come after super has assigned titleLayout.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 alone, replacing any earlier bits, and invalidates the title binding
                // too, so both rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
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
        // The own flags may be clear while the title binding still has work, so both are checked.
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
        // Forwards the owner so the included layout uses the same lifecycle owner as this binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the title layout registered in the constructor; any other id reports
                // no change.
                return onChangeTitleLayout((com.briralia.handshop.databinding.CommonTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.briralia.handshop.databinding.CommonTitleLayoutBinding TitleLayout, int fieldId) {
        // Only fieldId 0 sets bit 0 and reports a change; any other field id returns false and
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so a change the title
            // reports during its pass sets bit 0 again rather than being lost.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work immediately, as part of this pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
