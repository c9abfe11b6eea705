/*
 * Fills in FraTaskCententBinding for a root LinearLayout that includes common_title_layout,
 * showing the task-review and recharge-reward blocks only while their Boolean properties hold
 * true. Setting either property sets bit 0x1 or 0x2, and a value change in the property observed
 * in slot 0 or 1 sets 0x4 or 0x8 through onFieldChange. Each path ends in a rebind request.
 * executeBindings clears the bits, observes the current two properties, applies both visibilities
 * and then runs the title binding. invalidateAll, hasPendingBindings and setLifecycleOwner forward
 * to that title binding.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FraTaskCententBindingImpl extends FraTaskCententBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 1 is the title include under the root, and the six views with ids fill indexes 2
        // to 7, making eight slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_layout"},
            new int[] {1},
            new int[] {com.briralia.handshop.R.layout.common_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutRechargeTaskReward, 2);
        sViewsWithIds.put(R.id.layoutRelease, 3);
        sViewsWithIds.put(R.id.layoutTaskReview, 4);
        sViewsWithIds.put(R.id.slidingTabLayout, 5);
        sViewsWithIds.put(R.id.statusView, 6);
        sViewsWithIds.put(R.id.vpContent, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FraTaskCententBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FraTaskCententBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for showHintLD and 1 for showRechargeLD.
        super(bindingComponent, root, 2
            , (CommonTitleLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.briralia.handshop.view.MSlidingTabLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as part of this one so it follows this binding's
        // rebinding.
        setContainedBinding(this.includeTitleLayout);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone stands for a full rebind and replaces any earlier bits.
                mDirtyFlags = 0x10L;
        }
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
        // Pending work in the title binding also counts as pending here.
        if (includeTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title layout gets the same owner, so its LiveData are observed under the same
        // lifecycle.
        includeTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The two ids are tested in turn, and any other id returns false. The cast checks only the
        // raw LiveDataProperty type.
        if (BR.showHintLD == variableId) {
            setShowHintLD((com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean>) variable);
        }
        else if (BR.showRechargeLD == variableId) {
            setShowRechargeLD((com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowHintLD(@Nullable com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> showHintLD) {
        this.mShowHintLD = showHintLD;
        synchronized(this) {
            // Bit 0x1 records that a new property object was set, which is tracked apart from
            // changes to its value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showHintLD);
        super.requestRebind();
    }
    public void setShowRechargeLD(@Nullable com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> showRechargeLD) {
        this.mShowRechargeLD = showRechargeLD;
        synchronized(this) {
            // Bit 0x2 records that a new recharge property object was set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showRechargeLD);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 (showHintLD's value) sets 0x4 and slot 1 (showRechargeLD's value) sets 0x8.
            // Returning true makes the framework schedule a rebind.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Bits are taken and zeroed under the lock, so a change that arrives during this pass
            // starts another one.
            mDirtyFlags = 0;
        }
        // Re-registering on each pass swaps the observer to a newly set property, or removes it
        // when the property is null.
        updateLiveDataRegistration(0, mShowHintLD);
        updateLiveDataRegistration(1, mShowRechargeLD);
        // Only Boolean.TRUE shows the block. A null property, a null value or false all give GONE;
        // for example, showHintLD holding false hides layoutTaskReview.
        this.layoutTaskReview.setVisibility(mShowHintLD != null && Boolean.TRUE.equals(mShowHintLD.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE);
        this.layoutRechargeTaskReward.setVisibility(mShowRechargeLD != null && Boolean.TRUE.equals(mShowRechargeLD.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE);
        // The title binding runs after both visibilities are applied.
        executeBindingsOn(includeTitleLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showHintLD
        flag 1 (0x2L): showRechargeLD
        flag 2 (0x10L): null
    flag mapping end*/
    //end
}
