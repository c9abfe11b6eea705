/*
 * Lists the platform accounts whose video authorization is current or expired, fetched in one
 * request from videoAuthStatus. The DataStateView moves from loading to content or error as the
 * request finishes, and retry starts again from page 1. Tapping a row opens
 * AuthAccountUnBindFragment with that account in its bundle.
 */
package com.briralia.handshop.fragment

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.AuthStatus
import com.briralia.handshop.modle.PlantFunModel
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.datastateview.DataStateView

class AuthAccountManageFragment : ListViewFragment<PlantFunModel, IPresenter<*>>(), BaseQuickAdapter.OnItemClickListener {

    override fun initView() {
        super.initView()
        // Only top padding of dp_10 is added, keeping the first card off the top edge.
        recycleView.setPadding(0, resources.getDimensionPixelOffset(R.dimen.dp_10), 0, 0)
        // Everything arrives in one response, so paging is turned off.
        refreshLayout.setEnableLoadMore(false)
        // Shows the loading state before the first loadData result arrives.
        setState(DataStateView.STATE_LOADING)
    }

    override fun onClickRetryLoad() {
        super.onClickRetryLoad()
        // Retry always reloads page 1 and puts the view back into loading.
        loadData(1)
        setState(DataStateView.STATE_LOADING)
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        HttpApiService.api
                .videoAuthStatus()
                .compose(HttpApiService.schedulersDataTransformer())
                .map { it.data.filter { item -> (item.authStatus == AuthStatus.ALREADY_AUTH.authStatus || item.authStatus == AuthStatus.EXPIRE_AUTH.authStatus) } }
                .lifecycleNor(lifecycle)
                .subscribe(object : BaseObserver<List<PlantFunModel>?>() {
                    override fun fire(data: List<PlantFunModel>?) {
                        super.fire(data)
                        // The filtered list goes to refreshing, and the view is switched to
                        // content even when the list is empty.
                        refreshing(data)
                        setState(DataStateView.STATE_CONTENT)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // refreshingFail ends the pull-to-refresh, and the error state offers the
                        // retry handled by onClickRetryLoad.
                        refreshingFail()
                        setState(DataStateView.STATE_ERROR)
                    }
                })
    }

    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(R.drawable.empty_data, "没有已授权账号", Gravity.CENTER, 0)
    }

    override fun getAdapter(): BaseQuickAdapter<PlantFunModel, BaseViewHolder> {
        return object : BaseQuickAdapter<PlantFunModel, BaseViewHolder>(R.layout.item_auth_account_manage, null) {
            override fun convert(helper: BaseViewHolder, item: PlantFunModel?) {
                // A null item is skipped, leaving that row's views unchanged.
                item ?: return
                ImageProxy.loadOssTumbnail(item.icon, helper.itemView.findViewById<ImageView>(R.id.imgPlatform), 36, 10f)
                helper.setText(R.id.tvPlatformName, item.platformName)
                        .setText(R.id.tvPlatformAccount, item.nickName)
            }
        }.apply { onItemClickListener = this@AuthAccountManageFragment }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The is-check ignores a null adapter and any item that is not a PlantFunModel. bundleOf
        // accepts the item only if PlantFunModel is Parcelable or Serializable; otherwise it
        // throws IllegalArgumentException.
        when (val item = adapter?.getItem(position)) {
            is PlantFunModel -> {
                AuthAccountUnBindFragment::class.java.startWithSampleAct(requireActivity(), bundle = bundleOf("data" to item))
            }
        }
    }

    override fun setActivityTitle() = "已授权账号管理"


}
