/*
 * Offers five ways to create a spread task and routes each tapped option to its own selection
 * screen. Four options build an intent and pass it, with this activity's lifecycle, to
 * TaskHelper.launchAndTaskFinish. The live option first runs a lifecycle-bound request and opens
 * the live room picker only after it succeeds. A title may be carried in the launching intent and
 * is applied in initView.
 */
package com.briralia.handshop.activity

import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity

import butterknife.OnClick

import com.briralia.handshop.R
import com.briralia.handshop.fragment.SelectPageLinkFragment
import com.briralia.handshop.fragment.SelectSpreadActivityFragment
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.fragment.SelectLiveRoomFragment
import com.briralia.handshop.task.helper.TaskHelper
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getCommTitle
import com.briralia.handshop.utils.commonIntent
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.startWithSampleAct

import kotlinx.android.synthetic.main.activity_create_spread_task.*

class CreateSpreadTaskActivity : BaseNoMvpActivity() {
    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity) {
            // The intent is always launched with putCommTitle(null), so any title shown in
            // initView comes from a caller that builds its own intent.
            val intent = CreateSpreadTaskActivity::class.java.intent(activity)
            intent.putCommTitle(null)
            ViewUtils.startActivity(intent, activity)
        }
    }

    override fun initView() {
        super.initView()
        // The title bar keeps its layout default unless the intent carried a non-empty title.
        val title = getCommTitle()
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title)
        }
    }

    // One click handler serves all five option layouts, and the view id chooses the branch.
    @OnClick(
        R.id.layoutGroupDiyPage,
        R.id.layoutShareSpreadGoods,
        R.id.layoutShareLive,
        R.id.layoutShareSpreadMoment,
        R.id.layoutShareActivityPage,
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.layoutGroupDiyPage -> {
                // This branch and the moment, goods and activity-page branches all go through
                // TaskHelper.launchAndTaskFinish with this activity's lifecycle.
                TaskHelper.launchAndTaskFinish(this@CreateSpreadTaskActivity, lifecycle,
                    SelectPageLinkFragment::class.java.commonIntent(this))
            }

            R.id.layoutShareSpreadMoment -> {
                TaskHelper.launchAndTaskFinish(this@CreateSpreadTaskActivity, lifecycle,
                    SelectSpreadMomentActivity::class.java.intent(this))
            }

            R.id.layoutShareSpreadGoods -> {
                TaskHelper.launchAndTaskFinish(this@CreateSpreadTaskActivity, lifecycle,
                    ChooseProductActivity.obtainIntent(this@CreateSpreadTaskActivity, 4))
            }

            R.id.layoutShareLive -> {
                // The request is tied to the lifecycle, and SelectLiveRoomFragment opens only from
                // onSucceed, so a failed request opens nothing.
                HttpApiService.createLifecycleRequest(HttpApiService.api.latestLiveId, lifecycle)
                    .subscribe(object : RequestObserver<Long?>(this@CreateSpreadTaskActivity, true, true) {
                        override fun onSucceed(data: Long?) {
                            SelectLiveRoomFragment::class.java.startWithSampleAct(this@CreateSpreadTaskActivity)
                        }
                    })
            }

            // The intent for this option comes from the fragment's own obtainIntent rather than a
            // generic intent helper.
            R.id.layoutShareActivityPage -> {
                val intent = SelectSpreadActivityFragment.obtainIntent(this@CreateSpreadTaskActivity)
                TaskHelper.launchAndTaskFinish(this@CreateSpreadTaskActivity, lifecycle, intent)
            }

            else -> {}
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_create_spread_task
    }
}
