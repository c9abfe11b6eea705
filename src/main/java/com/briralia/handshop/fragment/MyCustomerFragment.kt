/*
 * Shows a customer screen whose ViewPager2 holds one or two tabs, with titles styled in bold when
 * selected. The companion's start waits for the org config, then for
 * SpreadShopActivity.getBoosList(3), packs both results into a Bundle and opens this fragment
 * through startCommon, subscribed via lifecycleNor with the activity's lifecycle. initView reads
 * that Bundle back and builds the tabs, so the fragment expects to be opened through start.
 * createDateSelectItem separately builds popup menu items for time-range filters.
 */
package com.briralia.handshop.fragment

import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.SpreadShopActivity
import com.briralia.handshop.ext.spanneableStyleSpan
import com.briralia.handshop.modle.Res.OrgExtConfigInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.view.popwindow.PopupMenu

class MyCustomerFragment : BaseFragment<IPresenter<Any>>() {

    var orgExtConfigInfo: OrgExtConfigInfo? = null

    companion object {
        fun start(activity: FragmentActivity) {
            // flatMap makes the list request run only after the config arrives; the flag is true
            // only when the returned list is non-empty.
            val bean= AccountHelper.orgExtConfigInfo().flatMap { orgExtConfigInfo-> SpreadShopActivity.getBoosList(3).map {
                    return@map Bundle().apply {
                        putSerializable("data",orgExtConfigInfo)
                        putBoolean(SHOW_PROMOTE_SHOP, it.isNotEmpty()) //展示我发展的xx
                    }
            }
            }
            bean.lifecycleNor(activity.lifecycle).subscribe {
                MyCustomerFragment::class.java.startCommon(activity, it)
            }

        }

        //时间筛选: 0 今天 1 昨天 2 最近7天 3 本月 4 上个月 5 今年
        val defaultDatePos = 3  //默认选中本月
        /**
         * Array order fixes each item's position, so a defaultDatePos of 3 selects 本月, the fourth
         * of the six pairs. Each label carries a two-element list of [start, end] from TimeUtil.
         * The parameter shadows the companion value, so callers pass the default explicitly.
         */
        fun createDateSelectItem(defaultDatePos: Int): List<PopupMenu.LongPopupGroupMenuItem> {
            val todayDetail = TimeUtil.getTodayStartAndEndTime()
            val yesterdayDetail = TimeUtil.getYesterdayStartAndEndTime()
            val last7Days = TimeUtil.get7DayStartAndEndTime()
            val thisMonth = TimeUtil.getThisMonthStartAndEndTime()
            val lastMonth = TimeUtil.getLastMonthStartAndEndTime()
            val thisYear = TimeUtil.getThisYearStartAndEndTime()
            val timeTextAndRanges = arrayOf(
                "今天" to listOf(todayDetail.startTime, todayDetail.endTime),
                "昨天" to listOf(yesterdayDetail.startTime, yesterdayDetail.endTime),
                "7天内" to listOf(last7Days.startTime, last7Days.endTime),
                "本月" to listOf(thisMonth.startTime, thisMonth.endTime),
                "上个月" to listOf(lastMonth.startTime, lastMonth.endTime),
                "今年" to listOf(thisYear.startTime, thisYear.endTime)
            )



            return PopupMenu.longGroupMenuItemOf(*timeTextAndRanges, defaultSelectPosition = defaultDatePos)
        }

        const val SHOW_PROMOTE_SHOP = "SHOW_PROMOTE_SHOP"

    }



    override fun layoutId(): Int = R.layout.layout_my_customer

    override fun initView() {


        // Throws if the fragment was opened without a "data" argument.
        orgExtConfigInfo = requireArguments().getSerializable("data") as OrgExtConfigInfo

        initTab("","")

    }

    fun initTab(salesNum: String, orgNum: String) {
        var titles = arrayListOf<String>()
        titles.add("我的分销员")
        // orgExtConfigInfo!! relies on initView having assigned it before this call.
        if (requireArguments().getBoolean(SHOW_PROMOTE_SHOP)) {
            titles.add("我发展的" + orgExtConfigInfo!!.getDisplayShopName("商户"))
        }
        // With a single tab there is nothing to switch between, so its indicator is removed.
        if (titles.size == 1) {
            //隐藏指示器
            requireView().findViewById<TabLayout>(R.id.tabLayout).setSelectedTabIndicator(null)

        }


        val tabAdapter = TabAdapter(titles, childFragmentManager, lifecycle )


        // -1 is ViewPager2's default offscreen page limit constant.
        requireView().findViewById<ViewPager2>(R.id.viewPager2).offscreenPageLimit= -1

        requireView().findViewById<ViewPager2>(R.id.viewPager2).adapter = tabAdapter

        // Only position 0 is bolded here because it is the tab selected when the pager first
        // attaches.
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tabLayout), requireView().findViewById<ViewPager2>(R.id.viewPager2)) { tab: TabLayout.Tab, position: Int ->
            if (position == 0) {
                tab.text = titles[position].trim().spanneableStyleSpan(Typeface.BOLD)
            } else {
                tab.text = titles[position]
            }

        }.attach()

        // Selection changes restyle the title text itself; toString drops the old span and trim
        // strips surrounding spaces before the new weight is applied.
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.text = tab?.text.toString().trim().spanneableStyleSpan(Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.text = tab?.text.toString().trim().spanneableStyleSpan(Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    fun showTab(pos:Int){
    }
}
