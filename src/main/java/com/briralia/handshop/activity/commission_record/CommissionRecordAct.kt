/*
 * Hosts two pages, commission records and invitation rewards, in a ViewPager2 linked to a
 * TabLayout. The launching Intent supplies "pageId", which picks the first page and the bold tab,
 * and "type", which is stored on the view model. Swiping is turned off, so pages change only
 * through the tabs. A listener restyles tab titles bold or normal as the selection moves.
 */
package com.briralia.handshop.activity.commission_record

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zennotia.lib_common.mvvm.activity.BaseVMDBActivity
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ActCommissionRecordBinding
import com.briralia.handshop.ext.spanneableStyleSpan
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.vm.CommissionRecordVM

/**
 * desc   : 佣金记录
 */
class CommissionRecordAct : BaseVMDBActivity<CommissionRecordVM, ActCommissionRecordBinding>() {
    /**
     * The index is the tab position; 0 and 1 match PAGE_COMMISSION_RECORD and
     * PAGE_INVITATION_REWARD.
     */
    val tabData = arrayListOf("佣金记录", "邀请奖励")
    /**
     * Lazy, so the adapter is built on first use, when it is assigned to the pager in onCreate.
     */
    private val tabAdapter by lazy { CommissionRecordTabAdapter(this, supportFragmentManager, lifecycle) }

    override fun dbLayoutId(): Int? = R.layout.act_commission_record

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras default to 0, so a bare Intent opens the commission record page with type 0.
        val pageId = intent.getIntExtra("pageId", 0)
        val type = intent.getIntExtra("type", 0)
        // Written to the view model before the adapter is attached.
        viewModel.commissionType = type
        binding.run {
            // 返回
            acrTvBack.setOnClickListener { onBackPressed() }

            // VP2
            acrViewPager.isUserInputEnabled = false
            acrViewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            acrViewPager.adapter = tabAdapter
            // Sets the first styling: only the tab at pageId is bold, so pageId 1 makes "邀请奖励"
            // bold and "佣金记录" normal.
            TabLayoutMediator(acrTabLayout, acrViewPager) { tab, position ->
                val text = tabData[position].trim()
                tab.text = text.spanneableStyleSpan(if (pageId == position) Typeface.BOLD else Typeface.NORMAL)
            }.attach()
            // Each title is rebuilt from tab.text.toString() and trimmed, which drops the old span
            // before the new style is applied.
            acrTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        val text = tab.text.toString()
                        // 选中改字体样式
                        tab.text = text.trim().spanneableStyleSpan(Typeface.BOLD)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        val text = tab.text.toString()
                        // 未选中改字体样式
                        tab.text = text.trim().spanneableStyleSpan(Typeface.NORMAL)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
            // Jumps to the requested page without animation, matching the tab already styled bold.
            acrViewPager.setCurrentItem(pageId, false)

        }


    }

    companion object {
        const val PAGE_COMMISSION_RECORD = 0
        const val PAGE_INVITATION_REWARD = 1
        fun startCommissionRecord(context: Context, type: Int = 0) {
            start(context, PAGE_COMMISSION_RECORD, type)
        }

        fun startInvitationRewared(context: Context, type: Int = 0) {
            start(context, PAGE_INVITATION_REWARD, type)
        }

        /**
         * Both named starters go through here; the "pageId" and "type" keys must match the ones
         * onCreate reads.
         */
        fun start(context: Context, page: Int, type: Int = 0) {
            val intent = CommissionRecordAct::class.java.intent(context)
            intent.putExtra("pageId", page)
            intent.putExtra("type", type)
            intent.putCommTitle(null)
            ViewUtils.startActivity(intent, context)
        }
    }
}
