/*
 * Shows a paged list of popularity activities for the current user's org, with row buttons to
 * cancel, edit, view participation and reward details, and view reward rules. Each page is fetched
 * with the page index and the user's orgId, and the result is handed to the inherited refreshing
 * or refreshingFail. An EventBus subscription registered in initView and removed in onDestroy
 * reloads the list on events with code 1003. A successful cancel posts that same event, so the
 * fragment refreshes itself after it changes an item.
 */
package com.briralia.handshop.fragment

import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.eventbus.EventMessage
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.PopularityActInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.view.SpaceItemDecoration
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 获取人气活动列表
 */
class GetPopularityActivityFragment :
    ListViewFragment<PopularityActInfo, IPresenter<*>>(),
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created on first use; getAdapter attaches this fragment as its child-click listener before
     * returning it.
     */
    private val mAdapter by lazy { PopularityActivityAdapter() }

    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        // 15dp converted to pixels and used as the left and right item spacing only.
        val lrSpace = DesityUtil.dip2px(15f)
        recycleView.addItemDecoration(SpaceItemDecoration(0, 0, lrSpace, lrSpace))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: EventMessage<Int>) {
        // Events with any other code are ignored.
        if (event.code == 1003) {
            autoRefresh()
        }
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // The request is bound to the fragment lifecycle. A page of items goes to refreshing and
        // an error goes to refreshingFail, after the base observer's own error handling.
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getPopularityActivityList(
                pageIndex,
                20,
                AccountHelper.getUser().orgId
            ), lifecycle
        ).subscribe(
            object : RequestObserver<List<PopularityActInfo>>(activity, false, true) {
                override fun onSucceed(data: List<PopularityActInfo>?) {
                    refreshing(data)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    refreshingFail()
                }
            })
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        val mAdapter = mAdapter
        mAdapter.onItemChildClickListener = this
        return mAdapter
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The clicked row's item is read from the adapter by position; every branch below acts on
        // its id.
        val item: PopularityActInfo = adapter?.getItem(position) as PopularityActInfo
        when (view?.id) {
            R.id.btnCancelActivity -> {
                // Items with isTop set only get a toast and are never cancelled from here.
                if (item.isTop.isTrue()) {
                    ViewUtils.showToast("总部同步的活动无法取消")
                } else
                    SimpleDialog.buildConfirmDialog(
                        null,
                        if (item.status == 1)
                            "该活动已有${item.headCount}人已参与，取消后已参与活动的用户不会领到任何奖励，活动福利金预算将会全额返还至余额账户，是否确定取消该活动？"
                        else
                            "活动取消后，福利金预算将会返还至余额账户，是否确定取消该活动？",
                        "确定", "取消", activity
                    )
                        .setCenterGravity()
                        .setCanCancel(false).rxShow(activity)
                        .flatMap {
                            // rxShow emits the user's choice. Confirming sends the cancel request,
                            // and declining completes empty, so onSucceed never runs.
                            return@flatMap if (it) HttpApiService.createRequest(
                                HttpApiService.api.cancelPopularActivity(item.id, 4)
                            ) else Observable.empty()
                        }
                        .lifecycleNor(lifecycle)
                        .subscribe(object : RequestObserver<JsonNode>(activity, true, true) {
                            override fun onSucceed(data: JsonNode) {
                                ViewUtils.showToast("活动已取消")
                                // This fragment's own onRefresh receives this event, so the list
                                // reloads and shows the new status.
                                EventBus.getDefault().post(EventMessage<Int>(1003))
                            }
                        })
            }
            R.id.btnEditActivity -> {
                if (item.isTop.isTrue()) {
                    ViewUtils.showToast("总部同步的活动无法修改")
                } else
                    item.id?.toLong()?.let {
                        // A null id skips the edit screen entirely. Its result is subscribed with
                        // an observer that overrides nothing, so the list is not refreshed from
                        // it.
                        ReleasePopularityActManagerFragment.toEdit(requireActivity(), it)
                            .lifecycleNor(lifecycle)
                            .subscribe(object : BaseObserver<ActivityResultInfo>(requireContext(), true, true) {
                            })
                    }
            }
            R.id.btnJoinDetail -> {
                // The detail screen receives the item id under the key "activityId", which may be
                // null.
                GetPopularityPartakeDetailFragment::class.java.startCommon(
                    requireActivity(), bundleOf(
                        "activityId" to item.id
                    )
                )
            }
            R.id.btnRewardDetail -> {
                GetPopularityRewardDetailFragment::class.java.startCommon(
                    requireActivity(), bundleOf(
                        "activityId" to item.id
                    )
                )
            }
            R.id.btnRewardRule -> {
                // A null id is passed as 0, and both the result and the error are ignored.
                SettingActAwardFragment.startOnlyShow(requireActivity(), item.id ?: 0)
                    .lifecycleNor(lifecycle)
                    .subscribe({
                    }, {
                    })
            }

        }

    }

    /**
     * Reloads happen only through explicit refresh or the 1003 event, not on resume.
     */
    override fun loadDataOnResume(): Boolean {
        return false
    }

}
