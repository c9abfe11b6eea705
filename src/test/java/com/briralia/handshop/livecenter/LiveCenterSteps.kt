package com.briralia.handshop.livecenter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.tap
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.activity.LiveCenterActivity
import com.briralia.handshop.fragment.LiveCenterFragment
import com.briralia.handshop.fragment.LiveHistoryFragment

/** From the main screen: the upstream's new-live push opens the live center. */
fun AppDriver.openLiveCenter() {
    tapPush("""{"title":"直播","busId":1,"what":13600,"content":"{\"msg\":\"上游发布新直播\"}"}""")
    runUntil("the live center") { topIs<LiveCenterActivity>() }
    runUntil("the tabs") { texts().any { it.startsWith("直播回放") } }
}

/** The live center's history tab [type] (0 all, 1 recordings, 2 replays). */
fun AppDriver.historyTab(type: Int): LiveHistoryFragment = historyTabOrNull(type) ?: throw AssertionError("no history tab $type on ${describe()}")

private fun AppDriver.historyTabOrNull(type: Int): LiveHistoryFragment? =
    (top() as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<LiveCenterFragment>()?.singleOrNull()
        ?.childFragmentManager?.fragments?.filterIsInstance<LiveHistoryFragment>()?.singleOrNull { it.requireArguments().getInt("TYPE") == type }

/** The row of the history tab [type] showing the live [title], scrolled to once it is listed. */
fun AppDriver.historyRow(type: Int, title: String): View {
    runUntil("the history tab $type") { historyTabOrNull(type)?.view != null }
    // The user opens the tab first, by its title.
    val center = (top() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LiveCenterFragment>().single().requireView()
    val tabs = center.findViewById<com.flyco.tablayout.CommonTabLayout>(R.id.tabLayout)!!
    // Each tab loads its page as it opens and then shows its count (直播回放(1)); selecting the tab loads the page again
    // (LiveCenterFragment.refreshCurrentFragment). A user taps the tab once its count shows, so that reload is the one
    // load under way and its rows stay: tapped before, the tab's two loads land in either order, and the last one binds
    // the list anew (its rows are not recycled), dropping the row found after the first.
    runUntil("the count of tab $type") { tabs.getTitleView(type).text.endsWith(")") }
    val before = adapterOf(type).data.takeIf { tabs.currentTab != type }
    if (before != null) ((tabs.getChildAt(0) as android.view.ViewGroup).getChildAt(type)).tap()
    val pager = center.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPagerLiveContent)!!
    runUntil("the tab $type shown") { pager.currentItem == type && pager.scrollX == type * pager.width && adapterOf(type).data !== before }
    runUntil("the live \"$title\"") { historyItems(type).any { it.dynamicInfo.liveInfo.name == title } }
    val list = historyTab(type).requireView().findViewById<RecyclerView>(R.id.recycleView)!!
    val position = historyItems(type).indexOfFirst { it.dynamicInfo.liveInfo.name == title }
    list.scrollToPosition(position)
    runUntil("the row of \"$title\"") { list.findViewHolderForAdapterPosition(position)?.let { withText(title, it.itemView) } != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The lives the history tab [type] lists. */
fun AppDriver.historyItems(type: Int): List<AllMomentInfo> = adapterOf(type).data.filterIsInstance<AllMomentInfo>()

private fun AppDriver.adapterOf(type: Int) = historyTab(type).requireView().findViewById<RecyclerView>(R.id.recycleView)!!.adapter as BaseQuickAdapter<*, *>
