/*
 * Shows a team promotion dashboard with three inactivity counts, a block of staff statistics and a
 * paged ranking list that can be filtered by time range, ranking type and a sortable column tab.
 * The top refresh layout reloads both the summary and the ranking. The bottom refresh layout
 * reloads or pages the ranking, and the view model's refreshState tells which layout to finish.
 * Filter choices live in three lazy lists whose selected entries getRankingData reads on every
 * reload. Before a dropdown opens, the app bar is collapsed if it is expanded, and its state is
 * tracked by an offset listener that is registered only between onResume and onPause.
 */
package com.briralia.handshop.fragment.promotaion_analysis

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.activity.MomentCenterActivity
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.databinding.FraPromotionAnalysisBinding
import com.briralia.handshop.fragment.address_book.AddressBookFragment
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.SelectItem
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.view.popwindow.DropdownSpinnerPopup
import com.briralia.handshop.vm.NavVM
import io.reactivex.disposables.Disposable

/**
 * 推广分析
 */
class PromotionAnalysisFra : BaseVMDBFragment<PromotionAnalysisVM, FraPromotionAnalysisBinding>(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    /**
     * -1 means no offset has been reported yet, and isExpanded treats that as expanded.
     */
    private var verticalOffset = -1
    private var scrollRange = -1

    /**
     * Activity-scoped, so another screen can hand a title over through it; initView reads it and
     * then clears it.
     */
    val navVM by activityViewModels<NavVM>()

    /**
     * These values match the types in filterTypeList and DistributorRankingAdapter.type; row
     * clicks open a detail page only for RANKING_TYPE_PERSONAL.
     */
    companion object {
        //员工排名
        const val RANKING_TYPE_PERSONAL = 1

        //团队排名
        const val RANKING_TYPE_GROUP = 2
    }

    /**
     * Column tabs for the ranking. The name tab has no sort arrow, and every other tab starts
     * descending. filterAdapter tracks the selection by tabText, so tab texts must stay distinct.
     */
    private val filterData: ArrayList<TabFilter> by lazy {
        arrayListOf<TabFilter>().apply {
            add(TabFilter("姓名"))
            this.add(
                TabFilter("下级店铺数").apply {
                    showSort = true
                    descSort = true
                }
            )
            this.add(
                TabFilter("团队销售额").apply {
                    showSort = true
                    descSort = true
                }
            )
            this.add(
                TabFilter("销售额").apply {
                    showSort = true
                    descSort = true
                }
            )
            this.add(
                TabFilter("成交数量").apply {
                    showSort = true
                    descSort = true
                }
            )
            this.add(
                TabFilter("客单价").apply {
                    showSort = true
                    descSort = true
                }
            )
            this.add(
                TabFilter("拉新粉丝").apply {
                    showSort = true
                    descSort = true
                }
            )
        }
    }

    private val filterAdapter by lazy {
        TabFilterAdapter(filterData)
    }

    override fun layoutId() = R.layout.fra_promotion_analysis

    /**
     * The observers are attached before autoRefresh, so the data from the first refresh reaches
     * the views. autoRefresh fires the top layout's listener, which loads both the summary and the
     * ranking.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initObserver()

        binding.fpaRefreshLayoutTop.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        // The listener is removed in onPause, so while paused the offset fields keep their last
        // reading.
        binding.fsAppBar.addOnOffsetChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        binding.fsAppBar.removeOnOffsetChangedListener(this)
    }


    override fun initView() {
        // Title priority is the fragment argument, then navVM.title, then the default text.
        var activityTitle = arguments?.getString("activity_title")
        if (activityTitle.isNullOrEmpty()) {
            activityTitle = navVM.title
            if (activityTitle.isNullOrEmpty()) {
                activityTitle = "团队活跃度"
            }
        }
        // Cleared after reading, so a later screen sharing this activity does not pick up the same
        // title.
        navVM.title = ""
        binding.titleLayout.txtTitle.text = activityTitle
        binding.titleLayout.btnBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Shows the preselected time range label ("本月") from timeFilterList.
        binding.fpaTvRankingTime.text = timeFilterList.firstOrNull {
            it.isSelected
        }?.typeName.orEmpty()
        binding.fpaTvRankingTime.setOnClickListener(::filterTime)

        binding.fpaTvRankingType.text = filterTypeList.firstOrNull {
            it.isSelected
        }?.typeName.orEmpty()
        binding.fpaTvRankingType.setOnClickListener(::filterType)

        binding.fpaInviteDistributors.setOnClickListener(this)
        binding.fpaLlPerformanceStatistics.setOnClickListener(this)
        binding.fpaTvTaskMotivation.setOnClickListener(this)
        binding.fpaTvMaterial.setOnClickListener(this)
        binding.fpaTvOnlinePush.setOnClickListener(this)
        binding.fpaTvCaseStudies.setOnClickListener(this)
        binding.fpaLlStaffNum.setOnClickListener(this)

        binding.fpaTvInactiveToday.text = buildTextSpan("今日不活跃", "0")
        binding.fpaTvInactiveWeek.text = buildTextSpan("7天不活跃", "0")
        binding.fpaTvInactiveMonth.text = buildTextSpan("30天不活跃", "0")

        binding.fpaRvStaff.layoutManager = LinearLayoutManager(requireContext())
        binding.fpaRvStaff.adapter = adapter
        // Looks up the current ranking type and falls back to 1 (personal) when none is selected;
        // only personal rankings open the member detail page for the row's staffOrgId.
        adapter.setOnItemClickListener { _, _, position ->
            val item = this@PromotionAnalysisFra.adapter.getItem(position) ?: return@setOnItemClickListener
            val selectType = filterTypeList.firstOrNull {
                it.isSelected
            }?.type ?: 1
            if (selectType == RANKING_TYPE_PERSONAL) WebActivity.start(requireActivity(), WebUrlHelper.getTeamMemberDetailUrl(item.staffOrgId, 2, 1), "")
        }
        // The top layout only refreshes; paging is done by the bottom layout.
        binding.fpaRefreshLayoutTop.setEnableLoadMore(false)
        binding.fpaRefreshLayoutTop.setOnRefreshListener {
            viewModel.getData()
            getRankingData()
        }

        // Pull-to-refresh on the list clears the no-more-data flag and reloads the first page with
        // the current filters.
        binding.fpaRefreshLayoutBottom.setOnRefreshListener {
            it.setNoMoreData(false)
            getRankingData()
        }
        // Load more calls getRanking(true) and passes no filter arguments.
        binding.fpaRefreshLayoutBottom.setOnLoadMoreListener {
            viewModel.getRanking(true)
        }


        binding.fpaRvFilter.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.fpaRvFilter.adapter = filterAdapter
        // The name tab starts selected.
        filterAdapter.selected = filterData[0].tabText
        // Tapping the selected tab flips its direction only if it is sortable. Tapping another tab
        // selects it and resets it to descending. For example, tapping 销售额 while 姓名 is selected
        // gives descending and sortType 2; tapping 销售额 again gives ascending and sortType 1. Every
        // tap reloads the ranking, even when nothing changed.
        filterAdapter.setOnItemClickListener { _, _, position ->
            val item = filterData[position]
            if (filterAdapter.selected == item.tabText) {
                if (item.showSort) item.descSort = !item.descSort
            } else {
                filterAdapter.selected = item.tabText
                item.descSort = true
            }
            filterAdapter.notifyDataSetChanged()
            getRankingData()

        }
    }

    private fun initObserver() {
        // The codes are 0 to finish both refreshes, 1 to finish a bottom load-more, and 2 to
        // finish load-more and mark that no more data is left. Other values are ignored.
        viewModel.refreshState.observe(viewLifecycleOwner) {
            when (it) {
                0 -> {
                    binding.fpaRefreshLayoutTop.finishRefresh()
                    binding.fpaRefreshLayoutBottom.finishRefresh()
                }
                1 -> {
                    binding.fpaRefreshLayoutBottom.finishLoadMore()
                }
                2 -> {
                    binding.fpaRefreshLayoutBottom.finishLoadMoreWithNoMoreData()
                }
            }
        }

        viewModel.notActiveInfo.observe(viewLifecycleOwner) {
            // A null info object shows 0 for all three counts.
            val todayNotActiveNum = it?.todayNotActiveNum ?: 0
            binding.fpaTvInactiveToday.text = buildTextSpan("今日不活跃", todayNotActiveNum.toString())

            val sevenNotActiveNum = it?.sevenNotActiveNum ?: 0
            binding.fpaTvInactiveWeek.text = buildTextSpan("7天不活跃", sevenNotActiveNum.toString())

            val thirtyNotActiveNum = it?.thirtyNotActiveNum ?: 0
            binding.fpaTvInactiveMonth.text = buildTextSpan("30天不活跃", thirtyNotActiveNum.toString())
        }

        viewModel.staffStatisticsData.observe(viewLifecycleOwner) {
            binding.fpaTvStaffNum.text = it.salesNum.toString()
            binding.fpaTvPromotionTimes.text = it.shareNum.toString()
            binding.fpaTvPromotionVisitors.text = it.visitNum.toString()
            binding.fpaTvPromotionOrder.text = it.orderNum.toString()
            binding.fpaTvSalesVolume.text = StringUtil.getPriceRMB(it.saleAmount)
            binding.fpaTvBuyer.text = it.inviteShopNum.toString()
            binding.fpaTvNewVisitors.text = it.newVisitNum.toString()
            binding.fpaTvLiveVisitors.text = it.liveVisitNum.toString()
        }

        // Each emission replaces the adapter's data with setNewData and also ends the top refresh.
        viewModel.rankingList.observe(viewLifecycleOwner) {
            binding.fpaRefreshLayoutTop.finishRefresh()
            adapter.setNewData(it)
        }
    }

    /**
     * Concatenates a 12sp gray label and a 15sp red count with no separator, e.g. "7天不活跃" followed
     * by "0".
     */
    private fun buildTextSpan(content: String, count: String): CharSequence =
            TextSpanHelper
                    .newInstance()
                    .append(TextSpanHelper.createSpanText(content, 12f, MApplication.getAppColor(R.color.gray_888888)))
                    .append(TextSpanHelper.createSpanText(count, 15f, MApplication.getAppColor(R.color.red_f0142d)))
                    .build()

    /**
     * The ranges are computed once, at first access, and are not recomputed while this fragment
     * instance lives. The type ids run 1 to 6, and "本月" is preselected.
     */
    private val timeFilterList by lazy {

        val today = TimeUtil.getTodayStartAndEndTime()
        val yesterday = TimeUtil.getYesterdayStartAndEndTime()
        val recent7Days = TimeUtil.get7DayStartAndEndTime()
        val month = TimeUtil.getThisMonthStartAndEndTime()
        val lastMonth = TimeUtil.getLastMonthStartAndEndTime()
        val year = TimeUtil.getThisYearStartAndEndTime()

        arrayListOf<SortItem>().apply {
            add(SortItem("今天", today.startTime, today.endTime, 1))
            add(SortItem("昨天", yesterday.startTime, yesterday.endTime, 2))
            add(SortItem("7天内", recent7Days.startTime, recent7Days.endTime, 3))
            add(SortItem("本月", month.startTime, month.endTime, 4).apply {
                setSelect(true)
            })
            add(SortItem("上个月", lastMonth.startTime, lastMonth.endTime, 5))
            add(SortItem("今年", year.startTime, year.endTime, 6))
        }
    }

    /**
     * Reads the current selection of each filter list: type defaults to 1, the time range to null,
     * and the tab type to 1. If the selected tab has descSort false, e.g. 成交数量 ascending, sortType
     * becomes 1; otherwise it is 2. The reload depends on the popups having marked the chosen
     * SortItem as selected.
     */
    private fun getRankingData() {
        binding.fpaRefreshLayoutBottom.setNoMoreData(false)
        val type = filterTypeList.firstOrNull {
            it.isSelected
        }?.type ?: 1

        val timeItem = timeFilterList.firstOrNull {
            it.isSelected
        }
        val startTime = timeItem?.startTime
        val endTime = timeItem?.endTime

        val checkItem = filterAdapter.selectedItem
        // no selected tab sorts descending
        val sortType =  if (checkItem?.descSort != false) 2 else 1
        viewModel.getRanking(type, startTime, endTime, checkItem?.tabType ?: 1, sortType)
    }

    /**
     * Team ranking is preselected, so the first load uses type 2.
     */
    private val filterTypeList by lazy {
        arrayListOf<SortItem>().apply {
            add(SortItem("团队排名", RANKING_TYPE_GROUP).apply {
                setSelect(true)
            })
            add(SortItem("员工排名", RANKING_TYPE_PERSONAL))
        }
    }

    /**
     * The row type is set from the selected ranking type when the adapter is created; filterType
     * updates it afterwards.
     */
    val adapter by lazy {
        DistributorRankingAdapter().apply {
            type = filterTypeList.firstOrNull { it.isSelected }?.type ?: 1
        }
    }

    /**
     * Closes the keyboard, collapses the app bar if needed, then shows the time dropdown under
     * fpaLlFilter. The subscription is bound to this fragment by lifeOnMain.
     */
    fun filterTime(v: View) {
        KeyBoardUtils.closeKeybord(requireActivity());
        checkExpanded(block = {

            //选时间
            val popWindow = DropdownSpinnerPopup<SortItem>(requireActivity());
            popWindow.updateData(timeFilterList)
            popWindow.show(binding.fpaLlFilter)
                    .lifeOnMain(this)
                    .subscribe(object : BaseObserver<SelectItem>() {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            // The label stays in its selected state while the popup is open;
                            // onComplete clears it.
                            binding.fpaTvRankingTime.isSelected = true
                        }

                        override fun fire(value: SelectItem?) {
                            super.fire(value)
                            // A null value or one that is not a SortItem is ignored without
                            // reloading.
                            val item = value as? SortItem
                            item ?: return
                            binding.fpaTvRankingTime.text = item.typeName
                            getRankingData()
                        }

                        override fun onComplete() {
                            super.onComplete()
                            binding.fpaTvRankingTime.isSelected = false
                        }
                    })

        })
    }

    /**
     * Works like filterTime, but for ranking type; it also updates the adapter's row type before
     * reloading.
     */
    fun filterType(v: View) {
        KeyBoardUtils.closeKeybord(requireActivity());
        checkExpanded(block = {

            //选排名类型
            val popWindow = DropdownSpinnerPopup<SortItem>(requireActivity());
            popWindow.updateData(filterTypeList)
            popWindow.show(binding.fpaLlFilter)
                    .lifeOnMain(this)
                    .subscribe(object : BaseObserver<SelectItem>() {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            binding.fpaTvRankingType.isSelected = true
                        }

                        override fun fire(value: SelectItem?) {
                            super.fire(value)
                            val item = value as? SortItem
                            item ?: return
                            // The row type is set before the reload, so rows shown from now on use
                            // the new type.
                            adapter.type = item.type
                            binding.fpaTvRankingType.text = item.typeName
                            getRankingData()
                        }

                        override fun onComplete() {
                            super.onComplete()
                            binding.fpaTvRankingType.isSelected = false
                        }
                    })

        })
    }


    /**
     * If the app bar counts as expanded, it is collapsed at once without animation, and the block
     * runs 100 ms later through postDelayed; otherwise the block runs right away.
     */
    private fun checkExpanded(block: () -> Unit) {
        if (!isExpanded()) {
            block()
        } else {
            binding.fsAppBar.setExpanded(false, false)
            binding.fsAppBar.postDelayed({
                block()
            }, 100)
        }
    }

    /**
     * 拦截下偏移量
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        // Records the values that isExpanded needs; a null layout sets scrollRange back to -1.
        verticalOffset = offset
        scrollRange = appBarLayout?.totalScrollRange ?: -1
    }

    /**
     * Anything short of fully collapsed counts as expanded. With a scroll range of 300, an offset
     * of -120 counts as expanded and -300 as collapsed. An unmeasured state also counts as
     * expanded, so the first filter tap always collapses the bar.
     */
    private fun isExpanded(): Boolean {
        //没有测量前
        if (verticalOffset == -1 || scrollRange == -1) {
            return true
        }
        return (verticalOffset == 0 || Math.abs(verticalOffset) < scrollRange)
    }

    /**
     * Dispatches by view id, and a null view matches no branch. The material, online push and case
     * studies buttons pass 4, 3 and 6 to MomentCenterActivity.start. Two of the branches also log
     * a click event after starting the screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fpa_invite_distributors -> {
                //我的分销码
                WebActivity.start(requireActivity(), WebUrlHelper.getTeamInviteMemberUrl(), "我的分销码")
            }
            R.id.fpa_ll_performance_statistics -> {
                WebActivity.start(activity, WebUrlHelper.getEmployeeDetailDataUrl(), "销售员详细数据")
            }
            R.id.fpa_tv_task_motivation -> {
                val context = requireActivity()
                // Opens the task center with a null common title, through ViewUtils.startActivity.
                val intent = TaskCenterActivity::class.java.intent(context)
                intent.putCommTitle(null)
                ViewUtils.startActivity(intent, context)
                ClickEventTrackerHelper.onEvent("employee_mass_task")
            }
            R.id.fpa_tv_material -> {
                MomentCenterActivity.start(4.toLong())
                ClickEventTrackerHelper.onEvent("employee_pyq_material")
            }
            R.id.fpa_tv_online_push -> {
                MomentCenterActivity.start(3.toLong())
            }
           R.id.fpa_tv_case_studies -> {
                MomentCenterActivity.start(6.toLong())
            }
            // Opens the address book fragment in a common host activity.
            R.id.fpa_ll_staff_num -> {
                AddressBookFragment::class.java.startCommon(requireActivity())
            }
        }
    }

}
