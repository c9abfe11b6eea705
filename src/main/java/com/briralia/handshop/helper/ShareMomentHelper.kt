/*
 * Turns a moment into share info, either from a moment already loaded or by fetching it by id
 * first, and opens its H5 share page.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.ext.rebuild
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.utils.composeData
import io.reactivex.Observable

/**
 * Builds the share info of a moment (dynamic).
 */
object ShareMomentHelper {

    /** Loads the moment and returns its share info. */
    @JvmStatic
    fun shareMoment(momentId: Long?): Observable<ShareInfo> =
        HttpApiService.api.getDynamic(momentId, null).composeData().map { shareMoment(it.data) }

    @JvmStatic
    fun shareMoment(dynamicInfo: DynamicInfo?): ShareInfo {
        // Every call gets a fresh share id, even when the moment is null.
        val shareInfo = ShareMoreHelper.shareInfo()
            .setShareId(ActionStatisticsHelper.createShareId())
            .setContentType(ShareMoreHelper.ContentType.DYNAMIC)
        // A null moment yields share info with only the share id and content type.
        dynamicInfo ?: return shareInfo
        // A missing momentId becomes 0, which reportStaffPromote treats as nothing to report.
        shareInfo.setId(dynamicInfo.momentId ?: 0L)
            .setOrgId(dynamicInfo.orgId)
            .setDesc(dynamicInfo.contentOfType)
            .setImgMediaOfStr(dynamicInfo.shareImgUrls)
            .setDynamicInfo(dynamicInfo)
        shareInfo.setVideoShare(dynamicInfo.isVideo)
        return shareInfo
    }

    /** Opens the moment's H5 share page in the app's web page, with its share button. */
    @JvmStatic
    fun shareDynamicWeb(activity: FragmentActivity?, helper: ShareMoreHelper): Observable<Boolean> =
        ShareMoreHelper.getH5Url().flatMap { url ->
            WebActivity.start(activity, url.rebuild(ShareInfo.getInstance()), ShareInfo.getInstance().desc, true)
        }.map { true }
}
