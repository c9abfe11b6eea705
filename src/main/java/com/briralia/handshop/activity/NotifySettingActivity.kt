/*
 * Loads the shop config, draws a row with a switch for each entry of items, and sends the whole
 * set back on every toggle. values holds the current int for each key. It is filled once the
 * config arrives and changed by each switch, and save reads all of it.
 */
package com.briralia.handshop.activity

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.kyleduo.switchbutton.SwitchButton
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.getCommTitle
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.TitleBar
import org.json.JSONObject

/** 消息通知设置: one switch per notice kind, saved to the shop config on every change. */
class NotifySettingActivity : BaseNoMvpActivity() {

    /**
     * A linked map keeps insertion order, so rows appear in this order; a new kind needs an entry
     * here and a matching argument in save.
     */
    private val items = linkedMapOf(
        "enableFollowFan" to "新增粉丝通知",
        "enableClientOrder" to "客户下单通知",
        "enableActivityMsg" to "活动消息通知",
        "enableCounselMsg" to "咨询消息通知",
        "enableRefundOrder" to "退款订单通知",
        "enableStaffCheckNotice" to "员工审核通知",
        "enableNewCustomerNotice" to "新增客户通知",
        "enableNotReturnVisitNotice" to "待回访客户通知",
        "enableNewMaterialNotice" to "新素材通知",
        "enableCommissionNotice" to "佣金通知",
        "enableLiveNotice" to "直播通知",
        "enableTaskNotice" to "任务通知",
        "enableTaskSoundNotice" to "任务提示音",
        "enableReportNotice" to "报表通知",
        "enableSalesChampionNotice" to "销冠通知",
        "enableActivityNotice" to "活动通知",
        "enableSingedUpNotice" to "报名通知",
        "enableRecCouponNotice" to "领券通知"
    )
    private val values = HashMap<String, Int>()

    override fun layoutId(): Int = R.layout.activity_notify_setting

    override fun initView() {
        super.initView()
        findViewById<TitleBar>(R.id.titleBar).setTitle(getCommTitle("消息通知设置"))
        HttpApiService.api.getNewConfig().lifecycleRequest(lifecycle).subscribe(object : RequestObserver<JsonNode>(this, true, true) {
            override fun onSucceed(data: JsonNode?) {
                val json = JSONObject(data?.toString() ?: "{}")
                // Every key gets a value: a key missing from the config, or every key when the
                // answer is null, falls back to on.
                items.keys.forEach { values[it] = json.optInt(it, true.getIntValue()) }
                showSwitches()
            }
        })
    }

    private fun showSwitches() {
        val layout = findViewById<LinearLayout>(R.id.layoutSettings)
        // Clearing first keeps a second call from adding the rows twice.
        layout.removeAllViews()
        val pad = DesityUtil.dip2px(15f)
        items.forEach { (key, name) ->
            val row = LinearLayout(this).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad, pad, pad)
            }
            row.addView(TextView(this).apply { text = name }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(SwitchButton(this).apply {
                setText("开", "关")
                // The listener is set after this initial state, so drawing the rows sends nothing;
                // only a user's toggle stores a new int and saves.
                isChecked = DataUtil.isYes(values[key])
                setOnCheckedChangeListener { _, checked ->
                    values[key] = checked.getIntValue()
                    save()
                }
            })
            layout.addView(row)
        }
    }

    private fun save() {
        // A key absent from values is sent as off.
        fun v(key: String) = values[key] ?: false.getIntValue()
        // The arguments are positional: their order must match the parameters of notifySetting,
        // eighteen keys in the same order as items.
        HttpApiService.api.notifySetting(
            v("enableFollowFan"), v("enableClientOrder"), v("enableActivityMsg"), v("enableCounselMsg"),
            v("enableRefundOrder"), v("enableStaffCheckNotice"), v("enableNewCustomerNotice"),
            v("enableNotReturnVisitNotice"), v("enableNewMaterialNotice"), v("enableCommissionNotice"),
            v("enableLiveNotice"), v("enableTaskNotice"), v("enableTaskSoundNotice"), v("enableReportNotice"),
            v("enableSalesChampionNotice"), v("enableActivityNotice"), v("enableSingedUpNotice"), v("enableRecCouponNotice")
        ).lifecycleRequest(lifecycle).subscribe(object : RequestObserver<JsonNode>(this, false, true) {
            // The answer is not used; values already holds the new state.
            override fun onSucceed(data: JsonNode?) {}
        })
    }
}
