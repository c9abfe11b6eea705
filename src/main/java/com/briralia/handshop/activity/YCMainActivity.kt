package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Constants
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ActivityMainBinding
import com.briralia.handshop.fragment.BottomTabWebFragment
import com.briralia.handshop.fragment.FragmentTabHandler
import com.briralia.handshop.fragment.HomeFragmentV2
import com.briralia.handshop.fragment.StaffHomeFragment
import com.briralia.handshop.fragment.YCPersonalCenterFragment
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.helper.PushMessageHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.NetworkBottomNavigationItem
import com.briralia.handshop.modle.req.GetDiyPageReq
import com.briralia.handshop.mvp.IPresenter

/**
 * Main screen: the bottom tabs come from the server (NetworkBottomNavigationItem); each tab's page
 * is shown in layoutContent. Extras: EXCHANGE_ROLE (opened after a role change), pageId (the tab
 * page to open).
 */
class YCMainActivity : BasicAct<IPresenter<*>>() {
    private val tabItems = ArrayList<NetworkBottomNavigationItem>()
    private val tabFragments = ArrayList<Fragment>()
    private var tabHandler: FragmentTabHandler<Fragment>? = null
    lateinit var binding: ActivityMainBinding

    override fun layoutId() = R.layout.activity_main

    override fun initView() {
        // Binds the inflated activity_main, so helpers can reach the binding from its root view.
        binding = ActivityMainBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        openPushPage()
        HttpApiService.createLifecycleRequest(HttpApiService.api.getBottomNavigationData(LOGIN_TYPE_NOT_WECHAT), lifecycle)
            .subscribe(object : RequestObserver<List<NetworkBottomNavigationItem>>(this, true) {
                override fun onSucceed(data: List<NetworkBottomNavigationItem>?) {
                    showTabs(data.orEmpty().filter { it.isDelete == 0 }.sortedBy { it.sort })
                }
            })
    }

    /**
     * The page of a tapped push: LaunchAct hands its YC_EXTRA_DATA bundle on in the intent, or keeps
     * it while the user logs in first. A push that opens the main screen itself needs no other page,
     * unless it names a task center tab (tabTitle, the promotion-task push): no tab here holds the
     * task center, so the tap goes on to it.
     */
    private fun openPushPage() {
        val push = intent.getBundleExtra(Constants.PREF_EXTRA) ?: PushMessageHelper.waitingLogin ?: return
        PushMessageHelper.waitingLogin = null
        val page = PushMessageHelper.getExtraIntent(this, push) ?: return
        if (page.component?.className != YCMainActivity::class.java.name) startActivity(page)
        else page.getStringExtra("tabTitle")?.let { TaskCenterActivity.backTaskCenter(this, it, AccountHelper.isFromStaff(), isSortTask = false) }
    }

    /** Tabs of relation type 5 open their H5 address with the session's arguments, the others the page of their function id. */
    private fun tabFragment(item: NetworkBottomNavigationItem): Fragment? {
        if (item.relationType == RELATION_TYPE_H5) return BottomTabWebFragment.newInstance(CheckFunctionAuthorityHelper.spliceUrl(item.jumpUrl), true)
        val functionId = item.getFunctionId().toString()
        return when (functionId) {
            NetworkBottomNavigationItem.FUNCTION_ID_HOME -> HomeFragmentV2.newInstance().apply {
                // The shop's own DIY home (page type 4); JUMP_URL names the tab's function.
                arguments = bundleOf("JUMP_URL" to functionId,
                    "data" to GetDiyPageReq(AccountHelper.getUser().orgId, 4, pageId = item.pageId.takeIf { it > 0 }))
            }
            NetworkBottomNavigationItem.FUNCTION_STAFF_FIND -> StaffHomeFragment()
            NetworkBottomNavigationItem.FUNCTION_VIDEO_SHOP -> com.briralia.handshop.fragment.VideoShopFragment()
            NetworkBottomNavigationItem.FUNCTION_STAFF_WORKBENCH_A, NetworkBottomNavigationItem.FUNCTION_STAFF_WORKBENCH_B ->
                com.briralia.handshop.fragment.StaffFindFragment()
            NetworkBottomNavigationItem.FUNCTION_ID_MINE, NetworkBottomNavigationItem.FUNCTION_STAFF_PERSONAL_CENTER -> YCPersonalCenterFragment()
            NetworkBottomNavigationItem.FUNCTION_ID_MESSAGE, NetworkBottomNavigationItem.FUNCTION_STAFF_MESSAGE_A,
            NetworkBottomNavigationItem.FUNCTION_STAFF_MESSAGE_B -> com.briralia.handshop.fragment.ConversationFragment()
            else -> null
        }
    }

    private fun showTabs(items: List<NetworkBottomNavigationItem>) {
        tabItems.clear()
        tabFragments.clear()
        items.forEach { item ->
            val fragment = tabFragment(item) ?: return@forEach
            tabItems.add(item)
            tabFragments.add(fragment)
        }
        val bar = findViewById<LinearLayout>(R.id.bottomNavigationView)
        bar.removeAllViews()
        tabItems.forEachIndexed { index, item ->
            bar.addView(TextView(this).apply {
                text = item.label
                gravity = Gravity.CENTER
                setOnClickListener { selectTab(index) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        tabHandler = FragmentTabHandler(supportFragmentManager, tabFragments, R.id.layoutContent)
        val pageId = intent.getLongExtra(EXTRA_PAGE_ID, intent.getIntExtra(EXTRA_PAGE_ID, 0).toLong())
        selectTab(tabItems.indexOfFirst { pageId != 0L && it.pageId == pageId }.coerceAtLeast(0))
    }

    private fun selectTab(index: Int) {
        if (index >= tabItems.size) return
        tabHandler?.showTab(index)
        val bar = findViewById<LinearLayout>(R.id.bottomNavigationView)
        tabItems.forEachIndexed { i, item ->
            (bar.getChildAt(i) as TextView).setTextColor(if (i == index) item.selectedColor else item.unSelectedColor)
        }
    }

    /** The main screen's own status bar: white with dark icons. */
    fun mainStatusConfig() {
        com.briralia.handshop.utils.ViewUtils.setStatusBar(android.graphics.Color.WHITE, this)
    }

    fun updateStatusBar(fragment: Fragment) {
        if (isCurrentFragment(fragment)) mainStatusConfig()
    }

    /** True when no bottom tab holds a task center page. */
    fun NoneTaskCenter(): Boolean = tabFragments.none { it is com.briralia.handshop.task.TaskCenterFragment }

    /** Index of the message (conversation list) tab, -1 without one. */
    fun indexOfMessageTab(): Int = tabFragments.indexOfFirst { it is com.briralia.handshop.fragment.ConversationFragment }

    /** Shows [count] new messages on the tab at [index] (nothing for 0 or less). */
    fun showNewMsgCount(index: Int, count: Int) {
        val item = tabItems.getOrNull(index) ?: return
        val tab = findViewById<LinearLayout>(R.id.bottomNavigationView).getChildAt(index) as? TextView ?: return
        tab.text = if (count > 0) "${item.label}($count)" else item.label
    }

    fun showNewMsgCount(fragment: Fragment?, count: Int) = showNewMsgCount(tabFragments.indexOfFirst { it === fragment }, count)

    fun showNewMsgCount(fragmentClass: Class<out Fragment>, count: Int) =
        showNewMsgCount(tabFragments.indexOfFirst { fragmentClass.isInstance(it) }, count)

    fun isCurrentFragment(fragment: Fragment): Boolean = tabHandler?.getCurrentFragment() === fragment

    /** Height by which a tab rises above the bottom bar; this bar's tabs all sit inside it. */
    fun getOverflowBottomTabHeight(): Int = 0

    fun setBottomNavigationViewVisibility(visibility: Int) {
        findViewById<View>(R.id.bottomNavigationView).visibility = visibility
    }

    override fun onBackPressed() {
        val current = tabHandler?.getCurrentFragment()
        if (current is BottomTabWebFragment && current.onBackPressed()) return
        super.onBackPressed()
    }

    companion object {
        const val EXTRA_EXCHANGE_ROLE = "EXCHANGE_ROLE"
        const val EXTRA_PAGE_ID = "pageId"
        private const val LOGIN_TYPE_NOT_WECHAT = 0
        private const val RELATION_TYPE_H5 = 5

        /**
         * Opens the main screen with the extras of intent; after a role change the old task is
         * cleared so every screen is built for the new role.
         */
        /** Shows [count] on the badge [tv] ("99+" above 99); hidden at 0. */
        @JvmStatic
        fun refreshMsgCount(tv: android.widget.TextView?, count: Int) {
            tv ?: return
            tv.visibility = if (count > 0) android.view.View.VISIBLE else android.view.View.GONE
            tv.text = if (count > 99) "99+" else count.toString()
        }

        @JvmStatic
        @JvmOverloads
        fun start(activity: Activity?, intent: Intent? = null) {
            activity ?: return
            val main = Intent(activity, YCMainActivity::class.java)
            intent?.extras?.let { main.putExtras(it) }
            main.flags = if (main.getBooleanExtra(EXTRA_EXCHANGE_ROLE, false)) {
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            } else {
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            activity.startActivity(main)
        }

        /** Opens the main screen on the tab named [tab] (extra DISPLAY_TAB). */
        @JvmStatic
        fun start2Tab(activity: Activity?, tab: String) {
            start(activity, Intent().putExtra("DISPLAY_TAB", tab))
        }
    }

    /** Right-side drawer that moment pages open their filters in; null when the layout has none. */
    val rightMenuLayout: android.widget.FrameLayout?
        get() = findViewById(R.id.rightMenuLayout)

    val drawerLayout: androidx.drawerlayout.widget.DrawerLayout?
        get() = findViewById(R.id.drawerLayout)
}
