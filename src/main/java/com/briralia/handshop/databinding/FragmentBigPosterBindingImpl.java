/*
 * Concrete binding that sets the visibility of imgEdit from a single boolean. That boolean is true
 * only when the PuzzleShareVM's completeLiveData holds true and the isSeckillProduct variable is
 * not true. setVm and setIsSeckillProduct store their value, set a dirty bit and request a rebind.
 * A change in the observed LiveData sets bit 0x1 through onFieldChange. Whenever any of the low
 * four bits is set, executeBindings reads vm again, moves the LiveData observer to the current vm
 * and recomputes the visibility from scratch.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBigPosterBindingImpl extends FragmentBigPosterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 hold the two RecyclerViews, found by id. Slot 1 (imgEdit) is found by its
        // binding tag, and slot 0 is the root.
        sViewsWithIds.put(com.briralia.sswb.R.id.recyImg, 2);
        sViewsWithIds.put(com.briralia.sswb.R.id.recyContent, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBigPosterBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBigPosterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observer slot, id 0, for completeLiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the binding tag that mapBindings used to find imgEdit.
        this.imgEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 is a bit that no setter uses. It falls inside the 0xf mask checked in executeBindings,
     * so the whole visibility is recomputed without marking vm or isSeckillProduct as changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Id 15 goes to setIsSeckillProduct and id 42 goes to setVm. A value of the wrong type throws
     * a ClassCastException. Any other id returns false, so the caller knows nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setIsSeckillProduct((java.lang.Boolean) variable);
        }
        else if (42 == variableId) {
            setVm((com.briralia.handshop.vm.PuzzleShareVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value even when it has not changed. A null value counts as false once safeUnbox
     * runs in executeBindings. notifyPropertyChanged(15) informs registered callbacks, then
     * requestRebind schedules a pass.
     */
    @Override
    public void setIsSeckillProduct(@Nullable java.lang.Boolean IsSeckillProduct) {
        this.mIsSeckillProduct = IsSeckillProduct;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Replacing vm sets bit 0x4. The next pass moves the LiveData observer from the old vm's
     * completeLiveData to the new one's.
     */
    @Override
    public void setVm(@Nullable com.briralia.handshop.vm.PuzzleShareVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed field; it is registered by updateLiveDataRegistration(0, ...) in
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmCompleteLiveData((com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole value changed. Setting 0x1 and returning true makes the base class
     * schedule a rebind. Any other fieldId returns false and is ignored.
     */
    private boolean onChangeVmCompleteLiveData(com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> VmCompleteLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: with vm null there is no LiveData, the value is null, safeUnbox gives false, bit
     * 0x10 is chosen and convertBooleanToInt gets false. With completeLiveData holding true and
     * isSeckillProduct null, notIsSeckillProduct becomes true and convertBooleanToInt gets true.
     * With isSeckillProduct TRUE it gets false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSeckillProduct = mIsSeckillProduct;
        int vmCompleteLiveDataGetValueJavaLangBooleanShow = 0;
        boolean vm_completeLiveData_getValue = false;
        boolean notIsSeckillProduct = false;
        com.briralia.handshop.vm.PuzzleShareVM vm = mVm;
        java.lang.Boolean vmCompleteLiveDataGetValue = null;
        com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> vmCompleteLiveData = null;

        if ((dirtyFlags & 0xfL) != 0) {

                if (vm != null) {
                    // read vm.completeLiveData
                    vmCompleteLiveData = vm.getCompleteLiveData();
                }
                // Called even when vmCompleteLiveData is null. That drops the observer on the
                // previous LiveData, so a replaced vm stops triggering rebinds.
                updateLiveDataRegistration(0, vmCompleteLiveData);

                if (vmCompleteLiveData != null) {
                    // read vm.completeLiveData.getValue()
                    vmCompleteLiveDataGetValue = vmCompleteLiveData.getValue();
                }

                // read safeUnbox(vm.completeLiveData.getValue())
                vm_completeLiveData_getValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCompleteLiveDataGetValue);
            if((dirtyFlags & 0xfL) != 0) {
                if(vm_completeLiveData_getValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Bit 0x20 is set only within this pass, so isSeckillProduct is read only when
        // completeLiveData is true. Otherwise notIsSeckillProduct stays false, and the ternary
        // below would ignore it anyway.
        if ((dirtyFlags & 0x20L) != 0) {

                // read !safeUnbox(isSeckillProduct)
                notIsSeckillProduct = !androidx.databinding.ViewDataBinding.safeUnbox(isSeckillProduct);
        }

        if ((dirtyFlags & 0xfL) != 0) {

                // read safeUnbox(vm.completeLiveData.getValue()) ? !safeUnbox(isSeckillProduct) : false, as a visibility
                vmCompleteLiveDataGetValueJavaLangBooleanShow = com.briralia.handshop.ext.ViewExtKt.convertBooleanToInt(vm_completeLiveData_getValue ? notIsSeckillProduct : false);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Applied on every pass that gets this far, since all four input bits share the 0xf
            // mask.
            this.imgEdit.setVisibility(vmCompleteLiveDataGetValueJavaLangBooleanShow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.completeLiveData
        flag 1 (0x2L): isSeckillProduct
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(vm.completeLiveData.getValue()) is false
        flag 5 (0x20L): safeUnbox(vm.completeLiveData.getValue()) is true
    flag mapping end*/
}
