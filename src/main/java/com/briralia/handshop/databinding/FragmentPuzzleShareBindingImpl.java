/*
 * Binds a layout's views to a view model and a nullable Boolean: it fills a poster image, sets
 * that image's aspect ratio and toggles the visibility of an edit icon. Setters and LiveData
 * change callbacks only set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Three LiveData values from the view model are observed through slots 0 to 2, and each
 * is re-registered when the view model or a full refresh is dirty. The edit icon shows the
 * completion value combined with the negated Boolean.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briralia.sswb.R;

public class FragmentPuzzleShareBindingImpl extends FragmentPuzzleShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the 8-element array filled by mapBindings;
        // slots 3 to 7 are found by id, while slot 0 is the root and slots 1 and 2 are the two
        // views written by executeBindings.
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(com.briralia.handshop.R.id.layoutAll, 4);
        sViewsWithIds.put(R.id.recyContent, 5);
        sViewsWithIds.put(R.id.imgQrCode, 6);
        sViewsWithIds.put(R.id.tvHint, 7);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentPuzzleShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPuzzleShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields and matches the three LiveData slots
        // handled in onFieldChange; each array index cast here must match the slot given in the id
        // table above.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Tags are cleared once mapBindings has collected these views into the array.
        this.imgContent.setTag(null);
        this.imgEdit.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the views reflect the initial, still-null variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing 0x20 replaces any partial bits. 0x20 lies inside
                // every mask tested in executeBindings (0x3f, 0x39, 0x32, 0x34), so the next pass
                // recomputes all views and re-registers all three LiveData observers.
                mDirtyFlags = 0x20L;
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
        // Ids 15 and 42 select the two declared variables, and a value of the wrong type throws
        // ClassCastException from the cast; any other id returns false to tell the caller the
        // variable is not part of this layout.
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

    @Override
    public void setIsSeckillProduct(@Nullable java.lang.Boolean IsSeckillProduct) {
        this.mIsSeckillProduct = IsSeckillProduct;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0x39, so changing this value recomputes just the edit
            // icon's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.briralia.handshop.vm.PuzzleShareVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is in all three masks, because a new view model means every LiveData must
            // be fetched again and its observer moved.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings.
        // Returning true tells the base class to schedule a rebind, and false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCompleteLiveData((com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmPosterImgFileLiveData((com.briralia.handshop.vm.liveData.LiveDataProperty<java.io.File>) object, fieldId);
            case 2 :
                return onChangeVmImgDimensLiveData((com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCompleteLiveData(com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> VmCompleteLiveData, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the value dirty; any other id returns false and causes no
            // rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmPosterImgFileLiveData(com.briralia.handshop.vm.liveData.LiveDataProperty<java.io.File> VmPosterImgFileLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmImgDimensLiveData(com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.String> VmImgDimensLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change arriving during this
            // pass sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSeckillProduct = mIsSeckillProduct;
        boolean vmCompleteLiveDataBoolean = false;
        com.briralia.handshop.vm.PuzzleShareVM vm = mVm;
        java.io.File vmPosterImgFileLiveDataGetValue = null;
        java.lang.String vmImgDimensLiveDataGetValue = null;
        boolean vmCompleteLiveDataBooleanIsSeckillProductInvBooleanFalseVmCompleteLiveDa = false;
        com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> vmCompleteLiveData = null;
        com.briralia.handshop.vm.liveData.LiveDataProperty<java.io.File> vmPosterImgFileLiveData = null;
        com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.String> vmImgDimensLiveData = null;

        // 0x3f covers every input flag; when none is set, the reads are skipped and the code below
        // runs with the default locals.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x39L) != 0) {
                if (vm != null) {
                    // read vm.completeLiveData
                    vmCompleteLiveData = vm.getCompleteLiveData();
                }
                // Registering under slot 0 makes later changes arrive as localFieldId 0 in
                // onFieldChange; passing null when vm is null drops any earlier observation.
                updateLiveDataRegistration(0, vmCompleteLiveData);
                // read vm.completeLiveData.getValue()
                vmCompleteLiveDataBoolean = ViewDataBinding.safeUnbox(vmCompleteLiveData != null ? vmCompleteLiveData.getValue() : null);
                // Bits 0x80 and 0x40 are set only on the local copy to record which way the
                // completion value went, and 0x80 decides whether the Boolean variable is read
                // below. safeUnbox maps a null LiveData or a null value to false.
                if(vmCompleteLiveDataBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (vm != null) {
                    // read vm.posterImgFileLiveData
                    vmPosterImgFileLiveData = vm.getPosterImgFileLiveData();
                }
                // Slot 1 is refreshed only when the view model, a full refresh or the poster value
                // itself is dirty.
                updateLiveDataRegistration(1, vmPosterImgFileLiveData);
                // read vm.posterImgFileLiveData.getValue()
                vmPosterImgFileLiveDataGetValue = vmPosterImgFileLiveData != null ? vmPosterImgFileLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (vm != null) {
                    // read vm.imgDimensLiveData
                    vmImgDimensLiveData = vm.getImgDimensLiveData();
                }
                updateLiveDataRegistration(2, vmImgDimensLiveData);
                // read vm.imgDimensLiveData.getValue()
                vmImgDimensLiveDataGetValue = vmImgDimensLiveData != null ? vmImgDimensLiveData.getValue() : null;
            }
        }

        // Example: with completion true and isSeckillProduct null, safeUnbox(null) is false, so
        // the result becomes true; with isSeckillProduct true it becomes false.
        if ((dirtyFlags & 0x80L) != 0) {
            // read !isSeckillProduct, only needed while vm.completeLiveData is true
            vmCompleteLiveDataBooleanIsSeckillProductInvBooleanFalseVmCompleteLiveDa = !ViewDataBinding.safeUnbox(isSeckillProduct);
        }
        // vm.completeLiveData.getValue() && !isSeckillProduct
        if ((dirtyFlags & 0x39L) == 0 || !vmCompleteLiveDataBoolean) {
            // Forces false when the completion value is false or was not evaluated in this pass;
            // in the latter case the visibility update below is skipped anyway.
            vmCompleteLiveDataBooleanIsSeckillProductInvBooleanFalseVmCompleteLiveDa = false;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Runs when the poster LiveData changed or was re-registered; a null vm or value
            // passes a null file.
            com.briralia.handshop.ext.ImageViewExtKt.glideImgFile(this.imgContent, vmPosterImgFileLiveDataGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The dimension string is null when vm or its value is null and is passed through as
            // is.
            com.briralia.handshop.ext.ViewExtKt.constraintDimensionRatio(this.imgContent, vmImgDimensLiveDataGetValue);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            this.imgEdit.setVisibility(com.briralia.handshop.ext.ViewExtKt.convertBooleanToInt(vmCompleteLiveDataBooleanIsSeckillProductInvBooleanFalseVmCompleteLiveDa));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.completeLiveData
        flag 1 (0x2L): vm.posterImgFileLiveData
        flag 2 (0x4L): vm.imgDimensLiveData
        flag 3 (0x8L): isSeckillProduct
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
        flag 6 (0x40L): vm.completeLiveData.getValue() is false
        flag 7 (0x80L): vm.completeLiveData.getValue() is true
    flag mapping end*/
}
