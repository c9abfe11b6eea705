/*
 * Shows the live center: a collapsing header with organisation info, live statistics and followed
 * rooms that are live now, above three tabs of LiveHistoryFragment in a ViewPager. The tabs are
 * built only after org info first loads. refresh() reloads the header on resume and on
 * pull-to-refresh. The tab strip and the pager update each other, and each page change reloads the
 * visible list from page 1. App-bar scrolling fades in a white title bar and swaps the icons to
 * dark ones. EventBus pushes LiveShopInfo to update the "living" flag.
 */
package com.briralia.handshop.fragment

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.briralia.handshop.helper.TextSpanHelper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.JsonNode
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.FollowLiveActivity
import com.briralia.handshop.activity.MomentProductActivity
import com.briralia.handshop.databinding.FragmentLiveCenterBinding
import com.briralia.handshop.dialog.LiveCenterShareDialog
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.LiveStatisticsData
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.modle.TabEntity
import com.briralia.handshop.modle.live.LiveRoomData
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.getCommTitle
import com.briralia.handshop.utils.dp
import com.briralia.handshop.utils.jsonObject
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.vm.LiveCenterVM
import io.reactivex.Observable
import io.reactivex.functions.Function3
import kotlinx.android.synthetic.main.fragment_live_center.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A data-binding adapter that puts des on one line and peopleNum below it in bold at text size 20.
 */
@BindingAdapter("des", "peopleNum")
fun TextView.liveCenterSetText(des: String, peopleNum: Number = 0) {

    val content = TextSpanHelper.newInstance().append(des + "\n")
        .append(peopleNum.toString(), TextSpanHelper.createBlodTextSpan(), TextSpanHelper.createTextSizeSpan(20))
        .build()
    println("xyz liveCenterSetText")
    setText(content)
}

/**
 * Listens to its own AppBarLayout to fade the title bar as the header collapses.
 */
class LiveCenterFragment : BaseFragment<IPresenter<*>>(), AppBarLayout.OnOffsetChangedListener {
    /**
     * Stays empty until buildFragments runs, which is why refreshCurrentFragment and setCurrentTab
     * check the size first.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    private val titles: ArrayList<CustomTabEntity> = ArrayList()
    private lateinit var binding: FragmentLiveCenterBinding
    private lateinit var vm: LiveCenterVM
    private lateinit var liveListAdapter: MomentProductActivity.LiveListAdapter
    private var title = ""

    /**
     * These data types are passed to each LiveHistoryFragment and are reported back through
     * refreshTabDataCount. They also match the tab order 0, 1, 2.
     */
    companion object {

        /**
         * 所有直播
         */
        const val DATA_TYPE_LIVE_ALL = 0

        /**
         * 直播记录
         */
        const val DATA_TYPE_LIVE_RECORD = 1

        /**
         * 直播回放
         */
        const val DATA_TYPE_LIVE_REPLAY = 2
    }

    override fun layoutId(): Int {
        return R.layout.fragment_live_center
    }

    /**
     * Click handlers go through onClick, and two of them also log a tracking event after it. The
     * title bar starts transparent with no divider, and onOffsetChanged paints it later.
     */
    override fun initView() {
        btn_image_right.setOnClickListener(this@LiveCenterFragment::onClick)
        layoutLiver.setOnClickListener {
            onClick(it)
            ClickEventTrackerHelper.onEvent("module_live_helper") }
        tvCreateLive.setOnClickListener {
            onClick(it)
            ClickEventTrackerHelper.onEvent("module_live") }
        btnGoPartSell.setOnClickListener(this@LiveCenterFragment::onClick)

        layoutTitle.setBackgroundColor(0)
        bottom_line.visibility = View.GONE

        btn_image_right.run {
            setBackgroundColor(0)
            setImageResource(R.drawable.img_live_center_share_black)
            visibility = View.VISIBLE
            (layoutParams as RelativeLayout.LayoutParams).marginEnd = 12.dp.toInt()
        }
        // Pull-to-refresh reloads the header data and the visible tab's list.
        refreshLayout.setOnRefreshListener {
            refresh()
            refreshCurrentFragment()
        }
        appBarLayout.addOnOffsetChangedListener(this)
        liveListAdapter = MomentProductActivity.LiveListAdapter(R.layout.item_live_info, null)
        livingRecy.adapter = liveListAdapter
        binding = DataBindingUtil.bind(content)!!
        vm = viewModel(LiveCenterVM::class.java, this)
        binding.vm = vm
        binding.lifecycleOwner = activity
        // Registered here and unregistered in onDestroyView, so updateLiveInfo receives events
        // only while the view exists.
        EventBus.getDefault().register(this)
        // The tabs are not built until the org info request succeeds.
        getOrgInfo()
    }

    private fun getOrgInfo() {
        lifecycleNor(AccountHelper.getOrgInfo(AccountHelper.getUser().getOrgId()), lifecycle)
            .subscribe(object : BaseObserver<OrgInfo>() {
                override fun fire(value: OrgInfo) {
                    super.fire(value)
                    buildFragments()
                }
            })
    }

    /**
     * Adds the three pages and titles in DATA_TYPE order, then links the tab strip and the pager
     * in both directions. A tab tap scrolls the pager, and a page change moves the tab and reloads
     * that page.
     */
    private fun buildFragments() {

        fragments.add(LiveHistoryFragment.newInstance(DATA_TYPE_LIVE_ALL))
        fragments.add(LiveHistoryFragment.newInstance(DATA_TYPE_LIVE_RECORD))
        fragments.add(LiveHistoryFragment.newInstance(DATA_TYPE_LIVE_REPLAY))
        titles.add(TabEntity("我的直播", 0, 0))
        titles.add(TabEntity("直播录制库", 0, 0))
        titles.add(TabEntity("直播回放", 0, 0))
        tabLayout.setTabData(titles)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPagerLiveContent.setCurrentItem(position, true)
            }

            override fun onTabReselect(position: Int) {}
        })
        viewPagerLiveContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                tabLayout.currentTab = position
                refreshCurrentFragment()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        val adapter: FragmentPagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int {
                return fragments.size
            }

            // POSITION_NONE makes the pager rebuild its pages whenever the adapter reports a data
            // change.
            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }
        }
        // With a limit of 3 on each side, all three pages stay attached, so a page is never
        // recreated when the user swipes.
        viewPagerLiveContent.offscreenPageLimit = 3
        viewPagerLiveContent.adapter = adapter
        // An optional TAB_INDEX argument picks the first tab without animation. It defaults to 0.
        arguments?.apply {
            val position: Int = getInt("TAB_INDEX", 0)
            tabLayout.currentTab = position
            viewPagerLiveContent.setCurrentItem(position, false)
        }
    }

    /**
     * Positions out of range are ignored, which covers calls made before the tabs exist. Choosing
     * the page already shown does not fire onPageSelected, so it reloads directly. For example, if
     * the current page is 1, setCurrentTab(1) reloads at once, while setCurrentTab(2) reloads
     * through onPageSelected.
     */
    fun setCurrentTab(position: Int) {
        if (position < fragments.size) {
            val isSame = position == viewPagerLiveContent.currentItem
            tabLayout.currentTab = position
            viewPagerLiveContent.setCurrentItem(position, true)
            if (isSame) refreshCurrentFragment()
        }
    }

    /**
     * Runs on the main thread. The living-indicator image is loaded only when isLiveNow is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateLiveInfo(liveInfo: LiveShopInfo) {
        vm.living.value = liveInfo.isLiveNow
        if (vm.living.value == true)
            Glide.with(this)
                .load(R.drawable.img_living_red).into(imgLiving)
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun onClick(view: View) {
        when (view.id) {
            R.id.btn_image_right -> {
                LiveCenterShareDialog().show(activity)
                ClickEventTrackerHelper.onEvent("live_share")
            }
            R.id.layoutLiver -> {
                startWithSampleAct(LiveAssistantListFragment::class.java, requireActivity())
            }
            // Uses the user's org id to start a live session, through an observer created with two
            // true flags.
            R.id.tvCreateLive -> {
                lifecycleNor(
                    LiveHelper.toLive(requireActivity(), AccountHelper.getUser().orgId, true),
                    lifecycle
                ).subscribe(object : BaseObserver<FragmentActivity>(context, true, true) {})
            }
            R.id.btnGoPartSell -> {
                if (activity != null) {
                    FollowLiveActivity.start(requireActivity())
                }
            }
        }
    }

    /**
     * Zips three requests: org info, org live statistics, and page 1 of followed live rooms with
     * 20 per page. The zip emits only after all three arrive, and one error fails the whole
     * refresh, which is then only printed. doFinally stops the refresh spinner on success or
     * failure. The total count goes to totalLiving, and the "list" array is parsed into
     * LiveRoomData for the live list adapter.
     */
    fun refresh() {
        lifecycleNor(
            Observable.zip(
                AccountHelper.getOrgInfo(AccountHelper.getUser().getOrgId())
                    .compose(HttpApiService.schedulersTransformer()),
                HttpApiService.api.liveDataCountOrg()
                    .compose(HttpApiService.schedulersDataTransformer()),
                HttpApiService.api.liveQueryFollowLiveList(1, 20)
                    .compose(HttpApiService.schedulersDataTransformer()),
                Function3<OrgInfo, Data<LiveStatisticsData>, Data<JsonNode>, Boolean> { userData, dataData, queryFollow ->
                    binding.vm?.userData?.value = userData
                    dataData.data?.let { binding.vm?.statisticsData?.value = it }
                    queryFollow.data?.let {
                        val jsonObject = it.toString().jsonObject
                        binding.vm?.totalLiving?.value = jsonObject.optInt("total")
                        jsonObject.optJSONArray("list")?.let {
                            val list =
                                (JacksonUtil.readCollectionValue(it.toString(), ArrayList::class.java, LiveRoomData::class.java) as ArrayList<LiveRoomData>)
                            liveListAdapter.setNewData(list)
                        }
                    }
                    // The Boolean only completes the zip. Each result has already been written
                    // into the ViewModel inside this function.
                    true
                }).doFinally { refreshLayout.finishRefresh() }, lifecycle
        ).subscribe({ }, Throwable::printStackTrace)
    }

    /**
     * Reloads only a LiveHistoryFragment that is already added, and always from page 1.
     */
    private fun refreshCurrentFragment() {
        if (fragments.isNotEmpty()) fragments[viewPagerLiveContent.currentItem].let {
            if (it.isAdded && it is LiveHistoryFragment) {
                it.loadData(1)
            }
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        System.out.println("phc OnOffsetChangedListener:$verticalOffset ,${layoutHead.measuredHeight - DesityUtil.dip2px(75F)}")
        // alpha is how far the header has scrolled, divided by the header height less 75dp. For
        // example, with a 375px header, 75dp equal to 225px, and an offset of -90, alpha is 90 /
        // 150 = 0.6, so the colour alpha is 153.
        var alpha = -verticalOffset * 1.0 / (layoutHead.measuredHeight - DesityUtil.dip2px(75F))
        //修改标题头颜色
        val colorDrawable = ColorDrawable(Color.WHITE)
        colorDrawable.alpha = (alpha * 0xff).toInt()
        layoutTitle.background = colorDrawable
        // The same drawable backs both views, so they fade together.
        topView.background = colorDrawable
        title = activity?.getCommTitle("直播中心") ?: ""

        // From 0.6 upward the icons switch to black and the title shows. Below 0.6 the icons are
        // white and the title is cleared, and the text is written only when its state changes.
        val isDark = alpha >= 0.6
        btn_image_right.setImageResource(if (isDark) R.drawable.img_live_center_share_black else R.drawable.img_live_center_share_white)
        btn_back.setImageResource(if (isDark) R.drawable.ic_back_black_9dp else R.drawable.icon_white_ic_back_black_9dp)
        if (isDark) {
            if (TextUtils.isEmpty(txt_title.text)) {
                txt_title.text = title
            }
        } else {
            if (!TextUtils.isEmpty(txt_title.text)) {
                txt_title.text = ""
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Writes the count into the matching tab title. Any type other than record or replay updates
     * tab 0.
     */
    fun refreshTabDataCount(type: Int, count: Int) {
        when (type) {
            DATA_TYPE_LIVE_RECORD -> {
                tabLayout.getTitleView(1).text = "直播录制库($count)"
            }
            DATA_TYPE_LIVE_REPLAY -> {
                tabLayout.getTitleView(2).text = "直播回放($count)"
            }
            else -> {
                tabLayout.getTitleView(0).text = "我的直播($count)"
            }
        }
    }
}
