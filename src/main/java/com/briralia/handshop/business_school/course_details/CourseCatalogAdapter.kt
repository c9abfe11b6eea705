/*
 * Binds a course catalog list of section titles and course rows. Course rows get a lesson-type
 * icon, title, type name, file count, cover and an action area. The state of the action area
 * depends on payment, trial and learning status. The action button and the file count report
 * clicks through the adapter's child-click listener.
 */
package com.briralia.handshop.business_school.course_details

import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.ImageProxy

//课程目录适配器
class CourseCatalogAdapter(data: MutableList<CourseDetailData>?) :
    BaseMultiItemQuickAdapter<CourseDetailData, BaseViewHolder>(data) {
    override fun convert(helper: BaseViewHolder, item: CourseDetailData) {
        // Any row that is not a course row is bound as a section header that shows only
        // sectionName.
        if (item.itemType == ItemType.COURSE.type) {
            helper.setImageResource(
                R.id.ivLessonType,
                when (item.lessonType) {
                    LessonType.VIDEO_LESSON.type -> {
                        R.drawable.video_lesson
                    }
                    LessonType.AI_LESSON.type, LessonType.LIVE_LESSON.type -> {
                        R.drawable.live_lesson
                    }
                    LessonType.UNDERLINE_LESSON.type -> {
                        R.drawable.offline_lesson
                    }
                    else -> {
                        // Unknown lesson types fall back to the video icon.
                        R.drawable.video_lesson
                    }
                }
            )
                .setText(R.id.icc_tv_name, item.title)
                .setText(R.id.icc_tv_type, item.lessonTypeName())
                .setText(R.id.tvFileNum, "文件${item.fileNum}")
                .setVisible(R.id.tvFileNum, item.fileNum > 0)
            // Both branches set the button and lock visibility because rows are recycled and would
            // otherwise keep a previous course's state.
            if (item.isPay || item.tryStudy.isTrue()) {
                helper.setVisible(R.id.btnDealWithCourse, true)
                    .setGone(R.id.btnLiveEnd, false)
                    .setGone(R.id.icc_iv_lock, false)
                    .setText(
                        R.id.btnDealWithCourse, when (item.isLearn) {
                            LessonStauts.UNPAID.status -> "点击试看"
                            LessonStauts.PAY_COMPLETE.status -> {
                                if (item.isUnderLineLesson) "提交报名" else "进入学习"
                            }
                            LessonStauts.CHECK_ENROLL_DETAIL.status -> "查看报名"
                            // The when is evaluated as the setText argument after the earlier
                            // calls in the chain, so these calls override them. The live-end label
                            // shows, the action button is hidden, and its text is set to empty.
                            LessonStauts.LIVE_END.status -> {
                                helper.setGone(R.id.btnLiveEnd, true)
                                    .setGone(R.id.btnDealWithCourse, false)
                                ""
                            }
                            else -> "提交报名"
                        }
                    )
            } else {
                helper.setGone(R.id.btnDealWithCourse, false)
                    .setVisible(R.id.icc_iv_lock, true)
            }
            helper.addOnClickListener(R.id.btnDealWithCourse)
                .addOnClickListener(R.id.tvFileNum)
            ImageProxy.loadOssTumbnail(
                item.coverUrl, helper.getView<ImageView>(R.id.ivCover), arrayOf(118, 66).toIntArray(),
                R.drawable.default_image, 5f
            )
        } else {
            helper.setText(R.id.tvSectionName, item.sectionName)
        }
    }

    init {
        addItemType(ItemType.COURSE.type, R.layout.item_course_catalog)
        addItemType(ItemType.SECTION.type, R.layout.item_course_section)
    }
}
