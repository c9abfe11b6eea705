/*
 * Lists withdrawal records for one chosen month, built on BaseListActivity. selectTime holds the
 * month: the header label shows it, the picker rewrites it, and each change calls autoRefresh.
 * loadData requests that month's records with pageIndex and a page size of 20. On success it
 * writes the total and monthly sums into the header and passes monthRecord to refreshing. A null
 * body or an error calls refreshingFail. Tapping a row opens the progress screen for that record's
 * id.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.withdraw.WithdrawRecord
import com.briralia.handshop.modle.withdraw.WithdrawRecordDTO
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.date.YearMonthDatePicker
import kotlinx.android.synthetic.main.activity_withdraw_record.*
import kotlinx.android.synthetic.main.item_withdraw_record.view.*
import java.util.Calendar

class WithdrawRecordListActivity : BaseListActivity<WithdrawRecord, IPresenter<Any>>() {

    /**
     * Starts at the current moment. Only the month it falls in is used, because loadData derives
     * startTime from it through the "yyyy年M月" format.
     */
    var selectTime: Long = Calendar.getInstance().timeInMillis

    override fun initView() {
        super.initView()
        titleBar.setTitle("佣金提现记录")

        tvLookRecordTime.text = TimeUtil.formatTime("yyyy年M月", selectTime)
        tvLookRecordTime.setOnClickListener {
            selectTimeYm()
        }

        // Opens WithdrawalProgressActivity, not the detail screen, passing the record's id.
        adapter.setOnItemClickListener { baseQuickAdapter, _, position ->
            val item: WithdrawRecord = baseQuickAdapter.getItem(position) as WithdrawRecord
            WithdrawalProgressActivity.start(this,item.id)
        }
        autoRefresh()
    }

    //选择时 跳转
    private fun selectTimeYm() {
        // The picker opens at selectTime, and its result is bound to the lifecycle through
        // autoDisposable.
        YearMonthDatePicker.datePicker(this,
                selectTime,
                TimeUtil.getLongTime("201801", "yyyyMM"),
                "请选择时间"
        ).`as`(HttpApiService.autoDisposable(lifecycle)).subscribe {
            // The picked time replaces selectTime, relabels the header and reloads the list
            // through autoRefresh.
            selectTime = it
            tvLookRecordTime.text = TimeUtil.formatTime("yyyy年M月", it)
            autoRefresh()

        }

    }

    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(R.drawable.empty_order, "暂无提现记录", 17, 0)
    }

    override fun getAdapter(): BaseQuickAdapter<WithdrawRecord, BaseViewHolder> {
        return WithDrawRecordAdapter()
    }

    override fun loadData(pageIndex: Int) {
        this.pageIndex = pageIndex
        // The query range runs from startTime to its getCurMonthLastSecond value. pageIndex and 20
        // are sent as the paging arguments.
        val startTime = TimeUtil.getStartTime(selectTime, "yyyy年M月")

        HttpApiService.createLifecycleRequest(
                HttpApiService.api.getWithdrawRecord(startTime, TimeUtil.getCurMonthLastSecond(startTime), pageIndex, 20),
                lifecycle)
                .subscribe(object : RequestObserver<WithdrawRecordDTO>() {
                    override fun onSucceed(data: WithdrawRecordDTO?) {
                        // If data is null, the refresh ends as failed.
                        if (data == null) refreshingFail()
                        data?.let {
                            // The header sums are rewritten from every successful response,
                            // including responses for later pages.
                            tvTotalMoney.text = "¥${formatPrice(data.totalAmount)}"
                            tvMonth.text = "¥${formatPrice(data.monthAmount)}"
                            refreshing(it.monthRecord)
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        refreshingFail()
                    }
                })
    }

    override fun layoutId(): Int {
        return R.layout.activity_withdraw_record
    }

    /**
     * A nested class with no link to the activity, so each row is built from its WithdrawRecord
     * alone.
     */
    class WithDrawRecordAdapter() : BaseQuickAdapter<WithdrawRecord, BaseViewHolder>(R.layout.item_withdraw_record) {
        override fun convert(helper: BaseViewHolder, item: WithdrawRecord) {
            helper.itemView.apply {
                //提现目的地
                tvDestination.text = "提现-${
                if (item.channel == "1")
                    item.bankName
                else "微信零钱"
                }"
                //提现金额
                tvMoney.text = "¥${formatPrice(item.cashAmount)}"
                //提现时间
                tvTime.text = formatDateTime(item.cashTime, "MM月dd日 HH:mm")
                //提现状态描述
                tvWithdrawStatus.text = when (item.cashStatus) {
                    //提现中
                    0, 1 -> {

                        TextSpanHelper.newInstance().append("提现中", TextSpanHelper.createForegroundColorSpan("#4393f8")).build()
                    }
                    //提现成功
                    3 -> {
                        TextSpanHelper.newInstance().append("提现成功", TextSpanHelper.createForegroundColorSpan("#ff9f27")).build()
                    }
                    //提现失败
                    2 -> {
                        TextSpanHelper.newInstance().append("提现失败", TextSpanHelper.createForegroundColorSpan("#f0142d")).build()

                    }


                    else -> ""
                }

            }


        }

    }

    companion object {
        fun start(activity: FragmentActivity) {
            ViewUtils.startActivity(Intent(activity, WithdrawRecordListActivity::class.java), activity)
        }
    }

}
