/*
 * Lets the user pick coupons from the server's coupon list and sends the picked ones back to the
 * calling activity. start() opens this fragment in a host activity with any earlier picks under
 * "data", and turns the returned Intent into an Observable of the chosen list. loadData fetches
 * the coupons and marks those found in the earlier picks. The multi-select adapter's check
 * listener, select-all and each load all funnel into updateSelectedCount, which keeps the count
 * label and the select-all button in step. Confirming needs at least one pick, then sets RESULT_OK
 * with the list and finishes.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.adapter.MultipleSelectAdapter
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.CouponInfo
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.startWithSampleActResult
import io.reactivex.Observable

class ChooseCouponFragment : ListViewFragment<CouponInfo, IPresenter<Any>>() {

    var selectAdapter: ListAdapter? = null
    /**
     * Earlier picks passed in by the caller; they seed the select flags and are emptied once a
     * load has applied them.
     */
    var selectedList: java.util.ArrayList<CouponInfo>? = null
    /**
     * Footer note, shown only when the loaded list has items.
     */
    private var tvTips: TextView? = null

    override fun initView() {
        super.initView()
        selectedList =
                arguments?.getSerializable("data") as java.util.ArrayList<CouponInfo>?
        refreshLayout.setEnableLoadMore(false)
        // Adds 10dp of space above and below the list.
        recycleView.setPadding(0, DesityUtil.dip2px(10f), 0, DesityUtil.dip2px(10f))
        selectAdapter = (adapter as ListAdapter).apply {
            // Each check change recomputes the count label and the select-all state.
            setOnCkeckChangeListener { position, checked ->
                updateSelectedCount()
            }
        }
        initFooter()
        ViewUtils.setOnClickListener(View.OnClickListener { v ->
            when (v) {
                view?.findViewById<View>(R.id.btnOk) -> {
                    val selectedList = selectAdapter!!.getSelectedList() as java.util.ArrayList<CouponInfo>
                    if (DataUtil.listIsNull(selectedList)) {
                        ViewUtils.showToast("请至少选择1张优惠券")
                        return@OnClickListener
                    }
                    val intent = Intent().putExtra("data", selectedList)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                // A toggle: when every item is selected it clears them all; with none or only some
                // selected it selects them all.
                view?.findViewById<View>(R.id.btnSelectAll) -> selectAll(!isAllSelected())
            }
        }, view?.findViewById(R.id.btnOk),view?.findViewById(R.id.btnSelectAll))
    }

    private fun initFooter() {
        tvTips = TextView(context)
        val params =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        tvTips?.apply {
            layoutParams = params
            setBackgroundColor(ColorUtil.getColor(R.color.back_ground))
            setPadding(
                DesityUtil.dip2px(56f), DesityUtil.dip2px(10f), DesityUtil.dip2px(57f),
                DesityUtil.dip2px(10f)
            )
            text =
                "已选优惠券将随机派发，不会给同一客户发重复券仅支持选择免费领取的优惠券，付费券暂不支持"
            setTextColor(ColorUtil.getColor(R.color.grey_888888))
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 12f
            )
            gravity = Gravity.CENTER
        }
        // The footer's padding is uneven, 56dp on the left and 57dp on the right, with 10dp above
        // and below.
        adapter.setFooterView(tvTips)
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        HttpApiService.createLifecycleRequest(HttpApiService.api.getCouponList(), lifecycle)
            .subscribe(object : RequestObserver<List<CouponInfo>>() {
                override fun onSucceed(data: List<CouponInfo>?) {
                    refreshing(data)
                    tvTips?.visibility = if (data == null || data.isEmpty()) View.GONE else View.VISIBLE
                    // Membership is tested with contains, so matching depends on CouponInfo's
                    // equals. Clearing afterward means later reloads and rebinds no longer force
                    // these items back on after the user unchecks them.
                    selectedList?.let {
                        data?.forEach { info ->
                            info.apply {
                                select = it.contains(info)
                            }
                        }
                        it.clear()
                    }
                    updateSelectedCount()
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // On failure the base class is told the refresh failed, and the current items
                    // and selections are left as they were.
                    refreshingFail()
                }
            })
    }

    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无可选的优惠券", Gravity.CENTER, 0)
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return ListAdapter(R.layout.item_coupon_info, null)
    }

    fun isAllSelected(): Boolean {
        // An empty list never counts as all selected, even though 0 equals 0; with 3 items and 3
        // picked it returns true.
        return adapter.data.size != 0 && selectAdapter!!.getSelectedList().size == adapter.data.size
    }

    fun selectAll(selectAll: Boolean) {
        for (info in selectAdapter!!.data) {
            info.select = selectAll
        }
        adapter.notifyDataSetChanged()
        updateSelectedCount()
    }

    /**
     * Needs the fragment's view and the tvSelectCount and btnSelectAll views from
     * layout_choose_coupon; without them the !! calls throw.
     */
    fun updateSelectedCount() {
        val count = selectAdapter!!.getSelectedList().size
        view?.findViewById<TextView>(R.id.tvSelectCount)!!.text = "已选 ($count)"
        view?.findViewById<TextView>(R.id.btnSelectAll)!!.isSelected = isAllSelected()
    }

    /**
     * Consumes a matching earlier pick: the item is marked selected and that entry is removed, so
     * a pick takes effect at most once.
     */
    fun checkItem(item: CouponInfo) {

        /** 已选列表中包含当前条目时标记为选中，并从已选列表中移除  */
        if (!DataUtil.listIsNull(selectedList) && selectedList!!.contains(item)) {
            item.select = true
            selectedList!!.removeAt(selectedList!!.indexOf(item))
        }
    }

    inner class ListAdapter(layoutResId: Int, data: List<CouponInfo>?) :
        MultipleSelectAdapter<CouponInfo>(
            layoutResId, data
        ) {
        override fun onConvert(
            helper: BaseViewHolder,
            item: CouponInfo
        ) {
            val itemView = helper.itemView

            //检查选中
            checkItem(item)
            itemView.findViewById<ImageView>(R.id.ivSelectIcon).setSelected(item.isSelected())
            itemView.findViewById<TextView>(R.id.tvDesc).text = item.name
            // Shows the ¥ sign at normal size and the formatted amount in a larger size span of
            // 28.
            itemView.findViewById<TextView>(R.id.tvAmount).text = TextSpanHelper.newInstance()
                .append("¥").append(
                    item.amount.formatPrice(),
                    TextSpanHelper.createTextSizeSpan(28)
                ).build()
        }
    }

    override fun layoutId(): Int {
        return R.layout.layout_choose_coupon
    }

    companion object {
        /**
         * act must not be null because of the !! below. The Observable emits the returned list
         * when the result carries an Intent and completes with nothing when it does not.
         */
        fun start(
            act: FragmentActivity?,
            selectedList: java.util.ArrayList<CouponInfo>?
        ): Observable<ArrayList<CouponInfo>> {
            return ChooseCouponFragment::class.java.startWithSampleActResult(
                act!!,
                "选择优惠券", Bundle().apply { putSerializable("data", selectedList) })
                .flatMap {
                    if (it.data != null) {
                        Observable.just(it.data.getSerializableExtra("data") as ArrayList<CouponInfo>)
                    } else {
                        Observable.empty<java.util.ArrayList<CouponInfo>>()
                    }
                }
        }
    }
}
