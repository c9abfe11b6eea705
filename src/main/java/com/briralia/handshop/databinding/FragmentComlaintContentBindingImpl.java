/*
 * Keeps a remarks editor and its "length/limit" counter in step with a ModifyRemarksVM. setVm, or
 * a change in the vm's remarksContent live data, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then reads the current text and limit and writes both views. The flags are set
 * and cleared under the object's lock, so a change that arrives between marking and binding is not
 * lost.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class FragmentComlaintContentBindingImpl extends FragmentComlaintContentBinding  {

    /**
     * No other layouts are included here, so there is no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 3 and 4 are found by id; slots 0 to 2 (root, editor, counter) are the views
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvGoodsImg, 3);
        sViewsWithIds.put(com.briralia.sswb.R.id.btnSubmit, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentComlaintContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a five-slot array; the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentComlaintContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, matching the single slot used for
        // remarksContent.
        super(bindingComponent, root, 1
            , (com.briralia.handshop.view.CustomBgButton) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (com.briralia.handshop.view.GoodsTopImagesHorizontalView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.etContent.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRemarksLen.setTag(null);
        setRootTag(root);
        // Marks everything dirty for the first pass; with no vm set yet, the counter reads "0/0"
        // because the limit defaults to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because the full-rebind flag makes every
                // narrower bit redundant.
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
        // 42 is the only variable id handled here, the same id setVm notifies; any other id
        // returns false.
        if (42 == variableId) {
            setVm((com.briralia.handshop.vm.ModifyRemarksVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.briralia.handshop.vm.ModifyRemarksVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 1 means the vm itself changed, so both the text and the length limit must be
            // read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; an unknown slot returns false, so no rebind
                // is asked for.
                return onChangeVmRemarksContent((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRemarksContent(com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> VmRemarksContent, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.vm.ModifyRemarksVM vm = mVm;
        java.lang.String vmRemarksContentGetValue = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> vmRemarksContent = null;
        int vmCONTENT_LENGTH_MAX = 0;
        boolean vmRemarksContentIs = false;
        java.lang.String remarksLen = null;
        java.lang.String vmRemarksContentInteger1 = null;

        // 0x7 covers all three flags, so any change reads the text and the limit again together.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.remarksContent
                    vmRemarksContent = vm.getRemarksContent();
                    // read vm.cONTENT_LENGTH_MAX
                    vmCONTENT_LENGTH_MAX = vm.getCONTENT_LENGTH_MAX();
                }
                // Registers slot 0 against the current live data on every pass, so a replaced vm
                // or live data is followed; with no vm, null is registered.
                updateLiveDataRegistration(0, vmRemarksContent);


                if (vmRemarksContent != null) {
                    // read vm.remarksContent.getValue()
                    vmRemarksContentGetValue = vmRemarksContent.getValue();
                }


                // read vm.remarksContent.getValue() == null
                vmRemarksContentIs = (vmRemarksContentGetValue) == (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmRemarksContentIs) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // the length counter treats a missing value as empty text
                java.lang.String remarksContentOrEmpty = vmRemarksContentGetValue;
                if (vmRemarksContentIs) {
                    remarksContentOrEmpty = "";
                }
                // read (vm.remarksContent.getValue() != null ? vm.remarksContent.getValue().length() : 0) + ("/")
                vmRemarksContentInteger1 = ((remarksContentOrEmpty != null ? remarksContentOrEmpty.length() : 0)) + ("/");


                // read (vm.remarksContent.getValue() != null ? vm.remarksContent.getValue().length() : 0) + ("/") + (vm.cONTENT_LENGTH_MAX)
                remarksLen = (vmRemarksContentInteger1) + (vmCONTENT_LENGTH_MAX);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The editor gets the raw value, which may be null; only the counter uses the
            // empty-string substitute.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, vmRemarksContentGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemarksLen, remarksLen);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.remarksContent
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): (vm.remarksContent.getValue() == null) ? "" : vm.remarksContent.getValue() == false
        flag 4 (0x10L): (vm.remarksContent.getValue() == null) ? "" : vm.remarksContent.getValue() == true
    flag mapping end*/
}
