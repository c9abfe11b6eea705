/*
 * Fills the back-setting screen from two variables. orgInfo is read directly for the logo and org
 * name. releaseVM's actInfoLiveData holds an object with five more LiveData: image, two titles,
 * activity type and share label. The outer LiveData is observed in slot 0 and the inner ones in
 * slots 1 to 5, and the inner ones are re-registered each time the outer value is read, so
 * replacing the act info moves every inner observer to the new object. Setters and LiveData
 * callbacks set bits in mDirtyFlags, and executeBindings takes them under the lock to refresh the
 * org group, the act group, or both.
 */
package com.briralia.handshop.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class FragmentPopularityBackSettingBindingImpl extends FragmentPopularityBackSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The map is empty, so all seven slots are filled from binding tags, with the root at 0.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public FragmentPopularityBackSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and six bound views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPopularityBackSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields are LiveData slots 0 to 5. The public views come from slots 6
        // (btnShare), 1 (imgLogo) and 2 (tvOrgName).
        super(bindingComponent, root, 6
            , (com.briralia.handshop.view.CustomBgButton) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The public views' tags can only be cleared once super has stored them in the fields.
        this.btnShare.setTag(null);
        this.imgLogo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvOrgName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in both group masks, 0x102 and 0x1fd, so a forced rebind refreshes
                // every view.
                mDirtyFlags = 0x100L;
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
        // Routes a variable, given by its BR id, to the typed setter; an unknown id returns false.
        if (BR.releaseVM == variableId) {
            setReleaseVM((com.briralia.handshop.vm.ReleasePopularityActManagerVM) variable);
        }
        else if (BR.orgInfo == variableId) {
            setOrgInfo((com.briralia.handshop.modle.OrgInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReleaseVM(@Nullable com.briralia.handshop.vm.ReleasePopularityActManagerVM releaseVM) {
        // releaseVM itself is not observed. Bit 0x1 makes the act group re-read actInfoLiveData
        // and register it in slot 0.
        this.mReleaseVM = releaseVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.releaseVM);
        super.requestRebind();
    }

    public void setOrgInfo(@Nullable com.briralia.handshop.modle.OrgInfo orgInfo) {
        // orgInfo is not observed, so edits inside the same OrgInfo do not rebind; only another
        // setOrgInfo call does.
        this.mOrgInfo = orgInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.orgInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 releaseVM.actInfoLiveData, then its imageLiveData (1), firstTitleLiveData (2), secondTitleLiveData (3),
        // activityTypeLiveData (4) and shareButtonLiveData (5): flags 0x4 to 0x80.
        if (localFieldId >= 0 && localFieldId <= 5 && fieldId == BR._all) {
            synchronized(this) {
                    // Example: slot 3, the second title, gives 0x4 << 3 = 0x20, which lies inside
                    // the act mask 0x1fd.
                    mDirtyFlags |= 0x4L << localFieldId;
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
            // Copying and zeroing under the lock lets changes that arrive during the reads below
            // set new bits for another pass.
            mDirtyFlags = 0;
        }
        com.briralia.handshop.vm.ReleasePopularityActManagerVM releaseVM = mReleaseVM;
        com.briralia.handshop.modle.OrgInfo orgInfo = mOrgInfo;
        java.lang.String orgInfoLogo = null;
        java.lang.String orgInfoOrgName = null;
        java.lang.String releaseVMActInfoLiveDataImageLiveDataGetValue = null;
        java.lang.String releaseVMObtainFirstTitleDes = null;
        java.lang.String releaseVMObtainSecondTitleDes = null;
        java.lang.String btnShareText = null;

        // 0x102 means orgInfo changed or a full refresh was requested. A null orgInfo leaves both
        // the logo and the name null.
        if ((dirtyFlags & 0x102L) != 0) {
                if (orgInfo != null) {
                    // read orgInfo.logo
                    orgInfoLogo = orgInfo.getLogo();
                    // read orgInfo.orgName
                    orgInfoOrgName = orgInfo.getOrgName();
                }
        }
        // 0x1fd is every bit except orgInfo's: releaseVM, any of the six LiveData, or a full
        // refresh.
        if ((dirtyFlags & 0x1fdL) != 0) {
            com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.modle.PopularityActInfoLiveData> releaseVMActInfoLiveData = null;
            com.briralia.handshop.modle.PopularityActInfoLiveData releaseVMActInfoLiveDataGetValue = null;
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> image = null;
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> firstTitle = null;
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> secondTitle = null;
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.Integer> activityType = null;
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> shareButton = null;
            if (releaseVM != null) {
                // read releaseVM.actInfoLiveData
                releaseVMActInfoLiveData = releaseVM.getActInfoLiveData();
            }
            // Slot 0 is registered before the value is read, so a later replacement sets bit 0x4
            // and this block runs again.
            updateLiveDataRegistration(0, releaseVMActInfoLiveData);
            if (releaseVMActInfoLiveData != null) {
                // read releaseVM.actInfoLiveData.getValue()
                releaseVMActInfoLiveDataGetValue = releaseVMActInfoLiveData.getValue();
            }
            // With no act info value, all five inner LiveData stay null, and registering null
            // below drops any observers left from an earlier object.
            if (releaseVMActInfoLiveDataGetValue != null) {
                image = releaseVMActInfoLiveDataGetValue.getImageLiveData();
                firstTitle = releaseVMActInfoLiveDataGetValue.getFirstTitleLiveData();
                secondTitle = releaseVMActInfoLiveDataGetValue.getSecondTitleLiveData();
                activityType = releaseVMActInfoLiveDataGetValue.getActivityTypeLiveData();
                shareButton = releaseVMActInfoLiveDataGetValue.getShareButtonLiveData();
            }
            updateLiveDataRegistration(1, image);
            updateLiveDataRegistration(2, firstTitle);
            updateLiveDataRegistration(3, secondTitle);
            updateLiveDataRegistration(4, activityType);
            updateLiveDataRegistration(5, shareButton);
            // read releaseVM.actInfoLiveData.getValue().imageLiveData.getValue()
            releaseVMActInfoLiveDataImageLiveDataGetValue = image != null ? image.getValue() : null;
            // The titles are built only when releaseVM is present; otherwise mboundView4 and
            // mboundView5 get null. Both calls receive the same activity type value, which may be
            // null.
            if (releaseVM != null) {
                java.lang.Integer activityTypeGetValue = activityType != null ? activityType.getValue() : null;
                // read releaseVM.obtainFirstTitleDes(activityTypeLiveData.getValue(), firstTitleLiveData.getValue())
                releaseVMObtainFirstTitleDes = releaseVM.obtainFirstTitleDes(activityTypeGetValue, firstTitle != null ? firstTitle.getValue() : null);
                // read releaseVM.obtainSecondTitleDes(activityTypeLiveData.getValue(), secondTitleLiveData.getValue())
                releaseVMObtainSecondTitleDes = releaseVM.obtainSecondTitleDes(activityTypeGetValue, secondTitle != null ? secondTitle.getValue() : null);
            }
            // read TextUtils.isEmpty(shareButtonLiveData.getValue()) ? "引导分享按钮" : shareButtonLiveData.getValue()
            btnShareText = shareButton != null ? shareButton.getValue() : null;
            // Example: a null or empty share label falls back to the fixed default text, and any
            // other value is used as it stands.
            btnShareText = android.text.TextUtils.isEmpty(btnShareText) ? "引导分享按钮" : btnShareText;
        }
        // batch finished
        if ((dirtyFlags & 0x102L) != 0) {
            // api target 1

            com.briralia.handshop.ext.ImageViewExtKt.glideLoadAny(this.imgLogo, orgInfoLogo);
            // When orgInfo is null, imgLogo and tvOrgName both receive null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrgName, orgInfoOrgName);
        }
        if ((dirtyFlags & 0x1fdL) != 0) {
            // api target 1

            com.briralia.handshop.ext.ImageViewExtKt.loadPopularityBack(this.mboundView3, releaseVMActInfoLiveDataImageLiveDataGetValue);
            // All four act views are written together, so a change to any one inner LiveData
            // rewrites the image, both titles and the share label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, releaseVMObtainFirstTitleDes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, releaseVMObtainSecondTitleDes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnShare, btnShareText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): releaseVM
        flag 1 (0x2L): orgInfo
        flag 2 (0x4L): releaseVM.actInfoLiveData
        flag 3 (0x8L): releaseVM.actInfoLiveData.getValue().imageLiveData
        flag 4 (0x10L): releaseVM.actInfoLiveData.getValue().firstTitleLiveData
        flag 5 (0x20L): releaseVM.actInfoLiveData.getValue().secondTitleLiveData
        flag 6 (0x40L): releaseVM.actInfoLiveData.getValue().activityTypeLiveData
        flag 7 (0x80L): releaseVM.actInfoLiveData.getValue().shareButtonLiveData
        flag 8 (0x100L): null
    flag mapping end*/
    //end
}
