/*
 * Hosts two fission-marketing list pages in a tabbed view pager. Selecting a page logs a tracking
 * event, and tapping the release button opens a dialog and logs another event. The starting tab
 * comes from an intent extra, both when the activity is created and when a new intent reaches an
 * existing instance. The order of the fragments and the tab titles must match the index check in
 * onPageSelected.
 */
package com.briralia.handshop.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import butterknife.OnClick
import com.briralia.handshop.R
import com.briralia.handshop.activity.BasicAct
import com.briralia.handshop.activity.ViewPagerAct
import com.briralia.handshop.dialog.ReleaseFissionActivityDialog
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.view.FixedViewPager
import kotlinx.android.synthetic.main.fragment_marketing_fission.*

/**
 * 营销裂变：短视频引流红包 + 集人气领福利
 */
class MarketingFissionActivity : BasicAct<IPresenter<*>>() {

    companion object{
        /**
         * The value is a tab index, where 0 is the short-video page and 1 is the popularity page.
         */
        const val EXTRA_DEFAULT_TAB="defaultTab"
    }

    private var contentPagerAdapter: ViewPagerAct.ContentPagerAdapter?=null

    override fun initView() {
        // The fragment list and the title list are matched by index.
        contentPagerAdapter = ViewPagerAct.ContentPagerAdapter(supportFragmentManager,
            listOf(
                ShortVideoRedPacketActListFragment(),
                GetPopularityActivityFragment()
            ),
            arrayListOf("短视频引流红包", "集人气领福利"))

        viewPager.adapter = contentPagerAdapter
        viewPager.setViewPagerCallback(object : FixedViewPager.ViewPagerCallback{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(index: Int) {
                // Only index 0 logs short_video_hongbao, and every other index logs
                // collect_popularity.
                ClickEventTrackerHelper.onEvent(if(index==0) "short_video_hongbao" else  "collect_popularity")
            }

        })

        // This comes after the adapter is set so the tab layout can read the pages.
        tabLayout.setViewPager(viewPager)

        intent?.let {
            // title here is the activity's own title property, not a value taken from the intent.
            if (!TextUtils.isEmpty(title)) {
                titleBar.setTitle(title)
            }
            // A missing extra falls back to tab 0.
            val defaultTab = it.getIntExtra(EXTRA_DEFAULT_TAB, 0)
            tabLayout.currentTab = defaultTab
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The same steps run for the delivered intent, so a reused instance switches to the
        // requested tab.
        intent?.let {
            if (!TextUtils.isEmpty(title)) {
                titleBar.setTitle(title)
            }
            val defaultTab = it.getIntExtra(EXTRA_DEFAULT_TAB, 0)
            tabLayout.currentTab = defaultTab
        }
    }


    override fun layoutId(): Int {
        return R.layout.fragment_marketing_fission
    }


    @OnClick(R.id.tv_fabu)
    fun onClick(v: View) {
        ReleaseFissionActivityDialog()
            .show(this)

        // The event is logged right after the dialog is shown.
        ClickEventTrackerHelper.onEvent( "activity_release")
    }

}
