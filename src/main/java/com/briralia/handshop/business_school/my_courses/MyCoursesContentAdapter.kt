/*
 * Binds each CourseDetailData row to a title, a cover image and a colored status tag. The tag text
 * and color depend on the kind of lesson and on whether isStudy is true. The kind checks run in
 * order, so a row matching both isSpecialColumnLesson and isUnderLineLesson takes the first
 * branch.
 */
package com.briralia.handshop.business_school.my_courses

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.business_school.course_details.CourseDetailData
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.colorValueSpan

class MyCoursesContentAdapter : BaseQuickAdapter<CourseDetailData, BaseViewHolder>(R.layout.item_my_courses) {
    override fun convert(helper: BaseViewHolder, item: CourseDetailData) {
        val span = TextSpanHelper.newInstance()
        // Each branch evaluates to span.append's result, and build() is called on whichever branch
        // ran. So every branch must end in an append on the same span.
        val tag = when {
            item.isSpecialColumnLesson() -> {
                if (item.isStudy.isTrue()) {
                    // Special-column rows include the studyLesson count in the text. For example,
                    // 3 gives 已学3期.
                    span.append("已学${item.studyLesson}期", Color.parseColor("#5A8CF0").colorValueSpan)
                } else {
                    span.append("尚未学习", Color.parseColor("#D78A46").colorValueSpan)
                }
            }
            // Under-line lessons show enrollment state rather than study state.
            item.isUnderLineLesson() -> {
                if (item.isStudy.isTrue()) {
                    span.append("已报名", Color.parseColor("#D78A46").colorValueSpan)
                } else {
                    // The not-enrolled tag takes its color from a resource instead of a hex
                    // literal.
                    span.append("未报名", ColorUtil.getColor(R.color.gray_888888).colorValueSpan)
                }
            }
            else -> {
                if (item.isStudy.isTrue()) {
                    span.append("已学习", Color.parseColor("#638EE9").colorValueSpan)
                } else {
                    span.append("尚未学习", Color.parseColor("#D78A46").colorValueSpan)
                }
            }
        }.build()
        helper.setText(R.id.imc_tv_title, item.title)
            .setText(R.id.imc_tv_tag, tag)

        // The fixed size array, fallback drawable and float are passed to ImageProxy together with
        // the cover URL.
        ImageProxy.load(item.coverUrl, helper.getView<ImageView>(R.id.imc_iv_img), intArrayOf(118, 66), R.drawable.default_image,5f)
    }
}
