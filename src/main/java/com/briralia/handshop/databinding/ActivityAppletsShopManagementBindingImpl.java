/*
 * Binds the shop management view model to five text views that have no id: the organisation name
 * and four counts. Each of the model's five LiveData values is registered as a local field, and a
 * change to one sets a dirty bit; setVm sets bit 0x20. executeBindings takes and clears the dirty
 * bits under the lock. It then refreshes only the text views whose own bit, or the model bit, is
 * set. The id table maps each named view to its slot in the array that mapBindings builds.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ActivityAppletsShopManagementBindingImpl extends ActivityAppletsShopManagementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 14 hold the named views passed to the superclass. Slot 0 is the root, and
        // slots 15 to 19 are the bound text views, which need no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnEditShop, 1);
        sViewsWithIds.put(R.id.btnLookShop, 2);
        sViewsWithIds.put(R.id.btnMyfollowRes, 3);
        sViewsWithIds.put(R.id.btnShareShop, 4);
        sViewsWithIds.put(R.id.btnSharedRes, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
        sViewsWithIds.put(R.id.imgApplet, 7);
        sViewsWithIds.put(R.id.tvCostSetting, 8);
        sViewsWithIds.put(R.id.tvMineDynamic, 9);
        sViewsWithIds.put(R.id.tvMineShop, 10);
        sViewsWithIds.put(R.id.tvShopDecoration, 11);
        sViewsWithIds.put(R.id.tvSortManage, 12);
        sViewsWithIds.put(R.id.tvSpikeAct, 13);
        sViewsWithIds.put(R.id.txt_title, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityAppletsShopManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root, the 14 named views and the five bound text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityAppletsShopManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of tracked LiveData fields, matching the registration indices 0 to 4
        // used in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bits 5 and 6 rather than the five field bits. Bit 5 is enough, since every
                // block in executeBindings also tests 0x20; for example 0x60 & 0x21 is 0x20, so
                // the name text is rebound.
                mDirtyFlags = 0x60L;
        }
         requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((com.briralia.handshop.activity.AppletsShopManagementActivity.MViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.briralia.handshop.activity.AppletsShopManagementActivity.MViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Marking only the model bit makes executeBindings re-read all five LiveData values
            // and register them against the new model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object change notices from the five registered LiveData fields count. For
        // example, a todayNum change arrives as localFieldId 2 and sets bit 0x4, and the 0x24 test
        // then rebinds mboundView17 alone.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 5) {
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
            // The snapshot and reset happen under the lock, so a change that arrives during
            // binding sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.activity.AppletsShopManagementActivity.MViewModel vm = mVm;
        if ((dirtyFlags & 0x21L) != 0) {
            // With no model, a null LiveData is registered at index 0 and the name text is set to
            // null.
            androidx.lifecycle.MutableLiveData<com.briralia.handshop.modle.OrgInfo> vmOrgInfo = vm == null ? null : vm.getOrgInfo();
            updateLiveDataRegistration(0, vmOrgInfo);
            com.briralia.handshop.modle.OrgInfo vmOrgInfoGetValue = vmOrgInfo == null ? null : vmOrgInfo.getValue();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, vmOrgInfoGetValue == null ? null : vmOrgInfoGetValue.getOrgName());
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Integer> vmTodaySeeNum = vm == null ? null : vm.getTodaySeeNum();
            updateLiveDataRegistration(1, vmTodaySeeNum);
            // safeUnbox turns a missing count into 0, so the view shows "0" rather than "null".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(vmTodaySeeNum == null ? null : vmTodaySeeNum.getValue())));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Integer> vmTodayNum = vm == null ? null : vm.getTodayNum();
            updateLiveDataRegistration(2, vmTodayNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(vmTodayNum == null ? null : vmTodayNum.getValue())));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Integer> vmAllNum = vm == null ? null : vm.getAllNum();
            updateLiveDataRegistration(3, vmAllNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(vmAllNum == null ? null : vmAllNum.getValue())));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Integer> vmWaitPayNum = vm == null ? null : vm.getWaitPayNum();
            updateLiveDataRegistration(4, vmWaitPayNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(vmWaitPayNum == null ? null : vmWaitPayNum.getValue())));
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.orgInfo
        flag 1 (0x2L): vm.todaySeeNum
        flag 2 (0x4L): vm.todayNum
        flag 3 (0x8L): vm.allNum
        flag 4 (0x10L): vm.waitPayNum
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
