/*
 * Keeps the step-head row in step with its four variables and the LiveData reached through them,
 * using one long of dirty bits. The bits are 0x1 bonus, 0x2 bonus people, 0x4 releaseVM, 0x8
 * balance and 0x10 full refresh, with 0x20 to 0x400 for observed slots 2 to 7. Setters and
 * onFieldChange only set bits and request a rebind. executeBindings then takes the bits under the
 * lock, walks releaseVM to the act info, moves the observers onto that chain, and updates just the
 * views whose mask meets the bits. Two inverse listeners carry EditText edits back into the bonus
 * LiveData.
 */
package com.briralia.handshop.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import com.briralia.handshop.BR;
import com.briralia.handshop.R;

/**
 * Two-way binding: etBonus shows bonusLiveData and etBonusPeople bonusPeopleLiveData; edits are
 * written back through their text watchers. etPopularityDetail shows the act's popularity target
 * (empty while unset) and tvActType its award type. tvBalanceHint shows the balance against the total award, only where
 * balanceVisible lets it (a release whose balance is short).
 */
public class ItemActAwardStepHeadBindingImpl extends ItemActAwardStepHeadBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The values 1 to 5 are indices into the array mapBindings returns, and the constructor
        // casts bindings[1] to bindings[5] in this same order, so a change to one must be matched
        // in the other.
        sViewsWithIds.put(R.id.etBonus, 1);
        sViewsWithIds.put(R.id.etBonusPeople, 2);
        sViewsWithIds.put(R.id.etPopularityDetail, 3);
        sViewsWithIds.put(R.id.tvActType, 4);
        sViewsWithIds.put(R.id.tvBalanceHint, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText etBonus;
    @NonNull
    private final android.widget.EditText etBonusPeople;
    @NonNull
    private final android.widget.EditText etPopularityDetail;
    @NonNull
    private final android.widget.TextView tvActType;
    @NonNull
    private final android.widget.TextView tvBalanceHint;
    // Inverse Binding Event Handlers
    private InverseBindingListener etBonusandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBonus);
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> bonusLiveData = mBonusLiveData;
            // Without a bonus LiveData the typed text is dropped. With one, setValue lets the
            // observer mark 0x1, and the next rebind passes back the same text, which setText
            // leaves alone when it equals the current text, so the edit does not loop.
            if (bonusLiveData != null) {
                bonusLiveData.setValue(callbackArg_0);
            }
        }
    };
    private InverseBindingListener etBonusPeopleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBonusPeople);
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> bonusPeopleLiveData = mBonusPeopleLiveData;
            // Same round trip as for etBonus, through slot 1 and bit 0x2.
            if (bonusPeopleLiveData != null) {
                bonusPeopleLiveData.setValue(callbackArg_0);
            }
        }
    };

    public ItemActAwardStepHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views: the root at index 0 and the five id-mapped views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemActAwardStepHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed fields: bonusLiveData (0), bonusPeopleLiveData (1), releaseVM.actInfoLiveData (2)
        // and its popularNumLiveData (3) and activityTypeLiveData (4), balance (5), the act's totalAmountLiveData (6) and
        // releaseVM.isOnlyShow (7).
        super(bindingComponent, root, 8
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.etBonus = (android.widget.EditText) bindings[1];
        this.etBonusPeople = (android.widget.EditText) bindings[2];
        this.etPopularityDetail = (android.widget.EditText) bindings[3];
        this.tvActType = (android.widget.TextView) bindings[4];
        this.tvBalanceHint = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // The first rebind runs with only 0x10, which every mask in executeBindings includes, so
        // every view gets filled and both watchers are installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, so any bits set earlier fold into this one full
                // pass.
                mDirtyFlags = 0x10L;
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
        // Returns false for any id this binding does not declare, storing nothing.
        if (BR.releaseVM == variableId) {
            setReleaseVM((com.briralia.handshop.vm.ReleasePopularityActManagerVM) variable);
        }
        else if (BR.balance == variableId) {
            setBalance((com.briralia.handshop.vm.base.BaseLiveData<java.lang.Long>) variable);
        }
        else if (BR.bonusLiveData == variableId) {
            setBonusLiveData((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) variable);
        }
        else if (BR.bonusPeopleLiveData == variableId) {
            setBonusPeopleLiveData((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * releaseVM itself is not observed. Bit 0x4 sends the next pass down the 0x7fc path, which
     * registers the LiveData reached through it.
     */
    public void setReleaseVM(@Nullable com.briralia.handshop.vm.ReleasePopularityActManagerVM releaseVM) {
        this.mReleaseVM = releaseVM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.releaseVM);
        super.requestRebind();
    }

    public void setBalance(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.Long> balance) {
        // Slot 5 holds the balance observer. Registering moves it off any previous LiveData, and
        // null just removes it.
        updateLiveDataRegistration(5, balance);
        this.mBalance = balance;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.balance);
        super.requestRebind();
    }

    public void setBonusLiveData(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> bonusLiveData) {
        // Slot 0 holds the bonus observer, which the inverse listener relies on to refresh etBonus
        // after an edit.
        updateLiveDataRegistration(0, bonusLiveData);
        this.mBonusLiveData = bonusLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bonusLiveData);
        super.requestRebind();
    }

    public void setBonusPeopleLiveData(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> bonusPeopleLiveData) {
        updateLiveDataRegistration(1, bonusPeopleLiveData);
        this.mBonusPeopleLiveData = bonusPeopleLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bonusPeopleLiveData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBonusLiveData(fieldId);
            case 1 :
                return onChangeBonusPeopleLiveData(fieldId);
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 6 :
            case 7 :
                synchronized(this) {
                    // Slot 2 maps to 0x20 and slot 7 to 0x400. For example, slot 5 (balance) gives
                    // 0x20 << 3 = 0x100. Unlike slots 0 and 1, these slots accept any fieldId.
                    mDirtyFlags |= 0x20L << (localFieldId - 2);
                }
                return true;
        }
        return false;
    }
    private boolean onChangeBonusLiveData(int fieldId) {
        // Only a whole-value change (BR._all) marks the bonus dirty; any other field id returns
        // false and requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBonusPeopleLiveData(int fieldId) {
        if (fieldId == BR._all) {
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
            // Taking and zeroing the bits under the lock means a change that arrives during the
            // pass sets fresh bits and leads to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> bonusLiveData = mBonusLiveData;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> bonusPeopleLiveData = mBonusPeopleLiveData;
        java.lang.String bonusLiveDataGetValue = null;
        java.lang.String bonusPeopleLiveDataGetValue = null;
        com.briralia.handshop.vm.ReleasePopularityActManagerVM releaseVM = mReleaseVM;
        long popularNum = 0;
        java.lang.String actTypeDes = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.Long> balance = mBalance;
        java.lang.CharSequence releaseVMObtainMoneyHint = null;
        int releaseVMBalanceVisible = 0;

        // 0x11 is the bonus bit plus full refresh.
        if ((dirtyFlags & 0x11L) != 0) {
                if (bonusLiveData != null) {
                    // read bonusLiveData.getValue()
                    bonusLiveDataGetValue = bonusLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
                if (bonusPeopleLiveData != null) {
                    // read bonusPeopleLiveData.getValue()
                    bonusPeopleLiveDataGetValue = bonusPeopleLiveData.getValue();
                }
        }
        // 0x7fc covers every bit except the two bonus ones, so a change anywhere along releaseVM,
        // balance or the act info recomputes all derived values.
        if ((dirtyFlags & 0x7fcL) != 0) {
            com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.modle.PopularityActInfoLiveData> releaseVMActInfoLiveData = null;
            com.briralia.handshop.modle.PopularityActInfoLiveData actInfo = null;
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.Long> popularNumLiveData = null;
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.Integer> activityTypeLiveData = null;
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.Long> totalAmountLiveData = null;
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> releaseVMIsOnlyShow = null;
            if (releaseVM != null) {
                // read releaseVM.actInfoLiveData
                releaseVMActInfoLiveData = releaseVM.getActInfoLiveData();
                // read releaseVM.isOnlyShow
                releaseVMIsOnlyShow = releaseVM.isOnlyShow();
            }
            // Registering null when releaseVM is null drops these observers, so the LiveData of a
            // replaced VM no longer trigger rebinds.
            updateLiveDataRegistration(7, releaseVMIsOnlyShow);
            updateLiveDataRegistration(2, releaseVMActInfoLiveData);
            if (releaseVMActInfoLiveData != null) {
                actInfo = releaseVMActInfoLiveData.getValue();
            }
            if (actInfo != null) {
                // read releaseVM.actInfoLiveData.getValue().popularNumLiveData and activityTypeLiveData
                popularNumLiveData = actInfo.getPopularNumLiveData();
                activityTypeLiveData = actInfo.getActivityTypeLiveData();
                totalAmountLiveData = actInfo.getTotalAmountLiveData();
            }
            // These three follow whichever actInfo value is current. When actInfoLiveData emits a
            // new object, slot 2 triggers this pass and the observers move to the new object's
            // LiveData.
            updateLiveDataRegistration(6, totalAmountLiveData);
            updateLiveDataRegistration(3, popularNumLiveData);
            updateLiveDataRegistration(4, activityTypeLiveData);
            // safeUnbox turns a missing value into 0, which the check below shows as an empty
            // field; 250 shows as "250".
            popularNum = androidx.databinding.ViewDataBinding.safeUnbox(popularNumLiveData != null ? popularNumLiveData.getValue() : null);
            // typeOfInt is called even when the chain is missing, with null as its argument, and
            // its result is dereferenced for the description.
            actTypeDes = com.briralia.handshop.modle.PopularityActInfo.CREATOR.typeOfInt(activityTypeLiveData != null ? activityTypeLiveData.getValue() : null).getDes();
            // A missing balance or total counts as 0 in both helper calls below.
            long balanceValue = androidx.databinding.ViewDataBinding.safeUnbox(balance != null ? balance.getValue() : null);
            long totalAmount = androidx.databinding.ViewDataBinding.safeUnbox(totalAmountLiveData != null ? totalAmountLiveData.getValue() : null);
            // With no releaseVM the hint stays null and the visibility int stays 0, which is
            // View.VISIBLE.
            if (releaseVM != null) {
                // read releaseVM.obtainMoneyHint(balance, totalAmount) and releaseVM.balanceVisible(isOnlyShow, balance, totalAmount)
                releaseVMObtainMoneyHint = releaseVM.obtainMoneyHint(balanceValue, totalAmount);
                // isOnlyShow unboxes to false when it is absent.
                releaseVMBalanceVisible = releaseVM.balanceVisible(androidx.databinding.ViewDataBinding.safeUnbox(releaseVMIsOnlyShow != null ? releaseVMIsOnlyShow.getValue() : null), balanceValue, totalAmount);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xf4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPopularityDetail, popularNum > 0 ? java.lang.String.valueOf(popularNum) : "");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActType, actTypeDes);
        }
        // 0x73c joins releaseVM, balance, full refresh, actInfo, the balance LiveData, totalAmount
        // and isOnlyShow, so popularNum and activityType changes leave the hint alone.
        if ((dirtyFlags & 0x73cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalanceHint, releaseVMObtainMoneyHint);
            this.tvBalanceHint.setVisibility(releaseVMBalanceVisible);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBonus, bonusLiveDataGetValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A count text that differs from the typed one (01 reads back as 1) is set with the cursor at its end, where typing
            // goes on (setText puts it at the start); an unchanged text is not set, and the cursor stays where the user put it.
            java.lang.String etBonusPeopleOldText = this.etBonusPeople.getText().toString();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBonusPeople, bonusPeopleLiveDataGetValue);
            if (!etBonusPeopleOldText.contentEquals(this.etBonusPeople.getText())) this.etBonusPeople.setSelection(this.etBonusPeople.length());
        }
        // Watchers are installed only on a full refresh. The listeners read the current LiveData
        // fields when they fire, so a later setBonusLiveData needs no reinstall.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBonus, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBonusandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBonusPeople, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBonusPeopleandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
