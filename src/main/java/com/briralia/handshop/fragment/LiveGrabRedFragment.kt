/*
 * Shows the red envelopes of the current live session, with a header for releasing a new one and a
 * button on each row. loadData fetches the list by live id and copies each model into a fresh
 * LiveGrabModelLiveData by reflection before handing the list to refreshing. Each row's countdown
 * holder is tied to the fragment lifecycle, and convert sets when its countdown stops. The row
 * button either opens the receive list or picks a start time, then updates the envelope and
 * reloads page 1.
 */
package com.briralia.handshop.fragment

import android.view.View
import androidx.lifecycle.Lifecycle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ItemLiveGrabRedBinding
import com.briralia.handshop.dialog.LiveReleaseRedBagDialog
import com.briralia.handshop.dialog.RedBagTimeSelectDialog
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.holder.viewholder.LifecycleCountdownVH
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.live.LiveGrabModel
import com.briralia.handshop.modle.live.LiveGrabModelLiveData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.visible
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.ReflectionUtil
import com.briralia.handshop.vm.LiveGrabRedVM
import com.briralia.handshop.vm.LiveVM

class LiveGrabRedFragment : ListViewFragment<LiveGrabModelLiveData, IPresenter<Any>>() {


    private var headerView: View? = null

    private val liveVM: LiveVM by actViewModels()

    private val mAdapter by lazy {
        object : BaseQuickAdapter<LiveGrabModelLiveData, LiveGrabVH>(R.layout.item_live_grab_red) {
            override fun createBaseViewHolder(view: View): LiveGrabVH {
                return LiveGrabVH(view, lifecycle)
            }

            override fun convert(helper: LiveGrabVH, item: LiveGrabModelLiveData) {
                helper.lifecycle.updateStopCondition {
                    // Elvis binds tighter than <=, so this reads (startTime ?: 0) <= serverTime.
                    // With startTime 1000 and server time 900 the countdown keeps running; at 1000
                    // or later it stops. A null startTime stops it at once.
                    if (item.startTime != null) item.startTime ?: 0L <= Config.serverTime() else true
                }
                // bind is null for footers or failed bindings, and then the row is left unbound.
                helper.bind?.run {
                    itemVM?.setData(item)
                    // Assigning the same VM back to the binding makes the binding re-read it after
                    // setData.
                    this.itemVM = itemVM
                }

            }
        }
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // With no live helper value the request goes out with id 0.
        HttpApiService.api.liveRedEnvelopeList(liveVM.liveHelper.value?.liveId
                ?: 0).lifecycleRequest(lifecycle).subscribe({ data: Data<List<LiveGrabModel>> ->
            headerView?.visibility = (data.data.size < 50).visible
            refreshing(data.data.map { model ->
                // copy the model's fields into a new live-data holder built through its no-arg constructor
                val injection = ReflectionUtil.INJECTION_LIVE_DATA
                // If no constructor takes zero parameters, target stays null, the field copy is
                // skipped and null goes into the list.
                val target = LiveGrabModelLiveData::class.java.constructors.firstOrNull { it.parameterTypes.isEmpty() }?.let { constructor ->
                    println("to.class = [$constructor]")
                    println("to.class = [${LiveGrabModelLiveData::class.java}]")
                    constructor.newInstance() as LiveGrabModelLiveData
                }
                if (target != null) {
                    ReflectionUtil.setField(LiveGrabModel::class.java, model, target, injection)
                }
                println("to.class = [${target?.javaClass}]")
                target
            })
        }, { _: Throwable ->
            refreshLayout.finishRefresh()
        })
    }


    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return mAdapter
    }

    override fun initView() {
        super.initView()
        // This guard keeps a second header from being added when initView runs again on the same
        // lazy adapter.
        if (mAdapter.headerLayoutCount < 1) {
            headerView = R.layout.layout_live_grab_red_foot.inflate(content, false).apply {
                mAdapter.addHeaderView(this)
                mAdapter.setHeaderAndEmpty(true)
                setOnClickListener {
                    showNewRedBagDialog()
                }
            }
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as LiveGrabModelLiveData
            when (view.id) {
                R.id.btnFun -> {
                    // Rows without a redPacketId ignore the click.
                    val redPacketId = item.redPacketId ?: return@setOnItemChildClickListener
                    // A positive start time means the envelope is already scheduled, so its
                    // receive list opens. A null or 0 start time opens the time picker instead.
                    if ((item.startTime ?: 0) > 0)
                        LiveRedBagReceiveListFragment::class.java.startCommon(requireActivity(), LiveRedBagReceiveListFragment.obtainBundle(redPacketId))
                    else
                        selectTime(item)
                }
            }
        }

        // Load-more is off because one request returns the whole list.
        refreshLayout.setEnableLoadMore(false)
    }


    private fun selectTime(data: LiveGrabModelLiveData) {
        timeSelectDialog.rxShow(requireActivity()).lifecycleNor(lifecycle).subscribe(object : BaseObserver<String>(requireContext(), false) {
            override fun fire(timeDes: String) {
                super.fire(timeDes)
                // The chosen label is looked up in the same dialog instance that was shown, which
                // is why the dialog is a lazy field.
                val timeValue = timeSelectDialog.timeMap[timeDes]
                if (timeValue == null || data.redPacketId == null) {
                    showToast("获取时间失败，请重试")
                    return
                }
                // The new start is the chosen offset added to the current server time, so offset
                // 300 at server time T sends T+300.
                HttpApiService.api.liveRedEnvelopeUpdate(data.redPacketId ?: 0, timeValue + Config.serverTime()).lifecycleRequest(this@LiveGrabRedFragment.lifecycle).subscribe(object : BaseObserver<Data<JsonNode>>(requireContext(), true, true) {
                    override fun fire(value: Data<JsonNode>) {
                        super.fire(value)
                        showToast("修改成功")
                        // Reloading page 1 brings back the new start time, which then moves the
                        // row to the receive-list branch.
                        loadData(1)
                    }
                })

            }
        })
    }

    private fun showNewRedBagDialog() {
        LiveReleaseRedBagDialog().rxShow(requireActivity()).lifecycleNor(lifecycle).subscribe { isSuc: Boolean ->
            if (isSuc) {
                // After a successful release the list scrolls to the top and refreshes, so the new
                // envelope is visible.
                recycleView.scrollToPosition(0)
                refreshLayout.autoRefresh()
            }
        }
    }

    override fun getEmptyView(): View? {
        return null
    }

    private val timeSelectDialog by lazy {
        RedBagTimeSelectDialog()
    }

    inner class LiveGrabVH(view: View,parentLifecycle: Lifecycle) : LifecycleCountdownVH(view,parentLifecycle) {

        var bind: ItemLiveGrabRedBinding? = null

        init {
            try {
                // The footer view gets no binding or click listener. A RuntimeException while
                // binding leaves bind null.
                if (view != mAdapter.footerLayout) {
                    bind = ItemLiveGrabRedBinding.bind(view)?.apply {
                        // The binding observes this holder's own lifecycle rather than the
                        // fragment's.
                        lifecycleOwner = this@LiveGrabVH.lifecycle
                        itemVM = LiveGrabRedVM()
                    }

                    addOnClickListener(R.id.btnFun)
                }
            } catch (e: RuntimeException) {
            }
        }
    }


}
