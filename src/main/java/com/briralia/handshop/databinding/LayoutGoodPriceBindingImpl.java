/*
 * Keeps two EditTexts, retail price and underline price, in two-way sync with LiveData strings on
 * the GoodPriceVM. Model to view: setVm or a LiveData change sets bits in mDirtyFlags and requests
 * a rebind, and executeBindings rereads only the properties whose masks match, rewriting text and
 * hint. View to model: text watchers, installed on a full rebind, call the two inverse listeners,
 * which push edited text back into the same LiveData. Every read and write of mDirtyFlags
 * synchronizes on this, because the flags are set from change callbacks and cleared during
 * binding.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class LayoutGoodPriceBindingImpl extends LayoutGoodPriceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slot indexes. Slot 0 is the root. Slots 1 and 2, the two price
        // EditTexts, are absent because mapBindings finds them by their binding tags.
        sViewsWithIds.put(R.id.lgp_ll_btn_multi_spec, 3);
        sViewsWithIds.put(R.id.switch_multi_spec, 4);
        sViewsWithIds.put(R.id.ll_single_spec, 5);
        sViewsWithIds.put(com.briralia.sswb.R.id.layoutPrice, 6);
        sViewsWithIds.put(R.id.tvPriceType, 7);
        sViewsWithIds.put(R.id.tvPriceUnit, 8);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvOrgPrice, 9);
        sViewsWithIds.put(R.id.lgp_ll_single_param, 10);
        sViewsWithIds.put(R.id.et_single_stock, 11);
        sViewsWithIds.put(R.id.editGoodsCode, 12);
        sViewsWithIds.put(R.id.ll_multi_spec, 13);
        sViewsWithIds.put(R.id.tv_multi_spec, 14);
        sViewsWithIds.put(R.id.layoutVirtualGoods, 15);
        sViewsWithIds.put(R.id.swVirtualGoods, 16);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvSellSettings, 17);
        sViewsWithIds.put(R.id.lgp_tv_part_sell, 18);
        sViewsWithIds.put(R.id.switchPartSell, 19);
        sViewsWithIds.put(R.id.sellSetting, 20);
        sViewsWithIds.put(R.id.ll_supply_price, 21);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvPurchasePrice, 22);
        sViewsWithIds.put(R.id.tvSupplyPrice, 23);
        sViewsWithIds.put(R.id.tvPromotePrice, 24);
    }
    /**
     * Root LinearLayout from slot 0. It is used only to clear its binding tag in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etRetailPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etRetailPrice's text changes and copies the text into vm.retailPriceContent.
        // It does nothing if the model or its LiveData is null. The LiveData change comes back
        // through onFieldChange, and the rebind writes the same text back;
        // TextViewBindingAdapter.setText skips text that is unchanged, which stops the round trip.
        @Override
        public void onChange() {
            // Inverse of vm.retailPriceContent.value
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRetailPrice);
            // localize variables for thread safety
            com.briralia.handshop.vm.GoodPriceVM vm = mVm;
            // vm != null
            boolean vmRetailPriceContentJavaLangObjectNull = (vm) != (null);
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> vmRetailPriceContent = null;

            if (vmRetailPriceContentJavaLangObjectNull) {
                vmRetailPriceContent = vm.getRetailPriceContent();

                if (vmRetailPriceContent != null) {
                    vmRetailPriceContent.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etUnderlinePriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Works like the retail listener, but copies etUnderlinePrice's text into
        // vm.underlinePriceContent.
        @Override
        public void onChange() {
            // Inverse of vm.underlinePriceContent.value
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUnderlinePrice);
            // localize variables for thread safety
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> vmUnderlinePriceContent = null;
            com.briralia.handshop.vm.GoodPriceVM vm = mVm;
            // vm != null
            boolean vmUnderlinePriceContentJavaLangObjectNull = (vm) != (null);

            if (vmUnderlinePriceContentJavaLangObjectNull) {
                vmUnderlinePriceContent = vm.getUnderlinePriceContent();

                if (vmUnderlinePriceContent != null) {
                    vmUnderlinePriceContent.setValue(callbackArg_0);
                }
            }
        }
    };

    public LayoutGoodPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 25 slots: 0 for the root, 1 and 2 from binding tags, and 3 to 24 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutGoodPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields. Local field 0 is vm.underlinePriceContent and 1
        // is vm.retailPriceContent, matching the updateLiveDataRegistration calls in
        // executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[16]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[4]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[23]
            );
        // Clears the binding tags that mapBindings used to find the two price fields and, below,
        // the root.
        this.etRetailPrice.setTag(null);
        this.etUnderlinePrice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags and schedules the first full rebind,
        // which installs the watchers and shows the model once one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 is set. Masks 0xd, 0xe and 0xf all include 0x8, so the next
                // executeBindings rereads both LiveData values, and this flag alone also installs
                // the text watchers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after any setVm, LiveData change or invalidateAll until executeBindings
            // resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the same id that setVm reports to notifyPropertyChanged. Any other id returns
        // false. The cast throws ClassCastException if the object is not a GoodPriceVM.
        if (42 == variableId) {
            setVm((com.briralia.handshop.vm.GoodPriceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.briralia.handshop.vm.GoodPriceVM Vm) {
        // Example: setVm sets 0x4. Both 0x4 & 0xd and 0x4 & 0xe are nonzero, so both LiveData are
        // read from the new model and re-registered. But 0x4 & 0x8 is zero, so the watchers are
        // not reinstalled.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the underline
        // LiveData, 1 for retail. Returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUnderlinePriceContent((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmRetailPriceContent((com.briralia.handshop.vm.base.BaseLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUnderlinePriceContent(com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> VmUnderlinePriceContent, int fieldId) {
        // fieldId 0 means the whole value changed. Flag 0x1 falls in mask 0xd but not 0xe, so only
        // the underline field is rebound.
        switch (fieldId) {
            // all properties
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmRetailPriceContent(com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> VmRetailPriceContent, int fieldId) {
        // Flag 0x2 falls in mask 0xe but not 0xd, so only the retail field is rebound.
        switch (fieldId) {
            // all properties
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and resets the flags under the lock. A change that arrives while the views
            // are being updated sets fresh bits in mDirtyFlags and brings another pass, rather
            // than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmUnderlinePriceContentHint = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> vmUnderlinePriceContent = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> vmRetailPriceContent = null;
        boolean javaLangStringEmptyVmUnderlinePriceContentValue = false;
        java.lang.String vmRetailPriceContentHint = null;
        java.lang.String vmRetailPriceContentValue = null;
        java.lang.String vmUnderlinePriceContentValue = null;
        com.briralia.handshop.vm.GoodPriceVM vm = mVm;
        boolean javaLangStringEmptyVmRetailPriceContentValue1 = false;

        // 0xf covers both LiveData flags, the model flag and the full-rebind flag. With none of
        // them set, no value needs reading.
        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xdL) != 0) {
                    // With a null model, the LiveData stays null, its registration is dropped and
                    // the value is null. TextUtils.isEmpty(null) is true, so the field is cleared
                    // and shows the hint.
                    if (vm != null) {
                        // read vm.underlinePriceContent
                        vmUnderlinePriceContent = vm.getUnderlinePriceContent();
                    }
                    // Registers this LiveData as local field 0, replacing any earlier
                    // registration, so later value changes call onFieldChange(0, ...). Observing
                    // LiveData needs a lifecycle owner set on the binding.
                    updateLiveDataRegistration(0, vmUnderlinePriceContent);
                    if (vmUnderlinePriceContent != null) {
                        // read vm.underlinePriceContent.value
                        vmUnderlinePriceContentValue = vmUnderlinePriceContent.getValue();
                    }

                    // read TextUtils.isEmpty(vm.underlinePriceContent.value)
                    javaLangStringEmptyVmUnderlinePriceContentValue = android.text.TextUtils.isEmpty(vmUnderlinePriceContentValue);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(javaLangStringEmptyVmUnderlinePriceContentValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // hint only while the value is empty
                    vmUnderlinePriceContentHint = ((javaLangStringEmptyVmUnderlinePriceContentValue) ? ("\u8bf7\u8f93\u5165") : (""));
                }
                // Reads the retail LiveData the same way, registered as local field 1 and guarded
                // by mask 0xe.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (vm != null) {
                        // read vm.retailPriceContent
                        vmRetailPriceContent = vm.getRetailPriceContent();
                    }
                    updateLiveDataRegistration(1, vmRetailPriceContent);
                    if (vmRetailPriceContent != null) {
                        // read vm.retailPriceContent.value
                        vmRetailPriceContentValue = vmRetailPriceContent.getValue();
                    }

                    // read TextUtils.isEmpty(vm.retailPriceContent.value)
                    javaLangStringEmptyVmRetailPriceContentValue1 = android.text.TextUtils.isEmpty(vmRetailPriceContentValue);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(javaLangStringEmptyVmRetailPriceContentValue1) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                    // hint only while the value is empty
                    vmRetailPriceContentHint = ((javaLangStringEmptyVmRetailPriceContentValue1) ? ("\u8bf7\u8f93\u5165") : (""));
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Hint and text are written together: an empty value gets the fixed hint string and a
            // nonempty one gets an empty hint.
            this.etRetailPrice.setHint(vmRetailPriceContentHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRetailPrice, vmRetailPriceContentValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the full-rebind flag installs the watchers, so they are attached on a full
            // rebind rather than on every setVm or LiveData change. The inverse listener, passed
            // as the last argument, is called on each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRetailPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRetailPriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUnderlinePrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUnderlinePriceandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Mirrors the retail update for the underline field, under mask 0xd.
            this.etUnderlinePrice.setHint(vmUnderlinePriceContentHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUnderlinePrice, vmUnderlinePriceContentValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.underlinePriceContent
        flag 1 (0x2L): vm.retailPriceContent
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(vm.retailPriceContent.value) == false
        flag 5 (0x20L): TextUtils.isEmpty(vm.retailPriceContent.value) == true
        flag 6 (0x40L): TextUtils.isEmpty(vm.underlinePriceContent.value) == false
        flag 7 (0x80L): TextUtils.isEmpty(vm.underlinePriceContent.value) == true
    flag mapping end*/
}
