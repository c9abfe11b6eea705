/*
 * Base for share-poster fragments: subclasses supply the poster view and optional title and price
 * text views, and this class fills those views and offers hooks around sharing. Title and price
 * are cached in curTitle and curPenny, so values set before the views exist are applied again in
 * onCreateView. Image URLs arrive in the "imgList" argument, are parsed before base
 * initialisation, and feed the remote photo picker in exchangeImg. startShare and endShare are
 * paired hooks, and getContent with its size fallbacks gives the view to render; setSeckill takes
 * goods and seckill detail from the ShareInfo singleton.
 */
package com.briralia.handshop.fragment

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briralia.handshop.activity.SelectRemotePhotoAct
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.SecKillActivityDetail
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.BigDecimalUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.judge
import io.reactivex.Observable
import java.math.BigDecimal

abstract class ShareFragment: BaseFragment<IPresenter<*>>() {

    /**
     * Hook paired with endShare; the default emits true once, synchronously, and does nothing
     * else.
     */
    open fun startShare(): Observable<Boolean> {
        return Observable.just(true)
    }

    /** In dp, as the overrides give it: the price span scales it to pixels. */
    open fun getMoneySize() = 12

    open fun endShare() {

    }

    /**
     * Holds the bitmap handed in through obtainSunCode and stays null until that call.
     */
    protected var curBM:Bitmap? = null

    open fun getTitleTextView():TextView? = null
    open fun getMoneyTextView():TextView? = null

    open fun radioGroupVisible(): Int? = null

    protected var curTitle:String? = null
    /**
     * Starts at -1, so a view created before setMoney is called shows the inquiry state rather
     * than a price.
     */
    protected var curPenny:BigDecimal? = BigDecimal.valueOf(-1)

    protected var imgList = arrayListOf<String>()

    // 展示返现显示 yuan
    protected var showReturnTvMoney = true

    /**
     * imgList is filled before the base initialisation, so anything that runs during it already
     * sees the list.
     */
    override fun initView(bundle: Bundle) {
        parseImg(bundle)
        super.initView(bundle)
    }

    open fun parseImg(arguments: Bundle?) {
        if (arguments != null && arguments.containsKey("imgList")) {
            // An absent key keeps the current list, and a present but null value becomes an empty
            // list.
            imgList = arguments.getStringArrayList("imgList") as? ArrayList ?: ArrayList()
        }
    }

    fun setTitle(title: String?) {
        curTitle = title
        getTitleTextView()?.let {
            // A null or empty title leaves the view's existing text, though curTitle still records
            // it.
            if (!title.isNullOrEmpty()) it.text = title
        }
    }

    fun setMoney(penny: BigDecimal?) {
        curPenny = penny
        // Without a money view, only the value is stored.
        val tvPrice: TextView? = getMoneyTextView() ?: return
        tvPrice!!.setTypeface(null, Typeface.BOLD);
        // Elvis binds tighter than <, so null compares as zero and takes the price branch. Only a
        // negative amount shows the inquiry label, and that label is visible only for GOODS
        // content.
        if (penny?:BigDecimal.ZERO < BigDecimal.ZERO) {
            ViewUtils.setVisible(tvPrice, ShareInfo.getInstance().contentType == ShareMoreHelper.ContentType.GOODS)
            tvPrice.setText("询价")
            tvPrice.textSize = 23f
            tvPrice.setPadding(tvPrice.paddingLeft, DesityUtil.dip2px(10F), tvPrice.paddingRight, tvPrice.paddingBottom)
        } else {
            tvPrice!!.visibility = View.VISIBLE
            tvPrice.textSize = 15f
            // The amount is in pennies, so 12345 becomes 123.45 before formatting.
            val price = StringUtil.getRMBPrice(BigDecimalUtil.divide(penny, BigDecimal.valueOf(100), 2))
            val priceStr = price.replace(" ".toRegex(), "")
            val priceSb = SpannableString(priceStr)
            val pointIndex = priceStr.indexOf(".")
            // The span enlarges the integer part, from just after ¥ (index 0 if there is none) to
            // the decimal point, or to the end when there is no point or it comes first. For
            // ¥123.45 the span covers 123.
            priceSb.setSpan(
                AbsoluteSizeSpan(getMoneySize(), true),
                priceStr.indexOf("¥") + 1,
                if (pointIndex <= 0) priceStr.length else pointIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvPrice.text = priceSb
            tvPrice.setPadding(tvPrice.paddingLeft, 0, tvPrice.paddingRight, tvPrice.paddingBottom)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // Applies again the values cached before the views existed.
        setMoney(curPenny)
        setTitle(curTitle)
        return root
    }

    open fun getContent(): View? {
        return content
    }

    open fun getPosterNetPath(): String {
        return ""
    }

    open fun getFileName(): String {
        return "POSTER" + System.currentTimeMillis()
    }

    open fun getContentWidth(): Int {
        // Returns 720 wide and 1080 high when there is no content view.
        return getContent()?.width ?: 720
    }

    open fun getContentHeight(): Int {
        return getContent()?.height ?: 1080
    }

    open fun obtainSunCode(it: Bitmap?) {
        curBM = it
    }

    fun setSeckill(seckillFun: (goods: OnlineProductInfo, seckillActivity: SecKillActivityDetail, isAvailable: Boolean) -> Unit) {
        ShareInfo.getInstance().run {
            // Task goods without a valid id fall back to the shared goods
            (((taskModel?.goods?.id ?: 0L) <= 0L).judge(null, taskModel?.goods) ?: this.goods?.toOnlineProductInfo())?.run {
                // The goods' own seckill activity wins over the one on ShareInfo, and the callback
                // fires only when one of them is non-null.
                val secKillActivityDetail = seckillActivityInfo ?: seckillActivity
                val isAvailable = activityIsAvailable(secKillActivityDetail)
                if (secKillActivityDetail != null) {
                    seckillFun(this, secKillActivityDetail, isAvailable)
                }
            }
        }
    }

    open fun changeImgList(): ArrayList<String> {
        return imgList
    }

    fun exchangeImg(curPos: Int, onResult: (url: String) -> Unit) {
        // The picker gets the full list and the position. Only the first returned URL is passed
        // on, and an empty or missing result calls nothing. The subscription is disposed with the
        // lifecycle.
        SelectRemotePhotoAct.start(requireActivity(), changeImgList(), curPos, 1)
            .map { it.data?.getStringArrayListExtra("returnList") ?: arrayListOf() }
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<ArrayList<String>>(activity, true) {
                override fun fire(t: ArrayList<String>?) {
                    t?.getOrNull(0)?.let {
                        onResult(it)
                    }
                }
            })
    }
}
