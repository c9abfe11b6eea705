/*
 * Concrete binding for the home screen layout. It has no variables or expressions of its own; its
 * only binding work is forwarding to the included common title binding. mapBindings fills 21
 * slots, and the private constructor passes them to the base class in that class's parameter
 * order. Invalidation, pending checks, lifecycle owner and execution each pass through to
 * titleLayout, so the title's bindings run whenever this binding's do.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class FragmentHomeV1BindingImpl extends FragmentHomeV1Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 21 slots; slot 1 (parentView) holds the include, whose binding lands in slot
        // 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"common_title_layout"},
            new int[] {2},
            new int[] {R.layout.common_title_layout});
        // Slots 0 to 2 are not listed: the root, parentView and the included title are found by
        // tag or through the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.briralia.sswb.R.id.statusBar, 3);
        sViewsWithIds.put(com.briralia.sswb.R.id.topTitleLayout, 4);
        sViewsWithIds.put(com.briralia.sswb.R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.classicsHeader, 6);
        sViewsWithIds.put(com.briralia.sswb.R.id.contentView, 7);
        sViewsWithIds.put(com.briralia.sswb.R.id.appbarLayout, 8);
        sViewsWithIds.put(com.briralia.sswb.R.id.layoutContainer, 9);
        sViewsWithIds.put(com.briralia.sswb.R.id.btnExchange, 10);
        sViewsWithIds.put(com.briralia.sswb.R.id.nestedScrollView, 11);
        sViewsWithIds.put(com.briralia.sswb.R.id.viewContent, 12);
        sViewsWithIds.put(R.id.nsTabContent, 13);
        sViewsWithIds.put(com.briralia.sswb.R.id.layoutTabContent, 14);
        sViewsWithIds.put(R.id.layoutLiveFloatView, 15);
        sViewsWithIds.put(com.briralia.sswb.R.id.imgLive, 16);
        sViewsWithIds.put(R.id.imgLiveGif, 17);
        sViewsWithIds.put(com.briralia.sswb.R.id.ibClose, 18);
        sViewsWithIds.put(com.briralia.sswb.R.id.layoutBottomFloatViewContainer, 19);
        sViewsWithIds.put(com.briralia.sswb.R.id.layoutBottomViewContainer, 20);
    }

    public FragmentHomeV1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentHomeV1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed local field, slot 0, used for titleLayout. The arguments follow
        // the base constructor's order, not slot order; for example, appbarLayout comes first but
        // is taken from slot 8.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.Button) bindings[10]
            , (com.briralia.handshop.view.refreshheader.MaterialHeader) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (com.briralia.handshop.databinding.CommonTitleLayoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.parentLayout.setTag(null);
        this.parentView.setTag(null);
        // Ties the title binding to this one so that it runs as part of this binding's pass.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 means a full rebind, and this assignment replaces any earlier bits.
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
        // A title with pending work keeps this binding pending too.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same lifecycle owner as this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.briralia.handshop.databinding.CommonTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.briralia.handshop.databinding.CommonTitleLayoutBinding TitleLayout, int fieldId) {
        // Only fieldId 0 sets flag 0 and reports the change as handled; any other id reports it as
        // not handled.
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
            // The flags are cleared without being read, since no view in this class is set from
            // them.
            mDirtyFlags = 0;
        }
        // Running the child here is what makes a rebind of this binding refresh the title as well.
        executeBindingsOn(titleLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
