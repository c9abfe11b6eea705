/*
 * Shows the current user's shared material library: a statistics strip, a tab pager with one list
 * page per material type, and filter, search and invite actions. The companion start first fetches
 * the material types and opens CommonAct hosting this fragment with them under "MOMENT_TYPE_INFO",
 * which initView reads back to build the tabs. Each tab gets its own clone of reqData with that
 * tab's materialTypeId. The last filter result is kept in currentReqData, and on a tab switch its
 * check status is copied to the newly shown page, which then reloads. ItemsAdapter binds each row
 * either as a product or as a dynamic material, resetting the views the other kind uses.
 */
package com.briralia.handshop.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.adapter.BaseAdapter
import com.briralia.handshop.ext.buyingPriceShortDesc
import com.briralia.handshop.ext.getFileDefaultImg
import com.briralia.handshop.ext.getFileTitle
import com.briralia.handshop.ext.isCheckFail
import com.briralia.handshop.ext.isCheckSuccess
import com.briralia.handshop.ext.isChecking
import com.briralia.handshop.ext.isPublic
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.ext.updateVideoInfo
import com.briralia.handshop.ext.toIntDefValue
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.helper.LinearyListHelper
import com.briralia.handshop.helper.MomentFilterHelper
import com.briralia.handshop.helper.PageDiyHelper
import com.briralia.handshop.helper.ShareShopHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.MenuItem
import com.briralia.handshop.modle.MomentTypeInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.Res.MomentStatisticsInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.getTitle
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.view.RoundButton

import kotlinx.android.synthetic.main.layout_my_share_moment.*

class MyShareMomentsFragment : BaseFragment<IPresenter<Any>>() {
    // Template request that is used in this class only through clones: each tab and the search
    // start from their own copy, then set material type ids on it.
    val reqData = AllMomentReqData().apply {
        informationSource = 3
        functionId = "163".toIntDefValue()
    }

    // Request last emitted by the filter drawer; it stays null until the filter is used, so tab
    // switches change nothing before then.
    var currentReqData: AllMomentReqData? = null
    override fun layoutId(): Int = R.layout.layout_my_share_moment

    var diyTabHelper: DiyTabHelper? = null
    var momentTypes: MutableList<MomentTypeInfo>? = null

    override fun initView() {
        txt_title.text = requireArguments().getTitle("我的素材共享库")
        tvMomentType.text = "我共享的素材"
        tvTips.text = "以下素材已同步到下游素材库列表中，下游商户可转发"
        tvShareDesc.text = "共享素材分销商品得返佣"

        btnClose.onClick {
            ViewUtils.setGone(layoutTips)
        }

        // Loads the statistics for the strip; a failed request still builds the strip from an
        // empty MomentStatisticsInfo, so the four items appear with its default counts.
        lifecycleRequest(HttpApiService.api.getOrgMomentStatistics(2), lifecycle).subscribe(object :
            RequestObserver<MomentStatisticsInfo>() {
            override fun onSucceed(data: MomentStatisticsInfo?) {
                updateStatisticsData(data!!)
            }

            override fun onError(code: Int, msg: String?) {
                updateStatisticsData(MomentStatisticsInfo())
            }
        })

        // The argument must be present, as start puts it there; a missing or differently typed
        // value fails at this cast.
        momentTypes = requireArguments().getSerializable("MOMENT_TYPE_INFO") as MutableList<MomentTypeInfo>
        // Collects every tab's materialTypeId so that a search covers all tab types at once.
        val ids = ArrayList<Long>()
        val tabs = momentTypes!!.map {
            val bundle = Bundle()
            val cloneReqData = reqData.clone() as AllMomentReqData
            cloneReqData.materialTypeId = it.id
            ids.add(cloneReqData.materialTypeId)
            bundle.putSerializable("reqData", cloneReqData)
            bundle.putSerializable("MOMENT_TYPE_INFO", it)
            // Each tab is a ContentListFragment whose arguments carry its cloned request under
            // "reqData" and its type info, titled by typeName.
            DiyTabItem(ContentListFragment::class.java, bundle, it.typeName)
        }

        diyTabHelper = DiyTabHelper(mViewPager, tabLayout, childFragmentManager)
        // The factory creates each page through the class's no-argument constructor and attaches
        // its bundle. When a page becomes primary, only materialCheckStatus is carried over from
        // the filter result: if the filter picked status X on tab A and tab B still has another
        // status, B takes X, is marked isInit and reloads from page 1. Other filter fields are not
        // copied.
        diyTabHelper!!.updateTab(tabs, { item -> item.cls!!.newInstance().apply { arguments = item.args } }, onPrimaryItemChange = { fragment ->
                val listFragment = fragment as MomentListFragment
                val newReqData = listFragment.reqData
                val currentReq = currentReqData
                if (newReqData != null && currentReq != null) {
                    if (!DataUtil.equals(currentReq.materialCheckStatus, newReqData.materialCheckStatus)) {
                        listFragment.isInit = true
                        newReqData.materialCheckStatus = currentReq.materialCheckStatus
                        listFragment.loadData(1)
                    }
                }
            })

        btnFilter.onClick {
            // Clicks are ignored when there is no primary page or it is not a MomentListFragment.
            val mCurrentPrimaryItem = diyTabHelper!!.adapter?.getmCurrentPrimaryItem()
            val fragment = mCurrentPrimaryItem as? MomentListFragment ?: return@onClick
            // The drawer is opened on the primary page's own request; the emitted request is
            // remembered for later tab switches, then that page reloads from page 1.
            lifecycleNor(
                MomentFilterHelper.openShareMomentFilterView(
                    requireContext(), drawerLayout, layoutMenu,
                    fragment.reqData, fragment
                ), lifecycle
            ).subscribe {
                currentReqData = it
                fragment.loadData(1)
            }
        }

        // Search starts from a fresh clone of the template, not from a tab's filtered request,
        // with materialTypeIds set to all tab ids.
        btnSearch.onClick { startSearch(requireContext(), (reqData.clone() as AllMomentReqData).apply { materialTypeIds = ids }) }

        btnInviteShop.onClick {
            // Invites using the logged-in user's orgId.
            ShareShopHelper.inviteFans(requireActivity(), AccountHelper.getUser().orgId)
        }

        // The invite section is shown only when the page setup's downstreamMerchant flag is true.
        lifecycleNor(PageDiyHelper.getPageDiySetupDetail(true), lifecycle).subscribe {
            ViewUtils.setVisible(layoutInviteShop, it.downstreamMerchant.isTrue())
        }
    }

    // Builds a two-size label, for example 5 with " 个" gives "5 个" where "5" uses text size 20 and
    // the unit size 12.
    fun createItemTitle(value: Int, unit: String): CharSequence {
        return TextSpanHelper.newInstance()
            .append(value.toString(), TextSpanHelper.createTextSizeSpan(20))
            .append(unit, TextSpanHelper.createTextSizeSpan(12)).build()
    }

    // Fills layoutStatistics with four items in fixed order; the click handler below relies on
    // that order, so reordering the list changes which item opens which page.
    fun updateStatisticsData(data: MomentStatisticsInfo) {
        val helper = LinearyListHelper<MenuItem>(layoutStatistics)
        val list = ArrayList<MenuItem>()
        list.add(MenuItem().setName(createItemTitle(data.syncUpperCount, " 个")).setDesc("已同步上游"))
        list.add(MenuItem().setName(createItemTitle(data.syncDownCount, " 个")).setDesc("下游已同步"))
        list.add(MenuItem().setName(createItemTitle(data.downSellCount, " 人")).setDesc("下游参与转发"))
        list.add(MenuItem().setName(createItemTitle(data.staffSellCount, " 人")).setDesc("员工参与转发"))
        helper.addNewItems(R.layout.item_statistics, list) { itemHelper, view, item, position ->
            view.findViewById<TextView>(R.id.tvTitle).text = item.name
            view.findViewById<QMUISpanTouchFixTextView>(R.id.tvDesc).text = item.desc
            // The position is stored on the view and read back by the click listener.
            view.tag = position
            // Only the downstream and staff forwarding items open a detail page
            view.setOnClickListener {
                when (it.tag as Int) {
                    // Position 2 is the downstream forwarding item and position 3 the staff
                    // forwarding item; positions 0 and 1 have no action.
                    2 -> WebActivity.start(
                        requireActivity(),
                        WebUrlHelper.getMaterialDownstreamHelpToSellDataUrl(1, 0L), ""
                    )
                    3 -> WebActivity.start(
                        requireActivity(),
                        WebUrlHelper.getMaterialStaffPromoteDataUrl(1, 0L), ""
                    )
                }
            }
            // Adds a weighted spacer after every item but the last, so four items get three
            // spacers that share the free width.
            if (position < itemHelper.data!!.size - 1) {
                val space = View(requireContext())
                space.layoutParams = LinearyListHelper.createLayoutParams(-1, -1, 1f)
                space.setPadding(DesityUtil.dip2px(9f), 0, DesityUtil.dip2px(9f), 0)
                itemHelper.appendItem(space)
            }
        }
        // The cast needs layoutStatistics to sit in a LinearLayout.
        val layoutParams = layoutStatistics.layoutParams as LinearLayout.LayoutParams
        layoutParams.bottomMargin = DesityUtil.dip2px(22.5f)
    }

    // List page used both for the tabs and for search results; it differs from MomentListFragment
    // only in its row adapter.
    class ContentListFragment : MomentListFragment() {
        override fun getAdapter(): BaseQuickAdapter<*, *> {
            return ItemsAdapter(R.layout.layout_my_share_moment_info, null)
        }
    }

    // Binds rows for shared items; each row is either a product or a dynamic material, and every
    // view one branch uses is reset by the other because rows are reused.
    class ItemsAdapter(layoutResId: Int, data: List<AllMomentInfo>?) :
        BaseAdapter<AllMomentInfo>(layoutResId, data) {
        override fun convert(helper: MViewHoder, item: AllMomentInfo) {
            // Rows that are neither a product nor carry dynamicInfo stay in the list but are
            // hidden.
            ViewUtils.setVisible(helper.itemView, item.isProduct() || item.dynamicInfo != null)
            // Registers these four views so their clicks reach the adapter's child-click listener.
            helper.addOnClickListener(
                com.briralia.sswb.R.id.btnShare,
                com.briralia.sswb.R.id.btnMore,
                com.briralia.sswb.R.id.tvSyncCount,
                com.briralia.sswb.R.id.itemLayout
            )

            // Tags the more button with managerType 3 for whatever handles its click.
            helper.itemView.findViewById<CustomBgButton>(R.id.btnMore).setTag(R.id.managerType, 3)
            // Only the first row has no top space.
            ViewUtils.setVisible(helper.itemView.findViewById(R.id.viewTopSpace), helper.adapterPosition != 0)

            // File items show neither the share button nor the sync count.
            ViewUtils.setVisible(!item.isFile(), helper.itemView.findViewById<CustomBgButton>(R.id.btnShare), helper.itemView.findViewById<QMUISpanTouchFixTextView>(R.id.tvSyncCount))

            helper.itemView.findViewById<RoundButton>(R.id.tvStatus).run {
                setTextColor(
                    MApplication.getAppColor(
                        if (item.isCheckFail()) R.color.red_f0142d else R.color.gray_666666
                    )
                )
                text =
                    when {
                        item.isCheckFail() -> "审核未通过"
                        item.isChecking() -> "审核中"
                        item.isPublic() -> if (item.isProduct()) "已加入商品供应库" else "已加入素材供应库"
                        item.isCheckSuccess() -> "审核通过"
                        else -> ""
                    }

                // An empty status hides the label.
                ViewUtils.setVisible(this, !TextUtils.isEmpty(this.text))
            }


            // Product rows take their image, title and prices from productInfo.
            if (item.isProduct()) {
                val product = item.productInfo
                helper.itemView.findViewById<RadiusImageView>(R.id.ivCoverImage).loadImage(product.mainImageUrl, null, 85)
                helper.itemView.findViewById<TextView>(R.id.tvTitle).text = product.name
                // For products the second count is shelveCount, shown as people who listed it;
                // dynamic rows use forwardCount instead.
                helper.itemView.findViewById<QMUISpanTouchFixTextView>(R.id.tvSyncCount).text =
                    TextSpanHelper.newInstance()
                        .append("已共享给")
                        .append(
                            item.shareCount.toString(),
                            TextSpanHelper.createPrimaryColorSpan()
                        )
                        .append("人，")
                        .append(
                            item.shelveCount.toString(),
                            TextSpanHelper.createPrimaryColorSpan()
                        )
                        .append("人已上架")
                        .build()
                // The description is shown and the 3D label and video status are hidden here,
                // since a recycled row may have been bound as a dynamic item with them visible.
                ViewUtils.setVisible(helper.itemView.findViewById<QMUISpanTouchFixTextView>(R.id.tvDesc), true)
                ViewUtils.setGone(helper.itemView.findViewById<ImageView>(R.id.label3D))
                ViewUtils.setGone(helper.itemView.findViewById<LinearLayout>(R.id.layoutVideoStatus))
                // Joins the purchase price name and short buying price with the retail price name
                // and value after "下游"; no separator is added between the buying price text and
                // the retail price name.
                helper.itemView.findViewById<QMUISpanTouchFixTextView>(R.id.tvDesc).text =
                    TextSpanHelper.newInstance()
                        .append("下游")
                        .append(AccountHelper.purchasePriceName())
                        .append(" ")
                        .append(product.buyingPriceShortDesc())
                        .append(AccountHelper.retailPriceName())
                        .append(product.retailPrice.toString())
                        .build()
            } else {
                // A row that is not a product and has no dynamicInfo is hidden above and skips the
                // rest of the binding.
                val dynamicInfo = item.dynamicInfo ?: return
                // The 3D label follows dynamicInfo, and the description hidden here is what the
                // product branch shows.
                ViewUtils.setVisible(helper.itemView.findViewById<ImageView>(R.id.label3D), dynamicInfo.is3D())
                ViewUtils.setGone(helper.itemView.findViewById<QMUISpanTouchFixTextView>(R.id.tvDesc))

                helper.itemView.findViewById<RadiusImageView>(R.id.ivCoverImage).loadImage(
                    dynamicInfo.mainImageUrl,
                    null,
                    85,
                    dynamicInfo.getFileDefaultImg()
                )

                // File items take their title from getFileTitle; others use contentOfType.
                val title = if (dynamicInfo.isFile()) dynamicInfo.getFileTitle() else dynamicInfo.contentOfType
                helper.itemView.findViewById<TextView>(R.id.tvTitle).text = title

                // Hands the video status layout to updateVideoInfo; the product branch hides that
                // layout instead.
                dynamicInfo.updateVideoInfo(helper.itemView.findViewById<LinearLayout>(R.id.layoutVideoStatus))

                helper.itemView.findViewById<QMUISpanTouchFixTextView>(R.id.tvSyncCount).text =
                    TextSpanHelper.newInstance()
                        .append("已共享给")
                        .append(
                            item.shareCount.toString(),
                            TextSpanHelper.createPrimaryColorSpan()
                        )
                        .append("人，")
                        .append(
                            item.forwardCount.toString(),
                            TextSpanHelper.createPrimaryColorSpan()
                        )
                        .append("人已转发")
                        .build()
            }

        }
    }

    companion object {

        /**
         * Opens the screen only after the material types load, using the top activity as both the
         * observer's activity and the request's lifecycle owner.
         */
        fun start(context: Context, title: String = "") {
            val activity = MApplication.getInstance().topAct as FragmentActivity
            lifecycleRequest(
                HttpApiService.api.listMaterialType(),
                MApplication.getInstance().topAct.lifecycle
            ).subscribe(object :
                RequestObserver<ArrayList<MomentTypeInfo>>(activity, true) {
                @Throws(AppException::class)
                override fun onSucceed(data: ArrayList<MomentTypeInfo>) {
                    // A null or empty type list is rejected by throwing, so the screen is never
                    // opened without the types that initView needs to build its tabs.
                    if (DataUtil.listIsNull(data)) throw AppException(
                        "加载素材信息失败"
                    )
                    val bundle = Bundle()
                    val intent = CommonAct::class.java.intent(activity)
                    // Stored under the same key that initView reads.
                    bundle.putSerializable("MOMENT_TYPE_INFO", data)
                    CommonAct.obtainIntent(
                        intent,
                        MyShareMomentsFragment::class.java
                        , bundle, title
                    )
                    // The title has already been passed to obtainIntent before putCommTitle is
                    // given null.
                    intent.putCommTitle(null)
                    ViewUtils.startActivity(intent, activity)
                }
            })
        }

        /**
         * Opens MSearchFragment with results listed by ContentListFragment, passing the request
         * under the same "reqData" key the tab pages receive.
         */
        fun startSearch(context: Context, reqData: AllMomentReqData) {
            val bundle = Bundle()
            bundle.putSerializable("reqData", reqData)
            MSearchFragment.start(context, ContentListFragment::class.java, bundle)
        }
    }
}
