/*
 * Binds the live open-type dialog to a LiveVM and to an included picker binding, viewDate. Three
 * description texts are derived from a chain read off the view model: its LiveHelper LiveData, the
 * helper value, the helper's shop info, and that info's record-type flag. The flag picks one of
 * two literal words, which is spliced into each text. Dirty bits track what changed: 0x1 the
 * included binding, 0x2 the helper LiveData, 0x4 the view model, 0x8 a full invalidation.
 * executeBindings rebuilds the texts only for bits in mask 0xe, then always runs the included
 * binding's pending work.
 */
package com.briralia.handshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.briralia.handshop.R;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.modle.live.LiveShopInfo;
import com.briralia.handshop.view.CustomBgButton;
import com.briralia.handshop.vm.LiveVM;
import com.briralia.handshop.vm.base.BaseLiveData;

public class DialogLiveOpenTypeBindingImpl extends DialogLiveOpenTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 20 binding slots. The view in slot 1 includes layout_picker_simple, and
        // that layout's binding is stored in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"layout_picker_simple"},
            new int[] {5},
            new int[] {R.layout.layout_picker_simple});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views fill slots 6–19. Slots 0–4 are found through binding tags, and those
        // tags are cleared in the constructor.
        sViewsWithIds.put(com.briralia.sswb.R.id.flowContent, 6);
        sViewsWithIds.put(R.id.layoutStartNow, 7);
        sViewsWithIds.put(R.id.flowStartNow, 8);
        sViewsWithIds.put(R.id.imgStartNow, 9);
        sViewsWithIds.put(R.id.flowStartNowText, 10);
        sViewsWithIds.put(R.id.tvStartNow, 11);
        sViewsWithIds.put(R.id.layoutStartTiming, 12);
        sViewsWithIds.put(R.id.flowStartTiming, 13);
        sViewsWithIds.put(R.id.imgStartTiming, 14);
        sViewsWithIds.put(R.id.flowStartTimingText, 15);
        sViewsWithIds.put(com.briralia.sswb.R.id.viewLine, 16);
        sViewsWithIds.put(R.id.layoutSure, 17);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvSure, 18);
        sViewsWithIds.put(com.briralia.sswb.R.id.imgClose, 19);
    }

    public DialogLiveOpenTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: five tagged views, the included binding in slot 5, and fourteen id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogLiveOpenTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: field 0 is the included binding, field 1 the helper LiveData.
        super(bindingComponent, root, 2
            , (MotionLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (Layer) bindings[6]
            , (Flow) bindings[8]
            , (Flow) bindings[10]
            , (Flow) bindings[13]
            , (Flow) bindings[15]
            , (ImageView) bindings[19]
            , (ImageView) bindings[9]
            , (ImageView) bindings[14]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[12]
            , (FrameLayout) bindings[17]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (CustomBgButton) bindings[18]
            , (LayoutPickerSimpleBinding) bindings[5]
            , (ImageView) bindings[16]
            );
        this.contentChild.setTag(null);
        this.contentLayout.setTag(null);
        this.tvStartNowDes.setTag(null);
        this.tvStartTiming.setTag(null);
        this.tvStartTimingDes.setTag(null);
        // Registers viewDate as a child, so its changes reach this binding through onFieldChange
        // as local field 0.
        setContainedBinding(this.viewDate);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 forces the texts to be rebuilt. The included binding keeps its own flags, so
                // it is invalidated separately.
                mDirtyFlags = 0x8L;
        }
        viewDate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here, because
        // executeBindings runs it.
        if (viewDate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 21 is accepted; any other id returns false.
        if (21 == variableId) {
            setLiveVM((com.briralia.handshop.vm.LiveVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveVM(@Nullable com.briralia.handshop.vm.LiveVM LiveVM) {
        // The view model itself is not observed. Only a later call to this setter sets bit 0x4.
        this.mLiveVM = LiveVM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData observation needs a lifecycle owner, so the same owner is passed on to the
        // included binding.
        super.setLifecycleOwner(lifecycleOwner);
        viewDate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewDate((com.briralia.handshop.databinding.LayoutPickerSimpleBinding) object, fieldId);
            case 1 :
                return onChangeLiveVMLiveHelper((com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.helper.LiveHelper>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewDate(com.briralia.handshop.databinding.LayoutPickerSimpleBinding ViewDate, int fieldId) {
        // Only fieldId 0 from the included binding marks this binding dirty; other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveVMLiveHelper(com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.helper.LiveHelper> LiveVMLiveHelper, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveVM liveVM = mLiveVM;
        boolean liveVMLiveHelperValueLiveShopInfoAllRecordType = false;
        LiveShopInfo liveVMLiveHelperValueLiveShopInfo = null;
        java.lang.String tvStartNowDesText = null;
        java.lang.String tvStartTimingText = null;
        java.lang.String tvStartTimingDesText = null;

        // 0xe is 0x2 | 0x4 | 0x8, so a change in viewDate alone (0x1) skips the texts. For
        // example, setLiveVM leaves the flags at 0x4, and 0x4 & 0xe is 4, so the whole chain is
        // read again.
        if ((dirtyFlags & 0xeL) != 0) {
            BaseLiveData<LiveHelper> liveVMLiveHelper = null;
            LiveHelper liveVMLiveHelperValue = null;

            if (liveVM != null) {
                // read liveVM.getLiveHelper()
                liveVMLiveHelper = liveVM.getLiveHelper();
            }
            // Registers on every recompute, pointing local field 1 at whichever LiveData the
            // current view model returns. Swapping the view model therefore moves the observation
            // to the new LiveData.
            updateLiveDataRegistration(1, liveVMLiveHelper);

            if (liveVMLiveHelper != null) {
                // read liveVM.getLiveHelper().getValue()
                liveVMLiveHelperValue = liveVMLiveHelper.getValue();
            }

            // Each link in the chain is null-checked. A null anywhere leaves the record-type flag
            // false, which selects the second word.
            if (liveVMLiveHelperValue != null) {
                // read liveVM.getLiveHelper().getValue().getLiveShopInfo()
                liveVMLiveHelperValueLiveShopInfo = liveVMLiveHelperValue.getLiveShopInfo();
            }

            if (liveVMLiveHelperValueLiveShopInfo != null) {
                // read liveVM.getLiveHelper().getValue().getLiveShopInfo().isAllRecordType()
                liveVMLiveHelperValueLiveShopInfoAllRecordType = liveVMLiveHelperValueLiveShopInfo.isAllRecordType();
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(liveVMLiveHelperValueLiveShopInfoAllRecordType) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read liveVMLiveHelperValueLiveShopInfoAllRecordType ? "录播" : "直播"
            java.lang.String liveType = ((liveVMLiveHelperValueLiveShopInfoAllRecordType) ? "录播" : "直播");

            // The chosen word is the only part that varies; each text joins it with fixed
            // literals.
            tvStartNowDesText = "立即发起" + liveType;
            tvStartTimingDesText = "设置" + liveType + "时间，到点开播";
            tvStartTimingText = "定时" + liveType + "预告";
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Uses the same mask as the computation, so a skipped recompute never writes the null
            // placeholders into the views.
            TextViewBindingAdapter.setText(this.tvStartNowDes, tvStartNowDesText);
            TextViewBindingAdapter.setText(this.tvStartTiming, tvStartTimingText);
            TextViewBindingAdapter.setText(this.tvStartTimingDes, tvStartTimingDesText);
        }
        // Runs last and unconditionally, so the included picker binding applies its own pending
        // changes in the same pass.
        executeBindingsOn(viewDate);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
