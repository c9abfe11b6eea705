/*
 * Pages through the users taking part in one help product activity, 20 per page, as a list with a
 * header row. initView reads the status, product id and optional productHelpId from the arguments,
 * then derives isJoin from the status. loadData then builds the request from those fields and
 * sends the parsed rows to ListViewFragment. isJoin decides both the header labels and how each
 * row's last column is drawn: help time for the join tab, payment status otherwise.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.HelpProductUserInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.RadiusImageView

class HelpActivityContentListFragment : ListViewFragment<HelpProductUserInfo, IPresenter<Any>>() {
    /**
     * Filled from the "STATUS" argument in initView, or -1 when that key is missing. It must not
     * be null by the time loadData runs.
     */
    var status: Int? = null
    var productId: Long? = null
    var isJoin = false
    /**
     * -1 marks "no specific help record" and is sent to the server as null.
     */
    var productHelpId: Long = -1L

    override fun layoutId(): Int {
        return super.layoutId()
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // Staff accounts call a separate endpoint; both endpoints take the same parameters.
        val url = if (AccountHelper.isFromStaff()) "productHelp/getHelpProductUserInfoForStaff " else "productHelp/getHelpProductUserInfo"
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getHelpProductUserInfo(Config.dataBaseUrl + url,
                productId!!,
                status!!,
                if (productHelpId == -1L) null else productHelpId,
                pageIndex,
                20),
            lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(context, false, true) {
                override fun onSucceed(data: JsonNode?) {
                    // Only the "data" field of the response is parsed as the list of rows; the
                    // rest of the JSON is ignored.
                    JacksonUtil.readCollectionValue(data?.get("data").toString(), ArrayList::class.java, HelpProductUserInfo::class.java).run {
                        refreshing(this as ArrayList<HelpProductUserInfo>?)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // Any request error ends the refresh or load-more through the base class
                    // without changing the list.
                    refreshingFail()
                }

            })

    }

    override fun initView() {
        super.initView()
        // Paging is enabled because loadData asks for fixed pages of 20 by pageIndex.
        refreshLayout.setEnableLoadMore(true)
        // The list stays touchable while a refresh is running.
        refreshLayout.setDisableContentWhenRefresh(false)

        status = arguments?.getInt("STATUS", -1)
        productId = arguments?.getLong("ID", -1L)
        productHelpId = arguments?.getLong("productHelpId", -1L) ?: -1L

        // Any status other than the join tab's, including -1, is treated as the purchase view.
        isJoin = status == TabItem.STATUS_JOIN.status

        adapter.setHeaderView(LayoutInflater.from(context).inflate(R.layout.layout_help_activity_head, null).apply {
            // The people-count column exists only in the purchase view, matching the tvHelpCount
            // column hidden in rows below.
            ViewUtils.setVisible(!isJoin, findViewById<TextView>(R.id.labelPeopleCount))
            findViewById<TextView>(R.id.labelStatus).text = if (isJoin) {
                "助力时间"
            } else {
                "购买状态"
            }
        })
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return ItemInfoAdapter(R.layout.item_help_activity_info, null)
    }

    inner class ItemInfoAdapter(layoutResId: Int, data: MutableList<HelpProductUserInfo>?) : BaseQuickAdapter<HelpProductUserInfo, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: HelpProductUserInfo) {
            val view = helper.itemView

            ImageProxy.loadOssTumbnail(item.headImage, view.findViewById<RadiusImageView>(R.id.ivHeadIcon), 28)
            view.findViewById<TextView>(R.id.tvNickName).text = item.nickname
            // A missing phone number is shown as "--".
            ViewUtils.setText(view.findViewById<TextView>(R.id.tvPhoneNO), item.phoneNumber, "--")
            view.findViewById<TextView>(R.id.tvHelpCount).text = item.participateHelpPeopleNumber.toString()
            ViewUtils.setVisible(!isJoin, view.findViewById<TextView>(R.id.tvHelpCount))

            view.findViewById<TextView>(R.id.tvStatus).apply {
                // Join rows show the help time on two lines (date, then time) in dark text,
                // left-aligned.
                text = if (isJoin) {
                    setTextColor(Color.parseColor("#222222"))
                    gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                    TimeUtil.formatTime("yyyy.MM.dd\nHH:mm:ss", item.helpTime)
                } else {
                    gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                    // isPay wins over isUnpaid. A row with neither flag set shows "—" in orange,
                    // because the colour depends on isPay alone: paid is dark, everything else is
                    // orange.
                    setTextColor(Color.parseColor(if (item.isPay) "#222222" else "#f5741e"))
                    if (item.isPay) "已支付" else if (item.isUnpaid) "未支付" else "—"
                }
            }
        }
    }
}
