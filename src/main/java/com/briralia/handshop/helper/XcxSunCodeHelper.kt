/*
 * Turns the shared ShareInfo singleton into a sun-code bitmap for sharing. shareSunCode either
 * draws a QR code locally for web live shares, or asks the server for a code image. For the server
 * path, qrCodeParams first fetches mini-program details and stores them back on ShareInfo, then
 * builds the query arguments; obtainQRCodeType picks the numeric code type. The downloaded code
 * then gets the org logo placed on it through a layout and is rendered to a bitmap. All three
 * methods read ShareInfo.getInstance(), so it must be filled in before shareSunCode is subscribed.
 */
package com.briralia.handshop.helper

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResultFunc
import com.briralia.handshop.modle.DiyPageType
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.XcxInfo
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.ZXingUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

object XcxSunCodeHelper {


    @JvmStatic
    @JvmOverloads
    fun shareSunCode(context: Context, codeOrgId:Long = AccountHelper.getUser().orgId): Observable<Bitmap> {
        val info = ShareInfo.getInstance()

        // Content passes this check if it has a positive id or is one of the three content types
        // allowed without an id; anything else ends in the error branch below.
        return if (info.id > 0 || info.contentType == ShareMoreHelper.ContentType.SMALL_PROGRAM_SUN_CODE || info.contentType == ShareMoreHelper.ContentType.LIVE_ROOM_HOME ||info.contentType == ShareMoreHelper.ContentType.SECKILL_GOODS) {
            // Web-sourced live shares never call the server: the relay URL built from the id and
            // shareOrgId is encoded directly as an 80dp square QR code.
            if (info.contentType == ShareMoreHelper.ContentType.LIVE && info.type.sourceType == ShareMoreHelper.SourceType.WEB) {
                Observable.just(true)
                        .map {
                            val url = WebUrlHelper.getInviteChannelRelay(info.id, info.shareOrgId)
                            ZXingUtils.createQRCode(
                                url,
                                DesityUtil.dip2px(80f),
                                DesityUtil.dip2px(80f)
                            )
                        }

            } else {
                // The pair's first value is the code type and its second is the URL-encoded
                // argument string, both passed straight to the qrCode request.
                qrCodeParams()
                    .flatMap {
                        HttpApiService.api.qrCode(it.first, it.second)
                                .map(HttpResultFunc())
                                .subscribeOn(Schedulers.io())
                                .map {
                                    // The response data is parsed as JSON and its "qrcode" field
                                    // is made into a full image URL before loading.
                                    ImageProxy.makeHttpUrl(JSONObject(it.data.toString()).optString("qrcode"))
                                }
                                .flatMap { ImageProxy.loadImageOB(context, it, DesityUtil.dip2px(80f), DesityUtil.dip2px(80f), true) }
                                .flatMap { // 获取门店logo
                                    // Any failure in the org lookup or the logo download is turned
                                    // into an empty Data by onErrorReturn, so the code is still
                                    // produced, just without a centre logo.
                                    AccountHelper.getOrgInfo(codeOrgId)
                                            .flatMap {
                                                ImageProxy.loadImageOB(context, it.logo, DesityUtil.dip2px(50f), DesityUtil.dip2px(50f), true)
                                            }
                                            .map { Data<Bitmap>().setData(it) }
                                            .onErrorReturn { Data<Bitmap>() }
                                            .map { logo->
                                                //logo为null，不显示logo.logo显示在中间
                                                val view = LayoutInflater.from(context).inflate(R.layout.layout_share_suncode, null, false)
                                                val bgImg = view.findViewById<ImageView>(com.briralia.sswb.R.id.imgBg)
                                                bgImg.setImageBitmap(it)
                                                val centerImg = view.findViewById<ImageView>(com.briralia.sswb.R.id.imgCenter)
                                                if(logo.data != null) {
                                                    centerImg.setImageBitmap(logo.data)
                                                }else {
                                                    centerImg.visibility = View.GONE
                                                }

                                                // The view is rendered at a fixed 200x200, whatever
                                                // the 80dp and 50dp sizes the images were loaded at.
                                                ViewUtils.getBitmapFromView(view, 200, 200)
                                            }
                                }
                    }
            }

        } else {
            // Reached when the share has no positive id and is not one of the id-free content
            // types.
            Observable.error(AppException("获取太阳码失败,请重试"))
        }
    }

    @JvmStatic
    fun qrCodeParams(): Observable<Pair<Int, String>> {
        val info = ShareInfo.getInstance()
        // The emitted flag only starts the chain; the request below reads orgId and the video and
        // live flags from the same singleton.
        return Observable.just(ShareInfo.getInstance().isStaffShare)
            .flatMap {
                val xcxInfo = XcxInfo() // 主体信息
                HttpApiService.createRequest(HttpApiService.api.originalAppid(info.orgId, info.isVideoShare.intValue, info.isLiveShare.intValue))
                        .flatMap {
                            // If data is null, the XcxInfo keeps its default fields and is still
                            // emitted, so later steps run without originalAppId.
                            if (it.data != null) {
                                val json = JSONObject(it.data.toString())
                                xcxInfo.originalAppId = json.optString("originalAppId")
                                xcxInfo.dlXcxIsOnline = json.optInt("dlXcxIsOnline")
                            }
                            Observable.just(xcxInfo)
                        }
            }
            .map {
                // This writes to the singleton, so the fetched details stay visible to later
                // readers of ShareInfo.
                ShareInfo.getInstance().xcxInfo = it
                val args: MutableMap<String, String> = HashMap()
                // 1.obtainExtraArgs 2.shareExtraArgs
                args.putAll(ShareArgsHelper.obtainExtraArgs(true))
                // extraArgs are added after obtainExtraArgs, so on a duplicate key the share's own
                // value wins.
                args.putAll(info.extraArgs)

                val params = WebUrlHelper.createUrlArgs(args)
                Pair(obtainQRCodeType(info.contentType), params)
            }
    }


    /**
     * The flags are checked in order (video, then article, then 3D, then link), and only the first
     * true one counts; with none set, contentType.type is returned unchanged.
     */
    fun obtainQRCodeType(contentType: ShareMoreHelper.ContentType): Int {
        val shareInfo = ShareInfo.getInstance()
        var type = contentType.type
        if (shareInfo.isVideoShare) {
            type = 8
        } else if (shareInfo.isArticleShare) {
            type = ShareMoreHelper.ContentType.DYNANIC_ARTICAL.type
        } else if (shareInfo.is3DShare) {
            type = ShareMoreHelper.ContentType.MOMENT_3D_XCX.type
        } else if(shareInfo.isLinkShare) { // 首页
            val info = shareInfo.diyPageInfo
            type = (DiyPageType.INDEX.code)

            // The loop never breaks, so if several DiyPageType entries share the page type, the
            // last one wins; with no match, the INDEX code is kept.
            DiyPageType.values().forEach {
                if (it.type == info.pageType) {
                    type = (it.code)
                }
            }
        }

        return type
    }
}
