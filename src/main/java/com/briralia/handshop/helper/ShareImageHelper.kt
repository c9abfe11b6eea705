/*
 * Builds the bitmaps used as mini-program share covers, each returned as an RxJava Observable.
 * Most pipelines load images on the io scheduler, then switch to the main thread to inflate a
 * layout, fill it with the loaded bitmaps and text, and render it to a fixed 250dp by 200dp bitmap
 * through createXcxCoverImageFromView. Most methods read their input from the ShareInfo singleton,
 * and createXcxMomentShareCoverImage also writes the fetched cover URL back into its xcxCover
 * field. Failures inside loadPreViewImage fall back to a default drawable instead of throwing,
 * while failures in the raw Glide loads reach the subscriber as errors.
 */
package com.briralia.handshop.helper

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.util.QMUIDrawableHelper
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.modle.Res.OrgExtConfigInfo
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.dp
import com.briralia.handshop.view.RoundButton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 分享图工具类
 */
object ShareImageHelper {

    /**
     * 获取分享封面图
     */
    @JvmStatic
    fun loadCoverImage(context: Context?, path: String?, w: Int, h: Int, isVisible: Boolean): Observable<Bitmap> =
        ImageProxy.loadImageOB(context, path, w, h, isVisible)


    /**
     * 获取小程序封面
     */
    @JvmStatic
    fun loadXcxShareCoverImage(context: Context?, isVisible: Boolean): Observable<Bitmap> {
        // The path is read when the method is called, not when it is subscribed, so imgMedia must
        // already hold at least one entry or indexing it throws right away.
        val path = ShareInfo.getInstance().imgMedia[0].path
        return Observable.just(true)
                .observeOn(Schedulers.io())
                .flatMap {
                    // Blocking Glide load of the full-size image, used only to learn its
                    // dimensions; it must stay off the main thread, and a null context throws here
                    // and reaches the subscriber as an error.
                    val bitmap: Bitmap = Glide.with(context!!).asBitmap().load(path).submit().get()
                    Observable.just(bitmap)
                }
                .flatMap {
                    // Caps the size at 630x504 but never enlarges: an 800x400 original gives
                    // 630x400, and a 500x300 original keeps 500x300.
                    ImageProxy.loadImageOB(
                            context, path,
                            if (it.width <= 630) it.width else 630,
                            if (it.height <= 504) it.height else 504,
                            isVisible)
                }
    }

    /**
     * 获取3D小程序封面
     */
    fun create3DXcxCoverImage(context: Context?): Observable<Bitmap> {
        // Cover loading runs on io; the later map switches to the main thread because inflating
        // and drawing views belongs there.
        return Observable.just(true)
                .observeOn(Schedulers.io())
                .flatMap { loadXcxShareCoverImage(context, true) }
                .observeOn(AndroidSchedulers.mainThread())
                .map { coverImg ->
                    val contentView = LayoutInflater.from(context)
                            .inflate(R.layout.layout_share_3d_xcx, null, false).apply {
                                findViewById<ImageView>(R.id.ivCoverImage).setImageBitmap(coverImg)
                            }
                    return@map createXcxCoverImageFromView(contentView)
                }
    }

    /**
     * 获取优惠券小程序封面
     */
    fun createCouponXcxCoverImage(context: Context?): Observable<Bitmap> {
        val shareInfo = ShareInfo.getInstance()
        val orgInfo = shareInfo.orgInfo
        // Written on the io thread and read on the main thread; the read is ordered after the
        // write because the second map only runs once the first has emitted.
        var headIcon: Bitmap? = null
        return Observable.just(true)
                .observeOn(Schedulers.io())
                .map {
                    val headIconPath = ImageProxy.getOssTumbnailUrl(orgInfo.logo, intArrayOf(20, 20))
                    // The assignment makes this map emit Unit, so the emitted value is only a
                    // signal and the bitmap travels through headIcon.
                    headIcon = loadPreViewImage(context, headIconPath)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    val contentView = LayoutInflater.from(context)
                            .inflate(R.layout.layout_coupon_xcx_share_cover, null, false).apply {
                                findViewById<ImageView>(R.id.ivHeadIcon).setImageBitmap(headIcon)
                                findViewById<TextView>(R.id.tvOrgName).text = orgInfo.orgName
                                // couponInfo must be set on ShareInfo before subscribing, since
                                // its name is read here.
                                findViewById<TextView>(R.id.tvDesc).text = shareInfo.couponInfo.name
                            }
                    return@map createXcxCoverImageFromView(contentView)
                }
    }

    /**
     *  动态 小程序 分享图
     */
    @JvmStatic
    fun createXcxMomentShareCoverImage(context: Context?): Observable<Bitmap> {
        // Branches are checked at subscription in order and the first match wins, so a share with
        // goods set uses the goods cover even if it is also a live or 3D share.
        val shareInfo = ShareInfo.getInstance()
        return Observable.just(true)
                .flatMap { _ ->
                    val goods = shareInfo.goods
                    when {
                        // 获取 对应商品 小程序封面
                        null != goods -> {
                            // Fetches the goods page cover URL, then loads it capped at 250x200dp
                            // through loadImage.
                            HttpApiService.api.getGoodsPageUrl(goods.id)
                                    .compose(HttpApiService.schedulersDataTransformer())
                                    .flatMap {
                                        // Side effect: the fetched URL is stored in xcxCover so
                                        // later code can reuse it without another request.
                                        shareInfo.xcxCover = it.data as String
                                        loadImage(
                                                MApplication.getInstance(), it.data as String,
                                                250.dp.toInt(),
                                                200.dp.toInt()
                                        )
                                    }
                        }
                        // 获取直播间 小程序封面
                        shareInfo.isLiveShare && shareInfo.liveShopInfo.isClose -> {
                            // Only closed live rooms fetch a page cover here; open live rooms fall
                            // through to the later branches and get the live overlay in the second
                            // stage.
                            HttpApiService.api.getLivePageUrl(shareInfo.id)
                                    .compose(HttpApiService.schedulersDataTransformer())
                                    .flatMap {
                                        shareInfo.xcxCover = it.data as String
                                        loadImage(
                                                MApplication.getInstance(), it.data as String,
                                                250.dp.toInt(),
                                                200.dp.toInt()
                                        )
                                    }
                        }
                        // 3D分享
                        shareInfo.is3DShare -> {
                            create3DXcxCoverImage(context)
                        }
                        // 获取 活动 小程序封面
                        shareInfo.contentType == ShareMoreHelper.ContentType.ACTIVITY_SIGNED_UP_PATH -> {
                            // Activity shares rely on xcxCover having been set earlier, as no
                            // request is made for them.
                            loadImage(
                                    MApplication.getInstance(), shareInfo.xcxCover,
                                    250.dp.toInt(),
                                    200.dp.toInt()
                            )
                        }
                        // 链接分享
                        shareInfo.isLinkShare -> {
                            // A null context throws here, inside the flatMap, and reaches the
                            // subscriber as an error.
                            createLinkXcxShareCover(context!!)
                        }
                        //  普通动态
                        else -> loadXcxShareCoverImage(context, true)
                    }

                }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Video shares and open live rooms get the cover wrapped in an overlay layout
                    // and re-rendered; every other case passes the bitmap through unchanged.
                    when {
                        // 如果直播间还没关闭 或者 动态为视频时
                        shareInfo.isVideoShare || (shareInfo.isLiveShare && !shareInfo.liveShopInfo.isClose) -> {
                            val contentView = LayoutInflater.from(context)
                                    .inflate(R.layout.layout_share_cover, null, false).apply {
                                        findViewById<ImageView>(R.id.imgBg).setImageBitmap(it)
                                        // Live shares show the live icon in the centre and videos
                                        // show the play icon.
                                        findViewById<ImageView>(R.id.imgCenter).setImageResource(if (shareInfo.isLiveShare) R.drawable.img_share_live_new else R.drawable.share_player)
                                        ViewUtils.setVisible(shareInfo.isLiveShare, findViewById<ImageView>(R.id.imgLiving))
                                    }
                            createXcxCoverImageFromView(contentView)
                        }
                        else -> {
                            it
                        }
                    }
                }
    }

    /**
     * 分享链接获取小程序封面
     */
    fun createLinkXcxShareCover(context: Context): Observable<Bitmap> {
        val shareInfo = ShareInfo.getInstance()
        // Uses shareOrgId rather than orgInfo, so the logo comes from the organization the link
        // points to.
        val orgId = shareInfo.shareOrgId
        // 获取 映射 机构 的 logo
        return AccountHelper.getOrgInfo(orgId)
                .observeOn(Schedulers.io())
                .map {
                    val path = it.logo
                    val url = ImageProxy.getOssTumbnailUrl(path, intArrayOf(250, 200))
                    // Returns the logo bitmap directly without rendering a layout, so its size
                    // comes from the 250x200 thumbnail and the default 630x504 load limits, not
                    // from createXcxCoverImageFromView.
                    loadPreViewImage(context, url)
                }
    }

    /**
     * 默认小程序分享图
     */
    fun createDefaultShopXcxCoverImage(orgInfo: OrgInfo, context: Context?): Observable<Bitmap> {
        var defaultBg: Bitmap? = null
        var headIcon: Bitmap? = null
        // doOnNext passes orgInfo through unchanged; its only job is to fill defaultBg and
        // headIcon before the main-thread map reads them.
        return Observable.just(orgInfo)
                .observeOn(Schedulers.io())
                .doOnNext {
                    // 默认背景图
                    defaultBg = loadPreViewImage(
                            context,
                            ImageProxy.getOssTumbnailUrl(orgInfo.logo, intArrayOf(210, 169))
                            , visible = false)
                    // 店铺图标
                    headIcon = loadPreViewImage(
                            context,
                            ImageProxy.getOssTumbnailUrl(orgInfo.logo, intArrayOf(80, 80))
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // The logo doubles as the background, loaded as a 210x169 thumbnail with
                    // visible set to false.
                    val contentView = LayoutInflater.from(context)
                            .inflate(R.layout.layout_video_xcx_share, null, false).apply {
                                findViewById<ImageView>(R.id.ivCoverImage).setImageBitmap(defaultBg)
                                findViewById<ImageView>(R.id.ivHeadIcon).setImageBitmap(headIcon)
                                findViewById<TextView>(R.id.tvOrgName).text = orgInfo.orgName
                            }
                    return@map createXcxCoverImageFromView(contentView)
                }
    }

    /**
     * 根据动态数据生成小程序分享图
     */
    fun createShopXcxShareImageByData(orgInfo: OrgInfo, context: Context?, moments: MutableList<DynamicInfo>): Observable<Bitmap> {
        var headIcon: Bitmap? = null
        // Filled in the same order as moments, so images[i] belongs to moments[i] in the layout
        // step.
        val images = arrayListOf<Bitmap>()
        return Observable.just(orgInfo)
                .observeOn(Schedulers.io())
                .doOnNext {
                    // 店铺图标
                    headIcon = loadPreViewImage(
                            context,
                            ImageProxy.getOssTumbnailUrl(orgInfo.logo, intArrayOf(30, 30))
                    )
                    moments.forEach { momentInfo ->
                        val w = DesityUtil.dip2px(66F)
                        val h = DesityUtil.dip2px(88F)
                        images.add(loadPreViewImage(
                                context,
                                ImageProxy.getOssTumbnailUrl(momentInfo.mainImageUrl, intArrayOf(w, h)),
                                w,
                                h
                        ))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    val contentView = LayoutInflater.from(context)
                            .inflate(R.layout.layout_video_xcx_share1, null, false).apply {
                                // One item view per loaded image, added to layoutImages in moment
                                // order.
                                images.forEachIndexed { index, value ->
                                    val momentInfo = moments[index]
                                    val itemView = LayoutInflater.from(context)
                                            .inflate(R.layout.item_xcx_video_share, null, false).apply {
                                                findViewById<ImageView>(R.id.ivCoverImage).setImageBitmap(value)
                                                // The top label shows only for moments marked isTop.
                                                ViewUtils.setVisible(momentInfo.isTop, findViewById<RoundButton>(R.id.labelTop))
                                            }
                                    val lp = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    // Weight 1 on every item splits the leftover row width equally
                                    // among them.
                                    lp.weight = 1F
                                    itemView.layoutParams = lp
                                    findViewById<LinearLayout>(R.id.layoutImages).addView(itemView)
                                }
                                findViewById<ImageView>(R.id.ivHeadIcon).setImageBitmap(headIcon)
                                findViewById<TextView>(R.id.tvOrgName).text = orgInfo.orgName
                            }
                    return@map createXcxCoverImageFromView(contentView)
                }
    }

    /**
     * 生成商城分享图
     */
    @JvmStatic
    fun createXcxShopCoverView(context: Context?, orgInfo: OrgInfo): Observable<Bitmap> {
        // Asks for 3 video moments; the grid cover is used only when at least 3 come back, so 2
        // results fall back to the default logo cover.
        return DynamicListHelper.queryVideoMoment(orgInfo.orgId, 3)
                .flatMap {
                    if (it.size >= 3) {
                        createShopXcxShareImageByData(orgInfo, context, it)
                    } else {
                        createDefaultShopXcxCoverImage(orgInfo, context)
                    }
                }
    }

    /**
     * 创建店员邀请图
     */
    @JvmStatic
    fun createStaffInviteCover(context: Context?): Observable<Bitmap> {
        // observeOn sits before flatMap, so the config request is created from the main thread.
        return Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    HttpApiService.createRequest(HttpApiService.api.orgExtConfig(ShareInfo.getInstance().orgInfo.orgId))
                            .flatMap {
                                // Passing 0x0 makes loadImage cap both sides to 0, so
                                // loadPreViewImage takes its original-size branch: a 400x300 page
                                // image loads at 400x300.
                                loadImage(
                                        context,
                                        ImageProxy.getOssTumbnailUrl((it.data as OrgExtConfigInfo).inviteSalesInnerPage, intArrayOf(200, 160)),
                                        0,
                                        0
                                )
                            }
                            .onErrorReturn {
                                // Any error from the config request, the cast or the image load is
                                // replaced by the bundled invite layout, rendered to a bitmap.
                                val contentView = LayoutInflater.from(context)
                                        .inflate(R.layout.layout_invite_staff_cover, null, false)
                                return@onErrorReturn createXcxCoverImageFromView(contentView)
                            }
                }


    }

    /********************************  基础方法  ********************************/
    /**
     * 加载预览图，宽高不大于0时按原图加载，失败时返回默认图
     */
    @JvmStatic
    @JvmOverloads
    fun loadPreViewImage(context: Context?, path: String?, w: Int = 630, h: Int = 504,
                         visible: Boolean = true): Bitmap {
        // Any Exception from loading yields the default color drawable, so callers always get a
        // bitmap back.
        return try {
            // Both sides must be positive to request a sized load; if either is zero or negative,
            // the original size is used.
            if (w > 0 && h > 0) {
                ImageProxy.loadImage(context, path, w, h, visible)
            } else {
                ImageProxy.loadImage(context, path, visible)
            }
        } catch (e: Exception) {
            QMUIDrawableHelper.vectorDrawableToBitmap(context, R.drawable.ic_default_color)
        }
    }

    /**
     * 加载小程序封面+Ob，宽高不超过原图尺寸
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context?, path: String?, w: Int = 630, h: Int = 504,
                  visible: Boolean = true): Observable<Bitmap> {
        // Loads the image twice: once at full size to read its dimensions, then again through
        // loadPreViewImage at the capped size.
        return Observable.just(true)
                .observeOn(Schedulers.io())
                .flatMap {
                    // Unlike loadPreViewImage, a failure here is not caught and ends the
                    // Observable with an error.
                    val bitmap: Bitmap = Glide.with(context!!).asBitmap().load(path).submit().get()
                    Observable.just(bitmap)
                }
                .map {
                    // Each side is capped separately: a 1000x300 image with the defaults loads at
                    // 630x300.
                    loadPreViewImage(
                            context, path,
                            if (it.width <= w) it.width else w,
                            if (it.height <= h) it.height else h,
                            visible
                    )
                }
    }


    /**
     * 获取view图像
     */
    fun createXcxCoverImageFromView(contentView: View?): Bitmap = ViewUtils.getBitmapFromView(contentView, 250.dp.toInt(), 200.dp.toInt())

}
