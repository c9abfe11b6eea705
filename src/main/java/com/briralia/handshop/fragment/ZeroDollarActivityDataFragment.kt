/*
 * Shows the statistics for one zero-dollar-buy activity: a strip of four tabs, each with a people
 * count, above one child list fragment per tab. initView reads the activity id, builds the tab
 * adapter and one ContentListFragment per TabItem, and hands the fragments to FragmentTabHandler.
 * loadData then fetches the counts, and updateTabInfo rebuilds the tab titles while keeping the
 * current selection. Each child fragment pages through users for its own status code, and
 * ItemsAdapter uses that code to switch the last column between join time and order state. Staff
 * accounts call the staff variants of every endpoint.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.adapter.SingleSelectAdapter
import com.briralia.handshop.helper.DrawableHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.MenuItem
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.modle.ZeroDollarBuyUserData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.stringValue
import com.briralia.handshop.view.RoundButton
import org.json.JSONObject

class ZeroDollarActivityDataFragment : BaseFragment<IPresenter<Any>>() {

    /**
     * Activity id read from the "ID" argument (0 when absent); it is passed to every child
     * fragment and to the statistics request.
     */
    var id: Long = 0
    /**
     * Created in initView and dereferenced with !!, so tab clicks and refreshes depend on initView
     * having run first.
     */
    var fragmentTabHandler: FragmentTabHandler<Fragment>? = null

    override fun layoutId(): Int = R.layout.layout_zero_dollar_activity_data

    override fun initView() {
        view!!.findViewById<TextView>(R.id.txt_title).text = "活动数据"

        // requireArguments throws if the fragment was created without an arguments bundle.
        this.id = requireArguments().getLong("ID", 0)
        val adapter = TabTypeAdapter(R.layout.item_activity_status, null)
        // Clicking the tab that is already showing is ignored; any other position switches the
        // visible child fragment to the same index.
        adapter.setMItemClickListener { q, v, pos ->
            if (fragmentTabHandler!!.currentTab != pos) {
                fragmentTabHandler!!.showTab(pos)
            }
        }
        // Four columns, so the four TabItem entries sit in a single row.
        view!!.findViewById<RecyclerView>(R.id.rvType).layoutManager =
            GridLayoutManager(activity, 4)
        view!!.findViewById<RecyclerView>(R.id.rvType).adapter = adapter

        val fragments: MutableList<Fragment> = mutableListOf()
        // Fragment order follows TabItem declaration order, which is also the order updateTabInfo
        // builds the tab titles in, so tab position i and fragment i always refer to the same
        // status.
        for (item in TabItem.values()) {
            val fragment: ContentListFragment =
                ContentListFragment::class.java
                    .newInstance {
                        it.putLong("ID", this@ZeroDollarActivityDataFragment.id)
                        it.putInt("STATUS", item.status)
                    }
            fragments.add(fragment)
        }
        fragmentTabHandler =
            FragmentTabHandler(childFragmentManager, fragments, com.briralia.sswb.R.id.layoutContent)

        // Pull-to-refresh reloads page 1 of the visible child list and the tab counts together;
        // the cast holds because every child is a ContentListFragment.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            (fragmentTabHandler!!.currentFragment as ListViewFragment<*, *>).loadData(1)
            this@ZeroDollarActivityDataFragment.loadData()
        }

        // The outer layout never loads more; paging is done by each child's own refresh layout.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setDisableContentWhenRefresh(true)

        // The refresh indicator started here is closed by finishRefresh in loadData's success and
        // error callbacks.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()

        // With null data every count is 0 and the adapter is still empty, so tab 0 is selected and
        // the strip is drawn before any response arrives.
        updateTabInfo(null)
        fragmentTabHandler!!.showTab(0)
        this.loadData()
    }

    fun loadData(){
        // The request is bound to this fragment's lifecycle, and the endpoint is chosen by account
        // type.
        HttpApiService.createLifecycleRequest(
            if (AccountHelper.isFromStaff()) {
                HttpApiService.api.statisticsStaffZeroYuanBuyActivity(this.id)
            } else {
                HttpApiService.api.statisticsZeroYuanBuyActivity(this.id)
            }, this.lifecycle
        ).subscribe(object : RequestObserver<JsonNode>() {
            override fun onSucceed(data: JsonNode?) {
                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                // The Jackson node is turned back into text and parsed as an org.json object so
                // updateTabInfo can read it with optInt.
                updateTabInfo(JSONObject(data.toString()))
            }

            override fun onError(e: Throwable) {
                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            }
        })
    }

    /**
     * Keys missing from the response are read as 0 by optInt.
     */
    fun updateTabInfo(data: JSONObject?) {
        var startPeopleNumber = 0
        var attendPeopleNumber = 0
        var completePeopleNumber = 0
        var buyPeopleNumber = 0
        data?.let {
            startPeopleNumber = data.optInt("startPeopleNumber")
            attendPeopleNumber = data.optInt("attendPeopleNumber")
            completePeopleNumber = data.optInt("completePeopleNumber")
            buyPeopleNumber = data.optInt("buyPeopleNumber")
        }
        // The adapter set in initView is a TabTypeAdapter, so this cast matches it.
        val tabTypeAdapter: BaseQuickAdapter<SortItem, *> =
            view?.findViewById<RecyclerView>(R.id.rvType)?.adapter as BaseQuickAdapter<SortItem, *>
        var currentTabIndex = 0

        // The loop keeps the last selected index; for example, if the old list had position 2
        // selected, the rebuilt list marks position 2 again. On the first call the list is empty
        // and the index stays 0.
        if (!DataUtil.listIsNull(tabTypeAdapter.data)) {
            for (i in 0 until tabTypeAdapter.data.size) {
                if (tabTypeAdapter.data[i].isSelected) {
                    currentTabIndex = i
                }
            }
        }

        val list = mutableListOf<SortItem>()
        list.add(
            MenuItem()
                .setName(createTabTitle(TabItem.STATUS_LAUNCH.tabName, startPeopleNumber))
        )
        list.add(
            MenuItem()
                .setName(createTabTitle(TabItem.STATUS_JOIN.tabName, attendPeopleNumber))
        )
        list.add(
            MenuItem()
                .setName(createTabTitle(TabItem.STATUS_COMPLETE.tabName, completePeopleNumber))
        )
        list.add(
            MenuItem()
                .setName(createTabTitle(TabItem.STATUS_BUY.tabName, buyPeopleNumber))
        )
        // Any saved index is between 0 and 3, which is within the four entries just added.
        list[currentTabIndex].setSelect(true)

        // Replacing the whole list redraws every title with its new count along with the preserved
        // selection.
        tabTypeAdapter.setNewData(list)
    }

    /**
     * Puts the tab name on the first line and the count on the second; the count alone gets
     * createTextSizeSpan(10), so a name with value 12 reads as "name\n12".
     */
    fun createTabTitle(name: String, value: Int): CharSequence =
        TextSpanHelper
            .newInstance()
            .append(name)
            .append("\n")
            .append(
                "${value}",
                TextSpanHelper.createTextSizeSpan(10)
            )
            .build()

    /**
     * Draws each tab as a RoundButton whose text, background and 0.5 stroke colours depend on
     * whether the item is selected.
     */
    class TabTypeAdapter(layoutResId: Int, data: List<MenuItem>?): SingleSelectAdapter<MenuItem>(layoutResId, data) {
        override fun onConvert(helper: BaseViewHolder, item: MenuItem) {
            val textView = helper.itemView.findViewById<RoundButton>(R.id.tvName)
            textView.text = item.name

            val roundColorStr: String
            val textColorStr: String
            val bgColorStr: String

            if (item.isSelected) {
                bgColorStr = "#fff5f5"
                roundColorStr = "#f94448"
                textColorStr = "#f0142d"
            } else {
                bgColorStr = "#ffffff"
                roundColorStr = "#cccccc"
                textColorStr = "#888888"
            }

            DrawableHelper.updateTextView(
                textView,
                textColor = Color.parseColor(textColorStr),
                bgColor = Color.parseColor(bgColorStr),
                strokeColor = Color.parseColor(roundColorStr),
                strokeW = 0.5F
            )
        }

    }

    /**
     * One paged list of users for a single status code of the activity.
     */
    class ContentListFragment : ListViewFragment<ZeroDollarBuyUserData, IPresenter<Any>>() {

        /**
         * Both are filled from the arguments in initView, and loadData dereferences them with !!,
         * so paging only works after initView.
         */
        var status: Int? = null // 状态
        var id: Long? = null

        override fun layoutId(): Int = R.layout.layout_zero_dollar_activity_data_list

        /**
         * Pages hold 20 items, and the page index is passed straight to the server.
         */
        override fun loadData(pageIndex: Int) {
            super.loadData(pageIndex)
            HttpApiService.createLifecycleRequest(
                if (AccountHelper.isFromStaff()) {
                    HttpApiService.api.getStaffAttendZeroYuanBuyInfo(id!!, status!!, pageIndex, 20)
                } else {
                    HttpApiService.api.getAttendZeroYuanBuyInfo(id!!, status!!, pageIndex, 20)
                }, this.lifecycle
            ).subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    // The response's "data" field is read as a list of ZeroDollarBuyUserData and
                    // handed to refreshing.
                    val list: ArrayList<ZeroDollarBuyUserData> = JacksonUtil.readCollectionValue(
                        JSONObject(data.toString()).optString("data"),
                        ArrayList::class.java,
                        ZeroDollarBuyUserData::class.java
                    )
                    refreshing(list)
                }

                // A failed page is reported through refreshingFail.
                override fun onError(code: Int, msg: String?) {
                    refreshingFail()
                }
            })
        }

        override fun initView() {
            super.initView()
            // Here paging is driven by load-more only; pull-to-refresh is left to the parent
            // fragment's layout.
            this.refreshLayout.setEnableLoadMore(true)
            this.refreshLayout.setEnableRefresh(false)
            this.refreshLayout.setDisableContentWhenRefresh(false)

            // A missing key gives -1; a missing bundle leaves null.
            status = arguments?.getInt("STATUS", -1)
            id = arguments?.getLong("ID", -1)

            // The join tab shows a join-time column where the other tabs show purchase state.
            val showJoinTime = status == TabItem.STATUS_JOIN.status

            // The invite header follows the same flag that ItemsAdapter uses for each row's invite
            // count, so header and cells stay consistent.
            ViewUtils.setInvisible(view?.findViewById<View>(R.id.labelInvite), showJoinTime)

            view!!.findViewById<TextView>(R.id.labelStatus).text =
                if (showJoinTime) "参与时间" else "购买状态"

            (adapter as ItemsAdapter).status = status!!

            // Only rows that have an order, and only on the buy tab, open the order detail page;
            // all other clicks do nothing.
            adapter.setOnItemClickListener { a, v, p ->
                (a.getItem(p) as ZeroDollarBuyUserData).let {
                    if (it.isOrder) {
                        if (status != null && status == TabItem.STATUS_BUY.status) {
                            WebActivity.start(
                                activity,
                                WebUrlHelper.getOrderDetailUrl(it.orderId.stringValue(), true),
                                "订单详情"
                            )
                        }
                    }
                }
            }
        }

        /**
         * The adapter starts with status 0, and initView sets the real status on it afterwards.
         */
        override fun getAdapter(): BaseQuickAdapter<*, *> = ItemsAdapter(R.layout.item_zero_dollar_activity_user, null)
    }

    /**
     * Binds one user row, with status deciding which columns are shown and how the last column
     * reads.
     */
    class ItemsAdapter(layoutResId: Int, data: MutableList<ZeroDollarBuyUserData>?, var status: Int = 0): BaseQuickAdapter<ZeroDollarBuyUserData, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: ZeroDollarBuyUserData) {
            helper.itemView.apply {
                // Loads the head image as a thumbnail, passing 28 as the size argument.
                ImageProxy.loadOssTumbnail(
                    item.headImg,
                    findViewById(R.id.ivHeadIcon),
                    28
                )
                findViewById<TextView>(R.id.tvNickName).text = item.nickName

                // "--" is passed to ViewUtils.setText as the fallback text for the phone number.
                ViewUtils.setText(findViewById<TextView>(R.id.tvPhoneNO), item.phoneNumber, "--")

                findViewById<TextView>(R.id.tvInviteCount)
                    .text = "${item.invitePeopleNumber}"
                ViewUtils.setInvisible(
                    findViewById<TextView>(R.id.tvInviteCount),
                    status == TabItem.STATUS_JOIN.status
                )

                // On the join tab this column shows the help time. On other tabs it shows a dash
                // when there is no order, or "ordered" plus the order time on a second line. On
                // the buy tab the label gets a coloured span ending in ">", matching the click
                // handler that opens order details only on that tab.
                findViewById<TextView>(R.id.tvStatus)
                    .text = when (status) {
                    TabItem.STATUS_JOIN.status -> {
                        TimeUtil.formatTime("yyyy-MM-dd HH:mm", item.helpTime)
                    }
                    else -> {
                        if (!item.isOrder) {"—"}
                        else {
                            if (status == TabItem.STATUS_BUY.status) {
                                TextSpanHelper
                                    .newInstance()
                                    .append("已下单>", TextSpanHelper.createForegroundColorSpan("#5b698a"))
                                    .append("\n${TimeUtil.formatTime("yyyy-MM-dd HH:mm", item.orderTime)}")
                                    .build()
                            } else {
                                "已下单\n${TimeUtil.formatTime("yyyy-MM-dd HH:mm", item.orderTime)}"
                            }
                        }
                    }
                }
                findViewById<TextView>(R.id.tvStatus)
                    .apply {
                        // The single dash is centred, while two-line text and join times are only
                        // centred vertically.
                        gravity =
                            if (status != TabItem.STATUS_JOIN.status && !item.isOrder) Gravity.CENTER else Gravity.CENTER_VERTICAL
                    }
            }
        }
    }

    /**
     * The status codes 1 to 4 are sent to the list endpoints and stored in each child's arguments,
     * and the declaration order sets the tab order.
     */
    enum class TabItem(var tabName: String, var status: Int) {
        STATUS_LAUNCH(tabName = "发起人数", status = 1),
        STATUS_JOIN(tabName = "参与人数", status = 2),
        STATUS_COMPLETE(tabName = "达成条件", status = 3),
        STATUS_BUY(tabName = "购买人数", status = 4)
    }
}
