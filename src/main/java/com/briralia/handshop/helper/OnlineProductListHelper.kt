/*
 * Serves list adapters: the helper lays out up to three pictures per row and sends each item-child
 * click, by view id, to contact, detail, share, distribution or shop screens. The companion holds
 * static rules. A price or picture is visible when the supplier flag is missing or set, or when
 * the product is the user's own. It also formats buying prices and opens products. Most
 * openProductDetails overloads end in ResellActivity.start, and contactMerchant looks up the shop
 * before dialing or copying.
 */
package com.briralia.handshop.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.activity.ResellActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.distribution.ProductDistriJoinMaterialActivity
import com.briralia.handshop.fragment.HelpActivityDetailFragment
import com.briralia.handshop.fragment.OrgHomeFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Goods
import com.briralia.handshop.modle.Res.GoodsInfoData
import com.briralia.handshop.modle.Res.GoodsSupply
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.CustomBgButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shows online products in lists (price, picture, name; visibility by the supplier's flags, own
 * products always visible) and handles their item buttons.
 */
open class OnlineProductListHelper(
    val refreshLayout: SmartRefreshLayout?,
    val adapter: BaseQuickAdapter<*, *>?,
    val activity: FragmentActivity?
) {
    /**
     * For lists without pull-to-refresh; refreshLayout stays null.
     */
    constructor(adapter: BaseQuickAdapter<*, *>?, activity: FragmentActivity?) : this(null, adapter, activity)

    /** Which item buttons the list shows (from the display settings). */
    var btnType: Int = 0

    /**
     * Forwarded as isStaff when a row opens product details.
     */
    private var isFromStaff = false

    /** Shows up to three of the product's main pictures in the row's layoutImages. */
    fun updateMainImagesLayout(helper: com.chad.library.adapter.base.BaseViewHolder, productInfo: OnlineProductInfo) {
        val layout = helper.getView<android.view.ViewGroup>(R.id.layoutImages) ?: return
        // Cleared first because the row view is reused, so pictures of the previous product would
        // otherwise stay beside the new ones.
        layout.removeAllViews()
        // Each picture is an 80dp square, converted to pixels here.
        val size = com.briralia.handshop.utils.DesityUtil.dip2px(80f)
        // A null list leaves the layout empty, and more than three pictures are cut to the first
        // three.
        productInfo.mainImagesUrl?.take(3)?.forEach { url ->
            layout.addView(ImageView(layout.context).apply {
                layoutParams = android.view.ViewGroup.MarginLayoutParams(size, size)
                scaleType = ImageView.ScaleType.CENTER_CROP
                // When the product hides pictures, each slot shows the placeholder instead of the
                // URL.
                loadProductImage(this, ImageProxy.makeHttpUrl(url), 80, pictureIsVisible(productInfo))
            })
        }
    }

    fun setIsFromStaff(isFromStaff: Boolean) {
        this.isFromStaff = isFromStaff
    }

    fun openProductDetails(productId: Long?, type: Int, liveId: Long?, isStaff: Boolean) {
        openProductDetails(activity, productId, type, liveId, isStaff)
    }

    /**
     * Without an activity or product nothing happens. Any id not listed below, such as the row
     * body, opens the details in TYPE_ONLY_SAVE mode.
     */
    open fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int, info: OnlineProductInfo?) {
        val activity = activity ?: return
        info ?: return
        when (view.id) {
            R.id.btnContact, R.id.btnContactMerchant -> contactMerchant(activity, info.orgId)
            R.id.btnSync -> openProductDetails(info.id, ResellActivity.TYPE_NOR, null, isFromStaff)
            // Skipped when the product has no id.
            R.id.btnDistribution -> info.id?.let { com.briralia.handshop.activity.distribution.DistributorRecordDataActivity.startProductData(activity, it) }
            // the shop's name or head opens its home, as a moment's does
            R.id.tvNickName, R.id.tvName, R.id.ivHeadIcon, R.id.layoutOrgInfo -> OrgHomeFragment.start(activity, info.orgId, 2)
                .lifecycleNor(activity.lifecycle).subscribe(object : BaseObserver<ActivityResultInfo>() {})
            R.id.tvRelativeMomentCount -> {
                // The expand flag lives on the item, so the list is redrawn to show or hide its
                // moments.
                info.isExpandAllMoment = !info.isExpandAllMoment
                adapter?.notifyDataSetChanged()
            }
            // The share is built from the product and shop ids and started from this activity.
            R.id.btnShare -> ShareGoodsHelper.shareGoods(info.id, info.orgId).helper().startShare(activity)
            R.id.btnSelectMomentSpread -> ProductDistriJoinMaterialActivity.start(activity, info)
                .lifecycleNor(activity.lifecycle).subscribe(object : BaseObserver<ActivityResultInfo>() {})
            // the product's visitors, as MyDistributionGoodsFragment's 累计N人浏览
            R.id.tvVisitorCount -> WebActivity.start(activity, WebUrlHelper.getCustomerUrl("product", info.id.toString()), true)
            // Opens the help-activity detail only when the product has an id.
            R.id.layoutHelpProductInfo -> info.id?.let { HelpActivityDetailFragment.start(activity, it) }
            else -> openProductDetails(info.id, ResellActivity.TYPE_ONLY_SAVE, null, isFromStaff)
        }
    }

    companion object {

        /**
         * Compares the signed-in user's org id with the given one through DataUtil.equals.
         */
        private fun isSelf(orgId: Long?) = DataUtil.equals(AccountHelper.getUser().orgId, orgId)

        /** A missing flag counts as visible. */
        private fun flagOn(flag: Int?) = flag == null || DataUtil.isYes(flag)

        /**
         * Looks only at the supplier flag; ownership is not checked here.
         */
        @JvmStatic
        fun priceIsVisible(goodsSupply: GoodsSupply?): Boolean = flagOn(goodsSupply?.enablePriceShow)

        /**
         * A null product counts as visible, and so does the user's own product whatever its flags.
         */
        @JvmStatic
        fun priceIsVisible(info: OnlineProductInfo?): Boolean =
            info == null || info.isSelf || priceIsVisible(info.goodsSupply)

        @JvmStatic
        fun pictureIsVisible(goodsSupply: GoodsSupply?): Boolean = flagOn(goodsSupply?.enablePictureShow)

        @JvmStatic
        fun pictureIsVisible(info: OnlineProductInfo?): Boolean =
            info == null || info.isSelf || pictureIsVisible(info.goodsSupply)

        /**
         * For callers holding only an org id and a flag: ownership is checked against the
         * signed-in user instead of info.isSelf.
         */
        @JvmStatic
        fun pictureIsVisible(orgId: Long?, enablePictureShow: Int?): Boolean =
            isSelf(orgId) || flagOn(enablePictureShow)

        /**
         * Ordering needs a product from another org whose price is visible and that has a buying
         * price.
         */
        @JvmStatic
        fun canOrder(info: OnlineProductInfo?): Boolean =
            info != null && !info.isSelf && priceIsVisible(info) && info.haveBuyingPrice()

        /** Buying price "¥min ~ max"; empty when hidden or unset (or ¥0 when asked). */
        @JvmStatic
        @JvmOverloads
        fun getPrice(info: OnlineProductInfo?, showZeroIfEmpty: Boolean = false): CharSequence {
            // The text returned for a hidden or missing price: empty, or ¥0 when showZeroIfEmpty
            // is true.
            val zero = if (showZeroIfEmpty) StringUtil.getRMBPrice(0L) else ""
            if (info == null || !priceIsVisible(info)) return zero
            // min takes minPrice, else buyingPrice, else 0, and max falls back to min. With
            // minPrice 0, buyingPrice 1500 and maxPrice 0, both become 1500 and one price is
            // shown. With 1000 and 2000, the range branch is used.
            val min = if (info.minPrice != 0) info.minPrice else (info.buyingPrice ?: 0)
            val max = if (info.maxPrice != 0) info.maxPrice else min
            return when {
                min == 0 && max == 0 -> zero
                // A single price uses whichever bound is non-zero. The range branch formats min
                // with getRMBPrice and max with getPriceRMB.
                min == max || max == 0 -> StringUtil.getRMBPrice(if (min != 0) min else max)
                else -> StringUtil.getRMBPrice(min) + " ~ " + StringUtil.getPriceRMB(max.toLong())
            }
        }

        @JvmStatic
        fun getBuyingPrice(info: OnlineProductInfo?): CharSequence = getPrice(info)

        /** The price shown in lists: buying price, else retail price. */
        @JvmStatic
        fun getNorShowPrice(info: OnlineProductInfo?): CharSequence {
            val price = getPrice(info)
            // The retail price is used only when the buying price text is empty, so a hidden or
            // unset buying price still shows something. A null product returns the empty text.
            return if (price.isNotEmpty() || info == null) price else info.retailPrice
        }

        @JvmStatic
        fun getPriceNotSettingDesc(info: OnlineProductInfo?): CharSequence =
            if (info != null && !priceIsVisible(info)) "询价" else "未设置" + AccountHelper.purchasePriceName()

        @JvmStatic
        fun enableSpanClick(textView: TextView?) {
            // QMUI's span-fix view sets its own default movement method. Any other view gets
            // LinkMovementMethod so that clickable spans react to taps.
            if (textView is QMUISpanTouchFixTextView) textView.setMovementMethodDefault()
            else textView?.movementMethod = LinkMovementMethod.getInstance()
        }

        @JvmStatic
        fun setProductName(info: OnlineProductInfo?, tvName: TextView?, labelHelp: CustomBgButton?) {
            tvName?.text = info?.name ?: ""
            // The help label shows only when isHelp is true, and is hidden for a null product.
            ViewUtils.setVisible(labelHelp, info?.isHelp == true)
        }

        /** A hidden picture shows the placeholder instead. */
        @JvmStatic
        fun loadProductImage(imageView: ImageView?, url: String?, size: Int, visible: Boolean) {
            imageView ?: return
            // A visible picture loads with the placeholder as its default drawable.
            if (visible) ImageProxy.load(url, imageView, R.drawable.ic_default_color)
            else imageView.setImageResource(R.drawable.ic_default_color)
        }

        @JvmStatic
        fun queryDetails(productId: Long?): Observable<OnlineProductInfo> =
            HttpApiService.createRequest(HttpApiService.api.synGoodsDetail(productId, null, null))
                .map {
                    val node = it.data
                    // The response may wrap the product in a "productInfo" node or be the product
                    // itself; both shapes map to OnlineProductInfo. The result is observed on the
                    // main thread.
                    JacksonUtil.getMapper().treeToValue(
                        if (node.has("productInfo")) node.get("productInfo") else node,
                        OnlineProductInfo::class.java
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())

        @JvmStatic
        fun getGoodsDetails(id: Long): Observable<Goods> =
            HttpApiService.api.newGoodsInfo(id)
                .compose(HttpApiService.schedulersParseDataTransformer(GoodsInfoData()))
                .map { it.data.goods!! }

        @JvmStatic
        fun openProductDetails(activity: FragmentActivity?, productId: Long?, type: Int, liveId: Long?, isStaff: Boolean) {
            // Without an activity or product id nothing opens. The screen's result is subscribed
            // with empty handlers, so callers of this overload get nothing back.
            if (activity == null || productId == null) return
            ResellActivity.start(activity, productId, type).subscribe({}, {})
        }

        /** Opens the product's detail screen; the stream carries its result (empty without a product). */
        @JvmStatic
        fun openProductDetails(
            activity: FragmentActivity?, orgId: Long?, productId: Long?, isStaff: Boolean, fromLive: Boolean,
            supplyModel: Int?, supplyType: Int?
        ): io.reactivex.Observable<com.briralia.handshop.others.activityutil.ActivityResultInfo> =
            if (activity == null || productId == null) io.reactivex.Observable.empty()
            else ResellActivity.start(activity, productId, ResellActivity.TYPE_NOR)

        @JvmStatic
        fun openProductDetails(activity: FragmentActivity?, orgId: Long?, productId: Long?, isStaff: Boolean, fromLive: Boolean) {
            // Opens in TYPE_NOR mode with no live id; orgId and fromLive are not passed on.
            openProductDetails(activity, productId, ResellActivity.TYPE_NOR, null, isStaff)
        }

        @JvmStatic
        fun contactMerchant(info: OnlineProductInfo) {
            // Passes no context, so the application context is used, with type 4 and the product
            // id.
            contactMerchant(null, info.orgId, 4, info.id)
        }

        /**
         * Dials the merchant's phone; without one, copies its WeChat number; otherwise says so.
         */
        @JvmStatic
        @JvmOverloads
        fun contactMerchant(activity: Context?, orgId: Long?, type: Int? = null, id: Long? = null) {
            // Nothing happens without an org id.
            orgId ?: return
            // The dial intent carries FLAG_ACTIVITY_NEW_TASK, so it can start from the application
            // context used when no activity is given.
            val context = activity ?: MApplication.getContext()
            // The shop info is fetched asynchronously and handled on the main thread, where the
            // clipboard and toasts are used. A failed lookup shows the error's message as a toast.
            AccountHelper.getOrgInfo(orgId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ org ->
                    when {
                        // The phone comes first: the dialer opens with the number filled in, and
                        // nothing is copied.
                        !org.infoPhone.isNullOrEmpty() -> ViewUtils.startActivity(
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + org.infoPhone))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), context
                        )
                        // The WeChat number is copied only when the shop has no phone, and a toast
                        // confirms the copy.
                        !org.wechatNumber.isNullOrEmpty() -> {
                            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                                .setPrimaryClip(ClipData.newPlainText("wechat", org.wechatNumber))
                            ViewUtils.showToast("商家微信号已复制")
                        }
                        else -> ViewUtils.showToast("商家暂未设置联系方式")
                    }
                }, { ViewUtils.showToast(it.message) })
        }
    }
}
