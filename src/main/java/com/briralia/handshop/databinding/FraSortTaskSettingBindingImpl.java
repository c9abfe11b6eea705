/*
 * Binds a layout whose root LinearLayout holds a RecyclerView and a hint TextView to a
 * CreateSortTaskVM. Setting the vm, or a change in the vm's target-hint LiveData, sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, observes
 * the hint LiveData in slot 0 and copies its value into the TextView, hiding the view when the
 * hint is empty. The constructor ends with invalidateAll, so a first pass runs even if no vm is
 * ever set.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FraSortTaskSettingBindingImpl extends FraSortTaskSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 1 of the bindings array is the view with id recyContent. Index 0 is the root and
        // index 2 is the TextView, which mapBindings finds by its binding tag. That gives the
        // count of 3 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyContent, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FraSortTaskSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FraSortTaskSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 is the hint LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag that was used to locate this view leaves app code a null tag.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone marks every binding as stale.
                // hasPendingBindings stays true until executeBindings clears it.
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
        // Only BR.vm is accepted. Any other id returns false so the caller knows the variable does
        // not belong here, and a non-null value of another type fails the cast.
        if (BR.vm == variableId) {
            setVm((com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 holds the target-hint LiveData. Returning true tells the framework to
            // schedule a rebind.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits under the lock means a change that lands during this
            // pass sets them again and gets its own pass.
            mDirtyFlags = 0;
        }
        // Re-registering on each pass moves the observer to the current vm's LiveData, or drops it
        // when vm is null.
        updateLiveDataRegistration(0, mVm != null ? mVm.getTargetHintLD() : null);
        java.lang.String hint = mVm != null ? mVm.getTargetHintLD().getValue() : null;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, hint);
        // A null or empty hint hides the view. With vm null the hint is null, so the TextView is
        // cleared and set to GONE; a hint of "Sort by price" is shown as VISIBLE.
        this.mboundView2.setVisibility(android.text.TextUtils.isEmpty(hint) ? android.view.View.GONE : android.view.View.VISIBLE);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.targetHintLD
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
