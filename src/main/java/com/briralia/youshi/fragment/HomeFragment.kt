/*
 * Builds a home screen on top of HomeFragmentV2, supplying YouShiHomeViewModel and its own layout.
 * initView adjusts spacing when hosted by YCMainActivity, fades a title strip in as the app bar
 * collapses, switches the status bar mode from that fade, and hides a tip bubble after two
 * seconds. observeData reacts to each videoDiyInfoLiveData value by showing either a banner or a
 * remaining-count panel and toggling search. It then either fetches categories or builds a single
 * tab. Both paths fill the shared fragments and titles lists before calling setVideoListViewPager,
 * which reuses an existing pager adapter or creates one.
 */
package com.briralia.youshi.fragment

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.briralia.handshop.R
import com.briralia.handshop.activity.ViewPagerAct
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.fragment.HomeFragmentV2
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.req.CategoryReqData
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.MSlidingTabLayout
import com.briralia.handshop.view.bubbleview.BubbleTextView
import com.briralia.handshop.view.custombg.CustomBgLinearLayout
import com.briralia.handshop.vm.HomeViewModel
import com.briralia.youshi.YouShiHomeViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlin.math.abs

//视图类
class HomeFragment : HomeFragmentV2() {

    /**
     * Pages and their tab titles are always cleared and refilled together, so titles[i] labels
     * fragments[i].
     */
    private var fragments: MutableList<androidx.fragment.app.Fragment> = mutableListOf()
    private var titles: MutableList<String> = mutableListOf()

    /**
     * Replaces the base factory so that viewModel is a YouShiHomeViewModel scoped to this
     * fragment; observeData checks for that type before observing.
     */
    override fun createViewModel(): HomeViewModel {
        return ViewModelProvider(this).get(YouShiHomeViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        if (activity is YCMainActivity) {

            // The bottom operation area is lifted by dp_10 plus
            // overflow_bottom_navigation_top_space only when the host reports an overflowing
            // bottom tab height; the cast requires its parent to be a RelativeLayout.
            if ((activity as YCMainActivity).getOverflowBottomTabHeight() > 0) {
                val layoutParams =
                    requireView().findViewById<FrameLayout>(R.id.layoutBottomOperation).layoutParams as RelativeLayout.LayoutParams
                layoutParams.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp_10) +
                        resources.getDimensionPixelOffset(R.dimen.overflow_bottom_navigation_top_space)
            }

            //状态栏的背景色
            val statusBarHeight = StatusBarUtil.getStatusBarHeight(context)
            // The content never shrinks below the status bar height, and the title strip is sized
            // to exactly cover the status bar.
            requireView().findViewById<LinearLayout>(R.id.viewContent).minimumHeight = statusBarHeight
            requireView().findViewById<LinearLayout>(R.id.topTitleLayout).apply {
                layoutParams.height = statusBarHeight
            }
            val toolbarLayout = requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout)
            val toolbarLayoutParams = toolbarLayout.layoutParams as AppBarLayout.LayoutParams
            // The toolbar is pulled up by the status bar height, while the tab row is pushed down
            // by the status bar height plus 4 dp.
            toolbarLayoutParams.bottomMargin = -statusBarHeight
            val tabLayout = requireView().findViewById<RelativeLayout>(R.id.layoutTabLayout)
            val tabParams = tabLayout.layoutParams as AppBarLayout.LayoutParams
            val dp4 = DesityUtil.dip2px(4f)
            tabParams.topMargin = statusBarHeight + dp4
            // The strip starts fully transparent; the offset listener below raises its opacity as
            // the bar collapses.
            requireView().findViewById<LinearLayout>(R.id.topTitleLayout).alpha = 0f
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
                .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    val alpha = abs(verticalOffset) * 1.0 / (toolbarLayout.measuredHeight - statusBarHeight)
                    // Opacity is |offset| / (toolbar measured height − status bar height). For
                    // example, a 300 px toolbar, a 60 px status bar and an offset of −120 give 120
                    // / 240 = 0.5. The value is stored so that onResume can reapply the matching
                    // status bar mode later.
                    placeholderAlpha = alpha.toFloat()
                    requireView().findViewById<LinearLayout>(R.id.topTitleLayout).alpha = placeholderAlpha
                    // Re-evaluated on every offset change, so the mode flips as soon as the 0.2
                    // threshold is crossed in either direction.
                    updateStatusBarMode()

                })

        } else {
            // Outside YCMainActivity the title strip is collapsed to zero height, and no offset
            // listener is attached.
            requireView().findViewById<LinearLayout>(R.id.topTitleLayout).apply {
                layoutParams.height = 0
            }
        }
        val layoutParams = requireView().findViewById<AppBarLayout>(R.id.appBarLayout).layoutParams
        // as? yields null for any layout params other than CoordinatorLayout's, so the drag
        // callback is then skipped.
        val behavior = (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
        if (behavior is AppBarLayout.Behavior)
            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    // Returning true lets the app bar be dragged by touch in every case.
                    return true
                }
            })



        // The timer emits once after two seconds on the main thread. The subscription is passed
        // the fragment lifecycle, and any error is only printed.
        Observable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .lifecycleNor(lifecycle)
            .subscribe({
                //2秒后隐藏提示气泡
                if (requireView().findViewById<BubbleTextView>(R.id.imgTips).visibility == View.VISIBLE) {
                    requireView().findViewById<BubbleTextView>(R.id.imgTips).visibility = View.GONE
                }

            }, Throwable::printStackTrace)

    }

    private fun updateStatusBarMode() {
        // At 0.2 opacity or less (bar mostly expanded) dark mode is set; for example, 0.5 selects
        // light mode.
        if (placeholderAlpha <= 0.2) {
            StatusBarUtil.setDarkMode(requireActivity())
        } else {
            StatusBarUtil.setLightMode(requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the mode from the last stored opacity when the screen resumes, only under
        // YCMainActivity, where that opacity is tracked.
        if (activity is YCMainActivity) {
            updateStatusBarMode()
        }

    }

    /**
     * Starts at 0, so before any scroll updateStatusBarMode picks dark mode.
     */
    private var placeholderAlpha = 0f

    override fun observeData() {
        super.observeData()
        viewModel.run {
            if (this is YouShiHomeViewModel) {
                // Every emission reruns the whole setup, so tabs and pages are rebuilt each time
                // new info arrives.
                videoDiyInfoLiveData.observe(this@HomeFragment) { it ->
                    if (isTrue(it.isFirstBuy).not()) {
                        requireView().findViewById<CustomBgLinearLayout>(R.id.layoutPackageInfo).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.imgBannerPackageInfo).visibility = View.VISIBLE

                        // The banner loads asynchronously. On arrival it is set on the image and
                        // passed with the drawable to matchWidthAutoZoom.
                        ImageProxy.loadDrawableOb(context, it.bannerUrl)
                            .lifecycleNor(lifecycle)
                            .subscribe(object : BaseObserver<Drawable>() {
                                override fun fire(value: Drawable) {
                                    super.fire(value)
                                    requireView().findViewById<ImageView>(R.id.imgBannerPackageInfo).setImageDrawable(value)
                                    ViewUtils.matchWidthAutoZoom(requireView().findViewById(R.id.imgBannerPackageInfo), value)

                                }
                            })
                    } else {
                        val textSpanHelper = TextSpanHelper.newInstance()
                        requireView().findViewById<ImageView>(R.id.imgBannerPackageInfo).visibility = View.GONE
                        requireView().findViewById<CustomBgLinearLayout>(R.id.layoutPackageInfo).visibility = View.VISIBLE
                        // A count of zero shows the shortage message with even dp_15 padding.
                        // Otherwise the count is appended with the argument 20 between the two
                        // fixed texts; for example, times = 3 inserts "3".
                        if (it.times == 0) {
                            val dp15 = resources.getDimensionPixelOffset(R.dimen.dp_15)
                            requireView().findViewById<TextView>(R.id.tvDes).setPadding(0, dp15, 0, dp15)
                            textSpanHelper.append("剩余可制作数量不足，请购买后再制作")
                        } else {
                            requireView().findViewById<TextView>(R.id.tvDes)
                                .setPadding(0, resources.getDimensionPixelOffset(R.dimen.dp_6), 0, resources.getDimensionPixelOffset(R.dimen.dp_12))
                            textSpanHelper.append("剩余可制作视频：").append(it.times.toString(), 20).append("条")
                        }
                        requireView().findViewById<CustomBgButton>(R.id.btnBuyNow).text = "优惠购买"
                        requireView().findViewById<TextView>(R.id.tvDes).text = textSpanHelper.build()

                    }
                    // Kept so that the search click can pass it under the key "data".
                    orgId = it.config.orgId
                    if (isTrue(it.config.isShowSearch)) {
                        // The divider and the search button are always shown or hidden together.
                        requireView().findViewById<View>(R.id.line).visibility = View.VISIBLE
                        requireView().findViewById<ImageButton>(R.id.ibSearch).visibility = View.VISIBLE

                    } else {
                        requireView().findViewById<View>(R.id.line).visibility = View.GONE
                        requireView().findViewById<ImageButton>(R.id.ibSearch).visibility = View.GONE
                    }
                    // When categories are off, only the 全部 tab is built, holding a list fragment
                    // with no arguments.
                    if (isTrue(it.config.isShowCategory)) getCategory(it.config.orgId)
                    else {
                        titles.clear()
                        titles.add("全部")
                        fragments.clear()
                        fragments.add(YouShiVideoListFragment())
                        setVideoListViewPager()
                    }
                }
            }
        }

    }

    var orgId = 0L
    /**
     * Requests the organisation's categories of type MOMENT_TYPE_VIDEO, then parses the string
     * form of the response data into a list of CategoryItem.
     */
    private fun getCategory(orgId: Long) {
        HttpApiService.createRequest(
            HttpApiService.api.getOrgCategoryList(
                CategoryReqData.createReqData(
                    orgId = orgId,
                    informationType = CategoryItem.MOMENT_TYPE_VIDEO
                )
            )
        )
            .map {
                JacksonUtil.readCollectionValue<ArrayList<CategoryItem>>(
                    it.data.toString(),
                    ArrayList::class.java,
                    CategoryItem::class.java
                )
            }
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<List<CategoryItem>>() {

                // The 全部 tab always comes first. A null result leaves only that tab, and two
                // categories give three tabs, each extra page getting its category id under
                // "categoryId".
                override fun fire(value: List<CategoryItem>?) {
                    super.fire(value)
                    titles.clear()
                    titles.add("全部")
                    fragments.clear()
                    fragments.add(YouShiVideoListFragment())
                    value?.forEach {
                        titles.add(it.name)
                        fragments.add(YouShiVideoListFragment().apply { arguments = bundleOf("categoryId" to it.id) })
                    }
                    setVideoListViewPager()
                }
            })
    }

    private fun setVideoListViewPager() {
        // If an adapter already exists, it and the tab layout are notified. The block then returns
        // Unit, so the elvis branch runs only when the pager has no adapter yet.
        requireView().findViewById<ViewPager>(R.id.viewPagerVideo).adapter?.run {
            notifyDataSetChanged()
            requireView().findViewById<MSlidingTabLayout>(R.id.tabLayout).notifyDataSetChanged()
        }
            ?: object : ViewPagerAct.ContentPagerAdapter(childFragmentManager, fragments, titles){
                override fun getItemId(position: Int): Long {
                    // Ids come from each fragment instance's hash code rather than its position,
                    // so a refill with new instances yields new ids at the same positions.
                    return fragments[position].hashCode().toLong()
                }
                
            }.run {
                requireView().findViewById<ViewPager>(R.id.viewPagerVideo).adapter = this
                // The tab layout is bound to the pager only when the adapter is first created;
                // later updates go through notifyDataSetChanged.
                requireView().findViewById<MSlidingTabLayout>(R.id.tabLayout).setViewPager(requireView().findViewById(R.id.viewPagerVideo))
                
            }


    }


    /**
     * Butter Knife routes clicks on these view ids to this method, which dispatches on the view
     * id.
     */
    @OnClick(R.id.ibSearch, R.id.btnBuyNow, R.id.imgCustomer, R.id.tabLayout, R.id.imgBannerPackageInfo)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ibSearch -> YouShiVideoListFragment.MSearchFragment::class.java.startCommon(requireActivity(), bundleOf("data" to orgId))
            R.id.imgCustomer -> {//咨询客服
                // An analytics event is logged before the support screen opens with "from" set to
                // 1.
                ClickEventTrackerHelper.onEvent("click_consult_customer")
                CustomerPreSaleFragment::class.java.startWithSampleAct(
                    requireActivity(), "咨询客服", bundleOf("from" to 1)
                )
            }

            // The banner and the buy button log the same event and open the same purchase screen.
            R.id.btnBuyNow, R.id.imgBannerPackageInfo -> {
                ClickEventTrackerHelper.onEvent("buy_immediately")
                YouShiPackageBuyFragment::class.java.startWithSampleAct(requireActivity())
            }
        }
    }


    /**
     * Supplies this screen's layout to the base class in place of its own.
     */
    override fun layoutId() = R.layout.fragment_youshi_home


}
