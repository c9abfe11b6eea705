/*
 * Drives the current-task panel from two inputs. setData and setIsStaff store a value, OR a bit
 * into mDirtyFlags (0x1 for data, 0x2 for isStaff), notify property listeners and request a
 * rebind, while invalidateAll sets 0x4. executeBindings takes and clears the flags under the lock.
 * If data or a full refresh is flagged and mData is non-null, it reconfigures the title, the
 * complete button and four sort items through ContentTaskListVMKt helpers. If isStaff or a full
 * refresh is flagged, it sets which of the button and the sort row is visible.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class LayoutTaskCurrentBindingImpl extends LayoutTaskCurrentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 must match the casts in the private constructor, in the same order.
        sViewsWithIds.put(R.id.imgClose, 1);
        sViewsWithIds.put(R.id.layoutSort, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.btnComplete, 4);
        sViewsWithIds.put(R.id.layoutTaskSort, 5);
        sViewsWithIds.put(R.id.tvSort1, 6);
        sViewsWithIds.put(R.id.tvSort2, 7);
        sViewsWithIds.put(R.id.tvSort3, 8);
        sViewsWithIds.put(R.id.tvSort4, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutTaskCurrentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root ConstraintLayout plus the nine ids in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutTaskCurrentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.briralia.handshop.view.MFlow) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.briralia.handshop.view.CustomBgButton) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both masks in executeBindings (0x5 and 0x6) include 0x4, so the first pass after
                // construction runs both blocks.
                mDirtyFlags = 0x4L;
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
        // Any id other than BR.data or BR.isStaff returns false and changes nothing; a value of
        // the wrong type makes the cast throw.
        if (BR.data == variableId) {
            setData((com.briralia.handshop.modle.TaskCenterContentModel) variable);
        }
        else if (BR.isStaff == variableId) {
            setIsStaff((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.briralia.handshop.modle.TaskCenterContentModel data) {
        // The bit is ORed in rather than assigned, so a pending isStaff change (0x2) is kept when
        // data changes too.
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that BR.data changed, before the rebind is
        // requested.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setIsStaff(@Nullable java.lang.Boolean isStaff) {
        this.mIsStaff = isStaff;
        synchronized(this) {
            // Setting both variables before a rebind leaves the flags at 0x3, so one
            // executeBindings call handles both.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isStaff);
        super.requestRebind();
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
        // Example: after only setData the flags are 0x1, and 0x1 & 0x5 = 0x1, so the block runs;
        // after only setIsStaff the flags are 0x2, and 0x2 & 0x5 = 0, so it is skipped. With mData
        // null the views keep their previous content.
        if ((dirtyFlags & 0x5L) != 0 && mData != null) {
            com.briralia.handshop.vm.ContentTaskListVMKt.configTopDes(this.tvTitle, 0, mData);
            com.briralia.handshop.vm.ContentTaskListVMKt.configTaskComplete(this.btnComplete, mData);
            // The four sort views get positions 1 to 4 and the title gets 0, all from the same
            // mData.
            com.briralia.handshop.vm.ContentTaskListVMKt.configSortItem(this.tvSort1, 1, mData);
            com.briralia.handshop.vm.ContentTaskListVMKt.configSortItem(this.tvSort2, 2, mData);
            com.briralia.handshop.vm.ContentTaskListVMKt.configSortItem(this.tvSort3, 3, mData);
            com.briralia.handshop.vm.ContentTaskListVMKt.configSortItem(this.tvSort4, 4, mData);
        }
        // the staff sees whether it has completed the task, the boss how many have
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns null into false, so before isStaff is set the sort row is shown and
            // the button is hidden.
            boolean isStaff = androidx.databinding.ViewDataBinding.safeUnbox(mIsStaff);
            // Example: after setIsStaff(true) the flags are 0x2, and 0x2 & 0x6 = 0x2, so
            // btnComplete becomes VISIBLE and layoutTaskSort becomes GONE.
            this.btnComplete.setVisibility(isStaff ? android.view.View.VISIBLE : android.view.View.GONE);
            this.layoutTaskSort.setVisibility(isStaff ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): isStaff
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
