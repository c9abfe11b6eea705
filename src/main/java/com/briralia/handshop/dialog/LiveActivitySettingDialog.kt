/*
 * Bottom dialog, three quarters of the screen high, that hosts six tabs for one live session. The
 * show overload stores liveId and the starting tab before showing, and initView reads both to
 * build the tab fragments. Tab titles and fragments are parallel lists: a CommonTabLayout
 * selection is forwarded by index to FragmentTabHandler, which swaps fragments in layoutContent.
 * onResume makes the dialog background transparent unless setIs2Tran(false) was called first.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import butterknife.BindView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.fragment.FragmentTabHandler
import com.briralia.handshop.activity.LikeUserActivity.LikeFragment
import com.briralia.handshop.fragment.LiveGrabRedFragment
import com.briralia.handshop.fragment.LotteryFragment
import com.briralia.handshop.fragment.SignUpFragment
import com.briralia.handshop.fragment.WelfareFragment
import com.briralia.handshop.fragment.coupon.DistributeCouponeFragment
import com.briralia.handshop.utils.DialogUtil
import com.briralia.handshop.utils.visible

class LiveActivitySettingDialog : SimpleDialog() {

    var liveId: Long = 0
    private var tabIndex = 0
    /**
     * Both fields must be set before show, because initView reads them when it creates the
     * fragments.
     */
    fun show(curAct: FragmentActivity, liveId: Long, tabIndex: Int) {
        this.liveId = liveId
        this.tabIndex = tabIndex
        show(curAct);
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_live_mine
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
    /**
     * Defaults to true. The setter returns this for chaining, and it takes effect on the next
     * onResume.
     */
    private var is2Tran = true
    fun setIs2Tran(is2Tran: Boolean): LiveActivitySettingDialog {
        this.is2Tran = is2Tran
        return this
    }
    /**
     * Filled by view binding from R.id.ctb. initView and showTab dereference it with !!, so
     * binding must have run first.
     */
    @JvmField
    @BindView(R.id.ctb)
    var ctb: CommonTabLayout? = null

    @JvmField
    @BindView(R.id.layoutContent)
    var layoutContent: FrameLayout? = null

    override fun onResume() {
        super.onResume()
        // The window is null until the dialog exists, so the transparency call is skipped then.
        if (dialogWindow != null && is2Tran) {
            DialogUtil.setDialogBGTran(dialogWindow!!)
        }
    }


    override fun isShowAnimation(): Boolean {
        return true
    }

    var fragmentTabHandler: FragmentTabHandler<*>? = null
    override fun initView() {
        super.initView()

        // The order must match listTitle below: tab i shows fragment i, and index 4 is the
        // red-packet fragment.
        val list = arrayListOf<Fragment>(
            WelfareFragment.newInstance(liveId),//福利
            SignUpFragment.newInstance(liveId),//报名
            LikeFragment.newInstance(liveId),//点赞
            LotteryFragment.newInstance(liveId),//抽奖
            LiveGrabRedFragment(),//派红包
            DistributeCouponeFragment.newInstance(liveId)//派券
        )

        val listTitle =
            arrayListOf("集人气领福利", "报名", "点赞", "抽奖", "派红包", "派券")
        val tabDatas = ArrayList<CustomTabEntity>()

        // Each entry carries only a title; both icon ids are 0.
        for (s in listTitle) {
            tabDatas.add(object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return s
                }

                override fun getTabSelectedIcon(): Int {
                    return 0
                }

                override fun getTabUnselectedIcon(): Int {
                    return 0
                }
            })
        }

        ctb!!.setTabData(tabDatas)
        ctb!!.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // position 4 is the fifth entry in both lists.
                fragmentTabHandler!!.showTab(position)
                if (position == 4) {
                    newView?.visibility = false.visible
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })

        // Created before showTab below, which calls it through !!.
        fragmentTabHandler =
            FragmentTabHandler<Int>(childFragmentManager, list, R.id.layoutContent)

        // An index past the end falls back to the first tab; for example tabIndex 6 with six
        // fragments opens tab 0.
        showTab(if (tabIndex < list.size) tabIndex else 0)
    }

    private var newView: TextView? = null

    /**
     * Keeps the tab strip and the visible fragment in step. It needs initView to have run, since
     * both ctb and fragmentTabHandler are dereferenced with !!.
     */
    fun showTab(index: Int) {
        ctb!!.currentTab = index
        fragmentTabHandler!!.showTab(index)
    }

    override fun setHeightAndWidth() {
        dialogWindow?.apply {
            val params: WindowManager.LayoutParams = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // For example, a screenHeight of 1920 gives a height of 1440 pixels, and the width
            // fills the screen.
            params.height = (Config.screenHeight * 0.75).toInt()
            attributes = params
        }

    }

}
