/*
 * Shows one tab of coupons in a pull-to-refresh list. The tab type (processing, not started or
 * expired) comes from the fragment arguments that obtainBundle builds. loadData fetches either the
 * staff's paged list for the user's org or a single unpaged coupon list, then hands the result or
 * the failure to the ListViewFragment base. Each row binds a CouponModel into its own item view
 * model. Taps on a row's child views all arrive in onItemChildClick, which shares the coupon,
 * deletes it after a confirm, edits it for a result, or opens its data screen.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ItemCouponListBinding
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.dialog.SmallProgramShareDialog
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.modle.req.CouponModel
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.startCommonResult
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.vm.CouponManagerItemVM
import io.reactivex.Observable

class CouponListFragment : ListViewFragment<Any, IPresenter<*>>(),
    BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The type values are passed unchanged to both list requests and are compared with the
     * coupon_status that an edit returns.
     */
    companion object {
        const val TYPE_PROCESSING = 1
        const val TYPE_UN_START = 2
        const val TYPE_EXPIRED = 3
        const val EXTRA_TYPE = "type"

        fun obtainBundle(type: Int) = Bundle().apply {
            putInt(EXTRA_TYPE, type)
        }
    }

    /**
     * Binds the item layout once per holder and gives it a fresh CouponManagerItemVM, so convert
     * only updates that model's values when the holder is reused.
     */
    class MVH(view: View):BaseViewHolder(view){
        var binding:ItemCouponListBinding?=null
        init {
            binding = ItemCouponListBinding.bind(view)
            binding?.itemVM = CouponManagerItemVM()
        }
    }

    // Read from the arguments as initView does, so a page the pager has not created yet already has its own type.
    var type: Int = TYPE_PROCESSING
        get() = arguments?.getInt(EXTRA_TYPE) ?: field
    private val mAdatper by lazy {
        object : BaseQuickAdapter<CouponModel, MVH>(R.layout.item_coupon_list) {
            override fun convert(helper: MVH, item: CouponModel) {
                // Push the coupon and the current tab type into the item's view model
                helper.binding?.itemVM?.data?.value = item
                helper.binding?.itemVM?.type?.value = this@CouponListFragment.type
                // Requests a rebind of every binding expression, so a reused row shows the values
                // just set.
                helper.binding?.invalidateAll()
                // Registers the five child views whose clicks reach onItemChildClick; four ids
                // come from the sswb R class and btnStaffShare from this app's R.
                helper.addOnClickListener(
                    com.briralia.sswb.R.id.imgClose,
                    com.briralia.sswb.R.id.tvData,
                    com.briralia.sswb.R.id.imgEdit,
                    com.briralia.sswb.R.id.btnShare,
                    R.id.btnStaffShare
                )
            }
        }.also {
            it.setOnItemChildClickListener(this)
        }
    }
    override fun initView() {
        super.initView()
        this.arguments?.let {
            type = it.getInt(EXTRA_TYPE)
        }
        // Only the staff request takes a page index, so load-more is enabled only for staff
        // accounts.
        refreshLayout.setEnableLoadMore(AccountHelper.isFromStaff())
        recycleView.apply {
            // Adds 10dp of top padding and turns off clipping, so rows scroll through that gap
            // instead of being cut at its edge.
            setPadding(paddingLeft,paddingTop + getDp(10).toInt(),paddingRight,paddingBottom)
            clipToPadding = false
        }
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> = mAdatper

    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(R.drawable.empty_coupon, emptyViewStr, Gravity.CENTER, 0)
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        val list:Observable<HttpResult<List<CouponModel>>>
        // Staff accounts fetch 20 coupons per page for the user's orgId; other accounts get the
        // list for this type in one call that ignores pageIndex.
        if(AccountHelper.isFromStaff()){
            list = HttpApiService.api
                    .queryStaffCouponList(type,AccountHelper.getUser().orgId,pageIndex,20)
        }else{
            list = HttpApiService.api
                    .ycCouponList(type)
        }
        list
            .lifecycleRequest(lifecycle)
            .subscribe(object : BaseObserver<Data<List<CouponModel>>>(context, false, true){
                // Hands the fetched list to the base class's refreshing, while an error is
                // reported through refreshingFail instead.
                override fun fire(value: Data<List<CouponModel>>) {
                    super.fire(value)
                    refreshing(value.data)
                }
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    refreshingFail()
                }
            })
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // position indexes the adapter's current data, which is the only list this fragment binds.
        val itemData = mAdatper.data[position] as CouponModel
        when (view.id) {
            // The generic and the staff share buttons open the same share dialog and log the same
            // event.
            com.briralia.sswb.R.id.btnShare,
            R.id.btnStaffShare -> {
                SmallProgramShareDialog
                        .shareCoupon(activity, itemData)
                ClickEventTrackerHelper.onEvent("coupon_item_share")
            }

            com.briralia.sswb.R.id.imgClose -> {
                ClickEventTrackerHelper.onEvent("coupon_item_delete",itemData.id.toString())
                SimpleDialog.buildConfirmDialog("删除后用户将无法继续领取，但用户已领取的优惠券依然有效。确定删除？","确定","取消",context)
                        .rxShow(activity)
                        .lifecycleNor(lifecycle)
                        .subscribe {
                            // The confirm dialog emits a boolean, and only true sends the delete
                            // request; the delete result is bound to this fragment's lifecycle.
                            if(it){
                                HttpApiService.api.ycCouponDelete(itemData.id)
                                .lifecycleRequest(this@CouponListFragment.lifecycle)
                                .subscribe(object : BaseObserver<Data<JsonNode>>(context,true,true){
                                    override fun fire(value: Data<JsonNode>) {
                                        super.fire(value)
                                        // On a successful delete, the row with this coupon's id is
                                        // removed locally, instead of reloading the list.
                                        val index = mAdatper.data.indexOfFirst { it.id == itemData.id }
                                        if (index >= 0) {
                                            mAdatper.data.removeAt(index)
                                            mAdatper.notifyItemRemoved(index)
                                        }
                                    }
                                })
                            }
                        }
            }
            com.briralia.sswb.R.id.imgEdit ->{
                val activity = activity ?: return
                ClickEventTrackerHelper.onEvent("coupon_item_edit",itemData.id.toString())
                // Opens the editor with mode 2 and this coupon and waits for its result; a result
                // without data does nothing.
                CreateCouponFragment::class.java.startCommonResult(
                    activity,
                    CreateCouponFragment.obtainBundle(2,itemData)
                )
                    .lifecycleNor(lifecycle)
                    .subscribe { info->
                        info.data?.let {
                            // An edit may move the coupon to another status. For example, editing
                            // in the un-started tab (type 2) and getting coupon_status 1 reloads
                            // this tab from page 1 and asks a CouponManagerFragment parent to
                            // refresh tab 1 as well. A missing extra reads as 0.
                            val statusLocation = it.getIntExtra("coupon_status", 0)
                            loadData(1)
                            val parentFragment = parentFragment
                            if (statusLocation != type && parentFragment is CouponManagerFragment) {
                                (parentFragment as CouponManagerFragment).refreshOfType(statusLocation)
                            }
                        }
                    }
            }

            com.briralia.sswb.R.id.tvData -> {
                activity?.let {
                    // The coupon's id is passed as a Long under the couponId key.
                    CouponDataTabFragment::class.java.startCommon(it, Bundle().apply { putLong("couponId",itemData.id)})
                }
            }
        }
    }

    /**
     * Answers false to the base class's reload-on-resume check; this fragment reloads itself after
     * an edit and removes deleted rows locally instead.
     */
    override fun loadDataOnResume(): Boolean {
        return false
    }


}
