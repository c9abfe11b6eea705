/*
 * Supplies the overlay content for the release-dynamic guide: the inflated layout plus the fixed
 * anchor, fit position and offsets that the guide library uses to place it beside the highlighted
 * view.
 */
package com.briralia.handshop.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.briralia.handshop.R

class GuideComponent : Component {
    override fun getAnchor(): Int {
        return 2
    }

    override fun getFitPosition(): Int {
        return 16
    }

    override fun getXOffset(): Int {
        return -20
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.guide_release_dynamic, null)
    }
}
