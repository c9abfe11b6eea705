/*
 * Shows the materials (moments) linked to one product, with a header describing the product's
 * prices, and lets the user link, unlink or edit them. The product arrives as a Serializable
 * intent extra set by start, and initView reads it before the header is built or anything is
 * loaded, since every later step uses productInfo. Refreshes call loadData, which fetches the
 * whole linked list in one request and hands it to the base list activity. Linking through the
 * follow-shop screen or the release dialog triggers a fresh refresh, while unlinking removes only
 * the affected row after the server confirms.
 */
package com.briralia.handshop.activity.distribution

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.othershe.combinebitmap.CombineBitmap
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.BaseListActivity
import com.briralia.handshop.activity.FollowShopListActivity
import com.briralia.handshop.dialog.CommonConfirmDialog
import com.briralia.handshop.dialog.ReleaseMaterialDialog
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.req.CancelJoinMomentReq
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.MDingLayoutManager
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.view.RoundButton
import com.briralia.handshop.view.SpaceItemDecoration

/**
 * 商品-推广显示的-关联素材
 */
class ProductDistriJoinMaterialActivity : BaseListActivity<DynamicInfo, IPresenter<Any>>() {

    /**
     * Set only in initView from the intent extra; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var productInfo: OnlineProductInfo

    override fun initView() {
        super.initView()
        // The cast is to a non-null type, so the activity must be launched with this extra, as
        // start does, or it fails here.
        productInfo = intent?.getSerializableExtra(EXTRA_PRODUCT_INFO) as OnlineProductInfo

        titleBar.setTitle("关联素材")
        recycleView.addItemDecoration(SpaceItemDecoration(0, 0, DesityUtil.dip2px(10f), DesityUtil.dip2px(10f)))

        initHeaderView()
        autoRefresh()

        // The follow-shop screen is started for a result; its subscription is disposed with this
        // lifecycle, and any emission reloads the list.
        findViewById<LinearLayout>(R.id.btnFollowShop).setOnClickListener {
            FollowShopListActivity.start(this, productInfo.id)
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe { autoRefresh() }
        }
        findViewById<LinearLayout>(R.id.btnAddMaterial).setOnClickListener {
            // Refreshes the list after the release dialog emits, so newly linked material appears.
            ReleaseMaterialDialog(productInfo.id).rxActShow(this).lifecycleNor(lifecycle)
                .subscribe {
                    autoRefresh()
                }
        }
        val helper = DynamicListHelper(adapter, this, refreshLayout)
        // The remove button is handled here; every other child click, such as edit, goes to
        // DynamicListHelper with the tapped item.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as DynamicInfo
            if (view.id == R.id.btnRemove) {
                removeJoinMoment(productInfo.id, item.momentId, position)
            } else {
                helper.onItemChildClick(adapter, view, position, item)
            }
        }

        // loadData requests the whole list without a page index, so there is nothing more to load.
        refreshLayout.setEnableLoadMore(false)

        // Staff accounts do not see the follow-shop and add-material buttons.
        ViewUtils.setVisible(findViewById<LinearLayout>(R.id.layoutFun), !AccountHelper.isFromStaff())

    }

    /**
     * 移除素材
     */
    private fun removeJoinMoment(productId: Long, momentId: Long, position: Int) {
        // The removal request is sent only when the dialog emits true, meaning the user confirmed.
        CommonConfirmDialog.build(this, "确定", "取消")
            .setAlertStr("确定移除关联素材？")
            .rxShow().`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe {
                if (it) {
                    HttpApiService.api.cancelProductRelateMoment(
                        CancelJoinMomentReq(productId, arrayListOf(momentId))
                    ).lifecycleRequest(lifecycle)
                        .subscribe(object : RequestObserver<JsonNode>() {
                            override fun onSucceed(data: JsonNode?) {
                                // The row is looked up again by its moment id, since the list may
                                // have changed since the tap; it leaves the adapter only after the
                                // server confirms.
                                val index = adapter.data.indexOfFirst { it.momentId == momentId }
                                if (index >= 0) {
                                    adapter.remove(index)
                                }
                            }
                        })
                }
            }
    }

    override fun getAdapter(): BaseQuickAdapter<DynamicInfo, BaseViewHolder> {
        return MyAdapter()
    }

    /**
     * pageIndex is stored for the base class, but the request itself is not paged.
     */
    override fun loadData(pageIndex: Int) {
        this.pageIndex = pageIndex
        HttpApiService.api.getRelativeDynamic(productInfo.id, null)
            .lifecycleRequest(lifecycle).subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    // Only the "data" field of the response is parsed, into a list of DynamicInfo.
                    val list = JacksonUtil.readCollectionValue(data?.get("data").toString(), ArrayList::class.java, DynamicInfo::class.java) as List<DynamicInfo>
                    refreshing(list)
                }

                // Calls the base handling first, then tells the list the refresh failed so the
                // refresh state is cleared.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    refreshingFail()
                }
            })
    }

    override fun layoutId(): Int = R.layout.activity_product_distri_join_material

    inner class MyAdapter : BaseQuickAdapter<DynamicInfo, BaseViewHolder>(R.layout.item_product_distri_join_material) {
        /**
         * The placeholder is set first so a recycled row never shows the previous item's cover
         * while the combined image is built.
         */
        override fun convert(helper: BaseViewHolder, item: DynamicInfo) {
            helper.setImageResource(com.briralia.sswb.R.id.ivCoverImage, R.drawable.ic_default_color)
            // Merges the moment's images, each requested at 70 by 70, into one 90-pixel tile with
            // 2-pixel white gaps between them.
            CombineBitmap.init(helper.itemView.context)
                .setLayoutManager(MDingLayoutManager())
                .setSize(90)
                .setGap(2)
                .setGapColor(Color.WHITE)
                .setUrls(*item.getMomentImages(70, 70))
                .setPlaceholder(R.drawable.ic_default_color)
                .setImageView(helper.getView(com.briralia.sswb.R.id.ivCoverImage))
                .build()
            // BaseViewHolder.setGone shows the view when the flag is true and hides it otherwise.
            // As a result, the video badge appears only for videos whose duration is non-zero, and
            // the action row appears only for boss users. For other users, setVisible makes the
            // split line invisible but keeps its space.
            helper.addOnClickListener(R.id.btnRemove, com.briralia.sswb.R.id.btnEdit)
                .setText(com.briralia.sswb.R.id.tvTitle, item.contentOfType)
                .setText(com.briralia.sswb.R.id.tvDesc, item.sourceInfo + syncDesc())
                .setText(R.id.tvVisitorsAndPageviews, "访客${item.viewCount} | 浏览量${item.viewNum}")
                .setGone(com.briralia.sswb.R.id.layoutVideoStatus, item.isVideo && !DataUtil.isZero(item.duration))
                .setText(com.briralia.sswb.R.id.tvDuration, TimeUtil.getVideoTime(item.duration))
                .setGone(com.briralia.sswb.R.id.layoutFun, AccountHelper.getUser().isBoss)
                .setVisible(R.id.splitLine, AccountHelper.getUser().isBoss)
        }
    }

    /**
     * 是否同步文字
     */
    private fun syncDesc() = if (productInfo.enableDistr()) " | 已同步至分销中心" else ""

    /**
     * Fills the header from productInfo; the description line depends on whether distribution is
     * enabled.
     */
    private fun initHeaderView() {
        ImageProxy.loadOssTumbnail(
            DataUtil.getMainImageUrl(productInfo.mainImagesUrl),
            findViewById<RadiusImageView>(R.id.ivProductIcon), intArrayOf(62, 62),
            R.drawable.ic_default_color
        )
        findViewById<TextView>(R.id.tvProductName).text = productInfo.name

        // The retail part, such as the price name, a space and the price, is followed by two
        // spaces so the purchase part that comes after it stays separated.
        val builder = TextSpanHelper.newInstance()
            .append("${AccountHelper.retailPriceName()} ${productInfo.retailPrice}")
            .append("  ")
            .build()
        if (productInfo.enableDistr()) {
            val buyingPrice = productInfo.getBuyingPrice(false)
            findViewById<TextView>(R.id.tvProductDesc).text = StringBuilder()
                .append(builder)
                .append("${AccountHelper.purchasePriceName()}")
                .apply {
                    // An empty buying price shows as the purchase price name followed by ":未设置";
                    // otherwise the price follows the name directly.
                    if (TextUtils.isEmpty(buyingPrice)) {
                        append(":未设置")
                    } else {
                        append(buyingPrice)
                    }
                }
                .append(" 推广返利 ")
                .apply {
                    val percent = productInfo.getCommissionScale(false).toString()
                    // A commission scale that prints as "0" is shown as not set; a value of 15
                    // would print "15%".
                    if (percent == "0") {
                        append("未设置")
                    } else {
                        append(percent).append("%")
                    }
                }
        } else {
            // Without distribution, the tag is hidden and only the retail part is shown.
            findViewById<RoundButton>(R.id.tvProductTag).visibility = View.GONE
            findViewById<TextView>(R.id.tvProductDesc).text = builder.toString()
        }
    }

    companion object {

        private const val EXTRA_PRODUCT_INFO = "EXTRA_PRODUCT_INFO"

        /**
         * Returns whatever ActivityResultUtil.startForResult returns, so callers can react when
         * this screen closes.
         */
        fun start(activity: FragmentActivity, productInfo: OnlineProductInfo) =
            ActivityResultUtil(activity).startForResult(
                Intent(activity, ProductDistriJoinMaterialActivity::class.java).apply {
                    putExtra(EXTRA_PRODUCT_INFO, productInfo)
                })
    }
}
