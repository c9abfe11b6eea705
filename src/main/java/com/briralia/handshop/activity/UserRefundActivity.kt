/*
 * Opens the customer refund screen: start launches it from any FragmentActivity, and initView sets
 * the title and places a UserRefundFragment into the content container.
 */
package com.briralia.handshop.activity

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.fragment.UserRefundFragment
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.intent

class UserRefundActivity : BasicAct<IPresenter<*>>() {

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity) {
            activity.startActivity(UserRefundActivity::class.java.intent(activity))
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_user_refund
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.txt_title).text = "客户退款"
        // The container id comes from com.briralia.sswb.R, not this module's R; replace drops any
        // fragment already held there.
        supportFragmentManager.beginTransaction()
            .replace(com.briralia.sswb.R.id.layoutContent, UserRefundFragment()).commit()
    }
}
