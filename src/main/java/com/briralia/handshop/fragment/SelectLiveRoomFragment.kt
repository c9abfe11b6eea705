/*
 * Shows live rooms in a two-column grid so that one can be picked for a promotion task, reusing
 * the list machinery of BaseLiveGroupFragment. The request leaves out both lesson live types.
 * Group headers span the full row, and room rows of item type 7 take one cell each. Each header
 * shows whether its group is live now or upcoming. Tapping a type 7 row passes that row's liveInfo
 * to CreatePromotionTaskActivity.startLive.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.activity.CreatePromotionTaskActivity
import com.briralia.handshop.adapter.BaseMultiItemAdapter
import com.briralia.handshop.decoration.GridSpaceItemDecoration
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.getIfNullValue
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SelectLiveRoomFragment: BaseLiveGroupFragment(), BaseQuickAdapter.OnItemClickListener{

    override fun initView() {
        super.initView()
        // The same pixel spacing is used for the side padding and for the gap decoration, so the
        // outer edges line up with the gaps between cells.
        val spaceSize = resources.getDimensionPixelOffset(R.dimen.dp_10)
        recycleView.setPadding(spaceSize, 0, spaceSize, 0)
        recycleView.addItemDecoration(GridSpaceItemDecoration(spaceSize, false).apply {
            setEndFromSize(0)
        })
        // With the two-span GridLayoutManager, a header returns span 2 and fills its row, while
        // every other item returns 1. For example, header, room, room, room lays out as a full
        // row, then two rooms, then one room.
        adapter.setSpanSizeLookup { _, position ->
            val moment = adapter.getItem(position)
            return@setSpanSizeLookup if(moment is AllMomentInfo && moment.itemType == BaseLiveGroupFragment.ITEM_TYPE_HEAD) 2 else 1
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // The column count must stay 2 to match the span size the lookup gives headers.
        return GridLayoutManager(context, 2)
    }

    override fun setReqParams(req: AllMomentReqData) {
        super.setReqParams(req)
        // This is assigned after super.setReqParams, so this list is the final notIncludedLiveType
        // value, replacing anything the base put in that field.
        req.notIncludedLiveType = listOf(LiveHelper.LiveType.LIVE_LESSON.type, LiveHelper.LiveType.LIVE_LESSON_TIMING.type)
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // The adapter starts with null data and is filled through the base list flow.
        val adapter = object : BaseMultiItemAdapter<AllMomentInfo, BaseViewHolder>(null){

            init {
                addItemType(BaseLiveGroupFragment.ITEM_TYPE_HEAD, R.layout.item_live_group_header)
                addItemType(7, R.layout.item_select_live_room)
            }

            // Unsupported item types get an empty placeholder view
            override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
                // Any view type other than the two registered ones gets a bare View, and convert
                // has no branch for it, so such items take space but show nothing.
                if (viewType != BaseLiveGroupFragment.ITEM_TYPE_HEAD && viewType != 7) {
                    return BaseViewHolder(View(mContext))
                }
                return super.onCreateDefViewHolder(parent, viewType)
            }

            override fun convert(helper: BaseViewHolder, item: AllMomentInfo?) {
                // Null items are not bound at all.
                item ?: return
                when(helper.itemViewType) {
                    BaseLiveGroupFragment.ITEM_TYPE_HEAD -> {
                        // Live status is judged by comparing informationType with the LIVING
                        // ordinal, and the same test decides whether the living icon is shown or
                        // gone.
                        helper.setText(com.briralia.sswb.R.id.tvLiveStatus, if(item.informationType == LiveHelper.LiveStatus.LIVING.ordinal) "正在直播" else "即将开播")
                                .setGone(com.briralia.sswb.R.id.imgLiving, item.informationType == LiveHelper.LiveStatus.LIVING.ordinal)
                        val imgLiving = helper.getView<ImageView>(com.briralia.sswb.R.id.imgLiving)
                        ImageProxy.loadImage(imgLiving, R.drawable.img_living_red1)
                    }
                    7 -> {
                        // Room rows without dynamicInfo or liveInfo are left unbound and hidden,
                        // so they show no content left from a recycled row.
                        helper.itemView.visibility = if (item.dynamicInfo?.liveInfo == null) View.INVISIBLE else View.VISIBLE
                        // Here the image is centre-cropped first, then only its top corners are
                        // rounded with a 5dp radius.
                        item.dynamicInfo?.let { dynamicInfo ->
                            dynamicInfo.liveInfo?.let { liveInfo ->
                                Glide.with(context!!)
                                        .load(liveInfo.img)
                                        .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(DesityUtil.dip2px(5f), 0, RoundedCornersTransformation.CornerType.TOP)))
                                        .into(helper.getView<ImageView>(com.briralia.sswb.R.id.img))
                                formatPrice(0L)
                                // A live room shows its viewer count followed by "人观看", and an
                                // upcoming room shows planStartTime as "yyyy-MM-dd HH:mm" followed
                                // by "开播". The type icon is switched on the same isLiveNow flag.
                                helper.setText(com.briralia.sswb.R.id.tvLiveTitle, liveInfo.name)
                                        .setText(com.briralia.sswb.R.id.tvAudienceNum,
                                                if(liveInfo.isLiveNow) "${getIfNullValue(item.dynamicInfo.livePeopleCount)}人观看"
                                                else TimeUtil.formatTime("yyyy-MM-dd HH:mm", liveInfo.planStartTime)+"开播")
                                        .setImageResource(R.id.imgLiveType, if(liveInfo.isLiveNow) R.drawable.share_liveicon else R.drawable.ic_select_live_room_video_label)
                            }
                        }
                    }
                }
            }
        }.apply {
            // The fragment itself handles clicks through onItemClick.
            setOnItemClickListener(this@SelectLiveRoomFragment)
        }
        return adapter
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = baseQuickAdapter?.getItem(position)
        // Headers and items of other types are ignored, and only type 7 rows open the promotion
        // screen.
        if(item !is AllMomentInfo) return
        if(item.itemType == 7) {
            CreatePromotionTaskActivity.startLive(requireActivity(), item.dynamicInfo.liveInfo)
        }
    }

    override fun setActivityTitle(): String {
        return "选择直播间"
    }
}
