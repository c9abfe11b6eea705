/*
 * Shows the registration details for one offline lesson: title, schedule, address, lecturer, and
 * either a signed-in mark or a sign-in QR code. The lesson id travels in the "data" argument and
 * is read into lessonId in initView. Every reload goes through refreshPlanInfo, which the view
 * model answers by posting to its LiveData. The observer then repaints the views and wires the QR
 * overlay and back handling.
 */
package com.briralia.handshop.business_school.offline_course

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FraCourseRegistrationInfoBinding
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ZXingUtils
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.ext.handleOnBackPressed

/**
 * 线下课程-报名信息
 */
class CourseRegistrationInfoFra : BaseVMDBFragment<CourseRegistrationInfoVM, FraCourseRegistrationInfoBinding>() {

    companion object {
        fun start(activity: FragmentActivity, lessonId: Long) {
            // The id is stored under "data", the same key initView reads it back from.
            CourseRegistrationInfoFra::class.java.startCommon(activity, bundleOf("data" to lessonId))
        }
    }

    /**
     * 课程ID
     */
    var lessonId: Long = 0L

    override fun layoutId(): Int = R.layout.fra_course_registration_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This registers the data observer, and initObserver also starts the first load.
        initObserver()
    }

    override fun initView() {
        binding.run {
            titleLayout.txtTitle.text = "报名信息"
            titleLayout.btnBack.setOnClickListener {
                    requireActivity().onBackPressed()
            }
            refreshLayout.run {
                // Only pull-to-refresh is offered, and it reloads the whole plan for lessonId.
                setEnableLoadMore(false)
                setOnRefreshListener {
                    refreshPlanInfo()
                }
            }
        }
        // If the argument is absent, lessonId falls back to 0.
        lessonId = arguments?.getLong("data") ?: 0
    }

    /**
     * 监听viewModel中的数据
     */
    private fun initObserver() {
        viewModel.data.observe(viewLifecycleOwner) {
            binding.run {
                // The refresh indicator is stopped on every emission, so the spinner only ends
                // once the view model posts a value.
                refreshLayout.finishRefresh()
                it?.run {
                    lessonInfoPlanVo?.let { info ->
                        fcriTvName.text = info.title
                        fcriTvSubtitle.text = info.subheading
                    }
                }

                it.choosePlan?.run {
                    // When endTime is 0 or negative, only the start is shown; otherwise the text
                    // is "start  至  end", both formatted as yyyy-MM-dd HH:mm.
                    fcriTvTime.text = if(endTime>0){
                        "${formatDateTime(startTime,"yyyy-MM-dd HH:mm")}  至  ${
                            formatDateTime(endTime, "yyyy-MM-dd HH:mm")
                        }"}else{
                        formatDateTime(startTime, "yyyy-MM-dd HH:mm")
                    }
                    fcriTvAddress.text = address
                    // The lecturer row is hidden when the teacher name is null or empty.
                    if (!TextUtils.isEmpty(lessonTeacherDto?.teacherName)) {
                        binding.fcriTvLecturer.visibility = View.VISIBLE
                        binding.fcriTvLecturer.text = lessonTeacherDto?.teacherName
                    } else {
                        binding.fcriTvLecturer.visibility = View.GONE
                    }
                }
                // isVerify is true only for status 3. In that case the signed-in icon is shown and
                // the button for viewing the QR code is hidden. Any other status builds a square
                // QR bitmap from verifyUrl, sized at 280dp converted to pixels.
                if (it.isVerify()) {//已签到
                    fcriIvRegistered.setImageResource(R.drawable.ic_already_sign_in)
                    btnViewVerifyQrCode.visibility = View.GONE
                } else {
                    DesityUtil.dip2px(280F).let {size->
                        imgLessonQrCode.setImageBitmap(ZXingUtils.createQRCode(it.verifyUrl,size,size))
                    }
                }

                // These listeners are set again on each emission, and each new one replaces the
                // previous listener.
                btnViewVerifyQrCode.setOnClickListener {
                    //点击查看签到二维码
                    layoutQrCodeContainer.visibility = View.VISIBLE
                }
                layoutQrCodeContainer.setOnClickListener {
                    //点击消失二维码
                    layoutQrCodeContainer.visibility = View.GONE
                    // Closing the overlay reloads the plan, so a sign-in done with the shown code
                    // is reflected in the status.
                    refreshPlanInfo()
                }
            }
            //回退处理
            handleOnBackPressed {
                binding.run {
                    // Back first closes an open QR overlay and reloads. Otherwise it finishes the
                    // whole activity instead of going back within it.
                    if (layoutQrCodeContainer.visibility == View.VISIBLE) {
                        layoutQrCodeContainer.visibility = View.GONE
                        refreshPlanInfo()
                    } else {
                        requireActivity().finish()
                    }
                }
            }
        }
        // This is the initial load; it uses whatever lessonId holds at this point.
        refreshPlanInfo()
    }

    private fun refreshPlanInfo() {
        viewModel.getCoursePlanData(lessonId,lifecycle)
    }
}
