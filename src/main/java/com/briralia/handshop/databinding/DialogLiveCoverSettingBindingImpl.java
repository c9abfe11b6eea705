/*
 * Binds the live-cover settings dialog, in both directions, to the LiveShopInfo held by a
 * LiveHelper. Nine LiveData slots, looked up through live(slot), feed six switches (slots 0 to 5)
 * and three TextViews (slots 6 to 8). Each slot is registered as an observed field, so a change
 * sets its own dirty bit and triggers a rebind. Setting the helper or calling invalidateAll marks
 * every slot, and executeBindings re-reads and re-registers only the slots whose bits are set
 * before writing them to the views. The switch listeners, installed on a full refresh, write a
 * toggled state back through setLive.
 */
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
        // Ids map to array indices 1 to 35 in the order of the constructor's cast list; index 0 is
        // the root LinearLayout.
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
        // 36 is the root plus the 35 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private DialogLiveCoverSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 reserves one observable slot per LiveData read by live(slot). Each cast follows
        // sViewsWithIds, so an index and the parent's parameter order must change together.
        super(bindingComponent, root, 9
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
        // Registering the binding on the root lets it be found from the view. invalidateAll then
        // sets 0x400, so the first pass reads all slots and installs the switch listeners.
        setRootTag(root);
        invalidateAll();
    }

    // Inverse Binding Event Handlers: a switch turned writes back into the live's LiveData.
    private androidx.databinding.InverseBindingListener swLivePayWatchandroidCheckedAttrChanged = () -> setLive(0, swLivePayWatch.isChecked());
    /**
     * Each slot number must match live(slot) and the position in the switches array; for example,
     * 1 is the password flag and switches[1] is swLivePwd.
     */
    private androidx.databinding.InverseBindingListener swLivePwdandroidCheckedAttrChanged = () -> setLive(1, swLivePwd.isChecked());
    private androidx.databinding.InverseBindingListener swLivePhoneandroidCheckedAttrChanged = () -> setLive(2, swLivePhone.isChecked());
    private androidx.databinding.InverseBindingListener swSaveLiveandroidCheckedAttrChanged = () -> setLive(3, swSaveLive.isChecked());
    private androidx.databinding.InverseBindingListener swVirtualAudienceStatusandroidCheckedAttrChanged = () -> setLive(4, swVirtualAudienceStatus.isChecked());
    private androidx.databinding.InverseBindingListener switchLiveIntroduceandroidCheckedAttrChanged = () -> setLive(5, switchLiveIntroduce.isChecked());

    /**
     * liveHelper.liveShopInfo's enablePayModeLiveData (0), enablePwdLiveData (1), enablePhoneAuthLiveData (2),
     * enableVideoLiveData (3), enableVirtualAudienceLD (4), enableIntroduceLiveData (5), nameLivaData (6),
     * virtualAudienceLiveData (7) or livePwdLiveData (8).
     */
    @Nullable
    private com.briralia.handshop.vm.liveData.TransLiveDataProperty<?, ?> live(int slot) {
        // Returns null when either the helper or its LiveShopInfo is missing; executeBindings then
        // unregisters the slot and writes null text or an unchecked state.
        com.briralia.handshop.modle.live.LiveShopInfo info = mLiveHelper != null ? mLiveHelper.getLiveShopInfo() : null;
        if (info == null) return null;
        switch (slot) {
            case 0: return info.getEnablePayModeLiveData();
            case 1: return info.getEnablePwdLiveData();
            case 2: return info.getEnablePhoneAuthLiveData();
            case 3: return info.getEnableVideoLiveData();
            case 4: return info.getEnableVirtualAudienceLD();
            case 5: return info.getEnableIntroduceLiveData();
            case 6: return info.getNameLivaData();
            case 7: return info.getVirtualAudienceLiveData();
            // Any slot other than 0 to 7, including 8, falls through to the password LiveData.
            default: return info.getLivePwdLiveData();
        }
    }

    @SuppressWarnings("unchecked")
    private void setLive(int slot, boolean checked) {
        // The cast is unchecked; setLive is called only with slots 0 to 5, whose values the
        // switches read as Boolean.
        com.briralia.handshop.vm.liveData.TransLiveDataProperty<?, java.lang.Boolean> data = (com.briralia.handshop.vm.liveData.TransLiveDataProperty<?, java.lang.Boolean>) live(slot);
        // Without a helper or info the toggle is dropped, and only the switch itself shows the new
        // state.
        if (data != null) data.setValue(checked);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 replaces any pending bits. executeBindings treats it as a full refresh
                // through the mask 0x600 and also as the cue to install listeners.
                mDirtyFlags = 0x400L;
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
        // Each known id is dispatched to its setter; any other id returns false, so the caller
        // knows it was not handled.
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
        // Only stores the value; no dirty bit is set and no rebind is requested, so this call does
        // not redraw any view.
        this.mLiveVM = LiveVM;
    }

    public void setLiveHelper(@Nullable com.briralia.handshop.helper.LiveHelper LiveHelper) {
        this.mLiveHelper = LiveHelper;
        synchronized(this) {
            // 0x200 forces every slot to be looked up again from the new helper, since each
            // LiveData belongs to that helper's LiveShopInfo.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.liveHelper);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 8: the LiveData of live(slot); each marks its bit (1L << slot).
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 9) {
            synchronized(this) {
                    // LiveData observers report fieldId 0. Example: a change on slot 7 sets 0x80,
                    // so only tvLiveVirtualAudience is refreshed on the next pass.
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true tells ViewDataBinding that a rebind is needed; returning false for
            // other ids leaves the binding untouched.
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
        // Slots whose bits are clear stay null here and are skipped in the second loop, so their
        // views keep their current content.
        java.lang.Object[] value = new java.lang.Object[9];
        for (int slot = 0; slot < 9; slot++) {
            // 0x600 combines 0x200 and 0x400, so a new helper or a full refresh selects every
            // slot; otherwise only a slot's own bit does. Example: dirty 0x2 selects slot 1 alone.
            if ((dirtyFlags & (0x600L | (1L << slot))) != 0) {
                com.briralia.handshop.vm.liveData.TransLiveDataProperty<?, ?> data = live(slot);
                // Moves the observer to the current LiveData, or removes it when data is null, so
                // later changes reach onFieldChange with this slot.
                updateLiveDataRegistration(slot, data);
                // read liveHelper.getLiveShopInfo().get...().getValue()
                value[slot] = data != null ? data.getValue() : null;
            }
        }
        // Array positions match slots 0 to 5, and the texts array matches slots 6 to 8 offset by
        // 6.
        android.widget.CompoundButton[] switches = {swLivePayWatch, swLivePwd, swLivePhone, swSaveLive, swVirtualAudienceStatus, switchLiveIntroduce};
        android.widget.TextView[] texts = {tvLiveName, tvLiveVirtualAudience, tvLivePwd};
        // batch finished
        for (int slot = 0; slot < 9; slot++) {
            if ((dirtyFlags & (0x600L | (1L << slot))) != 0) {
                if (slot < 6) {
                    // safeUnbox turns a null value into false, so a missing helper or an empty
                    // LiveData leaves the switch unchecked.
                    androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(switches[slot], androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) value[slot]));
                } else {
                    // Slot 6 writes tvLiveName, 7 writes tvLiveVirtualAudience and 8 writes
                    // tvLivePwd; the value is cast to CharSequence.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(texts[slot - 6], (java.lang.CharSequence) value[slot]);
                }
            }
        }
        // Listeners are installed only on a full refresh, which the constructor guarantees; they
        // stay in place for later passes.
        if ((dirtyFlags & 0x400L) != 0) {
            // A null OnCheckedChangeListener leaves only the inverse listener, which calls setLive
            // when the switch is toggled.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swLivePayWatch, (android.widget.CompoundButton.OnCheckedChangeListener) null, swLivePayWatchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swLivePwd, (android.widget.CompoundButton.OnCheckedChangeListener) null, swLivePwdandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swLivePhone, (android.widget.CompoundButton.OnCheckedChangeListener) null, swLivePhoneandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swSaveLive, (android.widget.CompoundButton.OnCheckedChangeListener) null, swSaveLiveandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swVirtualAudienceStatus, (android.widget.CompoundButton.OnCheckedChangeListener) null, swVirtualAudienceStatusandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchLiveIntroduce, (android.widget.CompoundButton.OnCheckedChangeListener) null, switchLiveIntroduceandroidCheckedAttrChanged);
        }
    }
    // dirty flags: 1L << slot the LiveData of live(slot), 0x200 liveHelper, 0x400 everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
