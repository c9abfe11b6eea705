package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ActivityMainBinding
import com.briralia.handshop.fragment.BottomTabWebFragment
import com.briralia.handshop.fragment.FragmentTabHandler
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.NetworkBottomNavigationItem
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
        HttpApiService.createLifecycleRequest(HttpApiService.api.getBottomNavigationData(LOGIN_TYPE_NOT_WECHAT), lifecycle)
            .subscribe(object : RequestObserver<List<NetworkBottomNavigationItem>>(this, true) {
                override fun onSucceed(data: List<NetworkBottomNavigationItem>?) {
                    showTabs(data.orEmpty().filter { it.isDelete == 0 }.sortedBy { it.sort })
                }
            })
    }

    /**
     * Tabs of relation type 5 open their H5 address; the pages of the other relation types belong
     * to their own parts.
     */
    private fun showTabs(items: List<NetworkBottomNavigationItem>) {
        tabItems.clear()
        tabFragments.clear()
        items.filter { it.relationType == RELATION_TYPE_H5 }.forEach {
            tabItems.add(it)
            tabFragments.add(BottomTabWebFragment.newInstance(it.jumpUrl, true))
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

    fun isCurrentFragment(fragment: Fragment): Boolean = tabHandler?.getCurrentFragment() === fragment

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
    }
}
