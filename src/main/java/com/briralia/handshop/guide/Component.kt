package com.briralia.handshop.guide

import android.view.LayoutInflater
import android.view.View

/** A view shown next to a highlighted target of a guide. */
interface Component {
    /** The view to show. */
    fun getView(inflater: LayoutInflater): View

    /** Side of the target it is placed on. */
    fun getAnchor(): Int

    /** Alignment along that side. */
    fun getFitPosition(): Int

    fun getXOffset(): Int

    fun getYOffset(): Int
}
