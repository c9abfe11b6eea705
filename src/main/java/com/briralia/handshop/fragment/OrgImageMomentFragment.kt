/*
 * Hosts moment lists in a ViewPager, and createChildFragment builds each child page with the
 * request data and the layout style taken from diyDisplayInfo. A child ContentListFragment
 * switches between a single-column list (style 1) and a four-column image grid (style 2). Each
 * time its layout manager is requested, it reconfigures the RecyclerView's padding, divider and
 * background to match. ItemsAdapter binds each AllMomentInfo either as a full moment row with a
 * combined cover image and action buttons, or as a compact image tile showing a photo count.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.othershe.combinebitmap.CombineBitmap
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.Constants
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseMultiItemAdapter
import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.MGridDividerItemDecoration
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.view.MDingLayoutManager
import com.briralia.handshop.view.home.OrgClassificationView

class OrgImageMomentFragment : OrgClassificationView.ContentFragment() {

    /**
     * The bundled reqData may be null, but diyDisplayInfo must already be set, or the !! throws a
     * NullPointerException while the child is being built.
     */
    override fun createChildFragment(reqData: AllMomentReqData?): MomentListFragment =
            ContentListFragment::class.java.newInstance {
                it.putSerializable(Constants.REQ_DATA, reqData)
                it.putInt(Constants.ITEM_STYLE, diyDisplayInfo!!.layoutStyles)
            }

    override fun layoutId(): Int = R.layout.tab_org_home_moment

    /**
     * The pager is looked up again from the fragment's view on every access, so reading this
     * before the view exists fails on the non-null cast.
     */
    override val viewPager: ViewPager
        get() = this.view?.findViewById<View>(R.id.viewPager) as ViewPager

    /**
     * Throws if mReqData has not been assigned yet.
     */
    override val reqData: AllMomentReqData get() = mReqData!!

    /**
     * Every action is ignored here.
     */
    override fun onCall(action: Int) {
    }

    class ContentListFragment : MomentListFragment() {
        override fun getLayoutManager(): RecyclerView.LayoutManager {
            // The list branch undoes what the grid branch set up: padding is cleared, the divider
            // is removed and the background is restored.
            return if (currnetStyle == ITEM_TYPE_DEFAULT) {
                recycleView.setPadding(0, 0, 0, 0)
                // Only index 0 is removed, which is enough because the grid branch adds a divider
                // only when none exist, so at most one is present.
                if (recycleView.itemDecorationCount > 0) {
                    recycleView.removeItemDecorationAt(0)
                }
                recycleView.setBackgroundColor(MApplication.getAppColor(R.color.back_ground))
                LinearLayoutManager(context)
            } else {
                val padding15 = DesityUtil.getDpValue(15f).toInt()
                // -1 is MATCH_PARENT, applied to both width and height.
                recycleView.layoutParams = SmartRefreshLayout.LayoutParams(-1,-1)
                recycleView.setPadding(padding15, DesityUtil.dip2px(10f), padding15, DesityUtil.dip2px(10f))
                // This guard keeps repeated grid requests from stacking several dividers.
                if (recycleView.itemDecorationCount == 0) {
                    recycleView.addItemDecoration(MGridDividerItemDecoration(DesityUtil.getDpValue(5f).toInt(), 0, true))
                }
                recycleView.setBackgroundColor(MApplication.getAppColor(R.color.white))
                // Four columns per row.
                GridLayoutManager(context, 4)
            }
        }

        override fun getAdapter(): BaseQuickAdapter<*, *> = ItemsAdapter(null)

        override fun isListStyle(): Boolean {
            // Only style 1 counts as the list style.
            return DataUtil.equals(currnetStyle, ITEM_TYPE_DEFAULT)
        }

        /**
         * Toggles the style: 1 becomes 2, and any other value, including 2, becomes 1.
         */
        override fun changeStyle(): Unit {
            changeStyle(
                    if (currnetStyle == ITEM_TYPE_DEFAULT)
                        ITEM_TYPE_IMAGE
                    else
                        ITEM_TYPE_DEFAULT
            )
        }

        /**
         * Hands the chosen style to updateItemStyle.
         */
        override fun changeStyle(currnetStyle: Int) = updateItemStyle(currnetStyle)
    }

    /**
     * Item types 1 and 9 share the full moment layout, and type 2 uses the image tile layout.
     */
    class ItemsAdapter(data: List<MultiItemEntity>?) : BaseMultiItemAdapter<MultiItemEntity, BaseViewHolder>(data) {
        init {
            addItemType(1, R.layout.item_personal_moment)
            addItemType(2, R.layout.item_others_dynamic_image)
            addItemType(9, R.layout.item_personal_moment)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
            // Each holder is marked non-recyclable, so its bound views are not handed back for
            // reuse by other rows.
            helper.setIsRecyclable(false)
            // Any item that is not an AllMomentInfo throws here, and an item whose dynamicInfo is
            // null binds nothing.
            val momentInfo = item as AllMomentInfo
            momentInfo.dynamicInfo?.let { dynamicInfo ->
                if (momentInfo.itemType == 1 || momentInfo.is3D()) {
                    helper.itemView.run {
                        helper.addOnClickListener(
                                findViewById<LinearLayout>(R.id.itemLayout).id,
                                findViewById<TextView>(R.id.btnLinkProduct).id,
                                findViewById<ImageView>(R.id.btnMore).id,
                                findViewById<TextView>(R.id.btnShare).id
                        )
                        // Within a date group, the first item shows the date header and hides the
                        // top line.
                        ViewUtils.setVisible(findViewById(R.id.viewTopLine), !dynamicInfo.isFristItem)
                        // Only the last adapter position shows the bottom line; with 5 items,
                        // position 4 shows it.
                        ViewUtils.setVisible(findViewById(R.id.viewBotLine), helper.adapterPosition >= data.size - 1)
                        this.findViewById<TextView>(R.id.tvDate).setPadding(0, DesityUtil.dip2px(11f), 0, DesityUtil.dip2px(11f))
                        ViewUtils.setVisible(findViewById(R.id.tvDate), dynamicInfo.isFristItem)
                        findViewById<TextView>(R.id.tvDate).text = dynamicInfo.currentDate

                        findViewById<TextView>(R.id.tvTitle).text = dynamicInfo.contentOfType
                        ViewUtils.setVisible(findViewById(R.id.btnLinkProduct), dynamicInfo.haveRelativeProduct())
                        // 显示视频标识
                        ViewUtils.setVisible(findViewById(R.id.ivVideoTag), dynamicInfo.isVideo)
                        //显示时长
                        ViewUtils.setVisible(findViewById(R.id.tvDuration), false)
                        // Because && binds tighter than ||, More is shown for the user's own
                        // moments, or for ones that are neither an article nor 3D.
                        ViewUtils.setVisible(findViewById(R.id.btnMore), dynamicInfo.isSelf || !dynamicInfo.isArticle && !dynamicInfo.is3D() )
                        ViewUtils.setVisible(findViewById(R.id.btnShare), !dynamicInfo.isArticle)

                        MomentButtonHelper.updateMomentSyncBtn(findViewById(R.id.btnShare), dynamicInfo)
                        // The button looks enabled for the user's own moments or for unsynced
                        // ones. It is styled after the helper call, so these colours win over any
                        // that the helper sets.
                        var rightBtnEnable = dynamicInfo.isSelf || !dynamicInfo.isSync
                        findViewById<TextView>(R.id.btnShare).setBackgroundResource(if (rightBtnEnable) R.drawable.shape_rectangle_17_f67281 else R.drawable.shape_rectangle_17_eeeeee)
                        findViewById<TextView>(R.id.btnShare).setTextColor(MApplication.getAppColor(if (rightBtnEnable) R.color.red_f0142d else R.color.grey_555555))

                        // The cover is reset to the placeholder first, so a new row never keeps an
                        // earlier image while the combined bitmap is being built.
                        helper.setImageResource(R.id.ivCoverImage,R.drawable.ic_default_color)

                        // The moment's images are requested at 70x70 and merged into one cover of
                        // size 80 with 1-unit white gaps, arranged by MDingLayoutManager.
                        CombineBitmap.init(helper.itemView.context)
                                .setLayoutManager(MDingLayoutManager())
                                .setSize(80)
                                .setGap(1)
                                .setGapColor(Color.WHITE)
                                .setUrls(*dynamicInfo.getMomentImages(intArrayOf(70, 70)))
                                .setPlaceholder(R.drawable.ic_default_color)
                                .setImageView(helper.getView<View>(R.id.ivCoverImage) as ImageView)
                                .build()
                    }
                } else {
                    helper.itemView.run {
                        // Tiles register only the whole-item click.
                        helper.addOnClickListener(R.id.itemLayout)
                        // The tile shows how many image URLs the moment has.
                        findViewById<TextView>(R.id.tvCount).text = "" + DataUtil.getListSize(dynamicInfo.imgUrls)
                        ImageProxy.loadOssTumbnail(dynamicInfo.mainImageUrl, findViewById(R.id.ivCoverImage), 82)
                    }

                }
            }
        }
    }

    companion object {
        /**
         * These two values are the ones compared against currnetStyle when choosing the layout and
         * toggling.
         */
        const val ITEM_TYPE_DEFAULT = 1
        const val ITEM_TYPE_IMAGE = 2
    }
}
