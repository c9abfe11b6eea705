/*
 * Binds a share screen to a PuzzleShareVM. The vm's poster file live data drives the image loaded
 * into imgContent, and its dimension-string live data drives that image's constraint ratio. Each
 * live data has its own observed slot and dirty bit, so a change to one reruns only its own view
 * update. Setting the vm or invalidating reruns both updates. An included item_poster_share
 * binding is owned as a child: invalidation, pending checks, lifecycle owner and execution are all
 * passed down to it.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class FragmentHelpGoodShareBindingImpl extends FragmentHelpGoodShareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots in all; slot 1 (layoutTop) holds the include, whose binding lands
        // in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"item_poster_share"},
            new int[] {4},
            new int[] {R.layout.item_poster_share});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.briralia.sswb.R.id.layoutBot, 3);
        sViewsWithIds.put(R.id.layoutScroll, 5);
        sViewsWithIds.put(R.id.flowBot, 6);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvCancel, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.briralia.handshop.databinding.ItemPosterShareBinding itemPosterShare;

    public FragmentHelpGoodShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot layout: 0 is the root, 1 is layoutTop, 2 is imgContent, and slots 3 to 7 come from
        // the id map and the include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHelpGoodShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: slot 0 for the poster file and slot 1 for the
        // dimensions.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.helper.widget.Flow) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ScrollView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.imgContent.setTag(null);
        this.layoutTop.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemPosterShare = (com.briralia.handshop.databinding.ItemPosterShareBinding) bindings[4];
        // Registers the included binding as a child, so it is tied to this binding's rebind
        // passes.
        setContainedBinding(this.itemPosterShare);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated as well, so its views are refreshed on a full reset too.
        itemPosterShare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work for this binding.
        if (itemPosterShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (42 == variableId) {
            setVm((com.briralia.handshop.vm.PuzzleShareVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.briralia.handshop.vm.PuzzleShareVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 2 marks a new vm; it lies in both the 0xd and 0xe masks, so both live data are
            // read again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same lifecycle owner as this one.
        itemPosterShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to the poster file and slot 1 to the dimension string; each handler sets
        // only its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPosterImgFileLiveData((com.briralia.handshop.vm.liveData.LiveDataProperty<java.io.File>) object, fieldId);
            case 1 :
                return onChangeVmImgDimensLiveData((com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPosterImgFileLiveData(com.briralia.handshop.vm.liveData.LiveDataProperty<java.io.File> VmPosterImgFileLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmImgDimensLiveData(com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.String> VmImgDimensLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        java.lang.String vmImgDimensLiveDataGetValue = null;
        java.io.File vmPosterImgFileLiveDataGetValue = null;
        com.briralia.handshop.vm.PuzzleShareVM vm = mVm;
        com.briralia.handshop.vm.liveData.LiveDataProperty<java.io.File> vmPosterImgFileLiveData = null;
        com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.String> vmImgDimensLiveData = null;

        // 0xF means any flag at all; the inner masks then split the work. For example, a change to
        // the dimensions alone leaves 0x2. That passes 0xe but not 0xd, so the file is neither
        // read again nor reloaded.
        if ((dirtyFlags & 0xFL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read vm.posterImgFileLiveData
                    vmPosterImgFileLiveData = vm.getPosterImgFileLiveData();
                }
                // Registering again on each pass follows a replaced live data; with a null vm,
                // nothing is observed and the value stays null.
                updateLiveDataRegistration(0, vmPosterImgFileLiveData);


                if (vmPosterImgFileLiveData != null) {
                    // read vm.posterImgFileLiveData.getValue()
                    vmPosterImgFileLiveDataGetValue = vmPosterImgFileLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read vm.imgDimensLiveData
                    vmImgDimensLiveData = vm.getImgDimensLiveData();
                }
                updateLiveDataRegistration(1, vmImgDimensLiveData);


                if (vmImgDimensLiveData != null) {
                    // read vm.imgDimensLiveData.getValue()
                    vmImgDimensLiveDataGetValue = vmImgDimensLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // When both values are dirty, the ratio is applied before the image load starts.
            com.briralia.handshop.ext.ViewExtKt.constraintDimensionRatio(this.imgContent, vmImgDimensLiveDataGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.briralia.handshop.ext.ImageViewExtKt.glideImgFile(this.imgContent, vmPosterImgFileLiveDataGetValue);
        }
        // Runs the child's bindings after this binding's own, on every pass, even when no flag
        // here was set.
        executeBindingsOn(itemPosterShare);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.posterImgFileLiveData
        flag 1 (0x2L): vm.imgDimensLiveData
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
