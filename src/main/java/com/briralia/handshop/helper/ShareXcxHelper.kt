/*
 * Shares the current share target as a mini-program card, using the state held on
 * ShareInfo.getInstance(). shareXcx first runs loadXcxInfo. That method picks a mini-program type
 * from the content type, fetches the mini-program info for an org and stores it on ShareInfo. It
 * then adjusts the page path for 3D, link or business-card shares. The cover image is built next,
 * then the query arguments are merged into the page path and the share call is made. Because the
 * final step reads info.xcxInfo, loadXcxInfo must finish before that step runs.
 */
package com.briralia.handshop.helper

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.ext.rebuildUrl
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.utils.ShareUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ShareXcxHelper {
    companion object {

        @JvmStatic
        fun shareXcx(
            context: FragmentActivity,
        ): Observable<Boolean> {
            val info = ShareInfo.getInstance()
            // The work sits inside flatMap on just(true), so loadXcxInfo and the reads of
            // ShareInfo happen only when the Observable is subscribed, not when shareXcx is
            // called.
            return Observable.just(true)
                .flatMap {
                    loadXcxInfo()
                        .flatMap {
                            // The cover image emitted here becomes `it` in the next step and is
                            // passed as the last argument of shareSmallProgram.
                            ShareImageHelper.createXcxMomentShareCoverImage(context)
                        }
                        .map {
                            val queryParams = mutableMapOf<String, String>()
                            queryParams.putAll(ShareArgsHelper.obtainExtraArgs(true))
                            // The share's own extraArgs are added after the general ones, so on a
                            // key present in both maps the share's value wins.
                            queryParams.putAll(info.extraArgs)
                            ShareActivityHelper.copyTaskContent(context)
                            val path = info.xcxInfo.pagePath.rebuildUrl(queryParams)
                            // The finished path, with its query arguments, is kept on the share so
                            // the same path can be reported later.
                            info.reportXcxPath = path
                            ShareUtils.shareSmallProgram(
                                context,
                                "http://www.qq.com",
                                if (Config.isDebugMode) 2 else 0,
                                info.xcxInfo.appId,
                                path,
                                obtainXcxShareTitle(),
                                "",
                                it
                            )
                            return@map true
                        }
                }

        }

        @JvmStatic
        fun loadXcxInfo(): Observable<Boolean> {
            val contentType = ShareInfo.getInstance().contentType
            // DYNAMIC content checks isArticleShare before isVideoShare, so a share flagged as
            // both gets XCX_ARTICLE. Any content type not listed here, LINK included, gets NOR.
            val type = when (contentType) {
                ShareMoreHelper.ContentType.GOODS -> {
                    //商品
                    XcxHelper.XcxType.GOODS
                }
                ShareMoreHelper.ContentType.DYNAMIC -> {
                    if (ShareInfo.getInstance().isArticleShare) {
                        XcxHelper.XcxType.XCX_ARTICLE
                    } else if (ShareInfo.getInstance().isVideoShare) {
                        XcxHelper.XcxType.DYNAMIC_VIDEO
                    } else {
                        XcxHelper.XcxType.DYNAMIC_NOR
                    }
                }
                ShareMoreHelper.ContentType.LIVE -> XcxHelper.XcxType.LIVE
                ShareMoreHelper.ContentType.LIVE_ROOM -> XcxHelper.XcxType.LIVE_ROOM
                ShareMoreHelper.ContentType.SECKILL_GOODS -> XcxHelper.XcxType.SECKILL_GOODS
                ShareMoreHelper.ContentType.LIVE_ROOM_HOME -> XcxHelper.XcxType.LIVE_HOME
                ShareMoreHelper.ContentType.BUSINESS_CARD -> {
                    XcxHelper.XcxType.XCX_BUSINESS_CARD_PATH
                }
                ShareMoreHelper.ContentType.ACTIVITY_SIGNED_UP_PATH -> {
                    XcxHelper.XcxType.XCX_ACTIVITY_SIGNED_UP_PATH
                }
                else -> {
                    XcxHelper.XcxType.NOR
                }
            }

            val info = ShareInfo.getInstance()
            val orgId = info.orgId
            // The share's own orgId is used only when it is non-null and above zero. For example,
            // an orgId of 0 or null falls back to the logged-in user's orgId.
            return XcxHelper.getXcxInfo(if (orgId != null && orgId > 0) orgId else AccountHelper.getUser().orgId, type)
                .flatMap { xcxInfo ->
                    ShareInfo.getInstance().xcxInfo = xcxInfo
                    // A 3D dynamic takes this branch before any content-type check, so its path
                    // always comes from get3DPath. An empty result is replaced with the default 3D
                    // moment path.
                    return@flatMap if (info.dynamicInfo != null && info.dynamicInfo.is3D) {
                        get3DPath().flatMap { path ->
                            xcxInfo.pagePath = if (TextUtils.isEmpty(path)) {
                                WebUrlHelper.get3DMomentXCXPath()
                            } else {
                                path
                            }
                            // get3DPath's code parameters put their own XcxInfo (no app id) on the share: the card's is set back.
                            ShareInfo.getInstance().xcxInfo = xcxInfo
                            Observable.just(true)
                        }
                    } else if (contentType == ShareMoreHelper.ContentType.LINK) {
                        // LINK shares need diyPageInfo to be set; the page path is fully replaced
                        // by the link returned for that page.
                        ShareLinkHelper.getDiyPageLink(info.diyPageInfo!!).map { path ->
                            xcxInfo.pagePath = path
                            true
                        }
                    } else if (contentType == ShareMoreHelper.ContentType.BUSINESS_CARD) {
                        // 名片需要带上 id
                        val params = hashMapOf("id" to info.shareId.toString() + "")
                        // The business-card page path gets the share id as the "id" query
                        // parameter.
                        xcxInfo.pagePath = WebUrlHelper.obtainNewUrlNotGeneralArgs(xcxInfo.pagePath, params)
                        Observable.just(true)
                    } else {
                        Observable.just(true)
                    }
                }
        }

        @JvmStatic
        fun get3DPath(): Observable<String> {
            // The first value of the code-parameter pair must be non-null, and the request is
            // switched to the io scheduler before it is sent. The stream then emits only the
            // response's data field as the path.
            return XcxSunCodeHelper.qrCodeParams()
                .observeOn(Schedulers.io())
                .flatMap {
                    HttpApiService.api.get3dPathUrl(it.first!!, it.second)
                }
                .compose(HttpApiService.schedulersDataTransformer())
                .flatMap {
                    Observable.just(it.data)
                }
        }

        fun obtainXcxShareTitle(): String {
            val info = ShareInfo.getInstance()
            // The title is the share description, except when the goods' isHelpProduct equals 2,
            // in which case a fixed help text is used. A null goods keeps the description.
            var title = info.desc
            if (info.goods?.isHelpProduct == 2) {
                title = "👉就差你了！动动您的小手帮我助力，快来一起抢购！"
            }
            return title
        }
    }
}
