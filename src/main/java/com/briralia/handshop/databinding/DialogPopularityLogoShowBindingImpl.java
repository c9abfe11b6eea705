/*
 * Keeps the logo dialog's switch, image and name view in step with an isShow LiveData and an
 * OrgInfo record. Each setter sets its own dirty bit: 0x1 for isShow and 0x2 for orgInfo.
 * invalidateAll sets the full-refresh bit 0x4. Each setter then requests a rebind. executeBindings
 * reads the flags under the lock and updates only the views whose mask matches. In the other
 * direction, the inverse listener copies the switch state back into the LiveData. The observed
 * LiveData reports its changes through onFieldChange, which sets the isShow bit so the switch
 * follows later value changes.
 */
package com.briralia.handshop.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class DialogPopularityLogoShowBindingImpl extends DialogPopularityLogoShowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are put in the map; mapBindings still fills slots 1 to 3 with the image, name
        // view and switch, plus slot 0 for the root, hence 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener swShowLogoandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of isShow.getValue()
            //         is isShow.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = swShowLogo.isChecked();
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> isShow = mIsShow;
            if (isShow != null) {
                isShow.setValue(((java.lang.Boolean) (callbackArg_0)));
            }
        }
    };

    public DialogPopularityLogoShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPopularityLogoShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: slot 0 is the isShow LiveData registered in setIsShow.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared on the bound views so they no longer carry the layout's binding
        // markers.
        this.imgLogo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swShowLogo.setTag(null);
        this.tvOrgName.setTag(null);
        setRootTag(root);
        // Queues the first pass, which has the full-refresh bit and so binds every view and
        // attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit that attaches the switch listener, and it also satisfies
                // the 0x5 and 0x6 masks, so every view is redrawn.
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
        if (BR.isShow == variableId) {
            setIsShow((com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean>) variable);
        }
        else if (BR.orgInfo == variableId) {
            setOrgInfo((com.briralia.handshop.modle.OrgInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsShow(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> isShow) {
        // Moves observation from the old LiveData to the new one before storing it, so the old
        // object no longer marks this binding dirty.
        updateLiveDataRegistration(0, isShow);
        this.mIsShow = isShow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isShow);
        super.requestRebind();
    }

    public void setOrgInfo(@Nullable com.briralia.handshop.modle.OrgInfo orgInfo) {
        // Only marks bit 0x2; no observation is registered for OrgInfo.
        this.mOrgInfo = orgInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.orgInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsShow((com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsShow(com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> IsShow, int fieldId) {
        // A LiveData change reaches here with BR._all; setting the isShow bit and returning true
        // lets the base schedule a rebind. Other field ids are ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> isShow = mIsShow;
        com.briralia.handshop.modle.OrgInfo orgInfo = mOrgInfo;
        // safeUnbox turns a null LiveData or a null value into false, so the switch never receives
        // null.
        boolean androidxDatabindingViewDataBindingSafeUnboxIsShowGetValue = false;
        java.lang.String orgInfoLogo = null;
        java.lang.String orgInfoOrgName = null;

        // 0x5 covers the isShow bit and the full-refresh bit.
        if ((dirtyFlags & 0x5L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isShow.getValue())
                androidxDatabindingViewDataBindingSafeUnboxIsShowGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isShow != null ? isShow.getValue() : null);
        }
        // Example: after setOrgInfo alone the flags are 0x2. Since 0x2 & 0x6 is nonzero, the logo
        // and name are reloaded, and since 0x2 & 0x5 is 0, the switch is left as is. A null
        // orgInfo passes null for both.
        if ((dirtyFlags & 0x6L) != 0) {
                if (orgInfo != null) {
                    // read orgInfo.logo
                    orgInfoLogo = orgInfo.getLogo();
                    // read orgInfo.orgName
                    orgInfoOrgName = orgInfo.getOrgName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.briralia.handshop.ext.ImageViewExtKt.glideLoadAny(this.imgLogo, orgInfoLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrgName, orgInfoOrgName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swShowLogo, androidxDatabindingViewDataBindingSafeUnboxIsShowGetValue);
        }
        // Runs only on a full refresh, so the inverse listener is attached once per invalidation
        // rather than on every value change.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swShowLogo, (android.widget.CompoundButton.OnCheckedChangeListener)null, swShowLogoandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isShow
        flag 1 (0x2L): orgInfo
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
