/*
 * Shows the summary after a red packet is paid, taking every value from LiveVM rather than from
 * arguments. initView closes the keyboard, makes the complete button call closeGhostFragment, and
 * fills the amount, count, split mode and start time from liveGrabModelLiveData. If that is null,
 * only the title and button are set.
 */
package com.briralia.handshop.fragment

import android.widget.TextView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.briralia.handshop.R
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.closeGhostFragment
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.briralia.handshop.modle.live.LiveGrabModel
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.judge
import com.briralia.handshop.vm.LiveVM

class LiveRedBagRechargeSuccessFragment : BaseFragment<IPresenter<Any>>() {

    private val liveVM: LiveVM by actViewModels()

    override fun initView() {
        KeyBoardUtils.closeKeybord(requireActivity())
        content.findViewById<QMUIRoundButton>(R.id.btnComplete)
            .setOnClickListener {
                closeGhostFragment()
            }

        content.findViewById<TextView>(R.id.txt_title).text = "派红包成功"

        liveVM.liveGrabModelLiveData?.let {
            // A null total prints as "null", because toString is called on the nullable result of
            // formatPriceTwoDecimal.
            content.findViewById<TextView>(R.id.tvMoney).text =
                TextSpanHelper.newInstance()
                    .append("￥", TextSpanHelper.createTextSizeSpan(16))
                    .append(it.totalAmountLiveData.value?.formatPriceTwoDecimal().toString())
                    .build()

            // Builds three lines: the count (printed as "null" if absent), random or equal split
            // chosen by isRandomMode, and the start time.
            content.findViewById<TextView>(R.id.tvContent).text = TextSpanHelper.newInstance()
                .append(
                    it.totalCountLiveData.value.toString()
                )
                .append("\n")
                .append(
                    it.isRandomMode()
                        .judge("随机金额", "平均等额")
                )
                .append("\n")
                .append(obtainStartTimeDes(it.requestModel))
                .build()
        }
    }

    private fun obtainStartTimeDes(model: LiveGrabModel?): String {
        model?.startTime?.let {
            // A null model or time, or a time of 0 or less, gives the not-set text. A positive
            // time is formatted as year-month-day hour:minute.
            return if (it <= 0L) {
                "暂不设置"
            } else {
                it.formatDateTime("yyyy-MM-dd HH:mm")
            }
        }
        return "暂不设置"
    }

    override fun layoutId(): Int {
        return R.layout.fragment_live_red_bag_recharge
    }

}
