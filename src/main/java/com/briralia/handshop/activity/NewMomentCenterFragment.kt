/*
 * Shows a tabbed pager of moment lists, one page per server category plus three fixed tabs, with a
 * banner area that is used only for video moments. The request template arrives as the "reqData"
 * argument. Each tab gets a clone of it, adjusted by the tab's id. Filter results are saved in
 * fragmentData under that id, so a page the pager rebuilds gets its filter back. All button clicks
 * go through onViewClicked, which ListFragment's empty-state links also call. MomentListAdapter
 * draws video and task rows and is reused by MSearchListFragment.
 */
package com.briralia.handshop.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.othershe.combinebitmap.CombineBitmap
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseMultiItemAdapter
import com.briralia.handshop.adapter.QMUIFragmentPagerAdapter
import com.briralia.handshop.dialog.SimpleBottomMenuDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.BaseMomentListFragment
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.fragment.MarketingFissionActivity
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.PageDiyHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.PageSetupDetail
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.req.CategoryReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getColorSpan
import com.briralia.handshop.utils.getCommTitle
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.view.MDingLayoutManager
import com.briralia.handshop.view.MSlidingTabLayout
import com.briralia.handshop.view.TaskTimeView
import com.briralia.handshop.view.filterview.MomentCenterFilterView
import com.briralia.handshop.view.home.ShopMarketingActivityView
import com.briralia.youshi.modle.YSAllMomentInfo

class NewMomentCenterFragment : BaseFragment<IPresenter<Any>>(){
    var filterView: MomentCenterFilterView? = null
    /**
     * Request template read from the arguments in initView and null until then; initView, onResume
     * and createFragment dereference it with !!, so the fragment must be created with a "reqData"
     * argument, for example through newInstance.
     */
    var reqData: AllMomentReqData? = null
    var pagerAdapter: QMUIFragmentPagerAdapter? = null
    /**
     * Per-tab requests keyed by DataUtil.getLongValue of the tab id, written only when a filter
     * result is applied and read by createFragment and ListFragment.initView; the "latest" tab has
     * a null id, so its key is whatever getLongValue yields for null.
     */
    var fragmentData: HashMap<Long, AllMomentReqData> = hashMapOf()

    override fun layoutId(): Int {
        return R.layout.fragment_new_moment_center_list
    }

    override fun initView(){
        content.findViewById<TextView>(R.id.txt_title).text = getCommTitle("视频管理")
        // The cast accepts null, so a missing argument only fails at the !! on the following
        // lines.
        reqData = requireArguments().getSerializable("reqData") as AllMomentReqData?
        ViewUtils.setGone(view?.findViewById<View>(R.id.tvTips))
        // The banner area is shown only for video moments; refreshBanner may hide it again once
        // the page setup arrives.
        ViewUtils.setVisible(view?.findViewById<View>(R.id.layoutShortVideoBanner), reqData!!.isVideoMoment())
        if (reqData!!.isVideoMoment()) {
            refreshBanner()
        }
        ViewUtils.initDrawerLayout(content.findViewById<DrawerLayout>(R.id.drawerLayout))
        // Tabs are built when the category request returns or fails, so pagerAdapter stays null
        // until then.
        getCategoryList()
        requireView().findViewById<QMUIViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The page's request decides the toolbar: labelId 8, which createFragment gives only
            // the id -1 tab, shows the tips and hides the filter button, and every other tab does
            // the reverse.
            override fun onPageSelected(position: Int) {
                val fragment: ListFragment = pagerAdapter?.getmCurrentPrimaryItem() as ListFragment
                val value = fragment.reqData
                value?.let {
                    val isTaskView: Boolean = DataUtil.equals(it.labelId, 8)
                    ViewUtils.setVisible(view?.findViewById<View>(R.id.tvTips), isTaskView)
                    ViewUtils.setVisible(view?.findViewById<View>(R.id.btnFilter), !isTaskView)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Loads the page setup and shows the video banner only when its flag is true, then keeps the
     * outer banner container in sync through setSpaceVisibility, both here and whenever the
     * marketing view changes its own visibility.
     */
    private fun refreshBanner() {
        PageDiyHelper.getPageDiySetupDetail(true)
                .lifecycleNor(lifecycle)
                .subscribe(object : BaseObserver<PageSetupDetail>() {
                    override fun fire(value: PageSetupDetail?) {
                        super.fire(value)
                        // A null setup or a false flag both hide the banner.
                        if (value != null && value.scCenterBannerShow.isTrue()) {
                            requireView().findViewById<ConstraintLayout>(R.id.layoutShortVideoBanner).visibility = View.VISIBLE
                            ImageProxy.loadDrawableOb(this@NewMomentCenterFragment.context, value.scCenterBanner)
                                    .lifecycleNor(lifecycle)
                                    .subscribe({
                                        requireView().findViewById<ImageView>(R.id.imgBanner)
                                                .setImageDrawable(it)
                                        // The drawable is set first and the view is then resized
                                        // through matchWidthAutoZoom using the same drawable.
                                        ViewUtils.matchWidthAutoZoom(view?.findViewById<ImageView>(R.id.imgBanner), it)
                                    }, {
                                        it.printStackTrace()
                                    })
                        } else {
                            requireView().findViewById<ConstraintLayout>(R.id.layoutShortVideoBanner).setVisibility(View.GONE)
                        }
                        // Runs once the banner visibility is settled in either branch, without
                        // waiting for the image; the image only changes content, not visibility.
                        setSpaceVisibility()
                    }
                })
        // Without this listener the container would keep a stale visibility after the marketing
        // view shows or hides itself later.
        requireView().findViewById<ShopMarketingActivityView>(R.id.shopMarketingActivityView).onVisibilityChangedListener =
            object : ShopMarketingActivityView.OnVisibilityChangedListener {
                override fun onVisibilityChanged(visibility: Int) = setSpaceVisibility()
            }
    }

    /**
     * The layoutBanner container is hidden only when neither child is VISIBLE; for example, a GONE
     * banner with a VISIBLE marketing view leaves the container VISIBLE.
     */
    private fun setSpaceVisibility() {
        if (requireView().findViewById<ShopMarketingActivityView>(R.id.shopMarketingActivityView).visibility != View.VISIBLE
                && requireView().findViewById<ConstraintLayout>(R.id.layoutShortVideoBanner).visibility != View.VISIBLE) {
            requireView().findViewById<LinearLayout>(R.id.layoutBanner).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layoutBanner).visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The marketing view is reloaded on every resume, and only for video moments.
        if (reqData!!.isVideoMoment()) {
            requireView().findViewById<ShopMarketingActivityView>(R.id.shopMarketingActivityView).loadData()
        }
    }

    fun getBannerTips() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.videoBannerTips, lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        data?.let { updateBannerTips(it.get("msg").asText()) }
                    }

                })
    }

    fun updateBannerTips(msg: String?) {
        // the result is unused, no tips are shown
        TextUtils.isEmpty(msg)
    }

    fun getCategoryList(){
        // Categories are requested for the template's categoryType; the dialog-showing observer is
        // tied to the host activity.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getAllCategoryList(CategoryReqData(null, null, null, reqData?.categoryType, 2)), lifecycle)
                .subscribe(object : RequestObserver<List<CategoryItem>>(activity,true) {
                    override fun onSucceed(data: List<CategoryItem>) {
                        // The cast relies on the parsed list being an ArrayList.
                        updateTabs(data as ArrayList<CategoryItem>)
                    }

                    override fun onError(code: Int, msg: String) {
                        // A failed request still builds the pager, with only the three fixed tabs.
                        updateTabs(null)
                        ViewUtils.showToast("加载分类信息失败")
                    }
                })
    }

    /**
     * Keeps the available categories and adds three fixed tabs: "最新" (null id) first, "案例库" (-2)
     * second and "任务素材" (-1) last. Example: available categories A and B give the tabs 最新, 案例库, A,
     * B, 任务素材. Titles come from this same list, so tab index and page index match.
     */
    fun updateTabs(categoryItems: ArrayList<CategoryItem>?){
        val items = categoryItems ?: arrayListOf()
        val list = CategoryItem.getAvailableItems(items)
        list.add(0, CategoryItem().apply {
            id = null
            name = "最新"
        })
        list.add(1, CategoryItem().apply {
            id = -2
            name = "案例库"
        })
        list.add( CategoryItem().apply {
            id = -1
            name = "任务素材"
        })
        list?.let {
            val titles = mutableListOf<String?>()
            for (i in it.indices) {
                titles.add(it[i].name)
            }
            // Each call creates a new adapter, which replaces the previous one on the pager.
            pagerAdapter = object : QMUIFragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return list.size
                }
                override fun createFragment(position: Int): Fragment {
                    // A saved filtered request for this tab id is reused as is; only when there is
                    // none is a fresh one derived from the template.
                    var reqData = fragmentData[DataUtil.getLongValue(list[position].id)]
                    if(reqData == null) {
                        // Cloning keeps per-tab changes out of the template that every tab starts
                        // from.
                        reqData = this@NewMomentCenterFragment.reqData!!.clone() as AllMomentReqData
                        reqData.id = list[position].id
                        // Id -1 becomes a task query (labelId 8, informationSource 2), and id -2
                        // sets sendToCaseBase to 2. Any other id, including the null of "最新", goes
                        // to firstCategoryId, so "最新" queries with no category.
                        when (list[position].id) {
                            -1L -> {
                                reqData.labelId = 8
                                reqData.informationSource = 2
                            }
                            -2L -> {
                                reqData.sendToCaseBase = 2
                            }
                            else -> {
                                reqData.firstCategoryId = list[position].id
                            }
                        }
                    }
                    return ListFragment.newInstance(reqData)
                }
            }
            requireView().findViewById<QMUIViewPager>(R.id.viewPager).adapter = pagerAdapter
            // Titles are passed in adapter order so each tab label matches its page.
            requireView().findViewById<MSlidingTabLayout>(R.id.tabLayout).setViewPager(view?.findViewById<ViewPager>(R.id.viewPager),titles.toTypedArray())
        }

    }

    // resource ids of the views bound to this click handler
    @OnClick(2131296897, 2131296693, 2131299048)
    fun onViewClicked(view: View) {
        // Search and filter act on the page currently shown. ListFragment's empty-state spans also
        // call this method with a bare View carrying btnImport or btnRelease as its id, so only
        // the view id may be relied on here.
        when (view.id) {
            R.id.btnFilter,R.id.btnSearch -> {
                val adapter: QMUIFragmentPagerAdapter? = pagerAdapter
                val fragment: ListFragment = adapter?.getmCurrentPrimaryItem() as ListFragment
                val currentReqData = fragment.reqData
                if (view.id == R.id.btnSearch) {
                    ClickEventTrackerHelper.onEvent("short_video_search")
                    // Search starts from a new request that carries only the current page's
                    // information source, information type and label id; other filter fields are
                    // not passed on.
                    NewSearchMomentCenterAct.start(this.activity, AllMomentReqData.createReqData(
                            currentReqData!!.informationSource, currentReqData.getInformationType(), currentReqData.getLabelId()
                    ), MSearchListFragment::class.java)
                } else {
                    ClickEventTrackerHelper.onEvent("short_video_filter")
                    // Opens the filter drawer filled from the current page's request; the returned
                    // observable emits the request the user confirms.
                    val observableNewVideoMomentFilterView = MomentCenterFilterView(requireActivity())
                            .open(content.findViewById(R.id.drawerLayout), content.findViewById(R.id.rightMenuLayout), currentReqData, false)
                    observableNewVideoMomentFilterView
                            .lifecycleNor(lifecycle)
                            .subscribe(object : BaseObserver<AllMomentReqData?>() {
                                override fun fire(value: AllMomentReqData?) {
                                    value?.let {
                                        fragment.isShowLoadingDialog = true
                                        // The request from the filter drawer is overwritten with
                                        // the tab-specific fields of the current page, so applying
                                        // a filter never moves the page off its tab's category,
                                        // label, source or case-base setting.
                                        value.setFirstCategoryId(currentReqData.getFirstCategoryId())
                                        value.setInformationType(currentReqData.getInformationType())
                                        value.setInformationSource(currentReqData.getInformationSource())
                                        value.setLabelId(currentReqData.getLabelId())
                                        value.setSendToCaseBase(currentReqData.getSendToCaseBase())
                                        value.setId(currentReqData.getId())
                                        fragment.reqData = value
                                        // Saved under the tab id so that createFragment and
                                        // ListFragment.initView give the filtered request back
                                        // when the pager rebuilds the page.
                                        fragmentData[DataUtil.getLongValue(currentReqData.id)] = value
                                        // Reloads from page 1 with the loading dialog shown.
                                        fragment.loadData(1)
                                    }
                                }
                            })
                }
            }
            R.id.btnImport -> {
                SimpleBottomMenuDialog.showMomentCenterQuickImport(requireActivity())
            }
            R.id.btnRelease ->
                NewReleaseDynamicActivity.start(requireActivity()).`as`(HttpApiService.autoDisposable(requireActivity().lifecycle))
                        .subscribe()
            R.id.layoutShortVideoBanner -> {
                val context: Context = requireActivity()
                // Opens MarketingFissionActivity with a null common title.
                val intent = MarketingFissionActivity::class.java.intent(context)
                intent.putCommTitle(null)
                ViewUtils.startActivity(intent, context)
            }
        }
    }
    /**
     * One tab page, whose request comes from its own arguments or from the parent's saved filter.
     */
    class ListFragment: BaseMomentListFragment<YSAllMomentInfo>() {
        var isTaskList = false//是否是任务列表

        override fun initView() {
            super.initView()
            // 从父Fragment中获取reqData
            val fragment = parentFragment as NewMomentCenterFragment?
            reqData = fragment!!.fragmentData.get(DataUtil.getLongValue(reqData.id)) ?: reqData
            // The task tab is forced to label 8 with no first category, and isTaskList then
            // changes how item clicks and the empty view behave.
            if (DataUtil.equals(reqData.id, -1L)) {
                reqData.firstCategoryId = null
                reqData.labelId = 8
                isTaskList = true
            }
            refreshLayout.setEnableRefresh(true)
            adapter.setFooterView(
                    LayoutInflater.from(context).inflate(
                            R.layout.item_footer, null
                    )
            )
            // The task flag and the current request are passed to the helper before each click,
            // because a filter can replace reqData after initView.
            adapter.setOnItemChildClickListener { adapter1, view, position ->
                val item = adapter1.getItem(position) as AllMomentInfo
                dynamicListHelper.setTask(isTaskList)
                dynamicListHelper.setReqData(reqData)
                dynamicListHelper.onItemChildClick(adapter1, view, position, item.dynamicInfo)
            }
        }

        /**
         * Removes AllMomentInfo entries with no dynamicInfo from the given list in place before
         * the base class sees it; other item classes are kept, and a null list is passed through
         * unchanged. Example: three items with one lacking dynamicInfo reach super as two.
         */
        override fun refreshing(list: MutableList<YSAllMomentInfo>?, state: RefreshState) {
            if (list == null) {
                super.refreshing(list, state)
                return
            }
            // 由于服务端返回的AllMoment有的对象不存在dynamicInfo实例，条件性筛选出存在的
            val each = list.iterator()
            while (each.hasNext()) {
                val next = each.next()
                if (next is AllMomentInfo) {
                    if (next.getDynamicInfo() == null) {
                        each.remove()
                    }
                }
            }
            super.refreshing(list, state)
        }

        /**
         * Normal material lists get a text with two links, "快速导入" and "发布素材", that run the
         * parent's import and release actions. Task and article lists get the plain "暂无数据" text.
         */
        override fun getEmptyView(): View? {
            if (!isTaskList && !reqData.isArticleMoment()) {
                val text: CharSequence = TextSpanHelper.newInstance()
                        .append("当前无素材\n")
                        .append("可从上游")
                        .append(
                                " 快速导入 ",
                                TextSpanHelper.createForegroundColorSpan("#5b698a"),
                                createClickSpan(R.id.btnImport)
                        )
                        .append("或点击")
                        .append(
                                " 发布素材 ",
                                TextSpanHelper.createForegroundColorSpan("#5b698a"),
                                createClickSpan(R.id.btnRelease)
                        )
                        .append("添加素材")
                        .build()
                // The whole composed text is wrapped in a size-14 span before being placed in the
                // default empty view.
                val view = ViewUtils.getDefaultView(R.drawable.empty_data,
                        TextSpanHelper.newInstance()
                                .append(text, TextSpanHelper.createTextSizeSpan(14))
                                .build(),
                        Gravity.CENTER, -10
                )
                return view
            } else {
                return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无数据", Gravity.CENTER, -10)
            }
        }

        override fun obtainDClass(): Class<YSAllMomentInfo> {
            return  YSAllMomentInfo::class.java
        }

        override fun getAdapter(): BaseQuickAdapter<*, *> {
            return MomentListAdapter()
        }

        /**
         * The span has no real button to click, so it makes a View with the wanted id and hands it
         * to the parent's onViewClicked, which reuses the import and release branches.
         */
        private fun createClickSpan(id: Int): QMUITouchableSpan {
            return object : QMUITouchableSpan(0, 0, 0, 0) {
                public override fun onSpanClick(widget: View) {
                    val view = View(context)
                    view.id = id
                    val fragment = parentFragment as NewMomentCenterFragment?
                    fragment!!.onViewClicked(view)
                }
            }
        }

        companion object {
            /**
             * Stores the request under the same "reqData" key that the parent fragment uses for
             * its own argument.
             */
            fun newInstance(reqData: AllMomentReqData?): ListViewFragment<*, *> {
                val fragment = ListFragment()
                val bundle = Bundle()
                bundle.putSerializable("reqData", reqData)
                fragment.arguments = bundle
                return fragment
            }
        }
    }

    /**
     * Registers layouts for item types 1 (material row) and 99 (task row); convert also treats
     * type 6 like type 1.
     */
    class MomentListAdapter : BaseMultiItemAdapter<YSAllMomentInfo, BaseViewHolder>(null) {
        init {
            addItemType(1, R.layout.item_newmoment_center)
            addItemType(99, R.layout.item_task_moment_info)
        }

        override fun convert(helper: BaseViewHolder, item: YSAllMomentInfo?) {
            helper.addOnClickListener(R.id.itemLayout)
            helper.setIsRecyclable(false)
            // Rows without dynamicInfo get only the itemLayout click listener and no content.
            val dynamicInfo = (item as YSAllMomentInfo).dynamicInfo ?: return
            //封面图
            helper.setImageResource(R.id.ivCoverImage, R.drawable.ic_default_color)
            // The cover is reset to a placeholder and then rebuilt from the moment's images,
            // requested at 70 by 70 and combined into a size-90 grid with 2-pixel white gaps.
            CombineBitmap.init(helper.itemView.context)
                    .setLayoutManager(MDingLayoutManager())
                    .setSize(90)
                    .setGap(2)
                    .setGapColor(Color.parseColor("#ffffff"))
                    .setUrls(*dynamicInfo.getMomentImages(intArrayOf(70, 70)))
                    .setPlaceholder(R.drawable.ic_default_color)
                    .setImageView(helper.getView<ImageView>(R.id.ivCoverImage))
                    .build()
            // The related-info button is shown if the moment has a related product, a related
            // activity or a custom page.
            val hasRelativeInfo = dynamicInfo.haveRelativeProduct() || dynamicInfo.haveRelativeActivity()
                    || dynamicInfo.haveDiyPageInfo()
            // BaseViewHolder.setGone shows the view when its flag is true. So duration and its
            // translucent background appear only for a non-zero duration, a zero duration gets the
            // video tag background instead, and the top line is hidden only on the first row.
            helper.setText(R.id.tvTitle, dynamicInfo.contentOfType)
                    .setGone(R.id.layoutVideoStatus, dynamicInfo.isVideo)
                    .setBackgroundRes(
                            R.id.layoutVideoStatus,
                            if (!DataUtil.isZero(dynamicInfo.duration)) R.drawable.shape_rectangle_9_33000000 else R.drawable.ic_video_tag
                    )
                    .setGone(R.id.tvDuration, !DataUtil.isZero(dynamicInfo.duration))
                    .setText(R.id.tvDuration, TimeUtil.getVideoTime(dynamicInfo.duration))
                    .setGone(R.id.layoutRelativiProduct, false)
                    .addOnClickListener(R.id.layoutRelativiProduct)
                    .setGone(R.id.btnRelativeMomentInfo, hasRelativeInfo)
                    .addOnClickListener(R.id.btnRelativeMomentInfo)
                    .setText(R.id.btnRelativeMomentInfo, dynamicInfo.relativeMomentDesc)
                    .setGone(R.id.viewTopLine, helper.getAdapterPosition() != 0)

            // Public plays appear only when above zero. Example: 120 public and 35 private gives
            // "全网播放量120 私域总访客35", while 0 public gives just " 私域总访客35".
            if (item.itemType == 1 ||item.itemType == 6) {//视频素材
                val tracker = TextSpanHelper.newInstance()
                if (item.getDynamicInfo().getPublicPlayCount() > 0) {
                    tracker.append("全网播放量")
                    tracker.append("" + item.getDynamicInfo().getPublicPlayCount(), getColorSpan(R.color.colorPrimary))
                }
                helper.setText(R.id.tvVisitorCount, tracker.append(" 私域总访客")
                        .append("" + item.getDynamicInfo().getPrivatePlayCount(), getColorSpan(R.color.colorPrimary))
                        .build())
                helper.addOnClickListener(R.id.btnMore, R.id.btnDataParse, R.id.btnAllNet)
                        .setGone(R.id.labelTop, dynamicInfo.isTop)
                        .setGone(R.id.splitLine, true)
            } else if (item.getItemType() == 99) {//任务列表
                // Task rows without taskInfo keep only the shared fields set above.
                val taskItem = item.taskInfo ?: return
                val itemView = helper.itemView
                // The creation time is shown in "yyyy-M-dd HH:mm" form after the "发布于：" label.
                itemView.findViewById<TextView>(R.id.tvCreateTime).text = "发布于：" + TimeUtil.formatTime("yyyy-M-dd HH:mm", taskItem.createTime)
                helper.getView<TaskTimeView>(R.id.taskTimeView).setTaskInfo(taskItem, this)
                // A 15dp padding is applied on all four sides of the task row's info block.
                val padding = DesityUtil.getDpValue(15f).toInt()
                itemView.findViewById<LinearLayout>(R.id.layoutItemInfo).setPadding(padding, padding, padding, padding)
            }
        }

        private fun getSourceInfo(item: DynamicInfo): CharSequence {
            var forMat = ""
            if (item.isSelf && item.source != null) {
                var `val` = ""
                `val` = if (item.source == 2 || item.source == 3 || item.source == 4) "同步" else ""
                forMat = `val`
            }
            return TextSpanHelper.newInstance()
                    .append(TimeUtil.getMMddCreateTime(item.updateTime))
                    .append(if (TextUtils.isEmpty(forMat)) "发布" else forMat)
                    .build()
        }
    }

    /**
     * Search results use the same item class and row adapter as the tab pages, so both lists
     * render identically.
     */
    class MSearchListFragment: SearchMomentListFragment<YSAllMomentInfo, MomentListAdapter>() {
        override fun obtainDClass(): Class<YSAllMomentInfo> {
            return  YSAllMomentInfo::class.java
        }
        override fun obtainApt(): MomentListAdapter {
            return MomentListAdapter()
        }
    }

    companion object{
        /**
         * Puts the request under "reqData", the key initView reads with !!.
         */
        fun newInstance(reqData: AllMomentReqData?): NewMomentCenterFragment {
            val fragment = NewMomentCenterFragment()
            val bundle = Bundle()
            bundle.putSerializable("reqData", reqData)
            fragment.arguments = bundle
            return fragment
        }

        fun obtainVideoBundle(): Bundle{
            val bundle = Bundle()
            // Produces the same "reqData" argument as newInstance, filled from
            // AllMomentReqData.createReqData(3, 6), for callers that attach the bundle themselves.
            bundle.putSerializable("reqData", AllMomentReqData.createReqData(3, 6))
            return bundle
        }
    }
}
