/*
 * Lists moments in a tab whose pages are list fragments, showing each page as a two-column
 * staggered grid or a single-column list depending on the configured item style. The outer
 * fragment builds each ContentListFragment with the request data, the layout style from
 * diyDisplayInfo and optional nav data in its arguments. The child maps that style through
 * getListInfo to a row layout and layout manager, then gives the layout to ItemsAdapter, which
 * binds each item's dynamicInfo into a grid or list row. Search from either level opens
 * MSearchFragment with the same request and style.
 */
package com.briralia.handshop.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.Constants
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseDiyItemAdapter
import com.briralia.handshop.decoration.GridSpaceItemDecoration
import com.briralia.handshop.ext.getImgRatio
import com.briralia.handshop.ext.getImgSize
import com.briralia.handshop.ext.getDisplayTitle
import com.briralia.handshop.ext.getVisitDesc
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.ext.loadMomentCoverImage
import com.briralia.handshop.ext.putDiyNavData
import com.briralia.handshop.ext.update
import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.modle.DiyListInfo
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.view.RoundLinearLayout
import com.briralia.handshop.view.home.OrgClassificationView

class OrgNewVideoMomentFragment : OrgClassificationView.ContentFragment(), DiyTab {
    companion object {
        /**
         * Item types 4 and 6 use the staggered grid layout; all others fall back to the list layout.
         */
        fun getListInfo(itemType: Int, context: Context): DiyListInfo {
            // Any style other than 4 or 6 is rewritten to item type 2. For example, style 3 yields
            // DiyListInfo(2, list layout, LinearLayoutManager). Each call creates a new layout
            // manager instance.
            return when (itemType) {
                4, 6 -> DiyListInfo(
                    itemType,
                    R.layout.item_org_home_video_moment_style_grid,
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                )

                else -> DiyListInfo(2, R.layout.item_org_home_video_moment_style_list, LinearLayoutManager(context))
            }
        }
    }


    /**
     * The layout resource passed in is registered as item type 1 and also chooses which binding
     * branch convert takes.
     */
    class ItemsAdapter(
        val layoutResId: Int,
        data: List<AllMomentInfo>?
    ) :
        BaseDiyItemAdapter<AllMomentInfo, BaseViewHolder>(data) {


        init {
            addItemType(1, layoutResId)
        }

        override fun convert(helper: BaseViewHolder, item: AllMomentInfo) {
            // Click listeners for all six ids are attached whichever layout is in use. Ids missing
            // from the grid layout are looked up in this other R package.
            helper.addOnClickListener(
                com.briralia.sswb.R.id.itemLayout, com.briralia.sswb.R.id.btnSync,
                com.briralia.sswb.R.id.btnRelativeMomentInfo, com.briralia.sswb.R.id.tvNickName,
                com.briralia.sswb.R.id.layoutOrgInfo,
                com.briralia.sswb.R.id.btnDownload
            )
            // Items with no dynamicInfo get click listeners but no bound content.
            item.dynamicInfo?.let { data ->
                val whiteLabel = diyNavData != null && !this@ItemsAdapter.isWhiteGroup()
                if (layoutResId == R.layout.item_org_home_video_moment_style_grid) {
                    helper.itemView.apply {
                        val imgSize = data.getImgSize()
                        // The ratio and the image load share one imgSize, so the cover keeps its
                        // aspect ratio in the staggered grid.
                        findViewById<RadiusImageView>(R.id.ivCoverImage).also {
                            (it.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                                data.getImgRatio(imgSize)
                            it.loadImage(data.mainImageUrl, imgSize)
                        }

                        findViewById<TextView>(R.id.tvTitle).text = data.getDisplayTitle()
                        findViewById<TextView>(R.id.tvVisitCount).text = data.viewNum.toString()

                        findViewById<TextView>(R.id.tvRelativeMomentInfo).text =
                            data.relativeMomentDesc

                        // Because && binds tighter than ||, the button shows when org info is
                        // enabled and a description exists. In S2B mode it additionally requires
                        // the moment to have neither a relative activity nor diy page info.
                        ViewUtils.setVisible(
                            findViewById<RoundLinearLayout>(R.id.btnRelativeMomentInfo),
                            isShowOrgInfo() && !TextUtils.isEmpty(data.relativeMomentDesc) && (!isS2BModel() || !data.haveRelativeActivity() && !data.haveDiyPageInfo())
                        )

                        ViewUtils.setVisible(
                            findViewById<LinearLayout>(R.id.layoutOrgInfo),
                            isShowOrgInfo() && !isS2BModel() && !whiteLabel
                        )

                        findViewById<TextView>(R.id.tvNickName).text = data.nickName

                        findViewById<RadiusImageView>(R.id.ivHeadIcon).loadImage(
                            data.avatarImg,
                            radius = 20
                        )
                    }
                } else {
                    // Download and sync are mutually exclusive: S2B mode shows only sync, and
                    // otherwise only download is shown.
                    helper.setGone(com.briralia.sswb.R.id.btnDownload, isS2BModel())
                    helper.setGone(com.briralia.sswb.R.id.btnSync, !isS2BModel())
                    helper.itemView.apply {
                        findViewById<RadiusImageView>(R.id.ivCoverImage).also {
                            it.loadMomentCoverImage(data, 85)
                        }
                        findViewById<TextView>(R.id.tvTitle).text = data.getDisplayTitle()
                        // The visit count is shown only for videos, but its text is set either way
                        // so recycled rows never keep stale text.
                        ViewUtils.setVisible(findViewById<TextView>(R.id.tvVisitCount), data.isVideo())
                        findViewById<TextView>(R.id.tvVisitCount).text = data.getVisitDesc()

                        findViewById<CustomBgButton>(R.id.btnDownload).also { btn ->
                            btn.update(this@ItemsAdapter.diyNavData, true)
                        }
                        findViewById<CustomBgButton>(R.id.btnSync).also { btn ->
                            MomentButtonHelper.updateSyncBtn(
                                btn,
                                item,
                                diyNavData = this@ItemsAdapter.diyNavData
                            )
                        }

                        // The top divider is hidden on the first row only.
                        ViewUtils.setVisible(findViewById<View>(R.id.viewTopLine), helper.adapterPosition != 0)

                        ViewUtils.setVisible(findViewById<FrameLayout>(R.id.videoLabel), item.isVideo())
                        findViewById<TextView>(R.id.tvNickName).also { tv ->
                            ViewUtils.setVisible(tv, isShowOrgInfo() && !isS2BModel() && !whiteLabel)
                            tv.text = data.nickName
                        }

                        // 动态调整 tvNickName 的位置
                        findViewById<CustomBgButton>(R.id.btnSync).post {
                            val params =
                                findViewById<TextView>(R.id.tvNickName).layoutParams as FrameLayout.LayoutParams
                            params.rightMargin =
                                findViewById<CustomBgButton>(R.id.btnSync).width + DesityUtil.dip2px(
                                    25f
                                )
                            findViewById<TextView>(R.id.tvNickName).layoutParams = params
                        }
                    }
                }
            }
        }
    }


    override fun layoutId(): Int {
        return R.layout.tab_org_home_moment
    }

    /**
     * diyDisplayInfo is asserted non-null, so it must be set before any child page is created.
     */
    override fun createChildFragment(reqData: AllMomentReqData?): MomentListFragment {
        return ContentListFragment::class.java.newInstance {
            it.putSerializable(Constants.REQ_DATA, reqData)
            it.putInt(Constants.ITEM_STYLE, diyDisplayInfo!!.layoutStyles)
            diyNavData?.let { navData ->
                it.putDiyNavData(navData)
            }
        }
    }

    override val reqData: AllMomentReqData
        get() = mReqData!!

    /**
     * Throws if called before the fragment's view exists or if the layout lacks a viewPager.
     */
    override val viewPager: ViewPager
        get() = view?.findViewById<ViewPager>(R.id.viewPager)!!

    override fun startSearch() {
        // The search screen hosts a ContentListFragment, passing the request and layout style
        // under literal keys.
        MSearchFragment.start(requireContext(), ContentListFragment::class.java, Bundle().apply {
            putSerializable("reqData", reqData)
            putInt("ITEM_STYLE", diyDisplayInfo!!.layoutStyles)
        })
    }

    class ContentListFragment : MomentListFragment(), DiyTab {
        var diyListInfo: DiyListInfo? = null

        override fun initView() {
            // getAdapter and getLayoutManager assert diyListInfo is non-null, so it is assigned
            // before the base setup runs.
            diyListInfo = getListInfo(itemStyle, requireContext())
            super.initView()
            recycleView.setBackgroundColor(MApplication.getAppColor(R.color.white))
        }

        override fun getAdapter(): BaseQuickAdapter<*, *> {
            // The adapter starts empty and carries this fragment's nav data for white-label and
            // button styling.
            return ItemsAdapter(diyListInfo!!.layoutId, null)
                .apply {
                    setDiyNavData(this@ContentListFragment.diyNavData)
                }
        }

        override fun getLayoutManager(): RecyclerView.LayoutManager {
            // Only item type 4 gets match-parent params, 10dp side padding and grid spacing. Type
            // 6 uses the same staggered manager without these.
            if (diyListInfo!!.itemType == 4) {
                val padding = DesityUtil.getDpValue(10f).toInt()
                recycleView.layoutParams =
                    SmartRefreshLayout.LayoutParams(-1, -1)
                recycleView.setPadding(padding, 0, padding, 0)
                // The count check keeps repeated calls from stacking spacing decorations.
                if (recycleView.itemDecorationCount == 0) {
                    recycleView.addItemDecoration(
                        GridSpaceItemDecoration(
                            getDp(10).toInt(),
                            false
                        ).setNoShowSpace(0, 0)
                    )
                }
            }
            // Returns the manager created by getListInfo. A second call hands back that same
            // instance rather than a fresh one.
            return diyListInfo!!.layoutManager!!
        }

        override fun startSearch() {
            // Search reopens this same class. Style and nav data are added only when present, so a
            // missing diyDisplayInfo does not throw here as it does in the outer startSearch.
            MSearchFragment.start(requireContext(), this@ContentListFragment.javaClass, Bundle().apply {
                putSerializable("reqData", reqData)
                diyDisplayInfo?.also {
                    putInt("ITEM_STYLE", it.layoutStyles)
                }
                diyNavData?.also {
                    putSerializable("DIY_NAV_DATA", it)
                }
            })
        }
    }

    /**
     * No actions are handled; every action code is ignored.
     */
    override fun onCall(action: Int) {

    }
}
