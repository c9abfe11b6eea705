/*
 * Hosts AllMomentsFragment inside a layout with a DrawerLayout and a right-hand menu area. Each
 * companion entry point first writes a distinct tag through PreferUtil.setTag and then starts the
 * activity or returns an intent for it. The tag is stored apart from the intent, so the value in
 * place is whichever entry point ran last. Only start puts a title extra in the intent.
 */
package com.briralia.handshop.activity

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.fragment.AllMomentsFragment
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle

@Deprecated("BY 20211013 APP DIY5 项目改动")
class AllMomentActivity : BaseNoMvpActivity() {

    override fun initView() {
        // The drawer is set up before the fragment is added into layoutContent.
        ViewUtils.initDrawerLayout(findViewById<DrawerLayout>(R.id.drawerLayout))
        // The fragment receives -1, whether the current user is staff, and the title from the base
        // activity.
        addFragmentToActivity(
            supportFragmentManager,
            AllMomentsFragment.newInstance(-1, AccountHelper.getUser().isStaff, title),
            R.id.layoutContent
        )
    }

    override fun layoutId(): Int {
        return R.layout.layout_right_menu
    }

    /**
     * Looked up on every access rather than cached, so it must not be read before the layout is
     * set.
     */
    val rightMenuLayout: FrameLayout
        get() = findViewById<FrameLayout>(R.id.rightMenuLayout)

    val drawerLayout: DrawerLayout
        get() = findViewById<DrawerLayout>(R.id.drawerLayout)

    companion object {

        // The title travels as the "activity_title" extra, and a null title is passed through
        // unchanged.
        fun start(activity: FragmentActivity, title: String? = null) {
            PreferUtil.setTag("SHOW_SUPPLIER_TAB")
            ViewUtils.startActivity(Intent(activity, AllMomentActivity::class.java).putExtra("activity_title", title), activity)
        }

        // The tag is written as soon as the intent is built, even if the caller never starts it.
        fun obtainIntentDefShowMyProductTab(context: Context): Intent {
            PreferUtil.setTag("SHOW_MY_PRODUCT_MOMNET_TAB_SRC")
            return Intent(context, AllMomentActivity::class.java)
        }

        fun obtainIntentDefShowMyMomentTab(context: Context): Intent {
            PreferUtil.setTag("SHOW_MY_MOMNET_TAB_SRC")
            return Intent(context, AllMomentActivity::class.java)
        }

        fun startMaterialLive(activity: FragmentActivity) {
            PreferUtil.setTag("SHOW_MY_LIVE_TAB")
            ViewUtils.startActivity(Intent(activity, AllMomentActivity::class.java), activity)
        }

        // Unlike start, this builds the intent with the shared helper and adds the common title
        // with null.
        fun startMoment(activity: FragmentActivity) {
            PreferUtil.setTag("SHOW_MY_MOMNET_TAB")
            AllMomentActivity::class.java.intent(activity)
                .apply {
                    putCommTitle(this, null)
                    ViewUtils.startActivity(this, activity)
                }
        }
    }

}
