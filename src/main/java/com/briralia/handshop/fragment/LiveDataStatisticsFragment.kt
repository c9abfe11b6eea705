/*
 * Shows statistics for one live session: a trend area with three switchable child fragments, four
 * lists of figures from LiveStatisticsVM, and a bottom tab area of content fragments. initView
 * copies the live id from the arguments into the view model, wires the header, refresh layout and
 * tabs, then gives each RecyclerView adapter a view-model list directly, so later updates only
 * need a redraw. The top figures load once at start and again on a fixed timer. Pull-to-refresh
 * reloads the top figures, the trend fragment on screen and the bottom fragment on screen.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.qmuiteam.qmui.kotlin.onClick
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.activity.AppointmentListActivity
import com.briralia.handshop.activity.LikeUserActivity
import com.briralia.handshop.activity.LotteryUserActivity
import com.briralia.handshop.activity.PopularRankUserActivity
import com.briralia.handshop.databinding.FragmentLivedataStatisticsBinding
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.view.MSlidingTabLayout
import com.briralia.handshop.vm.LiveStatisticsVM
import com.briralia.handshop.vm.liveData.LiveDataArrayList
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class LiveDataStatisticsFragment : NoPresenterFragment() {
    private val liveStatisticsVM: LiveStatisticsVM by actViewModels()

    //刷新顶部数据的时间间隔
    private val TIME_INTERVAL_REFRESH_TOP = 150000L  //2.5 分钟


    /**
     * The order matches the titles set in initTrendFragment (ONLINE, FANS, LOOK_TIME), so a
     * segment position is also the index of its fragment here.
     */
    private val trendFragmentList = arrayListOf(
        LiveStatisticsTrendFragment.newInstance(LiveStatisticsTrendFragment.Type.ONLINE),
        LiveStatisticsTrendFragment.newInstance(LiveStatisticsTrendFragment.Type.FANS),
        LiveStatisticsTrendFragment.newInstance(LiveStatisticsTrendFragment.Type.LOOK_TIME)
    )
    /**
     * Filled in initBotFragment. Its index lines up with the bottom tab index that loadBot reads,
     * and only index 0 is ever attached for users who are not headquarters.
     */
    private val botFragments = arrayListOf<LiveDataStatisticsContentFragment>()

    companion object {
        @JvmStatic
        fun start(liveId: Long) {
            // The "liveId" key written here must match the key read in initView, or the view model
            // gets 0.
            val arguments = obtainBundle(liveId)
            // Opens this fragment from the application's current top activity, so callers need no
            // context of their own.
            LiveDataStatisticsFragment::class.java.startCommon(MApplication.getInstance().topAct, arguments)
        }

        /** Statistics of the live a replay was recorded from, or of [liveId] when there is none. */
        fun start(liveId: Long = 0L, recordedLiveId: Long) = start(if (recordedLiveId > 0) recordedLiveId else liveId)

        fun obtainBundle(liveId: Long): Bundle {
            return Bundle().apply { putLong("liveId", liveId) }
        }
    }

    override fun layoutId() = R.layout.fragment_livedata_statistics

    override fun initView() {
        // With no arguments the view model keeps the liveId it already had. With arguments that
        // lack the key, getLong yields 0.
        arguments?.also {
            liveStatisticsVM.liveId = it.getLong("liveId")
        }

        // Binding the layout to the view model with this fragment as lifecycle owner lets the
        // bound views follow LiveData changes while the fragment is active.
        FragmentLivedataStatisticsBinding.bind(content).apply {
            vm = liveStatisticsVM
            lifecycleOwner = this@LiveDataStatisticsFragment
        }

        content.findViewById<TextView>(R.id.txt_title)?.apply { text = "数据预览" }
        content.findViewById<ImageView>(R.id.btn_back)?.onClick { finish() }
        content.findViewById<ImageView>(R.id.btn_image_right)?.run {
            setImageResource(R.drawable.img_livedata_statistics_question)
            onClick {
                // The help text is the des of the first topDes entry in the view model.
                SimpleDialog.buildConfirmDialog("提示", liveStatisticsVM.topDes[0].des, "确定", "", requireContext())
                    .show(requireActivity())
            }
        }



        // The help button is visible only while liveTopDesShop holds a state whose isTrue is true.
        liveStatisticsVM.liveTopDesShop.observe(this) { state ->
            content.findViewById<ImageView>(R.id.btn_image_right)?.run {
                visibility = getVisible(state.isTrue)
            }
        }

        content.findViewById<LinearLayoutCompat>(R.id.layoutShopChange)?.onClick {
            LiveDownstreamRelayFragment::class.java.startCommon(
                requireContext(),
                LiveDownstreamRelayFragment.obtainBundle(liveStatisticsVM.liveId)
            )
        }

        initRefresh()
        initTrendFragment()
        initBotFragment()

        // The three general lists share DataAdapter. Sale data gets SaleAdapter because its rows
        // are clickable shortcuts.
        bindData2Recy(content.findViewById(R.id.recyVisitorData), liveStatisticsVM.liveVisitorData, DataAdapter())
        bindData2Recy(content.findViewById(R.id.recyTransformData), liveStatisticsVM.liveTransformData, DataAdapter())
        bindData2Recy(content.findViewById(R.id.recyOtherData), liveStatisticsVM.liveOtherData, DataAdapter())
        bindData2Recy(content.findViewById(R.id.recySaleData), liveStatisticsVM.liveSaleData, SaleAdapter())
        //构建刷新顶部
        loadTop()
        // The initial delay equals the period, so together with the loadTop call above, the top
        // figures load at 0 ms, 150000 ms, 300000 ms and so on. The stream goes through
        // lifecycleNor with this fragment's lifecycle.
        Observable.interval(TIME_INTERVAL_REFRESH_TOP, TIME_INTERVAL_REFRESH_TOP, TimeUnit.MILLISECONDS)
            .lifecycleNor(lifecycle)
            .subscribe { loadTop() }

    }

    /**
     * The adapter keeps a reference to the view model's list itself, so every change only calls
     * notifyDataSetChanged and the adapter then reads the new contents. The fragment is the
     * observer's owner.
     */
    private fun <T> bindData2Recy(recyclerView: RecyclerView, liveVisitorData: LiveDataArrayList<T>, adapter: MAdapter<T>) {
        adapter.data = liveVisitorData
        liveVisitorData.observe(this) { adapter.notifyDataSetChanged() }
        recyclerView.adapter = adapter
    }

    /**
     * The item count comes straight from data, which stays empty until bindData2Recy assigns a
     * list.
     */
    private abstract class MAdapter<T> : androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var data: List<T> = emptyList()
        override fun getItemCount() = data.size
    }

    /**
     * A nested, not inner, class because it uses nothing from the fragment. Each row shows a title
     * and a description.
     */
    private class DataAdapter : MAdapter<LiveStatisticsVM.Data>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(R.layout.item_livedata_statistics.inflate(parent)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The row is left unbound when safeGet yields null for the position.
            data.safeGet(position)?.let {
                holder.itemView.findViewById<TextView>(R.id.tvTitle).text = it.title
                holder.itemView.findViewById<TextView>(R.id.tvDes).text = it.des
            }
        }
    }

    /**
     * An inner class so its click handling can reach liveStatisticsVM and requireActivity.
     */
    private inner class SaleAdapter : MAdapter<LiveStatisticsVM.SaleData>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(R.layout.item_livedata_statistics_saledata.inflate(parent)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            data.safeGet(position)?.apply {
                holder.itemView.findViewById<ImageView>(R.id.imgContent).setImageResource(draId)
                holder.itemView.findViewById<TextView>(R.id.tvData).text = "$data"
                holder.itemView.findViewById<TextView>(R.id.tvSaleDes).text = des
                holder.itemView.onClick {
                    // The target is chosen by matching des against fixed labels, and each one
                    // opens a record list for the same liveId. For any other label, tapping the
                    // row does nothing.
                    when (des) {
                        "报名" -> AppointmentListActivity.start(liveStatisticsVM.liveId)

                        "抽奖" -> LotteryUserActivity.startByLiveId(liveStatisticsVM.liveId)


                        "点赞" -> LikeUserActivity.start(liveStatisticsVM.liveId)
                        "派红包" -> {
                            LiveDataRedBagListFragment::class.java.startCommon(
                                requireActivity(),
                                LiveDataRedBagListFragment.obtainBundle(liveStatisticsVM.liveId)
                            )
                        }
                        "分享集人气" -> PopularRankUserActivity.start(liveStatisticsVM.liveId)
                        "付费观看" -> {
                            PayWatchAudienceRecordsFragment.start(
                                requireActivity(),
                                "付费观看",
                                liveStatisticsVM.liveId
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    private fun initTrendFragment() {
        content.findViewById<SegmentTabLayout>(R.id.segmentTabLayout)?.run {
            // The handler swaps trendFragmentList entries into layoutTrendContent through the
            // child fragment manager, keyed by tab position.
            val fragmentTabHandler = FragmentTabHandler<Fragment>(
                childFragmentManager,
                trendFragmentList,
                R.id.layoutTrendContent
            )
            setTabData(arrayOf("在线人数", "新增观众", "观看时长"))

            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    fragmentTabHandler.showTab(position)
                }

                override fun onTabReselect(position: Int) {
                }
            })

            // showTab(0) is called directly so the first trend fragment is attached at start,
            // whether or not setting currentTab fires the listener.
            currentTab = 0
            fragmentTabHandler.showTab(0)
        }
    }

    private fun initBotFragment() {
        botFragments.clear()
        botFragments.addAll(arrayListOf(
            LiveDataStatisticsContentFragment.newInstance(1),
            LiveDataStatisticsContentFragment.newInstance(2)
        ))

        // Headquarters users see the tab strip with both content fragments. Everyone else gets
        // only botFragments[0], with the strip hidden.
        if (AccountHelper.getUser().isHeadquarters()) {
            content.findViewById<MSlidingTabLayout>(R.id.botoCtb).visibility = getVisible(true)
            content.findViewById<MSlidingTabLayout>(R.id.botoCtb).setViewPager(
                content.findViewById(R.id.layoutTabContent), arrayOf("员工推广", "渠道引流")
                , requireActivity(), ArrayList<Fragment>(botFragments)
            )
        } else {
            content.findViewById<MSlidingTabLayout>(R.id.botoCtb).visibility = getVisible(false)
            content.findViewById<MSlidingTabLayout>(R.id.botoCtb).setViewPager(
                content.findViewById(R.id.layoutTabContent), arrayOf("员工推广")
                , requireActivity(), arrayListOf<Fragment>(botFragments[0])
            )
        }

        // Selecting tab 0 makes loadBot start from botFragments[0].
        showTab(0)
    }

    private fun initRefresh() {
        content.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.run {
            setEnableLoadMore(false)
            // The content is disabled while a refresh runs, so the lists cannot be tapped
            // mid-reload.
            setDisableContentWhenRefresh(true)
            setOnRefreshListener {
                onRefresh()
            }
        }
    }

    fun showTab(index: Int) {
        content.findViewById<MSlidingTabLayout>(R.id.botoCtb)?.run {
            currentTab = index
        }
    }

    /**
     * Each section reloads independently. Only loadTop reports back to the refresh indicator.
     */
    private fun onRefresh() {
        loadTop()
        loadCenterChart()
        loadBot()
    }

    private fun loadTop() {
        // The success callback ends the pull-to-refresh animation as succeeded, and the failure
        // callback ends it as failed. The timer reaches the same callbacks when no pull is in
        // progress.
        liveStatisticsVM.loadStatistics(
            lifecycle,
            { content.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(true) },
            { content.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(false) }
        )
    }

    private fun loadCenterChart() {
        // Falls back to 0 when content or the tab layout is missing, so only the trend fragment on
        // screen reloads.
        val currentPage = content?.findViewById<SegmentTabLayout>(R.id.segmentTabLayout)?.currentTab ?: 0
        trendFragmentList.safeGet(currentPage)?.loadData()
    }

    private fun loadBot() {
        val currentPage = content?.findViewById<MSlidingTabLayout>(R.id.botoCtb)?.currentTab ?: 0
        // For users who are not headquarters, the only tab is index 0, which is botFragments[0].
        // The argument 1 is passed to loadData as is.
        botFragments.safeGet(currentPage)?.loadData(1)
    }
}
