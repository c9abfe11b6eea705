/*
 * Shows a paged list of coupons for a live session, lets the user toggle up to ten of them, and
 * submits the chosen ones as add actions. loadData fetches pages of ten through
 * liveCouponSelectList and hands them to refreshing. On the first page it resets the selection
 * counter and shows or hides the header and bottom bar, depending on whether any coupons came
 * back. Item clicks flip a coupon's isSelect flag, keep selectNum in step and rewrite the header
 * text. The OK button maps the flagged coupons to CouponAction objects, posts them with
 * liveCouponAdd, and closes the screen on success.
 */
package com.briralia.handshop.fragment.coupon

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ItemAddCouponBinding
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.helper.fragmentArgumentNullable
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Action
import com.briralia.handshop.modle.CouponAction
import com.briralia.handshop.modle.req.LiveCoupon
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.vm.LiveCouponVM
import io.reactivex.Observable

class LiveChooseCouponListFragment : ListViewFragment<LiveCoupon, IPresenter<*>>() {

    /**
     * Nullable. Every use in this class falls back to 0 when it is null.
     */
    var liveId by fragmentArgumentNullable<Long>()


    companion object {
        @JvmStatic
        fun start(context: FragmentActivity, title: String = "选择优惠券", liveId: Long) {
            // Opens this fragment in a host activity through startWithSampleAct, passing liveId in
            // the bundle under the key "liveId".
            LiveChooseCouponListFragment::class.java.startWithSampleAct(context, title, bundleOf("liveId" to liveId))
        }

    }

    private val mAdapter by lazy {
        object : BaseQuickAdapter<LiveCoupon, MVH>(R.layout.item_add_coupon) {
            override fun convert(helper: MVH, item: LiveCoupon) {
                // Pushes the coupon into the row's view model data. The safe calls skip binding
                // when the view model or its data is null.
                helper.binding.itemVM?.data?.value = item

            }

            /**
             * Rows are built from a data binding rather than a bare layout so that MVH can keep
             * the binding.
             */
            override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): MVH {
                return MVH(ItemAddCouponBinding.inflate(LayoutInflater.from(parent?.context), parent, false))
            }
        }
    }

    override fun getAdapter(): BaseQuickAdapter<LiveCoupon, MVH> = mAdapter

    inner class MVH(val binding: ItemAddCouponBinding) : BaseViewHolder(binding.root) {

        /**
         * The class is inner so it can reach viewLifecycleOwner and liveId. The lifecycle owner
         * lets LiveData-bound views in the row update.
         */
        init {
            binding.lifecycleOwner = viewLifecycleOwner
            binding.itemVM = LiveCouponVM(liveId?:0)
        }

    }

    val MAX_SELECT_NUM: Int = 10

    lateinit var tvHeader: TextView
    lateinit var layoutBottom: View
    override fun initView() {
        super.initView()
        tvHeader = findViewById(R.id.tvHeader)
        val btnOK = findViewById<CustomBgButton>(R.id.btnOK)
        layoutBottom = findViewById(com.briralia.sswb.R.id.layoutBottom)
        // The target state is computed first. Selecting is refused with a toast once ten coupons
        // are picked, while deselecting is always allowed. For example, with selectNum at 10,
        // tapping an unselected coupon only shows the toast, and tapping a selected one drops the
        // count to 9.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as LiveCoupon
            val isSelect = !item.isSelect
            if (isSelect && isMaxSelectNum()) {
                ViewUtils.showToast("最多只能添加10张券")
            } else {
                item.isSelect = isSelect
                selectChanged(isSelect)
                // Adapter data positions exclude header views, so headerLayoutCount is added to
                // reach the matching RecyclerView position.
                adapter.notifyItemChanged(position + adapter.headerLayoutCount)
            }
        }
        btnOK.setOnClickListener {
            addSelectCoupon()
        }
    }

    /**
     * True at 10 or more.
     */
    private fun isMaxSelectNum(): Boolean = selectNum >= 10

    private fun addSelectCoupon() {
        // An empty list sends no request.
        if (DataUtil.listIsNull(adapter.data)) return
        // Only coupons with isSelect set are sent. Each becomes an ADD action carrying its id,
        // liveId (0 if null) and two fixed values of 1.
        Observable.just(mAdapter.data.filter { it.isSelect })
            .flatMap {
                val couponListIds = arrayListOf<CouponAction>()
                it.forEach { coupon ->
                    val couponAction = CouponAction(
                        Action.ADD, coupon.id,
                        1, liveId?:0,
                        1
                    )
                    couponListIds.add(couponAction)
                }
                Observable.just(couponListIds)
            }
            .flatMap {
                HttpApiService.api.liveCouponAdd(it)
            }
            .lifecycleRequest(lifecycle).subscribe(object : RequestObserver<JsonNode>(activity, true) {
                override fun onSucceed(data: JsonNode) {
                    finish()
                }
            })
    }

    /**
     * Reset to 0 whenever page 1 loads.
     */
    var selectNum: Int = 0

    private fun selectChanged(isSelect: Boolean) {
        // Moves by one per toggle and is never recounted from the adapter data.
        selectNum = if (isSelect) selectNum + 1 else selectNum - 1
        setSelectNumDes(selectNum)
    }

    fun setSelectNumDes(selNum: Int) {
        tvHeader.text = "已选($selNum)"
    }

    /**
     * Builds a full-width, wrap-height note with 12sp centered text and 10dp of top padding.
     */
    fun getFooterView(): View {
        val tv = TextView(context)
        tv.layoutParams = RecyclerView.LayoutParams(-1, -2)
        tv.text = "仅支持选择免费领取的优惠券，付费券暂不支持"
        tv.setTextColor(ColorUtil.getColor(R.color.login_bz_protocol_text_color))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tv.gravity = Gravity.CENTER
        tv.setPadding(0, getDp(10).toInt(), 0, 0)
        return tv
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // Requests pages of 10 coupons.
        HttpApiService.api.liveCouponSelectList(liveId ?: 0, pageIndex, 10)
            .lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<List<LiveCoupon>>() {
                override fun onSucceed(data: List<LiveCoupon>) {
                    // A first-page load resets the counter and header text. It shows the header
                    // and bottom bar only when data is non-empty.
                    if (pageIndex == 1) {
                        selectNum = 0
                        setSelectNumDes(selectNum)
                        getVisible(DataUtil.listIsNull(data).not()).let {
                            layoutBottom.visibility = it
                            tvHeader.visibility = it
                        }
                    }
                    refreshing(data)
                    // The footerLayoutCount check adds the footer just once.
                    // setHeaderFooterEmpty(true, false) keeps the header, but not the footer,
                    // visible alongside the empty view.
                    if (adapter.footerLayoutCount == 0) {
                        adapter.addFooterView(getFooterView())
                        adapter.setHeaderFooterEmpty(true, false)
                    }
                }

                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                    // Lets the list leave its loading state after the base error handling runs.
                    refreshingFail()
                }
            })
    }

    override fun getEmptyViewStr(): String? {
        // Shown as the empty view's text when no coupons are returned.
        return "暂无可选的优惠券"
    }

    override fun layoutId(): Int {
        return R.layout.fragment_live_choose
    }


}
