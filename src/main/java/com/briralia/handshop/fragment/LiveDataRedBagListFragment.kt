/*
 * Shows the red packets sent during one live: a header with received and total counts and amounts,
 * and below it the packet list. A tap on a packet opens its receive list. The live id comes from
 * the Bundle built by obtainBundle. Each load fetches the whole history in one request, so
 * load-more is turned off.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.briralia.handshop.modle.live.LiveGrabModel
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.getJsonObject
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startCommon

/**
 * 直播数据-红包列表
 */
class LiveDataRedBagListFragment : ListViewFragment<LiveGrabModel, IPresenter<Any>>() {
    /**
     * Lazy, so the adapter outlives view re-creation for this fragment instance, and the header
     * guard in initView relies on that.
     */
    private val mAdapter by lazy {
        object : BaseQuickAdapter<LiveGrabModel, BaseViewHolder>(R.layout.item_live_data_red_bag) {
            override fun convert(helper: BaseViewHolder, item: LiveGrabModel?) {
            }
        }
    }
    private var headView: View? = null
    /**
     * Stays 0 when no arguments are given, and that 0 is sent to the history request.
     */
    private var liveId: Long = 0

    companion object {
        fun obtainBundle(liveId: Long): Bundle {
            val bundle = Bundle()
            bundle.putLong("liveId", liveId)
            return bundle
        }
    }
    override fun layoutId(): Int {
        return R.layout.fragment_live_data_red_bag_list
    }

    override fun initView() {
        super.initView()
        content.findViewById<TextView>(R.id.txt_title).text = "派红包"
        // Adds the header only once, because the adapter may already hold one from an earlier
        // initView.
        if (mAdapter.headerLayoutCount < 1) {
            headView = R.layout.head_live_data_red_bag_list.inflate(content, false)
            mAdapter.setHeaderView(headView!!)
        }
        arguments?.let {
            liveId = it.getLong("liveId")
        }
        // Nothing opens when safeGet gives no item for the position or the packet has no
        // redPacketId.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.data.safeGet(position)?.redPacketId?.let {
                LiveRedBagReceiveListFragment::class.java.startCommon(requireActivity(), LiveRedBagReceiveListFragment.obtainBundle(it))
            }
        }
        // Turned off because the request returns the whole history at once.
        refreshLayout.setEnableLoadMore(false)
        // Shows zero counts and amounts until the first response arrives.
        headView?.findViewById<TextView>(R.id.tvContent)?.text = TextSpanHelper.newInstance().append("已领 ").append(
            "0/0个，共0.00/0.00元"
        ).build()
    }


    override fun getAdapter(): BaseQuickAdapter<*, *>? {
        return mAdapter
    }

    /**
     * The request ignores pageIndex and always asks for the full history of liveId.
     */
    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        HttpApiService.api.liveRedEnvelopeHistory(liveId).lifecycleRequest(lifecycle).subscribe(object : BaseObserver<Data<JsonNode>>(context, false, true) {
            override fun fire(value: Data<JsonNode>?) {
                super.fire(value)
                value?.data?.getJsonObject()?.let {
                        // A missing field reads as 0. The two amounts are long values passed
                        // through formatPriceTwoDecimal for display.
                        val receiveCount = it.optLong("receiveCount", 0)
                        val totalCount = it.optLong("totalCount", 0)
                        val receiveAmount = it.optLong("receiveAmount", 0)
                        val totalAmount = it.optLong("totalAmount", 0)
                        headView?.findViewById<TextView>(R.id.tvContent)?.text = TextSpanHelper.newInstance().append("已领 ").append(
                            "${receiveCount}/${totalCount}个，共${formatPriceTwoDecimal(receiveAmount)}/${formatPriceTwoDecimal(totalAmount)}元"
                        ).build()

                        // Passes the "list" array, parsed into LiveGrabModel, to the base class
                        // through refreshing().
                        refreshing(JacksonUtil.readCollectionValue(it.optJSONArray("list").toString(), ArrayList::class.java, LiveGrabModel::class.java))
                    }
                }
        })
    }

}
