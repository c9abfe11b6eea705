/*
 * Builds the display title of a course file: a non-empty file name gets a file-type icon placed
 * beside it, while a null or empty name yields empty text.
 */
package com.briralia.handshop.business_school.course_details

import com.qmuiteam.qmui.util.QMUISpanHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.utils.DesityUtil

fun CourseFileData.getFileTitle() : CharSequence{
    if(!fileName.isNullOrEmpty()){

        val size = DesityUtil.dip2px(2.5f)
        // 1 = word, 2 = ppt, 3 = excel, 4 = pdf
        val resId = when(fileType){
            1 -> {
                R.mipmap.ic_file_type_word
            }
            2 ->{
                R.mipmap. ic_file_type_ppt
            }
            3 ->{
                R.mipmap.ic_file_type_excel
            }
            4 ->{
                R.mipmap.ic_file_type_pdf
            }
            else -> R.mipmap.ic_file_type_word
        }
        return QMUISpanHelper.generateSideIconText(true,size,fileName,TextSpanHelper.getDrawable(resId))
    }else{
        return ""
    }
}
