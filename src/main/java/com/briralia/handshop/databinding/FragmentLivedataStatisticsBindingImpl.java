/*
 * Connects a LiveStatisticsVM to the fragment_livedata_statistics views. The first TextView shows
 * the model's downstream relay count. Three more views get click listeners that call
 * showVisitorDialog, showTransformDialog and showOtherDataDialog on the model. setVm,
 * invalidateAll and a change in the observed LiveDataProperty each set a bit in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the object lock and
 * reapplies only the parts they cover.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class FragmentLivedataStatisticsBindingImpl extends FragmentLivedataStatisticsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the relay count as text. mboundView2 to mboundView4 carry the three dialog click
     * listeners.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private OnClickListenerImpl mVmShowVisitorDialogAndroidViewViewOnClickListener;
    /**
     * Listener objects are created on first need and kept, so later rebinds only swap the model
     * inside them.
     */
    @Nullable
    private OnClickListenerImpl1 mVmShowTransformDialogAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mVmShowOtherDataDialogAndroidViewViewOnClickListener;

    public FragmentLivedataStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout at index 0 and the four child views at indices 1 to 4,
        // all found without an id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLivedataStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the relay-count property at index 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills both the text and the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Both masks, 0x7 and 0x6, include it, so a full
                // invalidation refreshes text and listeners.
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
        // Any other id returns false. A value of the wrong type would fail the cast.
        if (BR.vm == variableId) {
            setVm((com.briralia.handshop.vm.LiveStatisticsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.briralia.handshop.vm.LiveStatisticsVM vm) {
        this.mVm = vm;
        synchronized(this) {
            // 0x2 marks the model itself as changed, which falls under both the text mask and the
            // listener mask.
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding's own vm property react; this is separate from the view
        // rebind requested next.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the slot filled by updateLiveDataRegistration in executeBindings. Other
        // indices fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLiveDownstreamRelayNum((com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLiveDownstreamRelayNum(com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Integer> VmLiveDownstreamRelayNum, int fieldId) {
        // Only BR._all counts. Setting 0x1 then refreshes the text alone.
        if (fieldId == BR._all) {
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
            // Snapshot and clear under the lock. A change arriving during the rebind sets fresh
            // bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.vm.LiveStatisticsVM vm = mVm;
        com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Integer> vmLiveDownstreamRelayNum = null;
        java.lang.Integer vmLiveDownstreamRelayNumGetValue = null;
        java.lang.String stringValueOfVmLiveDownstreamRelayNum = null;
        android.view.View.OnClickListener vmShowVisitorDialogAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmShowTransformDialogAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmShowOtherDataDialogAndroidViewViewOnClickListener = null;

        // 0x7 covers all three bits, so any pending change re-reads the relay count.
        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.liveDownstreamRelayNum
                    vmLiveDownstreamRelayNum = vm.getLiveDownstreamRelayNum();
                }
                // Called even when the property is null. Switching to another model, or to none,
                // replaces the earlier observation on slot 0.
                updateLiveDataRegistration(0, vmLiveDownstreamRelayNum);


                // If the model, the property or its value is null, safeUnbox yields 0, so the
                // TextView shows "0".
                if (vmLiveDownstreamRelayNum != null) {
                    // read vm.liveDownstreamRelayNum.getValue()
                    vmLiveDownstreamRelayNumGetValue = vmLiveDownstreamRelayNum.getValue();
                }


                // read String.valueOf(vm.liveDownstreamRelayNum.getValue())
                stringValueOfVmLiveDownstreamRelayNum = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(vmLiveDownstreamRelayNumGetValue));
            // The listeners depend only on the model, so the 0x6 mask leaves out the live-data
            // bit. With dirtyFlags 0x1, 0x1 & 0x7 is nonzero and the text updates, but 0x1 & 0x6
            // is 0 and the listeners are untouched.
            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null model, all three listeners stay null and the views are given no
                    // click handler.
                    if (vm != null) {
                        // read vm::showVisitorDialog
                        vmShowVisitorDialogAndroidViewViewOnClickListener = (((mVmShowVisitorDialogAndroidViewViewOnClickListener == null) ? (mVmShowVisitorDialogAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmShowVisitorDialogAndroidViewViewOnClickListener).setValue(vm));
                        // read vm::showTransformDialog
                        vmShowTransformDialogAndroidViewViewOnClickListener = (((mVmShowTransformDialogAndroidViewViewOnClickListener == null) ? (mVmShowTransformDialogAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmShowTransformDialogAndroidViewViewOnClickListener).setValue(vm));
                        // read vm::showOtherDataDialog
                        vmShowOtherDataDialogAndroidViewViewOnClickListener = (((mVmShowOtherDataDialogAndroidViewViewOnClickListener == null) ? (mVmShowOtherDataDialogAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmShowOtherDataDialogAndroidViewViewOnClickListener).setValue(vm));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValueOfVmLiveDownstreamRelayNum);
        }
        // Uses the same mask as the listener reads above, so listeners are set only when they were
        // recomputed.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(vmShowVisitorDialogAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(vmShowTransformDialogAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(vmShowOtherDataDialogAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; it is replaced on each rebind through setValue.
         */
        private com.briralia.handshop.vm.LiveStatisticsVM value;
        /**
         * Returning null for a null model hands the view no listener, rather than one whose click
         * would dereference null.
         */
        public OnClickListenerImpl setValue(com.briralia.handshop.vm.LiveStatisticsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's handler.
            this.value.showVisitorDialog(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl, forwarding clicks to showTransformDialog.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.briralia.handshop.vm.LiveStatisticsVM value;
        public OnClickListenerImpl1 setValue(com.briralia.handshop.vm.LiveStatisticsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showTransformDialog(arg0); 
        }
    }
    /**
     * Follows the same pattern, forwarding clicks to showOtherDataDialog.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.briralia.handshop.vm.LiveStatisticsVM value;
        public OnClickListenerImpl2 setValue(com.briralia.handshop.vm.LiveStatisticsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showOtherDataDialog(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.liveDownstreamRelayNum
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
