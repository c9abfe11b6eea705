/*
 * Shows article moments as a tab whose pages can use one of three row styles. The tab builds each
 * page as a ContentListFragment and puts reqData and ITEM_STYLE in its arguments. The page turns
 * that style into a DiyListInfo through getListInfo, and both its adapter and its layout manager
 * read that DiyListInfo. ItemsAdapter fills each row of the chosen layout from the moment's
 * dynamicInfo. Search from either the tab or a page opens MSearchFragment with ContentListFragment
 * and the same argument keys, so the results use the same row style.
 */
package com.briralia.handshop.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseDiyItemAdapter
import com.briralia.handshop.ext.getDisplayTitle
import com.briralia.handshop.ext.getMomentTime
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.modle.DiyListInfo
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.MGridDividerItemDecoration
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.view.home.OrgClassificationView

class OrgArticleMomentFragment : OrgClassificationView.ContentFragment(), DiyTab {

    /**
     * Binds moments into the single layout given by layoutResId, registered as item type 1; the
     * same id picks the binding branch in convert, so a layout outside the three article-moment
     * layouts gets no fields filled.
     */
    class ItemsAdapter(val layoutResId : Int, data: List<AllMomentInfo>?) : BaseDiyItemAdapter<AllMomentInfo,BaseViewHolder>(data) {

        init {
            addItemType(1, layoutResId)
        }

        override fun convert(helper: BaseViewHolder, item: AllMomentInfo) {

            // Clicks on these four views go to the adapter's child-click listener; the ids come
            // from the com.briralia.sswb R class, not this module's R.
            helper.addOnClickListener(
                    com.briralia.sswb.R.id.itemLayout,
                    com.briralia.sswb.R.id.tvNickName,
                    com.briralia.sswb.R.id.layoutOrgInfo,
                    com.briralia.sswb.R.id.btnSync
            )

            // An item without dynamicInfo is hidden, so its recycled row shows nothing of an
            // earlier item.
            ViewUtils.setVisible(helper.itemView, item.dynamicInfo != null)
            // Binding ends here for such items, so none of the fields below are touched.
            val dynamicInfo = item.dynamicInfo ?: return

            // Org info is hidden when the list belongs to a navigation group outside the white list
            val isNavOrg = diyNavData != null && !isWhiteGroup

            helper.itemView.run {
                when (layoutResId) {
                    R.layout.item_org_home_article_moment_style_big -> {
                        findViewById<TextView>(R.id.tvDate).text = dynamicInfo.getMomentTime()
                        // The big style loads a 345 by 200 cover and shows the date, title,
                        // nickname and a 20-size avatar.
                        findViewById<ImageView>(R.id.ivCoverImage).loadImage(dynamicInfo.mainImageUrl, intArrayOf(345, 200))
                        findViewById<TextView>(R.id.tvTitle).text = dynamicInfo.getDisplayTitle()
                        // All three styles use the same visibility test; the nickname and avatar
                        // are still set while the block is hidden.
                        ViewUtils.setVisible(findViewById<LinearLayout>(R.id.layoutOrgInfo), isShowOrgInfo && !isS2BModel && !isNavOrg)

                        findViewById<TextView>(R.id.tvNickName).text = dynamicInfo.nickName
                        findViewById<RadiusImageView>(R.id.ivHeadIcon).loadImage(dynamicInfo.avatarImg, size = 20)
                    }
                    R.layout.item_org_home_article_moment_style_grid -> {
                        // Grid cells have no date and load the cover by a single size of 172.
                        findViewById<ImageView>(R.id.ivCoverImage).loadImage(dynamicInfo.mainImageUrl, size = 172)
                        findViewById<TextView>(R.id.tvTitle).text = dynamicInfo.getDisplayTitle()
                        ViewUtils.setVisible(findViewById<LinearLayout>(R.id.layoutOrgInfo), isShowOrgInfo && !isS2BModel && !isNavOrg)

                        findViewById<TextView>(R.id.tvNickName).text = dynamicInfo.nickName
                        findViewById<RadiusImageView>(R.id.ivHeadIcon).loadImage(dynamicInfo.avatarImg, size = 20)

                    }
                    R.layout.item_org_home_article_moment_style_list -> {
                        findViewById<TextView>(R.id.tvDate).text = dynamicInfo.getMomentTime()
                        findViewById<ImageView>(R.id.ivCoverImage).loadImage(
                                dynamicInfo.mainImageUrl,
                                intArrayOf(115, 85)
                        )
                        findViewById<TextView>(R.id.tvTitle).text = dynamicInfo.getDisplayTitle()
                        // The row at position 0 hides its top line so the list starts without a
                        // divider; every later row shows one.
                        ViewUtils.setVisible(findViewById<View>(R.id.viewTopLine), helper.adapterPosition != 0)
                        // The list style has no org block or avatar, so only the nickname follows
                        // the org-info test.
                        ViewUtils.setVisible(findViewById<TextView>(R.id.tvNickName), isShowOrgInfo && !isS2BModel && !isNavOrg)
                        findViewById<TextView>(R.id.tvNickName).text = dynamicInfo.nickName
                    }
                }
            }
        }

    }



    /**
     * One page of the tab: its itemStyle decides the row layout and the layout manager through
     * getListInfo.
     */
    class ContentListFragment : MomentListFragment(), DiyTab {

        var diyListInfo: DiyListInfo? = null
        /**
         * The adapter starts with no data, and the !! throws if diyListInfo has not been set yet.
         */
        override fun getAdapter(): BaseQuickAdapter<*, *> = ItemsAdapter(diyListInfo!!.layoutId,null)

        override fun initView() {
            // getAdapter and getLayoutManager read diyListInfo with !!, so it is assigned first,
            // ahead of super.initView.
            diyListInfo = getListInfo(itemStyle, requireContext())

            super.initView()


            recycleView.setBackgroundColor(MApplication.getAppColor(R.color.white))

        }

        override fun getLayoutManager(): RecyclerView.LayoutManager {
            // For the grid style this call also changes recycleView's layout params, padding and
            // decoration.
            return createLayoutManager(diyListInfo!!, recycleView)
        }


        override fun startSearch() {
            // ITEM_STYLE and DIY_NAV_DATA are added only when diyDisplayInfo and diyNavData are
            // non-null, so the search page may get neither.
            MSearchFragment.start(requireContext(), javaClass, Bundle().apply {
                putSerializable("reqData", reqData)
                diyDisplayInfo?.run {
                    putInt("ITEM_STYLE", layoutStyles)
                }
                diyNavData?.apply {
                    putSerializable("DIY_NAV_DATA", this)
                }
            })
        }
    }

    override fun layoutId(): Int = R.layout.tab_org_home_moment

    /**
     * Each page gets the tab's reqData and item style; diyDisplayInfo must be non-null here or the
     * !! throws.
     */
    override fun createChildFragment(reqData: AllMomentReqData?): MomentListFragment {
        return ContentListFragment::class.java.newInstance {
            it.putSerializable("reqData", reqData)
            it.putInt("ITEM_STYLE", diyDisplayInfo!!.layoutStyles)
        }
    }

    /**
     * Throws if it is read before mReqData is set.
     */
    override val reqData: AllMomentReqData get() = mReqData!!

    /**
     * Works only while the fragment's view exists; otherwise view!! throws.
     */
    override val viewPager: ViewPager get() = view!!.findViewById(R.id.viewPager)

    override fun startSearch() {


        // Unlike the page's own search, this one always needs diyDisplayInfo and never passes nav
        // data.
        MSearchFragment.start(requireContext(), ContentListFragment::class.java, Bundle().apply {
            putSerializable("reqData", reqData)
            putInt("ITEM_STYLE", diyDisplayInfo!!.layoutStyles)
        })
    }

    override fun onCall(action: Int) {

    }

    companion object {
        /**
         * Maps an item style to its row layout and a new layout manager. Style 5 gives the big
         * single-column list and style 6 a two-column grid. Any other value, for example 3, falls
         * back to the list style with itemType 2.
         */
        fun getListInfo(itemType: Int, context: Context): DiyListInfo {
            return when (itemType) {
                5 -> DiyListInfo(
                    5,
                    R.layout.item_org_home_article_moment_style_big,
                    LinearLayoutManager(context)
                )

                6 -> DiyListInfo(
                    6,
                    R.layout.item_org_home_article_moment_style_grid,
                    GridLayoutManager(context, 2)
                )

                else -> DiyListInfo(
                    2,
                    R.layout.item_org_home_article_moment_style_list,
                    LinearLayoutManager(context)
                )
            }
        }

        /**
         * Returns the manager built by getListInfo; a RecyclerView layout manager can be attached
         * to only one RecyclerView, so each DiyListInfo should serve one list.
         */
        fun createLayoutManager(
            diyListInfo: DiyListInfo,
            recycleView: RecyclerView
        ): RecyclerView.LayoutManager {
            if (diyListInfo.itemType == 6) {

                // For the grid, 10dp is turned into pixels and used both as the side padding and
                // as the divider spacing.
                DesityUtil.getDpValue(10f).toInt()
                    .let { dpValue ->
                        recycleView.layoutParams = SmartRefreshLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )

                        recycleView.setPadding(dpValue, 0, dpValue, 0)
                        // Because of this check, repeated calls on the same list never add a
                        // second decoration; a list that already has any decoration gets no
                        // divider.
                        if (recycleView.itemDecorationCount == 0) {
                            recycleView.addItemDecoration(
                                MGridDividerItemDecoration(
                                    dpValue,
                                    0,
                                    true
                                )
                            )
                        }

                    }

            }

            // Throws if the DiyListInfo holds no layout manager.
            return diyListInfo.layoutManager!!
        }
    }

}
