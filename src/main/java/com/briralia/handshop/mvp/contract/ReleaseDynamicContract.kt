/*
 * The view exposes the form through getters for the presenter to read, and it receives results
 * through addVideoMedia and releaseSuccess. isShare and isEdit travel as arguments rather than as
 * view state. View declares getContext itself because it extends LifecycleOwner rather than IView.
 */
package com.briralia.handshop.mvp.contract

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.briralia.handshop.modle.MediaItem
import com.briralia.handshop.modle.dynamic.Dynamic
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.mvp.IPresenter

/** Release (or edit) of a moment. */
interface ReleaseDynamicContract {
    interface View : LifecycleOwner {
        fun getContext(): Context

        fun getMediaItem(): List<MediaItem>?

        fun getReqDynamic(): Dynamic?

        fun getSubmitHint(): String?

        fun getMomentType(): Int

        fun addVideoMedia(url: String)

        fun releaseSuccess(dynamicInfo: DynamicInfo, isShare: Boolean)
    }

    interface Presenter : IPresenter<View> {
        fun releaseDynamic(isShare: Boolean, isEdit: Boolean, url: String?)

        fun downloadVideo()
    }
}
