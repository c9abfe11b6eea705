/*
 * Shows a searchable, filterable list of merchant rows, each with a horizontally scrolling row of
 * four statistics under a matching header, plus summary figures and buttons that open related
 * screens. Search, time-range and group choices are written into SubordinateVM fields and then
 * getSubordinateData reloads the list. LiveData observers registered in initObserver push the
 * summary texts and list into the views and close the refresh and load-more indicators.
 * AppBarLayout offsets are recorded only while the fragment is resumed; before a filter popup
 * opens, checkExpanded uses them to collapse the app bar first.
 */
package com.briralia.fdtx.subordinate

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.fdtx.base.ErrorState
import com.briralia.fdtx.base.SuccessState
import com.briralia.fdtx.bean.SubordinateEntity
import com.briralia.fdtx.ranking.RankingActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.activity.ClientSettingActivity
import com.briralia.handshop.activity.MomentCenterActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.adapter.HorizontalScrollAdapter
import com.briralia.handshop.databinding.FragmentSubordinateBinding
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.fragment.MyShareProductsFragment
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.helper.HorizontalScrollAdapterHelper
import com.briralia.handshop.helper.PageDiyHelper
import com.briralia.handshop.helper.ShareShopHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.SelectItem
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.view.CustomHorizontalScrollView
import com.briralia.handshop.view.popwindow.DropdownSpinnerPopup
import com.briralia.sswb.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.math.abs

class SubordinateFragment : BaseVMDBFragment<SubordinateVM, FragmentSubordinateBinding>(),
    AppBarLayout.OnOffsetChangedListener {

    /**
     * -1 means no offset has been reported yet; isExpanded treats that as expanded, and so does a
     * scrollRange of -1.
     */
    private var verticalOffset: Int = -1
    private var scrollRange: Int = -1

    /**
     * Created on first use; the empty view is shown whenever the list has no rows.
     */
    private val adapter: SubordinateAdapter by lazy {
        SubordinateAdapter().apply {
            setEmptyView(ViewUtils.getDefaultView(R.drawable.empty_data, "暂无数据", 17, 0))
        }
    }

    // 表头标题
    private val titles: ArrayList<String> by lazy { arrayListOf("员工数", "访客数", "转售数", "采购金额") }

    override fun layoutId(): Int = R.layout.fragment_subordinate

    /**
     * Observers are registered before autoRefresh so the state observer is in place to close the
     * refresh indicator that this call starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        binding.fsRefresh.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached only between onResume and onPause, so offsets that change while
        // paused are not recorded and the last seen values remain.
        binding.fsAppBar.addOnOffsetChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        binding.fsAppBar.removeOnOffsetChangedListener(this)
    }

    override fun initView() {
        binding.run {
            fsTitleBar.setTitle(arguments?.getString("activity_title") ?: "下游管理")
            fsTvTabTitle.text = "下游商户"
            fsRvTitle.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Header row of the four column titles, in the same order as the values each row
            // builds in convert.
            fsRvTitle.adapter = AdapterHelper.createAdapter(R.layout.item_sub_tab, titles) { holder, item ->
                holder.setText(R.id.ist_tv_tab, item)
            }
            fsRvData.layoutManager = LinearLayoutManager(requireContext())
            fsRvData.adapter = adapter
            // 创建头部条目
            HorizontalScrollAdapterHelper.run { adapter.initScroll(scrollview, fsRvData) }

            fsBtnFilterTime.setOnClickListener { filterTime(it) }
            fsBtnFilterGroup.setOnClickListener { filterGroup(it) }

            // Pulling down reloads both the summary and the list, while load-more is handled only
            // by the bottom layout.
            fsRefresh.run {
                setEnableLoadMore(false)
                setOnRefreshListener {
                    viewModel.getData()
                    viewModel.getSubordinateData()
                }
            }
            fsRefreshLayoutBottom.run {
                setEnableRefresh(false)
                setOnLoadMoreListener { viewModel.loadMore() }
            }
            fsTvRanking.setOnClickListener {
                val context = requireContext()
                val intent = RankingActivity::class.java.intent(context)
                intent.putCommTitle(null)
                ViewUtils.startActivity(intent, context)
            }

            //新增下游入口
            PageDiyHelper.isEnableDownstreamMerchant().lifecycleNor(lifecycle)
                .subscribe { layoutInvitation.visibility = if (it) View.VISIBLE else View.GONE }

            fsBtnSupplyGoods.setOnClickListener {
                MyShareProductsFragment.start(requireActivity(), "我的货源共享库")
            }

            fsBtnInvitation.setOnClickListener {
                ShareShopHelper.inviteFans(requireActivity(), AccountHelper.getUser().orgId)
            }
            fsBtnGroup.setOnClickListener {
                WebActivity.start(
                    requireActivity(),
                    WebUrlHelper.getFansGroupUrl(null),
                    "下游分组"
                )
            }
            fsBtnAudit.setOnClickListener {
                ViewUtils.startActivity(
                    Intent(requireContext(), ClientSettingActivity::class.java),
                    activity
                )
            }
            fsBtnAdd.setOnClickListener {
                WebActivity.start(requireActivity(), WebUrlHelper.getNewFansUrl(), "新增下游")
            }
            fsBtnMaterial.setOnClickListener {
                MomentCenterActivity.start()
            }
            // Reading timeFilterList here runs its lazy initializer, which also sets
            // viewModel.filterTimeType to 3, so the label and the filter start on the preselected
            // item.
            fsBtnFilterTime.text = timeFilterList.find { it.isSelected }?.typeName ?: ""

            // Either a hardware Enter key or the IME search action runs the search, and returning
            // true consumes the event.
            fsEtSearch.setOnEditorActionListener { _, actionId, event ->
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            fsEtSearch.setOnClickListener {
                // Tapping the search field while the app bar is not fully collapsed collapses it
                // at once, without animation.
                if (isExpanded()) fsAppBar.setExpanded(false, false)
            }
            // Same collapse on gaining focus, which covers focus that arrives without a click.
            fsEtSearch.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && isExpanded()) {
                    fsAppBar.setExpanded(false, false)
                }
            }
            fsEtSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The clear icon is visible only while the field holds text.
                    fsIvClearInput.visibility =
                        if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                }
            })
            fsIvClearInput.setOnClickListener {
                fsEtSearch.setText("")
            }
            adapter.run {
                // Only clicks on is_ll_title are handled, and convert registers that view for
                // child clicks; a position with no item is ignored.
                setOnItemChildClickListener { _, v, pos ->
                    val item = getItem(pos) ?: return@setOnItemChildClickListener
                    if (v.id == R.id.is_ll_title) {
                        WebActivity.start(
                            requireActivity(),
                            WebUrlHelper.getClientRecordUrl(item.orgId),
                            item.orgName
                        )
                    }
                }
            }
        }
    }

    /**
     * Binds view-model LiveData to the views; each observer is tied to viewLifecycleOwner, so
     * updates stop when the view is destroyed.
     */
    fun initObserver() {
        viewModel.run {
            plusPrice.observe(viewLifecycleOwner) { binding.fsTvPlusPrice.text = it }
            purchase.observe(viewLifecycleOwner) { binding.fsTvPurchase.text = it }
            purchasePrice.observe(viewLifecycleOwner) { binding.fsTvPurchasePrice.text = it }
            filterGroupData.observe(viewLifecycleOwner) {
                // The label comes from viewModel.filterGroup, the current selection, not from the
                // emitted list.
                binding.fsBtnFilterGroup.text = filterGroup?.typeName ?: ""
            }
            waitNumber.observe(viewLifecycleOwner) {
                binding.fsBtnWaitApply.apply {
                    // The button is shown only for a non-null, non-zero count, but its text is set
                    // in every case.
                    setVisible(it != null && it != 0L)
                    text = "${it}个待审核"
                }
            }
            subordinateData.observe(viewLifecycleOwner) {
                // Each emission replaces the whole list and then ends any load-more in progress.
                adapter.setNewData(it)
                binding.fsRefreshLayoutBottom.finishLoadMore()
            }
            stateLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    is SuccessState -> binding.fsRefresh.finishRefresh()
                    is ErrorState -> {
                        binding.fsRefresh.finishRefresh()
                        // Every error stops the top refresh. Code -3 clears the no-more-data flag
                        // so load-more works again, code -2 ends loading and marks that no more
                        // data remains, and any other code shows its message as a toast.
                        when (it.code) {
                            -3 -> {
                                binding.fsRefreshLayoutBottom.setNoMoreData(false)
                            }
                            -2 -> {
                                binding.fsRefreshLayoutBottom.finishLoadMoreWithNoMoreData()
                            }
                            else -> {
                                ViewUtils.showToast(it.msg)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun filterTime(v: View) {
        // The keyboard is closed first, then the popup opens under fsRlFilter, after the app bar
        // has collapsed if needed.
        KeyBoardUtils.closeKeybord(requireActivity())
        checkExpanded {
            DropdownSpinnerPopup<SortItem>(requireActivity())
                .apply { updateData(timeFilterList) }
                .show(binding.fsRlFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .lifecycleNor(lifecycle)
                .subscribe(object : BaseObserver<SelectItem>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The filter button is highlighted for as long as the popup subscription
                        // lasts and is cleared in onComplete.
                        binding.fsBtnFilterTime.isSelected = true
                    }

                    override fun fire(item: SelectItem?) {
                        super.fire(item)
                        // Anything that is not a SortItem is ignored, which leaves the filter and
                        // the label unchanged.
                        if (item !is SortItem) return
                        binding.fsBtnFilterTime.text = item.typeName
                        // The view model keeps only the type number, from 1 to 6 as assigned in
                        // timeFilterList.
                        viewModel.filterTimeType = item.type
                        viewModel.getSubordinateData()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        binding.fsBtnFilterTime.isSelected = false
                    }
                })
        }
    }

    /**
     * The options are the current value of filterGroupData at the moment the popup opens.
     */
    fun filterGroup(v: View) {
        KeyBoardUtils.closeKeybord(requireActivity())
        checkExpanded {
            DropdownSpinnerPopup<SortItem>(requireActivity())
                .apply { updateData(viewModel.filterGroupData.value) }
                .show(binding.fsRlFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .lifecycleNor(lifecycle)
                .subscribe(object : BaseObserver<SelectItem>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        binding.fsBtnFilterGroup.isSelected = true
                    }

                    override fun fire(item: SelectItem?) {
                        // Unlike the time filter, any selection is accepted. A null or
                        // non-SortItem result clears the group filter, the label becomes empty,
                        // and the list still reloads.
                        viewModel.filterGroup = item as? SortItem
                        binding.fsBtnFilterGroup.text = item?.typeName ?: ""
                        viewModel.getSubordinateData()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        binding.fsBtnFilterGroup.isSelected = false
                    }
                })
        }
    }

    fun search() {
        KeyBoardUtils.closeKeybord(requireActivity())
        // The raw text is used as the key, so an empty field is sent as an empty key and the list
        // reloads.
        viewModel.filterKey = binding.fsEtSearch.text.toString()
        viewModel.getSubordinateData()
    }


    /**
     * The six date ranges are computed once, on first access, from the clock at that moment. "7天内"
     * (type 3) is preselected, and filterTimeType is set to match.
     */
    private val timeFilterList: ArrayList<SortItem> by lazy {
        TimeUtil.getTodayStartAndEndTime().let {
            val days = TimeUtil.getYesterdayStartAndEndTime()
            val days7 = TimeUtil.get7DayStartAndEndTime()
            val month = TimeUtil.getThisMonthStartAndEndTime()
            val lastMonth = TimeUtil.getLastMonthStartAndEndTime()
            val year = TimeUtil.getThisYearStartAndEndTime()
            arrayListOf(
                SortItem("今天", it.startTime, it.endTime, 1),
                SortItem("昨天", days.startTime, days.endTime, 2),
                SortItem("7天内", days7.startTime, days7.endTime, 3)
                    .apply { setSelect(true) },
                SortItem("本月", month.startTime, month.endTime, 4),
                SortItem("上个月", lastMonth.startTime, lastMonth.endTime, 5),
                SortItem("今年", year.startTime, year.endTime, 6)
            ).apply { viewModel.filterTimeType = 3 }
        }
    }

    /**
     * Row adapter: each row holds a title area and a nested horizontal list of values built by
     * createSubAdapter.
     */
    inner class SubordinateAdapter() :
        HorizontalScrollAdapter<SubordinateEntity, String>(
            R.layout.item_subordinate
        ) {
        override fun createSubAdapter(): BaseQuickAdapter<String, MViewHoder> {
            // The nested list reuses the header item layout but draws its values in the dark text
            // color.
            return AdapterHelper.createAdapter(R.layout.item_sub_tab, null) { holder, item ->
                holder.setTextColor(
                    R.id.ist_tv_tab,
                    resources.getColor(R.color.black_222222)
                )
                holder.setText(R.id.ist_tv_tab, item)
            }
        }

        override fun convert(holder: MViewHoder, item: SubordinateEntity?) {
            // Null items render nothing.
            item ?: return
            ImageProxy.loadOssTumbnailAsCircleCrop(
                item.orgLogo,
                holder.getView(R.id.is_iv_head_icon),
                45
            )
            holder.setText(R.id.is_tv_nickName, item.orgName)
            // The order must match titles: staff count, visitor count, resale count, then purchase
            // amount formatted as a price.
            val data = ArrayList<String>().apply {
                add(DataUtil.getValue(item.staffNum))
                add(DataUtil.getValue(item.visitNum))
                add(DataUtil.getValue(item.resaleNum))
                add(StringUtil.getPriceRMB(item.purchaseAmount))
            }
            holder.initScroll(
                holder.getView<RecyclerView>(R.id.is_data),
                data,
                holder.getView<CustomHorizontalScrollView>(R.id.scrollview)
            )
            // Registers is_ll_title for child clicks; without this, the listener set in initView
            // never fires.
            holder.addOnClickListener(R.id.is_ll_title)
        }

    }

    /**
     * A null layout stores a scrollRange of -1, which makes isExpanded report true.
     */
    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        this.verticalOffset = verticalOffset
        this.scrollRange = layout?.totalScrollRange ?: -1
    }

    /**
     * True unless the app bar is fully collapsed or data is missing. For example, with a
     * scrollRange of 300, an offset of -120 gives 120 < 300, so the result is true; an offset of
     * -300 gives false. An unknown offset or range also counts as expanded.
     */
    private fun isExpanded(): Boolean {
        return verticalOffset.run {
            this == -1 || scrollRange == -1
                    || this == 0
                    || abs(this) < scrollRange
        }
    }

    /**
     * When the app bar is already collapsed the task runs at once. Otherwise the bar collapses
     * without animation and the task runs 100 ms later, which gives the collapsed layout time to
     * settle before something such as a popup anchored to fsRlFilter is shown.
     */
    private fun checkExpanded(runTask: () -> Unit) {
        when (isExpanded()) {
            false -> runTask()
            true -> {
                binding.fsAppBar.run {
                    setExpanded(false, false)
                    postDelayed({ runTask() }, 100)
                }
            }
        }
    }
}
