/*
 * Binds each course file to a row showing its iconed title; the divider's visibility depends on
 * whether the row is the last, and showRightIcon sets the right icon.
 */
package com.briralia.handshop.business_school.course_details

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R

class CourseFilesAdapter :BaseQuickAdapter<CourseFileData,BaseViewHolder>(R.layout.item_course_file){
    var showRightIcon :Boolean= false
    override fun convert(helper: BaseViewHolder, item: CourseFileData?) {
        if (item == null) return
        helper.setText(R.id.icf_tv_name,item.getFileTitle())
                .setGone(com.briralia.sswb.R.id.line,helper.adapterPosition != data.size - 1)
                .setGone(R.id.iv_right,showRightIcon)
    }
}
