/*
 * Handles a successful publish result for Release2PlatformFragment: it first reports a share
 * statistics event built from the fragment's dynamic info and target platform, then shows a
 * confirmation dialog. Depending on the dialog's answer it may open the target platform's app, and
 * in every case it then closes the hosting activity.
 */
package com.briralia.youshi.fragment

import android.content.Context

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.ActionStatisticsHelper
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.http.Data
import com.briralia.handshop.modle.req.ReportData
import com.briralia.handshop.share.SharePlatform
import com.briralia.handshop.utils.AppUtil
import com.briralia.handshop.utils.DialogObserver
import com.briralia.handshop.utils.lifecycleNor

class PublishObserver(
    private val fragment: Release2PlatformFragment,
    dialog: Release2PlatformFragment.LoadingDialog,
    context: Context
) : DialogObserver<Data<JsonNode>>(dialog, context, true, true) {
    override fun fire(value: Data<JsonNode>) {
        // Both fragment.dynamicInfo and fragment.platform must be set before a result arrives,
        // because the !! operators throw if either is null.
        ReportData()
            .obtainShareData(
                ShareMoreHelper.shareInfo().setShareId(ActionStatisticsHelper.createShareId())
                    .setOrgId(fragment.dynamicInfo!!.orgId).setDynamicInfo(fragment.dynamicInfo)
            )
            .setShare_where("${fragment.platform!!.shareWhere}")
            .let {
                ActionStatisticsHelper.reportShareEvent(AccountHelper.isFromStaff(), it)
            }
        SimpleDialog.buildConfirmDialog(
            "发布成功",
            "视频至已发布至对应短视频平台，请在对应APP中查看“我的作品",
            "去看看",
            "返回",
            fragment.requireContext()
        ).rxShow(fragment.requireActivity()).lifecycleNor(fragment.lifecycle).subscribe {
            // Only a true emission launches an app; false skips straight to finishing the
            // activity.
            if (it) {
                // Open the app of the platform the video was published to
                SharePlatform.Platform.values().forEach { platform ->
                    if (platform.displayName == fragment.platform?.platformName) {
                        // The loop does not stop at the first match, so every enum entry whose
                        // displayName matches opens its package.
                        AppUtil.startApk2(fragment.requireActivity(), platform.packName)
                    }
                }
            }
            fragment.requireActivity().finish()
        }
    }

}
