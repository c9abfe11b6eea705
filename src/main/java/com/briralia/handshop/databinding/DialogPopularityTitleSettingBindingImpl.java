/*
 * Keeps two title edit texts and a show switch in two-way sync with three LiveData values. Each
 * setter swaps the observed LiveData in its own slot (0, 1 or 2), sets its dirty bit (0x1, 0x2 or
 * 0x4) and requests a rebind. invalidateAll sets the full-refresh bit 0x8. executeBindings reads
 * the flags under the lock and rebinds only the views whose masks match, attaching the three
 * inverse listeners only on a full refresh. User edits flow back through those listeners into the
 * LiveData. The changed LiveData then reports through onFieldChange, setting its bit again for the
 * next pass.
 */
package com.briralia.handshop.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class DialogPopularityTitleSettingBindingImpl extends DialogPopularityTitleSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are put in the map; mapBindings fills slots 1 to 3 with the two edit texts and
        // the switch, plus the root in slot 0, hence 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etFirstTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of firstTitle.getValue()
            //         is firstTitle.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFirstTitle);
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> firstTitle = mFirstTitle;
            if (firstTitle != null) {
                firstTitle.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same as the first-title listener, but reads etSecondTitle and writes to secondTitle.
     */
    private androidx.databinding.InverseBindingListener etSecondTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of secondTitle.getValue()
            //         is secondTitle.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSecondTitle);
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> secondTitle = mSecondTitle;
            if (secondTitle != null) {
                secondTitle.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the switch's checked state into isShow; a missing LiveData means the toggle is not
     * stored.
     */
    private androidx.databinding.InverseBindingListener swShowTitleandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of isShow.getValue()
            //         is isShow.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = swShowTitle.isChecked();
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> isShow = mIsShow;
            if (isShow != null) {
                isShow.setValue(((java.lang.Boolean) (callbackArg_0)));
            }
        }
    };

    public DialogPopularityTitleSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPopularityTitleSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields, with slot numbers matching the updateLiveDataRegistration calls: 0
        // firstTitle, 1 secondTitle, 2 isShow.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[3]
            );
        this.etFirstTitle.setTag(null);
        this.etSecondTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swShowTitle.setTag(null);
        setRootTag(root);
        // The first pass carries the full-refresh bit, so all three views are bound and the
        // listeners are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 satisfies every mask in executeBindings and is the only bit that
                // attaches the watchers and the switch listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false, reporting that this binding has no such variable.
        if (BR.firstTitle == variableId) {
            setFirstTitle((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) variable);
        }
        else if (BR.secondTitle == variableId) {
            setSecondTitle((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) variable);
        }
        else if (BR.isShow == variableId) {
            setIsShow((com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFirstTitle(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> firstTitle) {
        // Drops observation of any previous LiveData in slot 0 before storing the new one, so
        // stale objects no longer trigger rebinds.
        updateLiveDataRegistration(0, firstTitle);
        this.mFirstTitle = firstTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.firstTitle);
        super.requestRebind();
    }

    public void setSecondTitle(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> secondTitle) {
        updateLiveDataRegistration(1, secondTitle);
        this.mSecondTitle = secondTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.secondTitle);
        super.requestRebind();
    }

    public void setIsShow(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> isShow) {
        updateLiveDataRegistration(2, isShow);
        this.mIsShow = isShow;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isShow);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot the LiveData was registered in; a slot number outside 0 to 2
        // yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstTitle((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSecondTitle((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeIsShow((com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstTitle(com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> FirstTitle, int fieldId) {
        // A LiveData change arrives with BR._all; it sets bit 0x1, and returning true makes the
        // base schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondTitle(com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> SecondTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsShow(com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> IsShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> firstTitle = mFirstTitle;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> secondTitle = mSecondTitle;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> isShow = mIsShow;
        java.lang.String firstTitleGetValue = null;
        java.lang.String secondTitleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsShowGetValue = false;

        // 0x9 covers the firstTitle bit and the full-refresh bit. Round trip example: typing in
        // etFirstTitle calls the listener, which calls setValue, and the observed LiveData then
        // reports back here with bit 0x1. Since 0x1 & 0x9 is nonzero, the text is rebound from the
        // new value.
        if ((dirtyFlags & 0x9L) != 0) {
                if (firstTitle != null) {
                    // read firstTitle.getValue()
                    firstTitleGetValue = firstTitle.getValue();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
                if (secondTitle != null) {
                    // read secondTitle.getValue()
                    secondTitleGetValue = secondTitle.getValue();
                }
        }
        // 0xc covers isShow and full refresh; safeUnbox turns a null LiveData or null value into
        // false.
        if ((dirtyFlags & 0xcL) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isShow.getValue())
                androidxDatabindingViewDataBindingSafeUnboxIsShowGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isShow != null ? isShow.getValue() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFirstTitle, firstTitleGetValue);
        }
        // Runs only when bit 0x8 is set, so watchers are attached once per invalidation and not
        // after every value change.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFirstTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFirstTitleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSecondTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSecondTitleandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swShowTitle, (android.widget.CompoundButton.OnCheckedChangeListener)null, swShowTitleandroidCheckedAttrChanged);
        }
        // 0xa covers the secondTitle bit and the full-refresh bit, so a change to the first title
        // alone (0x1) leaves this field untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSecondTitle, secondTitleGetValue);
        }
        // Example: after setIsShow the flags are 0x4, and 0x4 & 0xc = 0x4, so the switch is set
        // while both text fields are skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swShowTitle, androidxDatabindingViewDataBindingSafeUnboxIsShowGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstTitle
        flag 1 (0x2L): secondTitle
        flag 2 (0x4L): isShow
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
