/*
 * Shows the enrollment plans of an offline course and lets the user sign up for one. The launching
 * bundle carries the CourseDetailData under "data" and the parent lesson type under "ID". initView
 * reads both and asks OfflineRegistrationVM for plans, and pull-to-refresh repeats that request.
 * Each planList emission fills the adapter and rebinds the submit button, which needs a selected
 * plan and a confirmed dialog before it calls registerPlan. A true registerResult finishes the
 * screen, while a plan-load error only stops the refresh spinner.
 */
package com.briralia.handshop.business_school.offline_course

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.business_school.course_details.CourseDetailData
import com.briralia.handshop.business_school.course_details.LessonType
import com.briralia.handshop.databinding.FraOfflineRegistrationBinding
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.startCommonResult

import io.reactivex.Observable

/**
 * 线下课报名
 */
class OfflineRegistrationFra : BaseVMDBFragment<OfflineRegistrationVM, FraOfflineRegistrationBinding>() {

    /**
     * Holds the plan rows; its selected value is what the submit button registers.
     */
    val adapter by lazy { OfflineRegistrationAdapter() }

    private var courseDetailData: CourseDetailData? = null

    private var lessonId = 0L

    private var lessonType = 0

    private var parentLessonId: Long? = null

    /**
     * Parent lesson type from the "ID" argument, defaulting to 0; it alone decides whether
     * special-column ids are used for loading and registering.
     */
    private var parentLessonType = 0

    override fun layoutId() = R.layout.fra_offline_registration

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()

        // Shows the refresh indicator and fires the refresh listener, so plans are requested
        // through refreshPlanList; finishRefresh in the planList and error observers closes it.
        binding.forRefreshLayout.autoRefresh()
    }

    override fun initView() {
        binding.titleLayout.apply {
            txtTitle.text = "线下报名"
            btnBack.setOnClickListener { requireActivity().onBackPressed() }
        }
        binding.forRv.layoutManager = LinearLayoutManager(requireContext())
        binding.forRv.adapter = adapter
        // Plans arrive in a single request, so only pull-to-refresh is enabled.
        binding.forRefreshLayout.setEnableLoadMore(false)
        binding.forRefreshLayout.setOnRefreshListener {
            refreshPlanList()
        }

        // These keys must match the ones startForResult writes; without "ID" the type stays 0 and
        // the lesson is treated as an ordinary course.
        arguments?.let {
            courseDetailData = it.getParcelable("data")
            parentLessonType = it.getInt("ID", 0)
        }
        courseDetailData?.let {
            lessonId = it.id
            parentLessonId = it.currilumId
            lessonType = it.lessonType
        }
        refreshPlanList()
    }

    internal fun isSpecialColumnLesson() = parentLessonType == LessonType.SPECIAL_COLUMN_LESSON.type

    /**
     * Does nothing when no course data was passed. Example: for a special-column parent with
     * course id 5 and childLessonId 9, plans are loaded for 9; otherwise for 5.
     */
    private fun refreshPlanList() {
        courseDetailData?.let {
            // 专栏课传子课程id，否则传课程id
            val newId = if (isSpecialColumnLesson()) it.childLessonId else it.id
            viewModel.getEnrollPlan(newId, requireActivity())
        }
    }

    private fun initObserver() {
        viewModel.planList.observe(viewLifecycleOwner, {
            binding.forRefreshLayout.finishRefresh()
            adapter.setNewData(it)
            adapter.onSelectedFun = { }
            // Rebound on every emission; the listener reads adapter.selected at click time, so it
            // always acts on the current list and choice.
            binding.forBtnSubmit.setOnClickListener {
                val selected = adapter.selected ?: run {
                    ViewUtils.showToast("请先选择课程")
                    return@setOnClickListener
                }
                SimpleDialog.buildConfirmDialog("确认选中该课程安排？", "确定", "取消", requireContext())
                    .rxShow(requireActivity())
                    .lifeOnMain(this)
                    .subscribe(object : BaseObserver<Boolean>() {
                        override fun fire(value: Boolean?) {
                            super.fire(value)
                            if (value == true) {
                                // selected.id is the plan id, and the parent curriculum id is sent
                                // only for special-column lessons, null otherwise.
                                viewModel.registerPlan(
                                    selected.lessonId,
                                    if (isSpecialColumnLesson()) courseDetailData?.currilumId else null,
                                    selected.id,
                                    requireActivity()
                                )
                            }
                        }

                    })
            }
        })
        viewModel.getPlanListError.observe(viewLifecycleOwner, {
            binding.forRefreshLayout.finishRefresh()
        })

        // Only a successful registration closes the screen; false keeps it open so the user can
        // try again.
        viewModel.registerResult.observe(viewLifecycleOwner, {
            if (it) finish()
        })
    }

    companion object {

        fun startForResult(
            activity: FragmentActivity,
            courseDetailData: CourseDetailData,
            parentLessonType: Int
        ): Observable<ActivityResultInfo> {
            // Writes the bundle keys that initView reads and returns the Observable from
            // startCommonResult, through which the caller gets this screen's result.
            return OfflineRegistrationFra::class.java.startCommonResult(
                activity, bundleOf("data" to courseDetailData, "ID" to parentLessonType)
            )
        }
    }
}
