/*
 * Decides which floating prompt the main screen shows: a work-weixin invite banner first, and a
 * task view only when that banner is not shown. showTaskFloatView is the entry point: it checks
 * the activity type and two stored user tags, then calls checkWorkWxInfoTipsShow, and falls
 * through to TaskHelper.showView only when that emits false. Stored user tags hold the state
 * shared across calls, and the banner itself writes one of the tags that the entry point reads.
 */
package com.briralia.handshop.helper

import android.view.View
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.databinding.ActivityMainBinding
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.ext.ob
import com.briralia.handshop.ext.setText
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.task.helper.TaskHelper
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.visible
import com.briralia.sswb.R
import io.reactivex.Observable

object HomeFloatTipsHelper {
    const val TAG_DOWNLOAD_WORK_XEIXIN = "download_workweixin"
    const val TAG_WORK_XEIXIN_SHOW = "WORK_XEIXIN_SHOW"
    const val TAG_TASK_SHOW_TIME = "TASK_SHOW_TIME"

    /**
     * Emits true at once if the banner is already visible. Otherwise it fetches personal info and
     * shows the banner only when the corp-weixin flag is yes and the download tag has not been
     * set.
     */
    fun checkWorkWxInfoTipsShow(activity: YCMainActivity): Observable<Boolean> {
        val viewBinding = activity.findViewById<View>(R.id.drawerLayout).getBinder<ActivityMainBinding>()
        return if (viewBinding?.layoutWorkWeixin!!.visibility == View.VISIBLE) {
            Observable.just(true)
        } else {
            AccountHelper.getPersonalInfo().map { ownInfo ->
                val isShow =
                    DataUtil.isYes(ownInfo.isOpenCorpWeiXin) && !PreferUtil.haveUserTag(
                        TAG_DOWNLOAD_WORK_XEIXIN
                    )
                viewBinding?.apply {
                    layoutWorkWeixin.visible(isShow) {
                        // Once this tag is set, showTaskFloatView returns empty on every later
                        // call, so neither the banner nor the task view is offered again.
                        PreferUtil.setUserTag(TAG_WORK_XEIXIN_SHOW, "1")
                        tvWorkWeixinInviteInfo.setText(
                            ownInfo.corpName,
                            "邀请您下载使用企业微信"
                        )
                        btnDownloadWorkWeixin.onClick {
                            WebActivity.start(
                                activity,
                                WebUrlHelper.getWorkWeixinDownLoadUrl(ownInfo.corpName)
                            )
                        }
                        btnCloseWorkWeixinTtip.onClick {
                            // 点击关闭也当成点击下载，下次就不再提示了
                            PreferUtil.setUserTag(TAG_DOWNLOAD_WORK_XEIXIN, "1")
                            layoutWorkWeixin.visible(false)
                        }
                    }
                }
                // This flag tells showTaskFloatView whether the banner took the slot, which
                // decides whether the task view is tried.
                isShow
            }
        }
    }

    /**
     * The key includes roleType, so each role keeps its own last-shown day.
     */
    fun getTaskShowTime() = "${TAG_TASK_SHOW_TIME}_${AccountHelper.getUser().roleType}"

    /**
     * Formats epoch milliseconds with TimeUtil.FORMAT_2, and isToday compares against this same
     * format. A stored value therefore counts as today only if it was written in this format, and
     * a null tag never does.
     */
    fun Long.getDayTime(): String {
        return TimeUtil.formatTime(TimeUtil.FORMAT_2, this)
    }

    fun String?.isToday() =
        this == System.currentTimeMillis().getDayTime()

    /**
     * 检查浮窗数据
     */
    fun showTaskFloatView(fragment: BaseFragment<*>): Observable<Boolean> {
        val activity = fragment.requireActivity()
        // All three conditions must hold: the host is YCMainActivity, the banner has never been
        // shown, and the task view has not been marked for today.
        if (activity is YCMainActivity
            && !PreferUtil.haveUserTag(TAG_WORK_XEIXIN_SHOW)
            && !PreferUtil.getTag(getTaskShowTime()).isToday()
        ) {
            return checkWorkWxInfoTipsShow(activity).flatMap { isShowWxTips ->
                if (isShowWxTips) {
                    true.ob
                } else {
                    // Runs only when the banner is hidden. Every emission from showView is mapped
                    // to true, whatever its value.
                    TaskHelper.showView(activity, fragment.findViewById(com.briralia.handshop.R.id.parentLayout))
                        .map { true }
                }
            }
        } else {
            // Empty completes without emitting, so subscribers get no boolean at all.
            return Observable.empty()
        }
    }
}
