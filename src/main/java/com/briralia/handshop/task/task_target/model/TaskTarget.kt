/*
 * Checks whether the shop has content for each task target type and builds one combined warning.
 * checkTaskTarget sets a target's label and confirmation text by type, then queries the latest
 * live id or one page of moments. It emits empty text when content exists. checkTaskTargets runs
 * every target's check at once and clears the labels of targets whose check came back empty. After
 * the last check emits, warningTips joins the labels that remain, which are the shared state
 * between the two steps.
 */
package com.briralia.handshop.task.task_target.model

import com.briralia.handshop.ext.ob
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.ext.getList
import com.briralia.handshop.utils.request

import io.reactivex.Observable

/**
 * 获取警告说明
 */
fun List<TaskTarget>?.warningTips(): String {
    val buffer = StringBuffer()
    if (!isNullOrEmpty()) {
        for (i in indices) {
            val warning = this?.get(i)?.warning
            if (!warning.isNullOrEmpty()) {
                // The first label gets the prefix and later ones are joined with "/", so labels 商品
                // and 直播 give "您当前无可推广的商品/直播".
                if (buffer.isEmpty()) {
                    buffer.append("您当前无可推广的")
                    buffer.append(warning)
                } else {
                    buffer.append("/$warning")
                }
            }
        }
        // The suffix is added only when some label was written, so a list with no labels returns
        // "".
        if (!buffer.isNullOrEmpty()) {
            buffer.append("，请及时发布，避免员工无法完成任务考核")
        }
    }
    return buffer.toString()
}

/**
 * 批量处理任务对象
 *
 * @return 警告提示文案
 */
fun List<TaskTarget>?.checkTaskTargets(): Observable<String> {
    // A null or empty list emits a single empty string and makes no request.
    if (isNullOrEmpty()) {
        return "".ob
    }
    var pos = 0
    return Observable.merge(this.map { target ->
        target.checkTaskTarget().map { t ->
            // 空结果表示该类型已有内容，清除其警告
            if (t.isNullOrEmpty()) {
                target.warning = t
            }
            t
        }
    }).filter { t ->
        ++pos
        // Only the emission that brings the count up to the list size passes. For three targets,
        // the third result, whichever arrives last, triggers the single warningTips call.
        pos >= this.size
    }.map {
        this.warningTips()
    }
}

/**
 * 获取警告说明
 */
fun TaskTarget.checkTaskTarget(): Observable<String> {
    // A single item from page one is enough to show whether any content exists.
    val data = AllMomentReqData().apply {
        informationSource = 3
        pageSize = 1
        pageIndex = 1
    }
    // The text stays empty for types outside the three branches, so the next step emits "" with no
    // request.
    var warnings = ""
    return Observable.just(data).flatMap {
        when (TargetType.valueOf(getTargetType())) {
            TargetType.TARGET_TYPE_PRODUCT -> {
                warnings = "您当前无商品在销售，添加后员工可能无法完成考核，确认添加？"
                // The label is stored on the target before the request. It stays there unless
                // checkTaskTargets clears it on an empty result.
                warning = "商品"
                it.materialTypeId = 2L
                it.ob
            }
            TargetType.TARGET_TYPE_MOMENT -> {
                warnings = "您当前未发布素材，添加后员工可能无法完成考核，确认添加？"
                warning = "素材"
                it.includeInformationTypes =
                    arrayListOf(AllMomentReqData.TYPE_IMAGE, AllMomentReqData.TYPE_VIDEO, AllMomentReqData.TYPE_ARTICLE)
                it.ob
            }
            TargetType.TARGET_TYPE_LIVE -> {
                warnings = "您当前未开播，添加后员工可能无法完成考核，确认添加？"
                warning = "直播"
                it.informationType = AllMomentReqData.TYPE_LIVE
                it.ob
            }
            else -> {
                it.ob
            }
        }
    }.flatMap {
        if (warnings.isNullOrEmpty()) {
            warnings.ob
        } else {
            if (it.isLiveMoment) {
                // A failed call becomes 0 and counts as not live, so an error yields the warning
                // text; any id above 0 yields "".
                HttpApiService.api.latestLiveId.request().onErrorReturn { 0L }
                    .map { if (it > 0L) "" else warnings }
            } else {
                // An empty or absent "data" list means no matching content, so the warning text is
                // emitted.
                HttpApiService.api.getAllDynamicData(it).request()
                    .map { if (it.getList<AllMomentInfo>("data").isNullOrEmpty()) warnings else "" }
            }
        }
    }
}
