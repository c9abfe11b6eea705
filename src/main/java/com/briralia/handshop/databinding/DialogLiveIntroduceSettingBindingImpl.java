/*
 * Binds the live-introduce settings dialog in both directions between its text input and a
 * MutableLiveData<String> title. setLiveIntroduceTitleLiveData registers the LiveData as observed
 * field 0, sets bit 0x1 and requests a rebind. A later value change arrives through onFieldChange
 * and sets the same bit. executeBindings copies the value into etInput, and on a full rebind it
 * also installs a text watcher whose listener writes edited text back into the LiveData.
 */
package com.briralia.handshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.briralia.sswb.R;

public class DialogLiveIntroduceSettingBindingImpl extends DialogLiveIntroduceSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-mapped views fill slots 2–9. etInput (slot 1) and the root (slot 0) are found through
        // binding tags instead, which is why their tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTile, 2);
        sViewsWithIds.put(com.briralia.handshop.R.id.ivLiveIntroduceCover, 3);
        sViewsWithIds.put(R.id.tvLabel, 4);
        sViewsWithIds.put(R.id.tvDesc, 5);
        sViewsWithIds.put(com.briralia.handshop.R.id.line1, 6);
        sViewsWithIds.put(R.id.tvCancel, 7);
        sViewsWithIds.put(com.briralia.handshop.R.id.viewLine2, 8);
        sViewsWithIds.put(R.id.tvSure, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into liveIntroduceTitleLiveData
            java.lang.String inputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // liveIntroduceTitleLiveData
            androidx.lifecycle.MutableLiveData<java.lang.String> liveIntroduceTitleLiveData = mLiveIntroduceTitleLiveData;

            if(liveIntroduceTitleLiveData != null) {
                liveIntroduceTitleLiveData.setValue(((java.lang.String) (inputText)));
            }
        }
    };

    public DialogLiveIntroduceSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: the root, etInput and the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogLiveIntroduceSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to track one observable field, the title LiveData at local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            );
        this.etInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind, which both refreshes the text and installs the text
                // watcher.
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
        // Only variable id 20 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (20 == variableId) {
            setLiveIntroduceTitleLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveIntroduceTitleLiveData(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> liveIntroduceTitleLiveData) {
        // Registers the new LiveData at local field 0, replacing any earlier registration there,
        // before the reference is stored.
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<java.lang.String>) liveIntroduceTitleLiveData);
        this.mLiveIntroduceTitleLiveData = liveIntroduceTitleLiveData;
        synchronized(this) {
            // 0x1 refreshes only the text; the watcher installed earlier stays in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveIntroduceTitleLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveIntroduceTitleLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> LiveIntroduceTitleLiveData, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Returning true asks the base class to schedule a
        // rebind.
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
        // The flags are copied and cleared under the lock. Changes that arrive during this pass
        // then set fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> liveIntroduceTitleLiveData = mLiveIntroduceTitleLiveData;
        java.lang.String liveIntroduceTitleLiveDataGetValue = null;

        // Mask 0x3 covers both bits. After construction the flags are 0x2, so the text is set and
        // the watcher installed. After a later value change the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so only the text is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null LiveData leaves the value null, and that null is what setText receives.
                if (liveIntroduceTitleLiveData != null) {
                    // read liveIntroduceTitleLiveData.getValue()
                    liveIntroduceTitleLiveDataGetValue = liveIntroduceTitleLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips the write when the text already matches. This stops a value echoed
            // back by the inverse listener from rewriting the field again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, liveIntroduceTitleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the inverse listener is passed; the three null callbacks attach no other text
            // hooks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
