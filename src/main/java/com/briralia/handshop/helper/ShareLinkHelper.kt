/*
 * Builds and shows a share menu for a task, then shares the chosen target. Menu items depend on
 * whether the page is a custom H5 page and whether the task has a poster image. After a pick, the
 * chosen type and a matching image are written into the same ShareInfo, and the platform share
 * runs on the main thread. Two further helpers map a page's numeric type to its path and fetch a
 * poster image URL from the HTTP API.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.dialog.ShareSetItemsDialog
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.DiyPageInfo
import com.briralia.handshop.modle.DiyPageType
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.ShareItem
import com.briralia.handshop.utils.request
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

object ShareLinkHelper {

    fun shareLink(fragmentActivity: FragmentActivity,shareInfo: ShareInfo) {
        val isPoster = !shareInfo.taskModel.task.posterImg.isNullOrEmpty()
        // The !! throws if xcxDiyPage is null; a null pageType yields null, which never equals the
        // H5 type, so it takes the mini-program branch.
        val isWxXcxPath = shareInfo.taskModel.xcxDiyPage!!.pageType?.toInt() != DiyPageType.CUSTOM_H5_PAGE.type
        val shareSetItemsDialog =  ShareSetItemsDialog()
        val shareItem = mutableListOf<ShareItem>()
        // Mini-program pages offer only the applet entry plus an optional poster; H5 pages add
        // moments and copy-link entries.
        if (isWxXcxPath) {
            shareItem.add(ShareItem(ShareMoreHelper.Type.APPLETS, "微信",R.drawable.share_wechat))
            if (isPoster) shareItem.add(ShareItem(ShareMoreHelper.Type.POSTER, "分享海报",R.drawable.share_poster))
        } else {
            shareItem.add(ShareItem(ShareMoreHelper.Type.WECHAT_H5, "微信",R.drawable.share_wechat))
            shareItem.add(ShareItem(ShareMoreHelper.Type.CIRCLE_FRIENDS.web(), "朋友圈",R.drawable.share_moment))
            if (isPoster) shareItem.add(ShareItem(ShareMoreHelper.Type.POSTER, "分享海报",R.drawable.share_poster))
            shareItem.add(ShareItem(ShareMoreHelper.Type.COPY, "复制链接",R.drawable.share_copy_link))
        }
        shareSetItemsDialog.shareItems = shareItem
        shareSetItemsDialog.customItemClickListener = {
            Observable.just(it)
        }
        shareSetItemsDialog
            .rxShowItem(fragmentActivity)
            .flatMap {
                shareInfo.type = it.type.setSourceType(it.sourceType)
                // Poster shares use the task's poster image; every other type uses the page image
                // URL.
                if (it.type == ShareMoreHelper.Type.POSTER){
                    shareInfo.setImgMediaOfStr(arrayListOf(shareInfo.taskModel.task.posterImg))
                }else{
                    shareInfo.setImgMediaOfStr(arrayListOf(shareInfo.diyPageInfo.imgUrl))
                }
                Observable.just(shareInfo)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                shareInfo.helper().share2Platform(fragmentActivity, shareInfo.type)
            }
    }

    @JvmStatic
    fun getDiyPageLink(diyPageInfo: DiyPageInfo): Observable<String> {
        // Linear scan of the enum; the first entry whose type matches wins, and no match
        // (including a null pageType) gives an Observable that completes without emitting.
        for(item in DiyPageType.values()) {
            if (item.type == diyPageInfo.pageType?.toInt()) {
              return Observable.just(item.path)
            }
      }
        return Observable.empty()
    }

    @JvmStatic
    fun getDiyPagePoster(posterCover: String, qrCodeUrl: String) : Observable<String> {
        return  HttpApiService.api.getShareLinkPosterImage(posterCover, qrCodeUrl)
            .request().map {
                // Maps the JSON response to the text of its posterUrl field.
                it["posterUrl"].asText()
            }
    }
}
