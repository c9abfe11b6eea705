/*
 * Fills the pay layout from agreeProtocol and payVM. The isDeduction and totalAmount LiveData of
 * payVM are observed in slots 1 and 2 and passed to useDeduction and obtainPayMoneyDes. Setters
 * and LiveData callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, recomputes only the groups whose bits are set, and
 * writes the views. Bit 0x20, set by invalidateAll, is in every group mask and is the only bit
 * that installs the checkbox listener.
 */
package com.briralia.handshop.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.briralia.handshop.BR;
import com.briralia.handshop.R;

/**
 * Binds the pay step to payVM as ShortVideoPayAndReleaseFragment.refreshPayMode lays it out: the pay way's icon and word
 * (balance or WeChat, payVM.isDeductionLiveData against the total), what is to be paid, and the WeChat-only fee and
 * agreement (checkProtocol two-way with agreeProtocol).
 */
@SuppressWarnings("unchecked")
public class FragmentPopularityActPayBindingImpl extends FragmentPopularityActPayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The map is empty, so all seven slots are filled from binding tags, with the root at 0
        // and the bound views at 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.briralia.handshop.view.RechargeFeeView mboundView4;
    @NonNull
    private final android.widget.CheckBox mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView5androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the checked state changes from the view side and copies it into agreeProtocol;
        // with no LiveData set, the change is dropped.
        @Override
        public void onChange() {
            if (mAgreeProtocol != null) {
                // Setting the LiveData calls back into onFieldChange slot 0, and the rebind then
                // calls setChecked with the same value. The adapter leaves the box alone when its
                // state already matches, so the two directions do not loop.
                mAgreeProtocol.setValue(mboundView5.isChecked());
            }
        }
    };

    /**
     * Seven slots: the root LinearLayout and the six bound views.
     */
    public FragmentPopularityActPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPopularityActPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are the LiveData slots: 0 for agreeProtocol, 1 for isDeduction, 2 for
        // the total amount.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.briralia.handshop.view.RechargeFeeView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 on its own is enough: every mask in executeBindings includes it, so the
                // next pass refreshes all views and installs the listener.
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
        // Routes a variable, given by its BR id, to the typed setter; an unknown id returns false
        // and changes nothing.
        if (BR.agreeProtocol == variableId) {
            setAgreeProtocol((com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean>) variable);
        }
        else if (BR.payVM == variableId) {
            setPayVM((com.briralia.handshop.vm.PayVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAgreeProtocol(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> agreeProtocol) {
        // Registering before storing moves the observer from the old LiveData to this one, and a
        // null value just removes it. LiveData observing only takes effect once the binding has a
        // lifecycle owner.
        updateLiveDataRegistration(0, agreeProtocol);
        this.mAgreeProtocol = agreeProtocol;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.agreeProtocol);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row lead to a single pass.
        super.requestRebind();
    }

    public void setPayVM(@Nullable com.briralia.handshop.vm.PayVM payVM) {
        // payVM itself is not observed. Its LiveData are registered in executeBindings whenever
        // group 0x2e runs, so swapping payVM also moves those observers.
        this.mPayVM = payVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.payVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each LiveData slot to its dirty bit: slot 0 to 0x1, slot 1 to 0x4, slot 2 to 0x8.
        // Returning true makes the base class request a rebind. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 2 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that lands during the rest of this
            // method sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> agreeProtocol = mAgreeProtocol;
        com.briralia.handshop.vm.PayVM payVM = mPayVM;
        // These defaults are what the views get when a source is null: unchecked, no deduction, no
        // pay text.
        boolean agreeProtocolGetValue = false;
        boolean payVMUseDeduction = false;
        java.lang.CharSequence payVMObtainPayMoneyDes = null;

        // 0x21 means agreeProtocol changed or a full refresh was requested.
        if ((dirtyFlags & 0x21L) != 0) {
            // read agreeProtocol.getValue()
            agreeProtocolGetValue = androidx.databinding.ViewDataBinding.safeUnbox(agreeProtocol != null ? agreeProtocol.getValue() : null);
        }
        // 0x2e covers payVM, either of its LiveData, or a full refresh. Bit 0x10 is in no mask.
        if ((dirtyFlags & 0x2eL) != 0) {
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.Integer> payVMIsDeductionLiveData = null;
            com.briralia.handshop.vm.base.BaseLiveData<java.lang.Long> payVMTotalAmountLiveData = null;
            if (payVM != null) {
                // read payVM.isDeductionLiveData
                payVMIsDeductionLiveData = payVM.isDeductionLiveData();
                // read payVM.totalAmountLiveData
                payVMTotalAmountLiveData = payVM.getTotalAmountLiveData();
            }
            // Registering both, even as null, keeps slots 1 and 2 pointing at the current payVM's
            // LiveData.
            updateLiveDataRegistration(1, payVMIsDeductionLiveData);
            updateLiveDataRegistration(2, payVMTotalAmountLiveData);
            // safeUnbox turns a missing value into 0. For example, with payVM null both inputs
            // become 0, useDeduction is never called and stays false, so the WeChat branch is
            // shown.
            int isDeduction = androidx.databinding.ViewDataBinding.safeUnbox(payVMIsDeductionLiveData != null ? payVMIsDeductionLiveData.getValue() : null);
            long totalAmount = androidx.databinding.ViewDataBinding.safeUnbox(payVMTotalAmountLiveData != null ? payVMTotalAmountLiveData.getValue() : null);
            if (payVM != null) {
                // read payVM.useDeduction(isDeduction, totalAmount)
                payVMUseDeduction = payVM.useDeduction(isDeduction, totalAmount);
                // read payVM.obtainPayMoneyDes(isDeduction, totalAmount)
                payVMObtainPayMoneyDes = payVM.obtainPayMoneyDes(isDeduction, totalAmount);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2eL) != 0) {
            // The icon and the label follow the same useDeduction flag, so they always change
            // together.
            this.mboundView1.setImageResource(payVMUseDeduction ? R.drawable.img_pay_gold : R.drawable.ic_wechatpay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, payVMUseDeduction ? "账户余额" : "微信支付");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, payVMObtainPayMoneyDes);
            // Example: when useDeduction is true, the fee view, checkbox and agreement text are
            // set to GONE, so they take no space; when it is false, all three are visible.
            this.mboundView4.setVisibility(payVMUseDeduction ? android.view.View.GONE : android.view.View.VISIBLE);
            this.mboundView5.setVisibility(payVMUseDeduction ? android.view.View.GONE : android.view.View.VISIBLE);
            this.mboundView6.setVisibility(payVMUseDeduction ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // A null LiveData or a null value leaves the box unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, agreeProtocolGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // This runs only on a full refresh. It attaches the inverse listener with no extra
            // OnCheckedChangeListener, and partial rebinds leave it in place.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView5androidCheckedAttrChanged);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): agreeProtocol
        flag 1 (0x2L): payVM
        flag 2 (0x4L): payVM.isDeductionLiveData
        flag 3 (0x8L): payVM.totalAmountLiveData
        flag 4 (0x10L): unused
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
