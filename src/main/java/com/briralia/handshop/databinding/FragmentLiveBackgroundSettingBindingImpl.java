/*
 * Connects the live background settings layout to its two LiveData variables through a bit set of
 * dirty flags. The setters register each LiveData in a slot (0 for the background string, 1 for
 * the image flag), store it and set a bit. onFieldChange sets the same bit when a registered
 * LiveData changes. executeBindings then takes and clears the bits under a lock and derives the
 * checked radio button, rule text, loaded image and play icon visibility before running the
 * included title binding. invalidateAll and hasPendingBindings also reach that included binding,
 * so both refresh together.
 */
package com.briralia.handshop.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briralia.handshop.R;
import com.briralia.handshop.ext.ImageViewExtKt;
import com.briralia.handshop.vm.base.BaseLiveData;

public class FragmentLiveBackgroundSettingBindingImpl extends FragmentLiveBackgroundSettingBinding {

    /**
     * One included layout, common_title_layout, sits inside the view at index 0 and is stored at
     * bindings index 5; 12 is the total number of binding slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_layout"},
            new int[] {5},
            new int[] {com.briralia.handshop.R.layout.common_title_layout});
        // Maps ids of views that carry no binding expression to their slot, so mapBindings can
        // locate them; these indices must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.briralia.handshop.R.id.flowTop, 6);
        sViewsWithIds.put(com.briralia.handshop.R.id.tvTop, 7);
        sViewsWithIds.put(com.briralia.handshop.R.id.btnImg, 8);
        sViewsWithIds.put(com.briralia.handshop.R.id.btnVideo, 9);
        sViewsWithIds.put(com.briralia.handshop.R.id.flowSave, 10);
        sViewsWithIds.put(com.briralia.handshop.R.id.btnSave, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    /**
     * Child binding for the included title layout; its pending work is run at the end of
     * executeBindings.
     */
    @NonNull
    private final com.briralia.handshop.databinding.CommonTitleLayoutBinding mboundView0;

    public FragmentLiveBackgroundSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 12 slots from tagged views, sIncludes
        // and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBackgroundSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two slots used with updateLiveDataRegistration; the array indices
        // follow sViewsWithIds, for example index 8 is btnImg.
        super(bindingComponent, root, 2
            , (RadioButton) bindings[8]
            , (Button) bindings[11]
            , (RadioButton) bindings[9]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[10]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[6]
            , (android.widget.RadioGroup) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags the layout used to locate bound views once they have been mapped.
        this.groupTop.setTag(null);
        this.imgContent.setTag(null);
        this.imgVideoPlay.setTag(null);
        this.mboundView0 = (com.briralia.handshop.databinding.CommonTitleLayoutBinding) bindings[5];
        // Makes the title binding a contained child of this one.
        setContainedBinding(this.mboundView0);;
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 and schedules the first bind, so every view gets a value even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 belongs to no variable, but every mask tested in executeBindings (0x5,
                // 0x6, 0x7) includes it, so a full invalidation runs every branch.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A remaining bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 and 14 are the same ids passed to notifyPropertyChanged; any other id returns false,
        // telling the caller this layout has no such variable.
        if (5 == variableId) {
            setBgImageLiveData((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) variable);
        }
        else if (14 == variableId) {
            setIsImage((com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBgImageLiveData(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> BgImageLiveData) {
        // Slot 0 moves the observer to the new LiveData, or to none when null, so its changes
        // arrive in onFieldChange as case 0.
        updateLiveDataRegistration(0, (BaseLiveData<String>) BgImageLiveData);
        this.mBgImageLiveData = BgImageLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setIsImage(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> IsImage) {
        // Slot 1 routes changes of the flag LiveData to onFieldChange case 1.
        updateLiveDataRegistration(1, (BaseLiveData<Boolean>) IsImage);
        this.mIsImage = IsImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the included title binding observes LiveData with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true asks the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBgImageLiveData((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIsImage((com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBgImageLiveData(com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> BgImageLiveData, int fieldId) {
        // fieldId 0 stands for a change of the whole object, which is how a LiveData value change
        // is reported here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsImage(com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> IsImage, int fieldId) {
        // Same rule as the background handler, but sets bit 0x2 so that only the flag-dependent
        // views are recomputed.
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
            // The bits are copied and reset under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bgImageLiveDataValue = null;
        int isImageBtnImgBtnVideo = 0;
        java.lang.String isImageRuleImgRuleVideo = null;
        boolean notIsImage = false;
        boolean notIsImageHasBackground = false;
        int imgVideoPlayVisibility = View.VISIBLE;

        BaseLiveData<java.lang.String> bgImageLiveData = mBgImageLiveData;
        BaseLiveData<java.lang.Boolean> isImage = mIsImage;

        // 0x5 means the background changed or a full invalidation ran.
        if ((dirtyFlags & 0x5L) != 0) {
                if (bgImageLiveData != null) {
                    // read bgImageLiveData.value
                    bgImageLiveDataValue = bgImageLiveData.getValue();
                }
        }
        // A null isImage, or a null value, unboxes to false, so the layout falls back to video
        // mode.
        if ((dirtyFlags & 0x7L) != 0) {
                // read BooleanUtil.safeUnbox(isImage.value)
                boolean isImageValue = ViewDataBinding.safeUnbox(isImage != null ? isImage.getValue() : null);
            if ((dirtyFlags & 0x6L) != 0) {
                if (isImageValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            // Example: isImage true checks btnImg and shows live_back_rule_img; false or null
            // checks btnVideo and shows live_back_rule_video.
            if ((dirtyFlags & 0x6L) != 0) {
                    // read BooleanUtil.safeUnbox(isImage.value) ? R.id.btnImg : R.id.btnVideo
                    isImageBtnImgBtnVideo = ((isImageValue) ? (R.id.btnImg) : (R.id.btnVideo));
                // read BooleanUtil.safeUnbox(isImage.value) ? @string/live_back_rule_img : @string/live_back_rule_video
                isImageRuleImgRuleVideo = tvContent.getResources().getString(((isImageValue) ? (R.string.live_back_rule_img) : (R.string.live_back_rule_video)));
            }
                // read !BooleanUtil.safeUnbox(isImage.value)
                notIsImage = !isImageValue;
            if ((dirtyFlags & 0x7L) != 0) {
                if (notIsImage) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // flag 0x10: not an image, so the play icon depends on whether a background is set
        if ((dirtyFlags & 0x10L) != 0) {
                // The value is read again because the first read runs only under mask 0x5; when
                // only isImage changed (bits 0x2), it is still needed here.
                if (bgImageLiveData != null) {
                    // read bgImageLiveData.value
                    bgImageLiveDataValue = bgImageLiveData.getValue();
                }
                // Both a null and an empty string count as no background.
                notIsImageHasBackground = !TextUtils.isEmpty(bgImageLiveDataValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Example: isImage false with value "x" gives VISIBLE; isImage true gives GONE
                // whatever the background holds.
                notIsImageHasBackground = ((notIsImage) ? (notIsImageHasBackground) : (false));
            if ((dirtyFlags & 0x7L) != 0) {
                if (notIsImageHasBackground) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                imgVideoPlayVisibility = ((notIsImageHasBackground) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs only when isImage changed or on a full invalidation, so a background-only
            // change leaves the radio group and text untouched.
            RadioGroupBindingAdapter.setCheckedButton(groupTop, isImageBtnImgBtnVideo);
            TextViewBindingAdapter.setText(tvContent, isImageRuleImgRuleVideo);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Receives the value read above, which is null when the LiveData or its value is null.
            ImageViewExtKt.glideLoadAny(imgContent, bgImageLiveDataValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Refreshed on any change, because visibility depends on both variables.
            imgVideoPlay.setVisibility(imgVideoPlayVisibility);
        }
        // The included title binding runs its own pending bindings after this layout's views are
        // set.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bgImageLiveData
        flag 1 (0x2L): isImage
        flag 2 (0x4L): null
    flag mapping end*/
}
