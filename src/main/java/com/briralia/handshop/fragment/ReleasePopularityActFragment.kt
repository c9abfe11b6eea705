/*
 * Collects the schedule and settings of a popularity activity (start and end time, claim time
 * limit, icon, feedback text, rules) and writes each choice into LiveData on a
 * ReleasePopularityActManagerVM shared with the host activity. initView binds the layout and
 * observes the start, end and delay LiveData so their labels refresh whenever a picker writes a
 * new value. It also builds the delay picker and wires each row's click handler. Both time rows go
 * through datePicker, which turns a CustomDatePicker callback into a one-shot Observable of the
 * formatted string. checkData validates the collected values before the parent flow moves on.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import androidx.fragment.app.viewModels
import com.briralia.handshop.Config
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FragmentReleasePopularityActBinding
import com.briralia.handshop.dialog.BottomPickviewDialog
import com.briralia.handshop.ext.keyOfValue
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.PopularityActInfo
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.startGhostResult
import com.briralia.handshop.view.date.CustomDatePicker
import com.briralia.handshop.vm.ReleasePopularityActManagerVM
import com.zhihu.matisse.Matisse
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_release_popularity_act.*
import java.util.Calendar

/**
 * 设置活动规则
 */
class ReleasePopularityActFragment : ReleasePopularChildFragment<IPresenter<Any>>() {

    companion object{
        /**
         * The same pattern formats times for display and parses picker results back with
         * TimeUtil.formatToLong, so both sides change together.
         */
        const val TIME_FORMAT = "yyyy-MM-dd HH:mm"
    }

    /**
     * Scoping to the activity lets sibling release fragments share one VM; it falls back to the
     * fragment only when no activity is attached.
     */
    private val releaseVM: ReleasePopularityActManagerVM by  viewModels(
        ownerProducer = { activity ?: this },
    )

    override fun layoutId(): Int {
        return R.layout.fragment_release_popularity_act
    }

    override fun checkData(): Boolean {
        // With no actInfo every check is skipped and true is returned; otherwise the first failing
        // rule toasts and stops, e.g. start 1000 and end 1000 pass the first two checks but fail
        // the third.
        val actInfo = releaseVM.actInfoLiveData.value

        actInfo?.let {

            if (it.startTime == 0L) {
                showToast("请设置活动开始时间")
                return false
            }

            if (it.endTime <= 0L) {
                showToast("请设置活动结束时间")
                return false
            }

            if (it.endTime <= it.startTime) {
                showToast("活动结束时间必须大于开始时间")
                return false
            }
            if (it.delayLevel < 0) {
                showToast("请设置领奖限时")
                return false
            }
        }
        return true
    }

    override fun initView() {
        setParentTitle("发布集人气活动")
        val vb = FragmentReleasePopularityActBinding.bind(content)
        vb?.lifecycleOwner = this
        vb?.releaseVM = releaseVM
        releaseVM.actInfoLiveData.value?.startTimeLiveData?.observe(this) {
            // A nonzero start at or before server time, while releasing, shows the immediate-start
            // label; otherwise 0 shows empty and any other value is formatted.
            tvActStartTimeDes.text = if (it <= Config.serverTime() && it != 0L && releaseVM.isRelease()) {
                "发布后立即开始"
            } else {
                if (it != 0L) it.formatDateTime(TIME_FORMAT) else ""
            }
        }

        releaseVM.actInfoLiveData.value?.endTimeLiveData?.observe(this) {
            textActEndTimeDes.text = if (it != 0L) it.formatDateTime(TIME_FORMAT) else ""
        }

        releaseVM.actInfoLiveData.value?.delayLevelLiveData?.observe(this) {
            // Reverse lookup from the stored level to its label; a level with no entry shows
            // empty.
            textRecAwardTimeDes.text = endRecData.keyOfValue(it)?:""
        }
        initEndRecDialog()

        flowAwardSetting.setOnClickListener { toAward() }
        flowActStartTime.setOnClickListener { setStartTime() }
        flowActEndTime.setOnClickListener { setEndTime() }
        flowRecAward.setOnClickListener { setRecTime() }
        flowActSetting.setOnClickListener { setBackTxt() }
        flowActRuleSetting.setOnClickListener { setRule() }
        flowIcon.setOnClickListener { setIcon() }
    }

    private fun toAward(){
        // In edit mode the budget is locked, so the award page is never opened.
        if(releaseVM.isEdit()){
            showToast("奖励预算不能修改")
            return
        }
        toForward()
    }

    private fun setIcon() {
        ImagePickHelper.pickImage(requireActivity(), 1).map {
            it.data?.let {
                // Only one image is requested, so the first returned path becomes the icon URL.
                return@map Matisse.obtainPathResult(it)?.get(0) ?: throw AppException("")
            }
        }.lifecycleNor(requireActivity().lifecycle).subscribe {
            releaseVM.actInfoLiveData.value?.iconUrlLiveData?.value = it
        }
    }

    private fun setRule() {
        activity?.let {
            // The rules page saves on its own; its result is not used here.
            ActRuleSettingFragment::class.java.startGhostResult(it).lifecycleNor(lifecycle).subscribe {

            }
        }
    }


    //设置反馈文案
    private fun setBackTxt() {
        activity?.let {
            PopularityBackSettingFragment::class.java.startGhostResult(it, PopularityBackSettingFragment.obtainBundle(releaseVM)
            )
                .lifecycleNor(lifecycle).subscribe {

                    it.data?.let {
                        // The feedback page returns an edited copy under "actInfo", which replaces
                        // the whole actInfo value when present.
                        val data = it.getParcelableExtra<PopularityActInfo>("actInfo")
                        data?.let {
                            releaseVM.actInfo.value  = data
                        }
                    }
                }
        }
    }

    private lateinit var endRecDialog: BottomPickviewDialog
    private lateinit var endRecData: Map<String, Int>
    private fun initEndRecDialog() {

        // The label wording depends on the activity type: GRADIENT gets one suffix and every other
        // type another, while the values stay 1 to 7 days.
        val name =
            if (releaseVM.actInfo.value?.activityType == PopularityActInfo.ActType.GRADIENT.value) "结束" else "目标达成"
        endRecData = mapOf(
            "${name}后1天内" to 1,
            "${name}后2天内" to 2,
            "${name}后3天内" to 3,
            "${name}后4天内" to 4,
            "${name}后5天内" to 5,
            "${name}后6天内" to 6,
            "${name}后7天内" to 7
        )


        val datas = endRecData.entries.map { it.key }

        endRecDialog = BottomPickviewDialog().setDatas(datas as ArrayList<String>?).setTitle("领奖限时")
    }

    private fun setRecTime() {
        val curValue = releaseVM.actInfoLiveData.value?.delayLevelLiveData?.value?:0


        // Preselects the label for the current level; level 0 or an unknown level falls back to
        // the first entry (1 day).
        endRecDialog.setDefalut(endRecData.keyOfValue(curValue) ?: endRecData.keys.elementAt(0))
            .rxShow(activity).lifecycleNor(lifecycle).subscribe {

                // The picked label maps back to its day count; a label missing from the map would
                // store null.
                releaseVM.actInfoLiveData.value?.delayLevelLiveData?.value = endRecData.get(it)
            }
    }

    private fun setStartTime() {

        val startTime = releaseVM.actInfo.value?.startTime ?: 0L
        if(releaseVM.isEdit()){
            // A missing online start counts as 0, which is always before server time, so editing
            // is refused then too.
            val onlineStartTime = releaseVM.onlineStartTime.value ?: 0L

            if (onlineStartTime < Config.serverTime()) {
                showToast("活动已开始，不可修改此时间")
                return
            }

        }
        // A past nonzero start is passed as -1, which makes datePicker tick the immediate-start
        // checkbox; the earliest selectable time is now plus 10 minutes.
        datePicker(
            (startTime < Config.serverTime() && startTime != 0L).judge(
                -1L,
                startTime
            ), System.currentTimeMillis() + 10 * 60 * 1000, true
        ).lifecycleNor(lifecycle)
            .subscribe {
                // The checkbox result arrives as the immediate-start label and is stored as the
                // current server time; any other string is parsed.
                releaseVM.actInfoLiveData.value?.startTimeLiveData?.value = if(it=="发布后立即开始") Config.serverTime() else  TimeUtil.formatToLong(it, TIME_FORMAT)
            }
    }

    private fun setEndTime() {
        val startTime_ = releaseVM.actInfo.value?.startTime
        if (releaseVM.isEdit()) {
            val onlineStartTime = releaseVM.onlineStartTime.value ?: 0L
            if (onlineStartTime < Config.serverTime()) {
                showToast("活动已开始，不可修改此时间")
                return
            }
        }

        val startTime = releaseVM.actInfoLiveData.value?.startTimeLiveData?.value?: 0L
        val endTime = releaseVM.actInfoLiveData.value?.endTimeLiveData?.value ?: 0L
        // The end must be at least one minute after the start, or 10 minutes from now with no
        // start; e.g. start 12:00 gives a minimum of 12:01, and an earlier saved end is raised to
        // it.
        val minTime = (if(startTime>0) startTime + 60*1000 else System.currentTimeMillis()+10*1000*60)

        datePicker(
            endTime.coerceAtLeast(
                minTime
            ), minTime, false
        ).`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe {
                 releaseVM.actInfoLiveData.value?.endTimeLiveData?.value = TimeUtil.formatToLong(it, TIME_FORMAT)
            }
    }

    private fun datePicker(
        selectTime: Long,
        startTime: Long,
        isAtOnce: Boolean
    ): Observable<String> {

        // Emits at most one nonempty string and then completes, so a cancelled picker just
        // completes with no value.
        val subject = PublishSubject.create<String>()


        val dateStart = TimeUtil.formatOrderTime(startTime)
        // The range ends on 31 December of next year.
        val dateEnd = "${Calendar.getInstance().get(Calendar.YEAR)+1}-12-31 23:59"

        val pvTime = CustomDatePicker(
            requireContext(), {
                if (!TextUtils.isEmpty(it)) {
                    subject.onNext(it)
                }

                subject.onComplete()
            },
            dateStart, dateEnd
        )

        pvTime.showSpecificTime(true)
        pvTime.setIsLoop(false)


        pvTime.isShowCheckbox(isAtOnce)
        // Without a positive selection the picker opens at the earliest allowed date.
        pvTime.show(if (selectTime > 0) TimeUtil.formatOrderTime(selectTime) else dateStart)
        if (isAtOnce) {
            pvTime.setTitle("请选择开始时间")
            pvTime.setCheckbox(
                (selectTime<0)
            )

        } else {
            pvTime.setTitle("请选择结束时间")
            pvTime.setCheckbox(false)
        }



        return subject
    }

    /**
     * Releasing keeps the parent's button text; editing shows the save label.
     */
    override fun botBtnTxt(releaseVM: ReleasePopularityActManagerVM): String  = releaseVM.isRelease().judge(super.botBtnTxt(releaseVM),"保存修改")

}
