/*
 * Binds a live-room overlay layout to a LiveHelper. The constructor maps 40 view slots into the
 * base-class fields (the included right-top layout at slot 6, id-mapped views at slots 7 to 39)
 * and then calls invalidateAll to schedule a first pass. setLiveHelper marks bit 0x1 dirty and
 * requests a rebind. executeBindings takes a snapshot of the dirty bits and clears them, reads the
 * LiveShopInfo flags, and derives the record hint's text, background colour and visibility, the
 * replay-back image, the live layout and an inner QMUI container. The included binding shares the
 * lifecycle owner, invalidation and pending state with this one, and it is executed at the end of
 * every pass.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorKt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.briralia.handshop.R;
import com.briralia.handshop.ext.ViewExtKt;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.modle.live.LiveShopInfo;
import com.briralia.handshop.vm.LiveVM;

public class LayoutLiveFunBindingImpl extends LayoutLiveFunBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 40 binding slots. The include is registered under the view in slot 3, and
        // its binding object is placed in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(3, 
            new String[] {"layout_live_right_top"},
            new int[] {6},
            new int[] {R.layout.layout_live_right_top});
        // Maps view ids to binding slots so mapBindings can place views that have ids but no
        // expressions. The ids come from two different R classes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.briralia.sswb.R.id.tvAnchorName, 7);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvLiveAttention, 8);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvAudience, 9);
        sViewsWithIds.put(R.id.layoutUserHead, 10);
        sViewsWithIds.put(com.briralia.sswb.R.id.recyUserHeadList, 11);
        sViewsWithIds.put(R.id.layoutCutDown, 12);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvLotteryCountdown, 13);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvRedBagCountdown, 14);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvShareRed, 15);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvPlayHint, 16);
        sViewsWithIds.put(com.briralia.sswb.R.id.btnSwitchMine, 17);
        sViewsWithIds.put(com.briralia.sswb.R.id.imgShareIcon, 18);
        sViewsWithIds.put(com.briralia.sswb.R.id.layoutShareHint, 19);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvShareHint, 20);
        sViewsWithIds.put(R.id.imgHintClose, 21);
        sViewsWithIds.put(com.briralia.sswb.R.id.liveAniPopularityView, 22);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvGoodNotice, 23);
        sViewsWithIds.put(R.id.layoutLiveFun, 24);
        sViewsWithIds.put(R.id.layoutLiveShop, 25);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvLiveShop, 26);
        sViewsWithIds.put(com.briralia.sswb.R.id.btnBottomShopNum, 27);
        sViewsWithIds.put(com.briralia.sswb.R.id.btnSell, 28);
        sViewsWithIds.put(com.briralia.sswb.R.id.imgSecondShot, 29);
        sViewsWithIds.put(com.briralia.sswb.R.id.btnService, 30);
        sViewsWithIds.put(com.briralia.sswb.R.id.imgLiveMore, 31);
        sViewsWithIds.put(com.briralia.sswb.R.id.flowLikeView, 32);
        sViewsWithIds.put(R.id.imgHot, 33);
        sViewsWithIds.put(com.briralia.sswb.R.id.btnLikeNum, 34);
        sViewsWithIds.put(R.id.layoutConstraintLiveFun, 35);
        sViewsWithIds.put(com.briralia.sswb.R.id.recyChat, 36);
        sViewsWithIds.put(com.briralia.sswb.R.id.etChat, 37);
        sViewsWithIds.put(com.briralia.sswb.R.id.tvWelfare, 38);
        sViewsWithIds.put(com.briralia.sswb.R.id.imgLiveClose, 39);
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x4. Only 0x1
     * (setLiveHelper) and 0x4 (invalidateAll) are ever stored here; the higher bits are set only
     * on the local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final com.briralia.handshop.databinding.LayoutLiveRightTopBinding mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final com.qmuiteam.qmui.layout.QMUIConstraintLayout mboundView4;

    public LayoutLiveFunBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 40-element array, which the private
        // constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private LayoutLiveFunBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.briralia.handshop.view.RoundButton) bindings[27]
            , (com.briralia.handshop.view.RoundButton) bindings[34]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (com.briralia.handshop.view.RoundButton) bindings[17]
            , (android.widget.TextView) bindings[37]
            , (com.briralia.handshop.view.FlowLikeView) bindings[32]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[18]
            , (com.briralia.handshop.view.MaxWidthLinearLayout) bindings[2]
            , (me.qinc.lib.edgetranslucent.EdgeTransparentView) bindings[35]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (com.briralia.handshop.view.live.LiveAniPopularityView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (com.briralia.handshop.view.LiveCountdownTimeView) bindings[13]
            , (com.briralia.handshop.view.LiveCountdownTimeView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (com.briralia.handshop.view.LiveCountdownTimeView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[38]
            );
        // Clears the layout tags that mapBindings used to find these views.
        this.imgBackRecordReplay.setTag(null);
        this.layoutAnchor.setTag(null);
        this.layoutLive.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.briralia.handshop.databinding.LayoutLiveRightTopBinding) bindings[6];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvRecordHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of OR-ing it, because a full pass recomputes everything
                // under mask 0x5 and the earlier 0x1 bit adds nothing.
                mDirtyFlags = 0x4L;
        }
        mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding's own bits are set or if the included binding
            // still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the same id that setLiveHelper passes to notifyPropertyChanged. Any other id
        // returns false, so the caller can tell that the variable was not accepted.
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

    @Override
    public void setLiveHelper(@Nullable com.briralia.handshop.helper.LiveHelper LiveHelper) {
        this.mLiveHelper = LiveHelper;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings pass recompute every output under mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setLiveVM(@Nullable com.briralia.handshop.vm.LiveVM LiveVM) {
        this.mLiveVM = LiveVM;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Also passes the owner to the included binding so that it can observe LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the same lock that setters use. A setter that runs
        // during the pass therefore leaves fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveHelper liveHelper = mLiveHelper;
        int mboundView4Visibility = View.GONE;
        // 0x5 combines 0x1 (helper changed) and 0x4 (full invalidation). Nearly every derivation
        // below, and the final view update, tests this mask.
        long liveHelperDirty = dirtyFlags & 0x5L;
        LiveShopInfo liveShopInfo;
        boolean lessonType;
        boolean recordReplay;
        boolean allRecordType;
        int layoutLiveVisibility;
        if (liveHelperDirty != 0) {
            if (liveHelper != null) {
                liveShopInfo = liveHelper.getLiveShopInfo();
            }
            else {
                liveShopInfo = null;
            }
            // A null helper or a null shop info makes lessonType, recordReplay and allRecordType
            // all false.
            if (liveShopInfo != null) {
                lessonType = liveShopInfo.isLessonType();
                recordReplay = liveShopInfo.isRecordReplay();
                allRecordType = liveShopInfo.isAllRecordType();
            }
            else {
                lessonType = false;
                recordReplay = false;
                allRecordType = false;
            }
            if (liveHelperDirty != 0) {
                if (lessonType) {
                        // 0x800, the not-lesson branch, later gates recordHintText.
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (recordReplay) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                dirtyFlags |= allRecordType ? 0x10L : 0x8L;
            }
            // 0x2000000, set when the live is not all-record, gates reading isRecordReplay into
            // replayOrAllRecord further down.
            if ((dirtyFlags & 0x5L) != 0) {
                if (allRecordType) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x4000000L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x2000000L;
                }
            }
            // The static LiveVM check receives the helper and the shop info, and either may be
            // null.
            boolean layoutLiveVisible = LiveVM.layoutLiveVisible(liveHelper, liveShopInfo);
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= layoutLiveVisible ? 0x400000L : 0x200000L;
            }
            layoutLiveVisibility = layoutLiveVisible ? View.VISIBLE : View.GONE;
        }
        else {
            liveShopInfo = null;
            // These defaults are never written to views, because the view update at the end runs
            // only when 0x5 bits are set.
            layoutLiveVisibility = View.VISIBLE;
            lessonType = false;
            recordReplay = false;
            allRecordType = false;
        }
        // Set only on the not-lesson path. For example, lessonType false with allRecordType true
        // gives the first string, and with allRecordType false gives the second; lesson lives get
        // their title at the recordHintTitle step instead.
        String recordHintText = (dirtyFlags & 0x800L) != 0
                ? allRecordType ? "直播录制中" : "录制重播中" : null;
        long colorDirty = dirtyFlags & 0x5L;
        int recordHintColor;
        if (colorDirty != 0) {
            boolean redHint;
            // redHint equals allRecordType || lessonType, so an ordinary live that is neither gets
            // the second colour string.
            if (allRecordType) {
                redHint = true;
            }
            else {
                redHint = lessonType;
            }
            if (colorDirty != 0) {
                dirtyFlags |= redHint ? 0x100000L : 0x80000L;
            }
            // toColorInt parses both strings: the six-digit one as opaque RGB, and the eight-digit
            // one as ARGB with its leading alpha byte.
            recordHintColor = ColorKt.toColorInt(redHint ? "#FF565C" : "#FF398FE8");
        }
        else {
            recordHintColor = 0;
        }
        boolean replayOrAllRecord;
        // Ends as recordReplay || allRecordType. Here it reads isRecordReplay when the live is not
        // all-record, and the hint block below forces it to true for all-record.
        if ((dirtyFlags & 0x2000000L) != 0 && liveShopInfo != null) {
            replayOrAllRecord = liveShopInfo.isRecordReplay();
        }
        else {
            replayOrAllRecord = false;
        }
        boolean allAnchor;
        // isAllAnchor is read only on the record-replay branch (0x4000), and the hint block also
        // clears it when recordReplay is false. So the replay-back image shows only for a record
        // replay where isAllAnchor is true.
        if ((dirtyFlags & 0x4000L) != 0 && liveShopInfo != null) {
            allAnchor = liveShopInfo.isAllAnchor();
        }
        else {
            allAnchor = false;
        }
        long hintDirty = dirtyFlags & 0x5L;
        int imgBackRecordReplayVisibility;
        String recordHintTitle;
        if (hintDirty != 0) {
            // A lesson live always gets the fixed lesson title, which overrides the record texts.
            recordHintTitle = lessonType ? "课程直播中" : recordHintText;
            if (!recordReplay) {
                allAnchor = false;
            }
            if (allRecordType) {
                replayOrAllRecord = true;
            }
            if (hintDirty != 0) {
                dirtyFlags |= allAnchor ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= replayOrAllRecord ? 0x10000L : 0x8000L;
            }
            imgBackRecordReplayVisibility = allAnchor ? View.VISIBLE : View.GONE;
        }
        else {
            recordHintTitle = null;
            imgBackRecordReplayVisibility = View.VISIBLE;
            replayOrAllRecord = false;
        }
        // from here on lessonType also covers record replays and all-record lives
        long lessonDirty = dirtyFlags & 0x5L;
        if (lessonDirty != 0) {
            if (replayOrAllRecord) {
                lessonType = true;
            }
            if (lessonDirty != 0) {
                if (lessonType) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        else {
            lessonType = false;
        }
        boolean anchor;
        // 0x1000000 is set when the widened lessonType is true. isAnchor is therefore read only
        // for lesson, replay or all-record lives.
        if ((dirtyFlags & 0x1000000L) != 0 && liveShopInfo != null) {
            anchor = liveShopInfo.isAnchor();
        }
        else {
            anchor = false;
        }
        long anchorDirty = dirtyFlags & 0x5L;
        if (anchorDirty != 0) {
            if (!lessonType) {
                anchor = false;
            }
            if (anchorDirty != 0) {
                if (anchor) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        else {
            anchor = false;
        }
        boolean liveNow;
        // liveNow ends as widenedLesson && isAnchor && isLiveNow. Example: a record replay with
        // the anchor present and live now gives true, so mboundView4 becomes VISIBLE; an ordinary
        // live gives false, so it keeps the GONE default.
        if ((dirtyFlags & 0x40L) != 0 && liveShopInfo != null) {
            liveNow = liveShopInfo.isLiveNow();
        }
        else {
            liveNow = false;
        }
        long liveNowDirty = dirtyFlags & 0x5L;
        if (liveNowDirty != 0) {
            if (!anchor) {
                liveNow = false;
            }
            if (liveNowDirty != 0) {
                dirtyFlags |= liveNow ? 0x40000L : 0x20000L;
            }
            if (liveNow) {
                mboundView4Visibility = View.VISIBLE;
            }
        }
        else {
            // Unused default, for the same reason as above: views are written only under mask 0x5.
            mboundView4Visibility = View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // All five outputs depend only on the helper, so they are written together whenever
            // 0x1 or 0x4 is set.
            this.imgBackRecordReplay.setVisibility(imgBackRecordReplayVisibility);
            this.layoutLive.setVisibility(layoutLiveVisibility);
            this.mboundView4.setVisibility(mboundView4Visibility);
            // The colour int is wrapped into a drawable for the background.
            ViewBindingAdapter.setBackground(this.tvRecordHint, Converters.convertColorToDrawable(recordHintColor));
            TextViewBindingAdapter.setText(this.tvRecordHint, recordHintTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Gated on 0x4 only, so the animation starts on the first bind and on invalidateAll,
            // but not on each setLiveHelper.
            ViewExtKt.autoAni(this.tvRecordHint, R.anim.ani_alpha_10_7);
        }
        // Runs the included binding's pending work at the end of every pass.
        executeBindingsOn(mboundView31);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered by this binding, so no change is ever reported from
        // here.
        return false;
    }
}
