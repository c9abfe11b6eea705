/*
 * Shows one status tab of commission records, paged through a CommissionRecordVM shared with the
 * parent fragment. newInstance stores the status in the arguments, and initView reads it back.
 * Each loadData call copies commissionType from the view model, then asks it for that page
 * filtered by status. A success result feeds refreshing and a failure calls refreshingFail.
 * MyAdapter turns each record into images, a sized price, a status line, a coloured source label
 * and order lines whose captions depend on the record's source. The fragment must be a child of
 * another fragment, or the view model lookup throws.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.briralia.handshop.R
import com.briralia.handshop.dialog.LoadingDialog
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.formatPriceWithSymbol
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.withdraw.CommissionRecord
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.timeFormat
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.vm.CommissionRecordVM

class CommissionRecordListFragment : ListViewFragment<CommissionRecord, IPresenter<Any>>() {

    companion object {
        /**
         * Argument key that links newInstance to initView.
         */
        private const val COMMISSION_STATUS = "commission_status"

        /**
         * Use this factory: if the argument is missing, status keeps its default of 0.
         */
        fun newInstance(status: Int): CommissionRecordListFragment {
            return CommissionRecordListFragment().apply {
                val arg = Bundle()
                arg.putInt(COMMISSION_STATUS, status)
                arguments = arg
            }
        }
    }

    /**
     * Both fields are overwritten later: commissionType on each loadData, and status in initView.
     */
    var commissionType = 0
    var status = 0
    /**
     * Scoped to the parent fragment, so every tab under one parent gets the same view model
     * instance. requireParentFragment throws IllegalStateException when there is no parent.
     */
    private val commissionRecordVM by viewModels<CommissionRecordVM>({ requireParentFragment() })

    /**
     * Built on first access; requireContext means this must happen while the fragment is attached.
     */
    private val loadingDialog by lazy {
        LoadingDialog(requireContext(), "请稍候...")
    }

    override fun initView() {
        super.initView()
        arguments?.let {
            status = it.getInt(COMMISSION_STATUS)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as CommissionRecord
        }

        // Only pull-to-refresh is turned off; load-more keeps whatever the base class sets.
        refreshLayout.setEnableRefresh(false)
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        commissionType = commissionRecordVM.commissionType
        // The page index and the tab's status go to the view model. Its first callback receives
        // the loaded records and its second signals failure.
        commissionRecordVM.loadData(pageIndex, status, {
            refreshing(it)
        }, {
            refreshingFail()
        })

    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return MyAdapter()
    }

    /**
     * Shown by the base list when no records are loaded.
     */
    override fun getEmptyView(): View = ViewUtils.getDefaultView(
        R.drawable.empty_order,
        "暂无返佣记录", Gravity.CENTER, 0
    )

    override fun layoutId(): Int {
        return R.layout.fragment_commission_record_list
    }

    /**
     * Binds one CommissionRecord per row. Several fields read orderProducts[0], so a record with
     * an empty product list throws IndexOutOfBoundsException.
     */
    class MyAdapter : BaseQuickAdapter<CommissionRecord, BaseViewHolder>(R.layout.item_commission_record) {
        override fun convert(helper: BaseViewHolder, item: CommissionRecord) {
            // Seller logo, goods image and agent logo are loaded as thumbnails at 35x35, 60x60 and
            // 18x18, each with the same placeholder drawable.
            ImageProxy.loadOssTumbnail(
                item.sellOrgLogo,
                helper.itemView.findViewById<RadiusImageView>(R.id.imgHead),
                intArrayOf(35, 35),
                R.drawable.ic_default_color
            )

            ImageProxy.loadOssTumbnail(
                item.orderProducts[0].mainImgUrl,
                helper.itemView.findViewById<QMUIRadiusImageView>(R.id.ivGoodsIcon),
                intArrayOf(60, 60),
                R.drawable.ic_default_color
            )

            ImageProxy.loadOssTumbnail(
                item.agentOrgLogo,
                helper.itemView.findViewById<RadiusImageView>(R.id.ivShopIcon),
                intArrayOf(18, 18),
                R.drawable.ic_default_color
            )

            helper.itemView.findViewById<TextView>(R.id.tvSellOrgName).text = item.sellOrgName
            helper.itemView.findViewById<TextView>(R.id.tvStaffOrgName).text =
                "推广人: ${item.staffOrgName}"
            // Prefix at size 12 and amount at size 17 in bold, so a commission shows as a small
            // currency label before a large number.
            helper.itemView.findViewById<TextView>(R.id.tvCommission).text =
                TextSpanHelper.newInstance()
                    .append("佣金￥", TextSpanHelper.createTextSizeSpan(12))
                    .append(
                        item.commission.formatPrice(),
                        TextSpanHelper.createTextSizeSpan(17),
                        TextSpanHelper.createBlodTextSpan()
                    )
                    .build()

            helper.itemView.findViewById<TextView>(R.id.tvCommissionStatus).text =
                TextSpanHelper.newInstance().apply {
                    // The offline-settlement note comes before the status word when
                    // commissionPayType is true.
                    if (item.commissionPayType.isTrue()) {
                        append(
                            "（请联系商家线下结算）",
                            TextSpanHelper.createForegroundColorSpan("#FF888888"),
                            TextSpanHelper.createTextSizeSpan(11)
                        )
                    }
                    // Only statuses 1, 2 and 3 add a word. Any other value with a false pay type
                    // leaves the text empty.
                    when (item.status) {
                        3 -> {
                            append(
                                "已失效",
                                TextSpanHelper.createForegroundColorSpan("#FF555555"),
                                TextSpanHelper.createTextSizeSpan(12)
                            )
                        }

                        2 -> {
                            append(
                                "冻结中",
                                TextSpanHelper.createForegroundColorSpan("#FF555555"),
                                TextSpanHelper.createTextSizeSpan(12)
                            )
                        }

                        1 -> {
                            append(
                                "已解冻",
                                TextSpanHelper.createForegroundColorSpan("#FF555555"),
                                TextSpanHelper.createTextSizeSpan(12)
                            )
                        }
                    }
                }.build()

            // commissionSource 1 gives red, and every other value gives orange. redraw is called
            // after both colours are set, so the new border shows.
            helper.itemView.findViewById<CustomBgButton>(R.id.tvLabel).apply {
                val color = if (item.commissionSource == 1) "#F0142D" else "#FD7C0A"
                setBorderColor(Color.parseColor(color))
                setTextColor(Color.parseColor(color))
                redraw()
            }
            helper.itemView.findViewById<CustomBgButton>(R.id.tvLabel).apply {
                text = if (item.commissionSource == 1) {
                    "直推"
                } else {
                    "间推"
                }
            }

            // Source 1 labels the number as an order number, and any other source as a live room
            // ID. The number and the formatted buyTime are separated by three spaces.
            helper.itemView.findViewById<TextView>(R.id.tvOrderNO).text =
                StringBuilder().apply {
                    if (item.source == 1) {
                        append("订单号：")
                    }else{
                        append("直播间ID：")
                    }
                    append("${item.orderNo}   ${item.buyTime.timeFormat()}")
                }.toString()


            helper.itemView.findViewById<TextView>(R.id.tvOrderAmount).text =
                StringBuilder().apply {
                    if (item.source == 1) {
                        append("订单金额：")
                    }else{
                        append("付费观看金额：")
                    }
                    // A null orderAmount falls back to the Int 0, which prints as "0" with no
                    // currency symbol.
                    append("${item.orderAmount?.formatPriceWithSymbol() ?: 0}")
                }.toString()
            helper.itemView.findViewById<TextView>(R.id.tvGoodsName).text =
                item.orderProducts[0].productName
            helper.itemView.findViewById<TextView>(R.id.tvShopName).text = item.agentOrgName
            // This lookup uses an id from com.briralia.sswb.R rather than this package's R.
            helper.getView<TextView>(com.briralia.sswb.R.id.tvSellOrgName).requestLayout()
        }
    }
}
