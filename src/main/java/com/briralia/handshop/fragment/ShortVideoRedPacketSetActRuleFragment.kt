/*
 * Sets the icon, the activity copy text and the start time of a short-video red packet, for a new
 * release or while editing an existing one. initView takes the ShortVideoRedPacketInfo from the
 * parent and, in edit mode, fills the saved start time and icon. Each click handler writes its
 * result straight into that object. In edit mode the reward rules cannot be opened, and the start
 * time is locked once status is 2. onResume sets the parent title and button text, and checkData
 * runs before the flow moves on.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf

import butterknife.OnClick

import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.ShortVideoRedPacketInfo
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startWithSampleActResult
import com.briralia.handshop.view.date.CustomDatePicker
import com.zhihu.matisse.Matisse

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.Calendar

class ShortVideoRedPacketSetActRuleFragment : ReleaseShortVideoRedPacketChildFragment<IPresenter<Any>>() {
    /**
     * Holds the object returned by getShortVideoRedPacketInfo, and every edit below is written
     * into it.
     */
    private var redPacketInfo: ShortVideoRedPacketInfo ? = null
    override fun layoutId() = R.layout.fragment_short_video_red_packet_set_act_rule
    override fun initView() {
        redPacketInfo = getShortVideoRedPacketInfo()
        if(!isRelease()){
            // Only edit mode pre-fills the UI, and new releases start from the layout defaults.
            view?.findViewById<TextView>(R.id.tvActStartTimeDes)!!.text = formatDateTime(redPacketInfo?.startTime, "yyyy-MM-dd HH:mm")
            ImageProxy.loadOssTumbnail(redPacketInfo?.iconUrl,
                view?.findViewById(R.id.imgShortVideoRedPacketIcon), intArrayOf(70,70),
                R.drawable.ic_short_video_def_icon)
        }
    }


    override fun onResume() {
        super.onResume()
        // Setting these in onResume restores the parent title and button each time this step comes
        // back into view.
        setParentTitle("发短视频引流红包")
        if(!isRelease()){
            setBtnText("保存修改")
        }else {
            setBtnText("下一步")
        }
    }

    @OnClick(R.id.flowIcon, R.id.flowActRuleSetting, R.id.flowActSetting, R.id.flowActStartTime)
    fun onClick(v: View) {
        when(v.id){
            R.id.flowIcon ->{
                ImagePickHelper.pickImage(requireActivity(), 1)
                    .map {
                        // Only the first picked path is used. A result with no intent maps to
                        // null, which later becomes an empty iconUrl, and a missing path result
                        // raises AppException.
                        it.data?.let { intent -> Matisse.obtainPathResult(intent)?.get(0) ?: throw AppException("") }
                    }
                    .lifecycleNor(requireActivity().lifecycle)
                    .subscribe {
                        ImageProxy.load(it, view?.findViewById(R.id.imgShortVideoRedPacketIcon), R.drawable.ic_short_video_def_icon)
                        // Stores the picked local path as iconUrl.
                        redPacketInfo?.iconUrl = it?:""
                    }
            }
            R.id.flowActRuleSetting ->{
                if(isRelease()){
                    // The rule step is reachable only while releasing, and editing shows a toast
                    // instead.
                    toForward()
                }else {
                    ViewUtils.showToast("奖励规则不能修改")
                }
            }
            R.id.flowActSetting -> {
                // Opens the copy-text screen with the current info as argument, and its result is
                // merged back below.
                ShortVideoRedPacketActTitleSetFragment::class.java.startWithSampleActResult(requireActivity(), "活动文案设置",
                    bundleOf("redPacketInfo" to redPacketInfo))
                    .lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<ActivityResultInfo>(){
                        override fun fire(value: ActivityResultInfo?) {
                            super.fire(value)
                            val data = value?.data
                            // Cancelled results and results without an intent are ignored.
                            if(value == null || value.resultCode != Activity.RESULT_OK || data == null) return
                            if(!data.hasExtra("redPacketInfo")) return
                            val extraInfo: ShortVideoRedPacketInfo = data.getParcelableExtra("redPacketInfo")?: return
                            // Only the four copy fields are taken from the returned object, and
                            // all other fields of redPacketInfo stay as they were.
                            redPacketInfo?.apply {
                                sendText = extraInfo.sendText
                                isShowText = extraInfo.isShowText
                                mainTitle = extraInfo.mainTitle
                                viceTitle = extraInfo.viceTitle
                            }
                        }
                    })

            }
            R.id.flowActStartTime ->{
                if(!isRelease()){
                    if(redPacketInfo?.status == 2){
                        ViewUtils.showToast("活动已开始，不可修改此时间")
                        return
                    }
                }
                // The earliest selectable time is now plus 1000 * 60 * 10 = 600000 ms, which is
                // ten minutes. Passing true shows the start-immediately checkbox.
                datePicker(redPacketInfo?.startTime?: 0L, System.currentTimeMillis() + 1000 * 60 * 10, true)
                    .lifecycleNor(lifecycle)
                    .subscribe {
                        view?.findViewById<TextView>(R.id.tvActStartTimeDes)!!.text = it
                        // The start-immediately text is stored as -1, and any other text is parsed
                        // back into a millisecond timestamp.
                        redPacketInfo?.startTime = if(it == "发布后立即开始") -1L else TimeUtil.formatToLong(it, "yyyy-M-dd HH:mm")
                    }
            }
        }
    }

    /**
     * Returns a subject that emits the chosen time string at most once and then completes. An
     * empty string only completes it.
     */
    private fun datePicker(selectTime: Long, startTime: Long, isAtOnce: Boolean): Observable<String> {
        val s = PublishSubject.create<String>()
        val startTimeStr = TimeUtil.formatOrderTime(startTime)
        val custom =
            CustomDatePicker(requireContext(), { timeStr: String ->
                if(!TextUtils.isEmpty(timeStr)){
                    s.onNext(timeStr)
                }
                s.onComplete()
            }, startTimeStr, "${Calendar.getInstance().get(Calendar.YEAR) + 1}-12-31 23:59").apply {
                this.showSpecificTime(true) //显示时和分
                this.setIsLoop(false) //不允许循环滚动
                this.isShowCheckbox(isAtOnce)
            }

        // A selectTime of 0 or -1 opens the picker at the earliest allowed time.
        custom.show(if(selectTime > 0) TimeUtil.formatOrderTime(selectTime) else startTimeStr)
        if(isAtOnce){
            custom.setTitle("请选择开始时间")
            // The checkbox starts checked only when the stored start time is the -1
            // start-immediately value.
            custom.setCheckbox(selectTime < 0)
        }else {
            custom.setTitle("请选择结束时间")
            custom.setCheckbox(false)
        }

        return s
    }

    /**
     * Only the start time is validated, and the icon and copy text may be left as they are.
     */
    override fun checkData(): Boolean {
        if(DataUtil.isZero(redPacketInfo?.startTime)) {
            ViewUtils.showToast("请选择开始时间")
            return false
        }
        return true
    }

}
