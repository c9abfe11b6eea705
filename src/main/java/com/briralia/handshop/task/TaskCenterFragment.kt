/*
 * Hosts a two-page task center: a pager built by DiyTabHelper shows a sort-task page at index 0
 * and a content-task page at index 1, and is wired to a data-binding layout. The Bundle from
 * newInstance or obtainBundle decides in initView whether the title bar, back button and status
 * view are shown. Each onResume starts requests that set the hint and recharge LiveData flags and
 * asks the TaskCenterVM to reload counts. initView observes the VM's count LiveData to rewrite the
 * tab titles and the announcement button text. updateIndex moves the pager and the chosen child
 * page to the VM's tab title.
 */
package com.briralia.handshop.task

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FraTaskCententBinding
import com.briralia.handshop.dialog.CreateTaskSortDialog
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.ext.getLiveDataDelegate
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.OffLineTaskReviewFragment
import com.briralia.handshop.fragment.ReviewTaskListFragment
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.Task
import com.briralia.handshop.modle.TaskCountDto
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.task.content_task.fra.BaseTaskCenterFra
import com.briralia.handshop.task.content_task.fra.ContentTaskCenterFra
import com.briralia.handshop.task.content_task.fra.ContentTaskListFragment
import com.briralia.handshop.task.sort_task.fra.SortTaskCenterFra
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getCommTitle
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.nonZeroStr
import com.briralia.handshop.utils.putTitle
import com.briralia.handshop.utils.visible
import com.briralia.handshop.vm.TaskCenterVM
import com.briralia.handshop.vm.liveData.LiveDataProperty

open class TaskCenterFragment : BaseFragment<IPresenter<*>>() {
    companion object {
        const val TITLE_ANNOUNCEMENT = "公告"
        const val TITLE_CONTENT_TASK = "内容推广任务"
        const val TITLE_SORT_TASK = "指标考核任务"
        const val TITLE_STAFF_CONTENT_TASK = "内容推广"
        const val TITLE_STAFF_SORT_TASK = "达标任务"
        const val TITLE_END = "已结束"
        const val TITLE_UN_START = "未开始"
        const val TITLE_PROGRESSING = "进行中"
        const val TITLE_NONE = ""

        const val STATUS_UN_START = 1
        const val STATUS_PROCESSING = 2
        const val STATUS_END = 3

        /**
         * Always builds a plain TaskCenterFragment through its no-argument constructor, even when
         * called from a subclass, and passes every option through obtainBundle.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            isStaff: Boolean,
            haveTitle: Boolean = true,
            showBack: Boolean = true,
            showStatus: Boolean = true,
            @ContentTaskListFragment.Companion.Type processingType: Int? = null,
            title: String = "任务中心"
        ): TaskCenterFragment {
            return TaskCenterFragment::class.java.newInstance().apply {
                arguments =
                    obtainBundle(isStaff, haveTitle, showBack, showStatus, processingType, title)
            }
        }

        /**
         * initView reads back haveTitle, showBack and showStatus with true as the fallback, so a
         * Bundle without them still shows all three header views.
         */
        fun obtainBundle(
            isStaff: Boolean,
            haveTitle: Boolean = true,
            showBack: Boolean = true,
            showStatus: Boolean = true,
            @ContentTaskListFragment.Companion.Type processingType: Int?,
            title: String = "任务中心"
        ) = Bundle().apply {
            putBoolean("isStaff", isStaff)
            putBoolean("haveTitle", haveTitle)
            putBoolean("showBack", showBack)
            putBoolean("showStatus", showStatus)
            putTitle(title)
            // The key is written only for a non-null type, so a reader sees a missing key rather
            // than a stored 0.
            processingType?.let { putInt("processingType", processingType) }
        }

        @Retention(AnnotationRetention.RUNTIME)
        annotation class TITLE
    }

    protected var vpContent: ViewPager? = null
    /**
     * Only the size of this list is used here, in the currentIndex setter; with two titles,
     * indexes 0 and 1 move the views.
     */
    private var titles: ArrayList<String>? = arrayListOf(TITLE_SORT_TASK, TITLE_CONTENT_TASK)
    private val tabList = ArrayList<MTabEntity>()
    private val vm: TaskCenterVM by actViewModels()

    // Switches the tab and the page together when the index is within the titles
    private var currentIndex = 0
        set(value) {
            // With two titles, a value of 2 leaves the tab and the pager untouched, but the field
            // below still stores 2.
            if (value < (titles?.size ?: 0)) {
                view?.findViewById<CommonTabLayout>(R.id.commonLayout)?.currentTab = value
                view?.findViewById<QMUIViewPager>(R.id.contentVP)?.currentItem = value
            }
            field = value
        }

    private var currentTitle: String? = null
    private var diyTabHelper: DiyTabHelper? = null
    /**
     * Built on first use. Each item pairs a title with a factory lambda for its page, and the
     * order here fixes sort tasks at index 0 and content tasks at index 1, which judge(0, 1) in
     * initView and updateIndex depends on.
     */
    private val tabItems: ArrayList<DiyTabItem> by lazy {
        arrayListOf(
            DiyTabItem(
                title = TITLE_SORT_TASK
            ) {
                SortTaskCenterFra().apply {
                    arguments = Bundle().apply {
                        putInt("processingType", 0)
                    }
                }
            },
            DiyTabItem(
                title = TITLE_CONTENT_TASK
            ) {
                ContentTaskCenterFra().apply {
                    arguments = Bundle().apply {
                        putInt("processingType", 0)
                    }
                }
            }
        )
    }

    private var binding: FraTaskCententBinding? = null
    /**
     * Both flags start false and are handed to the binding in initView, so the layout reacts when
     * onResume sets them.
     */
    private val showHintLD: LiveDataProperty<Boolean> = getLiveDataDelegate(false)
    private val showRechargeLD: LiveDataProperty<Boolean> = getLiveDataDelegate(false)

    private var taskCount: TaskCountDto? = null
    private var hintTask: Task? = null


    override fun layoutId(): Int = R.layout.fra_task_centent

    override fun onResume() {
        super.onResume()
        // Runs again on every resume, sending the staff flag as an int; lifecycleRequest ties the
        // call to this fragment's lifecycle.
        HttpApiService.api.totalReviewTaskList(AccountHelper.isFromStaff().intValue)
            .lifecycleRequest(lifecycle)
            .subscribe {
                showHintLD.value = it.data.isNotEmpty()
                // Keeps the first pending review task so openOffLineTask has one to open.
                hintTask = it.data.safeGet(0)
            }

        HttpApiService.api.taskGiveRewardRechargeStatus().lifecycleRequest(lifecycle)
            .subscribe {
                showRechargeLD.value = it.data.isTrue()
            }
        // The result comes back through taskCountLD, which is observed at the end of initView.
        vm.loadTaskCount(lifecycle)
    }

    override fun initView() {

        // If no binding is returned, this whole block is skipped, binding stays null, and the
        // later safe-call updates do nothing.
        content.getBinder<FraTaskCententBinding>(this)?.apply {
            this.showHintLD =
                this@TaskCenterFragment.showHintLD
            this.showRechargeLD =
                this@TaskCenterFragment.showRechargeLD
            binding = this
            this@TaskCenterFragment.vpContent = this.vpContent
            arguments?.apply {
                ViewUtils.setVisible(includeTitleLayout.root, getBoolean("haveTitle", true))
                ViewUtils.setVisible(includeTitleLayout.btnBack, getBoolean("showBack", true))
                ViewUtils.setVisible(includeTitleLayout.bottomLine, false)
                // 隐藏顶部分割线
                ViewUtils.setVisible(statusView, getBoolean("showStatus", true))
            }
            // The helper is created only once, so a repeated initView reuses the same helper and
            // its fragment list; it needs the binding's pager to be non-null.
            if (diyTabHelper == null)
                diyTabHelper = DiyTabHelper(vpContent!!, slidingTabLayout, childFragmentManager)

            //开始充值任务
            layoutRechargeTaskReward.onClick {
                CheckFunctionAuthorityHelper.jump(
                    "312",
                    "",
                    requireActivity(),
                )
            }

            layoutTaskReview.onClick {
                ReviewTaskListFragment.start(requireActivity())
            }
            includeTitleLayout.txtTitle.text = getCommTitle("任务中心")
            includeTitleLayout.btnRightTxt.apply {
                visibility = true.visible
                text = "公告"
            }
            includeTitleLayout.btnRightTxt.onClick {
                openAnnouncement()
            }
            // Adds the two pages from tabItems with an empty callback.
            diyTabHelper?.updateTab(tabItems, { })

            layoutRelease.setOnClickListener {
                activity?.let {
                    CreateTaskSortDialog.start(requireActivity())
                }
            }

            // Needs isSortTask to hold a value at this point: true opens page 0 (sort), false
            // opens page 1 (content).
            this@TaskCenterFragment.vpContent!!.currentItem =
                vm.isSortTask().value!!.judge(0, 1)
        }

        vm.taskCountLD.observe(this) {
            // A null noticeNum counts as 0; with 4 notices the count is added as "(4)" after the
            // announcement text.
            binding?.includeTitleLayout?.btnRightTxt?.text = "公告" + (it?.noticeNum ?: 0L).nonZeroStr{"($it)"}
            // The titles are listed in the same order as tabItems, so each count lands on its own
            // tab.
            binding?.slidingTabLayout?.updateTitle(
                arrayListOf(
                    TITLE_SORT_TASK + it.quotaStart.nonZeroStr() { "($it)" },
                    TITLE_CONTENT_TASK + it.start.nonZeroStr() { "($it)" })
            )
        }
    }

    private fun openAnnouncement() {
        CheckFunctionAuthorityHelper.jump(
            "314",
            "公告",
            requireActivity(),
        )
    }

    private fun openOffLineTask() {
        hintTask?.let {
            OffLineTaskReviewFragment.start(requireActivity(), it)
        }
    }

    /**
     * For example, a count of 3 gives the announcement title followed by "(3)", while 0 or a
     * negative count gives the bare title.
     */
    fun updateAnnouncementTabCount(count: Int) {
        binding?.includeTitleLayout?.btnRightTxt?.text =
            TITLE_ANNOUNCEMENT + (count > 0).judge("($count)", "")
    }

    /**
     * The default argument reads the VM's current title at call time. After writing it back, a
     * null isSortTask is treated as true, so the pager goes to page 0. The same index picks the
     * child fragment from the helper's list, and the title is passed on only when that child is a
     * BaseTaskCenterFra. Always returns true.
     */
    fun updateIndex(title: String? = vm.tabTitle.value): Boolean {
        vm.tabTitle.value = title
        vpContent?.currentItem = (vm.isSortTask().value ?: true).judge(0, 1)

        val fra = diyTabHelper?.fragmentList?.safeGet((vm.isSortTask().value ?: true).judge(0, 1))
        if (fra is BaseTaskCenterFra) {
            fra.updateIndex(title)
        }
        return true;
    }

}
