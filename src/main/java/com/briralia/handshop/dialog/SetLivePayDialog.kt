/*
 * Collects a live stream's paid-viewing settings (price, free-watch duration and one or two
 * commission levels) in a centered dialog and hands them back through a PublishSubject. rxShow
 * first fetches whether the second commission level is enabled and stores it on the current user
 * before showing. initView reads that flag to show or hide the second field, then prefills
 * existing values. Sure validates the inputs and emits a filled LivePayInfo, while Cancel emits an
 * all-zero one.
 */
package com.briralia.handshop.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentActivity

import butterknife.OnClick

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.ext.selectionEnd
import com.briralia.handshop.ext.toIntDefValue
import com.briralia.handshop.helper.PriceHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.toInt
import com.briralia.handshop.modle.toLongCentPrice
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.ViewUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.dialog_set_live_pay.*

class SetLivePayDialog(val livePayInfo: LivePayInfo? = null) :
    BaseDialogFragment<SetLivePayDialog.LivePayInfo>() {


    // Result of the dialog. The default instance, with every field zero or null, is what Cancel
    // emits.
    data class LivePayInfo(
        val payAmount: Long = 0L,
        val freeWatchDuration: Long = 0L,
        val levelCommission: String? = null,
        val secondCommissionScale: String? = null
    ) {

        /**
         * False when either price or free-watch duration is zero, which includes the default
         * instance sent on Cancel, so a receiver can tell a cancel from a confirmed result.
         */
        fun isValid(): Boolean {
            return payAmount != 0L && freeWatchDuration != 0L
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        cancelable = false
    }

    override fun initView() {
        etLivePayAmount.filters = arrayOf(MoneyInputFilter())
        // The second-commission row is shown only when twoDistrSwitch is true; rxShow writes that
        // flag just before showing.
        layoutSecondCommissionScale.visibility = isTrue(AccountHelper.getUser().twoDistrSwitch).getVisible()

        // Only non-zero amounts and non-empty commissions are prefilled, so an all-zero
        // LivePayInfo leaves every field blank.
        livePayInfo?.let {
            if (it.payAmount != 0L) {
                etLivePayAmount.setText(it.payAmount.formatPrice())
            }
            if (it.freeWatchDuration != 0L) {
                etLiveFreeWatch.setText(it.freeWatchDuration.toString())
            }
            if (!it.levelCommission.isNullOrEmpty()) {
                etLevelCommission.setText(
                    PriceHelper.convertCommissionToString(
                        it.levelCommission.toInt()
                    )
                )
            }
            if (!it.secondCommissionScale.isNullOrEmpty()) {
                etSecondaryCommission.setText(
                    PriceHelper.convertCommissionToString(
                        it.secondCommissionScale.toInt()
                    )
                )
            }
        }
        // Posted so that focus, the keyboard and the cursor move to the end of any prefilled price
        // run after the current UI pass.
        etLivePayAmount.post {
            etLivePayAmount.requestFocus()
            KeyBoardUtils.openKeybord(view, context)
            etLivePayAmount.selectionEnd()
        }
    }

    // Returns the subject at once, but the dialog is shown only from onSucceed, after the flag has
    // been written to the user for initView to read.
    override fun rxShow(curAct: FragmentActivity): PublishSubject<LivePayInfo> {
        publishSubject = PublishSubject.create<LivePayInfo>()
        //是否动态配置二级级佣金
        HttpApiService.api.getEnableTwoDistrFlag(AccountHelper.getUser().orgId, AccountHelper.isFromStaff().toInt())
            .lifecycleRequest(curAct.lifecycle)
            .subscribe(object : RequestObserver<Int>(curAct, true) {
                override fun onSucceed(data: Int) {
                    AccountHelper.getUser().twoDistrSwitch = data
                    show(curAct.supportFragmentManager)
                }
            })
        return publishSubject
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_set_live_pay
    }

    // Closes the keyboard while the view still exists, then runs the real dismiss 100 ms later on
    // the main thread, with the timer bound to this fragment's lifecycle.
    override fun dismiss() {
        KeyBoardUtils.closeKeybord(view, context)
        Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .lifecycleNor(this.lifecycle)
            .subscribe { super.dismiss() }
    }

    @OnClick(R.id.btnCancel, R.id.btnSure)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> {
                onObserverDataChange(LivePayInfo())
                dismiss()
            }
            R.id.btnSure -> {
                // Checks stop at the first failure, which shows a toast and keeps the dialog open.
                // Each emptiness check comes before the matching numeric one, so toLongCentPrice
                // and toLong are not given blank text.
                if (TextUtils.isEmpty(etLivePayAmount.text)) {
                    ViewUtils.showToast("请输入付费金额")
                } else if (TextUtils.isEmpty(etLiveFreeWatch.text)) {
                    ViewUtils.showToast("请输入试看时间")
                } else if (etLivePayAmount.text.toString().toLongCentPrice() == 0L) {
                    ViewUtils.showToast("付费金额不能为0")
                } else if (etLiveFreeWatch.text.toString().toLong() == 0L) {
                    ViewUtils.showToast("试看时间不能为0")
                } else if (TextUtils.isEmpty(etLevelCommission.text)) {
                    ViewUtils.showToast("请输入一级佣金")
                } else if (isTrue(AccountHelper.getUser().twoDistrSwitch) && TextUtils.isEmpty(etSecondaryCommission.text)) {
                    ViewUtils.showToast("请输入二级佣金")
                } else if (etLevelCommission.text.toString().toInt() +
                    etSecondaryCommission.text.toString().toIntDefValue(0) > 28
                ) {
                    // The sum of both commissions, with the second read through toIntDefValue(0)
                    // because its row may be hidden and blank, must not exceed 28. For example, 20
                    // and 10 give 30 and are rejected, while 20 and 8 pass.
                    ViewUtils.showToast("佣金总比例不能超过28%")
                } else {
                    // The second commission is passed through toFloatOrNull, so a blank field
                    // reaches convertCommission as null.
                    onObserverDataChange(
                        LivePayInfo(
                            etLivePayAmount.text.toString().toLongCentPrice(),
                            etLiveFreeWatch.text.toString().toLong(),
                            PriceHelper.convertCommission(
                                etLevelCommission.text.toString().toFloat()
                            )
                                .toString(),
                            PriceHelper.convertCommission(etSecondaryCommission.text.toString().toFloatOrNull())
                                .toString()
                        )
                    )
                    dismiss()
                }
            }
        }
    }
}
