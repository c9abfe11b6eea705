/*
 * Shows staff moments as a tabbed pager with one tab per category, each tab a ContentListFragment.
 * initView takes the drawer and right menu from the host activity, builds the DiyTabHelper and
 * reads the request data. The first onResume of a view then calls updateCategoryList, which either
 * builds a single tab or fetches categories over HTTP and builds one tab per item. The filter,
 * search and style buttons act on whichever child page is current. fragmentData keeps each
 * category's filtered request so that recreated pages can pick it up in their onCreate.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.Interface.RefreshChild
import com.briralia.handshop.Interface.RefreshParent
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.activity.SearchMomentActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.helper.MomentFilterHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.UpdateState
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.req.CategoryReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.MSlidingTabLayout
import com.briralia.handshop.view.filterview.MomentFilterView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The refresh layout lives in the parent fragment; RefreshChild lets it forward pull-to-refresh
 * here through onRefresh and onRefreshComplete.
 */
class StaffMomentFragment : BaseFragment<IPresenter<Any>>(), RefreshChild, DiyTab {


    companion object {
        fun newInstance(reqData: AllMomentReqData): StaffMomentFragment {
            return newInstance(reqData, null)
        }

        /**
         * Every instance built here carries isStaff = true; the title goes under "activity_title",
         * which initView reads back.
         */
        fun newInstance(reqData: AllMomentReqData, title: String?): StaffMomentFragment {
            val bundle = Bundle()
            bundle.putSerializable("reqData", reqData)
            bundle.putBoolean("isStaff", true)
            if (title != null) bundle.putString("activity_title", title)
            val fragment = StaffMomentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    var title: String? = null
    var diyTabHelper: DiyTabHelper? = null
    var rightMenuLayout: FrameLayout? = null
    var filterView: MomentFilterView? = null
    var drawerLayout: DrawerLayout? = null
    var reqData: AllMomentReqData? = null
    /**
     * The list/grid style last chosen with the style button; new tab pages start with it and pages
     * are re-checked against it on tab change.
     */
    var currentStyle = 0
    var parent: PersonalMomentsFragment? = null
    /**
     * Written by the filter button and read by ContentListFragment.onCreate. Both sides turn
     * firstCategoryId into the key with DataUtil.getLongValue, so they match for the same
     * category.
     */
    var fragmentData = hashMapOf<Long, AllMomentReqData>() // categoryId-reqData
    override fun onRefresh() {
        // With no list page showing, the parent is told to stop refreshing at once; otherwise the
        // current page reloads from page 1.
        val fragment = currnetFragment ?: return onRefreshComplete()
        fragment.loadData(1)
    }


    override fun onRefreshComplete() {
        // Does nothing unless the parent implements RefreshParent, and in that case its
        // refreshLayout must be non-null.
        val parentF = parentFragment as? RefreshParent ?: return
        parentF.refreshLayout!!.finishRefresh()
    }

    fun updateCurrentStyle(fragment: MomentListFragment?) {
        fragment ?: return
        // The child toggles its own style first, and its resulting style is then copied so that
        // pages created later open the same way.
        fragment.changeStyle()
        currentStyle = fragment.currnetStyle
        updateChangeStyleButton(fragment)
    }

    fun updateChangeStyleButton(fragment: MomentListFragment?) {
        fragment ?: return
        // The button shows dtdl while the page is in list style and xtdl otherwise.
        view!!.findViewById<ImageView>(R.id.btnChangeStyle).setImageResource(if (fragment.isListStyle) R.drawable.dtdl else R.drawable.xtdl)
    }

    override fun initView() {
        title = arguments?.getString("activity_title")
        // The local copy lets the is-checks smart-cast; hosts of any other type leave drawerLayout
        // and rightMenuLayout null, and those nulls are passed on to the filter helper.
        val activity = activity
        if (activity is YCMainActivity) {
            this.rightMenuLayout = activity.rightMenuLayout
            drawerLayout = activity.drawerLayout
        } else if (activity is SampleFragmentContainerActivity) {
            drawerLayout = activity.findViewById(R.id.drawerLayout)
            rightMenuLayout = activity.findViewById(R.id.layoutMenu)
        }
        val viewPager = view?.findViewById<ViewPager>(R.id.viewPager)!!
        val tabLayout = view?.findViewById<MSlidingTabLayout>(R.id.tabLayout)!!
        diyTabHelper = DiyTabHelper(viewPager, tabLayout, childFragmentManager)

        // requireArguments throws if the fragment was built without arguments; the search bar is
        // hidden for the user's collection.
        reqData = requireArguments().getSerializable("reqData") as AllMomentReqData?
        view?.findViewById<View>(R.id.mSearchLayout)!!.setVisible(!isTrue(reqData?.isMyCollect))

        ViewUtils.setOnClickListener(onClickListener, view?.findViewById<View>(R.id.btnFilter), view?.findViewById<View>(R.id.btnSearch), view?.findViewById<View>(R.id.btnChangeStyle))

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        val tabLayout = view!!.findViewById<MSlidingTabLayout>(R.id.tabLayout)
        // The tab layout's tag acts as a "categories requested" flag. A newly inflated view starts
        // with a null tag, so categories load once per view rather than on every resume.
        val tag = tabLayout.tag
        if (tag == null) {
            updateCategoryList()
        }
    }

    fun updateCategoryList() {
        // The tag is set before the null check, so a missing reqData is not retried on the next
        // resume either.
        view!!.findViewById<MSlidingTabLayout>(R.id.tabLayout).tag = Any()
        val reqData = reqData ?: return
        // A zero materialTypeId means no filter bar and a single "最新" tab.
        if (DataUtil.isZero(reqData.materialTypeId)) {
            ViewUtils.setGone(view?.findViewById<View>(R.id.filterLayout))
            updateCategoryTab(null)
            return
        } else if (isTrue(reqData.isMyCollect)) {//我的收藏 不需要分类
            ViewUtils.setGone(view?.findViewById<View>(R.id.filterLayout))
            updateCategoryTab()
            return
        }



        ViewUtils.setVisible(view?.findViewById<View>(R.id.btnChangeStyle))
        // The request is bound to this fragment's lifecycle and asks for categories with isStaff =
        // 2.
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getCategoryList(
                CategoryReqData.createReqData(
                    isStaff = 2,
                    categoryType = reqData.categoryType,
                    materialTypeId = reqData.materialTypeId
                )
            ), lifecycle
        )
            .subscribe(object : RequestObserver<JsonNode>(activity, false, true) {
                // On failure the pager still gets the "最新" tab, so it is never left without pages.
                override fun onError(code: Int, msg: String) {
                    updateCategoryTab(null)
                    ViewUtils.showToast("加载分类信息失败")
                }

                override fun onSucceed(data: JsonNode?) {
                    val categoryItems = JacksonUtil.readCollectionValue(data.toString(), java.util.ArrayList::class.java, CategoryItem::class.java) as List<CategoryItem>?

                    updateCategoryTab(categoryItems)
                }

            })
    }

    fun updateCategoryTab() {
        // A single "全部" tab with a null id, which leaves firstCategoryId unset for that page.
        val categoryList = mutableListOf(CategoryItem().apply {
            id = null
            name = "全部"
        })
        // Each tab gets its own clone of reqData, so the filter on one page does not leak into
        // another. The title is the name followed by the count text.
        diyTabHelper!!.updateTab(categoryList.map { categoryItem ->
            DiyTabItem(
                reqData = (reqData?.clone() as AllMomentReqData).apply { firstCategoryId = categoryItem.id },
                title = categoryItem.name + DataUtil.getStringValue(categoryItem.count, "")
            )
        }, { info ->
            ContentListFragment.newInstance(info.reqData!!, true, title).setCurrnetStyle(currentStyle)
        }, {
            false
        }, {
            // Runs on tab change: the newly shown page is brought to currentStyle and the button
            // icon follows it.
            currnetFragment!!.checkStyle(currentStyle)
            updateChangeStyleButton(currnetFragment)
        })
    }

    fun updateCategoryTab(categoryItems: List<CategoryItem>?) {
        // "最新" is put first with a null id. For example, three usable categories give four tabs,
        // and the tab strip shows only when at least one real category remains (size > 1).
        val categoryList = CategoryItem.getAvailableItems(categoryItems ?: arrayListOf())
        categoryList.add(0, CategoryItem().apply {
            id = null
            name = "最新"
        })
        ViewUtils.setVisible(view?.findViewById<View>(R.id.layoutTabInfo), categoryList.size > 1)

        diyTabHelper!!.updateTab(categoryList.map { categoryItem ->
            DiyTabItem(
                reqData = (reqData?.clone() as AllMomentReqData).apply { firstCategoryId = categoryItem.id },
                title = categoryItem.name + DataUtil.getStringValue(categoryItem.count, "")
            )
        }, { info ->
            ContentListFragment.newInstance(info.reqData!!, true).setCurrnetStyle(currentStyle)
        }, {
            false
        }, {
            currnetFragment!!.checkStyle(currentStyle)
            updateChangeStyleButton(currnetFragment)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabDataChange(state: UpdateState) {
        // the event type is read but no type is handled here
        state.type
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Null when the adapter is missing or the primary page is not a MomentListFragment;
     * diyTabHelper must already exist, so this is only valid after initView.
     */
    val currnetFragment: MomentListFragment? get() = diyTabHelper!!.adapter?.getmCurrentPrimaryItem() as? MomentListFragment

    val onClickListener = View.OnClickListener {
        // Clicks are ignored while no list page is showing.
        val currnetFragment = currnetFragment ?: return@OnClickListener
        val currentReqData = currnetFragment.reqData
        when (it.id) {
            com.briralia.sswb.R.id.btnFilter -> {
                // The filter result replaces the stored request for its category and reloads page
                // 1 of the same page that opened the filter.
                MomentFilterHelper.openMomentFilterView(requireContext(), drawerLayout, rightMenuLayout, currentReqData, currnetFragment, true).lifecycleNor(lifecycle).subscribe { data ->
                    fragmentData[DataUtil.getLongValue(data.firstCategoryId)] = data
                    currnetFragment.loadData(1)
                }

            }
            com.briralia.sswb.R.id.btnChangeStyle -> {
                updateCurrentStyle(currnetFragment)
            }
            com.briralia.sswb.R.id.btnSearch -> {
                // Search starts from a clone of this fragment's base request and takes only the
                // current tab's category from the page, not its filter fields.
                SearchMomentActivity.start(activity, (reqData?.clone() as AllMomentReqData).apply {
                    firstCategoryId = currentReqData.firstCategoryId
                }, true)
            }
        }
    }


    override fun startSearch() {
        // Passes a clone of the base request, so edits made by the search screen do not reach this
        // fragment.
        MSearchFragment.start(requireContext(), ContentListFragment::class.java, bundleOf("reqData" to reqData?.clone(), "isStaff" to true))
    }


    override fun layoutId(): Int = R.layout.layout_staff_moment

    /**
     * Intentionally empty; style is handled per page through currentStyle.
     */
    override fun updateItemStyle(itemStyle: Int) {}


    /**
     * One tab page. When hosted in StaffMomentFragment it takes the parent's style and any stored
     * filter for its category.
     */
    class ContentListFragment : MomentListFragment() {


        companion object {
            fun newInstance(reqData: AllMomentReqData, isStaff: Boolean): ContentListFragment {
                return newInstance(reqData, isStaff, null)
            }

            fun newInstance(
                reqData: AllMomentReqData,
                isStaff: Boolean,
                name: String?
            ): ContentListFragment {
                val fragment = ContentListFragment()
                val bundle = Bundle()
                bundle.putSerializable("reqData", reqData)
                bundle.putBoolean("isStaff", isStaff)
                if (name != null) bundle.putString("name", name)
                fragment.arguments = bundle
                return fragment
            }

            /**
             * Builds a fresh request that has only the information type and source set.
             */
            fun newInstance(informationType: Int, informationSource: Int, isStaff: Boolean): ContentListFragment {
                val data = AllMomentReqData()
                data.informationType = informationType
                data.informationSource = informationSource
                return newInstance(data, isStaff)
            }
        }

        var name: String? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Outside a StaffMomentFragment the page keeps the style and request from its
            // arguments.
            val staffMomentFragment = parentFragment as? StaffMomentFragment ?: return
            currnetStyle = staffMomentFragment.currentStyle
            // A stored filter for the same category wins over the argument request, so a page
            // rebuilt by the pager keeps its filter.
            reqData = staffMomentFragment.fragmentData[DataUtil.getLongValue(reqData.firstCategoryId)] ?: reqData
            name = arguments?.getString("name")
        }

        /**
         * The requested style is ignored and the current one is toggled instead.
         */
        override fun changeStyle(currnetStyle: Int) {
            changeStyle()
        }

        override fun getEmptyView(): View {
            // For an empty collection, a custom empty view offers a button that opens a new
            // StaffMomentFragment. It is built with informationSource 2 and the same
            // materialTypeId, and titled with name or "推广素材".
            if (DataUtil.isYes(reqData.isMyCollect)) {
                return ViewUtils.getErrorDefView(
                    R.drawable.empty_data,
                    "暂无内容",
                    17,
                    0,
                    "快去看看素材吧",
                    3
                ) {
                    StaffMomentFragment::class.java.startWithSampleAct(
                        requireActivity(),
                        name ?: "推广素材",
                        bundleOf(
                            "reqData" to AllMomentReqData().apply {
                                informationSource = 2
                                materialTypeId = reqData.materialTypeId
                            }
                        )
                    )
                }
            }
            // In every other case the base class's empty view is used.
            return super.getEmptyView()
        }

    }
}
