/*
 * Reacts to an end time chosen by the user and branches on the helper's activity type. Each path
 * that succeeds finishes by refreshing the live configuration from the helper's state.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.req.LiveRomSetting
import com.briralia.handshop.utils.ViewUtils

/**
 * Applies the chosen activity end time; for non-single activities the live record is updated on the server first.
 */
class SelActEndTimeObserver constructor(
    private val helper: LiveHelper,
    activity: FragmentActivity
) : BaseObserver<Long>(activity, false, true) {

    override fun fire(endTime: Long) {
        super.fire(endTime)
        // Single activities change only the local liveShopInfo; no request is sent.
        if (helper.actType == LiveHelper.ActType.SINGLE) {
            helper.liveShopInfo.activityEndTime = endTime
            helper.refreshLiveConfig()
        } else {
            // The live room settings request must complete first. Its result is discarded, and
            // modifyLiveRecord then sends the live id, the helper's current start time and the new
            // end time.
            HttpApiService.createLifecycleRequest(
                helper.obtainLiveRomSettingOB()
                    .flatMap { _ ->
                        HttpApiService.api.modifyLiveRecord(
                            LiveRomSetting()
                                .setLiveId(helper.liveId)
                                .setActivityStartTime(helper.curStartTime)
                                .setActivityEndTime(endTime)
                        )
                    },
                helper.fragmentActivity?.lifecycle
            )
                .subscribe(object : BaseObserver<Data<JsonNode>>(
                    helper.fragmentActivity, true, true
                ) {
                    override fun fire(value: Data<JsonNode>) {
                        super.fire(value)
                        ViewUtils.showToast("修改成功")
                        // Local start and end times change only after the server accepts the
                        // change, so a failed request leaves liveShopInfo as it was.
                        helper.liveShopInfo.activityStartTime = helper.curStartTime
                        helper.liveShopInfo.activityEndTime = endTime
                        helper.refreshLiveConfig()
                    }
                })
        }
    }

}
