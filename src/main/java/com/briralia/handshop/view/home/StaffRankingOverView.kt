/*
 * Shows staff ranking figures in a list for today, this week or this month, with three tab buttons
 * to switch the range. The selected range is kept in startTime. A tab tap restyles the old and new
 * tabs, resets startTime to the matching period start from DateUtil, and requests rankingOverView
 * from that time to Config.serverTime(). refresh() repeats the request for the current range.
 * Subclasses can override getLayoutId and setTabSelected to supply another layout with the same
 * view ids and another tab style.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.ext.fixedSize
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.home.StaffRanking
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DateUtil
import com.briralia.handshop.utils.getGetActivity
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton

/**
 * 员工排行概览
 */
open class StaffRankingOverView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    private val myAdapter = MyAdapter()
    /**
     * Starts at DateUtil.getTimesmorning, matching the today tab that init records as
     * lastClickTab; loadData's callback compares each reply against this field.
     */
    private var startTime = DateUtil.getTimesmorning().time
    private var lastClickTab: CustomBgButton

    init {
        // The layout from getLayoutId must contain btnToday, btnWeek, btnMonth, recyclerView and
        // btnLookMore, since each findViewById result is used without a null check.
        val view = LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        view.findViewById<CustomBgButton>(R.id.btnToday).setOnClickListener(tabOnClickListener())
        view.findViewById<CustomBgButton>(R.id.btnWeek).setOnClickListener(tabOnClickListener())
        view.findViewById<CustomBgButton>(R.id.btnMonth).setOnClickListener(tabOnClickListener())
        view.findViewById<RecyclerView>(R.id.recyclerView).fixedSize()
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = myAdapter
        lastClickTab = view.findViewById(R.id.btnToday)
        view.findViewById<TextView>(R.id.btnLookMore).setOnClickListener {
            // The context is cast to FragmentActivity, so the view must be created with one as its
            // context.
            WebActivity.start(context as FragmentActivity, WebUrlHelper.getRankListUrl(), "排行榜")
        }
        // The first request runs during construction and calls getGetActivity()!!, so an activity
        // must already be reachable from this view at that point.
        loadData(startTime)
    }

    open fun getLayoutId() = R.layout.view_staff_ranking_overview


    private fun tabOnClickListener() = OnClickListener { view ->
        if (view.id == lastClickTab.id) {
            return@OnClickListener
        }
        setTabSelected(false, lastClickTab)
        lastClickTab = view as CustomBgButton
        setTabSelected(true, view)
        when (view.id) {
            R.id.btnToday -> {
                startTime = DateUtil.getTimesmorning().time
                loadData(startTime)
            }

            R.id.btnWeek -> {
                startTime = DateUtil.getTimesWeekmorning().time
                loadData(startTime)
            }

            R.id.btnMonth -> {
                startTime = DateUtil.getTimesMonthmorning().time
                loadData(startTime)
            }
        }
    }

    fun refresh() {
        loadData(startTime)
    }

    private fun loadData(startTime: Long) {
        HttpApiService.api.rankingOverView(startTime, Config.serverTime())
            .lifecycleRequest(getGetActivity()!!.lifecycle)
            .subscribe(object : RequestObserver<List<StaffRanking>>() {

                // Example: tapping week and then quickly today sends two requests; if the week
                // reply arrives last, its startTime differs from the field and it is dropped.
                override fun onSucceed(data: List<StaffRanking>) {
                    // A successful response for the currently selected range replaces the whole list.
                    if (startTime == this@StaffRankingOverView.startTime) myAdapter.setNewData(data)
                }
            })
    }


    /**
     * @param selected 是否选中
     * @param btnTab   对应的tab
     */
    open fun setTabSelected(selected: Boolean, btnTab: CustomBgButton) {
        // A selected tab gets the ranking_tab fill and white text, an unselected one a transparent
        // fill and ranking_tab text; redraw applies the new normalColor.
        if (selected) {
            btnTab.normalColor = ColorUtil.getColor(R.color.ranking_tab)
            btnTab.setTextColor(ColorUtil.getColor(R.color.white))
        } else {
            btnTab.normalColor = Color.TRANSPARENT
            btnTab.setTextColor(ColorUtil.getColor(R.color.ranking_tab))
        }
        btnTab.redraw()
    }


    inner class MyAdapter :
        BaseQuickAdapter<StaffRanking, BaseViewHolder>(R.layout.item_staff_ranking_overview, null) {
        override fun convert(helper: BaseViewHolder, item: StaffRanking) {
            helper.itemView.findViewById<TextView>(R.id.tvTile).text = item.rankingTypeName()
            helper.itemView.findViewById<TextView>(R.id.tvNumber).text = item.number.toString()

            // A rank of 0 is printed in grey and any other rank in red, with the number itself
            // shown either way.
            if (item.rangking == 0) {
                ViewUtils.setHtmlText(
                    helper.itemView.findViewById(R.id.tvRank),
                    "排名<font color='#888888'>${item.rangking}</font>"
                )
            } else {
                ViewUtils.setHtmlText(
                    helper.itemView.findViewById(R.id.tvRank),
                    "排名<font color='#f55d44'>${item.rangking}</font>"
                )
            }
        }
    }
}
