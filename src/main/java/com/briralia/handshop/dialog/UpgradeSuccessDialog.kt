/*
 * Shows a centered confirmation of a membership purchase: the version name, the purchase time as
 * yyyy-MM-dd HH:mm and the formatted amount paid. Only vipType 11 gets the extra button for
 * registering a separate mini program. For that type, closing asks for confirmation first. Each
 * path that dismisses the dialog first reports false to its observers. So the value never tells
 * whether the user closed it or chose to register.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.CustomBgButton

class UpgradeSuccessDialog(val name: String, val buyTime: Long, private val payPrice: Long, private val vipType: Int)
    : BaseDialogFragment<Boolean>() {

    override fun getGravity(): Int =
         Gravity.CENTER

    override fun onFinishInflate() {
        super.onFinishInflate()
        cancelable = false
    }

    override fun getLayoutId(): Int =
         R.layout.dialog_upgrade_success

    override fun initView() {
        view!!.findViewById<TextView>(R.id.tvCurrentVersion).text = "当前版本：$name"
        view!!.findViewById<TextView>(R.id.tvBuyTime).text = "购买时间：${this.buyTime.formatDateTime("yyyy-MM-dd HH:mm")}"
        view!!.findViewById<TextView>(R.id.tvPayAmount).text = "支付金额：￥${this.payPrice.formatPrice()}"
        // Other types use GONE rather than INVISIBLE, so the button also gives up its layout
        // space.
        view!!.findViewById<CustomBgButton>(R.id.btnApplySmallProgram).visibility = if (vipType == 11) View.VISIBLE else View.GONE
    }

    @OnClick(R.id.ibClose, R.id.btnGoHomePage, R.id.btnApplySmallProgram)
    fun onClick(v: View) {
        when (v.id) {
            R.id.ibClose, R.id.btnGoHomePage -> {
                // For vipType 11 a prompt reminds the user that the register entry stays in the My
                // tab. Only a true result from that prompt closes this dialog. Otherwise it stays
                // open, and no value is reported.
                if (vipType == 11) {
                    SimpleDialog.buildConfirmDialog(
                        null,
                        "关闭后你还可以在我的Tab中找到申请注册独立小程序的入口",
                        "稍后注册",
                        "再考虑下",
                        context
                    ).rxShow(activity).lifecycleNor(lifecycle).subscribe(object : BaseObserver<Boolean>() {
                        // The confirm observer is bound to this dialog's lifecycle through
                        // lifecycleNor.
                        override fun fire(value: Boolean) {
                            super.fire(value)
                            if (value) {
                                onObserverDataChange(false)
                                dismiss()
                            }
                        }
                    })
                } else {
                    onObserverDataChange(false)
                    dismiss()
                }

            }
            R.id.btnApplySmallProgram -> {
                // Opens the registration web page in WebActivity. It then reports false and
                // dismisses, like the close buttons.
                WebActivity.start(
                    activity, WebUrlHelper.registerWechatApp("indepdtXCX/indepdtBody.html#/authBranchPre"), true)
                onObserverDataChange(false)
                dismiss()
            }
        }
    }
}
