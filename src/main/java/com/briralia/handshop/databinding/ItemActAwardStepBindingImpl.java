/*
 * Keeps the three step fields in sync with an ItemActAwardStepVM through a dirty-flag bit set.
 * Bits 0x1 to 0x10 are the five observed LiveData slots, 0x20 is setItemVM and 0x40 is
 * invalidateAll. executeBindings recomputes all three texts whenever any bit is set, but it writes
 * each EditText only when a bit that text depends on is set. Slots 3 and 4 are re-registered on
 * every pass, so they follow whichever step object the outer LiveData currently holds. Observing
 * LiveData needs a lifecycle owner to be set on the binding.
 */
package com.briralia.handshop.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.briralia.handshop.BR;
import com.briralia.handshop.R;

/**
 * One way: etStart shows where the step starts (the first step its own start, a later one the rank after the previous step's
 * end), etEnd its end and etMoney its amount (in 元), empty while unset; the adapter's text watchers write typed values back.
 */
public class ItemActAwardStepBindingImpl extends ItemActAwardStepBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 hold the three EditTexts; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.etEnd, 1);
        sViewsWithIds.put(R.id.etMoney, 2);
        sViewsWithIds.put(R.id.etStart, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemActAwardStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 covers the root plus the three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemActAwardStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed fields: itemVM.data (0), itemVM.index (1), itemVM.forwardData (2), its toRankLiveData (3) and
        // itemVM.data's toRankLiveData (4).
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 sits above the five field bits and the itemVM bit 0x20, so a full rebind
                // passes every mask below.
                mDirtyFlags = 0x40L;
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
        if (BR.itemVM == variableId) {
            setItemVM((com.briralia.handshop.vm.ItemActAwardStepVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemVM(@Nullable com.briralia.handshop.vm.ItemActAwardStepVM itemVM) {
        this.mItemVM = itemVM;
        synchronized(this) {
            // ORs in 0x20 so that pending field bits are kept; the later pass then re-reads every
            // LiveData from the new view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.itemVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Counts only whole-value changes (BR._all), which is what LiveData observers report. Slot
        // N sets bit 1 << N; for example, a change in the forward step's toRank arrives as slot 3
        // and sets 0x8.
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L << localFieldId;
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
            // Takes a snapshot of the flags and clears them under the lock, so a change that lands
            // mid-pass re-marks its bit and triggers another pass.
            mDirtyFlags = 0;
        }
        com.briralia.handshop.vm.ItemActAwardStepVM itemVM = mItemVM;
        com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.modle.ActAwardStep> itemVMData = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.Integer> itemVMIndex = null;
        com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.modle.ActAwardStep> itemVMForwardData = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.Integer> forwardDataToRankLiveData = null;
        com.briralia.handshop.vm.base.BaseLiveData<java.lang.Integer> dataToRankLiveData = null;
        com.briralia.handshop.modle.ActAwardStep data = null;
        com.briralia.handshop.modle.ActAwardStep forwardData = null;
        java.lang.String etStartText = null;
        java.lang.String etEndText = null;
        java.lang.String etMoneyText = null;

        // 0x7f covers every bit, so any change leads to a full recompute of the three strings.
        if ((dirtyFlags & 0x7fL) != 0) {
            if (itemVM != null) {
                // read itemVM.data, itemVM.index and itemVM.forwardData
                itemVMData = itemVM.getData();
                itemVMIndex = itemVM.getIndex();
                itemVMForwardData = itemVM.getForwardData();
            }
            // A null LiveData drops the observer previously held in that slot, so replacing or
            // nulling the view model stops updates from the old one.
            updateLiveDataRegistration(0, itemVMData);
            updateLiveDataRegistration(1, itemVMIndex);
            updateLiveDataRegistration(2, itemVMForwardData);
            if (itemVMData != null) {
                data = itemVMData.getValue();
            }
            if (itemVMForwardData != null) {
                forwardData = itemVMForwardData.getValue();
            }
            if (forwardData != null) {
                // read itemVM.forwardData.getValue().toRankLiveData
                forwardDataToRankLiveData = forwardData.getToRankLiveData();
            }
            // This slot depends on the value of forwardData, so when forwardData changes (bit 0x4)
            // the registration moves to the new step's toRank LiveData.
            updateLiveDataRegistration(3, forwardDataToRankLiveData);
            if (data != null) {
                // read itemVM.data.getValue().toRankLiveData
                dataToRankLiveData = data.getToRankLiveData();
            }
            updateLiveDataRegistration(4, dataToRankLiveData);
            if (data != null) {
                // safeUnbox turns a null Integer into 0, so an unset toRank falls into the
                // empty-text branch below.
                int dataToRank = androidx.databinding.ViewDataBinding.safeUnbox(dataToRankLiveData.getValue());
                long dataBonus = data.getBonus();
                // read itemVM.index > 0 ? itemVM.obtainStartRank(itemVM.forwardData.toRankLiveData) : itemVM.data.fromRank
                etStartText = androidx.databinding.ViewDataBinding.safeUnbox(itemVMIndex.getValue()) > 0 ? itemVM.obtainStartRank(forwardDataToRankLiveData) : java.lang.String.valueOf(data.getFromRank());
                // A toRank of 10 shows "10", while 0 or null shows "".
                etEndText = dataToRank > 0 ? java.lang.String.valueOf(dataToRank) : "";
                // A bonus of 0 or less gives ""; a positive bonus is passed through obtainMoney
                // before it is shown.
                etMoneyText = dataBonus > 0 ? java.lang.String.valueOf(itemVM.obtainMoney(dataBonus)) : "";
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6fL) != 0) {
            // Mask 0x6f includes every bit except 0x10, because the start text never reads data's
            // own toRank. TextViewBindingAdapter.setText skips the write when the text is
            // unchanged, which keeps the cursor where it is while the user types.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etStart, etStartText);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // Mask 0x71 covers data, data's toRank, itemVM and invalidate. For example, a toRank
            // change (0x10) rewrites only this field, because 0x10 & 0x6f and 0x10 & 0x61 are both
            // 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEnd, etEndText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Mask 0x61 covers only data, itemVM and invalidate: the amount depends on neither the
            // index nor any rank.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMoney, etMoneyText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
