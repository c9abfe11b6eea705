/*
 * Dialog fragment for creating or editing a live-stream lottery: a title, a start delay chosen
 * from fixed offsets, and a threshold option. show() stores the existing LotteryInfo (null means a
 * new lottery) and the live id, and initView fills the fields from them. Click handlers open
 * bottom pickers; the chosen delay is kept in the tvStartTime tag and the chosen threshold in the
 * threshold field. Confirming builds a LotteryInfo, sends an add or an update through
 * HttpApiService, and on success emits true on publishSubject before dismissing, while the close
 * button completes the subject without a value.
 */
package com.briralia.handshop.dialog

import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import butterknife.BindView
import butterknife.OnClick

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.Config
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.LotteryInfo
import com.briralia.handshop.utils.BigDecimalUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.date.LiveDatePicker
import com.briralia.sswb.R

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LiveLotterySettingDialog : BaseDialogFragment<Boolean>() {

    /**
     * Maps each option label to a delay in milliseconds; initView replaces it with createTimes(),
     * and its iteration order sets the picker's option order.
     */
    var times: Map<String, Long> = mutableMapOf()

    var lotteryInfo: LotteryInfo? = null
    var liveId: Long? = null
    /**
     * Threshold value sent with the request; initView copies it from lotteryInfo, and every
     * updateThreshold call overwrites it.
     */
    var threshold = LotteryInfo.Threshold.NO_THRESHOLD.value

    @JvmField
    @BindView(R.id.btnCancel)
    var btnCancel: TextView? = null

    @JvmField
    @BindView(R.id.btnOk)
    var btnOk: TextView? = null

    @JvmField
    @BindView(R.id.etTitle)
    var etTitle: EditText? = null

    @JvmField
    @BindView(R.id.tvStartTime)
    var tvStartTime: TextView? = null

    @JvmField
    @BindView(com.briralia.handshop.R.id.center_line)
    var centerLine: View? = null


    override fun initView() {
        times = createTimes()
        if (lotteryInfo != null) {
            ViewUtils.setEditText(etTitle, lotteryInfo!!.title)
            // A zero start time on an existing lottery shows the not-set text; the tag is left
            // untouched, so btnOk reuses the lottery's stored times unless a new delay is picked.
            if (DataUtil.isZero(lotteryInfo?.lotteryStartTime)) {
                tvStartTime?.text = "暂不设置"
            }else if (lotteryInfo != null) {
                tvStartTime?.text =
                    TimeUtil.formatTime("yyyy-M-dd HH:mm", lotteryInfo!!.lotteryStartTime)
            }
            lotteryInfo?.let { threshold = it.threshold }
        } else {
            // A new lottery starts with the zero-delay option, which also puts 0 in the
            // tvStartTime tag.
            setInterval("暂不设置")
            ViewUtils.setEditText(etTitle, "直播抽奖")
        }

        updateThreshold(LotteryInfo.Threshold.ofValue(threshold))

        KeyBoardUtils.openKeybord(activity, etTitle)
    }


    fun show(
        curAct: FragmentActivity?,
        lotteryInfo: LotteryInfo?,
        liveId: Long?
    ): PublishSubject<Boolean> {
        // These fields are stored here for initView and the click handlers to read.
        this.lotteryInfo = lotteryInfo
        this.liveId = liveId
        // Non-cancelable, so back or outside taps do not dismiss; the close button and a
        // successful save are the exits handled below.
        cancelable = false
        return rxShow(curAct)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return com.briralia.handshop.R.layout.dialog_lottery_setting
    }

    override fun isShowAnimation(): Boolean {
        return false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }


    /**
     * 显示抽奖的开始时间
     */
    fun showStartTimePickerDialog(): Observable<String> {
        // mutableMapOf keeps insertion order, so the zero-delay option comes first and list[0] is
        // that option.
        val list = arrayListOf<String>()
        for ((key) in times) {
            list.add(key)
        }
        // A delay already picked in this dialog (the tag) wins over the saved lottery's interval.
        val interval = if (tvStartTime?.tag != null) tvStartTime?.tag as Long
        else lotteryInfo?.interval
        return BottomPickviewDialog.getInstance(list,
            "选择抽奖开始时间",
            getTimeDesc(interval).let { if (TextUtils.isEmpty(it)) list[0] else it }).rxShow(activity)

    }

    /**
     * 抽奖开始时间的可选项
     */
    fun createTimes(): Map<String, Long> {
        val times = mutableMapOf<String, Long>()
        // Zero means no scheduled start; btnOk then keeps the lottery's existing base and start
        // times, or 0 for a new one.
        times["暂不设置"] = 0
        times["30秒后"] = 30 * 1000L
        times["1分钟后"] = 60 * 1 * 1000L
        times["5分钟后"] = 60 * 5 * 1000L
        times["10分钟后"] = 60 * 10 * 1000L
        times["20分钟后"] = 60 * 20 * 1000L
        times["30分钟后"] = 60 * 30 * 1000L
        times["60分钟后"] = 60 * 60 * 1000L
        return times
    }

    /**
     * 根据 interval 获取显示时间
     */
    fun getTimeDesc(interval: Long?): String? {
        // For example, 300000 matches the 5-minute entry; when several entries share a value, the
        // last one in iteration order wins.
        if (DataUtil.isZero(interval)) {
            return null
        }
        var desc: String? = null
        for ((key, value) in times) {
            if (DataUtil.equals(interval, value)) {
                desc = key
            }
        }
        return desc
    }

    private fun setInterval(desc: String?) {
        tvStartTime?.text = desc
        // The tag holds the delay in milliseconds that btnOk and the start-time picker read; a
        // label missing from times yields a null tag.
        tvStartTime?.tag = if (TextUtils.isEmpty(desc)) null else times[desc]
    }

    /**
     * 显示时间选择 Dialog
     * @param timeRange 比当前时间多的时间
     */
    fun showTimeSettingDialog(
        selTime: Long?,
        title: String?,
        timeRange: Long
    ): Observable<Long> {

        // The allowed window runs from one minute after server time to timeRange beyond that; with
        // timeRange 3600000 the latest pick is server time plus 3,660,000 ms, and a missing or
        // out-of-window selTime falls back to the earliest time.
        val minTime = Config.serverTime() + 60 * 1000
        var initTime = if (selTime == null || selTime <= 0) minTime else selTime
        val maxTime = minTime + timeRange

        if (initTime < minTime || initTime > maxTime) {
            initTime = minTime
        }

        return LiveDatePicker.showDatePickerSpecific(
            activity,
            initTime,
            minTime,
            maxTime,
            title,
            "yyyy-MM-dd HH:mm"
        )
            .filter{
                // Picks earlier than the server time when the picker emits are dropped with a
                // toast, so subscribers receive nothing for them.
                if (it < Config.serverTime()) {
                    ViewUtils.showToast("不能小于当前时间")
                    return@filter false
                }
                true
            }
    }

    private fun setTime(tv: TextView, time: Long?) {
        tv.text = if (time == null) null else TimeUtil.formatTime("yyyy-M-dd HH:mm", time)
        tv.tag = time
    }

    override fun dismiss() {
        super.dismiss()
    }

    @OnClick(R.id.imgClose, R.id.btnOk, R.id.tvStartTime, R.id.tvThreshold)
    fun onViewClicked(view: View) {
        // The keyboard is closed before any branch runs, including the close button.
        KeyBoardUtils.closeKeybord(etTitle, context)
        when (view.id) {
            R.id.tvThreshold ->{
                // Lists every Threshold description and preselects the current one; the chosen
                // description is mapped back with ofDes.
                BottomPickviewDialog.getInstance(
                    arrayListOf(*(LotteryInfo.Threshold.values().map {(it.des)}.toTypedArray())),
                    "奖励方式",
                    LotteryInfo.Threshold.ofValue(threshold).des
                ).rxShow(activity).lifecycleNor(requireActivity().lifecycle).subscribe {
                    val thresholdEnum  = LotteryInfo.Threshold.ofDes(it)
                    updateThreshold(thresholdEnum)
                }
            }

            R.id.imgClose -> {
                // Completing without onNext tells the caller nothing was saved.
                publishSubject.onComplete()
                dismiss()
            }
            R.id.tvStartTime -> {
                showStartTimePickerDialog()
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<String>() {
                        override fun fire(desStr: String) {
                            setInterval(desStr)
                        }
                    })
            }
            R.id.btnOk -> {
                val isAdd = lotteryInfo == null
                val title = DataUtil.trim(etTitle?.text.toString())
                val interval = tvStartTime?.tag as? Long
                // A nonzero delay is counted from the current server time: a 5-minute pick gives
                // baseTime = server time and startTime = server time + 300000. Otherwise the
                // existing lottery's times are kept.
                val baseTime = if (!DataUtil.isZero(interval)) {
                    Config.serverTime()
                } else lotteryInfo?.lotteryBaseTime ?: 0L

                val startTime = if (!DataUtil.isZero(interval))
                    BigDecimalUtil.add(baseTime, interval).toLong()
                else lotteryInfo?.lotteryStartTime ?: 0L

                // The title is checked only after the times are computed; an empty title shows the
                // field's hint as a toast and leaves the dialog open.
                if (TextUtils.isEmpty(title)) {
                    ViewUtils.showToast(etTitle?.hint.toString())
                    return
                }


                // An add carries liveId, and an update carries the existing lotteryId; both carry
                // the computed base time.
                var createParams =
                    if (isAdd)
                        LotteryInfo(liveId, title, startTime, threshold)
                    else
                        LotteryInfo(title, startTime, lotteryInfo?.lotteryId,threshold)
                createParams.lotteryBaseTime = baseTime

                val resObservable =
                    if (isAdd)
                        HttpApiService.api.addLottery(createParams)
                    else HttpApiService.api.updateLottery(createParams)

                // Only onSucceed is overridden here: it emits true so the caller can refresh, then
                // closes the dialog.
                HttpApiService.createLifecycleRequest(resObservable, lifecycle)
                    .subscribe(object : RequestObserver<JsonNode>(activity, true) {
                        override fun onSucceed(data: JsonNode?) {

                            publishSubject.onNext(true)
                            dismiss()
                        }
                    })
            }
        }
    }

    private fun updateThreshold(thresholdEnum: LotteryInfo.Threshold) {
        // HAVe_THRESHOLD shows a fixed text instead of its description, and every other value
        // shows its description.
        contentView.findViewById<TextView>(com.briralia.handshop.R.id.tvThreshold).text =
            (thresholdEnum == LotteryInfo.Threshold.HAVe_THRESHOLD).judge(
                "成功支付一笔订单",
                thresholdEnum.des
            )
        threshold = thresholdEnum.value
    }


}
