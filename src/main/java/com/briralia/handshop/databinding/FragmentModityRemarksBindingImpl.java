/*
 * Builds the fragment_modity_remarks binding by collecting the root LinearLayout and seven
 * id-tagged views into one array. The seven views are passed to the parent constructor. setVm
 * stores the model, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings only takes and clears the bits, so no view is written from the model here, and
 * no observable fields are tracked.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FragmentModityRemarksBindingImpl extends FragmentModityRemarksBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 stays for the root, which
        // leaves slots 1 to 7 for these views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_right_txt, 1);
        sViewsWithIds.put(R.id.etContent, 2);
        sViewsWithIds.put(R.id.groupLevel, 3);
        sViewsWithIds.put(R.id.rbLevel1, 4);
        sViewsWithIds.put(R.id.rbLevel2, 5);
        sViewsWithIds.put(R.id.rbLevel3, 6);
        sViewsWithIds.put(R.id.txt_title, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentModityRemarksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentModityRemarksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed. bindings[1] through bindings[7] line up
        // with the id map order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[7]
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
                // 0x2 is the invalidate-all bit in the flag mapping; 0x1 belongs to the model.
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
        // Any other variable id returns false without changing the binding.
        if (BR.vm == variableId) {
            setVm((com.briralia.handshop.vm.ModifyRemarksVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.briralia.handshop.vm.ModifyRemarksVM vm) {
        this.mVm = vm;
        synchronized(this) {
            // Bit 0x1 records the model change. The next executeBindings clears it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the vm property on this binding before the rebind is requested.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are no local field slots, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Only the snapshot and reset happen. The copied flags are not read further.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
