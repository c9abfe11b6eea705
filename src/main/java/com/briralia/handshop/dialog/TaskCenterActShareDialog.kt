/*
 * Share panel for a task-center H5 activity page, built on ShareMoreDialog. It always lists WeChat
 * and Moments, and adds an activity poster to the web list only for activity content.
 * rxShowActShare turns the chosen type into a destination code and starts the share plan with the
 * current task model. report sends a share statistics event built from shareType and shareTo,
 * which callers set.
 */
package com.briralia.handshop.dialog

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.helper.ActionStatisticsHelper
import com.briralia.handshop.helper.ShareActivityHelper
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.ShareItem
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor

//分享H5活动页
class TaskCenterActShareDialog : ShareMoreDialog() {

    override var norShareTitle = "分享H5活动页"

    /**
     * Evaluated once at construction from ShareInfo's contentType at that moment.
     */
    override var webShareTitle = (ShareInfo.getInstance().contentType == ShareMoreHelper.ContentType.ACTIVITY).judge("分享海报图", "")

    /**
     * Read only by report. The local shareTo inside rxShowActShare shadows the field below and
     * never writes it.
     */
    var shareType: String? = null
    var shareTo: String? = null

    override fun initView() {
        super.initView()
        ViewUtils.setVisible(tvShareHint, true)

    }

    override fun obtainItemData(): MutableList<ShareItem> {
        val data = mutableListOf<ShareItem>()

        data.add(
            ShareItem(
                ShareMoreHelper.Type.APPLETS,
                "微信",
                R.drawable.share_wechat
            )
        )

        data.add(
            ShareItem(
                ShareMoreHelper.Type.CIRCLE_FRIENDS,
                "朋友圈",
                R.drawable.share_moment
            )
        )

        return data
    }

    override fun obtainWebItemData(): MutableList<ShareItem> {
        val data = mutableListOf<ShareItem>()
        if (ShareInfo.getInstance().contentType == ShareMoreHelper.ContentType.ACTIVITY) {
            data.add(
                ShareItem(
                    ShareMoreHelper.Type.POSTER,
                    "活动海报图",
                    R.drawable.share_poster
                )
            )
        }

        return data
    }

    /**
     * Does nothing for a null activity. taskModel is read before the user picks, so a later change
     * in ShareInfo is not seen. The chain runs through lifecycleNor with the activity's lifecycle
     * and is subscribed here.
     */
    fun rxShowActShare(activity: FragmentActivity?) {

        val taskModel = ShareInfo.getInstance().taskModel
        if (activity != null) {
            val lifecycle = activity.lifecycle
            super.rxShowType(activity)
                .map {
                    // A WeChat pick uses MULTI_PIC's toWhere code, a Moments pick uses its own,
                    // and any other type gives -1.
                    val shareTo = when (it) {
                        ShareMoreHelper.Type.APPLETS -> {
                            ShareMoreHelper.Type.MULTI_PIC.toWhere
                        }
                        ShareMoreHelper.Type.CIRCLE_FRIENDS -> {
                            ShareMoreHelper.Type.CIRCLE_FRIENDS.toWhere
                        }
                        else -> {
                            -1
                        }
                    }
                    // The chosen type is stored in ShareInfo before the share plan starts.
                    ShareInfo.getInstance().setType(it)
                    ShareActivityHelper.startShareActivityPlan(activity, taskModel, null, shareTo, true)
                }
                .lifecycleNor(lifecycle)
                .subscribe()
        }
    }

    /**
     * Sends nothing when shareType is null or empty, or when the task model has no brandActivity.
     * Otherwise the event is titled with the activity's name.
     */
    fun report() {
        if (!TextUtils.isEmpty(shareType)) {
            ShareInfo.getInstance().taskModel.brandActivity?.let {
                ActionStatisticsHelper.reportShareEvent(true, ShareInfo.getInstance().reportData.obtainShareData(ShareInfo.getInstance()).setTitle(it.name)
                    .setShare_type(shareType)
                    .setShare_where(shareTo)
                )
            }
        }
    }
}
