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
        super(bindingComponent, root, 0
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
