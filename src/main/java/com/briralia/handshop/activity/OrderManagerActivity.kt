package com.briralia.handshop.activity

import android.content.Intent
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.fragment.YCOrderFragment
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.putCommTitle

/**
 * 订单管理: hosts YCOrderFragment, which shows [title] when one is passed.
 */
class OrderManagerActivity : BaseNoMvpActivity() {

    override fun layoutId(): Int = R.layout.activity_order_manager

    override fun initView() {
        super.initView()
        addFragmentToActivity(supportFragmentManager, YCOrderFragment(), R.id.layoutContent)
    }

    /** The fragment's title row with its back is there only once the fragment is started, after the base wired the back it found. */
    override fun onStart() {
        super.onStart()
        initCommonEvent()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(title: String? = null) {
            val context = MApplication.actList.lastOrNull() ?: MApplication.getContext()
            ViewUtils.startActivity(Intent(context, OrderManagerActivity::class.java).putCommTitle(title), context)
        }
    }
}
