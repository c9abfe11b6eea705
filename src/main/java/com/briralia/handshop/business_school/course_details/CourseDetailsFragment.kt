/*
 * Shows a course's detail page. start opens it with the course id in the arguments. initView wires
 * the header buttons and the catalogue list to the view model, then asks the view model to load
 * that id. Two LiveData streams drive the page: detailData fills the header and the action button,
 * and courseListLiveData replaces the catalogue rows.
 */
package com.briralia.handshop.business_school.course_details

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FraCourseDetailsBinding
import com.briralia.handshop.modle.getRmbPrice
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.startCommon

/**
 * 课程详情: the course, its catalogue and the action button.
 */
class CourseDetailsFragment : BaseVMDBFragment<CourseDetailsVM, FraCourseDetailsBinding>() {

    companion object {
        fun start(activity: FragmentActivity, courseId: Long?) {
            // A null id is sent as 0, so the page always gets a long under "data".
            CourseDetailsFragment::class.java.startCommon(activity, bundleOf("data" to (courseId ?: 0L)))
        }
    }

    private val catalogAdapter by lazy { CourseCatalogAdapter(null) }

    override fun layoutId(): Int = R.layout.fra_course_details

    override fun initView() {
        binding.run {
            titleLayout.txtTitle.text = "课程详情"
            titleLayout.btnBack.setOnClickListener { requireActivity().onBackPressed() }
            rvCatalog.layoutManager = LinearLayoutManager(requireContext())
            rvCatalog.adapter = catalogAdapter
            btnRelationCourse.setOnClickListener { viewModel.jumpRelationCourse(it) }
            btnUpgradeVip.setOnClickListener { viewModel.upgradeVip(it) }
            btnSubmit.setOnClickListener { viewModel.submit(it) }
            ivCover.setOnClickListener { viewModel.clickTop(it) }
        }
        catalogAdapter.setOnItemChildClickListener { _, view, position ->
            val item = catalogAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.btnDealWithCourse -> viewModel.dealWithCourse(item, view)
                // Files open in a dialog only when the lesson has some; with an empty list the tap
                // does nothing.
                R.id.tvFileNum -> if (item.fileList.isNotEmpty()) CourseFileDialog(item.fileList).show(requireActivity())
            }
        }
        viewModel.detailData.observe(viewLifecycleOwner) {
            binding.run {
                tvTitle.text = it.title
                tvLessonType.text = it.lessonTypeName()
                tvPrice.text = if (it.isFree.isTrue()) "免费" else it.price.getRmbPrice()
                ImageProxy.load(it.coverUrl, ivCover, intArrayOf(375, 211), R.drawable.default_image, 0f)
                btnRelationCourse.visibility = if (it.relationCurrilum > 0) android.view.View.VISIBLE else android.view.View.GONE
                // The words of the catalogue's lesson button by status (CourseCatalogAdapter); an unpaid course is bought here.
                btnSubmit.text = when (it.status) {
                    LessonStauts.UNPAID.status -> "立即购买"
                    // After payment, an offline lesson still asks the user to enroll, while any
                    // other kind goes straight to study.
                    LessonStauts.PAY_COMPLETE.status -> if (it.isUnderLineLesson) "提交报名" else "进入学习"
                    LessonStauts.CHECK_ENROLL_DETAIL.status -> "查看报名"
                    LessonStauts.LIVE_END.status -> "直播已结束"
                    else -> "提交报名"
                }
                // Whether the button works and how faded it looks both come from the view model
                // for the same status.
                btnSubmit.isEnabled = viewModel.isEnabledSubmit(it.status)
                btnSubmit.alpha = viewModel.submitBtnAlpha(it.status)
            }
        }
        viewModel.courseListLiveData.observe(viewLifecycleOwner) {
            catalogAdapter.setNewData(it)
        }
        // Without arguments this passes null; with arguments but no "data" key, getLong gives 0.
        viewModel.refreshData(arguments?.getLong("data"))
    }
}
