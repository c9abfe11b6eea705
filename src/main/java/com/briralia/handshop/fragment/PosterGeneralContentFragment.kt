/*
 * Builds a general share poster: its picture comes from the activity-scoped PosterVM's shareList,
 * and its title, live details, price and QR code come from the ShareInfo singleton. initView fills
 * the layout once and registers the flash-sale price callback through setSeckill.
 * updateImageContent loads a picture asynchronously and records its path in curPath. The refresh
 * button later uses curPath to ask exchangeImg for another picture. obtainSunCode shows the QR
 * bitmap, and startShare hides the refresh button as the share begins.
 */
package com.briralia.handshop.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.R
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.SecKillActivityDetail
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.BigDecimalUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.visible
import com.briralia.handshop.vm.PosterVM
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uk.co.senab.photoview.PhotoView

class PosterGeneralContentFragment : ShareFragment() {
    /**
     * Path last passed to updateImageContent, set even before that picture finishes loading; while
     * it is null the refresh button does nothing.
     */
    var curPath: String? = null
    override fun getMoneyTextView(): TextView? =
         content?.findViewById(R.id.tvMoney)
    /**
     * Scoped to the host activity, so this is the same PosterVM instance the parent
     * PosterShareFragment reads.
     */
    private val posterShellVM: PosterVM by activityViewModels()

    override fun initView() {
        val shareInfo = ShareInfo.getInstance()

        //3D标签
        view?.findViewById<View>(R.id.label3D)!!.visible(ShareInfo.getInstance().is3DShare)
        // Only the first entry is shown at start; an empty or null list leaves the image unset.
        imgList = posterShellVM.shareList
        // 默认加载第一张
        imgList?.let {
            if (it.size > 0) {
                updateImageContent(it[0])
            }
        }
        content.findViewById<TextView>(R.id.tvTile)?.text = shareInfo.desc

        content.findViewById<TextView>(R.id.tvBottomLabel)?.text =
            AppChannelConfig.appName() + "直播"
        shareInfo.run {
            // Only goods posters reveal the price view and only the three live types reveal the
            // live block; every other type keeps the layout's defaults.
            when (contentType) {
                ShareMoreHelper.ContentType.GOODS -> {
                    content.findViewById<TextView>(R.id.tvMoney)?.run {
                        visibility = View.VISIBLE
                    }

                }
                ShareMoreHelper.ContentType.LIVE, ShareMoreHelper.ContentType.SHARE_LIVE_CODE, ShareMoreHelper.ContentType.LIVE_ROOM -> {
                    ViewUtils.setVisible(content.findViewById<LinearLayout>(R.id.layoutLive), true)
                    val simpleDateFormat =
                        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    content.findViewById<TextView?>(R.id.tvShareContent)?.run {
                        text = shareInfo.liveShopInfo?.nickName + "的直播间"
                    }
                    content.findViewById<TextView?>(R.id.tvShareTime)?.run {
                        // Date reads openLiveTime as milliseconds since the epoch, formatted in
                        // the device's default time zone as yyyy-MM-dd HH:mm.
                        text = "开播时间：" + simpleDateFormat.format(Date(shareInfo.liveShopInfo.openLiveTime))
                    }
                }
                else -> {
                }
            }
        }
        ViewUtils.setVisible(
            content.findViewById<ImageView>(R.id.imgVideo),
            ShareInfo.getInstance().isVideoShare
        )

        // The callback changes the price text only when isShowSeckill is true; otherwise it leaves
        // the view untouched.
        setSeckill { shopProduct: OnlineProductInfo, seckillActivity: SecKillActivityDetail, isShowSeckill: Boolean ->
            //秒杀海报样式
            var retailPrice: String
            var sp = TextSpanHelper.newInstance()
            retailPrice = ""
            if (isShowSeckill) {
                showReturnTvMoney = false
                sp.append(
                    "秒杀价 ￥",
                    TextSpanHelper.createTextSizeSpan(14),
                    TextSpanHelper.createForegroundColorSpanForId(R.color.colorPrimary)
                )

                // A hidden price shows the placeholder "???"; otherwise the text from getRMBF2Y is
                // used after its first "¥" is removed.
                val stSeckillPrice = if (seckillActivity.enablePrice.isTrue())
                    BigDecimalUtil.getRMBF2Y(seckillActivity.price) else "???"
                var seckillPrice = stSeckillPrice.replaceFirst("¥", "") //处理金额

                retailPrice = shopProduct.retailPrice.toString() //划线原价
                val split = seckillPrice.split(".")

                // The integer part is drawn large and the fraction small: "12.50" gives "12" at
                // size 25 and ".50 " at size 14, while a value with no dot, such as "???", is
                // drawn whole at size 25.
                if (split.size > 1) {
                    sp.append(
                        seckillPrice.split(".")[0],
                        TextSpanHelper.createTextSizeSpan(25),
                        TextSpanHelper.createForegroundColorSpanForId(R.color.colorPrimary)
                    ).append(
                        "." + seckillPrice.split(".")[1] + " ",
                        TextSpanHelper.createTextSizeSpan(14),
                        TextSpanHelper.createForegroundColorSpanForId(R.color.colorPrimary)
                    )
                } else {
                    sp.append(
                        seckillPrice,
                        TextSpanHelper.createTextSizeSpan(25),
                        TextSpanHelper.createForegroundColorSpanForId(R.color.colorPrimary)
                    )
                }


                // A line break puts the retail price under the flash-sale price, struck through,
                // gray and at size 13; retailPrice is printed with toString, so it is not run
                // through getRMBF2Y.
                content.findViewById<TextView>(R.id.tvMoney)?.run {
                    text = sp
                        .append("\n")
                        .append(
                            retailPrice.toString() + " ",
                            TextSpanHelper.createTextCenterLine(),
                            TextSpanHelper.createTextSizeSpan(13),
                            TextSpanHelper.createForegroundColorSpanForId(R.color.gray_aaaaaa)
                        )
                        .build()
                }
            }
        }

        content.findViewById<ImageView>(R.id.imgRefresh).run {
            setOnClickListener {
                curPath?.let {
                    // indexOf gives -1 when curPath is not in imgList, and the fallback 0 covers
                    // only a null imgList; exchangeImg gets that index and a callback that loads
                    // the path it hands back.
                    val i = curPath?.let { it1 -> imgList?.indexOf(it1) } ?: 0
                    exchangeImg(i) { path -> updateImageContent(path) }
                }
            }
        }
        // Reapplies the inherited curBM so the QR views are set up as soon as the layout is
        // filled.
        obtainSunCode(curBM)
    }

    /**
     * The hide runs inside the returned stream, so the refresh button disappears only once the
     * caller subscribes, and always on the main thread because of observeOn.
     */
    override fun startShare(): Observable<Boolean> {
        return Observable.just(true)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                content.findViewById<ImageView>(R.id.imgRefresh)?.visibility = View.GONE
                return@map it
            }
    }

    /**
     * The base handling runs first; then the QR image and its hint are both forced visible, and a
     * null bitmap clears the image.
     */
    override fun obtainSunCode(bitmap: Bitmap?) {
        super.obtainSunCode(bitmap)
        ViewUtils.setVisible(
            content?.findViewById<ImageView?>(R.id.imgQrCode),
            true
        )
        ViewUtils.setVisible(
            content?.findViewById<TextView?>(R.id.tvHint),
            true
        )
        content?.findViewById<ImageView?>(R.id.imgQrCode)?.run {
            setImageBitmap(bitmap)
        }
    }

    /**
     * Loads imgPath into a Bitmap tied to this fragment's lifecycle through lifecycleNor; on
     * success the PhotoView's dimensionRatio becomes width:height, for example "1080:1920" for a
     * 1080x1920 bitmap, so the view keeps the picture's shape. The cast needs the PhotoView's
     * layout params to be ConstraintLayout ones.
     */
    @SuppressLint("CheckResult")
    fun updateImageContent(imgPath: String) {
        lifecycleNor(
            ImageProxy.loadImageOB(
                context, imgPath, 0, 0
            ), lifecycle
        ).subscribe({ bitmap: Bitmap ->
            val layoutParams = content.findViewById<PhotoView>(R.id.image).layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                "${bitmap.width}:${bitmap.height}"
            content.findViewById<PhotoView>(R.id.image).setImageBitmap(
                bitmap
            )

        }, Throwable::printStackTrace) // a picture that fails to load is only logged

        // Recorded at once rather than in the success callback, so curPath names the requested
        // picture while it is loading, and also if it fails.
        curPath = imgPath
    }

    override fun layoutId(): Int {
        return R.layout.fragment_poster_general
    }
}
