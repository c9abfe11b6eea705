/*
 * Implements the red bag dialog binding by finding six views in the inflated layout and tracking
 * pending work in a long dirty mask. Setters and LiveData change callbacks only set bits and
 * request a rebind. executeBindings later takes and clears the mask under the lock and refreshes
 * only the views whose bits are set. The four BaseLiveData variables are observed through
 * registration slots 0 to 3, while the grab model is only read during a pass. Inverse listeners,
 * attached when bit 0x200 is set, copy typed text from the EditTexts back into the variables.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class DialogLiveReleaseRedBagBindingImpl extends DialogLiveReleaseRedBagBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Index 0 is the root, so these
        // entries start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etMoney, 1);
        sViewsWithIds.put(R.id.etNum, 2);
        sViewsWithIds.put(R.id.tvStartTime, 3);
        sViewsWithIds.put(R.id.etEachMoney, 4);
        sViewsWithIds.put(R.id.etName, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;

    public DialogLiveReleaseRedBagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 6 slots, the root plus the five ids above, filled by walking the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogLiveReleaseRedBagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 reserves one observer slot for each observed BaseLiveData: money, num,
        // startTimeDes and eachMoney, in that order.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root now that the views are mapped. setRootTag then attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView5 = (android.widget.EditText) bindings[5];
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x200, so the first pass fills every view and
        // attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 alone is enough because each mask tested in executeBindings contains it.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass still has work to do. executeBindings resets the mask to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id for generic callers. A value of the wrong type fails at the cast with
     * ClassCastException. An unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.grabModelLiveData == variableId) {
            setGrabModelLiveData((com.briralia.handshop.modle.live.LiveGrabModelLiveData) variable);
        }
        else if (BR.moneyLiveData == variableId) {
            setMoneyLiveData((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) variable);
        }
        else if (BR.numLiveData == variableId) {
            setNumLiveData((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) variable);
        }
        else if (BR.startTimeDesLiveData == variableId) {
            setStartTimeDesLiveData((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) variable);
        }
        else if (BR.eachMoneyLiveData == variableId) {
            setEachMoneyLiveData((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its bit, notify observers of the
     * bindable property, then schedule a pass that reads the new field. The bits are 0x1 grab
     * model, 0x2 money, 0x4 num, 0x8 startTimeDes and 0x10 eachMoney.
     */
    public void setGrabModelLiveData(@Nullable com.briralia.handshop.modle.live.LiveGrabModelLiveData grabModelLiveData) {
        this.mGrabModelLiveData = grabModelLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.grabModelLiveData);
        super.requestRebind();
    }
    public void setMoneyLiveData(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> moneyLiveData) {
        this.mMoneyLiveData = moneyLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.moneyLiveData);
        super.requestRebind();
    }
    public void setNumLiveData(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> numLiveData) {
        this.mNumLiveData = numLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.numLiveData);
        super.requestRebind();
    }
    public void setStartTimeDesLiveData(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> startTimeDesLiveData) {
        this.mStartTimeDesLiveData = startTimeDesLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.startTimeDesLiveData);
        super.requestRebind();
    }
    public void setEachMoneyLiveData(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> eachMoneyLiveData) {
        this.mEachMoneyLiveData = eachMoneyLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eachMoneyLiveData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes from slots 0 to 3 count. Anything else is reported unhandled
        // by returning false.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 4) {
            synchronized(this) {
                    // Shifts the slot id into bits 5 to 8. For example, slot 0 gives 0x20 and slot
                    // 3 gives 0x100, matching the money and eachMoney masks below.
                    mDirtyFlags |= 0x20L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask inside the lock, so bits set by a setter while this pass
            // runs survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x222 joins the money setter bit 0x2, its registration bit 0x20 and the
        // full-invalidation bit 0x200. For example, a value change inside moneyLiveData sets 0x20
        // and refreshes only mboundView1.
        if ((dirtyFlags & 0x222L) != 0) {
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> moneyLiveData = mMoneyLiveData;
            // Points slot 0 at the current object, so a replaced LiveData stops being observed and
            // the new one is. A null LiveData shows null text.
            updateLiveDataRegistration(0, moneyLiveData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, moneyLiveData == null ? null : moneyLiveData.getValue());
        }
        // 0x244 is num's setter bit 0x4, registration slot 1 (0x40) and 0x200.
        if ((dirtyFlags & 0x244L) != 0) {
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> numLiveData = mNumLiveData;
            updateLiveDataRegistration(1, numLiveData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, numLiveData == null ? null : numLiveData.getValue());
        }
        if ((dirtyFlags & 0x288L) != 0) {
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> startTimeDesLiveData = mStartTimeDesLiveData;
            updateLiveDataRegistration(2, startTimeDesLiveData);
            // mboundView3 is a TextView that gets no watcher below, so its text only flows from
            // the LiveData to the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, startTimeDesLiveData == null ? null : startTimeDesLiveData.getValue());
        }
        // 0x310 is eachMoney's setter bit 0x10, slot 3 (0x100) and 0x200.
        if ((dirtyFlags & 0x310L) != 0) {
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> eachMoneyLiveData = mEachMoneyLiveData;
            updateLiveDataRegistration(3, eachMoneyLiveData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, eachMoneyLiveData == null ? null : eachMoneyLiveData.getValue());
        }
        // The grab model has no registration slot, so a change inside it reaches mboundView5 only
        // after setGrabModelLiveData or invalidateAll.
        if ((dirtyFlags & 0x201L) != 0) {
            com.briralia.handshop.modle.live.LiveGrabModelLiveData grabModelLiveData = mGrabModelLiveData;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, grabModelLiveData == null ? null : grabModelLiveData.getRedName());
        }
        // Watchers are attached only when the full-invalidation bit is set, so passes triggered by
        // setters or value changes leave them untouched.
        if ((dirtyFlags & 0x200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of moneyLiveData.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // Read when the edit happens, so after setMoneyLiveData the typed text goes to the new
            // LiveData. If none is set, the edit stays only in the view.
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> moneyLiveData = mMoneyLiveData;
            if (moneyLiveData != null) {
                moneyLiveData.setValue(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of numLiveData.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> numLiveData = mNumLiveData;
            if (numLiveData != null) {
                numLiveData.setValue(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of eachMoneyLiveData.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // Same pattern as the money listener, applied to the per-item money field in
            // mboundView4.
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> eachMoneyLiveData = mEachMoneyLiveData;
            if (eachMoneyLiveData != null) {
                eachMoneyLiveData.setValue(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of grabModelLiveData.redName
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            com.briralia.handshop.modle.live.LiveGrabModelLiveData grabModelLiveData = mGrabModelLiveData;
            if (grabModelLiveData != null) {
                // Writes through the grab model's setRedName rather than a LiveData setValue.
                grabModelLiveData.setRedName(callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): grabModelLiveData
        flag 1 (0x2L): moneyLiveData
        flag 2 (0x4L): numLiveData
        flag 3 (0x8L): startTimeDesLiveData
        flag 4 (0x10L): eachMoneyLiveData
        flag 5-8 (0x20L-0x100L): LiveData registrations 0-3
        flag 9 (0x200L): null
    flag mapping end*/
    //end
}
