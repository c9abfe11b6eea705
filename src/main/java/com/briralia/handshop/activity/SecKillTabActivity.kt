/*
 * Shows flash-sale lists in a tabbed pager, one SecKillStatusFragment per status, with tab names
 * in the same order as getFragments. getPositionByStatus maps a status to its tab and must follow
 * that same order. The search button opens the flash-sale search screen. The release button chains
 * product picking and then the release screen, and switches to the tab of the status the release
 * screen returns. setAddTipsVisibility shows or hides the guide tip, but only when the given
 * status is the tab now on screen.
 */
package com.briralia.handshop.activity

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import butterknife.OnClick

import com.briralia.handshop.R
import com.briralia.handshop.fragment.SecKillStatusFragment
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getCommTitle
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle

import kotlinx.android.synthetic.main.activity_sec_kill_tab.*

/**
 * 秒杀活动
 */
class SecKillTabActivity : ViewPagerAct() {

    companion object {

        /**
         * Key of the result extra in which the release screen reports a status. onClick reads it
         * to pick the tab.
         */
        const val EXTRA_SEC_KILL_STATUS = "SEC_KILL_STATUS"

        /**
         * initView reads the title back through getCommTitle, passing a default title.
         */
        fun start(activity: FragmentActivity, title: String? = null) {
            val intent = SecKillTabActivity::class.java.intent(activity)
            intent.putCommTitle(title)
            ViewUtils.startActivity(intent, activity)
        }

        /**
         * 秒杀商品列表状态
         * 未开始
         */
        const val SEC_KILL_STATUS_BEGIN_IN_A_MINUTE = 0

        /**
         * 秒杀商品列表状态
         * 进行中
         */
        const val SEC_KILL_STATUS_ING = 1

        /**
         * 秒杀商品列表状态
         * 已结束
         */
        const val SEC_KILL_STATUS_END = 2

        /**
         * 秒杀商品列表状态
         * 已关闭
         */
        const val SEC_KILL_STATUS_CLOSE = 3

        //全部
        const val SEC_KILL_STATUS_ALL = -1
    }

    // This order is the tab order: in progress, upcoming, ended, closed. It differs from the
    // numeric status order, so getPositionByStatus maps between the two.
    override fun getFragments(): MutableList<Fragment> {
        return ArrayList<Fragment>().apply {
            add(
                SecKillStatusFragment.newInstance(
                    SEC_KILL_STATUS_ING
                )
            )
            add(
                SecKillStatusFragment.newInstance(
                    SEC_KILL_STATUS_BEGIN_IN_A_MINUTE
                )
            )
            add(
                SecKillStatusFragment.newInstance(
                    SEC_KILL_STATUS_END
                )
            )
            add(
                SecKillStatusFragment.newInstance(
                    SEC_KILL_STATUS_CLOSE
                )
            )
        }
    }

    override fun getTabNames(): MutableList<String> {
        return mutableListOf("进行中", "即将开始", "已结束", "已关闭")
    }

    override fun initView() {
        super.initView()

        txtTitle.text = getCommTitle("秒杀")
        // The right-hand image button is turned into the search entry, which onClick handles.
        btn_image_right.visibility = View.VISIBLE
        btn_image_right.setImageResource(R.drawable.gxk_ss)
    }

    @OnClick(R.id.btn_image_right, R.id.imgRelease)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_image_right -> {
                ClickEventTrackerHelper.onEvent("seckill_search")
                val intent = SecKillGoodsSearchActivity::class.java.intent(this)
                intent.putCommTitle(null)
                ViewUtils.startActivity(intent, this)
            }
            R.id.imgRelease -> {
                ClickEventTrackerHelper.onEvent("seckill_release")
                // The picker result comes back as an observable tied to this lifecycle through
                // autoDisposable, and only a non-null data intent goes on to the release screen.
                ChooseProductActivity.start(this@SecKillTabActivity, 2)
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe {
                        if (it?.data != null) {
                            // The cast expects the picker to return an OnlineProductInfo under
                            // "onlineProductInfo".
                            val info =
                                it.data?.getSerializableExtra("onlineProductInfo") as OnlineProductInfo
                            // The release screen is opened by posting to the main handler from
                            // inside the picker's result callback.
                            mMainHandler.post {
                                ReleaseSeckillActivity.start(this@SecKillTabActivity, info)
                                    .`as`(HttpApiService.autoDisposable(lifecycle))
                                    .subscribe {

                                        if (it?.data != null) {
                                            // If the extra is missing, the status is
                                            // SEC_KILL_STATUS_ALL, which maps to -1 and fails the
                                            // range check, so the tab stays the same. For example,
                                            // status 0 (upcoming) maps to position 1.
                                            val status = it.data?.getIntExtra(
                                                EXTRA_SEC_KILL_STATUS,
                                                SEC_KILL_STATUS_ALL
                                            )
                                            status?.run {
                                                val position = getPositionByStatus(status)
                                                if (position >= 0 && position <= 3) {
                                                    setCurrentTab(position)
                                                }
                                            }
                                        }
                                    }
                            }
                        }
                    }
            }
        }
    }

    // For example, status 0 maps to position 1, so the call only has an effect while the upcoming
    // tab is shown. When the tip is shown, its arrow is placed at a fixed fraction of the tip's
    // measured width.
    fun setAddTipsVisibility(visibility: Int, status: Int) {
        //只展示当前页的
        if (getPositionByStatus(status) == viewPager.currentItem)
                tvGuide.apply {
                    this.visibility = visibility
                    if (visibility == View.VISIBLE) {
                        tvGuide.setmArrowPosition(ViewUtils.getViewWidth(tvGuide) * 0.8055556f)
                    }
                }
    }

    fun setCurrentTab(position: Int) {
        tablayout.currentTab = position
    }

    // This reverses the tab order from getFragments: status 1 gives 0, 0 gives 1, 2 gives 2 and 3
    // gives 3. SEC_KILL_STATUS_ALL and any other value give -1.
    fun getPositionByStatus(status: Int): Int{
       return when(status){
            SEC_KILL_STATUS_ING -> 0
            SEC_KILL_STATUS_BEGIN_IN_A_MINUTE -> 1
            SEC_KILL_STATUS_END -> 2
            SEC_KILL_STATUS_CLOSE -> 3
           else -> -1

        }

    }

    override fun layoutId(): Int {
        return R.layout.activity_sec_kill_tab
    }
}
