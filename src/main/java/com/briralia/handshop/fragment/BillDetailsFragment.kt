/*
 * Shows one transaction record passed in the fragment arguments and lets the user copy its order
 * number to the clipboard.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.briralia.handshop.R
import com.briralia.handshop.modle.account.TransactionRecordInfo
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils

class BillDetailsFragment : BaseFragment<IPresenter<*>>() {

    /**
     * Fills the views only when the arguments hold a TransactionRecordInfo under EXTRA_RECORD;
     * otherwise the layout keeps its defaults.
     */
    override fun initView() {

        (arguments?.getParcelable<TransactionRecordInfo>(EXTRA_RECORD))?.also {
            view!!.findViewById<TextView>(R.id.tvTransactionType).text = it.orderTypeStr
            view!!.findViewById<TextView>(R.id.tvTransPrice).text = it.transactionAmountStr
            view!!.findViewById<TextView>(R.id.tvTime).text = it.createTime.formatDateTime()
            view!!.findViewById<TextView>(R.id.tvBillNum).text = it.orderNo
            view!!.findViewById<TextView>(R.id.tvBalance).text = it.balance.formatPriceTwoDecimal() + "元"
        }
    }

    /**
     * Tapping either the number or the copy button copies the text currently shown in tvBillNum,
     * which is whatever initView put there.
     */
    @OnClick(R.id.tvBillNum, R.id.tvCopy)
    fun onClick(v: View) {
        ViewUtils.copyData(view!!.findViewById<TextView>(R.id.tvBillNum).text.toString(), context)
        ViewUtils.showToast("复制成功")
    }

    override fun layoutId(): Int {
        return R.layout.fragment_bill_details
    }

    companion object {
        /**
         * The argument key that initView reads the record from.
         */
        const val EXTRA_RECORD = "record"
    }
}
