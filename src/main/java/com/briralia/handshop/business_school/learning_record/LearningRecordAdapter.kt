/*
 * Binds LearningRecordData items into item_learning_record rows. Each row gets a title with a
 * lesson-type tag, a live-status badge for live and AI lessons, a price or free label, lesson
 * count, student count, a video icon and a cover image. Every branch sets visibility explicitly
 * because recycled rows keep whatever state the previous item left.
 */
package com.briralia.handshop.business_school.learning_record

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.business_school.course_details.LessonType
import com.briralia.handshop.ext.leftImgText
import com.briralia.handshop.ext.setLeftTag
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.f2y
import com.briralia.handshop.utils.judge

class LearningRecordAdapter : BaseQuickAdapter<LearningRecordData, BaseViewHolder>(R.layout.item_learning_record){
    override fun convert(helper: BaseViewHolder, item: LearningRecordData?) {
        // A null item leaves the row unbound.
        if (item ==null) return
        // A missing price is treated as 0, which makes the lesson count as free below.
        val mPrice = item.price ?:0L
        val titleView = helper.getView<TextView>(R.id.ilr_tv_title)
        // Lesson types not listed get an empty tag text. Special-column lessons use the yellow
        // background with white text, and every other type uses the red style.
        titleView
            .setLeftTag(item.title ?:"",
                 when(item.lessonType){
                    LessonType.SPECIAL_COLUMN_LESSON.type -> "专栏"
                    LessonType.VIDEO_LESSON.type -> "视频"
                    LessonType.UNDERLINE_LESSON.type ->  "线下"
                    // Live and AI lessons share the same live tag.
                    LessonType.LIVE_LESSON.type ,LessonType.AI_LESSON.type ->  "直播"
                    else -> ""
                },
                if (item.isSpecialColumnLesson()) R.drawable.bg_cir_fda827 else R.drawable.bg_rect_f0142d,
                if (item.isSpecialColumnLesson()) R.color.white else R.color.red_f0142d,
                DesityUtil.dp2px(titleView.context,10f).toFloat(),0)

        // 设置直播状态样式
        val liveStatusLayout = helper.getView<View>(com.briralia.sswb.R.id.liveStatusLayout)
        val ivLiveImage = helper.getView<ImageView>(com.briralia.sswb.R.id.ivLiveImage)
        val tvLiveStatus = helper.getView<TextView>(com.briralia.sswb.R.id.tvLiveStatus)
        // Only live and AI lessons can show the badge; every other type hides it in the else
        // branch.
        if(item.lessonType == LessonType.LIVE_LESSON.type|| item.lessonType == LessonType.AI_LESSON.type){
            // Branches are checked in order, so a live-now status takes precedence over the
            // playback and preview checks.
            when{
                // 直播中
                LiveShopInfo.isLiveNow(item.liveStatus) -> {
                    liveStatusLayout.setVisible(true)
                    liveStatusLayout.setBackgroundResource(R.drawable.bg_live_f23f44_fc6b3f)
                    Glide.with(mContext).load(R.drawable.living).into(ivLiveImage)
                    // In this adapter setGone(id, true) shows the view, so the animated icon
                    // appears only while live; the other branches pass false to remove it.
                    helper.setGone(com.briralia.sswb.R.id.ivLiveImage,true)
                    tvLiveStatus.text = "直播中"
                }
                // 已结束且允许回放
                LiveShopInfo.isLiveClose(item.liveStatus) && (item.playBackSetting == 2 || item.playBackSetting == 3) -> {
                    liveStatusLayout.setVisible(true)
                    liveStatusLayout.setBackgroundResource(R.drawable.bg_7088b9_9eb0c4)
                    helper.setGone(com.briralia.sswb.R.id.ivLiveImage,false)
                    tvLiveStatus.text = "回放"
                }
                LiveShopInfo.liveWillStart(item.liveStatus) ->{
                    liveStatusLayout.setVisible(true)
                    liveStatusLayout.setBackgroundResource(R.drawable.bg_live_blue)
                    helper.setGone(com.briralia.sswb.R.id.ivLiveImage,false)
                    tvLiveStatus.text = "预告"
                }
                else -> {
                    liveStatusLayout.setVisible(false)
                }
            }
        }else{
            liveStatusLayout.setVisible(false)
        }

        // Example: a price of 0 or null, or a true isFree flag, both show the free label. The
        // trial and price text built below are then not used.
        val isFree = mPrice <= 0 || isTrue(item.isFree)
        val free = TextSpanHelper.createSpanText("免费", 14f, ColorUtil.getColor(R.color.colorPrimary))
        var price: CharSequence
        // When the trial switch is on, the trial label replaces the amount, so a paid lesson with
        // a trial shows no price.
        if (isTrue(item.tryVideoSwitch)) {
            price = TextSpanHelper.createSpanText(
                "可试看",
                14f,
                ColorUtil.getColor(R.color.colorPrimary)
            )
        } else {
            // The amount is converted with f2y and drawn larger than the other labels.
            price = TextSpanHelper.createSpanText(
                "¥${mPrice.f2y}",
                16f,
                ColorUtil.getColor(R.color.colorPrimary)
            )
        }
        // The lesson-count line is shown only when lessonNum is above 0. The play icon is shown
        // only for video lessons.
        helper.setText(R.id.ilr_tv_price,(isFree).judge(free, price))
            .setGone(R.id.tvUnderline, item.lessonNum>0)
            .setText(R.id.tvUnderline, "共${item.lessonNum}期".leftImgText(R.mipmap.ic_course_num))
            .setText(R.id.ilr_tv_number_of_students, "${item.students}人学习")
            .setGone(R.id.ivPlayerVideo,item.lessonType == LessonType.VIDEO_LESSON.type)
        // Cover is loaded with default_image as its fallback and rounded corners.
        ImageProxy.load(item.coverUrl, helper.getView<ImageView>(R.id.ilr_iv_img),intArrayOf(140,78),R.drawable.default_image,5F)

    }
}
