/*
 * Shows a list of live broadcasts from followed hosts. The activity sets its title from the intent
 * and adds a FollowLiveFragment with a "reqData" argument bundle. The fragment loads pages in
 * loadData by sending PersonalMomentReqData to queryDynamicMessages, tied to its lifecycle. It
 * parses the response's "data" node into DynamicInfo items and passes them to the base class's
 * refreshing. MAdapter binds each item's live info, images, like animation and related-product
 * profit text. Its child clicks go through the adapter listener to DynamicListHelper, which
 * initView must create before any click arrives.
 */
package com.briralia.handshop.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.R
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.fragment.BaseNoMvpListFragment
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.mathProfitRange
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.getProfitRateStr
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.dynamic.PersonalMomentReqData
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getCommTitle
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.view.FlowLikeView
import com.briralia.handshop.view.LiveFollowStatusLayout
import com.briralia.handshop.view.SpaceItemDecoration
import com.briralia.handshop.view.TitleBar
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 关注主播页面
 */
class FollowLiveActivity : BaseNoMvpActivity() {
    companion object{
        /**
         * Builds an intent for this activity, stores the optional title with putCommTitle, and
         * starts it from the given activity.
         */
        fun start(activity: FragmentActivity,title:String? = null){
            activity.run {
                intent<FollowLiveActivity>().putCommTitle(title).startActivity(this)
            }
        }
    }

    override fun layoutId()= R.layout.activity_follow_live

    override fun initView() {
        super.initView()
        // The title is read with an empty default, and the TitleBar is changed only when it is
        // non-empty, so otherwise the layout's own title stays.
        val title = getCommTitle("")
        if (!TextUtils.isEmpty(title)){
            findViewById<TitleBar>(R.id.titleBar).setTitle(title)
        }
        val bundle = Bundle()
        // The request object is stored as a Serializable under "reqData" and becomes the
        // fragment's arguments below.
        bundle.putSerializable("reqData",
                AllMomentReqData().apply {
                    informationSource = 2
                    informationType = 7
                })
        // The fragment is added, not replaced, into layoutContainer, and commit() runs the
        // transaction later rather than at once.
        supportFragmentManager.beginTransaction().add(R.id.layoutContainer,FollowLiveFragment().apply {
            arguments = bundle
        }).commit()
    }

    class FollowLiveFragment:BaseNoMvpListFragment(){
        /**
         * Assigned in initView. The click listener built in getAdapter reads it, so a child click
         * before initView would throw UninitializedPropertyAccessException.
         */
        private lateinit var dynamicListHelper: DynamicListHelper
        override fun initView() {
            super.initView()
            // Pull-to-refresh is turned off, so new data comes only through loadData paging.
            refreshLayout.setEnableRefresh(false)
            // dp_10 is resolved to whole pixels and used for two of the four SpaceItemDecoration
            // values.
            val space = resources.getDimensionPixelOffset(R.dimen.dp_10)
            recycleView.addItemDecoration(SpaceItemDecoration(0,0,space,space))
            dynamicListHelper = DynamicListHelper(adapter,activity,refreshLayout)
        }

        /**
         * The adapter starts with no data, and loadData fills it through refreshing.
         */
        override fun getAdapter(): BaseQuickAdapter<*, *>  = MAdapter(null).apply {
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position)
                // Only DynamicInfo items reach the helper, and other item types are ignored.
                if (item is DynamicInfo) {
                    dynamicListHelper.onItemChildClick(adapter,view,position,item)
                }
            }
        }

        override fun loadData(pageIndex: Int) {
            super.loadData(pageIndex)
            val reqData = PersonalMomentReqData().apply {
                momentType = 7
                searchRole = 4
                // The page number comes straight from the caller, while the other request fields
                // are fixed for every page.
                this.pageIndex = pageIndex
                excludeLiveEnd = 2
            }
            HttpApiService.createLifecycleRequest(HttpApiService.api.queryDynamicMessages(reqData), lifecycle)
                    .subscribe(object : RequestObserver<JsonNode>(context, false) {
                        override fun onSucceed(result: JsonNode?) {
                            // If the result is null or has no "data" field, list is null.
                            // Otherwise the "data" node is turned back into a JSON string and read
                            // as a list of DynamicInfo.
                            val list = if (result != null && result.has("data")) {
                                JacksonUtil.readCollectionValue<List<DynamicInfo>>(
                                    result["data"].toString(),
                                    ArrayList::class.java,
                                    DynamicInfo::class.java
                                )
                            } else null
                            // Page 1 is always reported as RefreshState.Refreshing, even though
                            // pull-to-refresh is off. Later pages pass whatever state
                            // refreshLayout is in right now.
                            refreshing(
                                list as? MutableList<Any>,
                                if (pageIndex == 1) RefreshState.Refreshing else refreshLayout.state)
                        }

                        // Every failure goes to refreshingFail the same way, and code and msg are
                        // not used.
                        override fun onError(code: Int, msg: String) {
                            refreshingFail()
                        }
                    })
        }
        class MAdapter(data: List<DynamicInfo>?) :BaseQuickAdapter<DynamicInfo,BaseViewHolder>(R.layout.item_follow_live, data){
            /**
             * Runs once when each holder is created, not on every bind, so the margin depends only
             * on screen width. For example, if the screen is 1440 px, dip2px(235f) gives 705 and
             * dip2px(141f) gives 423, then available width is 735 and marginEnd is 312. On a 1080
             * px screen available width is 375, which is not larger than 423, so no margin is set.
             */
            override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
                val holder = super.onCreateDefViewHolder(parent, viewType)
                val productLayout = holder.getView<LinearLayout>(R.id.layoutRelativeProduct)
                val availableWidth = mContext.resources.displayMetrics.widthPixels - DesityUtil.dip2px(235f)
                val productWidth = DesityUtil.dip2px(141f)
                // push the product area to the start when the screen leaves extra room
                if (availableWidth > productWidth) {
                    (productLayout.layoutParams as LinearLayout.LayoutParams).marginEnd = availableWidth - productWidth
                }
                return holder
            }

            override fun convert(helper: BaseViewHolder, item: DynamicInfo?) {
                // A null item is skipped, and an item whose liveInfo is null leaves the holder's
                // views as they are.
                if (item == null)return
                val liveShopInfo = item.liveInfo
                if (liveShopInfo != null) {
                    helper.setText(R.id.tvName,item.nickName)
                        .setText(R.id.tvLiveTitle,liveShopInfo.name)
                        .setGone(R.id.flowLikeView,liveShopInfo.isLiveNow || liveShopInfo.liveWillStart())
                        .addOnClickListener(R.id.btnShare,R.id.layoutLiveInfo,
                            R.id.tvName,R.id.ivHeadIcon)

                    ImageProxy.loadOssTumbnail(liveShopInfo.img,helper.getView(R.id.imgLive),intArrayOf(195,195),
                        R.drawable.ic_default_color, 10f)
                    ImageProxy.loadOssTumbnailAsCircleCrop(item.avatarImg,helper.itemView.findViewById(R.id.ivHeadIcon),20)

                    helper.itemView.findViewById<LiveFollowStatusLayout>(R.id.liveStatusLayout)
                        .setLiveInfo(liveShopInfo)

                    // The animation is set up again and a like view is added on every bind of this
                    // holder.
                    helper.itemView.findViewById<FlowLikeView>(R.id.flowLikeView)
                        .setAniIntervalTime(500)
                        .setSpeed(1.8f)
                        .setImgScale(0.3f)
                        .addLikeView()
                    if (!liveShopInfo.relatedProducts.isEmpty()){
                        val relatedProducts = liveShopInfo.relatedProducts
                        helper.setVisible(R.id.layoutRelativeProduct,true)
                            .setVisible(R.id.tvProfit,true)
                            .setVisible(R.id.tvProfitRate,true)
                        // With one product only img1 is loaded. setVisible(false) makes the count
                        // badge INVISIBLE, so it still takes up its space.
                        if (relatedProducts.size == 1){
                            val relatedProductInfo = relatedProducts.safeGet(0)
                            ImageProxy.loadOssTumbnail(relatedProductInfo?.coverImage,
                                helper.itemView.findViewById(R.id.img1),
                                intArrayOf(68,68),
                                R.drawable.ic_default_color,
                                5f)

                            helper.setVisible(R.id.layoutGoodNum,false)
                        }else if (relatedProducts.size > 1){
                            ImageProxy.loadOssTumbnail(relatedProducts.safeGet(0)?.coverImage,
                                helper.itemView.findViewById(R.id.img1),
                                intArrayOf(68,68),
                                R.drawable.ic_default_color,
                                5f)
                            ImageProxy.loadOssTumbnail(relatedProducts.safeGet(1)?.coverImage,
                                helper.itemView.findViewById(R.id.img2),
                                intArrayOf(68,68),
                                R.drawable.ic_default_color,
                                5f)

                            // The badge shows relatedProductsNum from the live info, not the size
                            // of the list.
                            helper.setText(R.id.tvGoodNum,"${liveShopInfo.relatedProductsNum}\n商品")
                            helper.setGone(R.id.layoutGoodNum,true)
                        }
                        val profitRange = mathProfitRange(relatedProducts)
                        // The last element of mathProfitRange's result is shown as the top profit,
                        // and only when it is above zero.
                        if (!profitRange.isEmpty() && profitRange.last().profit > 0){
                            helper.setText(R.id.tvProfit,"单品利润高达￥${profitRange.last().profit.formatPrice()}")
                            helper.setText(R.id.tvProfitRate,profitRange.getProfitRateStr())

                        }else{
                            // With no positive profit the texts are cleared, but the views stay
                            // visible.
                            helper.setText(R.id.tvProfit,"")
                                .setText(R.id.tvProfitRate,"")
                        }
                    }else{
                        // Without related products the whole product area and both profit texts
                        // are hidden.
                        helper.setVisible(R.id.layoutRelativeProduct,false)
                            .setVisible(R.id.tvProfit,false)
                            .setVisible(R.id.tvProfitRate,false)
                    }
                }

            }

            /**
             * Skips products whose salesPrice or minBuyingPrice is 0. Profit is salesPrice minus
             * minBuyingPrice, kept at 0 or more. It returns [min, max], and the strict comparisons
             * keep the first product that reaches a value. If no product qualifies, both entries
             * are ProfitRate() with a null profit.
             */
            private fun getProfitRange(relatedProducts: List<LiveShopInfo.RelatedProductInfo>):List<ProfitRate>{
                var min = ProfitRate()
                var max = ProfitRate()
                // The rate is a percent with up to two decimals and trailing zeros removed. For
                // example, profit 300 on buyPrice 1200 gives 25.00, shown as "25", and 100 on 300
                // gives "33.33". It returns "" for buyPrice 0.
                val mathProfitRate: (profit:Long,buyPrice:Long)->String = { profit,buyPrice ->
                    if (buyPrice == 0L) ""
                    else  BigDecimal.valueOf(profit.toDouble()/buyPrice).multiply(BigDecimal(100)).setScale(2,RoundingMode.HALF_UP)
                        .stripTrailingZeros().toPlainString()
                }
                relatedProducts.forEach {
                    if (it.salesPrice == 0L || it.minBuyingPrice == 0L)return@forEach
                    val profit = (it.salesPrice - it.minBuyingPrice).coerceAtLeast(0)
                    if (min.profit == null || profit < min.profit!!){
                        min = ProfitRate(profit = profit, profitRate = mathProfitRate(profit,it.minBuyingPrice))
                    }
                    if (max.profit  == null || profit > max.profit!!){
                        max = ProfitRate(profit = profit, profitRate = mathProfitRate(profit,it.minBuyingPrice))
                    }
                }
                return arrayListOf(min,max)
            }
            data class ProfitRate(val profit:Long? = null,val profitRate:String? = null){
                /**
                 * A ProfitRate is valid only when its profit was set, which the defaults never do.
                 */
                val isValid get() = profit != null
            }
        }
    }
}
