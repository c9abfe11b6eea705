/*
 * Builds a staff discovery screen: a five-column grid of fixed shortcut entries above a tabbed
 * pager of StaffMomentFragment pages, all inside a SmartRefreshLayout. initView creates the
 * DiyTabHelper and sizes the status-bar spacer. It then requests material types; success builds
 * tabs with createItems, and any error falls back to createDefaultTypes. Both paths go through
 * updateTab, which puts a "最新" tab in front. Pull-to-refresh and the RefreshParent members reach
 * the pager's current primary page. diyHelper must be set in initView before any of these run,
 * since they use it with !!.
 */
package com.briralia.handshop.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.briralia.handshop.Interface.RefreshChild
import com.briralia.handshop.Interface.RefreshParent
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseAdapter
import com.briralia.handshop.ext.setStatusBarColorIfYCMainActivity
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.helper.StaffWorkbenchHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.MomentTypeInfo
import com.briralia.handshop.modle.WorkbenchFunInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.lifecycleRequest

class StaffFindFragment : BaseFragment<IPresenter<Any>>(), RefreshParent,
    BaseQuickAdapter.OnItemClickListener {
    /**
     * Null until initView assigns it; later reads assert it is non-null.
     */
    var diyHelper: DiyTabHelper? = null
    override fun layoutId(): Int {
        return R.layout.fragment_staff_find
    }

    override fun initView() {
        diyHelper =
            DiyTabHelper(
                requireView().findViewById(R.id.mViewPager),
                requireView().findViewById(R.id.slidingTabLayout),
                childFragmentManager
            )
        requireView().findViewById<View>(R.id.statusBar).run {
            // Makes the spacer exactly as tall as the status bar, so the content starts below it.
            layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext())
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFun).run {
            // Five columns; the ten entries built in loadData fill two rows.
            layoutManager = GridLayoutManager(requireContext(), 5)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
            // Refresh is forwarded only when the current page is a StaffMomentFragment; otherwise
            // nothing is called.
            setOnRefreshListener {
                (diyHelper!!.adapter?.getmCurrentPrimaryItem() as? StaffMomentFragment)?.onRefresh()

            }
        }
        // The request is tied to the fragment lifecycle.
        HttpApiService.api.distributionMaterialType()
            .lifecycleRequest(lifecycle).subscribe(object : RequestObserver<ArrayList<MomentTypeInfo>>(){
                override fun onSucceed(data: ArrayList<MomentTypeInfo>) {
                    updateTab(StaffPromoteMomentFragment.createItems(data))
                }

                override fun onError(e: Throwable) {
                    // Falls back to the default type list, so the pager still gets tabs when the
                    // request fails.
                    updateTab(StaffPromoteMomentFragment.createDefaultTypes())
                }
            })
        loadData()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColorIfYCMainActivity(this, true)
    }

    /**
     * Changes the list it is given by inserting at index 0.
     */
    fun updateTab(momentTypes: ArrayList<MomentTypeInfo>) {
        // 首个“最新”标签包含全部分类
        momentTypes.add(0, MomentTypeInfo().apply {
            typeName = "最新"
            // The map runs inside apply, before add inserts the new item. So it collects only the
            // fetched ids, for example [3, 5] for types with ids 3 and 5. A null id there makes !!
            // throw.
            materialTypeIds= momentTypes.map { it.id!! }
        })
        // Ordinary tabs carry a single materialTypeId. The "最新" tab has a null id and instead
        // carries the id list.
        val list =momentTypes.map {
            DiyTabItem(
                reqData = AllMomentReqData().apply {
                    informationSource = 2
                    materialTypeId = it.id
                    materialTypeIds = it.materialTypeIds
                },
                title = it.typeName
            )
        }
        diyHelper!!.updateTab(list) {
            // Each tab's page is a StaffMomentFragment built from that tab's request data.
            StaffMomentFragment.newInstance(it.reqData!!)
        }
    }

    fun loadData() {
        // The shortcut list is fixed and built locally with no request. Each entry is later handed
        // whole to StaffWorkbenchHelper.start.
        val data = arrayListOf(
            WorkbenchFunInfo(
                11,
                R.drawable.ic_find_short_video, "短视频", 3
            ),
            WorkbenchFunInfo(
                11,
                R.drawable.ic_find_moment, "朋友圈素材", 4
            ),
            WorkbenchFunInfo(
                11,
                R.drawable.ic_find_article, "文章", 5),
            WorkbenchFunInfo(
                2,
                R.drawable.ic_find_example, "案例库"),
            WorkbenchFunInfo(
                11,
                R.drawable.ic_find_cloud_file, "网盘文件", -1
            ),


            WorkbenchFunInfo(
                8,
                R.drawable.ic_find_zlsp, "助力商品"),

            WorkbenchFunInfo(
                7,
                R.drawable.ic_find_sec_kill, "秒杀商品"),
            WorkbenchFunInfo(
                10,
                R.drawable.ic_find_live_manager, "视频裂变"),

            WorkbenchFunInfo(
                9,
                R.drawable.ic_find_coupon, "优惠券"),

            WorkbenchFunInfo(
                22,
                R.drawable.ic_find_h5, "H5集客")

        )
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFun).run {
            adapter =
                MAdapter(data).apply {
                    setOnItemClickListener(this@StaffFindFragment)
                }
        }
    }

    class MAdapter(data: List<WorkbenchFunInfo>) :
        BaseAdapter<WorkbenchFunInfo>(R.layout.item_staff_find, data) {
        override fun convert(helper: MViewHoder, item: WorkbenchFunInfo?) {
            if (item != null) {
                // Null items are left unbound.
                helper.setImageResource(com.briralia.sswb.R.id.img, item.imgResId)
                    .setText(R.id.tv, item.name)
            }
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (adapter?.getItem(position) as? WorkbenchFunInfo)?.let {
            StaffWorkbenchHelper.start(requireActivity(), it)
        }
    }

    override val refreshLayout: RefreshLayout
        get() = requireView().findViewById(R.id.refreshLayout)

    override val currentChild: RefreshChild
        get() = diyHelper!!.adapter?.getmCurrentPrimaryItem() as StaffMomentFragment

}
