/*
 * Shows a pager of moment lists under a tab bar, with one page per category fetched from the
 * server plus a leading page whose category id is null. initView wires the search and filter
 * buttons and then starts the category request. The success handler builds the pager adapter, so
 * until it returns currnetFragment is null and both buttons do nothing. Each page is a
 * ContentListFragment whose serialized reqData is shared with search and filter: search hands it
 * to a new search screen, and filter opens a drawer with it and then reloads the page. ListAdapter
 * binds the rows of every page.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.briralia.handshop.R
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.adapter.QMUIFragmentPagerAdapter
import com.briralia.handshop.helper.MomentFilterHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.MSlidingTabLayout
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.view.RoundButton
import com.briralia.handshop.view.home.VideoInfoView
import com.briralia.handshop.view.home.VisitorView
import com.briralia.handshop.view.home.ZeroDollarActivityView

class StaffVideoMomentFragment : BaseFragment<IPresenter<Any>>() {
    var pagerAdapter: QMUIFragmentPagerAdapter? = null
    /**
     * Request overrides keyed by page position; createFragment uses an entry found here instead of
     * building a default request for that page.
     */
    var fragmentData = HashMap<Long, AllMomentReqData>()
    fun updateCategoryList() {
        // The request is bound to this fragment's lifecycle, and a successful response hands its
        // list, which may be null, to updateCategoryTab.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getExampleLibCategoryList(2, 2, 2),
                lifecycle).subscribe(object : NetObserver<ArrayList<CategoryItem>?>(activity) {
            @Throws(Exception::class)
            override fun onSuccess(response: Response<ArrayList<CategoryItem>?>) {
                super.onSuccess(response)
                updateCategoryTab(response.result)
            }
        })
    }

    /**
     * Rebuilds the tabs and pager from the category list; a null list counts as empty, and only
     * the items that CategoryItem.getAvailableItems returns are used.
     */
    fun updateCategoryTab(categoryItems: ArrayList<CategoryItem>?) {
        val items = CategoryItem.getAvailableItems(categoryItems ?: arrayListOf())
        val item = CategoryItem()
        item.id = null
        item.name = "最新"
        // Index 0 is always the page with no category, so even an empty list yields one page.
        items.add(0, item)
        // The tab bar shows only when there is at least one real category; for example, zero
        // available categories gives one item, a hidden bar and 8dp of top padding on the search
        // layout instead.
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tabLayout), items.size > 1)
        view?.findViewById<FrameLayout>(R.id.layoutSearch)!!.setPadding(0,
                if (ViewUtils.isVisible(view?.findViewById<View>(R.id.tabLayout))) 0 else DesityUtil.dip2px(8f), 0,
                0)
        // Falls back to the first tab when no page matches the current page's category.
        var selectedIndex = 0
        val mTitles = Array<String>(items.size, { "" })
        items.indices.forEach {
            mTitles[it] = items[it].name + DataUtil.getStringValue(items[it].count, "")
            // This still reads the previous adapter's page, since pagerAdapter is replaced only
            // below, so after a rebuild the tab for the category being viewed stays selected; for
            // example, a page with firstCategoryId 7 that is now at index 2 gives selectedIndex 2.
            currnetFragment?.let { fragment ->
                if (DataUtil.equals(fragment.reqData.firstCategoryId, items[it].id)) {
                    selectedIndex = it
                }
            }
        }
        // A new adapter is made on each call, and its getCount and createFragment read the items
        // from this call.
        pagerAdapter = object : QMUIFragmentPagerAdapter(childFragmentManager) {
            override fun createFragment(position: Int): Fragment {
                // Pages without stored request data get a fresh request for their category
                val reqData = fragmentData[position.toLong()] ?: AllMomentReqData.createReqData(2, 6).apply {
                    firstCategoryId = items[position].id
                    isZeroYuanBuy = 2
                }
                return ContentListFragment::class.java.newInstance { it.putSerializable("reqData", reqData) }
            }

            override fun getCount(): Int {
                return items.size
            }
        }
        view!!.findViewById<QMUIViewPager>(R.id.viewPager).adapter = pagerAdapter
        view?.findViewById<MSlidingTabLayout>(R.id.tabLayout)
                ?.setViewPager(view?.findViewById<ViewPager>(R.id.viewPager), mTitles)
        // Jumps to the kept tab without animation, once the tabs exist.
        view!!.findViewById<MSlidingTabLayout>(R.id.tabLayout).setCurrentTab(selectedIndex, false)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_staff_activity_video_moment
    }

    override fun initView() {
        // One listener serves both buttons and acts on the page shown now; with no current page,
        // such as before the categories load, clicks are ignored.
        ViewUtils.setOnClickListener(View.OnClickListener { clicked ->
            val currentFragment = currnetFragment ?: return@OnClickListener
            val reqData = currentFragment.reqData
            if (clicked == view?.findViewById<View>(R.id.btnSearch)) {
                // The search screen starts from the same request object as the current page.
                MSearchFragment::class.java.startCommon(requireActivity()) {
                    it.putSerializable("reqData", reqData)
                }
            } else if (clicked == view?.findViewById<View>(R.id.btnFilter)
                    && activity is SampleFragmentContainerActivity) {
                val containerActivity = activity as SampleFragmentContainerActivity
                MomentFilterHelper.openMomentFilterView(requireContext(),
                        containerActivity.findViewById<DrawerLayout>(R.id.drawerLayout),
                        containerActivity.findViewById<FrameLayout>(R.id.layoutMenu), reqData, currentFragment, true)
                        .lifecycleNor(lifecycle)
                        .subscribe { currentFragment.loadData(1) }
            }
        }, view?.findViewById<View>(R.id.btnSearch), view?.findViewById<View>(R.id.btnFilter))
        // Categories are requested after the listeners are set, and the pager stays empty until
        // the response arrives.
        updateCategoryList()
    }

    /**
     * Null until the first category response builds an adapter; after that, it is the page the
     * adapter holds as its primary item.
     */
    val currnetFragment: ContentListFragment?
        get() = if (pagerAdapter != null) pagerAdapter?.mCurrentPrimaryItem as ContentListFragment else null

    class MSearchFragment : SearchFragment() {
        /**
         * The search tag is this class's simple name.
         */
        override fun getSearchTag(): String {
            return this::class.java.simpleName
        }

        override fun getfragment(): ListViewFragment<*,*>{
            // Passes on the reqData this screen was started with, so the results use the current
            // page's request.
            val reqData = requireArguments().getSerializable("reqData")
            val fragment: ListViewFragment<*, *> = ContentListFragment::class.java.newInstance {
                it.putSerializable("reqData", reqData)
            }
            return fragment
        }

    }

    class ContentListFragment : MomentListFragment() {

        override fun initView() {
            // Marks the list as initialized when it sits inside a search screen, and sets this
            // before super.initView so that call already sees it.
            if (parentFragment != null && parentFragment is SearchFragment) isInit = true
            super.initView()
            // Pull-to-refresh is switched on after the base setup.
            refreshLayout.setEnableRefresh(true)
        }

        /** In a search page it loads only for a search: a resume's load of all would replace the results. */
        override fun loadDataOnResume() = parentFragment !is SearchFragment

        override fun startSearch(keyWord: String?, imgFingerprints: String?) {
            super.startSearch(keyWord, imgFingerprints)
        }

        override fun getAdapter(): BaseQuickAdapter<*, *> {
            return ListAdapter(R.layout.item_staff_activity_video_moment, null)
        }
    }

    class ListAdapter(layoutResId: Int, data: List<AllMomentInfo>?) : BaseQuickAdapter<AllMomentInfo, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: AllMomentInfo) {
            helper.itemView.run {
                // Rows without dynamicInfo are hidden, so their recycled views show nothing from an
                // earlier item.
                ViewUtils.setVisible(this, item.dynamicInfo != null)
                // From here on, item is the dynamicInfo, not the list entry.
                var item = item.dynamicInfo ?: return@run
                ImageProxy.loadOssTumbnail(item.mainImageUrl, findViewById<RadiusImageView>(R.id.ivCoverImage), 100)
                ViewUtils.setVisible(findViewById<RoundButton>(R.id.labelZeroDollarActivity), item.isAvailableZeroDollarActivity)
                // The divider above a row is hidden only for the first row.
                ViewUtils.setVisible(findViewById<View>(R.id.viewTopLine), helper.adapterPosition != 0)
                findViewById<TextView>(R.id.tvTitle).text = item.contentOfType
                findViewById<TextView>(R.id.btnRelativeMomentInfo).run {
                    val relativeMomentDesc=item.relativeMomentDesc
                    // The related moment button hides when its text is null or empty.
                    ViewUtils.setVisible(this, !TextUtils.isEmpty(relativeMomentDesc))
                    text=relativeMomentDesc
                }
                findViewById<VisitorView>(R.id.visitorView).updateView(item)
                findViewById<VideoInfoView>(R.id.videoInfoView).updateView(item)
                findViewById<ImageView>(R.id.btnCollect).setImageResource(if (item.isCollected.isTrue()) R.mipmap.ic_collected else R.mipmap.ic_collect_normal)
                // Two lines: the update time formatted by TimeUtil, then the source with the
                // nickname.
                findViewById<TextView>(R.id.tvSource).text = TextSpanHelper.newInstance()
                        .append(TimeUtil.getMMddCreateTime(item.updateTime))
                        .append("\n")
                        .append("来源 ${item.nickName}").build()
                // Registers these child views for the adapter's child click callback, so whoever
                // listens to this adapter handles taps on them.
                helper.addOnClickListener(findViewById<RoundButton>(R.id.btnAllNet).id,
                        findViewById<LinearLayout>(R.id.itemLayout).id,
                        findViewById<TextView>(R.id.btnRelativeMomentInfo).id,
                        findViewById<LinearLayout>(R.id.layoutVisitorInfo).id,
                        findViewById<ZeroDollarActivityView>(R.id.zeroDollarActivityView).id,
                        findViewById<ImageView>(R.id.btnCollect).id)
                findViewById<ZeroDollarActivityView>(R.id.zeroDollarActivityView).initView(item.zeroYuanBuy)
            }
        }
    }

    companion object {
        /**
         * Opens this fragment inside the sample container activity with the given title.
         */
        fun start(fragmentActivity: FragmentActivity) {
            StaffVideoMomentFragment::class.java.startWithSampleAct(fragmentActivity,
                    "视频裂变")
        }
    }
}
