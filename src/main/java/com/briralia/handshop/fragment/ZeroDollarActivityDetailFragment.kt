/*
 * Shows a paged list of zero-price purchase entries for one activity id, loaded from a staff or a
 * non-staff endpoint depending on the account. initView reads the id from the arguments, and
 * loadData relies on it, since `id!!` throws while it is null. Each page is parsed from the
 * response's "data" field into ZeroDollarActivityInfo objects and handed to refreshing; a failed
 * request calls refreshingFail instead. ItemsAdapter fills each row with goods info, a status
 * label, the activity terms and participation counts. Tapping the counts opens
 * ZeroDollarActivityDataFragment for that entry.
 */
package com.briralia.handshop.fragment

import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.ZeroDollarActivityInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.stringValue
import com.briralia.handshop.view.RadiusImageView
import org.json.JSONObject

class ZeroDollarActivityDetailFragment : ListViewFragment<ZeroDollarActivityInfo, IPresenter<Any>>() {
    var id: Long? = null

    override fun layoutId(): Int {
        return R.layout.layout_list_fragment
    }

    override fun initView() {
        super.initView()
        view!!.findViewById<TextView>(R.id.txt_title).text = "活动详情"
        // With no arguments bundle, id stays null and the next loadData throws; a bundle without
        // "ID" gives 0 instead.
        id = arguments?.getLong("ID", 0)
        adapter.setOnItemClickListener { adapter, view, position ->
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val info = adapter.getItem(position) as ZeroDollarActivityInfo
            // Only the tvStatistics child, registered in convert through addOnClickListener, leads
            // anywhere; other child clicks are ignored.
            if (view.id == com.briralia.sswb.R.id.tvStatistics) {
                ZeroDollarActivityDataFragment::class.java.startCommon(requireActivity()) {
                    // Throws if the tapped entry has no id.
                    it.putLong("ID", info.id!!)
                }
            }
        }
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // Both endpoints take the same activity id, the requested page index and a fixed page size
        // of 20.
        val observable = if (AccountHelper.isFromStaff()) {
            HttpApiService.api.getStaffZeroYuanBuyActivityInfo(id!!,
                    pageIndex,
                    20)
        } else {
            HttpApiService.api.getZeroYuanBuyActivityInfo(id!!,
                    pageIndex,
                    20)
        }
        HttpApiService.createLifecycleRequest(observable, lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        // The JsonNode is re-read as a JSONObject so that the "data" field can be
                        // taken as text for JacksonUtil. JacksonUtil then deserializes that text
                        // into an ArrayList of ZeroDollarActivityInfo.
                        val json = JSONObject(data.toString())
                        val list = JacksonUtil.readCollectionValue(json.optString("data"), ArrayList::class.java, ZeroDollarActivityInfo::class.java)
                        // The cast is unchecked; the element type comes only from the class passed
                        // to readCollectionValue.
                        refreshing(list as List<ZeroDollarActivityInfo>?)
                    }

                    override fun onError(code: Int, msg: String?) {
                        refreshingFail()
                    }
                })
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // The adapter starts with no list; rows arrive only through refreshing after each load.
        return ItemsAdapter(R.layout.item_zero_activity_detail, null)
    }

    class ItemsAdapter(layoutId: Int, list: MutableList<ZeroDollarActivityInfo>?) : BaseQuickAdapter<ZeroDollarActivityInfo, BaseViewHolder>(layoutId, list) {
        override fun convert(helper: BaseViewHolder, info: ZeroDollarActivityInfo) {
            val itemView = helper.itemView
            val goodsDto = info.goodsDto
            // Without goodsDto, the image and the three goods texts are reset rather than left
            // alone, because a recycled row view would otherwise still show the previous entry's
            // goods.
            if (goodsDto != null) {
                ImageProxy.loadOssTumbnail(goodsDto.mainImageUrl, itemView.findViewById<RadiusImageView>(R.id.ivCoverImage), 75)
                itemView.findViewById<TextView>(R.id.tvProductName).text = goodsDto.name
                itemView.findViewById<TextView>(R.id.tvRetailPrice).text = goodsDto.sellingPrice
                // The status suffix is red (#f0142d) while isUnderway is true, and gray otherwise.
                itemView.findViewById<TextView>(R.id.tvPrice).text = TextSpanHelper.newInstance()
                        .append("活动价0元")
                        .append("（${info.statusName}）", TextSpanHelper.createForegroundColorSpan(if (info.isUnderway) "#f0142d" else "#888888"))
                        .build()
            } else {
                ImageProxy.loadOssTumbnail(null, itemView.findViewById<RadiusImageView>(R.id.ivCoverImage), 75)
                itemView.findViewById<TextView>(R.id.tvProductName).text = ""
                itemView.findViewById<TextView>(R.id.tvRetailPrice).text = ""
                itemView.findViewById<TextView>(R.id.tvPrice).text = ""
            }
            // Eight spaces are appended after the shorter labels, which precede the buy condition,
            // stock and limit values.
            val space = "       " + " "
            // Labels are drawn gray and values in the default color. Both times use the
            // "yyyy-MM-dd HH:mm" format, and each line is split by "\n".
            itemView.findViewById<TextView>(R.id.tvDetails).text = TextSpanHelper.newInstance()
                    .append("购买条件：$space", createGrayColorSpan())
                    .append("邀请好友数≥${info.needInviteNumber.stringValue()}")
                    .append("\n")
                    .append("活动开始时间： ", createGrayColorSpan())
                    .append(TimeUtil.formatTime("yyyy-MM-dd HH:mm", info.startTime))
                    .append("\n")
                    .append("活动结束时间： ", createGrayColorSpan())
                    .append(TimeUtil.formatTime("yyyy-MM-dd HH:mm", info.endTime))
                    .append("\n")
                    .append("剩余库存：$space", createGrayColorSpan())
                    .append(info.remainderStock.stringValue())
                    .append("\n")
                    .append("限购数量：$space", createGrayColorSpan())
                    .append(info.buyLimit.stringValue())
                    .build()

            // Builds a single line of four counts (started, joined, achieved and bought) separated
            // by "  |  ". Each number is drawn in #222222.
            itemView.findViewById<TextView>(R.id.tvStatistics).text = TextSpanHelper.newInstance()
                    .append("发起 ")
                    .append(info.startPeopleNumber.stringValue(), createBlackColorSpan())
                    .append("  |  ")
                    .append("参与 ")
                    .append(info.attendPeopleNumber.stringValue(), createBlackColorSpan())
                    .append("  |  ")
                    .append("达成 ")
                    .append(info.completePeopleNumber.stringValue(), createBlackColorSpan())
                    .append("  |  ")
                    .append("购买 ")
                    .append(info.buyPeopleNumber.stringValue(), createBlackColorSpan())
                    .build()
            // Registers the counts view as clickable so the fragment's child-click listener
            // receives taps on it.
            helper.addOnClickListener(com.briralia.sswb.R.id.tvStatistics)
        }

        /**
         * Creates a new gray span on each call, so each use in the details text gets its own span
         * object.
         */
        fun createGrayColorSpan(): ForegroundColorSpan {
            return TextSpanHelper.createForegroundColorSpan("#888888")
        }

        fun createBlackColorSpan(): ForegroundColorSpan {
            return TextSpanHelper.createForegroundColorSpan("#222222")
        }
    }
}
