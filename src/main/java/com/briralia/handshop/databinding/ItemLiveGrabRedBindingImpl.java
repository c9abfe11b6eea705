/*
 * Concrete binding for a live red-packet row. mapBindings fills a six-slot array, whose root goes
 * to mboundView0 and whose five id-bearing views go into the mboundTexts array. setItemVM stores
 * the vm and schedules a pass. executeBindings reads the vm's data and writes all five texts,
 * turning missing amounts, counts and start times into zero.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class ItemLiveGrabRedBindingImpl extends ItemLiveGrabRedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Order here sets the mboundTexts positions: tvName 0, tvDes 1, tvTotalAmount 2,
        // tvStartTime 3, btnFun 4.
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvDes, 2);
        sViewsWithIds.put(R.id.tvTotalAmount, 3);
        sViewsWithIds.put(R.id.tvStartTime, 4);
        sViewsWithIds.put(R.id.btnFun, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Holds the five bound views by position; executeBindings writes them by index, so the order
     * above matters.
     */
    @NonNull
    private final android.widget.TextView[] mboundTexts;

    public ItemLiveGrabRedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLiveGrabRedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields and no view arguments, so the base class exposes no views.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundTexts = new android.widget.TextView[5];
        // Slot i + 1 becomes mboundTexts[i]; every view, btnFun included, must be a TextView or
        // the cast throws.
        for (int i = 0; i < 5; i++) this.mboundTexts[i] = (android.widget.TextView) bindings[i + 1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the 'null' bit 0x2 and schedules a
                // pass.
                mDirtyFlags = 0x2L;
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
        // Only BR.itemVM is accepted, and the cast assumes a LiveGrabRedVM; other ids return
        // false.
        if (BR.itemVM == variableId) {
            setItemVM((com.briralia.handshop.vm.LiveGrabRedVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemVM(@Nullable com.briralia.handshop.vm.LiveGrabRedVM itemVM) {
        this.mItemVM = itemVM;
        synchronized(this) {
            // Ors in the itemVM bit, so a pending 0x2 stays set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemVM);
        super.requestRebind();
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
        // The row's name, mode and count, total, start (or how many were taken) and what its button does.
        com.briralia.handshop.vm.LiveGrabRedVM itemVM = mItemVM;
        com.briralia.handshop.modle.live.LiveGrabModelLiveData data = itemVM != null ? itemVM.getData() : null;
        // Flags are already cleared, so with no vm or no data the pass ends and the texts keep
        // their previous values.
        if (data == null) return;
        // Null boxed values become zero here, since unboxing a null would throw.
        long single = data.getSingleAmount() != null ? data.getSingleAmount() : 0L;
        int count = data.getTotalCount() != null ? data.getTotalCount() : 0;
        long start = data.getStartTime() != null ? data.getStartTime() : 0L;
        mboundTexts[0].setText(data.getRedName());
        // The mode, single amount and count go to redBagDes, which builds the description text.
        mboundTexts[1].setText(itemVM.redBagDes(data.getMode(), single, count));
        mboundTexts[2].setText(itemVM.redBagTotalAmount(data.getTotalAmount() != null ? data.getTotalAmount() : 0L));
        // The start time is compared against Config.serverTime() inside startTimeDes, together
        // with the received and unreceived counts.
        mboundTexts[3].setText(itemVM.startTimeDes(start, com.briralia.handshop.Config.serverTime(), data.getReceiveCount(), data.getUnReceiveCount()));
        // A start time above zero picks the first fixed label; a missing start time became 0 above
        // and so picks the second.
        mboundTexts[4].setText(start > 0 ? "领取记录" : "设置开抢时间");
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVM
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
