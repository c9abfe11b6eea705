/*
 * Shows the coupons handed out in one live session as a list, and lets the user add, remove or
 * raise the count of each. loadData fetches the whole list for liveId and passes it to refreshing.
 * A header row with an add button stays visible only while fewer than 10 coupons are listed. The
 * close and edit buttons on each row build Observables that send a CouponAction through
 * liveCouponAdd, and the adapter is updated only after the server call succeeds. A missing liveId
 * is sent as 0 in every request.
 */
package com.briralia.handshop.fragment.coupon

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ItemDistributeCouponBinding
import com.briralia.handshop.dialog.CommonInputDialog
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.helper.fragmentArgumentNullable
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Action
import com.briralia.handshop.modle.CouponAction
import com.briralia.handshop.modle.req.LiveCoupon
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.composeData
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.vm.LiveCouponVM
import io.reactivex.Observable

class DistributeCouponeFragment : ListViewFragment<LiveCoupon, IPresenter<*>>() {

    /**
     * Read from the "liveId" argument that newInstance and start both set; every use falls back to
     * 0 when it is absent.
     */
    var liveId: Long? by fragmentArgumentNullable()

    lateinit var headerView: View


    companion object {
        fun newInstance(liveId: Long) =
            DistributeCouponeFragment().apply {
                arguments = bundleOf("liveId" to liveId)
            }

        @JvmStatic
        fun start(context: FragmentActivity, title: String, liveId: Long) {
            startWithSampleAct(
                DistributeCouponeFragment::class.java,
                context,
                title,
                bundleOf("liveId" to liveId)
            )
        }
    }

    /**
     * Each holder binds its row once and owns a LiveCouponVM; convert later pushes the current
     * coupon into that VM, and the view lifecycle owner stops LiveData updates when the view is
     * destroyed.
     */
    inner class MVH(view: View) : BaseViewHolder(view) {
        var binding: ItemDistributeCouponBinding? = null

        init {
            binding = ItemDistributeCouponBinding.bind(view)
            binding?.lifecycleOwner = viewLifecycleOwner
            binding?.itemVM = LiveCouponVM(liveId ?: 0L)
        }
    }

    override fun initView() {
        super.initView()
        // The header is inflated without a parent and added to the adapter;
        // setHeaderAndEmpty(true) keeps it shown with an empty list, so the add button stays
        // reachable.
        headerView =
            LayoutInflater.from(context).inflate(R.layout.item_add_distribute_coupon, null)
        headerView.findViewById<View>(R.id.btnAdd).setOnClickListener {
            LiveChooseCouponListFragment.start(
                requireActivity(),
                liveId = liveId ?: 0
            )
        }
        adapter.addHeaderView(headerView)
        adapter.setHeaderAndEmpty(true)
        // The code treats position as an index into adapter.data, which is why the header count is
        // added back before notifying a changed row.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val liveCoupon = adapter.data[position] as LiveCoupon
            when (view.id) {
                R.id.imgClose -> {
                    //移除优惠券
                    delCoupon(liveCoupon).lifecycleNor(lifecycle)
                        .subscribe(object : BaseObserver<Boolean>(requireActivity(), false, true) {
                            override fun fire(value: Boolean?) {
                                super.fire(value)
                                // After a removal the header visibility is recomputed, so the add
                                // button returns once the list drops below 10.
                                adapter.remove(position)
                                headerViewVisibility(adapter.data as List<LiveCoupon>)
                            }
                        })
                }
                R.id.imgEdit -> {
                    //修改优惠券数量
                    editCouponNum(liveCoupon).lifecycleNor(lifecycle)
                        .subscribe(object : BaseObserver<Boolean>(requireActivity(), false, true) {
                            override fun fire(value: Boolean?) {
                                super.fire(value)
                                // notifyItemChanged needs the adapter row, so the header is
                                // counted: with one header, data index 2 is row 3. item.couponNum
                                // is already updated by editCouponNum at this point.
                                adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                            }
                        })
                }
            }
        }

        // Load-more is off because a single request returns the whole list.
        refreshLayout.setEnableLoadMore(false)
    }

    /**
     * A null list shows the header. Otherwise 9 coupons keep it visible, while 10 or more pass
     * false to getVisible.
     */
    private fun headerViewVisibility(liveCouponList: List<LiveCoupon>?) {
        liveCouponList?.apply {
            headerView.visibility = (this.size < 10).getVisible()
        } ?: run {
            headerView.visibility = View.VISIBLE
        }
    }


    /**
     * 移除优惠券
     */
    private fun delCoupon(liveCoupon: LiveCoupon): Observable<Boolean> {
        // Deletion goes through the same liveCouponAdd endpoint as edits, as a one-element list
        // tagged Action.DELETE; the response is dropped and mapped to true.
        val couponAction = CouponAction(
            Action.DELETE,
            liveCoupon.couponId,
            liveCoupon.couponNum,
            liveId ?: 0, liveCoupon.openStatus
        )
        return HttpApiService.api.liveCouponAdd(mutableListOf(couponAction))
            .composeData()
            .flatMap {
                Observable.just(true)
            }
    }

    /**
     * 修改数量
     */
    private fun editCouponNum(item: LiveCoupon): Observable<Boolean> {
        // count first holds the original number for the minimum check, then the new one, so the
        // final step can store it on the item.
        var count = item.couponNum

        return requireActivity().let {
            CommonInputDialog.builder(it, false)
                .setTitle("设置派券数")
                .setEditHint("请输入优惠券发放的数量")
                .setText(count.toString())
                .setPositiveText("确定")
                .setEditFilters(MoneyInputFilter())
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .rxShow()
                .flatMap {
                    // Empty input fails with an AppException. A value below the original also
                    // fails: with an original of 5, an input of 3 is rejected, while 5 or 8 go on
                    // to the request.
                    if (it.isEmpty()) return@flatMap Observable.error<AppException>(
                        AppException(
                            "派券数不能为空"
                        )
                    )
                    if (it.toInt() < count) return@flatMap Observable.error<AppException>(
                        AppException(
                            "不能小于原先设置的数量"
                        )
                    )
                    count = it.toInt()
                    HttpApiService.api.liveCouponAdd(
                        mutableListOf(
                            CouponAction(
                                Action.EDIT,
                                item.couponId,
                                count,
                                liveId ?: 0, item.openStatus
                            )
                        )
                    ).composeData()
                }
                .flatMap {
                    // The local item is changed only after the server call succeeds, so a failed
                    // request leaves the old count showing.
                    item.couponNum = count
                    Observable.just(true)
                }
        }
    }

    private val mAdapter by lazy {
        object :
            BaseQuickAdapter<LiveCoupon, MVH>(R.layout.item_distribute_coupon) {
            override fun convert(helper: MVH, item: LiveCoupon) {
                // Registering both buttons routes their clicks to the item-child listener set up
                // in initView.
                helper.binding?.itemVM?.data?.value = item
                //点击事件
                helper.addOnClickListener(R.id.imgEdit)
                helper.addOnClickListener(R.id.imgClose)
            }

            /**
             * Overridden so every holder is an MVH carrying its binding, not a plain
             * BaseViewHolder.
             */
            override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
                MVH(mLayoutInflater.inflate(R.layout.item_distribute_coupon, parent, false))
        }
    }

    override fun getAdapter(): BaseQuickAdapter<LiveCoupon, MVH> = mAdapter


    /**
     * pageIndex goes only to super; the request always fetches the full list for liveId.
     */
    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        HttpApiService
            .api
            .liveCouponList(liveId ?: 0)
            .lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<List<LiveCoupon>>() {
                // The list replaces the adapter data through refreshing, and the header visibility
                // follows its size.
                override fun onSucceed(data: List<LiveCoupon>) {
                    headerView.visibility = (data.size < 10).getVisible()
                    refreshing(data)
                    headerViewVisibility(data)
                }

                // refreshingFail ends the refresh state after the base error handling.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    refreshingFail()
                }
            })
    }

    /**
     * With no empty view, an empty list shows only the header.
     */
    override fun getEmptyView() = null
}
