/*
 * Binds a LiveHelper.CoverVH holder to views inside one root view and routes clicks from six of
 * them to the holder's onViewClicked. The constructor looks up each view and assigns it to the
 * holder's matching property. For clickable views it also attaches a debouncing listener and keeps
 * the view in a private field. unbind reverses all of this and may run only once; the nullable
 * target field records whether the bindings are still active.
 */
package com.briralia.handshop.helper

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.briralia.handshop.view.RoundButton
import com.briralia.sswb.R

class `LiveHelper$CoverVH_ViewBinding` constructor(target: LiveHelper.CoverVH, view: View) :
    Unbinder {
    /**
     * target is null after unbind, which is how a second unbind call is detected. The view fields
     * below keep each view that received a listener so unbind can detach it.
     */
    private var target: LiveHelper.CoverVH?
    private var view7f091047: View? = null
    private var view7f09079f: View? = null
    private var view7f0907a0: View? = null
    private var view7f090fb2: View? = null
    private var view7f090fae: View? = null
    private var view7f0907a2: View? = null

    init {
        this.target = target
        // Optional lookup: a missing view leaves the property null instead of failing. imgCover,
        // tvChangeCover, tvLiveTime and checkShare use ids from the imported com.briralia.sswb.R;
        // the rest use com.briralia.handshop.R.
        target.imgCover =
            Utils.findOptionalViewAsType(
                view,
                R.id.imgCover,
                "field 'imgCover'",
                ImageView::class.java
            )
        // found is reused for each clickable view. castView checks its type against the field,
        // while a null lookup result passes through as null.
        var found: View? = view.findViewById(R.id.tvChangeCover)
        target.tvChangeCover = Utils.castView(
            found,
            R.id.tvChangeCover,
            "field 'tvChangeCover'",
            TextView::class.java
        )
        // A listener is attached only when the view exists, and only then is the view recorded, so
        // unbind never touches a view that was not found.
        if (found != null) {
            view7f091047 = found
            // ButterKnife's debouncing listener drops clicks that arrive too soon after an earlier
            // one. Every clickable view calls the same onViewClicked, with itself as v.
            found.setOnClickListener(object : DebouncingOnClickListener() {
                public override fun doClick(v: View) {
                    target.onViewClicked(v)
                }
            })
        }
        target.tvLiveName = Utils.findOptionalViewAsType(
            view,
            com.briralia.handshop.R.id.tvLiveName,
            "field 'tvLiveName'",
            TextView::class.java
        )
        found = view.findViewById(com.briralia.handshop.R.id.imgEditLiveName)
        target.imgEditLiveName = Utils.castView(
            found,
            com.briralia.handshop.R.id.imgEditLiveName,
            "field 'imgEditLiveName'",
            ImageView::class.java
        )
        if (found != null) {
            view7f09079f = found
            found.setOnClickListener(object : DebouncingOnClickListener() {
                public override fun doClick(v: View) {
                    target.onViewClicked(v)
                }
            })
        }
        target.tvLiveTime = Utils.findOptionalViewAsType(
            view,
            R.id.tvLiveTime,
            "field 'tvLiveTime'",
            TextView::class.java
        )
        found = view.findViewById(com.briralia.handshop.R.id.imgEditLiveTime)
        target.imgEditLiveTime = Utils.castView(
            found,
            com.briralia.handshop.R.id.imgEditLiveTime,
            "field 'imgEditLiveTime'",
            ImageView::class.java
        )
        if (found != null) {
            view7f0907a0 = found
            found.setOnClickListener(object : DebouncingOnClickListener() {
                public override fun doClick(v: View) {
                    target.onViewClicked(v)
                }
            })
        }
        target.checkShare = Utils.findOptionalViewAsType(
            view,
            R.id.checkShare,
            "field 'checkShare'",
            CheckBox::class.java
        )
        found = view.findViewById(com.briralia.handshop.R.id.tvActStartTime)
        target.tvActStartTime =
            Utils.castView(
                found,
                com.briralia.handshop.R.id.tvActStartTime,
                "field 'tvActStartTime'",
                RoundButton::class.java
            )
        if (found != null) {
            view7f090fb2 = found
            found.setOnClickListener(object : DebouncingOnClickListener() {
                public override fun doClick(v: View) {
                    target.onViewClicked(v)
                }
            })
        }
        found = view.findViewById(com.briralia.handshop.R.id.tvActEndTime)
        target.tvActEndTime =
            Utils.castView(
                found,
                com.briralia.handshop.R.id.tvActEndTime,
                "field 'tvActEndTime'",
                RoundButton::class.java
            )
        if (found != null) {
            view7f090fae = found
            found.setOnClickListener(object : DebouncingOnClickListener() {
                public override fun doClick(v: View) {
                    target.onViewClicked(v)
                }
            })
        }
        target.layoutActTime = Utils.findOptionalViewAsType(
            view,
            com.briralia.handshop.R.id.layoutActTime,
            "field 'layoutActTime'",
            ViewGroup::class.java
        )
        // Plain findViewById, with no type check or error description, unlike the other
        // properties.
        target.lineSettingTop = view.findViewById(com.briralia.handshop.R.id.lineSettingTop)
        // imgEditThreshold is clickable but has no holder property, so only its listener is bound.
        found = view.findViewById(com.briralia.handshop.R.id.imgEditThreshold)
        if (found != null) {
            view7f0907a2 = found
            found.setOnClickListener(object : DebouncingOnClickListener() {
                public override fun doClick(v: View) {
                    target.onViewClicked(v)
                }
            })
        }
    }

    override fun unbind() {
        // Fails on a second call because the first call already cleared target.
        val target: LiveHelper.CoverVH =
            this.target ?: throw IllegalStateException("Bindings already cleared.")
        // Cleared first, so the binding drops its hold on the holder while the holder's properties
        // are nulled through the local copy.
        this.target = null
        target.imgCover = null
        target.tvChangeCover = null
        target.tvLiveName = null
        target.imgEditLiveName = null
        target.tvLiveTime = null
        target.imgEditLiveTime = null
        target.checkShare = null
        target.tvActStartTime = null
        target.tvActEndTime = null
        target.layoutActTime = null
        target.lineSettingTop = null
        // Listeners are removed so the views no longer reach the holder through the anonymous
        // listeners.
        view7f091047?.setOnClickListener(null)
        view7f091047 = null
        view7f09079f?.setOnClickListener(null)
        view7f09079f = null
        view7f0907a0?.setOnClickListener(null)
        view7f0907a0 = null
        view7f090fb2?.setOnClickListener(null)
        view7f090fb2 = null
        view7f090fae?.setOnClickListener(null)
        view7f090fae = null
        view7f0907a2?.setOnClickListener(null)
        view7f0907a2 = null
    }
}
