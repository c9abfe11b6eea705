/*
 * Binds the promotion task screen to a CreateContentTaskImpl held in the resp variable. The screen
 * is a root LinearLayout plus 33 child views that have ids. setResp stores the model and marks it
 * dirty. executeBindings then observes the start and end time LiveData on the model's proxy and
 * copies their values into the two time TextViews. On a model change or a full invalidate it also
 * loads the share count and content LiveData into two EditTexts. The two inverse listeners write
 * each edit back into its LiveData, so those two fields stay in step both ways. A bit mask in
 * mDirtyFlags, read and written under synchronized blocks, records what must be rebound.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ActivityPromotionTaskBindingImpl extends ActivityPromotionTaskBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 to 33, and these numbers must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnCreateTask, 1);
        sViewsWithIds.put(R.id.btnLabel, 2);
        sViewsWithIds.put(R.id.btnSelectTaskObject, 3);
        sViewsWithIds.put(R.id.editContent, 4);
        sViewsWithIds.put(R.id.editShareDesc, 5);
        sViewsWithIds.put(R.id.editShareNum, 6);
        sViewsWithIds.put(R.id.ivCoverImage, 7);
        sViewsWithIds.put(R.id.layoutIntoGroupPosterSetting, 8);
        sViewsWithIds.put(R.id.layoutPosterSetting, 9);
        sViewsWithIds.put(R.id.layoutPriceOverview, 10);
        sViewsWithIds.put(R.id.layoutVideoStatus, 11);
        sViewsWithIds.put(R.id.level1, 12);
        sViewsWithIds.put(R.id.level2, 13);
        sViewsWithIds.put(R.id.level3, 14);
        sViewsWithIds.put(R.id.liveStatusLayout, 15);
        sViewsWithIds.put(R.id.rgImportance, 16);
        sViewsWithIds.put(R.id.titleBar, 17);
        sViewsWithIds.put(R.id.tvDuration, 18);
        sViewsWithIds.put(R.id.tvLabelStatus, 19);
        sViewsWithIds.put(R.id.tvLength, 20);
        sViewsWithIds.put(R.id.tvName, 21);
        sViewsWithIds.put(R.id.tvOrgPrice, 22);
        sViewsWithIds.put(R.id.tvPosterType, 23);
        sViewsWithIds.put(R.id.tvPrice, 24);
        sViewsWithIds.put(R.id.tvPriceStatus, 25);
        sViewsWithIds.put(R.id.tvSelectEndTime, 26);
        sViewsWithIds.put(R.id.tvSelectIntoGroupPoster, 27);
        sViewsWithIds.put(R.id.tvSelectPoster, 28);
        sViewsWithIds.put(R.id.tvSelectStartTime, 29);
        sViewsWithIds.put(R.id.tvShareDescLength, 30);
        sViewsWithIds.put(R.id.tvTaskCreateTime, 31);
        sViewsWithIds.put(R.id.tvTaskStartTime, 32);
        sViewsWithIds.put(R.id.tv_reward_title, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editShareNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each text change in editShareNum and stores the text as a String in the
            // proxy's share count LiveData. While no model is set the edit is dropped, so typing
            // before setResp is not kept.
            if (mResp != null) {
                mResp.getProxy().getShareNumLD().setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editShareNum));
            }
        }
    };
    /**
     * Does the same for editShareDesc, whose text goes into the proxy's content LiveData, the same
     * LiveData that executeBindings reads back into this view.
     */
    private androidx.databinding.InverseBindingListener editShareDescandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            if (mResp != null) {
                mResp.getProxy().getContentLD().setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editShareDesc));
            }
        }
    };

    public ActivityPromotionTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 34-slot array holds the root plus the 33 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityPromotionTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 gives the two observation slots, 0 and 1, that
        // executeBindings registers for the start and end time LiveData. The views follow in slot
        // order.
        super(bindingComponent, root, 2
            , (com.briralia.handshop.view.CustomBgButton) bindings[1]
            , (com.briralia.handshop.view.CustomBgButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (com.briralia.handshop.view.RadiusImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (com.briralia.handshop.view.LiveStatusLayoutCreateTask) bindings[15]
            , (android.widget.RadioGroup) bindings[16]
            , (com.briralia.handshop.view.TitleBar) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.briralia.handshop.view.CustomBgButton) bindings[19]
            , (android.widget.TextView) bindings[20]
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
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared first, and then setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editShareNum, null, null, null, editShareNumandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editShareDesc, null, null, null, editShareDescandroidTextAttrChanged);
        // Sets the full-invalidate bit, so the first pass fills every bound view, including the
        // EditTexts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit and replaces any pending bits. Because it lies
                // inside the 0x9 mask tested in executeBindings, it also reloads the two
                // EditTexts.
                mDirtyFlags = 0x8L;
        }
         // requestRebind schedules executeBindings instead of running it here.
         requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work. This includes the all-ones value the field
            // starts with, which the constructor's invalidateAll replaces with 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the resp id is handled, and any other id returns false. A value of another class
        // fails the cast with a ClassCastException.
        if (BR.resp == variableId) {
            setResp((com.briralia.handshop.task.sort_task.model.CreateContentTaskImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResp(@Nullable com.briralia.handshop.task.sort_task.model.CreateContentTaskImpl resp) {
        // A null model is accepted. The next pass then unregisters both LiveData slots and leaves
        // the views' text as it was.
        this.mResp = resp;
        synchronized(this) {
            // Bit 0x1 marks a model change, which executeBindings treats like a full invalidate
            // for the EditTexts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resp);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the start time LiveData and slot 1 the end time LiveData, as registered in
        // executeBindings. Their changes set bits 0x2 and 0x4, and returning true asks for a
        // rebind. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change made during this pass marks
        // a new rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Registering again on every pass moves the observation to the new model's LiveData after
        // setResp. Passing null drops the slot when no model is set.
        updateLiveDataRegistration(0, mResp != null ? mResp.getProxy().getStartTimeDesLD() : null);
        updateLiveDataRegistration(1, mResp != null ? mResp.getProxy().getEndTimeDesLD() : null);
        if (mResp != null) {
            com.briralia.handshop.task.sort_task.model.CreateContentTaskProxy proxy = mResp.getProxy();
            // Both time views are written on every pass whatever bits are set, so a change to
            // either time refreshes both.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectStartTime, proxy.getStartTimeDesLD().getValue());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectEndTime, proxy.getEndTimeDesLD().getValue());
            // 0x9 is the model bit 0x1 plus the full-invalidate bit 0x8. For example, a start time
            // change sets only 0x2; 0x2 & 0x9 is 0, so the EditTexts keep what the user typed.
            // After setResp, 0x1 & 0x9 is 1, so both are reloaded from the model.
            if ((dirtyFlags & 0x9L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editShareNum, proxy.getShareNumLD().getValue());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editShareDesc, proxy.getContentLD().getValue());
            }
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resp
        flag 1 (0x8L): null
    flag mapping end*/
    //end
}
