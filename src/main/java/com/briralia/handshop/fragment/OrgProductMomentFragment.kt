/*
 * Shows products as a tab of paged list pages and opens a matching search screen. Each page is a
 * ContentListFragment that picks an adapter and layout from its item style. Style 7 uses
 * GoodsListAdapter with the base layout manager. Style 5 is a one-column list and any other style
 * is a two-column grid, both bound by ItemsAdapter. The companion's getListInfo picks the item
 * layout and layout manager, and createLayoutManager then restyles the RecyclerView to match.
 * ItemsAdapter hides merchant details in S2B mode, and on DIY navigation pages unless the account
 * is whitelisted.
 */
package com.briralia.handshop.fragment

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseDiyItemAdapter
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.ext.setReleaseTag
import com.briralia.handshop.ext.getDesc
import com.briralia.handshop.ext.haveRelativeMoment
import com.briralia.handshop.ext.showDistribution
import com.briralia.handshop.ext.getDistributionDesc
import com.briralia.handshop.ext.isNewRelease
import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.DiyListInfo
import com.briralia.handshop.modle.GlobleDisplayInfo
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.MGridDividerItemDecoration
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.visible
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.home.OrgClassificationView
import kotlinx.android.synthetic.main.item_org_home_product1.view.*
import kotlinx.android.synthetic.main.item_org_home_product2.view.labelNew

class OrgProductMomentFragment : OrgClassificationView.ContentFragment(), DiyTab {

    /**
     * Throws if mReqData has not been set, so it must be filled before any caller reads reqData.
     */
    override val reqData: AllMomentReqData get() = mReqData!!

    /**
     * Looks the pager up in the fragment view on every read, so it throws if called before the
     * view exists or after it is destroyed.
     */
    override val viewPager: ViewPager get() = view!!.findViewById(R.id.viewPager)

    override fun startSearch() {
        // Passes the tab's layout style along so search results use the same row layout as the
        // tab, and it needs diyDisplayInfo to be non-null.
        MSearchFragment.start(requireContext(), ContentListFragment::class.java, Bundle().apply {
            putSerializable("reqData", reqData)
            putInt("ITEM_STYLE", diyDisplayInfo!!.layoutStyles)
        })
    }

    override fun createChildFragment(reqData: AllMomentReqData?): MomentListFragment {
        // Every child page gets its own request data but the same shared layout style, under the
        // same keys that startSearch uses.
        return ContentListFragment::class.java.newInstance {
            it.putSerializable("reqData", reqData)
            it.putInt("ITEM_STYLE", diyDisplayInfo!!.layoutStyles)
        }
    }

    override fun layoutId(): Int = R.layout.tab_org_home_moment

    override fun onCall(action: Int) {

    }

    class ContentListFragment : MomentListFragment(), DiyTab {
        var diyListInfo: DiyListInfo? = null

        override fun getAdapter(): BaseQuickAdapter<*, *>? = null

        override fun isHomePage(): Boolean {
            return false
        }

        override fun initView() {
            super.initView()
            // Runs after super.initView so that reset below replaces the base adapter and layout
            // manager. diyListInfo is filled even for style 7, where getListInfo falls back to the
            // grid info.
            diyListInfo = getListInfo(itemStyle, requireContext())
            // Style 7 binds through GoodsListAdapter. Every other style uses ItemsAdapter with the
            // layout chosen by getListInfo, for example item_org_home_product1 for style 5.
            val mAdapter: BaseDiyItemAdapter<AllMomentInfo, BaseViewHolder> = if (itemStyle == 7) {
                GoodsListFragment.GoodsListAdapter(null)
            } else {
                ItemsAdapter(diyListInfo!!.layoutId, null).apply {
                    isHomePage = true
                }
            }
            // For style 7 the RecyclerView keeps the base layout manager and is not restyled,
            // because only createLayoutManager changes the padding, dividers and background.
            val layoutManager: RecyclerView.LayoutManager = if (itemStyle == 7) {
                super.getLayoutManager()
            } else {
                createLayoutManager(diyListInfo!!, recycleView)
            }
            val info: GlobleDisplayInfo = AccountHelper.getGlobleDisplayInfo()
            reset(mAdapter, layoutManager)
            // Only the grid style 6 reads the square-layout button setting, and styles 5 and 7
            // both read the list setting.
            productListHelper.btnType = if (itemStyle == 6) {
                info.squareLayoutButtonEnableType
            } else {
                info.listLayoutButtonEnableType
            }
        }

        override fun startSearch() {
            MSearchFragment.start(requireContext(), javaClass, Bundle().apply {
                putSerializable("reqData", reqData)
                // The DIY navigation data is forwarded only when present, so a search opened from
                // an ordinary tab carries just the request data.
                if (diyNavData != null) {
                    putSerializable("DIY_NAV_DATA", diyNavData)
                }
            })
        }
    }

    class ItemsAdapter(val layoutResId: Int, data: List<AllMomentInfo>?) : BaseDiyItemAdapter<AllMomentInfo, BaseViewHolder>(data) {

        var isHomePage = false

        init {
            // layoutResId is registered as the layout for item type 2, so one adapter class serves
            // both the list and the grid rows.
            addItemType(2, layoutResId)
        }

        override fun convert(helper: BaseViewHolder, item: AllMomentInfo) {
            // A holder that is not recyclable is never put back in the pool, so the visibility and
            // text set below cannot carry over to another row.
            helper.setIsRecyclable(false)
            // Click targets are wired before the productInfo check, so rows with no product info
            // still report clicks.
            helper.addOnClickListener(com.briralia.sswb.R.id.btnSync,
                    com.briralia.sswb.R.id.itemLayout,
                    com.briralia.sswb.R.id.btnContactMerchant,
                    com.briralia.sswb.R.id.tvNickName,
                    com.briralia.sswb.R.id.layoutOrgInfo)
            if (isShowNewRelease()) {
                helper.getView<CustomBgButton>(R.id.btnSync).setReleaseTag()
            }
            // Items with no product info keep only the click wiring and the release tag, and their
            // other views keep the layout's defaults.
            val productInfo = item.productInfo ?: return
            AccountHelper.getGlobleDisplayInfo()
            if (layoutResId == R.layout.item_org_home_product1) {
                helper.convertView.apply {
                    val pictureIsVisible = OnlineProductListHelper.pictureIsVisible(productInfo)
                    OnlineProductListHelper.loadProductImage(ivCoverImage, productInfo.mainImageUrl, 300, pictureIsVisible)
                    OnlineProductListHelper.setProductName(productInfo, tvProductName, null)
                    tvPrice.text = productInfo.getDesc(13, 17, isS2BModel())
                    TextSpanHelper.enableSpanClick(tvPrice)
                    // The line is shown when there are related moments or distribution text, and
                    // it is always hidden in S2B mode.
                    tvRelativeMoment.visible((productInfo.haveRelativeMoment() || productInfo.showDistribution()) && !isS2BModel())
                    val relativeMomentDesc: CharSequence = if (productInfo.haveRelativeMoment()) productInfo.getRelativeMomentDesc() else ""
                    val distributionDesc: CharSequence = if (productInfo.showDistribution()) productInfo.getDistributionDesc() else ""
                    // With both parts the line reads "A | B", and with only one part that part
                    // stands alone, for example just B when there are no related moments.
                    tvRelativeMoment.text = if (relativeMomentDesc.isNotEmpty() && distributionDesc.isNotEmpty()) {
                        "$relativeMomentDesc | $distributionDesc"
                    } else {
                        "$relativeMomentDesc$distributionDesc"
                    }
                    MomentButtonHelper.updateSyncBtn(btnSync, item, isS2BModel = isS2BModel(), diyNavData = diyNavData)
                    // DIY navigation pages hide the merchant info unless the account is whitelisted
                    val visible = (diyNavData != null && !isWhiteGroup())
                    // ContentListFragment always sets isHomePage to true on this adapter, so the
                    // contact button stays hidden on those pages.
                    btnContactMerchant.visible(isShowOrgInfo() && !isHomePage && !isS2BModel() && !visible)
                    layoutOrgInfo.visible(isShowOrgInfo() && !isS2BModel() && !visible || false)
                    tvNickName.text = productInfo.nickName
                    // The nickname text is set even when the view is hidden in S2B mode.
                    tvNickName.visible(!isS2BModel())
                    ivHeadIcon.loadImage(productInfo.avatarImg, radius = 20)
                }
            } else {
                helper.convertView.apply {
                    val pictureIsVisible = OnlineProductListHelper.pictureIsVisible(productInfo)
                    OnlineProductListHelper.loadProductImage(ivCoverImage, productInfo.mainImageUrl, 167, pictureIsVisible)
                    OnlineProductListHelper.setProductName(productInfo, tvProductName, null)
                    // The "new" label needs both a newly released product and the new-release
                    // display to be switched on.
                    labelNew.visible(productInfo.isNewRelease() && isShowNewRelease())
                    tvPrice.text = productInfo.getDesc(isS2BModel = isS2BModel())
                    TextSpanHelper.enableSpanClick(tvPrice)
                    tvRelativeMoment.visible((productInfo.haveRelativeMoment() || productInfo.showDistribution()) && !isS2BModel())
                    val relativeMomentDesc: CharSequence = if (productInfo.haveRelativeMoment()) productInfo.getRelativeMomentDesc() else ""
                    val distributionDesc: CharSequence = if (productInfo.showDistribution()) productInfo.getDistributionDesc() else ""
                    tvRelativeMoment.text = if (relativeMomentDesc.isNotEmpty() && distributionDesc.isNotEmpty()) {
                        "$relativeMomentDesc | $distributionDesc"
                    } else {
                        "$relativeMomentDesc$distributionDesc"
                    }
                    MomentButtonHelper.updateSyncBtn(btnSync, item, 6, isS2BModel(), diyNavData = diyNavData)
                    val visible = (diyNavData != null && !isWhiteGroup())
                    // The grid row has no contact button or merchant block, so the nickname alone
                    // follows the merchant visibility rule.
                    tvNickName.visible(isShowOrgInfo() && !isS2BModel() && !visible)
                    tvNickName.text = productInfo.nickName
                }
            }
        }

        private fun getRelativeMomentTxt(textView: TextView, productInfo: OnlineProductInfo) {
            val haveRelativeMoment = productInfo.haveRelativeMoment()
            val showDistribution = productInfo.showDistribution()
            val rlView = haveRelativeMoment || showDistribution
            textView.visible(rlView)
            val sb = StringBuilder()
            if (haveRelativeMoment) {
                sb.append(productInfo.getRelativeMomentDesc())
            }
            if (haveRelativeMoment) {
                sb.append(" | ")
            }
            if (showDistribution) {
                sb.append(productInfo.getDistributionDesc())
            }
            textView.text = sb.toString()
        }
    }

    companion object {
        fun getListInfo(itemType: Int, context: Context): DiyListInfo {
            // Only itemType 5 gives the vertical list, and any other value, 7 included, gives the
            // two-column grid info of type 6.
            return if (itemType == 5) {
                DiyListInfo(5,
                        R.layout.item_org_home_product1, LinearLayoutManager(context))
            } else {
                DiyListInfo(6,
                        R.layout.item_org_home_product2, GridLayoutManager(context, 2))
            }
        }

        /**
         * Restyles recycleView for the chosen style and returns the info's layout manager. It
         * throws if that layout manager is null.
         */
        fun createLayoutManager(diyListInfo: DiyListInfo, recycleView: RecyclerView): RecyclerView.LayoutManager {
            if (diyListInfo.itemType == 5) {
                recycleView.setPadding(0, 0, 0, 0)
                // Removes the grid divider added below, so switching the same RecyclerView from
                // grid to list leaves no dividers behind.
                if (recycleView.itemDecorationCount > 0) {
                    recycleView.removeItemDecorationAt(0)
                }
                recycleView.setBackgroundColor(MApplication.getAppColor(R.color.back_ground))
            } else {
                // The grid gets 15dp side padding, 10dp top padding, and match-parent (-1) size
                // inside the SmartRefreshLayout.
                val padding = DesityUtil.getDpValue(15f).toInt()
                recycleView.layoutParams = SmartRefreshLayout.LayoutParams(-1, -1)
                recycleView.setPadding(padding, DesityUtil.dip2px(10f), padding, 0)
                // The divider is added only when none is present, so repeated calls do not stack a
                // second divider.
                if (recycleView.itemDecorationCount == 0) {
                    recycleView.addItemDecoration(MGridDividerItemDecoration(DesityUtil.getDpValue(10f).toInt(), 0, true))
                }
                recycleView.setBackgroundColor(MApplication.getAppColor(R.color.white))
            }
            return diyListInfo.layoutManager!!
        }
    }
}
