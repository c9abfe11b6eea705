/*
 * Shows the details of one help activity for a product. The screen has a row of five tab titles
 * with counts, a content list for each tab, and a summary line with the success condition and the
 * stock. The companion entry points pack the product id and an optional help id into the
 * arguments. Staff accounts get this screen and other accounts get the org variant. initView reads
 * those arguments, builds the tabs and their child list fragments, then starts an auto-refresh
 * that runs loadData, whose statistics result (or an empty object on error) flows through
 * updateView into updateTab to redraw the titles.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.adapter.SingleSelectAdapter
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.HelpProductInfoStatistics
import com.briralia.handshop.modle.MenuItem
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.utils.ViewUtils

class HelpActivityDetailFragment : BaseFragment<IPresenter<Any>>() {

    companion object {
        /**
         * Passes no help id, so the fragment later reads the missing key as -1.
         */
        fun start(fragmentActivity: FragmentActivity, productId: Long) {
            val bundle = Bundle()
            bundle.putLong("productId", productId)
            if (AccountHelper.isFromStaff()) {
                HelpActivityDetailFragment::class.java.startWithSampleAct(
                    fragmentActivity,
                    "活动详情",
                    bundle
                )
            } else {
                OrgHelpActivityDetailFragment::class.java.startWithSampleAct(
                    fragmentActivity,
                    "活动详情",
                    bundle
                )
            }
        }

        fun start(
            fragmentActivity: FragmentActivity,
            productId: Long,
            productHelperId: Long?
        ) {
            val bundle = Bundle()
            bundle.putLong("productId", productId)
            // A null help id is stored as -1, the same fallback initView uses, so both overloads
            // leave -1 meaning "no help id".
            bundle.putLong("productHelpId", productHelperId ?: -1)
            if (AccountHelper.isFromStaff()) {
                HelpActivityDetailFragment::class.java.startWithSampleAct(
                    fragmentActivity,
                    "活动详情",
                    bundle
                )
            } else {
                OrgHelpActivityDetailFragment::class.java.startWithSampleAct(
                    fragmentActivity,
                    "活动详情",
                    bundle
                )
            }
        }
    }

    var productId: Long = 0
    var productHelpId: Long? = null
    /**
     * Fixed when the fragment is constructed, from the account state at that moment.
     */
    val isStaff = AccountHelper.isFromStaff()

    /**
     * Created in initView, so every !! use of it before initView throws.
     */
    var fragmentTabHandler: FragmentTabHandler<Fragment>? = null

    override fun layoutId(): Int {
        return R.layout.fragment_help_activity_detail
    }

    override fun initView() {
        productId = requireArguments().getLong("productId", 0)
        // After this line productHelpId is never null, because a missing key reads as -1.
        productHelpId = requireArguments().getLong("productHelpId", -1)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadData()
        }

        val tabTypeAdapter = ZeroDollarActivityDataFragment.TabTypeAdapter(R.layout.item_help_activity_data, null)
        // The click position is used directly as the index into the fragment list, so the title
        // order built in updateTab has to line up with TabItem.values() order. Clicking the tab
        // that is already showing does nothing.
        tabTypeAdapter.setMItemClickListener { _, _, position ->
            if (fragmentTabHandler!!.getCurrentTab() != position) {
                fragmentTabHandler!!.showTab(position)
            }
        }
        view!!.findViewById<RecyclerView>(R.id.rvType)
            .let { it.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) }
        view!!.findViewById<RecyclerView>(R.id.rvType)
            .let { it.adapter = tabTypeAdapter }
        val arrayList = ArrayList<Fragment>()
        // Builds one list fragment per TabItem, each given the product id, the help id (-1 if
        // none) and that tab's status code.
        for (tabItem in TabItem.values()) {
            val cfg = Bundle()
            val newInstance =
                HelpActivityContentListFragment::class.java.newInstance(cfg) {
                    it.putLong("ID", productId)
                    it.putLong("productHelpId", productHelpId ?: -1)
                    it.putInt("STATUS", tabItem.status)

                }
            arrayList.add(newInstance)
        }
        fragmentTabHandler =
            FragmentTabHandler(childFragmentManager, arrayList, com.briralia.sswb.R.id.layoutContent)
        // Fills the titles from an empty statistics object so the tab row exists before the first
        // response arrives; zero counts show bare names.
        updateTab(HelpProductInfoStatistics())
        fragmentTabHandler!!.showTab(0)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setDisableContentWhenRefresh(true)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setDisableContentWhenRefresh(true)
        // Fires the refresh listener, so the first loadData call happens here rather than being
        // made directly.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    fun loadData() {
        // Reloads only the visible tab's list from page 1, alongside the statistics request; the
        // other tabs are left as they are.
        currentFragment?.loadData(1)
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getHelpProductInfoStatistics(
                Config.dataBaseUrl + "productHelp/helpProductInfoStatisticsForStaff",
                productId,
                // -1 stands for "no help id" and is sent as null
                if (productHelpId != null && productHelpId == -1L) null else productHelpId
            ),
            lifecycle
        ).subscribe(object : RequestObserver<HelpProductInfoStatistics>(context, false, true) {
            override fun onSucceed(data: HelpProductInfoStatistics) {
                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                updateView(data)
            }

            // On failure the refresh still finishes, and the view is reset to empty statistics,
            // which hides the description and clears the counts.
            override fun onError(code: Int, msg: String?) {
                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                updateView(HelpProductInfoStatistics())
            }
        })

    }

    /**
     * Null when the handler's current fragment is not a HelpActivityContentListFragment; reading
     * it before initView throws.
     */
    val currentFragment: HelpActivityContentListFragment?
        get() = fragmentTabHandler!!.getCurrentFragment() as? HelpActivityContentListFragment

    fun updateView(data: HelpProductInfoStatistics) {
        view!!.findViewById<TextView>(R.id.tvActivityDesc)
            .let {
                it.text =
                    "助力成功条件: 助力人数=${data.targetHelpPeopleNumber}  |  库存: ${data.helpRemainderStock}"
            }
        // Hidden unless the target number of helpers is positive.
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvActivityDesc), data.targetHelpPeopleNumber > 0)
        updateTab(data)

    }

    /**
     * A value of 3 appends "3" directly after the name, while 0 or a negative value returns the
     * name alone.
     */
    fun createTabTitle(name: String, value: Int)
            : String {
        return name + (if (value > 0) "$value" else "")
    }

    fun updateTab(data: HelpProductInfoStatistics) {
        // Unchecked cast, so the adapter set on rvType in initView must be a SingleSelectAdapter
        // of SortItem.
        val adapter = view!!.findViewById<RecyclerView>(R.id.rvType).adapter as SingleSelectAdapter<SortItem>
        // Keeps the user's selection across refreshes and falls back to the first tab when nothing
        // is selected. Five items are always rebuilt, so a previous index stays in range.
        val index = if (adapter.getSelectedIndex() >= 0) adapter.getSelectedIndex() else 0

        val selectData = arrayListOf<SortItem>()
        selectData.add(
            MenuItem().setName(
                createTabTitle(
                    TabItem.STATUS_START.tabName,
                    data.initiateHelpPeopleNumber
                )
            )
        )
        selectData.add(
            MenuItem().setName(
                createTabTitle(
                    TabItem.STATUS_SUCCESS.tabName,
                    data.successHelpPeopleNumber
                )
            )
        )
        selectData.add(
            MenuItem().setName(
                createTabTitle(
                    TabItem.STATUS_BUY.tabName,
                    data.successBuyPeopleNumber
                )
            )
        )
        // The failed count is derived as initiated minus succeeded; for example, 10 initiated and
        // 7 succeeded gives 3.
        selectData.add(
            MenuItem().setName(
                createTabTitle(
                    TabItem.STATUS_FAIL.tabName,
                    data.initiateHelpPeopleNumber - data.successHelpPeopleNumber
                )
            )
        )
        selectData.add(
            MenuItem().setName(
                createTabTitle(
                    TabItem.STATUS_JOIN.tabName,
                    data.participateHelpPeopleNumber
                )
            )
        )
        (selectData[index]).isSelect = true

        // Replaces the whole list, so the new titles and the restored selection flag appear
        // together.
        adapter.setNewData(selectData)
    }

}
