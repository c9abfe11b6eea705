/*
 * start launches the screen from any FragmentActivity with no extras.
 */
package com.briralia.handshop.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.fragment.NotificationFragment
import com.briralia.handshop.mvp.IPresenter

/**
 * Screen around NotificationFragment.
 */
class NotificationActivity : BasicAct<IPresenter<*>>() {
    override fun layoutId() = R.layout.activity_common

    override fun initView() {
        // replace removes whatever fragment already sits in contentLayout, so running this twice
        // leaves one NotificationFragment.
        supportFragmentManager.beginTransaction()
            .replace(com.briralia.sswb.R.id.contentLayout, NotificationFragment()).commit()
    }

    companion object {
        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, NotificationActivity::class.java))
        }
    }
}
