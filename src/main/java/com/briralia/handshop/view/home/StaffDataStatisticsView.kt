/*
 * Builds a home card of staff statistics from a DiyModule whose data is a StaffDataStatisticsInfo.
 * Construction inflates the layout, styles the card and tab indicator, and creates a
 * HomeDataStatisticsControl bound to the recycler view. It then turns the configured date codes
 * into tabs, each paired by index with a DateFilter range. The first load and every later tab
 * selection pass that range's start and end to the control, and without usable date codes the
 * control loads with null bounds.
 */
package com.briralia.handshop.view.home

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.ext.colorIsLight
import com.briralia.handshop.ext.toIntColor
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.modle.home.StaffDataStatisticsInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.TimeUtil
import kotlinx.android.synthetic.main.view_diy_staff_data_statistics.view.*

/**
 *@description:数据统计
 */
class StaffDataStatisticsView(val activity: FragmentActivity,val diyModule: DiyModule):DiyGradientColorLinearLayout(activity) {

    // Assigned in setUp before any load runs; loadStatisticsData does nothing while this is null.
    var homeDataStatisticsControl: HomeDataStatisticsControl?=null

    init {
        orientation=VERTICAL
        layoutParams=DiyViewControl.createDefMarginLayoutParams()
        setUp()
    }

    private fun setUp(){
        LayoutInflater.from(activity).inflate(R.layout.view_diy_staff_data_statistics,this,true)
        // The cast throws ClassCastException if the module carries any other data type.
        val staffDataStatisticsInfo=(diyModule.data as StaffDataStatisticsInfo)
        setViewStyle(staffDataStatisticsInfo)
        // The item layout follows the card colour: a light dataBanColor picks
        // item_view_diy_shop_data, anything else picks the _light variant. The control's own setUp
        // runs here, before the first load.
        homeDataStatisticsControl= HomeDataStatisticsControl(activity,recyclerViewStaffDataStatistics,1,staffDataStatisticsInfo.rowIconCount,if(colorIsLight(staffDataStatisticsInfo.dataBanColor)){
            R.layout.item_view_diy_shop_data
        }else{
            R.layout.item_view_diy_shop_data_light
        },staffDataStatisticsInfo.dataShowSetUp).apply { setUp() }
        if(!DataUtil.listIsNull(staffDataStatisticsInfo.dateList)){
            val dateFilterList=ArrayList<DateFilter>()
            // Codes are sorted, and each recognised code adds a filter and a tab together, so
            // dateFilterList[i] always matches tab position i. Codes other than 1, 2 and 3 add
            // neither.
            staffDataStatisticsInfo.dateList.sorted().forEach {
                when (it.toInt()) {
                    1->{
                        // Every range ends at the current server time, and only the start differs
                        // per code.
                        val startTime=TimeUtil.getStartTime(Config.serverTime())
                        val endTime=Config.serverTime()
                        dateFilterList.add(DateFilter(startTime,endTime))
                        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.view_diy_staff_statistics_tab).setText("今日"))
                    }
                    2->{
                        val startTime=TimeUtil.getMondayTime(Config.serverTime())
                        val endTime=Config.serverTime()
                        dateFilterList.add(DateFilter(startTime,endTime))
                        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.view_diy_staff_statistics_tab).setText("本周"))
                    }
                    3->{
                        val startTime=TimeUtil.getMonthStartTime(Config.serverTime())
                        val endTime=Config.serverTime()
                        dateFilterList.add(DateFilter(startTime,endTime))
                        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.view_diy_staff_statistics_tab).setText("本月"))
                    }
                }
            }
            // TabLayout auto-selects the first tab added while none is selected, before this
            // listener exists, so the first load is started explicitly below.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // 每个标签对应同一位置的时间段
                    tab?.let { loadStatisticsData(dateFilterList[it.position]) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // A non-empty dateList with no code in 1..3 leaves the list empty, so it falls back to
            // an unbounded load.
            if(!dateFilterList.isEmpty()){
                loadStatisticsData(dateFilterList[0])
            }else{
                loadStatisticsData(null)
            }
        }else{
            loadStatisticsData(null)
        }
        btnMore.setOnClickListener {
            // Passes a native jump with a fixed code and an empty third argument to the authority
            // helper.
            CheckFunctionAuthorityHelper.startJump(Jump.createNativeJump("111"),activity,"")
        }
    }

    /**
     * 设置样式
     */
    private fun setViewStyle(staffDataStatisticsInfo: StaffDataStatisticsInfo){
        radius=DesityUtil.dip2px(10f)
        setGradientStyle(staffDataStatisticsInfo.dataBanColor,staffDataStatisticsInfo.dataBanColorType)
        // The indicator's bounds need the TabLayout's measured height, which exists only after
        // layout.
        tabLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {//tabLayout测量后才能进行指示器修改
                val height = tabLayout.measuredHeight
                tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)//一次就可以了
                // With one colour both gradient ends are equal, giving a solid bar, while "a,b"
                // gives a left-to-right gradient from a to b.
                val colors=staffDataStatisticsInfo.buttonBackgroundColor.split(",").run {
                    if (size>=2){
                        intArrayOf(toIntColor(this[0]),toIntColor(this[1]))
                    }else{
                        intArrayOf(toIntColor(this[0]),toIntColor(this[0]))
                    }
                }
                val gradientDrawable= GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                // Only the bottom 3dp strip is used, so with height 120px at density 3 the
                // vertical bounds are 111..120.
                gradientDrawable.setBounds(0, height-DesityUtil.dip2px(3f),0, height)
                gradientDrawable.cornerRadius= DesityUtil.dip2px(2f).toFloat()
                tabLayout.setSelectedTabIndicator(gradientDrawable)
                tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
                // The first tab is normally already selected by addTab, so this counts as a
                // reselect and does not trigger a second load.
                tabLayout.getTabAt(0)?.select()
            }
        })
    }

    // A range in the same units as Config.serverTime(), passed unchanged to the control.
    class DateFilter(val startTime:Long,val endTime:Long)

    // A null filter sends null for both bounds.
    fun loadStatisticsData(dateFilter: DateFilter?=null){
        homeDataStatisticsControl?.loadStatisticsData(dateFilter?.startTime,dateFilter?.endTime)
    }

}
