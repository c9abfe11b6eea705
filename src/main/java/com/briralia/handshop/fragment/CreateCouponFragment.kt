/*
 * Builds a form for creating a new coupon or editing an existing one, then submits it to the
 * server. Fragment arguments choose the mode and may carry an existing CouponModel, which initView
 * copies into the inputs. Two date pickers write couponStartTime and couponEndTime, in
 * milliseconds, with 0 meaning unset, and each picker keeps the end after the start. On release,
 * checkData validates the fields, a CouponModel is built from them and sent to the add or edit
 * API. On success the hosting activity gets a result and finishes.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IntDef
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.kyleduo.switchbutton.SwitchButton
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.ext.toIntDefValue
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.XcxInfo
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.req.CouponModel
import com.briralia.handshop.modle.toCentPrice
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.numberInputFilter
import com.briralia.handshop.utils.stringFilter
import com.briralia.handshop.view.DatePickerProxyView
import com.briralia.handshop.view.TitleBar
import io.reactivex.Observable
import org.json.JSONObject

/**
 * Description：创建优惠券
 */
class CreateCouponFragment : BaseFragment<IPresenter<Any>>() {
    /**
     * Mode read from arguments in initView: TYPE_PUBLIC picks the add request and wording, and
     * anything else picks edit.
     */
    var type = CouponActionType.TYPE_PUBLIC
    var editModel: CouponModel? = null
    /**
     * Both times stay 0 until a picker or the edited model sets them, and checkData treats 0 as
     * not yet chosen.
     */
    var couponStartTime = 0L //开始时间
    var couponEndTime = 0L //结束时间

    companion object {
        const val TIME_FORMAT = "yyyy-MM-dd HH:mm"
        const val EXTRA_COUPON_STATUS = "coupon_status"

        /**
         * Packs the mode and model under the same keys that initView reads back.
         */
        fun obtainBundle(@CouponActionType type: Int, couponModel: CouponModel): Bundle {
            val bundle = Bundle()
            bundle.putInt(CouponActionType.EXTRA_TYPE, type)
            bundle.putSerializable(CouponActionType.EXTRA_MODEL, couponModel)
            return bundle
        }

        /**
         * Lint-time restriction so annotated Int parameters accept only the two constants below.
         */
        @IntDef(
            CouponActionType.TYPE_PUBLIC,
            CouponActionType.TYPE_EDIT
        )
        annotation class CouponActionType {
            companion object {
                const val EXTRA_TYPE = "EXTRA_TYPE"
                const val EXTRA_MODEL = "EXTRA_MODEL"
                const val TYPE_PUBLIC = 1//发布
                const val TYPE_EDIT = 2//编辑
            }
        }

    }

    override fun initView() {
        // With no arguments, the defaults stay in place: publish mode and no model to prefill.
        arguments?.run {
            type = getInt(CouponActionType.EXTRA_TYPE, CouponActionType.TYPE_PUBLIC)
            editModel = getSerializable(CouponActionType.EXTRA_MODEL) as CouponModel?
        }
        // The title reads "添加" when publishing and "编辑" when editing.
        requireView().findViewById<TitleBar>(R.id.titleBar).setTitle("${(type == CouponActionType.TYPE_PUBLIC).judge("添加", "编辑")}优惠券")

        requireView().findViewById<EditText>(R.id.editCouponName).stringFilter(10)
        requireView().findViewById<EditText>(R.id.editCouponPrice).numberInputFilter()
        requireView().findViewById<EditText>(R.id.editPayMoney).numberInputFilter()
        requireView().findViewById<EditText>(R.id.editLimit).numberInputFilter(5, 0)

        // These listeners are added before the model prefill further down, so prefilled prices
        // also get the ￥ suffix on their labels.
        requireView().findViewById<EditText>(R.id.editCouponPrice).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    requireView().findViewById<TextView>(R.id.labelCouponPrice).text = "券金额 "
                } else {
                    requireView().findViewById<TextView>(R.id.labelCouponPrice).text = "券金额  ￥"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        requireView().findViewById<EditText>(R.id.editPayMoney).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    requireView().findViewById<TextView>(R.id.tvPayMoneyDesc).text = "领取需支付   "
                } else {
                    requireView().findViewById<TextView>(R.id.tvPayMoneyDesc).text = "领取需支付   ￥"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Registered before the prefill sets isChecked, so a model with a positive payAmount also
        // reveals layoutReceiveCondition.
        requireView().findViewById<SwitchButton>(R.id.switchPayCoupon).setOnCheckedChangeListener { buttonView, isChecked ->
            requireView().findViewById<LinearLayout>(R.id.layoutReceiveCondition).visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // Prefill runs only when a model was passed. Amounts are stored as integer strings and
        // converted back to display prices through getPriceRMBTrim.
        editModel?.run {
            requireView().findViewById<EditText>(R.id.editCouponName).setText(name)
            requireView().findViewById<TextView>(R.id.tvCouponEditHint).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.lineTop).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.editCouponPrice).setText(StringUtil.getPriceRMBTrim(amount.toIntDefValue()))
            couponStartTime = beginTime
            requireView().findViewById<TextView>(R.id.tvSelectStartTime).text = beginTime.formatDateTime(TIME_FORMAT)
            couponEndTime = endTime
            requireView().findViewById<TextView>(R.id.tvSelectEndTime).text = endTime.formatDateTime(TIME_FORMAT)

            // A null or non-positive payAmount leaves the switch off and the pay field empty.
            val payAmountCent = payAmount?.toIntDefValue() ?: 0
            if (payAmountCent > 0) {
                requireView().findViewById<SwitchButton>(R.id.switchPayCoupon).isChecked = true
                requireView().findViewById<EditText>(R.id.editPayMoney).setText(StringUtil.getPriceRMBTrim(payAmountCent))
            }
            // maxDrawCount is shown as its raw string, and only when it parses to more than 0.
            if ((maxDrawCount?.toIntDefValue() ?: 0) > 0) {
                requireView().findViewById<EditText>(R.id.editLimit).setText(maxDrawCount)
            }
        }

        // The response data is re-parsed as a JSONObject from its string form. The layoutSwitch
        // row is hidden when the resulting XcxInfo reports isAvailableWeChatApp.
        HttpApiService.api.originalAppid(AccountHelper.getUser().orgId, 1, 1)
                .lifecycleRequest(lifecycle)
                .subscribe {
                    it.data?.run {
                        val xcxInfo = XcxInfo()
                        (JSONObject(toString())).run {
                            xcxInfo.originalAppId = optString("originalAppId")
                            xcxInfo.dlXcxIsOnline = optInt("dlXcxIsOnline")
                        }
                        if (xcxInfo.isAvailableWeChatApp) {
                            requireView().findViewById<LinearLayout>(R.id.layoutSwitch).visibility = View.GONE
                        }
                    }
                }

    }

    override fun layoutId(): Int {
        return R.layout.fragment_create_coupon
    }

    /**
     * Bound through ButterKnife: release submits the form, and the two time rows open their
     * pickers.
     */
    @OnClick(R.id.btnRelease, R.id.layoutStartTime, R.id.layoutEntTime)
    fun onClick(v: View) {
        when (v.id) {
            com.briralia.sswb.R.id.btnRelease -> {
                ClickEventTrackerHelper.onEvent("coupon_release")
                release()
            }
            R.id.layoutStartTime -> {
                selectStartTime()
            }
            R.id.layoutEntTime -> {
                selectEndTime()
            }
        }
    }

    /**
     * 选择开始时间
     */
    private fun selectStartTime() {
        // The picker opens on the current start time. The picked string is either a formatted date
        // or the immediate-start option, which maps to the server's current time.
        DatePickerProxyView(requireActivity())
                .apply {
                    title = "请选择开始日期"
                }
                .show(couponStartTime)
                .lifecycleNor(lifecycle)
                .subscribe { time ->
                    couponStartTime = if (time == "发布后立即开始") {
                        Config.serverTime()
                    } else {
                        TimeUtil.formatToLong(time, TIME_FORMAT)
                    }
                    requireView().findViewById<TextView>(R.id.tvSelectStartTime).text = time

                    requireView().findViewById<TextView>(R.id.tvSelectStartTime).setTextColor(
                            ColorUtil.getColor(R.color.title_text_color)
                    )

                    // Clears an end time that no longer falls after the new start. Because an
                    // unset end is 0, any start also resets the end label to its placeholder.
                    if (couponStartTime >= couponEndTime) {
                        couponEndTime = 0L
                        requireView().findViewById<TextView>(R.id.tvSelectEndTime).text = "请选择"
                        requireView().findViewById<TextView>(R.id.tvSelectEndTime).setTextColor(
                                ColorUtil.getColor(R.color.gray_aaaaaa)
                        )
                    }
                }
    }

    /**
     * 选择结束时间
     */
    private fun selectEndTime() {
        // Raises the picker's earliest selectable time before showing it so the end cannot precede
        // the coupon start.
        DatePickerProxyView(requireActivity())
                .run {
                    title = "请选择结束日期"
                    // Example: if couponStartTime is 1,000,000 ms past the picker's startTime, the
                    // floor becomes couponStartTime + 60,000 ms, one minute later.
                    if (couponStartTime > startTime) {
                        startTime = couponStartTime + 1 * 60 * 1000
                    } else if (Config.serverTime() < couponStartTime && couponStartTime < startTime) {
                        startTime = couponStartTime + 10 * 60 * 1000
                    }
                    isShowCheckBox = false
                    // Opens on the floor when no valid end is set (including 0), and otherwise on
                    // the existing end.
                    show(if (couponEndTime < startTime) startTime else couponEndTime)
                }
                .lifecycleNor(lifecycle)
                .subscribe { time ->

                    couponEndTime = TimeUtil.formatToLong(time, TIME_FORMAT)

                    requireView().findViewById<TextView>(R.id.tvSelectEndTime).text = time
                    requireView().findViewById<TextView>(R.id.tvSelectEndTime).setTextColor(
                            ColorUtil.getColor(R.color.title_text_color)
                    )
                }
    }


    //检查数据
    private fun checkData(): Observable<Boolean> {
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.editCouponName).text.trim())) {
            return Observable.error(AppException("请填写优惠券名称"))
        }
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.editCouponPrice).text.trim())) {
            return Observable.error(AppException("请填写优惠内容"))
        }
        // Parsed as BigDecimal so values such as "0.00" are also rejected.
        if (((requireView().findViewById<EditText>(R.id.editCouponPrice).text.toString()).toBigDecimal() <= 0.toBigDecimal())) {
            return Observable.error(AppException("券金额不可为0，请重新填写"))
        }
        // With neither time chosen, one combined message is shown instead of the start-date
        // message.
        if (couponStartTime == 0L && couponEndTime == 0L) {
            return Observable.error(AppException("请填写优惠券有效期"))
        }
        if (couponStartTime == 0L) {
            return Observable.error(AppException("请选择开始日期"))
        }
        if (couponEndTime == 0L) {
            return Observable.error(AppException("请选择结束日期"))
        }
        // The pay amount is required and must be positive only while the paid switch is on. When
        // the switch is off, any text in the field is ignored.
        if (requireView().findViewById<SwitchButton>(R.id.switchPayCoupon).isChecked) {
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.editPayMoney).text.trim())) {
                return Observable.error(AppException("请填写领取需支付金额"))
            }
        }
        if (requireView().findViewById<SwitchButton>(R.id.switchPayCoupon).isChecked) {
            if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.editPayMoney).text.trim())) {
                if ((requireView().findViewById<EditText>(R.id.editPayMoney).text.toString().trim().toBigDecimal() <= 0.toBigDecimal())) {
                    return Observable.error(AppException("领取需支付金额不可为0，请重新填写"))
                }
            }
        }
        // The draw limit is optional, but when filled it must be above 0.
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.editLimit).text.trim())) {
            if ((requireView().findViewById<EditText>(R.id.editLimit).text.toString().trim().toBigDecimal() <= 0.toBigDecimal())) {
                return Observable.error(AppException("限领数量不能为0"))
            }
        }
        return Observable.just(true)
    }

    private fun release() {
        // Disabled first to block repeat taps while the request runs. Only onError enables it
        // again, because success finishes the activity.
        requireView().findViewById<Button>(R.id.btnRelease).isEnabled = false
        checkData().map {
            CouponModel().apply {
                // A new coupon carries id 0, and an edit keeps the model's id so the server
                // updates that record.
                id = editModel?.id ?: 0
                orgId = AccountHelper.getUser().orgId
                name = requireView().findViewById<EditText>(R.id.editCouponName).text.toString()
                amount = requireView().findViewById<EditText>(R.id.editCouponPrice).text.toString().toCentPrice()
                beginTime = couponStartTime
                endTime = couponEndTime
                // With the switch off, the pay amount is sent as "0", matching the prefill rule
                // that treats 0 as free.
                payAmount = if (requireView().findViewById<SwitchButton>(R.id.switchPayCoupon).isChecked) {
                    requireView().findViewById<EditText>(R.id.editPayMoney).text.toString().toCentPrice()
                } else {
                    "0"
                }
                // An empty limit leaves maxDrawCount unset on the new model.
                if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.editLimit).text.toString())) {
                    maxDrawCount = requireView().findViewById<EditText>(R.id.editLimit).text.toString()
                }
            }
        }
                .flatMap {
                    (type == CouponActionType.TYPE_PUBLIC).judge(HttpApiService.api.addCoupon(it), HttpApiService.api.editCoupon(it))
                }
                .lifecycleRequest(lifecycle)
                .subscribe(object : RequestObserver<JsonNode>(activity, false) {
                    // Reports EXTRA_COUPON_STATUS as 2 when the start time is at or after the
                    // current server time, and as 1 otherwise, then closes the screen.
                    override fun onSucceed(data: JsonNode?) {
                        ViewUtils.showToast("${(type == CouponActionType.TYPE_PUBLIC).judge("添加", "编辑")}优惠券成功")
                        this@CreateCouponFragment.activity?.run {
                            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_COUPON_STATUS,
                                    if (couponStartTime >= Config.serverTime()) 2 else 1))
                            finish()
                        }
                    }

                    // Lets the base observer handle the failure, then enables the button so the
                    // user can fix the input and retry.
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        requireView().findViewById<Button>(R.id.btnRelease).isEnabled = true
                    }

                })
    }
}
