/*
 * Hosts a LiveCenterFragment in a full-screen window with a transparent status bar, and lets
 * callers open it on a chosen tab. The start overloads build the intent, set the common title and
 * launch it through ViewUtils; only the Int overload adds TAB_INDEX. initView creates the fragment
 * and passes TAB_INDEX to it as arguments. A later intent delivered to onNewIntent switches the
 * existing fragment's tab instead of rebuilding it.
 */
package com.briralia.handshop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.fragment.LiveCenterFragment
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.sswb.R

class LiveCenterActivity : BasicAct<IPresenter<*>>() {
    private var liveCenterFragment: LiveCenterFragment? = null

    companion object {

        @JvmStatic
        fun start(context: FragmentActivity) {
            // This call resolves to the String? overload, since null cannot be passed as an Int,
            // so no tab index is set.
            start(context, null)
        }

        fun start(context: FragmentActivity, defPosition: Int) {
            val intent = LiveCenterActivity::class.java.intent(context)
            intent.putExtra("TAB_INDEX", defPosition)
            intent.putCommTitle(null)
            ViewUtils.startActivity(intent, context)
        }

        /**
         * This only builds the intent and does not launch it; the title goes under
         * "activity_title" rather than through putCommTitle.
         */
        fun obtainIntent(context: Context, title: String): Intent {
            return LiveCenterActivity::class.java.intent(context).apply {
                putExtra("activity_title", title)
            }
        }

        @JvmStatic
        fun start(context: FragmentActivity, title: String?) {
            val intent = LiveCenterActivity::class.java.intent(context)
            intent.putCommTitle(title)
            ViewUtils.startActivity(intent, context)
        }

    }


    override fun layoutId(): Int {
        return com.briralia.handshop.R.layout.activity_live_center
    }

    override fun initView() {
        super.initView()
        // The fragment is kept in a field so that onNewIntent can switch its tab later.
        liveCenterFragment = LiveCenterFragment()
        // Without the extra the fragment gets no arguments and picks its own starting tab.
        if (intent.hasExtra("TAB_INDEX")) {
            liveCenterFragment!!.arguments =
                    bundleOf("TAB_INDEX" to intent.getIntExtra("TAB_INDEX", 0))
        }
        supportFragmentManager.beginTransaction().replace(
            R.id.contentLayout,
            liveCenterFragment!!
        ).commit()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            // If the intent has no TAB_INDEX, the current tab is kept.
            if (hasExtra("TAB_INDEX")) {
                val mTabIndex = getIntExtra("TAB_INDEX", 0)
                // If the fragment has not been created yet, the safe call skips the switch.
                liveCenterFragment?.setCurrentTab(mTabIndex)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setAllFullOption(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Full-screen options are applied again whenever the window regains focus, as well as in
        // onCreate.
        if (hasFocus) {
            ViewUtils.setAllFullOption(this)
        }
    }

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }
}
