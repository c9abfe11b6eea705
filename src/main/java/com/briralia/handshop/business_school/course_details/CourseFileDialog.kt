/*
 * Shows a course's files as a list in a fixed-size dialog. Tapping a file opens its detail screen
 * and closes the dialog, and the button only closes it. The list is passed in at construction and
 * loaded into the adapter when the view is set up.
 */
package com.briralia.handshop.business_school.course_details

import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.business_school.file.FileInfoFra
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.utils.DesityUtil
import com.briralia.sswb.R

class CourseFileDialog(val courseFileList: List<CourseFileData>) : SimpleDialog() {


    val filesAdatper by lazy { CourseFilesAdapter() }
    override fun initView() {
        super.initView()
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)
        val btnKnow = contentView.findViewById<TextView>(R.id.btnKnow)
        recyclerView.adapter = filesAdatper
        filesAdatper.setNewData(courseFileList)
        filesAdatper.setOnItemClickListener { _, _, position ->
            filesAdatper.getItem(position)?.let {
                FileInfoFra.start(requireActivity(),it)
                dismiss()
            }
        }
        btnKnow.setOnClickListener {
            dismiss()
        }

    }

    override fun setHeightAndWidth() {

        if (dialogWindow != null) {
            val params: WindowManager.LayoutParams = dialogWindow.attributes
            // Both sizes are converted from dp, so the dialog is 280 by 306 dp on any screen
            // density.
            params.width = DesityUtil.dp2px(context,280f)
            params.height = DesityUtil.dp2px(context,306f)
            dialogWindow.attributes = params
        }
    }

    override fun getLayoutId(): Int {
        return com.briralia.handshop.R.layout.dialog_course_file
    }
}
