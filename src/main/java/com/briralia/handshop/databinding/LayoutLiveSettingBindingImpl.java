/*
 * Binds a live-stream settings screen to two sources, a LiveVM and a LiveHelper, plus LiveData
 * reached through them. Setting a source or a change in an observed LiveData ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then recomputes only the values whose masks
 * overlap the dirty bits, and pushes visibility, checked state, text and a click listener into the
 * views. Two checkboxes also write user toggles back into LiveData through inverse listeners. Two
 * included layouts are bound as child bindings and are invalidated, rebound and given the
 * lifecycle owner together with this one.
 */
package com.briralia.handshop.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briralia.handshop.R;
import com.briralia.handshop.ext.ViewExtKt;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.modle.live.LiveShopInfo;
import com.briralia.handshop.vm.LiveVM;
import com.briralia.handshop.vm.base.BaseLiveData;
import com.briralia.handshop.vm.liveData.LiveDataProperty;
import com.briralia.handshop.vm.liveData.TransLiveDataProperty;

/**
 * Dirty bits 0x1 to 0x40 match observed LiveData slots 0 to 6 from onFieldChange, 0x80 is
 * liveHelper, 0x100 is liveVM and 0x200 is a full invalidation; bits from 0x400 upward are set
 * only inside executeBindings to record which side of a condition was taken.
 */
public class LayoutLiveSettingBindingImpl extends LayoutLiveSettingBinding  {

    /**
     * Describes the two included layouts so mapBindings can create their child bindings at the
     * given binding-array slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 is the size of the bindings array, and it matches the count passed to mapBindings in
        // the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // The root view (slot 0) hosts item_live_setting_top, whose binding lands in slot 12 and
        // becomes mboundView0.
        sIncludes.setIncludes(0, 
            new String[] {"item_live_setting_top"},
            new int[] {12},
            new int[] {R.layout.item_live_setting_top});
        // The view in slot 3 hosts layout_live_push, whose binding lands in slot 13 and is passed
        // to the parent as layoutPublish.
        sIncludes.setIncludes(3, 
            new String[] {"layout_live_push"},
            new int[] {13},
            new int[] {R.layout.layout_live_push});
        // Views that have ids but no binding expressions are mapped straight to slots 14 through
        // 27 so the superclass can still expose them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvFunIntroduce, 14);
        sViewsWithIds.put(R.id.tvFunDes, 15);
        sViewsWithIds.put(R.id.tvFunUnderline, 16);
        // Two of these ids come from the com.briralia.sswb resource class rather than this app's
        // R, so the slot numbers, not the R class, tie them to the array.
        sViewsWithIds.put(com.briralia.sswb.R.id.layoutMenu, 17);
        sViewsWithIds.put(R.id.imgFlipCamera, 18);
        sViewsWithIds.put(R.id.imgBeauty, 19);
        sViewsWithIds.put(R.id.imgObtainShop, 20);
        sViewsWithIds.put(com.briralia.sswb.R.id.btnUnCreateShopNum, 21);
        sViewsWithIds.put(R.id.imgSettingMore, 22);
        sViewsWithIds.put(R.id.tvPauseHint, 23);
        sViewsWithIds.put(R.id.layoutCheck, 24);
        sViewsWithIds.put(R.id.tvRecordTimingShare, 25);
        sViewsWithIds.put(R.id.tvRecordTimingCancel, 26);
        sViewsWithIds.put(R.id.tvHistory, 27);
    }
    // views
    @NonNull
    private final ItemLiveSettingTopBinding mboundView0;
    /**
     * Bound TextView in slot 4 with no field in the superclass; it shows the timing description
     * text and is visible only for the all-timing type.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private OnClickListenerImpl mImgMoreHintCloseListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkOpenRecordandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the user toggles checkOpenRecord, which makes this the reverse path of the
        // setChecked call in executeBindings. Each null check stops the write quietly when no VM
        // or LiveData is attached.
        @Override
        public void onChange() {
            // writes the checked state back into liveVM.getEnableRecordLiveLD()
            boolean checked = checkOpenRecord.isChecked();
            // Reads the field once into a local so a concurrent setLiveVM cannot swap the VM
            // between the null check and its use.
            LiveVM liveVM = mLiveVM;
            if (liveVM != null) {
                LiveDataProperty<Boolean> enableRecordLiveLD = liveVM.getEnableRecordLiveLD();
                if (enableRecordLiveLD != null) {
                    enableRecordLiveLD.setValue(Boolean.valueOf(checked));
                }
            }
        }
    };
    /**
     * Reverse path for checkTimingEnableVideo, which walks LiveHelper to LiveShopInfo to its
     * enable-video LiveData. A null at any step drops the toggle without writing it.
     */
    private InverseBindingListener checkTimingEnableVideoandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the checked state back into liveHelper.getLiveShopInfo().getEnableVideoLiveData()
            boolean checked = checkTimingEnableVideo.isChecked();
            // A local snapshot of mLiveHelper, for the same reason as in the record listener
            // above.
            LiveHelper liveHelper = mLiveHelper;
            if (liveHelper != null) {
                LiveShopInfo liveShopInfo = liveHelper.getLiveShopInfo();
                if (liveShopInfo != null) {
                    TransLiveDataProperty<Integer, Boolean> enableVideoLiveData = liveShopInfo.getEnableVideoLiveData();
                    if (enableVideoLiveData != null) {
                        enableVideoLiveData.setValue(Boolean.valueOf(checked));
                    }
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflation entry point: mapBindings walks the view tree and fills a 28-slot array, which the
     * private constructor then casts into typed fields.
     */
    public LayoutLiveSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed to super is the number of LiveData observer slots, which matches cases 0 to 6
     * of onFieldChange.
     */
    private LayoutLiveSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor exactly, since each slot index is
        // cast to the type that constructor expects; a wrong index gives a ClassCastException or
        // the wrong view.
        super(bindingComponent, root, 7
            , (com.briralia.handshop.view.RoundButton) bindings[21]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (com.briralia.handshop.databinding.LayoutLivePushBinding) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            );
        // Clearing the layout tags that mapBindings used to locate bound views frees the tags for
        // other uses, and leaves the views looking like plain views afterwards.
        this.checkOpenRecord.setTag(null);
        this.checkTimingEnableVideo.setTag(null);
        this.imgClose.setTag(null);
        this.imgMoreHintClose.setTag(null);
        this.imgToLiveBack.setTag(null);
        this.layoutIntroduce.setTag(null);
        this.layoutLiveSetting.setTag(null);
        this.layoutMoreSetting.setTag(null);
        // Registers the included push layout as a child so that executeBindings, invalidateAll and
        // hasPendingBindings below can reach it.
        setContainedBinding(this.layoutPublish);
        this.layoutRecordTiming.setTag(null);
        this.layoutShare.setTag(null);
        // The top include's binding is kept only in this class, and its root visibility is driven
        // by the lesson type.
        this.mboundView0 = (com.briralia.handshop.databinding.ItemLiveSettingTopBinding) bindings[12];
        setContainedBinding(this.mboundView0);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvFlowDes.setTag(null);
        // Tags the root with this binding so the binding can later be found again from the view.
        setRootTag(root);
        // Forces the first full pass: 0x200 overlaps every mask in executeBindings, so every view
        // gets its initial state.
        invalidateAll();
    }

    /**
     * Resets the flags to only 0x200 and does not OR them, because 0x200 alone already selects
     * every branch; the children are invalidated as well so they also rebind completely.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit is set. Example: 0x200 & 0x2e4 = 0x200 and 0x200
                // & 0x30b = 0x200, so both top-level groups run on the next pass.
                mDirtyFlags = 0x200L;
        }
        mboundView0.invalidateAll();
        layoutPublish.invalidateAll();
        // Schedules executeBindings instead of running it at once, so several changes in a row
        // fold into one pass.
        requestRebind();
    }

    /**
     * True when this binding or either child still has work; the lock guards mDirtyFlags against
     * writers on other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (layoutPublish.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id: 19 sets the LiveHelper and 21 sets the LiveVM. Any other id
     * returns false so the caller can tell that the layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setLiveHelper((com.briralia.handshop.helper.LiveHelper) variable);
        }
        else if (21 == variableId) {
            setLiveVM((com.briralia.handshop.vm.LiveVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the helper, then marks 0x80, which falls inside masks 0x2e4, 0x2a4, 0x2a0, 0x280,
     * 0x284 and 0x2c0, so every value derived from the helper is recomputed.
     */
    @Override
    public void setLiveHelper(@Nullable com.briralia.handshop.helper.LiveHelper LiveHelper) {
        this.mLiveHelper = LiveHelper;
        synchronized(this) {
            // The store happens before the flag is set, so the pass that the flag triggers sees
            // the new helper.
            mDirtyFlags |= 0x80L;
        }
        // Lets observers of this binding know that the variable with id 19 changed before the
        // views are rebound.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Marks 0x100, which is inside 0x30b, 0x303, 0x308 and 0x300 but not 0x2e4. A new VM therefore
     * refreshes only the VM-driven views and leaves the helper-driven values alone.
     */
    @Override
    public void setLiveVM(@Nullable com.briralia.handshop.vm.LiveVM LiveVM) {
        this.mLiveVM = LiveVM;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Passes the owner on to both includes; without it their own LiveData bindings would have no
     * lifecycle to observe with.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        layoutPublish.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed LiveData in a registration slot changes. The slot number picks the
     * handler, and a true result asks the superclass to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveVMLiveHelper((com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.helper.LiveHelper>) object, fieldId);
            case 1 :
                return onChangeLiveVMEnableRecordLiveLD((com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLiveHelperLiveShopInfoEnableVideoLiveData((com.briralia.handshop.vm.liveData.TransLiveDataProperty<java.lang.Integer, java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeLiveVMShowMoreHintLD((com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeLayoutPublish((com.briralia.handshop.databinding.LayoutLivePushBinding) object, fieldId);
            case 5 :
                return onChangeLiveHelperShowRecordLiveData((com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeLiveHelperLiveShopInfoLiveData((com.briralia.handshop.vm.liveData.LiveDataProperty<com.briralia.handshop.modle.live.LiveShopInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler below follows the same pattern: fieldId 0 means the whole observed
     * object changed, so it sets its slot's dirty bit (here 0x1) and returns true. Any other field
     * id is ignored.
     */
    private boolean onChangeLiveVMLiveHelper(com.briralia.handshop.vm.base.BaseLiveData<com.briralia.handshop.helper.LiveHelper> LiveVMLiveHelper, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveVMEnableRecordLiveLD(com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> LiveVMEnableRecordLiveLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveHelperLiveShopInfoEnableVideoLiveData(com.briralia.handshop.vm.liveData.TransLiveDataProperty<java.lang.Integer, java.lang.Boolean> LiveHelperLiveShopInfoEnableVideoLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveVMShowMoreHintLD(com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> LiveVMShowMoreHintLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10 when the included push binding reports a change; it makes hasPendingBindings
     * return true.
     */
    private boolean onChangeLayoutPublish(com.briralia.handshop.databinding.LayoutLivePushBinding LayoutPublish, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveHelperShowRecordLiveData(com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> LiveHelperShowRecordLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveHelperLiveShopInfoLiveData(com.briralia.handshop.vm.liveData.LiveDataProperty<com.briralia.handshop.modle.live.LiveShopInfo> LiveHelperLiveShopInfoLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Does the binding work in three stages: it computes local values inside dirty-mask checks,
     * ORs branch bits into its local dirtyFlags copy, and then writes to the views only under the
     * masks that could have changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveHelper liveHelper = mLiveHelper;
        LiveVM liveVM = mLiveVM;
        boolean isUnCreate = false;
        boolean notUnCreate = false;
        boolean notLessonType = false;
        boolean liveHelperLiveShopInfoEnableVideoLiveDataGetValue = false;
        java.lang.CharSequence valueObtainTimingDes = null;
        int liveSettingVisibleValueGone = 0;
        int tvFlowDesVisibility = 0;
        int imgCloseVisibility = 0;
        int imgToLiveBackVisibility = 0;
        boolean allTimingType = false;
        boolean notRecordReplay = false;
        boolean liveVMEnableRecordLiveLDGetValue = false;
        boolean liveVMShowMoreHintLDGetValue = false;
        OnClickListenerImpl imgMoreHintCloseListener = null;
        boolean liveVMUnCreate = false;
        boolean showRecord = false;
        int layoutIntroduceVisibility = 0;

        // 0x2e4 joins the helper-related bits: 0x200, 0x80 (helper set), 0x40 (shop info
        // LiveData), 0x20 (show-record LiveData) and 0x4 (enable-video LiveData).
        if ((dirtyFlags & 0x2e4L) != 0) {
                // 0x2a4 leaves out 0x40, so a change in the shop-info LiveData alone skips the
                // direct getLiveShopInfo() reads below.
                if ((dirtyFlags & 0x2a4L) != 0) {
                        LiveShopInfo liveHelperLiveShopInfo = null;
                        if (liveHelper != null) {
                            // read liveHelper.getLiveShopInfo()
                            liveHelperLiveShopInfo = liveHelper.getLiveShopInfo();
                        }
                        // For 0x2a0, which covers a show-record change, the unCreate flag is read
                        // again so the show-record gate further down sees its current value.
                        if ((dirtyFlags & 0x2a0L) != 0) {
                            if (liveHelperLiveShopInfo != null) {
                                // read liveHelper.getLiveShopInfo().isUnCreate()
                                isUnCreate = liveHelperLiveShopInfo.isUnCreate();
                            }
                            if ((dirtyFlags & 0x2a0L) != 0) {
                                // 0x20000 marks the unCreate branch, and only that branch later
                                // reads and registers the show-record LiveData.
                                if (isUnCreate) {
                                        dirtyFlags |= 0x20000L;
                                }
                                else {
                                        dirtyFlags |= 0x10000L;
                                }
                            }
                            if ((dirtyFlags & 0x280L) != 0) {
                                if (isUnCreate) {
                                        dirtyFlags |= 0x800000L;
                                }
                                else {
                                        dirtyFlags |= 0x400000L;
                                }
                            }
                            // Masks with 0x280 react only to a new helper or a full pass; a change
                            // in a LiveData alone leaves these view states as they were.
                            if ((dirtyFlags & 0x280L) != 0) {
                                // read !isUnCreate
                                notUnCreate = !isUnCreate;
                                // read isUnCreate ? View.VISIBLE : View.INVISIBLE
                                tvFlowDesVisibility = (isUnCreate) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                                if (notUnCreate) {
                                        dirtyFlags |= 0x2000L;
                                }
                                else {
                                        dirtyFlags |= 0x1000L;
                                }
                            }
                        }
                        // When the shop info is null, every flag stays false. That gives
                        // imgToLiveBack GONE, imgClose VISIBLE and an inverted lesson and replay
                        // flag of true.
                        if ((dirtyFlags & 0x280L) != 0) {
                            boolean lessonType = false;
                            boolean alWillStart = false;
                            boolean isRecordReplay = false;
                            if (liveHelperLiveShopInfo != null) {
                                // read liveHelper.getLiveShopInfo().isLessonType()
                                lessonType = liveHelperLiveShopInfo.isLessonType();
                                // read liveHelper.getLiveShopInfo().liveWillStart()
                                alWillStart = liveHelperLiveShopInfo.liveWillStart();
                                // read liveHelper.getLiveShopInfo().isAllTimingType()
                                allTimingType = liveHelperLiveShopInfo.isAllTimingType();
                                // read liveHelper.getLiveShopInfo().isRecordReplay()
                                isRecordReplay = liveHelperLiveShopInfo.isRecordReplay();
                            }
                            // Example: with liveWillStart() true, imgToLiveBack becomes VISIBLE
                            // and imgClose GONE, so exactly one of the two is shown.
                            if (alWillStart) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                            // Lesson type hides the top include and the share layout, and
                            // record-replay hides the enable-video checkbox.
                            notLessonType = !lessonType;
                            boolean notWillStart = !alWillStart;
                            // read alWillStart ? View.VISIBLE : View.GONE
                            imgToLiveBackVisibility = (alWillStart) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                            notRecordReplay = !isRecordReplay;
                            if ((dirtyFlags & 0x280L) != 0) {
                                if (notWillStart) {
                                        dirtyFlags |= 0x80000L;
                                }
                                else {
                                        dirtyFlags |= 0x40000L;
                                }
                            }
                            // read !alWillStart ? View.VISIBLE : View.GONE
                            imgCloseVisibility = (notWillStart) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                        }
                        // Runs for 0x284, which includes 0x4, so a change in the enable-video
                        // LiveData only refreshes the checkbox state.
                        if ((dirtyFlags & 0x284L) != 0) {
                            TransLiveDataProperty<Integer, Boolean> liveHelperLiveShopInfoEnableVideoLiveData = null;
                            if (liveHelperLiveShopInfo != null) {
                                // read liveHelper.getLiveShopInfo().getEnableVideoLiveData()
                                liveHelperLiveShopInfoEnableVideoLiveData = liveHelperLiveShopInfo.getEnableVideoLiveData();
                            }
                            // Moves observer slot 2 to the current shop info's LiveData; passing
                            // null drops any earlier observation, so a replaced shop info stops
                            // driving the checkbox.
                            updateLiveDataRegistration(2, liveHelperLiveShopInfoEnableVideoLiveData);
                            // read liveHelper.getLiveShopInfo().getEnableVideoLiveData().getValue()
                            liveHelperLiveShopInfoEnableVideoLiveDataGetValue = ViewDataBinding.safeUnbox(liveHelperLiveShopInfoEnableVideoLiveData != null ? liveHelperLiveShopInfoEnableVideoLiveData.getValue() : null);
                        }
                }
                // 0x2c0 covers a new helper or a change in the shop-info LiveData. Both visibility
                // of the settings panel and the timing text are derived from the LiveData's
                // current value.
                if ((dirtyFlags & 0x2c0L) != 0) {
                        LiveDataProperty<LiveShopInfo> liveHelperLiveShopInfoLiveData = null;
                        if(liveHelper != null) {
                            // read liveHelper.getLiveShopInfoLiveData()
                            liveHelperLiveShopInfoLiveData = liveHelper.getLiveShopInfoLiveData();
                        }
                        // Slot 6 watches the shop-info LiveData, so posting new shop info later
                        // brings the binding back to this block through bit 0x40.
                        updateLiveDataRegistration(6, liveHelperLiveShopInfoLiveData);

                        LiveShopInfo liveHelperLiveShopInfoLiveDataGetValue = null;
                        if(liveHelperLiveShopInfoLiveData != null) {
                            // read liveHelper.getLiveShopInfoLiveData().getValue()
                            liveHelperLiveShopInfoLiveDataGetValue = liveHelperLiveShopInfoLiveData.getValue();
                        }

                        // read liveVM.liveSettingVisible(liveHelper, liveHelper.getLiveShopInfoLiveData().getValue())
                        boolean liveSettingVisibleLiveHelperLiveShopInfoGetValue = LiveVM.liveSettingVisible(liveHelper, liveHelperLiveShopInfoLiveDataGetValue);
                        // read liveVM.obtainTimingDes(liveHelper.getLiveShopInfoLiveData().getValue())
                        valueObtainTimingDes = LiveVM.obtainTimingDes(liveHelperLiveShopInfoLiveDataGetValue);
                        // The static LiveVM helpers are called even when the helper or the value
                        // is null, so they decide what null inputs map to.
                        if((dirtyFlags & 0x2c0L) != 0) {
                            if(liveSettingVisibleLiveHelperLiveShopInfoGetValue) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }

                        // read liveVM.liveSettingVisible(liveHelper, liveHelper.getLiveShopInfoLiveData().getValue()) ? View.VISIBLE : View.GONE
                        liveSettingVisibleValueGone = ((liveSettingVisibleLiveHelperLiveShopInfoGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // 0x30b joins the VM-related bits: 0x200, 0x100 (VM set), 0x8 (more-hint LiveData), 0x2
        // (enable-record LiveData) and 0x1 (the VM's helper LiveData).
        if ((dirtyFlags & 0x30bL) != 0) {


                // 0x303 includes 0x1, so a new helper inside the VM also re-reads the
                // enable-record value, because the introduce layout below depends on both.
                if ((dirtyFlags & 0x303L) != 0) {
                        LiveDataProperty<Boolean> liveVMEnableRecordLiveLD = null;
                        if(liveVM != null) {
                            // read liveVM.getEnableRecordLiveLD()
                            liveVMEnableRecordLiveLD = liveVM.getEnableRecordLiveLD();
                        }
                        // Registering in slot 1 keeps checkOpenRecord in step whenever the record
                        // flag changes outside the checkbox.
                        updateLiveDataRegistration(1, liveVMEnableRecordLiveLD);

                        // read liveVM.getEnableRecordLiveLD().getValue()
                        liveVMEnableRecordLiveLDGetValue = ViewDataBinding.safeUnbox(liveVMEnableRecordLiveLD != null ? liveVMEnableRecordLiveLD.getValue() : null);
                    // 0x2000000 is set only when recording is enabled, and only then does the
                    // block below read and observe the VM's helper LiveData.
                    if((dirtyFlags & 0x303L) != 0) {
                        if(liveVMEnableRecordLiveLDGetValue) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                }
                // A missing VM or a null LiveData value unboxes to false, so layoutMoreSetting is
                // hidden in that case.
                if ((dirtyFlags & 0x308L) != 0) {
                        BaseLiveData<Boolean> liveVMShowMoreHintLD = null;
                        if(liveVM != null) {
                            // read liveVM.getShowMoreHintLD()
                            liveVMShowMoreHintLD = liveVM.getShowMoreHintLD();
                        }
                        updateLiveDataRegistration(3, liveVMShowMoreHintLD);

                        // read liveVM.getShowMoreHintLD().getValue()
                        liveVMShowMoreHintLDGetValue = ViewDataBinding.safeUnbox(liveVMShowMoreHintLD != null ? liveVMShowMoreHintLD.getValue() : null);
                }
                // Runs only for a VM change or a full pass; one listener object is kept and
                // reused, and its target VM is replaced.
                if ((dirtyFlags & 0x300L) != 0) {

                        if(liveVM != null) {
                            // read (View view) -> liveVM.imgMoreHintCloseClick(view)
                            if (mImgMoreHintCloseListener == null) {
                                mImgMoreHintCloseListener = new OnClickListenerImpl();
                            }
                            // setValue returns null for a null VM, so the close icon's click
                            // listener is cleared instead of pointing at nothing.
                            imgMoreHintCloseListener = (mImgMoreHintCloseListener.setValue(liveVM));
                        }
                }
        }
        // share layout: shown for a created live that is not a lesson
        boolean showShare = ((dirtyFlags & 0x280L) != 0) ? ((notUnCreate) ? (notLessonType) : (false)) : (false);
        // Reached only with recording enabled; otherwise slot 0 is not re-registered and
        // liveVMUnCreate keeps its default false.
        if ((dirtyFlags & 0x2000000L) != 0) {
                BaseLiveData<LiveHelper> liveVMLiveHelper = null;
                if (liveVM != null) {
                    // read liveVM.getLiveHelper()
                    liveVMLiveHelper = liveVM.getLiveHelper();
                }
                // Slot 0 observes the VM's helper LiveData, so a new helper posted to it sets 0x1
                // and runs this block again.
                updateLiveDataRegistration(0, liveVMLiveHelper);

                LiveHelper liveVMLiveHelperGetValue = null;
                if (liveVMLiveHelper != null) {
                    // read liveVM.getLiveHelper().getValue()
                    liveVMLiveHelperGetValue = liveVMLiveHelper.getValue();
                }
                LiveShopInfo liveVMLiveShopInfo = null;
                if (liveVMLiveHelperGetValue != null) {
                    // read liveVM.getLiveHelper().getValue().getLiveShopInfo()
                    liveVMLiveShopInfo = liveVMLiveHelperGetValue.getLiveShopInfo();
                }
                if (liveVMLiveShopInfo != null) {
                    // read liveVM.getLiveHelper().getValue().getLiveShopInfo().isUnCreate()
                    liveVMUnCreate = liveVMLiveShopInfo.isUnCreate();
                }
        }
        // Reads show-record only when the shop info is in the unCreate state, which is the 0x20000
        // branch set earlier.
        if ((dirtyFlags & 0x20000L) != 0) {
                LiveDataProperty<Boolean> liveHelperShowRecordLiveData = null;
                if (liveHelper != null) {
                    // read liveHelper.getShowRecordLiveData()
                    liveHelperShowRecordLiveData = liveHelper.getShowRecordLiveData();
                }
                // Slot 5 is moved to the helper's show-record LiveData, so later toggles come back
                // through bit 0x20.
                updateLiveDataRegistration(5, liveHelperShowRecordLiveData);
                // read liveHelper.getShowRecordLiveData().getValue()
                showRecord = ViewDataBinding.safeUnbox(liveHelperShowRecordLiveData != null ? liveHelperShowRecordLiveData.getValue() : null);
        }
        // read isUnCreate ? showRecord : false
        if ((dirtyFlags & 0x2a0L) == 0 || !isUnCreate) {
                // Forces showRecord false when the show-record group did not run or the shop info
                // is not unCreate, so the checkbox is shown only for an uncreated live with
                // show-record on.
                showRecord = false;
        }
        // layoutIntroduce requires both conditions. Example: with record enabled but the VM
        // helper's info not unCreate, liveVMUnCreate stays false and the layout is GONE.
        if ((dirtyFlags & 0x303L) != 0) {
                // read enableRecordLiveLD ? isUnCreate : false
                if (!liveVMEnableRecordLiveLDGetValue) {
                        // With recording disabled, the value read earlier cannot show the
                        // introduce layout, even when the unCreate flag is true.
                        liveVMUnCreate = false;
                }
                if ((dirtyFlags & 0x303L) != 0) {
                    if (liveVMUnCreate) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Uses GONE rather than INVISIBLE, so the introduce layout takes no space when
                // hidden.
                layoutIntroduceVisibility = (liveVMUnCreate) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x2a0L) != 0) {
            // Each view write below uses a mask that covers every input of its value, so a view is
            // touched only when something it depends on may have changed.
            ViewExtKt.setVisible(this.checkOpenRecord, showRecord);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkOpenRecord, liveVMEnableRecordLiveLDGetValue);
        }
        // Installs the inverse listeners only on a full pass (0x200); later passes leave them in
        // place so toggles keep writing back.
        if ((dirtyFlags & 0x200L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkOpenRecord, (CompoundButton.OnCheckedChangeListener) null, checkOpenRecordandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.checkTimingEnableVideo, (CompoundButton.OnCheckedChangeListener) null, checkTimingEnableVideoandroidCheckedAttrChanged);
        }
        // Uses 0x284 rather than 0x280, so a change of the enable-video LiveData alone still
        // updates the checkbox.
        if ((dirtyFlags & 0x284L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkTimingEnableVideo, liveHelperLiveShopInfoEnableVideoLiveDataGetValue);
        }
        // These states depend only on the helper's shop info at the time of the pass; later
        // changes inside that object reach the views only after setLiveHelper or a full pass.
        if ((dirtyFlags & 0x280L) != 0) {
            ViewExtKt.setVisible(this.checkTimingEnableVideo, notRecordReplay);
            this.imgClose.setVisibility(imgCloseVisibility);
            this.imgToLiveBack.setVisibility(imgToLiveBackVisibility);
            ViewExtKt.setVisible(this.layoutShare, showShare);
            // The top include is hidden as a whole by setting its root view's visibility.
            ViewExtKt.setVisible(this.mboundView0.getRoot(), notLessonType);
            ViewExtKt.setVisible(this.mboundView4, allTimingType);
            this.tvFlowDes.setVisibility(tvFlowDesVisibility);
        }
        // Sets or clears the close-hint click listener whenever the VM changes.
        if ((dirtyFlags & 0x300L) != 0) {
            this.imgMoreHintClose.setOnClickListener(imgMoreHintCloseListener);
        }
        if ((dirtyFlags & 0x303L) != 0) {
            this.layoutIntroduce.setVisibility(layoutIntroduceVisibility);
        }
        // The settings panel visibility and the timing text come from the same shop-info value, so
        // they change together.
        if ((dirtyFlags & 0x2c0L) != 0) {
            this.layoutLiveSetting.setVisibility(liveSettingVisibleValueGone);
            TextViewBindingAdapter.setText(this.mboundView4, valueObtainTimingDes);
        }
        // layoutMoreSetting follows the more-hint LiveData, and the listener above is bound to the
        // close icon inside it.
        if ((dirtyFlags & 0x308L) != 0) {
            ViewExtKt.setVisible(this.layoutMoreSetting, liveVMShowMoreHintLDGetValue);
        }

        // Child bindings run after the parent's own writes, so the top include's root visibility
        // is already set when its contents are bound.
        executeBindingsOn(mboundView0);
        executeBindingsOn(layoutPublish);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The VM that the click is forwarded to, replaced on each rebind through setValue.
         */
        private com.briralia.handshop.vm.LiveVM value;
        /**
         * Returns this only for a non-null VM; for null it returns null, so a listener that could
         * not forward a click is never installed.
         */
        public OnClickListenerImpl setValue(com.briralia.handshop.vm.LiveVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the VM, which handles closing the hint.
            value.imgMoreHintCloseClick(arg0); 
        }
    }
}
