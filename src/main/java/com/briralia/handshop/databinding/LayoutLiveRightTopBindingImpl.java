/*
 * Drives the visibility of the invite button, the share button and the relay layout in a live
 * room's top-right area from the LiveShopInfo that a LiveHelper supplies. Setting the helper or
 * invalidating marks mDirtyFlags and requests a rebind. executeBindings later snapshots and clears
 * those flags under the lock, reads the shop info flags and writes visibility to the three views.
 * While it runs, bits above 0x2 are set only in its local copy to record which branch each
 * condition took, so later steps read only the properties their branch needs. A null helper or
 * null shop info leaves every flag false, which hides all three views.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.ext.ViewExtKt;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.modle.live.LiveShopInfo;
import com.briralia.sswb.R;

/**
 * No observable fields are tracked, so rebinds come from setLiveHelper and invalidateAll rather
 * than from field-change callbacks.
 */
public class LayoutLiveRightTopBindingImpl extends LayoutLiveRightTopBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding expression are found by id during mapBindings; imgRelayIcon
     * lands in slot 4 of the five-slot bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgRelayIcon, 4);
    }
    // 0x1: liveHelper, 0x2: all bindings invalidated
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a five-element array, one slot per bound or id-bearing
     * view, which the private constructor hands to the superclass.
     */
    public LayoutLiveRightTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutLiveRightTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 2, 1, 4, 3, 0 to match the base constructor's view
        // parameters; a swapped cast either fails with ClassCastException or hands a view to the
        // wrong field.
        super(bindingComponent, root, 0
            , (com.briralia.handshop.view.RoundButton) bindings[2]
            , (com.briralia.handshop.view.RoundButton) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.briralia.handshop.view.RoundAngleFrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags mapBindings used to locate these views.
        this.imgLiveInvite.setTag(null);
        this.imgLiveShare.setTag(null);
        this.imgRelayLayout.setTag(null);
        this.layoutLiveRightTop.setTag(null);
        setRootTag(root);
        // Runs last so the first pass binds everything; it replaces the initial -1 with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, because 0x2 already forces every binding to be
                // recomputed; executeBindings tests it through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a helper change or full invalidation has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 19, the same id setLiveHelper notifies, is accepted; any other id
        // returns false and leaves the binding untouched.
        boolean variableSet = true;
        if (19 == variableId) {
            setLiveHelper((com.briralia.handshop.helper.LiveHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveHelper(@Nullable LiveHelper LiveHelper) {
        // The helper is stored before the flag is raised, so a bind triggered by the flag already
        // sees the new value.
        this.mLiveHelper = LiveHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock: a setLiveHelper call that lands mid-bind sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.helper.LiveHelper liveHelper = mLiveHelper;
        LiveShopInfo liveHelperLiveShopInfo = null;
        boolean relayLayoutVisible = true;
        int relayLayoutVisibility = 0;
        boolean liveHelperLiveShopInfoAllAnchor = false;
        boolean liveHelperLiveShopInfoRecordReplay = false;
        boolean liveHelperLiveShopInfoRecordReplayNot = false;
        boolean liveHelperLiveShopInfoAnchor = false;
        boolean liveHelperLiveShopInfoEnableShareLive = false;
        boolean liveHelperLiveShopInfoLessonType = false;
        boolean liveHelperLiveShopInfoLessonTypeNot = false;
        boolean liveHelperLiveShopInfoShareAnchor = false;
        boolean imgLiveShareVisible = false;
        boolean imgLiveInviteVisible = false;

        // Reads allAnchor and recordReplay, then records branches in local bits: 0x8 and 0x800 for
        // all-anchor rooms, 0x4 and 0x400 otherwise, 0x200 when the room is not a recorded replay,
        // 0x100 when it is.
        if ((dirtyFlags & 0x3L) != 0) {
            if (liveHelper != null) {
                liveHelperLiveShopInfo = liveHelper.getLiveShopInfo();
            }
            if (liveHelperLiveShopInfo != null) {
                liveHelperLiveShopInfoAllAnchor = liveHelperLiveShopInfo.isAllAnchor();
                liveHelperLiveShopInfoRecordReplay = liveHelperLiveShopInfo.isRecordReplay();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(liveHelperLiveShopInfoAllAnchor) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x400L;
                }
            }
            liveHelperLiveShopInfoRecordReplayNot = !liveHelperLiveShopInfoRecordReplay;
            if((dirtyFlags & 0x3L) != 0) {
                if(liveHelperLiveShopInfoRecordReplayNot) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // 0xa08 combines 0x8, 0x200 and 0x800, so this block runs only for all-anchor or
        // non-replay rooms and fetches anchor, enableShareLive and lessonType just for the
        // branches that use them.
        if ((dirtyFlags & 0xa08L) != 0) {
            if (liveHelper != null) {
                liveHelperLiveShopInfo = liveHelper.getLiveShopInfo();
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (liveHelperLiveShopInfo != null) {
                    liveHelperLiveShopInfoAnchor = liveHelperLiveShopInfo.isAnchor();
                }
                // 0x40 marks a non-anchor viewer, and only that bit later leads to reading
                // isShareAnchor.
                if(liveHelperLiveShopInfoAnchor) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0 && liveHelperLiveShopInfo != null) {
                liveHelperLiveShopInfoEnableShareLive = liveHelperLiveShopInfo.isEnableShareLive();
            }
            if ((dirtyFlags & 0x8L) != 0) {
                if (liveHelperLiveShopInfo != null) {
                    liveHelperLiveShopInfoLessonType = liveHelperLiveShopInfo.isLessonType();
                }
                liveHelperLiveShopInfoLessonTypeNot = !liveHelperLiveShopInfoLessonType;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: allAnchor true with lessonType false shows share; allAnchor false hides it
            // whatever the lesson type.
            imgLiveShareVisible = (liveHelperLiveShopInfoAllAnchor) ? (liveHelperLiveShopInfoLessonTypeNot) : (false);
            if (!liveHelperLiveShopInfoAllAnchor) {
                // Sharing live is forced off outside all-anchor rooms even if the info enables it;
                // 0x20 then marks that invite may be shown.
                liveHelperLiveShopInfoEnableShareLive = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(liveHelperLiveShopInfoEnableShareLive) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        else {
            liveHelperLiveShopInfoEnableShareLive = false;
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // Recomputes lessonTypeNot on the 0x20 branch so the invite decision uses the current
            // isLessonType value.
            liveHelperLiveShopInfoLessonTypeNot = !(liveHelperLiveShopInfo != null ? liveHelperLiveShopInfo.isLessonType() : liveHelperLiveShopInfoLessonType);
        }
        if ((dirtyFlags & 0x40L) != 0 && liveHelperLiveShopInfo != null) {
            liveHelperLiveShopInfoShareAnchor = liveHelperLiveShopInfo.isShareAnchor();
        }
        // invite is shown only for "all anchor" rooms that allow sharing and are not lessons
        imgLiveInviteVisible = liveHelperLiveShopInfoLessonTypeNot;
        // Example: allAnchor true, enableShareLive true and lessonType false show invite; turning
        // enableShareLive off hides invite while share stays visible.
        if ((dirtyFlags & 0x3L) == 0 || !liveHelperLiveShopInfoEnableShareLive) {
            imgLiveInviteVisible = false;
        }

        // For a non-replay room an anchor keeps the relay visible and a non-anchor takes
        // isShareAnchor; without the 0x200 bit it is hidden.
        if ((dirtyFlags & 0x200L) != 0) {
            if (!liveHelperLiveShopInfoAnchor) {
                relayLayoutVisible = liveHelperLiveShopInfoShareAnchor;
            }
        }
        else {
            relayLayoutVisible = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (!liveHelperLiveShopInfoRecordReplayNot) {
                relayLayoutVisible = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(relayLayoutVisible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // Example: recordReplay false and anchor true give VISIBLE; recordReplay false, anchor
            // false and shareAnchor false give GONE; recordReplay true always gives GONE.
            relayLayoutVisibility = relayLayoutVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Views are written only when a real dirty bit was set; the relay layout gets the computed
        // VISIBLE or GONE constant.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtKt.setVisible(this.imgLiveInvite, imgLiveInviteVisible);
            ViewExtKt.setVisible(this.imgLiveShare, imgLiveShareVisible);
            this.imgRelayLayout.setVisibility(relayLayoutVisibility);
        }
    }

}
