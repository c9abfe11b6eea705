/*
 * Hosts a staff-facing list of promoted products inside the sample container activity. The
 * companion builds a request, serializes it into the arguments under "reqData" and opens this
 * fragment. initView then passes that same request to an embedded ContentListFragment. Search and
 * filter buttons read the request from that child at click time. Search opens MSearchFragment,
 * which builds another ContentListFragment from the request. Filter edits the request and reloads
 * page 1. ListAdapter binds each product row and drops flash-sale rows once their countdown
 * reaches zero.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.ext.helpTargetDesc
import com.briralia.handshop.helper.MomentFilterHelper
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.view.RoundButton
import com.briralia.handshop.view.home.CustomTimeCutDownView

class StaffPromoteProductFragment : BaseFragment<IPresenter<Any>>() {

    companion object {

        /**
         * Passes a no-op dataFun, so the default product request is sent unchanged.
         */
        fun startByHelpProduct(fragmentActivity: FragmentActivity) {
            start(fragmentActivity, "助力商品", dataFun = { })
        }

        /**
         * Calls setIsSeckill(2) on the default request before it is bundled.
         */
        fun startBySeckillProduyct(fragmentActivity: FragmentActivity) {
            start(fragmentActivity, "秒杀", dataFun = {
                it.setIsSeckill(2)
            })
        }

        /**
         * 启动
         */
        fun start(
            fragmentActivity: FragmentActivity,
            title: String,
            reqData: AllMomentReqData = AllMomentReqData.createReqData(
                AllMomentReqData.INFORMATION_SOURCE_OTHERS,
                AllMomentReqData.TYPE_PRODUCT
            ),
            dataFun: (AllMomentReqData) -> Unit = { }
        ) {
            // dataFun must run before the bundle is built, because putSerializable takes the
            // request as it stands at that moment. A new default request is created for each call
            // unless one is passed in.
            dataFun(reqData)
            val bundle = Bundle().apply {
                putSerializable("reqData", reqData)
            }

            StaffPromoteProductFragment::class.java.startWithSampleAct(fragmentActivity, title, bundle)
        }

    }

    /**
     * Returns null until initView has assigned mFragment.
     */
    val currnetFragment: ContentListFragment?
        get() {
            return mFragment
        }

    override fun initView() {
        // The child receives the arguments' request and an isStaff flag, so it lists with the same
        // query this fragment was started with.
        mFragment = ContentListFragment::class.java.newInstance {
            it.putSerializable("reqData", requireArguments().getSerializable("reqData"))
            it.putBoolean("isStaff", true)
        }


        // The child is looked up when a click happens, not when the listener is registered, so a
        // null child makes the click a no-op.
        ViewUtils.setOnClickListener(View.OnClickListener { clickView ->
            val currnetFragment = currnetFragment ?: return@OnClickListener

            // This cast throws ClassCastException unless the host is
            // SampleFragmentContainerActivity, which is the activity startWithSampleAct opens.
            val activity = activity as SampleFragmentContainerActivity
            // Search and filter share the child's live request object, not the copy stored in this
            // fragment's arguments.
            val reqData = currnetFragment.reqData
            when (clickView) {
                // The when matches the clicked view by identity against the views found by these
                // ids.
                view?.findViewById<View>(R.id.btnSearch) -> {
                    MSearchFragment::class.java.startCommon(requireActivity()) { bundle ->
                        bundle.putSerializable("reqData", reqData)
                        bundle.putSerializable("isStaff", true)
                    }
                }
                view?.findViewById<View>(R.id.btnFilter) -> {
                    // The drawer and menu container are looked up on the host activity, not on
                    // this fragment. The cast to MomentListFragment holds because
                    // ContentListFragment extends it.
                    MomentFilterHelper.openPromoteProductFilterView(requireContext(), activity.findViewById<DrawerLayout>(R.id.drawerLayout), activity.findViewById<FrameLayout>(R.id.layoutMenu), reqData, currnetFragment as MomentListFragment)
                            .lifecycleNor(lifecycle)
                            .subscribe {
                                // Each emission from the filter reloads from page 1 with the
                                // updated request.
                                currnetFragment.loadData(1)
                            }
                }
            }
        }, view?.findViewById(R.id.btnSearch), view?.findViewById(R.id.btnFilter))


        // The child is attached only after the listeners are registered.
        replaceFragment(mFragment as Fragment, com.briralia.sswb.R.id.layoutContent)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_staff_help_product
    }

    var mFragment: ContentListFragment? = null


    /**
     * Reuses the MomentListFragment list, with staff row layouts and pull-to-refresh turned on.
     */
    class ContentListFragment : MomentListFragment() {

        override fun initView() {
            super.initView()
            // Runs after super.initView so this setting is applied on top of the base setup.
            refreshLayout.setEnableRefresh(true)
        }

        override fun getAdapter(): BaseQuickAdapter<*, *> {
            return ListAdapter(R.layout.item_staff_help_product, null)
        }
    }

    /**
     * The search tag is the runtime class name, so this screen's search history stays apart from
     * other SearchFragment subclasses.
     */
    class MSearchFragment : SearchFragment() {
        override fun getSearchTag() = javaClass.simpleName
        override fun getfragment(): ListViewFragment<*, *> {
            val f = ContentListFragment::class.java.newInstance {
                // The "as" cast throws if the argument is missing or null, so a request must
                // always be supplied.
                it.putSerializable("reqData", requireArguments().getSerializable("reqData") as AllMomentReqData)

                it.putBoolean("isStaff", true)
            }
            return f
        }
    }

    class ListAdapter(layoutResId: Int, data: List<AllMomentInfo>?) : BaseQuickAdapter<AllMomentInfo, BaseViewHolder>(layoutResId, data) {


        override fun convert(helper: BaseViewHolder, item: AllMomentInfo) {
            // A row with no productInfo is skipped entirely, so a recycled view keeps whatever it
            // showed last.
            val info = item.productInfo ?: return

            val itemView = helper.itemView
            OnlineProductListHelper.loadProductImage(
                    itemView.findViewById<RadiusImageView>(R.id.ivCoverImage),
                    ImageProxy.getMainImageUrl(info.mainImagesUrl), 100, true
            )

            itemView.findViewById<TextView>(R.id.tvTitle).text = info.name
            // For example, a flash-sale product shows seckillPriceDesc in grey, then a line break,
            // then its commission text.
            itemView.findViewById<TextView>(R.id.tvDesc).text = TextSpanHelper.newInstance()
                    .append(
                            if (info.isSeckillProduct) info.seckillPriceDesc else info.sellingPrice,
                            TextSpanHelper.createForegroundColorSpan("#555555")
                    )
                    .append("\n").append(info.getCommissionStr(true))
                    .build()
            itemView.findViewById<RoundButton>(R.id.tvVisitorCount).text = "${info.viewCount} 人访问"
            itemView.findViewById<TextView>(R.id.tvSource).text = info.nickName

            ImageProxy.loadOssTumbnail(info.avatarImg, itemView.findViewById<RadiusImageView>(R.id.ivSourceIcon), 20)
            // The help section is shown only for help products. Its text fields are filled only in
            // that case.
            ViewUtils.setVisible(info.isHelp, itemView.findViewById<LinearLayout>(R.id.layoutHelpProductInfo))

            if (info.isHelp) {
                itemView.findViewById<TextView>(R.id.tvPeopleNum).text = "${info.helpPeopleCount}人发起活动>"
                itemView.findViewById<TextView>(R.id.tvHelpTarget).text = info.helpTargetDesc()
            }

            // Registering these child ids sends their taps to the adapter's item-child click
            // listener, not to the row click.
            helper.addOnClickListener(
                    itemView.findViewById<CustomBgButton>(R.id.btnShare).id,
                    itemView.findViewById<LinearLayout>(R.id.itemLayout).id,
                    itemView.findViewById<LinearLayout>(R.id.layoutHelpProductInfo).id,
                    itemView.findViewById<RoundButton>(R.id.tvVisitorCount).id
            )

            ViewUtils.setVisible(info.isSeckillProduct, itemView.findViewById<CustomTimeCutDownView>(R.id.seckillActivityView))
            // Visibility was just set from isSeckillProduct, so this reads that flag back from the
            // view.
            if (ViewUtils.isVisible(itemView.findViewById<CustomTimeCutDownView>(R.id.seckillActivityView))) {
                val seckillActivityInfo = info.seckillActivityInfo
                itemView.findViewById<CustomTimeCutDownView>(R.id.seckillActivityView)
                        .setEndTime(info.seckillActivityInfo.seckillEndTime) { endTime ->
                            if (seckillActivityInfo != null && ViewUtils.isVisible(itemView.findViewById<CustomTimeCutDownView>(R.id.seckillActivityView))) {
                                // For example, when endTime reaches 0 the item is removed from
                                // data and the whole list is refreshed. For any positive value,
                                // the row shows the remaining time followed by the suffix.
                                if (endTime <= 0) {
                                    //倒计时显示为0,说明秒杀结束了 需要把item去掉
                                    data.remove(item)
                                    notifyDataSetChanged()
                                } else {
                                    itemView.findViewById<TextView>(R.id.tvCreateTime).text = "发布于：${TimeUtil.formatTime("yyyy-M-dd HH:mm", seckillActivityInfo.createTime)}"
                                    itemView.findViewById<TextView>(R.id.tvSeckillActivityStatus).text = TextSpanHelper.newInstance()
                                            .append(TimeUtil.getCountdownTime(endTime))
                                            .append("后结束").build()
                                }
                            }
                        }
            }


        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            Log.d(ListAdapter::class.java.simpleName, "onAttachedToRecyclerView")
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            Log.d(ListAdapter::class.java.simpleName, "onDetachedFromRecyclerView")

        }


        override fun onViewAttachedToWindow(holder: BaseViewHolder) {
            super.onViewAttachedToWindow(holder)
            // adapterPosition may be -1 while the view is detached or being removed. The safe
            // calls keep logging from failing when getItem returns null.
            val item = getItem(holder.adapterPosition)
            Log.d(ListAdapter::class.java.simpleName, "onViewAttachedToWindow ->  item : ${item?.productInfo?.name}")
        }

        override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
            super.onViewDetachedFromWindow(holder)
            // The same null-safe lookup is used here because the holder may already have lost its
            // position when it detaches.
            val item = getItem(holder.adapterPosition)
            Log.d(ListAdapter::class.java.simpleName, "onViewDetachedFromWindow ->  item : ${item?.productInfo?.name}")
        }


    }
}
