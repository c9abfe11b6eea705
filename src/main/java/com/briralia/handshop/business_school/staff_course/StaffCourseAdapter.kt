/*
 * Binds course rows in either a list or a grid card. Each row gets a typed tag before the title, a
 * learner or sign-up count, a price label, an episode count, a live-status badge for live and AI
 * lessons, and a rounded cover image, all inside convert, which reads one CourseListData per row.
 * The grid cover loads at the image view's measured size, which the adapter caches in two shared
 * fields after the first layout pass. The list cover uses a fixed size.
 */
package com.briralia.handshop.business_school.staff_course

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.business_school.course_details.CourseListData
import com.briralia.handshop.business_school.course_details.LessonType
import com.briralia.handshop.databinding.ItemOrgHomeCourseMomentStyleGridBinding
import com.briralia.handshop.databinding.ItemOrgHomeCourseMomentStyleListBinding
import com.briralia.handshop.ext.leftImgText
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.ext.setLeftTag
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.modle.getRmbPrice
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.utils.DesityUtil

/**
 * Rows inflate the list layout passed here, and the grid path below runs only when mLayoutResId
 * holds the grid layout instead.
 */
class StaffCourseAdapter :
    BaseQuickAdapter<CourseListData, MViewHoder>(R.layout.item_org_home_course_moment_style_list) {

    /**
     * Measured cover size shared by every grid row: both fields stay 0 until the first grid cover
     * has been laid out, and later rows reuse that first measured value.
     */
    var ivWidth = 0
    var ivHeight = 0

    override fun convert(helper: MViewHoder, item: CourseListData?) {
        // A null item returns before any binding, so a recycled row keeps whatever the previous
        // item put into its views.
        val helper = item?.let { helper } ?: return
        helper.getView<TextView>(com.briralia.sswb.R.id.tvTitle).apply {
            // Special-column lessons get the bg_cir_fda827 background with white text, every other
            // type gets bg_rect_f0142d with red_f0142d text, and an unknown lessonType gets an
            // empty tag label.
            val isPullOffSeries = item.isSpecialColumnLesson()
            val leftTitle = when (item.lessonType) {
                LessonType.SPECIAL_COLUMN_LESSON.type -> "专栏"
                LessonType.VIDEO_LESSON.type -> "视频"
                LessonType.UNDERLINE_LESSON.type -> "线下"
                LessonType.LIVE_LESSON.type, LessonType.AI_LESSON.type -> "直播"
                else -> ""
            }
            setLeftTag(
                item.title,
                leftTitle,
                if (isPullOffSeries) R.drawable.bg_cir_fda827 else R.drawable.bg_rect_f0142d,
                if (isPullOffSeries) R.color.white else R.color.red_f0142d,
                DesityUtil.dp2px(context, 10f).toFloat(),
                0
            )

        }
        // Offline lessons count sign-ups and all other types count learners, so 12 students on an
        // offline lesson reads "12人报名" and on a video lesson "12人学习".
        helper.setText(
            R.id.tvNumberOfStudents,
            "${item.students}人${if (item.lessonType == LessonType.UNDERLINE_LESSON.type) "报名" else "学习"}"
        )
        // Free outranks trial viewing, which outranks price: a lesson flagged both free and
        // trial-viewable shows "免费", and the price is formatted only when neither flag is true.
        val priceTitle = if (item.isFree.isTrue) {
            "免费"
        } else if (item.tryVideoSwitch.isTrue) {
            "可试看"
        } else {
            item.price.getRmbPrice()
        }

        // The episode-count text is toggled by lessonNum > 0 and the play icon by the lesson being
        // a video lesson.
        helper.setText(com.briralia.sswb.R.id.tvPrice, priceTitle)
            .setGone(R.id.tvUnderline, item.lessonNum > 0)
            .setText(R.id.tvUnderline, "共${item.lessonNum}期".leftImgText(R.mipmap.ic_course_num))
            .setGone(R.id.ivPlayerVideo,item.lessonType == LessonType.VIDEO_LESSON.type)
        helper.getView<View>(com.briralia.sswb.R.id.liveStatusLayout).apply {
            val ivLiveImage = helper.getView<ImageView>(com.briralia.sswb.R.id.ivLiveImage)
            val tvLiveStatus = helper.getView<TextView>(com.briralia.sswb.R.id.tvLiveStatus)
            // The badge is used only for live and AI lessons; every other type hides it in the
            // outer else.
            if (item.lessonType == LessonType.LIVE_LESSON.type || item.lessonType == LessonType.AI_LESSON.type) {
                if (LiveShopInfo.isLiveNow(item.liveStatus)) {
                    setVisible(true)
                    setBackgroundResource(R.drawable.bg_live_f23f44_fc6b3f)
                    // Only the live-now state loads the living drawable into the icon through
                    // Glide; the other two visible states switch the icon off with the same
                    // setGone call.
                    Glide.with(mContext).load(R.drawable.living).into(ivLiveImage)
                    helper.setGone(com.briralia.sswb.R.id.ivLiveImage, true)
                    tvLiveStatus.text = "直播中"
                } else if (LiveShopInfo.liveWillStart(item.liveStatus)) {
                    setVisible(true)
                    setBackgroundResource(R.drawable.bg_live_blue)
                    helper.setGone(com.briralia.sswb.R.id.ivLiveImage, false)
                    tvLiveStatus.text = "预告"
                } else if (LiveShopInfo.isLiveClose(item.liveStatus) && (item.playBackSetting == 2 || item.playBackSetting == 3)) {
                    // A closed live lesson shows the replay badge only when playBackSetting is 2
                    // or 3; any other setting falls through to the hidden case.
                    setVisible(true)
                    setBackgroundResource(R.drawable.bg_7088b9_9eb0c4)
                    helper.setGone(com.briralia.sswb.R.id.ivLiveImage, false)
                    tvLiveStatus.text = "回放"
                } else {
                    setVisible(false)
                }
            } else {
                setVisible(false)
            }
        }
        if (mLayoutResId == R.layout.item_org_home_course_moment_style_grid) {
            (helper.getBinding<ItemOrgHomeCourseMomentStyleGridBinding>() as ItemOrgHomeCourseMomentStyleGridBinding?)?.apply {
                // Once a grid cover has been measured, later rows load at the cached size straight
                // away without waiting for layout.
                if (ivWidth != 0 && ivHeight != 0) {
                    ivCoverImage.loadImage(
                        item.coverUrl, intArrayOf(ivWidth, ivHeight),
                        radius = 5f, defIcon = R.drawable.default_image
                    )
                } else {
                    // Size is unknown until the first layout pass; measure once, then load.
                    ivCoverImage.viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // Writing to the adapter fields means every later grid row uses this
                            // first size; if the view measured 0, the fields stay 0 and the next
                            // bind registers a listener again.
                            ivWidth = ivCoverImage.measuredWidth
                            ivHeight = ivCoverImage.measuredHeight
                            // Removing the listener before loading makes it fire once per
                            // registration, so the image is not requested again on each following
                            // frame.
                            ivCoverImage.viewTreeObserver.removeOnPreDrawListener(this)
                            ivCoverImage.loadImage(
                                item.coverUrl, intArrayOf(ivWidth, ivHeight),
                                radius = 5f, defIcon = R.drawable.default_image
                            )
                            // Returning false cancels this one draw pass after the image request
                            // has been started.
                            return false
                        }
                    })
                }
            }
        } else {
            (helper.getBinding<ItemOrgHomeCourseMomentStyleListBinding>() as ItemOrgHomeCourseMomentStyleListBinding?)?.apply {
                // The list cover always requests 140 by 78, posted to the view's message queue so
                // it runs after the current binding finishes.
                ivCoverImage.post {
                    ivCoverImage.loadImage(
                        item.coverUrl, intArrayOf(140, 78),
                        radius = 5f, defIcon = R.drawable.ic_default_color
                    )
                }

                // The top divider line depends only on whether this row sits at adapter position
                // 0.
                helper.setGone(com.briralia.sswb.R.id.viewTopLine, helper.adapterPosition != 0)
            }
        }


    }

}
