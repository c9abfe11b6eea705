/*
 * Implements the virtual audience binding with a two-bit dirty mask. Bit 0x1 is set both by the
 * tempAudienceLD setter and by changes inside the observed LiveData, and bit 0x2 marks a full
 * invalidation. The setter and the change callback only mark bits and request a rebind.
 * executeBindings then reads the LiveData and writes its value into etInput. On a full
 * invalidation it also attaches a watcher whose inverse listener copies typed text back into the
 * LiveData.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class DialogLiveVirtualAudienceBindingImpl extends DialogLiveVirtualAudienceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views take indices 1 to 3 in the bindings array. Index 0 is the root.
        sViewsWithIds.put(R.id.etInput, 1);
        sViewsWithIds.put(R.id.tvCancel, 2);
        sViewsWithIds.put(R.id.tvSure, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogLiveVirtualAudienceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 4 slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogLiveVirtualAudienceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves a single observer slot, used for tempAudienceLD.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial mask with 0x2, so the first pass both sets the text and
        // attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.tempAudienceLD == variableId) {
            setTempAudienceLD((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTempAudienceLD(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> tempAudienceLD) {
        this.mTempAudienceLD = tempAudienceLD;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tempAudienceLD);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. Any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTempAudienceLD((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTempAudienceLD(com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> TempAudienceLD, int fieldId) {
        // LiveData value changes arrive as BR._all and reuse the setter's bit 0x1, since both mean
        // the text must be read again.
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
            // Snapshot and clear under the lock, so a change that arrives during the pass marks
            // work for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> tempAudienceLD = mTempAudienceLD;
        java.lang.String tempAudienceLDGetValue = null;

        // 0x3 covers a new LiveData, a value change and a full invalidation. The registration
        // follows the current object, and a null LiveData leaves the text null.
        if ((dirtyFlags & 0x3L) != 0) {
                updateLiveDataRegistration(0, tempAudienceLD);
                if (tempAudienceLD != null) {
                    // read tempAudienceLD.getValue()
                    tempAudienceLDGetValue = tempAudienceLD.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, tempAudienceLDGetValue);
        }
        // Runs only on 0x2, so passes caused by value changes do not attach the watcher again.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of tempAudienceLD.getValue()
            //         is tempAudienceLD.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // Looked up when the edit happens, so text typed after a setter call reaches the new
            // LiveData. With no LiveData set, the edit stays only in the view.
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> tempAudienceLD = mTempAudienceLD;
            if (tempAudienceLD != null) {
                tempAudienceLD.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
