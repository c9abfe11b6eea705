/*
 * Shows the screen after a paid service purchase: it reads the service name and paid amount from a
 * Bundle built by obtainArgument, fills the tip and amount views, then requests a customer-service
 * contact and shows its nickname and avatar. The back arrow, the system back key and btnReLogin
 * all run the same click, which opens YCMainActivity on the HOME tab. btnContactService opens
 * PersonalCustomerServiceActivity instead.
 */
package com.briralia.handshop.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import butterknife.OnClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.R
import com.briralia.handshop.activity.PersonalCustomerServiceActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.AppUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.TitleBar
import kotlinx.android.synthetic.main.artificial_services_activity_pay_success.*
import org.json.JSONObject

class ArtificialServicesPaySuccessFragment : BaseFragment<IPresenter<*>>() {

    companion object {
        const val EXTRA_TYPE = "type"         //类型
        const val EXTRA_NAME = "name"        //名称
        const val EXTRA_PRICE = "originalPrice"   //原价
        const val EXTRA_PAY_AMOUNT = "payAmount"     //实际支付金额
        const val EXTRA_BUY_TYPE = "buyType"      //buyType
        const val EXTRA_TYPE_VALUE = "typeValue"   //typeValue


        const val TYPE_NEED_RE_LOGIN = 1  //类型 需要重新登录
        const val TYPE_BACK_HOME = 2  //类型 返回首页

        /**
         * This form also stores buyType and typeValue. When the four-argument form is used, those
         * keys are absent and getInt reads them as 0 in initView.
         */
        fun obtainArgument(type: Int, originalPrice: Long, payAmount: Long, name: String, buyType: Int, typeValue: Int): Bundle {
            return bundleOf(EXTRA_TYPE to type, EXTRA_PRICE to originalPrice, EXTRA_PAY_AMOUNT to payAmount, EXTRA_NAME to name, EXTRA_BUY_TYPE to buyType, EXTRA_TYPE_VALUE to typeValue)
        }

        /**
         * The argument order differs from the six-argument form: here name comes right after type,
         * before the two prices.
         */
        fun obtainArgument(type: Int, name: String, originalPrice: Long, payAmount: Long): Bundle {
            return bundleOf(EXTRA_TYPE to type, EXTRA_PRICE to originalPrice, EXTRA_PAY_AMOUNT to payAmount, EXTRA_NAME to name)
        }

    }

    override fun layoutId(): Int {
        return R.layout.artificial_services_activity_pay_success
    }

    /**
     * Set from EXTRA_TYPE in initView. It stays 0 when the fragment has no arguments.
     */
    private var type: Int = 0
    override fun initView() {
        // The title-bar back arrow goes through btnReLogin, so it follows the same home navigation
        // as interceptBackPressed.
        view!!.findViewById<TitleBar>(R.id.titleBar).setBackBtnClickListener {
            btnReLogin.performClick()
        }
        arguments?.apply {
            type = getInt(EXTRA_TYPE)
            // Missing long keys read as 0, so tvPayAmount then shows zero formatted by
            // formatPrice.
            val originalPrice = getLong(EXTRA_PRICE)
            val payAmount = getLong(EXTRA_PAY_AMOUNT)
            val name = getString(EXTRA_NAME)
            val buyType = getInt(EXTRA_BUY_TYPE)
            val typeValue = getInt(EXTRA_TYPE_VALUE)

            view!!.findViewById<CustomBgButton>(R.id.btnBuySucTips).text = "恭喜你已购买${name}，" +
                    "售后客服人员会与你取得联系，请保持登录手机的畅通"
            view!!.findViewById<TextView>(R.id.tvPayAmount).text = payAmount.formatPrice()
        }

        // Runs even when arguments are null, so the contact header is filled independently of the
        // purchase details.
        loadServiceInfo()
    }

    @OnClick(R.id.btnReLogin, R.id.btnContactService)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnContactService -> {
                PersonalCustomerServiceActivity.start(3)
            }
            R.id.btnReLogin -> {
                YCMainActivity.start(activity, Intent(context, YCMainActivity::class.java).putExtra("DISPLAY_TAB", "HOME"))

            }
        }
    }

    /**
     * Returns true after triggering the home navigation, telling the host that this fragment
     * handled the back press.
     */
    override fun interceptBackPressed(): Boolean {
        btnReLogin.performClick()
        return true
    }

    private fun loadServiceInfo() {
        // state joins orgId, the app version code and a fixed suffix with underscores. For
        // example, orgId 12 and version code 30 give "12_30_3_1_BZ".
        val map = hashMapOf(
                Pair("state", "${AccountHelper.getUser().orgId}_${AppUtil.getAPPVersionCodeFromAPP(activity)}_3_1_BZ"),
                Pair("source", AppChannelConfig.getSource()),
                Pair("business_type", AppChannelConfig.getBusinessType().toString()))
        // The request URL is built from the channel's kefu code URL plus this map. autoDisposable
        // ties the subscription to the fragment lifecycle, so callbacks stop once that ends.
        HttpApiService.api.getPersonalCustomerService(WebUrlHelper.obtainNewUrl(AppChannelConfig.getKeFuCodeUrl(), map))
                .compose(HttpApiService.schedulersTransformer())
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe(object : BaseObserver<String>() {
                    override fun fire(value: String?) {
                        val context = JSONObject(value);
                        // optString returns an empty string for a missing key, so an absent
                        // nick_name or headImg leaves the name blank rather than failing.
                        val name = context.optString("nick_name")
                        val headImg = context.optString("headImg")
                        ImageProxy.loadOssTumbnail(headImg,imgServiceHead,35,5f)
                        tvServiceName.text = name

                    }
                })
    }

}
