/*
 * A guide component whose view is inflated from layoutId with no parent. It returns its anchor,
 * fit position and offsets exactly as stored, and all of them stay mutable.
 */
package com.briralia.handshop.helper

import android.view.LayoutInflater
import android.view.View
import com.briralia.handshop.guide.Component

/**
 * 通用提示器
 */
class GeneralComponent @JvmOverloads constructor(
    var layoutId: Int,
    var mAnchor: Int = 4,
    var mFitPos: Int = 32,
    var mXOffset: Int = 0,
    var mYOffset: Int = 0
) : Component {

    override fun getView(inflater: LayoutInflater): View {
        // With a null root, the root layout parameters from the layout file are not applied.
        return inflater.inflate(layoutId, null)
    }

    override fun getAnchor(): Int {
        return mAnchor
    }

    override fun getFitPosition(): Int {
        return mFitPos
    }

    override fun getXOffset(): Int {
        return mXOffset
    }

    override fun getYOffset(): Int {
        return mYOffset
    }
}
