/*
 * Builds a flash-sale share poster from a SecKillActivityDetail by filling its texts, prices and
 * timing, then turns it into a bitmap in one of two ways: by rendering this view locally, or by
 * downloading a server-made image. initView must run before either poster method. It stores
 * coverImage, productId and the detail that createPoster reads, and it feeds the main image and
 * title into puzzleShareVM, whose loadPosterData drives createPosterFromHttp. initView also sets
 * the share type on the ShareInfo singleton and reports a share event. Both poster methods return
 * Observables whose work starts only on subscription.
 */
package com.briralia.handshop.view.poster

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.briralia.handshop.Config
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.ext.ob
import com.briralia.handshop.helper.ActionStatisticsHelper
import com.briralia.handshop.helper.ShareGoodsHelper
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.modle.SecKillActivityDetail
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.composeData
import com.briralia.handshop.vm.PuzzleShareVM

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.view_seckill_share_poster.view.*

/**
 * 限时秒杀海报
 */
class SeckillShareView(context: Context) : LinearLayout(context) {
    var productId: Long?=null

    val puzzleShareVM = PuzzleShareVM()

    var secKillActivityDetail: SecKillActivityDetail?=null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_seckill_share_poster, this, true)
    }

    var coverImage: String = ""

    // Returns this so callers can chain a poster call. netShareList is appended to rather than
    // replaced, so calling this twice on one view leaves two image entries.
    fun initView(
        secKillActivityDetail: SecKillActivityDetail,
        type: ShareMoreHelper.Type
    ): SeckillShareView {
        /**
         * 头图
         */
        puzzleShareVM.netShareList.add(secKillActivityDetail.mainImages)
        puzzleShareVM.title = secKillActivityDetail.name

        coverImage = secKillActivityDetail.mainImages
        productId = secKillActivityDetail.productId
        this.secKillActivityDetail = secKillActivityDetail

        /**
         * 活动时间
         */
        val time = secKillActivityDetail.seckillEndTime - Config.serverTime()

        // time is the span from server time to the sale end; only the countdown branch below reads
        // it.
        tvActivityType.text = "限时秒杀"
        tvOrgPrice.text = "日常售价"
        tvGoodsName.text = secKillActivityDetail.name
        /**
         * 未开启价格时隐藏秒杀价
         */
        if (!DataUtil.isYes(secKillActivityDetail.enablePrice)) {
            // When enablePrice is not yes, a placeholder is shown instead of sellPrice.
            tvActivityPrice.text = "￥???"
        } else {
            ViewUtils.setHtmlText(
                tvActivityPrice,
                String.format(
                    context.getString(R.string.str_price_white),
                    secKillActivityDetail.sellPrice.formatPrice()
                )
            )
        }
        // The daily price is shown whether or not enablePrice is set.
        ViewUtils.setHtmlText(
            tvGeneralPrice,
            String.format(
                context.getString(R.string.str_price_red),
                secKillActivityDetail.price.formatPrice()
            )
        )

        // The branches are checked in order, so a sale that has not started always shows its start
        // time, even though its end is also in the future. A started sale with time > 0 shows a
        // countdown, and an ended sale falls through to the fixed zero text.
        tvActivityTime.text =
            when {
                (secKillActivityDetail.seckillStartTime > Config.serverTime()) -> {
                    "${
                        TimeUtil.formatTime(
                            "MM-dd  HH:mm",
                            secKillActivityDetail.seckillStartTime
                        )
                    }开始抢购"
                }
                (time > 0) -> {
                    "活动仅剩${TimeUtil.countDown(time)}"
                }
                else -> {
                    "活动仅剩00:00:00"
                }
            }

        // The live badge is only ever made visible here and never hidden again, so a reused view
        // keeps it.
        if (secKillActivityDetail.status == 1 && secKillActivityDetail.liveId > 0) {
            ivLiveImage.visibility = View.VISIBLE
        }

        // The type must be set before reportData is built, because obtainShareData reads from the
        // same singleton instance.
        ShareInfo.getInstance().type=type
        /**
         * 埋点
         */
        val reportData =
            ShareInfo.getInstance().reportData.obtainShareData(ShareInfo.getInstance())
                .setShare_type("2")

        ActionStatisticsHelper.reportShareEvent(ShareInfo.getInstance().isStaffShare, reportData)

        return this;
    }

    /**
     * 生成海报
     */
    @Deprecated("改为从后端返回海报")
    fun createPoster(): Observable<Bitmap> {
        // The cover is fetched through Glide's future on io, and the main thread applies it. The
        // chain then moves back to io for the share code, and returns to the main thread to place
        // the code and render the view.
        return Observable.fromFuture(
            Glide.with(context).asBitmap().load(ImageProxy.makeHttpUrl(coverImage)).submit()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
            (ivGoodsImg.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                "${it.width}:${it.height}"
            // The ratio matches the bitmap's own size, so an 800x600 cover gives "800:600" and the
            // image is not stretched.
            ivGoodsImg.setImageBitmap(it)
            it
        }.observeOn(Schedulers.io()).flatMap {

            //生成分享码
            val shareId = ShareInfo.getInstance().shareId
            ShareGoodsHelper.shareGoods(
                productId,
                secKillActivityDetail?.orgId
            )
                .setShareId(shareId)
                .helper()
                .shareSunCode(context)

        }.observeOn(AndroidSchedulers.mainThread()).map {
            ivWeChaQrCode.setImageBitmap(it)
            // measure(0, 0) passes UNSPECIFIED on both axes, so the view reports its natural size.
            // The height is then scaled to a 375 width. For example, 750x1334 gives 1334/750*375 =
            // 667, and both values are converted from dp to px.
            measure(0, 0)
            val width = 375f
            val h = (measuredHeight * 1.0 / measuredWidth).toFloat() * width
            ViewUtils.getBitmapFromView(
                this,
                DesityUtil.dp2px(context, width),
                DesityUtil.dp2px(context, h)
            )
        }
    }

    fun createPosterFromHttp(): Observable<Bitmap> {
        return true.ob.observeOn(Schedulers.io()).flatMap {
            puzzleShareVM.loadPosterData().composeData()
        }.flatMap {
            // A fresh subject is made per request. It emits only when both data and imageUrl are
            // present; otherwise an error is returned instead.
            val bitmapPublishSubject = PublishSubject.create<Bitmap>()
            // Glide is started only when both data and imageUrl are present.
            it.data?.let { posterResult ->
                posterResult.imageUrl?.let { imageUrl ->
                    Glide.with(MApplication.getInstance()).asBitmap()
                        .load(imageUrl)
                        .addListener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning true stops Glide from passing the failure on to its
                                // target, so the subject is the only receiver.
                                bitmapPublishSubject.onError(AppException("加载图片失败"))
                                return true
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any?,
                                target: Target<Bitmap>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Only onNext is sent, so subscribers get a single bitmap and no
                                // completion.
                                bitmapPublishSubject.onNext(resource)
                                return true
                            }
                        }).submit()
                }
            }
            if (it.data?.imageUrl == null) Observable.error<Bitmap>(AppException("加载图片失败")) else bitmapPublishSubject
        }
    }
}
