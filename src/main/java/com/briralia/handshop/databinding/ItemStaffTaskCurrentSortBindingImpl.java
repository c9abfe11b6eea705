/*
 * Binds a current-sort row. The constructor looks up the name and progress views, and setData
 * stores the target and raises its bit. executeBindings then writes the display name and a
 * completed-over-quota text. This pass also runs when the target is null, and in that case it
 * clears both texts instead of skipping them. The dirty bits are shared under this object's lock.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ItemStaffTaskCurrentSortBindingImpl extends ItemStaffTaskCurrentSortBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvName and tvProgress take slots 1 and 2 after the root at slot 0, so mapBindings is
        // asked for 3 slots.
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvProgress, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemStaffTaskCurrentSortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemStaffTaskCurrentSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag, one above the single data bit 0x1.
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
        // Only BR.data is accepted. Any other id returns false.
        if (BR.data == variableId) {
            setData((com.briralia.handshop.task.task_target.model.TaskTarget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.briralia.handshop.task.task_target.model.TaskTarget data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
        // Reads and zeroes the flags under the lock. The copied value decides below whether any
        // view is rebound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.task.task_target.model.TaskTarget data = mData;
        // The mask 0x3 covers the data bit and the full-rebind bit, so binding runs after setData
        // or invalidateAll. The constructor's invalidateAll makes the first pass run.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.CharSequence name = null;
            java.lang.CharSequence progress = null;
            // With a null target both values stay null, so the two TextViews are cleared rather
            // than left as before.
            if (data != null) {
                name = data.displayName();
                // Missing parts fall back to "0" and 0. A completeNumShow of 12 with a quota of 30
                // gives "12/30", and a target with neither gives "0/0".
                progress = (data.getCompleteNumShow() == null ? "0" : data.getCompleteNumShow()) + "/" + (data.getQuotaTarget() == null ? 0L : data.getQuotaTarget());
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgress, progress);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
