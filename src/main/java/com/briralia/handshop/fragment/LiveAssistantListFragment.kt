/*
 * Lists live streams for the live assistant screen, with section headers and stream rows supplied
 * through the shared live group base. The adapter registers two view types. Header rows get a 15dp
 * left padding and a living or upcoming label. Type-7 rows bind the cover, title, start time,
 * live-only counters and a colored button naming the stream kind, while any other view type gets a
 * bare empty view. A row tap opens LiveAssistantAct for that stream's id, and taps on the comment,
 * viewer and share buttons go to LiveHelper together with the clicked view.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveAssistantAct
import com.briralia.handshop.adapter.BaseMultiItemAdapter
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getIfNullValue
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.SpaceItemDecoration

/**
 * Description: 直播助手
 */
class LiveAssistantListFragment : BaseLiveGroupFragment(),
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    override fun setActivityTitle(): String = "直播助手"
    override fun allowAttachToActivity(): Boolean {
        return false
    }

     override fun initView() {
        super.initView()
       // Ten dp spacing is passed as the last two offsets of the item decoration.
       val offset = resources.getDimensionPixelOffset(R.dimen.dp_10)
        recycleView.addItemDecoration(SpaceItemDecoration(0,0,offset,offset))
    }

    /**
     * Lazy, so requireActivity is called on first use while the fragment has an activity, rather
     * than when the fragment object is constructed.
     */
    private val liveHelper: LiveHelper by lazy { LiveHelper(requireActivity()) }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
         return object : BaseMultiItemAdapter<AllMomentInfo, BaseViewHolder>(null) {

            init {
                // Only these two types inflate a layout, and onCreateDefViewHolder must accept the
                // same ids, or those rows fall back to an empty view.
                addItemType(BaseLiveGroupFragment.ITEM_TYPE_HEAD, R.layout.item_live_group_header)
                addItemType(7, R.layout.item_live_assistant_list)
            }

            override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
                // Any view type not registered above gets a plain View, so it shows nothing, and
                // convert's else branch leaves it alone.
                return if (viewType == BaseLiveGroupFragment.ITEM_TYPE_HEAD || viewType == 7) {
                    super.onCreateDefViewHolder(parent, viewType)
                } else {
                    BaseViewHolder(View(mContext))
                }
            }

            override fun convert(helper: BaseViewHolder, item: AllMomentInfo?) {
                // A null item binds nothing, and the return below leaves convert, not only the run
                // block.
                item?.run {
                    when (helper.itemViewType) {
                        7 -> {
                            // An item without liveInfo binds nothing, so its row is hidden and
                            // shows no content left from a recycled row.
                            val liveInfo = item.dynamicInfo?.liveInfo
                            helper.itemView.visibility = if (liveInfo == null) View.INVISIBLE else View.VISIBLE
                            if (liveInfo == null) return

                            ImageProxy.loadOssTumbnail(
                                liveInfo.img,
                                helper.getView(R.id.img),
                                90,
                                5f
                            )

                            val isLiveNow = liveInfo.isLiveNow

                            0L.formatPrice()
                            // The three buttons are registered for child clicks, which reach
                            // onItemChildClick. With BaseQuickAdapter's setGone, true means
                            // visible and false means gone, so the share button shows only for
                            // non-lesson streams.
                            helper.setText(R.id.tvLiveTitle, liveInfo.name)
                                .setText(
                                    R.id.tvLiveStartTime,
                                    "开播时间：" + TimeUtil.formatTime(
                                        "yyyy-MM-dd HH:mm",
                                        liveInfo.openLiveTime
                                    )
                                )
                                .addOnClickListener(
                                    R.id.btnComment,
                                    R.id.btnViewer,R.id.btnShare
                                )
                                .setGone(R.id.btnShare,!liveInfo.isLessonType)
                            // Each branch sets the counter and button visibility itself, so a
                            // recycled row never keeps the state of the previous stream.
                            if (isLiveNow) {
                                // Counters appear only when above zero and the stream is not a
                                // lesson: a live stream with 0 comments and 12 viewers shows only
                                // the viewer count, 12.
                                helper.setGone(
                                    R.id.tvMessageCount,
                                    liveInfo.liveCommentCount > 0 && !liveInfo.isLessonType
                                )
                                    .setGone(
                                        R.id.tvViewerCount,
                                        liveInfo.liveOnlinePeopleCount > 0 && !liveInfo.isLessonType
                                    )
                                    .setText(
                                        R.id.tvMessageCount,
                                        "${liveInfo.liveCommentCount}"
                                    )
                                    .setText(
                                        R.id.tvViewerCount,
                                        "${liveInfo.liveOnlinePeopleCount}"
                                    )
                                    .setGone(R.id.btnComment, !liveInfo.isLessonType)
                                    .setGone(R.id.btnViewer, !liveInfo.isLessonType)
                                    .setGone(R.id.tvAudienceNum,!liveInfo.isLessonType)
                                    .setText(
                                        R.id.tvAudienceNum,
                                        "观众总数：" + item.dynamicInfo.livePeopleCount.getIfNullValue()
                                    )

                            } else {
                                // When the stream is not live, the counters and the comment and
                                // viewer buttons are gone, while the audience total is only made
                                // invisible so it keeps its layout space.
                                ViewUtils.setGone(
                                    helper.itemView.findViewById(R.id.tvMessageCount),
                                    helper.itemView.findViewById(R.id.tvViewerCount),
                                    helper.itemView.findViewById(R.id.btnComment),
                                    helper.itemView.findViewById(R.id.btnViewer),
                                )
                                helper.itemView.findViewById<TextView>(R.id.tvAudienceNum).visibility = View.INVISIBLE
                            }

                            val bottomBtn =
                                helper.itemView.findViewById<CustomBgButton>(R.id.btnLiveType)
                            // Replay, recorded and scheduled recorded streams get record styling,
                            // with recorded and scheduled recorded sharing one label. Lesson
                            // streams share the normal colors but get their own text, and any
                            // other type falls back to the normal style.
                            when (liveInfo.liveType) {
                                LiveHelper.LiveType.LIVE_RECORD_REPLAY.type-> {
                                    bottomBtn.setText("录播重播")
                                    bottomBtn.setTextColor(ColorUtil.getColor(R.color.live_type_record_replay_text_color))
                                    bottomBtn.setNormalColor(ColorUtil.getColor(R.color.live_type_record_replay))
                                        .redraw()
                                }
                                LiveHelper.LiveType.LIVE_RECORD.type,
                                LiveHelper.LiveType.LIVE_RECORD_TIMING.type, -> {
                                    bottomBtn.setText("录播直播")
                                    bottomBtn.setTextColor(ColorUtil.getColor(R.color.live_type_record_text_color))
                                    bottomBtn.setNormalColor(ColorUtil.getColor(R.color.live_type_record))
                                        .redraw()
                                }
                                LiveHelper.LiveType.LIVE_LESSON.type->{
                                    bottomBtn.setText("课程直播")
                                    bottomBtn.setTextColor(ColorUtil.getColor(R.color.live_type_normal_text_color))
                                    bottomBtn.setNormalColor(ColorUtil.getColor(R.color.live_type_normal))
                                        .redraw()
                                }
                                else -> {
                                    bottomBtn.setText("普通直播")
                                    bottomBtn.setTextColor(ColorUtil.getColor(R.color.live_type_normal_text_color))
                                    bottomBtn.setNormalColor(ColorUtil.getColor(R.color.live_type_normal))
                                        .redraw()
                                }
                            }
                        }
                        BaseLiveGroupFragment.ITEM_TYPE_HEAD -> {

                            // Only the left padding changes to 15dp, and the other three sides
                            // keep their current values.
                            helper.itemView.setPadding(
                                DesityUtil.dip2px(15f),
                                helper.itemView.paddingTop,
                                helper.itemView.paddingRight,
                                helper.itemView.paddingBottom,
                            )
                            // informationType is compared with the LIVING ordinal, so it must use
                            // the same numbering as LiveHelper.LiveStatus. A match shows the
                            // living label and the red icon, and anything else shows the upcoming
                            // label and hides the icon.
                            helper.setText(
                                R.id.tvLiveStatus,
                                if (item.informationType == LiveHelper.LiveStatus.LIVING.ordinal) "正在直播" else "即将开播"
                            )
                                .setGone(
                                    R.id.imgLiving,
                                    item.informationType == LiveHelper.LiveStatus.LIVING.ordinal
                                )
                            // The drawable is set whether or not the icon is visible.
                            ImageProxy.loadImage(
                                helper.getView<ImageView>(R.id.imgLiving),
                                R.drawable.img_living_red1
                            )
                        }
                        else -> {}
                    }
                }
            }

        }.apply {
             // The fragment handles both row clicks and child clicks for this adapter.
             onItemClickListener = this@LiveAssistantListFragment
             onItemChildClickListener = this@LiveAssistantListFragment
         }
    }

    /**
     * An item without liveInfo opens the assistant with id 0, and the returned stream is
     * subscribed with the fragment lifecycle and its value ignored.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (adapter?.getItem(position) as? AllMomentInfo)?.let { allMomentInfo ->
            LiveAssistantAct.start(requireActivity(), allMomentInfo.dynamicInfo?.liveInfo?.id ?: 0)
                .lifecycleNor(lifecycle).subscribe { }
        }
    }

    override fun getEmptyViewStr(): String {
        return "暂无直播"
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        (adapter?.getItem(position) as? AllMomentInfo)?.let {
            // The clicked view tells LiveHelper which of the three registered buttons was pressed.
            liveHelper.onLiveListViewClick(view, it)
        }
    }


}
