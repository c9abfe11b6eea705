/*
 * Concrete binding for fragment_select_page_link that has no variables of its own and keeps the
 * included title binding in step with itself. The constructor maps four slots, registers the title
 * binding as a contained binding and marks itself dirty. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to includeTitleLayout, so the child is
 * refreshed, observed and flushed together with this binding.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FragmentSelectPageLinkBindingImpl extends FragmentSelectPageLinkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, hosts one include, common_title_layout, bound into slot 1. tabTop and
        // vpContent are found by id into slots 2 and 3, which gives mapBindings its count of four.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_layout"},
            new int[] {1},
            new int[] {com.briralia.handshop.R.layout.common_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabTop, 2);
        sViewsWithIds.put(R.id.vpContent, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentSelectPageLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSelectPageLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CommonTitleLayoutBinding) bindings[1]
            , (com.briralia.handshop.view.MSlidingTabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the child to this binding, so the child's rebind requests run through this one
        // instead of being scheduled on their own.
        setContainedBinding(this.includeTitleLayout);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well makes a full refresh reach the title bar's bindings.
        includeTitleLayout.invalidateAll();
         requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with unflushed changes counts as pending even when this binding's own flags are
        // clear.
        if (includeTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the title binding observe LiveData, which needs a lifecycle
        // owner.
        includeTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flushes the child's pending bindings on every pass, after this binding's own flags have
        // been cleared.
        executeBindingsOn(includeTitleLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
