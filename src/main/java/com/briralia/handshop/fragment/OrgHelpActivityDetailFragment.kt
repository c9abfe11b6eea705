/*
 * Shows a help activity's statistics and a tabbed list of participants, and reloads both on
 * pull-to-refresh. initView reads productId and productHelpId from the arguments and starts an
 * automatic refresh. loadData asks the current tab page to reload and requests the statistics, and
 * both success and error lead to updateStatisticsItems. That method fills a four-cell statistics
 * grid, then updateTab rebuilds the pager with count-bearing titles and keeps the tab index that
 * was selected before.
 */
package com.briralia.handshop.fragment

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.adapter.QMUIFragmentPagerAdapter
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.ActivityInfo
import com.briralia.handshop.modle.HelpProductInfoStatistics
import com.briralia.handshop.modle.MenuItem
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import kotlinx.android.synthetic.main.fragment_org_help_activity_detail.*
import kotlinx.android.synthetic.main.item_help_statistics.view.*

class OrgHelpActivityDetailFragment : BaseFragment<IPresenter<Any>>() {

    // -1 means no help record: loadData turns it into null for the statistics request instead of
    // sending -1.
    var productHelpId: Long = -1
    var productId: Long = 0
    var pagerAdapter: QMUIFragmentPagerAdapter? = null


    override fun layoutId() = R.layout.fragment_org_help_activity_detail

    override fun initView() {
        // Both ids must be in the arguments; a missing key falls back to the defaults used by the
        // fields above.
        productId = requireArguments().getLong("productId", 0)
        productHelpId = requireArguments().getLong("productHelpId", -1)

        refreshLayout.setOnRefreshListener {
            loadData()
        }
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setDisableContentWhenRefresh(true)

        refreshLayout.setDisableContentWhenRefresh(true)
        // autoRefresh fires the listener set above, so the first statistics load and tab build
        // happen through loadData.
        refreshLayout.autoRefresh()

    }

    fun loadData() {
        // On the first load pagerAdapter is still null, so no page is reloaded; only later
        // refreshes reload page 1 of the visible tab.
        getCurrentFragment()?.loadData(1)
        //统计数量
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getHelpProductInfoStatistics(Config.dataBaseUrl + "productHelp/helpProductInfoStatistics", productId, productHelpId.takeIf { it != -1L }),
            lifecycle
        )
            .subscribe(object : RequestObserver<HelpProductInfoStatistics>(context, false, true) {
                // Success ends the refresh animation and rebuilds the grid and tabs from the
                // returned counts.
                override fun onSucceed(data: HelpProductInfoStatistics) {
                    refreshLayout.finishRefresh()
                    updateStatisticsItems(data)
                }

                // On error a newly constructed statistics object is used, so the grid and tabs are
                // still built and the refresh still finishes.
                override fun onError(code: Int, msg: String?) {
                    refreshLayout.finishRefresh()
                    updateStatisticsItems(HelpProductInfoStatistics())
                }
            })


    }

    // Returns null until updateTab has created the adapter; after that, the page the adapter
    // reports as its current primary item is cast to the list fragment.
    fun getCurrentFragment(): HelpActivityContentListFragment? {
        return if (pagerAdapter == null) null
        else pagerAdapter!!.getmCurrentPrimaryItem() as HelpActivityContentListFragment
    }

    fun updateStatisticsItems(data: HelpProductInfoStatistics) {

        // The condition text is only shown when the target head count is above zero.
        tvActivityDesc.text = "助力成功条件：助力人数=${data.targetHelpPeopleNumber}"
        ViewUtils.setVisible(tvActivityDesc, data.targetHelpPeopleNumber > 0)

        val list = ArrayList<MenuItem>()

        list.add(ActivityInfo().setAmount(data.initiateHelpPeopleNumber).setDesc("发起助力(人)"))
        list.add(MenuItem().setAmount(data.successHelpPeopleNumber).setDesc("助力成功(人)"))
        list.add(MenuItem().setAmount(data.successBuyPeopleNumber).setDesc("成功购买(人)"))
        list.add(MenuItem().setAmount(data.participateHelpPeopleNumber).setDesc("参与助力(人)"))

        val statisticsAdapter = StatisticsItemsAdapter(R.layout.item_help_statistics, list)

        // Four columns for the four items, so the statistics sit in a single row.
        rvStatistics.layoutManager = GridLayoutManager(context, 4)
        rvStatistics.adapter = statisticsAdapter

        statisticsAdapter.setOnItemChildClickListener { adapter, _, position ->
            val menuItem = adapter.getItem(position) as MenuItem?
        }
        updateTab(data)
    }

    // Appends the count only when it is positive; for example ("X", 3) gives "X3" and ("X", 0) or
    // ("X", -2) gives just "X".
    fun createTabTitle(name: String, value: Int) =
        "$name${if (value > 0) value.toString() else ""}"

    fun updateTab(data: HelpProductInfoStatistics) {

        // Tab order is started, failed, bought, not bought; for example 10 initiated, 4 succeeded
        // and 1 bought give the counts 10, 6, 1 and 3.
        val titles = arrayOf(
            createTabTitle(TabItem.STATUS_START.tabName, data.initiateHelpPeopleNumber),
            createTabTitle(
                TabItem.STATUS_FAIL.tabName,
                data.initiateHelpPeopleNumber - data.successHelpPeopleNumber
            ),
            createTabTitle(TabItem.STATUS_BUY.tabName, data.successBuyPeopleNumber),
            createTabTitle(
                TabItem.STATUS_NO_BUY.tabName,
                data.successHelpPeopleNumber - data.successBuyPeopleNumber
            )
        )

        // A new adapter is built on every statistics load and replaces the previous one.
        pagerAdapter = TabPagerAdapter(
            titles,
            this, childFragmentManager
        )

        // Read before the new adapter is attached, so the tab the user was on can be selected
        // again below.
        val pageIndex = viewPager.currentItem

        viewPager.offscreenPageLimit = 1
        viewPager.adapter = pagerAdapter

        tabLayout?.setViewPager(viewPager, titles)

        tabLayout.setCurrentTab(pageIndex, false)
    }

    // Binds each MenuItem into one grid cell: the amount goes into tvTitle and the description
    // into tvDesc.
    class StatisticsItemsAdapter(layoutResId: Int, data: List<MenuItem>?) :
        BaseQuickAdapter<MenuItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(baseViewHolder: BaseViewHolder, item: MenuItem) {
            baseViewHolder.itemView.run {
                tvTitle.text = item.amount.toString()
                tvDesc.text = item.desc
            }
        }
    }
}
