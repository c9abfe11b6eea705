/*
 * Builds a staff task center screen: a red title bar, three counters (gold, integral, cash) and
 * two task tabs paged through DiyTabHelper inside vpContent. The selected boss organisation sits
 * in taskCenterVM.bossOrgInfoLD; it is seeded from the "BOSS_LIST" argument when hosted in
 * YCMainActivity and replaced by picks from showBossDialog. Each change of that value saves its
 * id, reloads the task counts, sets the tab visibility flags and updates the title switch text.
 * onResume also reloads counts and paints the status bar, and onPause hands the status bar back to
 * YCMainActivity.
 */
package com.briralia.handshop.task

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommissionActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.databinding.FraStaffTaskCenterBinding
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.color
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.ext.setStatusBarColorIfYCMainActivity
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.SpreadShopInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.task.content_task.fra.BaseTaskCenterFra
import com.briralia.handshop.task.content_task.fra.StaffContentTaskCenterFra
import com.briralia.handshop.task.helper.TaskHelper
import com.briralia.handshop.task.sort_task.fra.StaffSortTaskCenterFra
import com.briralia.handshop.task.task_target.fra.TaskTargetManagerFragment
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.dp
import com.briralia.handshop.utils.f2y
import com.briralia.handshop.utils.getCommTitle
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.visible
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.vm.TaskCenterVM
import com.briralia.url.TaskUrl

class StaffTaskCenterFra : TaskCenterFragment() {
    /**
     * Set in initView only when getBinder returns a binding; observers use safe calls, so a null
     * binding just skips the text updates.
     */
    private var binding: FraStaffTaskCenterBinding? = null

    companion object {
    }

    private val taskCenterVM: TaskCenterVM by actViewModels()

    private var diyTabHelper: DiyTabHelper? = null
    /**
     * Tab order follows list order; each item holds a factory that builds a fresh fragment with
     * processingType 0 whenever DiyTabHelper asks for one.
     */
    private val tabItems by lazy {
        arrayListOf(
            DiyTabItem(title = "达标任务", fraInstanceMethod = {
                StaffSortTaskCenterFra::class.java.newInstance().apply {
                    arguments = Bundle().apply {
                        putInt("processingType", 0)
                    }
                }
            }),
            DiyTabItem(title = "内容推广", fraInstanceMethod = {
                StaffContentTaskCenterFra::class.java.newInstance().apply {
                    arguments = Bundle().apply {
                        putInt("processingType", 0)
                    }
                }
            })
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
        // Counts reload on every resume, not only when the boss changes, so figures changed on
        // other screens show up on return.
        taskCenterVM.loadTaskCount(lifecycle)
        if(activity is YCMainActivity){
            // Inside YCMainActivity the colour goes through the shared helper; any other host gets
            // it applied directly.
            setStatusBarColorIfYCMainActivity(color("#D94A47"))
        }else{
            ViewUtils.setStatusBar(color("#D94A47"), requireActivity())
        }

    }

    override fun onPause() {
        super.onPause()
        (activity as? YCMainActivity)?.also {
            // Restores the main activity's own status bar setup, undoing the red colour set in
            // onResume.
            it.mainStatusConfig()
        }
    }

    override fun initView() {
        binding = content.getBinder<FraStaffTaskCenterBinding>(this)?.also { vdb ->
            vdb.taskVM = taskCenterVM
            // The back button only shows when this fragment has its own host activity rather than
            // sitting inside YCMainActivity.
            vdb.includeTitleLayout.btnBack.visible(activity !is YCMainActivity)
            arguments?.also { bundle ->
                activity.let { act ->
                    if(act is YCMainActivity){
                        // restore the last selected boss, otherwise fall back to the first one
                        (bundle.getSerializable("BOSS_LIST") as? ArrayList<SpreadShopInfo>)?.also {
                            // An empty list leaves bossOrgInfoLD untouched.
                            if (it.isNullOrEmpty()) {
                            } else {
                                // Example: if lastBossId is "12" and one entry's orgInfo.id is 12,
                                // that entry's orgInfo wins; if none match, entry 0 is used.
                                taskCenterVM.bossOrgInfoLD.value =
                                    it.firstOrNull {
                                        TaskHelper.lastBossId == it.orgInfo.id.toString()
                                    }?.orgInfo
                                        ?: it[0].orgInfo
                            }
                        }
                    }

                }
            }

            val themeColor = color("#D94A47")
            // Hands the pager to the base class field.
            vpContent = vdb.vpContent
            vdb.includeTitleLayout.root.setBackgroundColor(themeColor)
            vdb.includeTitleLayout.bottomLine.setBackgroundColor(themeColor)
            with(vdb.includeTitleLayout.txtTitle) {
                text = getCommTitle("任务中心")
                setTextColor(ColorUtil.getColor(R.color.white))
            }
            vdb.includeTitleLayout.btnBack.setImageResource(R.drawable.icon_back_white)

            with(vdb.includeTitleLayout.btnRightTxt) {
                // The filter also cuts text set in code, so a long organisation name is cut to
                // four characters and the END ellipsis applies.
                filters = arrayOf(InputFilter.LengthFilter(4))
                ellipsize = TextUtils.TruncateAt.END
                // Shown only when there are at least two bosses to switch between; the null/empty
                // check runs first so size is never read on null.
                visibility = (!AccountHelper.bosslist.isNullOrEmpty() && AccountHelper.bosslist.size > 1).visible
                compoundDrawablePadding = 2.5f.dp.toInt()
                setTextColor(ColorUtil.getColor(R.color.white))
                ViewUtils.setTextDrawableLeft(requireContext(), this, R.drawable.img_staff_task_center_switch)
                onClick {
                    showBossDialog()
                }
            }


            // Both taps do nothing until a boss is selected; the boolean tells toMyPoints which
            // points page to open, false for gold and true for integral.
            vdb.layoutGold.onClick { taskCenterVM.bossOrgInfoLD.value?.also { TaskUrl.toMyPoints(requireActivity(), false, it) } }
            vdb.layoutIntegral.onClick { taskCenterVM.bossOrgInfoLD.value?.also { TaskUrl.toMyPoints(requireActivity(), true, it) } }
            vdb.layoutCash.onClick { openCash() }

            // Created only once, so a repeated initView reuses the helper and simply refreshes its
            // tabs.
            if (diyTabHelper == null) {
                diyTabHelper = DiyTabHelper(vdb.vpContent, vdb.slidingTabLayout, childFragmentManager)
            }
            // The !! throws if a tab item lacks a factory; both items in tabItems supply one.
            diyTabHelper?.updateTab(tabItems, { it.fraInstanceMethod?.invoke()!! })
        }
        taskCenterVM.taskCountLD.stickyObserve(this) {
            binding?.tvGold?.text = it.goldCoinNum.toString()
            binding?.tvIntegral?.text = it.coinNum.toString()
            // Cash goes through f2y before display, while the two point counts are shown as is.
            binding?.tvCash?.text = it.cashAmount.f2y.toString()
        }

        taskCenterVM.bossOrgInfoLD.stickyObserve(this) {
            it.id?.also {
                TaskHelper.saveLastBossId(it)
            }
            taskCenterVM.loadTaskCount(lifecycle)
            // haveTopStatus drives the gold tab flag; only orgBusinessType 4 hides the integral
            // tab.
            taskCenterVM.goldTabShow.value = it.haveTopStatus.isTrue
            taskCenterVM.integralTabShow.value = it.orgBusinessType != 4

            binding?.includeTitleLayout?.btnRightTxt?.text = taskCenterVM.bossOrgInfoLD.value?.orgName
        }

    }

    private fun openCash() {
        CommissionActivity.start(requireActivity())
    }

    /**
     * Calls loadChildOfIndex(1) on each tab fragment in the helper's list that extends
     * BaseTaskCenterFra.
     */
    fun reloadAll() {
        diyTabHelper?.fragmentList?.filterIsInstance<BaseTaskCenterFra>()?.forEach {
            it.loadChildOfIndex(1)
        }
    }

    private fun showBossDialog() {
        // Passes the current id so the picker knows the active shop; the picked result is cast to
        // SpreadShopInfo and its orgInfo written back, which fires the bossOrgInfoLD observer.
        TaskTargetManagerFragment.showSelectShop(requireActivity(), taskCenterVM.bossOrgInfoLD.value?.id)
            .lifecycleNor(lifecycle)
            .subscribe {
                taskCenterVM.bossOrgInfoLD.value = (it as SpreadShopInfo).orgInfo
            }
    }

    override fun layoutId(): Int {
        return R.layout.fra_staff_task_center
    }
}
