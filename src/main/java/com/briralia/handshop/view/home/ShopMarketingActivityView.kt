/*
 * Home-screen card for two promotions: a timed popularity activity with a live countdown, and a
 * short-video red-packet activity with a remaining count. loadData zips two requests, each of
 * which falls back to an empty object on error so the zip still emits. The combiner stores
 * popularityActInfo, shows or hides the card and its two sections, and tells the listener when the
 * card's visibility flips. While time remains, the view registers with TimeCountdownUIHelper,
 * whose ticks drive onTimeChange; on expiry it hides the section and reloads. Detaching
 * unregisters the view and cancels an unfinished load, which then reruns on the next attach.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.TimeCountdownUIHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.PopularityActInfo
import com.briralia.handshop.utils.BigDecimalUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import org.json.JSONObject

open class ShopMarketingActivityView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?,
) : LinearLayout(context, attrs), TimeCountdownUIHelper.TimeCutDownView {
    /**
     * This listener is called only from loadData, and only when the whole card's visibility
     * actually changes.
     */
    var onVisibilityChangedListener: OnVisibilityChangedListener? = null
    var fragmentActivity: FragmentActivity? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_shop_marketing_activity, this, true)
        visibility = GONE
        // The cast throws if the view is created with any context that is not a FragmentActivity.
        fragmentActivity = context as FragmentActivity
    }


    /**
     * This holds the running load so that a later loadData or a detach can cancel it.
     */
    private var loadDisposable: Disposable? = null
    private var reloadOnAttach = false

    fun loadData() {
        // Disposing the previous load first means only the latest response updates the views.
        loadDisposable?.dispose()
        loadDisposable = Observable.zip(getActivityInfo(), getHongBaoActivityInfo(),
            object : BiFunction<PopularityActInfo, JSONObject, Boolean> {
                override fun apply(t1: PopularityActInfo, t2: JSONObject): Boolean {
                    // optInt returns 0 for a missing key, including for the empty object produced
                    // on error.
                    val videoPropaActivity = DataUtil.isYes(t2.optInt("status"))
                    // Stored first, because getRemainingTime and setEndTime read popularityActInfo.
                    this@ShopMarketingActivityView.popularityActInfo = t1
                    val popularityUnderway = t1.isUnderway && getRemainingTime() > 0

                    // The old visibility is captured so the listener is called only on a real
                    // change.
                    val visibility = visibility

                    // The card shows if either promotion is active.
                    ViewUtils.setVisible(popularityUnderway || videoPropaActivity, this@ShopMarketingActivityView)

                    if (visibility != getVisibility()) {
                        onVisibilityChangedListener?.onVisibilityChanged(getVisibility())
                    }

                    ViewUtils.setVisible(findViewById<LinearLayout>(R.id.layoutPopularityActivity), popularityUnderway)
                    // setEndTime does not read its argument; it recomputes the remaining time from
                    // the popularityActInfo stored above.
                    if (popularityUnderway) setEndTime(t1.endTime)

                    ViewUtils.setVisible(findViewById<LinearLayout>(R.id.layoutShortVideoRedPacket), videoPropaActivity)
                    findViewById<TextView>(R.id.tvRemainingHongBao).text =
                        "剩余: ${t2.optInt("count")}个"

                    return true
                }
            }
        ).subscribe()
    }

    fun getHongBaoActivityInfo(): Observable<JSONObject> {
        // On error this emits an empty JSONObject, so the zip in loadData still completes.
        return HttpApiService.createRequest(HttpApiService.api.hongBaoActivityInfo)
            .map { JSONObject(it.data.toString()) }
            .onErrorReturn { JSONObject() }
    }

    fun getActivityInfo(): Observable<PopularityActInfo> {
        return HttpApiService.createRequest(HttpApiService.api.getMarketingActivity(AccountHelper.getUser().orgId))
            .map { it.data }
            .onErrorReturn { PopularityActInfo() }
    }

    var popularityActInfo: PopularityActInfo? = null
    /**
     * A positive remaining time keeps the view registered for ticks, otherwise it is unregistered.
     * The immediate onTimeChange call draws the text without waiting for the first tick.
     */
    open fun setEndTime(endTime: Long) {
        if (getRemainingTime() > 0) {
            TimeCountdownUIHelper.getInstance().addTimeCutDownItem(this)
        } else {
            TimeCountdownUIHelper.getInstance().removeTimeCutDownItem(this)
        }
        onTimeChange(getRemainingTime())
    }

    override fun getRemainingTime(): Long {
        // This returns endTime minus Config.serverTime(), or 0 when no info is loaded. For
        // example, an endTime of 1000500 and a server time of 1000000 give 500.
        return popularityActInfo?.let {
            BigDecimalUtil.subtract(it.endTime, Config.serverTime()).toLong()
        } ?: 0
    }

    override fun onTimeChange(remainingTime: Long) {
        // Ticks are ignored unless info is loaded and the popularity section is visible, so once
        // it is hidden below, further ticks do nothing.
        if (popularityActInfo != null && ViewUtils.isVisible(findViewById<LinearLayout>(R.id.layoutPopularityActivity))) {
            if (remainingTime <= 0) {
                ViewUtils.setGone(findViewById<LinearLayout>(R.id.layoutPopularityActivity))
                // Reloading replaces any pending load, because loadData disposes the previous one.
                loadData()
            }
            // TimeUtil.getTime returns day, hour, minute and second in that order.
            val timeArr: LongArray = TimeUtil.getTime(getRemainingTime())
            val day = timeArr[0]
            val hour = timeArr[1]
            val min = timeArr[2]
            val second = timeArr[3]
            // With days left, seconds are dropped and hours are always shown, so 1 day, 3 hours
            // and 5 minutes reads "剩余时间：1 天03小时05分". Without days, hours appear only when nonzero.
            findViewById<TextView>(R.id.tvRemainingTime).text =
                TextSpanHelper.newInstance()
                    .append("剩余时间：")
                    .append(if (day > 0) "$day 天" else "")
                    .append(if (hour > 0 || day > 0) String.format("%02d", hour) + "小时" else "")
                    .append(String.format("%02d", min) + "分")
                    .append(if (day > 0) "" else String.format("%02d", second) + "秒")
                    .build()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The countdown registration removed on detach is restored here.
        setEndTime(getRemainingTime())
        if (reloadOnAttach) {
            reloadOnAttach = false
            loadData()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TimeCountdownUIHelper.getInstance().removeTimeCutDownItem(this)
        // Only a load still in flight is marked to rerun; a finished load's result stays on
        // screen.
        if (loadDisposable?.isDisposed == false) {
            loadDisposable?.dispose()
            reloadOnAttach = true
        }
    }


    interface OnVisibilityChangedListener {
        fun onVisibilityChanged(visibility: Int);
    }

}
