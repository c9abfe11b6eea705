/*
 * Shows a paged list of distributor promotion records from queryToBBehaviour, either for one
 * business object or for the whole shop. The companion launchers put an id plus either a business
 * type or a query type into the Intent, and initView copies those extras into the three fields
 * before calling autoRefresh. loadData turns the fields into request arguments, asks for 20
 * records per page, and passes the parsed list to refreshing, or calls refreshingFail on error.
 * MyAdapter turns each record into a row, building its description sentence from numeric action,
 * channel and share-target codes.
 */
package com.briralia.handshop.activity.distribution

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.BaseListActivity
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.DistributorRecordData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.putCommTitle
import org.json.JSONObject

class DistributorRecordDataActivity : BaseListActivity<DistributorRecordData, IPresenter<Any>>() {

    /**
     * Zero means no id: loadData sends null instead of a non-positive value.
     */
    var dataId: Long = 0
    var buzType: String = ""
    /**
     * The "ALL" default does not survive initView, which overwrites it with the raw extra. The
     * four typed launchers never set that extra, so the field becomes null and loadData sends
     * "SINGLE".
     */
    var queryTypeEnum: String? = "ALL"

    companion object {

        private const val EXTRA_ID = "data_id"
        private const val EXTRA_BUZ_TYPE = "buzType"

        /**
         * This launcher and the three below differ only in the fixed business type string stored
         * beside the id.
         */
        fun startActivityPlanData(activity: FragmentActivity, activityId: Long) {
            val intent = DistributorRecordDataActivity::class.java.intent(activity)
            intent.putExtra(EXTRA_ID, activityId)
            intent.putExtra(EXTRA_BUZ_TYPE, "activity")
            putCommTitle(intent,null)
            ViewUtils.startActivity(intent, activity)
        }


        fun startLiveData(activity: FragmentActivity, liveId: Long) {
            val intent = DistributorRecordDataActivity::class.java.intent(activity)
            intent.putExtra(EXTRA_ID, liveId)
            intent.putExtra(EXTRA_BUZ_TYPE, "live")
            putCommTitle(intent,null)
            ViewUtils.startActivity(intent, activity)
        }


        fun startProductData(activity: FragmentActivity, productId: Long) {
            val intent = DistributorRecordDataActivity::class.java.intent(activity)
            intent.putExtra(EXTRA_ID, productId)
            intent.putExtra(EXTRA_BUZ_TYPE, "product")
            putCommTitle(intent,null)
            ViewUtils.startActivity(intent, activity)
        }


        fun startMomentData(activity: FragmentActivity, momentId: Long) {
            val intent = DistributorRecordDataActivity::class.java.intent(activity)
            intent.putExtra(EXTRA_ID, momentId)
            intent.putExtra(EXTRA_BUZ_TYPE, "moment")
            putCommTitle(intent,null)
            ViewUtils.startActivity(intent, activity)
        }
        /**
         * 查询小店总体情况
         */
        fun startLookAll(activity: FragmentActivity) {
            // No business type extra is written here, so initView leaves buzType as the empty
            // string and the id sent is the user's orgId.
            val intent = DistributorRecordDataActivity::class.java.intent(activity)
            intent.putExtra("queryTypeEnum", "ALL")
            intent.putExtra(EXTRA_ID, AccountHelper.getUser().orgId)
            putCommTitle(intent,null)
            ViewUtils.startActivity(intent, activity)
        }
    }

    override fun initView() {
        super.initView()
        titleBar.setTitle("分销员数据")
        // Extras are read before autoRefresh so the first request already uses them.
        intent?.let {
            dataId = it.getLongExtra(EXTRA_ID, 0L)
            buzType = it.getStringExtra(EXTRA_BUZ_TYPE) ?: ""
            queryTypeEnum = it.getStringExtra("queryTypeEnum")
        }
        autoRefresh()
    }

    override fun loadData(pageIndex: Int) {
        this.pageIndex = pageIndex
        // Example: startProductData(activity, 42) leads to queryToBBehaviour("SINGLE", 42,
        // "product", "POPULARIZE", pageIndex, 20); startLookAll sends "ALL" with the orgId and an
        // empty business type.
        HttpApiService.api.queryToBBehaviour(queryTypeEnum ?: "SINGLE", if (dataId > 0) dataId else null, buzType, "POPULARIZE", pageIndex, 20)
                .lifecycleRequest(lifecycle).subscribe(object : RequestObserver<JsonNode?>() {
            override fun onSucceed(data: JsonNode?) {
                // A null body is still passed to refreshing so the list's refresh state ends
                // instead of hanging.
                if (data == null) {
                    refreshing(null)
                } else {
                    // The Jackson node is re-serialised into an org.json object only to pull out
                    // the "data" field as a string; optString yields "" when that field is
                    // missing.
                    val jsonObject = JSONObject(data.toString())
                    val dataList = JacksonUtil.readCollectionValue(jsonObject.optString("data"), ArrayList::class.java, DistributorRecordData::class.java)
                    // The cast is unchecked; the element type comes only from the class passed to
                    // readCollectionValue.
                    refreshing(dataList as MutableList<DistributorRecordData>)
                }
            }

            override fun onError(code: Int, msg: String?) {
                refreshingFail()
            }
        })
    }

    override fun getAdapter(): BaseQuickAdapter<DistributorRecordData, BaseViewHolder>? {
        return MyAdapter()
    }

    class MyAdapter : BaseQuickAdapter<DistributorRecordData, BaseViewHolder>(R.layout.item_distributor_record_data) {

        protected override fun convert(helper: BaseViewHolder, item: DistributorRecordData) {
            ImageProxy.loadAsCircleCrop(ImageProxy.makeHttpUrl(item.headImg), helper.itemView.findViewById(R.id.ivHeadIcon), R.drawable.shape_type12)
            ImageProxy.loadOssTumbnail(item.buzImgUrls, helper.itemView.findViewById(R.id.ivCoverImage), 61, 3f)
            helper.itemView.findViewById<TextView>(R.id.tvTitle).text = item.nickName
            helper.itemView.findViewById<TextView>(R.id.tvTime).text=TimeUtil.formatTime("yyyy-MM-dd HH:mm", item.date)
            // Example: optType 3, buzType "product", no subBuzType, shareType 2, content "abc"
            // gives 通过APP转发了商品海报"abc".
            ViewUtils.setHtmlText(helper.itemView.findViewById<TextView>(R.id.tvDesc)
                    , "通过APP" + actionType(item.optType) + "了" + buzTypeName(item))
            // For action codes 2 and 3 the share-target suffix is cleared explicitly, because
            // recycled row views would otherwise keep text from an earlier item.
            if(item.optType == 2 || item.optType == 3){
                helper.itemView.findViewById<TextView>(R.id.tvPathDesc).text = ""
            } else {
                val shareWhere = shareWhere(item.shareWhere)
                // Example: optType 5 and shareWhere 2 give " | 推广至 朋友圈"; an unmapped shareWhere
                // code leaves the line empty.
                helper.itemView.findViewById<TextView>(R.id.tvPathDesc).text = if(TextUtils.isEmpty(shareWhere)) "" else " | " + actionType(item.optType) + "至 "+ shareWhere
            }
            // Subtracting the header count turns the adapter position into a data index, so only
            // the last data row hides its divider.
            helper.itemView.findViewById<View>(R.id.line_bottom).visibility = if (helper.layoutPosition - headerLayoutCount == data.size - 1) View.GONE else View.VISIBLE
        }

        private fun content(content: String?): String {
            // Wraps non-empty content in double quotes; null or empty content contributes nothing
            // to the sentence.
            return if (!TextUtils.isEmpty(content)) "\"$content\"" else ""
        }

        /**
         * 根据类型获取对应中文
         */
        private fun buzTypeName(item: DistributorRecordData): String {
            val sb = StringBuffer()
            sb.append(when (item.buzType) {
                "moment" -> "素材"
                "product" -> "商品"
                "activity" -> {
                    // Activity subtypes build their own channel and content text. An unknown
                    // subtype gives only 活动, and the later append adds nothing because subBuzType
                    // is non-empty.
                    when (item.subBuzType) {
                        "productList" -> "活动商品${channelName(item.shareType)}"
                        "activity_page" -> "活动${channelName(item.shareType)}${content(item.content)}"
                        "shequn" -> "活动福利群${channelName(item.shareType)}"
                        "live" -> "活动直播间${channelName(item.shareType)}${content(item.content)}"
                        else -> "活动"
                    }
                }
                "org" -> "店铺邀请"
                "inviteorg" -> "员工邀请"
                "liveRoomHome" -> "店铺直播主页"
                "live" -> "直播"
                else -> ""
            })
                    // 有子类型时只用子类型的描述，不再追加通道和内容
                    .append(if(TextUtils.isEmpty(item.subBuzType))channelName(item.shareType) + content(item.content) else "")
            return sb.toString();
        }

        /**
         * 根据行为类型获取对应中文
         */
        private fun actionType(optType: Int): String {
            // Any code outside 1 to 6 falls back to the same text as code 5.
            return when (optType) {
                1 -> "上架"
                2 -> "进货"
                3 -> "转发"
                4 -> "转播"
                5 -> "推广"
                6 -> "下载"
                else -> "推广"
            }
        }


        /**
         * 根据分享通道获取对应中文
         */
        private fun channelName(shareType: Int): String {
            // Unmapped channel codes yield "", so the description simply omits the channel.
            return when (shareType) {
                1 -> "小程序"
                2 -> "海报"
                3 -> "链接"
                else -> ""
            }
        }

        private fun shareWhere(shareWhere: Int):String{
            // Codes with no entry, such as 3 and 9, map to "", and convert then omits the
            // share-target suffix.
            return when(shareWhere){
                1 -> "微信"
                2 -> "朋友圈"
                4 -> "文件"
                5 -> "微博"
                6 -> "抖音"
                7 -> "快手"
                8 -> "微信社群"
                10 -> "西瓜视频"
                else -> ""
            }
        }



    }
}
