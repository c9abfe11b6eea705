package com.briralia.handshop.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.briralia.handshop.MApplication
import com.briralia.handshop.modle.BuriedPoint
import com.briralia.handshop.modle.req.ReportData
import com.briralia.handshop.utils.JacksonUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Button-click statistics: each click is sent as a buried point; sends that fail are kept and
 * sent again by checkReportListAndRetry. It also keeps the path of the last pages shown.
 */
object ActionStatisticsHelper {
    private const val MAX_PATH = 20
    private val failedReports = CopyOnWriteArrayList<BuriedPoint>()
    private val pathList = CopyOnWriteArrayList<String>()
    private var tracking = false

    /** Reports a click on button [buttonId], with optional business id and type. */
    @JvmStatic
    fun addButtonClickAction(buttonId: String, busId: String?, busType: String?) {
        val params = linkedMapOf<String, String>()
        busId?.let { params["busId"] = it }
        busType?.let { params["busType"] = it }
        send(BuriedPoint().apply {
            event_id = buttonId
            event_type = 3
            if (params.isNotEmpty()) event_param = JacksonUtil.getJsonData(params)
        })
    }

    /** Reports event [eventType] on business [busId] of [busType], seen by org [orgIdVis]. */
    @JvmStatic
    fun reportEvent(busId: Long?, busType: String?, eventType: Int, eventId: String?, param: String?, orgIdVis: Long?) {
        val params = linkedMapOf<String, Any>()
        busId?.let { params["busId"] = it }
        busType?.let { params["busType"] = it }
        orgIdVis?.let { params["orgIdVis"] = it }
        param?.let { params["param"] = it }
        send(BuriedPoint().apply {
            event_id = eventId ?: busType
            event_type = eventType
            event_param = JacksonUtil.getJsonData(params)
        })
    }

    /** Reports event [eventType] on [busId] of [busType] named [name], made from [sourceId] of org [orgIdVis]. */
    @JvmStatic
    fun reportOtherEvent(name: String?, busId: Long?, busType: String?, sourceId: String?, orgIdVis: Long?, eventType: Int, param: String?) {
        val params = linkedMapOf<String, Any>()
        name?.let { params["name"] = it }
        busId?.let { params["busId"] = it }
        busType?.let { params["busType"] = it }
        sourceId?.let { params["sourceId"] = it }
        orgIdVis?.let { params["orgIdVis"] = it }
        param?.let { params["param"] = it }
        send(BuriedPoint().apply {
            event_id = busType
            event_type = eventType
            event_param = JacksonUtil.getJsonData(params)
        })
    }

    /** Business type name of a shared content type. */
    @JvmStatic
    fun getBuzType(type: ShareMoreHelper.ContentType): String = when (type) {
        ShareMoreHelper.ContentType.GOODS, ShareMoreHelper.ContentType.SECKILL_GOODS -> "product"
        ShareMoreHelper.ContentType.DYNAMIC, ShareMoreHelper.ContentType.DYNANIC_ARTICAL -> "moment"
        ShareMoreHelper.ContentType.LIVE, ShareMoreHelper.ContentType.LIVE_ROOM -> "live"
        else -> type.name.lowercase()
    }

    /** Reports a released moment; when it was made from another moment ([source]), that one's id goes along. */
    @JvmStatic
    fun reportReleaseMomentEvent(dynamicInfo: com.briralia.handshop.modle.dynamic.DynamicInfo?, source: com.briralia.handshop.modle.dynamic.Dynamic?) {
        reportEvent(dynamicInfo?.momentId, "moment", 1, "release_moment", source?.momentId?.toString(), null)
    }

    /** Reports a visit to [busId] of [busType] owned by org [orgIdVis]. */
    @JvmStatic
    fun reportVisitEvent(busId: Long?, busType: String?, orgIdVis: Long?) =
        reportEvent(busId, busType, BuriedPoint.EVENT_TYPE_PAGE_RESUME, "visit", null, orgIdVis)

    /** Reports the watch time collected in [data] when a lesson or live video closes. */
    @JvmStatic
    fun reportVisitEvent(data: ReportData) {
        send(BuriedPoint().apply {
            event_id = "watch_time"
            event_type = BuriedPoint.EVENT_TYPE_PAGE_PAUSE
            event_param = JacksonUtil.getJsonData(data)
        })
    }

    /** Reports a share ([data], by a staff member when [isStaffShare]). */
    @JvmStatic
    fun reportShareEvent(isStaffShare: Boolean, data: ReportData) {
        send(BuriedPoint().apply {
            event_id = if (isStaffShare) "staff_share" else "share"
            event_type = BuriedPoint.EVENT_TYPE_BTN_CLICK
            event_param = JacksonUtil.getJsonData(data)
        })
    }

    /** A new id that ties a share to the visits it brings. */
    @JvmStatic
    fun createShareId(): String = java.util.UUID.randomUUID().toString().replace("-", "")

    /** Sends the reports that failed before again; also starts recording the page path. */
    @JvmStatic
    fun checkReportListAndRetry() {
        startTracking()
        val pending = failedReports.toList()
        failedReports.removeAll(pending)
        pending.forEach { send(it) }
    }

    /** The pages shown last, oldest first, e.g. "LaunchAct>YCMainActivity". */
    @JvmStatic
    fun getPathList(): String = pathList.joinToString(">")

    private fun send(point: BuriedPoint) {
        PageTrackerHelper.startReport(point).subscribe(object : Observer<String> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: String) {}
            override fun onError(e: Throwable) {
                failedReports.add(point)
            }
            override fun onComplete() {}
        })
    }

    private fun startTracking() {
        if (tracking) return
        tracking = true
        MApplication.getInstance().topAct?.let { addPath(it) }
        MApplication.getInstance().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = addPath(activity)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun addPath(activity: Activity) {
        val name = activity.javaClass.simpleName
        if (pathList.lastOrNull() == name) return
        pathList.add(name)
        while (pathList.size > MAX_PATH) pathList.removeAt(0)
    }
}
