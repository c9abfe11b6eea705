/*
 * Finds the workbench layout's views and hands them to FragmentWorkbenchBinding, with no model
 * data to bind. The constructor maps 19 slots, passes 18 of them to the superclass and keeps the
 * root, then calls invalidateAll. executeBindings evaluates no expressions and only clears the
 * dirty flag, so the only state shared between calls is that one flag.
 */
package com.briralia.handshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briralia.handshop.R;

public class FragmentWorkbenchBindingImpl extends FragmentWorkbenchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and has no entry here. Slots 1 to 18 are found by these IDs, which
        // come from the imported com.briralia.handshop.R and the fully named com.briralia.sswb.R.
        sViewsWithIds.put(R.id.parentLayout, 1);
        sViewsWithIds.put(com.briralia.sswb.R.id.titleBar, 2);
        sViewsWithIds.put(com.briralia.sswb.R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.classicsHeader, 4);
        sViewsWithIds.put(com.briralia.sswb.R.id.viewContent, 5);
        sViewsWithIds.put(R.id.imgUserHead, 6);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvName, 7);
        sViewsWithIds.put(R.id.tvTaskProgressAndCommission, 8);
        sViewsWithIds.put(R.id.btnNewestMsg, 9);
        sViewsWithIds.put(R.id.btnMsgCount, 10);
        sViewsWithIds.put(R.id.btnRecentlyActivity, 11);
        sViewsWithIds.put(R.id.btnRecentlyActivityMsgCount, 12);
        sViewsWithIds.put(R.id.btnTeamTX, 13);
        sViewsWithIds.put(R.id.btnCollection, 14);
        sViewsWithIds.put(com.briralia.sswb.R.id.recyclerView, 15);
        sViewsWithIds.put(R.id.rankingOverView, 16);
        sViewsWithIds.put(R.id.fragment_parent, 17);
        sViewsWithIds.put(R.id.fragment_content, 18);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentWorkbenchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus the 18 IDs mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentWorkbenchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order; e.g. btnCollection comes
        // first but is taken from slot 14.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (com.briralia.handshop.view.CustomBgButton) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[11]
            , (com.briralia.handshop.view.CustomBgButton) bindings[12]
            , (android.widget.Button) bindings[13]
            , (com.briralia.handshop.view.refreshheader.MaterialHeader) bindings[4]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (com.briralia.handshop.view.home.StaffRankingOverViewV2) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.briralia.handshop.view.TitleBar) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules a pass, which does nothing but clear that flag again.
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
        // No observable fields are registered, so nothing here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the pass's only work, and it makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
