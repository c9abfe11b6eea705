/*
 * Concrete binding for fra_file_info, built from an 11-slot array that mapBindings fills: slot 0
 * is the root LinearLayout, slot 1 the included title binding, and slots 2 to 10 the views found
 * by id. The parent constructor takes its views in a different order from these slots, so the
 * private constructor reorders them while casting. A single dirty flag under the object's lock is
 * set by invalidateAll, reported by hasPendingBindings and cleared by executeBindings, which then
 * applies the title binding's pending work.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class FraFileInfoBindingImpl extends FraFileInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots. The include takes slot 1, ahead of the id-mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"common_title_layout"}, new int[] {1}, new int[] {R.layout.common_title_layout});
        // Slot order follows the layout: ffi_tv_name is 2 and btnContactMerchant is 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ffi_tv_name, 2);
        sViewsWithIds.put(R.id.ffi_wv_content, 3);
        sViewsWithIds.put(R.id.llOrgInfo, 4);
        sViewsWithIds.put(R.id.ivHeadIcon, 5);
        sViewsWithIds.put(R.id.tvOrgName, 6);
        sViewsWithIds.put(R.id.ffi_btn_download, 7);
        sViewsWithIds.put(R.id.tvDownload, 8);
        sViewsWithIds.put(R.id.btnSync, 9);
        sViewsWithIds.put(R.id.btnContactMerchant, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FraFileInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FraFileInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen by index, not by position. For example, bindings[10] becomes
        // btnContactMerchant, the first argument, and bindings[1] becomes the title binding, the
        // eighth. If an index here disagrees with sViewsWithIds, the wrong view is bound or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (com.briralia.handshop.view.CustomBgButton) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.webkit.WebView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.briralia.handshop.databinding.CommonTitleLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Links the title binding so its rebinds run through this one.
        setContainedBinding(this.titleLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags root with this binding so bind(root) can return it later.
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        titleLayout.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title's pending work counts as pending here as well.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as set and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title layout shares this lifecycle owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flag is cleared under the lock, so a later invalidateAll still leaves a pass
            // pending.
            mDirtyFlags = 0;
        }
        // Applies the title binding's pending bindings in this pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
