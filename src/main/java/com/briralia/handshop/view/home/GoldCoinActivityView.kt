/*
 * Shows a home-screen card for a gold-coin ranking activity. The card stays hidden until initView
 * receives activity data. It then shows either a live countdown to the draw or the win/lose
 * result, along with the user's rank, coin count and buttons that open web pages or a rule dialog.
 * loadData fetches the activity, fills the view and stores the result in
 * ShareInfo.goldCoinActivity. While the end time is still ahead, the view registers with the
 * shared TimeCountdownUIHelper, whose onTimeChange callbacks redraw the clock; this registration
 * follows window attach and detach, and a countdown that reaches zero triggers a reload.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.DrawableHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.TimeCountdownUIHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.GoldCoinActivity
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.utils.BigDecimalUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.layout_gold_coin_activity.view.*
import org.json.JSONObject

class GoldCoinActivityView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), TimeCountdownUIHelper.TimeCutDownView {

    var activityInfo: GoldCoinActivity? = null
    companion object{
        /**
         * Shared by every instance through the companion object; in the code shown it is only ever
         * cleared.
         */
        val requestList:HashMap<String,Any> = HashMap()
        fun clearRequestData(){
            requestList.clear()
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_gold_coin_activity, this, true)
        // The card starts hidden, so a failed or empty load leaves it invisible.
        visibility = View.GONE
    }

    /**
     * A null argument leaves the view exactly as it was, including its visibility and previous
     * listeners.
     */
    fun initView(activityInfo: GoldCoinActivity?) {
        if (activityInfo != null) {
            visibility = View.VISIBLE
            val activity = context as FragmentActivity
            this.activityInfo = activityInfo

            // isEnd chooses between the result panel and the time panel, and exactly one of the
            // two is made visible.
            ViewUtils.setVisible(layoutLotteryResult, activityInfo.isEnd())
            ViewUtils.setVisible(layoutActivityTime, !activityInfo.isEnd())
            if (ViewUtils.isVisible(layoutActivityTime)) {
                // setEndTime ignores its argument and recomputes the remaining time itself, so the
                // value passed here only satisfies the signature.
                setEndTime(getRemainingTime())
                tvLotteryTime.text = TimeUtil.formatTime("MM-dd HH:mm", activityInfo.endTime) + "点开奖"
            } else {
                // White is used when the user has won.
                val color = if (activityInfo.win) Color.WHITE else 0xFFFA8582.toInt()
                tvLotteryResult.text = if (activityInfo.win) "已中奖" else "未中奖"
                DrawableHelper.updateTextView(tvLotteryResult,color,0)
            }

            // A ranking of 0 or below is shown as "-", as when the user has no place yet.
            tvRankNum.text = if (activityInfo.ranking > 0) activityInfo.ranking.toString() else "-"
            tvRule.text = "前${activityInfo.awardCount}名中奖，请继续加油"
            tvGoldCoin.text = TextSpanHelper.newInstance()
                .append("我的金币 ")
                .append("${DataUtil.toLong(activityInfo.goldNumber)}", TextSpanHelper.createForegroundColorSpan("#f0142d"))
                .build()
            tvGoldCoin.setOnClickListener {
                WebActivity.start(
                    activity,
                    WebUrlHelper.getGoldCoinActivityDetailUrl(activityInfo.id, activityInfo.goldNumber),
                    "金币明细"
                )
            }
            ViewUtils.setVisible(ivWin, activityInfo.isEnd() && activityInfo.win)
            btnMore.text = if (activityInfo.isEnd()) "查看榜单" else "快速赚金币"
            btnMore.setOnClickListener {
                if (activityInfo.isEnd()) {
                    WebActivity.start(activity, WebUrlHelper.getGoldCoinActivityRankUrl(activityInfo.id), "中奖名单")
                } else {
                    if (!TextUtils.isEmpty(activityInfo.rule)) {
                        SimpleDialog.buildConfirmDialog(activityInfo.rule, "我知道了", activity).show(activity)
                    }
                }
            }
            ViewUtils.setVisible(btnPreActivity, activityInfo.hasPre())
            // The 15dp bottom padding is added only when the previous-activity button is hidden,
            // so the card keeps some space below it.
            setPadding(0, 0, 0, if (activityInfo.hasPre()) 0 else DesityUtil.dip2px(15f))
            btnPreActivity.setOnClickListener {
                WebActivity.start(
                    activity,
                    WebUrlHelper.getGoldCoinActivityRankUrl(activityInfo.lastActivityId),
                    "中奖名单"
                )
            }
        }
    }

     fun loadData() {
        // A hidden card means no data has been shown yet, so the shared cache is cleared before
        // the request; a visible card keeps its cached value until a successful response
        // overwrites it.
        if (!ViewUtils.isVisible(this)) {
            ShareInfo.goldCoinActivity = null
        }

        val goldCoinActivity: Observable<HttpResult<JsonNode>> = HttpApiService.api.getGoldCoinActivity()
        HttpApiService.createLifecycleRequest(goldCoinActivity, (context as FragmentActivity).lifecycle).subscribe(object : RequestObserver<JsonNode>() {
            override fun onSucceed(data: JsonNode?) {
                // A null payload keeps the current display, and onError below does nothing, so
                // failures leave the card unchanged.
                if (data != null) {
                    // The JsonNode is turned into a string, reparsed by JSONObject and serialized
                    // again before Jackson maps it to GoldCoinActivity.
                    val activity: GoldCoinActivity = JacksonUtil.readValue<GoldCoinActivity>(JSONObject(data.toString()).toString(), GoldCoinActivity::class.java)
                    initView(activity)
                    ShareInfo.goldCoinActivity = activity
                }
            }

            override fun onError(e: Throwable) {
            }
        })
    }


    fun setEndTime(endTime: Long) {
        // The view registers for ticks only while time remains and unregisters otherwise; the
        // direct onTimeChange call afterwards draws the current values right away instead of
        // waiting for the next tick.
        if (getRemainingTime() > 0) {
            TimeCountdownUIHelper.getInstance().addTimeCutDownItem(this)
        } else {
            TimeCountdownUIHelper.getInstance().removeTimeCutDownItem(this)
        }
        this.onTimeChange(getRemainingTime())
    }

    override fun getRemainingTime(): Long {
        if(activityInfo==null){
            return 0
        }
        // Remaining time is endTime minus server time; for example, endTime 1000 and server time
        // 400 give 600.
        return BigDecimalUtil.subtract(activityInfo?.endTime, Config.serverTime()).toLong()
    }

    override fun onTimeChange(remainingTime: Long) {
        if (activityInfo == null) {
            return
        }
        if (!ViewUtils.isVisible(this)) {
            return
        }
        // Reaching zero starts a reload, which swaps the timer for the result panel once the
        // response arrives; the clock below is still drawn in the meantime.
        if (remainingTime <= 0) {
            loadData()
        }
        // The clock is drawn from a freshly computed remaining time rather than the value the
        // helper passed in.
        val (d, h, m, s) = TimeUtil.getTime(getRemainingTime())
        // The day count and its separator are hidden when less than a day remains.
        ViewUtils.setVisible(tvDay, d > 0)
        ViewUtils.setVisible(tvDaySplit, d > 0)
        tvDay.text = "${d}天"
        tvHour.text = String.format("%02d", h)
        tvMin.text = String.format("%02d", m)
        tvSec.text = String.format("%02d", s)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching removed this view from the helper, so attaching registers it again and redraws
        // the clock.
        setEndTime(getRemainingTime())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TimeCountdownUIHelper.getInstance().removeTimeCutDownItem(this)
    }
}
