package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class DialogLiveCoverSettingBindingImpl extends DialogLiveCoverSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnActivityEndTime, 1);
        sViewsWithIds.put(R.id.btnActivityStartTime, 2);
        sViewsWithIds.put(R.id.btnLiveTime, 3);
        sViewsWithIds.put(R.id.imgCover, 4);
        sViewsWithIds.put(R.id.imgEditLiveName, 5);
        sViewsWithIds.put(R.id.layout1, 6);
        sViewsWithIds.put(R.id.layoutBackSetting, 7);
        sViewsWithIds.put(R.id.layoutContent, 8);
        sViewsWithIds.put(R.id.layoutFrame, 9);
        sViewsWithIds.put(R.id.layoutImg, 10);
        sViewsWithIds.put(R.id.layoutLiveIntroduce, 11);
        sViewsWithIds.put(R.id.layoutNotLesson, 12);
        sViewsWithIds.put(R.id.linePlanTime, 13);
        sViewsWithIds.put(R.id.swLivePayWatch, 14);
        sViewsWithIds.put(R.id.swLivePhone, 15);
        sViewsWithIds.put(R.id.swLivePwd, 16);
        sViewsWithIds.put(R.id.swSaveLive, 17);
        sViewsWithIds.put(R.id.swShareStatus, 18);
        sViewsWithIds.put(R.id.swVirtualAudienceStatus, 19);
        sViewsWithIds.put(R.id.switchLiveIntroduce, 20);
        sViewsWithIds.put(R.id.tvActivityEndTime, 21);
        sViewsWithIds.put(R.id.tvActivityStartTime, 22);
        sViewsWithIds.put(R.id.tvBackDes, 23);
        sViewsWithIds.put(R.id.tvBck, 24);
        sViewsWithIds.put(R.id.tvChangeCover, 25);
        sViewsWithIds.put(R.id.tvLiveDes, 26);
        sViewsWithIds.put(R.id.tvLiveIntroduce, 27);
        sViewsWithIds.put(R.id.tvLiveName, 28);
        sViewsWithIds.put(R.id.tvLivePayWatch, 29);
        sViewsWithIds.put(R.id.tvLivePwd, 30);
        sViewsWithIds.put(R.id.tvLiveTime, 31);
        sViewsWithIds.put(R.id.tvLiveVirtualAudience, 32);
        sViewsWithIds.put(R.id.tvModifyLivePwd, 33);
        sViewsWithIds.put(R.id.tvModifyLiveVirtualAudience, 34);
        sViewsWithIds.put(R.id.tvSave, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogLiveCoverSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private DialogLiveCoverSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (com.briralia.handshop.view.RoundAngleFrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[14]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[15]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[16]
            , (com.briralia.handshop.view.MultipleMonitorSwitchButton) bindings[17]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[18]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[19]
            , (com.briralia.handshop.view.MultipleMonitorSwitchButton) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (com.briralia.handshop.view.CustomBgButton) bindings[35]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Inverse Binding Event Handlers: a switch turned writes back into the live's LiveData.
    private androidx.databinding.InverseBindingListener swLivePayWatchandroidCheckedAttrChanged = () -> setLive(0, swLivePayWatch.isChecked());
    private androidx.databinding.InverseBindingListener swLivePwdandroidCheckedAttrChanged = () -> setLive(1, swLivePwd.isChecked());
    private androidx.databinding.InverseBindingListener swLivePhoneandroidCheckedAttrChanged = () -> setLive(2, swLivePhone.isChecked());

    /** liveHelper.liveShopInfo's enablePayModeLiveData (0), enablePwdLiveData (1) or enablePhoneAuthLiveData (2). */
    @Nullable
    private com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> live(int slot) {
        com.briralia.handshop.modle.live.LiveShopInfo info = mLiveHelper != null ? mLiveHelper.getLiveShopInfo() : null;
        if (info == null) return null;
        return slot == 0 ? info.getEnablePayModeLiveData() : slot == 1 ? info.getEnablePwdLiveData() : info.getEnablePhoneAuthLiveData();
    }

    private void setLive(int slot, boolean checked) {
        com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> data = live(slot);
        if (data != null) data.setValue(checked);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.liveVM == variableId) {
            setLiveVM((com.briralia.handshop.vm.LiveVM) variable);
        }
        else if (BR.liveHelper == variableId) {
            setLiveHelper((com.briralia.handshop.helper.LiveHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLiveVM(@Nullable com.briralia.handshop.vm.LiveVM LiveVM) {
        this.mLiveVM = LiveVM;
    }

    public void setLiveHelper(@Nullable com.briralia.handshop.helper.LiveHelper LiveHelper) {
        this.mLiveHelper = LiveHelper;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.liveHelper);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 2: the pay, password and phone LiveData; each marks its bit (0x1, 0x2, 0x4).
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 3) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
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
        boolean[] checked = new boolean[3];
        for (int slot = 0; slot < 3; slot++) {
            if ((dirtyFlags & (0x30L | (1L << slot))) != 0) {
                com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> data = live(slot);
                updateLiveDataRegistration(slot, data);
                // read liveHelper.getLiveShopInfo().getEnable...LiveData().getValue()
                checked[slot] = androidx.databinding.ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swLivePayWatch, checked[0]);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swLivePwd, checked[1]);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swLivePhone, checked[2]);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swLivePayWatch, (android.widget.CompoundButton.OnCheckedChangeListener) null, swLivePayWatchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swLivePwd, (android.widget.CompoundButton.OnCheckedChangeListener) null, swLivePwdandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swLivePhone, (android.widget.CompoundButton.OnCheckedChangeListener) null, swLivePhoneandroidCheckedAttrChanged);
        }
    }
    // dirty flags: 0x1 pay, 0x2 password, 0x4 phone LiveData, 0x10 liveHelper, 0x20 everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
