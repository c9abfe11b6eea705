/*
 * Shows the account balance and a paged list of one month's transaction records, filtered by
 * transaction type. The selected month (filterDate) and type codes (orderType) are fields that
 * every page request reads. Picking a month or a type updates the matching field and reloads from
 * page 1. Loading page 1 also refreshes the balance. The list response carries the rows plus
 * expense, recharge and refund totals for the summary line. Tapping a row opens a detail screen
 * for that record, and a successful recharge refreshes the balance.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.activity.PersonalCustomerServiceActivity
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.OwnInfo
import com.briralia.handshop.modle.Res.GetTransactionRecordListResp
import com.briralia.handshop.modle.account.TransactionRecordInfo
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.briralia.handshop.modle.formatPriceTwoDecimalWithSymbol
import com.briralia.handshop.modle.req.GetTransactionRecordListReq
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.utils.startWithSampleActResult
import com.briralia.handshop.view.date.YearMonthDatePicker
import com.briralia.handshop.view.popwindow.PopupMenu
import kotlinx.android.synthetic.main.fragment_my_account.*

class MyAccountFragment : ListViewFragment<TransactionRecordInfo, IPresenter<*>>(),
    BaseQuickAdapter.OnItemClickListener {

    //交易筛选时间
    private var filterDate: Long = 0
    // Type codes sent as the list filter. The default listOf(0) matches the "全部" menu entry. A
    // popup choice replaces it with that entry's ids, so "退款" sends [3, 5]. It is nullable because
    // the chosen item's ids are assigned as-is.
    private var orderType: List<Int>? = listOf(0)
    // Built lazily on first access. It registers this fragment as the item click listener, so taps
    // reach onItemClick.
    private val mAdapter: BaseQuickAdapter<TransactionRecordInfo, BaseViewHolder> by lazy {
        object :
            BaseQuickAdapter<TransactionRecordInfo, BaseViewHolder>(R.layout.item_my_account, null) {
            /**
             * Fills one row. A null item leaves the row's views untouched. Income amounts take the
             * theme button colour and all others black. The balance is shown to two decimals after
             * the "余额 " prefix.
             */
            override fun convert(helper: BaseViewHolder, item: TransactionRecordInfo?) {
                item?.let {
                    helper.setText(R.id.tvTransactionType, item.orderTypeStr)
                        .setText(
                            R.id.tvTransactionDate,
                            item.createTime.formatDateTime("MM月dd日 HH:mm")
                        )
                        .setText(R.id.tvTransactionAmount, item.transactionAmountStr)
                        .setTextColor(
                            R.id.tvTransactionAmount,
                            ColorUtil.getColor(if (item.isInCome) R.color.theme_button_color else R.color.black_222222)
                        )
                        .setText(R.id.tvBalance, "余额 " + item.balance.formatPriceTwoDecimal())
                }
                bundleOf()
            }
        }.apply { onItemClickListener = this@MyAccountFragment }
    }

    // Each entry pairs a menu label with the type codes it filters by. Refunds cover two codes in
    // one entry.
    private var popupMenuList = PopupMenu.groupMenuItemOf(
        Pair("全部", listOf(0)),
        Pair("充值", listOf(1)),
        Pair("发短视频引流红包", listOf(4)),
        Pair("发集人气福利金", listOf(2)),
        Pair("发直播间红包", listOf(6)),
        Pair("发任务奖励", listOf(8)),
        Pair("退款", listOf(3, 5))
    )

    override fun initView() {
        super.initView()

        // The title bar's operation button opens the customer service screen.
        titleBar.setTvOperation("客服") {
            PersonalCustomerServiceActivity.start(2)
        }

        // Seeds the month from server time rather than the device clock. This also sets the date
        // label and triggers the first page-1 load.
        onSelectFilterDate(Config.serverTime())
    }

    private fun refreshBalance() {

        // Fetches personal info on background schedulers, bound to the fragment lifecycle. Both
        // success and error display the balance from AccountHelper's cached info, so a failed
        // request still shows the last known value.
        AccountHelper.getPersonalInfo()
            .compose(HttpApiService.schedulersTransformer())
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<OwnInfo>() {

                override fun fire(value: OwnInfo?) {
                    super.fire(value)
                    tvAmount.text = AccountHelper.getOwnInfo().balance.formatPriceTwoDecimalWithSymbol()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    tvAmount.text = AccountHelper.getOwnInfo().balance.formatPriceTwoDecimalWithSymbol()
                }
            })
    }

    // Loads one page of records for the current month and type filter.
    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)

        // Only the first page re-fetches the balance, so scrolling to later pages costs no extra
        // balance request.
        if (pageIndex == 1) {
            refreshBalance()
        }

        // Each page asks for 20 records. The month is sent as yyyyMM from filterDate, so every
        // page of one load queries the same calendar month.
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getTransactionRecordList(
                GetTransactionRecordListReq(
                    pageIndex, size = 20, orgId = AccountHelper.getUser().orgId,
                    type = orderType,
                    month = filterDate.formatDateTime("yyyyMM")
                )
            ), lifecycle
        ).subscribe(object : RequestObserver<GetTransactionRecordListResp>() {
            override fun onSucceed(data: GetTransactionRecordListResp?) {
                data?.let {
                    // Hands the rows to the list base class, which appends or replaces them by
                    // page. A null body is treated as a failed load.
                    refreshing(data.accountOrderInfoDtoList)
                    // The summary shows expense, recharge and refund totals, each to two decimals
                    // with a ￥ prefix.
                    tvPayAndRecharge.text =
                        "支出￥${it.expenseAmount.formatPriceTwoDecimal()}  充值￥${
                            it.rechargeAmount.formatPriceTwoDecimal()
                        }  退款￥${it.refundAmount.formatPriceTwoDecimal()}"
                } ?: let {

                    refreshingFail()
                }
            }

            // A server or network error also ends the loading state through refreshingFail.
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                refreshingFail()
            }
        })
    }

    // Shown when the selected month has no records.
    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(R.drawable.empty_data, "所选月份暂无交易流水", Gravity.CENTER, 0)
    }

    override fun getAdapter(): BaseQuickAdapter<*, *>? {
        return mAdapter
    }

    // The safe cast skips any item that is not a TransactionRecordInfo. The record is passed to
    // the detail screen under the key "record".
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (adapter?.getItem(position) as? TransactionRecordInfo)?.let {

            BillDetailsFragment::class.java.startWithSampleAct(
                requireActivity(), "账单明细", bundleOf(Pair("record", it))
            )
        }

    }

    // Dispatches the recharge button, type filter and month filter by view id.
    @OnClick(R.id.btnRecharge, R.id.tvFilter, R.id.tvDateFilter)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnRecharge -> {

                // Opens recharge and waits for its activity result. Only RESULT_OK refreshes the
                // balance. The list is not reloaded.
                RechargeFragment::class.java
                    .startWithSampleActResult(requireActivity(), "充值")
                    .lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<ActivityResultInfo>() {
                        override fun fire(value: ActivityResultInfo?) {
                            super.fire(value)
                            if (value?.resultCode == Activity.RESULT_OK) {
                                refreshBalance()
                            }
                        }
                    })
            }
            R.id.tvDateFilter -> {

                // The picker opens at the current filterDate, and its earliest selectable month
                // comes from the fixed start string. The subscription is disposed with the
                // fragment lifecycle.
                YearMonthDatePicker.datePicker(
                    requireActivity(),
                    filterDate,
                    TimeUtil.formatToLong("2021-01-01", "yyyy-MM-dd"),
                    "请选择时间"
                )
                    .`as`(
                        HttpApiService.autoDisposable(
                            lifecycle
                        )
                    )
                    .subscribe { longDateSelect ->
                        onSelectFilterDate(longDateSelect)
                    }
            }
            R.id.tvFilter -> {
                PopupMenu(
                    requireContext(),
                    popupMenuList
                ).rxShowAlignRight(v)
                    .lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<PopupMenu.PopupGroupMenuItem>() {
                        // Shows the chosen label, stores its type codes and reloads from page 1. A
                        // null choice clears both the label and the type filter.
                        override fun fire(value: PopupMenu.PopupGroupMenuItem?) {
                            super.fire(value)
                            tvFilter.text = value?.name
                            orderType = value?.ids
                            loadData(1)
                        }
                    })
            }
            else -> {
            }
        }
    }

    // Shared by initView and the date picker. It stores the month, shows it as a year-month label,
    // then reloads page 1, which also refreshes the balance.
    private fun onSelectFilterDate(date: Long) {
        filterDate = date
        tvDateFilter.text = filterDate.formatDateTime("yyyy年M月")
        loadData(1)
    }


    // Layout whose views the synthetic imports bind, such as tvAmount and tvFilter.
    override fun layoutId(): Int {
        return R.layout.fragment_my_account
    }
}
