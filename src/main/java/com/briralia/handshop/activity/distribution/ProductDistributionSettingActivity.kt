/*
 * Shows one activity's moment entries as a paged product list, and each row gives the product
 * thumbnail, name, price and promotion rebate. start puts the activity id into the intent, and
 * initView reads it before autoRefresh. loadData copies that id and the page index into the shared
 * reqData and calls getStaffMoments. The response's data field becomes AllMomentInfo items for
 * refreshing, and a request error goes to refreshingFail.
 */
package com.briralia.handshop.activity.distribution

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.BaseListActivity
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleRequest

import org.json.JSONObject

/**
 * 商品批量设置分销
 */
class ProductDistributionSettingActivity : BaseListActivity<AllMomentInfo, IPresenter<Any>>() {

    /**
     * Stays 0 when the intent has no EXTRA_ACTIVITY_ID, because getLongExtra in initView falls
     * back to 0L.
     */
    var activityId: Long = 0
    /**
     * One request object reused for every page; loadData overwrites its pageIndex and activityId
     * before each call.
     */
    val reqData = AllMomentReqData()

    override fun getAdapter(): BaseQuickAdapter<AllMomentInfo, BaseViewHolder> = MyAdapter()

    override fun initView() {
        super.initView()
        titleBar.setTitle("分销设置")
        titleBar.setTvOperation("批量设置", ColorUtil.getColor(R.color.grey_555555)) {
            ViewUtils.showToast("test")
        }
        // Must run before autoRefresh below, because loadData copies activityId into reqData.
        intent?.let {
            activityId = it.getLongExtra(EXTRA_ACTIVITY_ID, 0L)
        }
        autoRefresh()
    }

    override fun loadData(pageIndex: Int) {
        this.pageIndex = pageIndex
        reqData.`pageIndex` = pageIndex
        reqData.activityId = activityId
        val observable = HttpApiService.api.getStaffMoments(reqData)
                .lifecycleRequest(lifecycle)
        observable.subscribe(object : RequestObserver<JsonNode>() {
            override fun onSucceed(data: JsonNode?) {
                data?.let {
                    // Only a non-null body gets here: it is turned back into text, org.json takes
                    // the data field as a string, and Jackson reads that string as an ArrayList of
                    // AllMomentInfo.
                    refreshing(JacksonUtil.readCollectionValue(JSONObject(it.toString()).optString("data"), ArrayList::class.java, AllMomentInfo::class.java))
                }
            }

            override fun onError(code: Int, msg: String?) {
                refreshingFail()
            }
        })
    }

    class MyAdapter : BaseQuickAdapter<AllMomentInfo, BaseViewHolder>(R.layout.item_distribution_settings) {
        override fun convert(helper: BaseViewHolder, item: AllMomentInfo) {
            val productInfo = item.productInfo
            val imageView = helper.itemView.findViewById<ImageView>(R.id.ivIcon)
            ImageProxy.loadOssTumbnail(DataUtil.getMainImageUrl(productInfo.mainImagesUrl), imageView, intArrayOf(75, 75), R.drawable.ic_default_color)
            helper.itemView.findViewById<TextView>(R.id.tvTitle).text = productInfo.name

            val tvPrice = helper.itemView.findViewById<TextView>(R.id.tvPrice)
            val textSpanHelper = TextSpanHelper.newInstance()
            // Flash-sale products show a ¥ sign and the formatted seckillPrice. Other products
            // show the account's retail price label and retailPrice as plain toString text. The
            // sizes 12 and 14 go to TextSpanHelper as given.
            if (productInfo.isSeckillProduct) {
                textSpanHelper.append("秒杀价", 12).append("¥${productInfo.seckillPrice.formatPrice()}", 14)
            } else {
                textSpanHelper.append(AccountHelper.retailPriceName(), 12).append(productInfo.retailPrice.toString(), 14)
            }
            tvPrice.text = textSpanHelper.build()

            // The rebate counts as unset only when getCommissionScale(false) prints exactly "0";
            // any other value gets a percent sign, e.g. 5 becomes 推广返利5%.
            if(productInfo.getCommissionScale(false).toString()=="0"){
                helper.itemView.findViewById<TextView>(R.id.tvPromotionRebate).text ="推广返利未设置"
            }else{
                helper.itemView.findViewById<TextView>(R.id.tvPromotionRebate).text ="推广返利${productInfo.getCommissionScale(false)}%"
            }
        }

    }

    companion object {
        private const val EXTRA_ACTIVITY_ID = "activityId"
        /**
         * Stores activityId under the same key initView reads back.
         */
        fun start(activity: FragmentActivity, activityId: Long) {
            val intent = Intent(activity, ProductDistributionSettingActivity::class.java)
            intent.putExtra(EXTRA_ACTIVITY_ID, activityId)
            ViewUtils.startActivity(intent, activity)
        }
    }
}
