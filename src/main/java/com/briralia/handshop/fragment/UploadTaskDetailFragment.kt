/*
 * Shows the details of one uploaded task and, for eligible viewers, lets them approve or reject
 * it. The start method puts the task and a review flag into a bundle, wraps it with CommonAct into
 * an intent for the container activity and launches that for a result. The initView method reads
 * the same keys back and fills the text, the remark and an image grid. When the status is 1 and
 * the account is not staff, the review buttons are shown, and either button sends a review
 * request.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.briralia.fdtx.base.BaseVM
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.databinding.ItemTaskReviewImageBinding
import com.briralia.handshop.databinding.LayoutOffLineTaskDetailBinding
import com.briralia.handshop.decoration.GridSpaceItemDecoration
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.task.task_target.model.UploadTaskInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.visible

class UploadTaskDetailFragment : BaseVMDBFragment<BaseVM, LayoutOffLineTaskDetailBinding>() {
    companion object {
        /**
         * Both start and initView use this key, so the flag only round-trips if neither side
         * changes it alone.
         */
        const val IS_REVIEWDETAIL = "isReviewDetail"

        /**
         * The review flag picks the title and later decides what initView shows; subscribe() is
         * what actually starts the launch, and nothing is done with the result.
         */
        fun start(fragmentActivity: FragmentActivity, uploadTaskInfo: UploadTaskInfo, isReviewDetail: Boolean = false) {
            val title = isReviewDetail.judge("审核详情", "详情")
            val bundle = Bundle()
            ActivityResultUtil(fragmentActivity).startForResult(
                SampleFragmentContainerActivity::class.java.intent(fragmentActivity)
                    .also {
                        // The bundle must be filled before obtainIntent receives it.
                        bundle.apply {
                            putParcelable("data", uploadTaskInfo)
                            putBoolean(IS_REVIEWDETAIL, isReviewDetail)
                        }
                        CommonAct.obtainIntent(it, UploadTaskDetailFragment::class.java, bundle, title)
                    }
                    .apply {
                        putCommTitle(title)
                    }
            ).subscribe()
        }
    }

    /**
     * This stays null until initView reads the "data" argument. Every read uses safe calls, so
     * string templates would show the text "null" for missing values.
     */
    var uploadTaskInfo: UploadTaskInfo? = null
    override fun layoutId() = R.layout.layout_off_line_task_detail
    override fun initView() {
        super.initView()
        val bundle = requireArguments()
        uploadTaskInfo = bundle.getParcelable("data")
        binding.apply {
            // The quota name is shown inside 【】 brackets, for example "【Q1】".
            tvTitle.text = TextSpanHelper.newInstance().append("【${uploadTaskInfo?.quotaName}】").build()
            val isReviewDetail = bundle.getBoolean(IS_REVIEWDETAIL)
            // In review mode a completer line comes first, with the running total in red. For
            // example, orgName "A" and totalCompleteNum 5 give "完成人: A(已累计完成 5)\n". Outside review
            // mode, an empty string is prepended instead.
            tvDetails.text = TextSpanHelper.newInstance()
                .append(isReviewDetail.judge(
                    TextSpanHelper.newInstance()
                        .append("完成人: ${uploadTaskInfo?.orgName}(已累计完成 ")
                        .append(
                            uploadTaskInfo?.totalCompleteNum.toString(),
                            arrayOf(TextSpanHelper.createForegroundColorSpan("#f0142d"))
                        )
                        .append(")\n")
                        .build(),
                    ""
                ))
                .append("提交时间: ${TimeUtil.formatTime("yyyy-MM-dd HH:mm",uploadTaskInfo?.createTime)}")
                .append("\n")
                .append("完成数量: ${uploadTaskInfo?.completeNum}")
                .append("\n")
                .append("上传内容:")
                .build()
            // The remark view appears only when the remark is non-empty.
            tvDesc.visible(!uploadTaskInfo?.remark.isNullOrEmpty()) {
                tvDesc.text = uploadTaskInfo?.remark
            }
            // The image field is a comma-separated string, so "a.jpg,b.jpg" becomes two cells in a
            // four-column grid with 10dp spacing.
            rvImages.visible(!uploadTaskInfo?.taskImg.isNullOrEmpty()) {
                rvImages.layoutManager = GridLayoutManager(requireContext(), 4)
                rvImages.addItemDecoration(
                    GridSpaceItemDecoration(
                        10.getDp().toInt(),
                        false
                    ).setNoShowSpace(0, 0)
                )
                rvImages.adapter = AdapterHelper.createAdapter(
                    R.layout.item_task_review_image,
                    uploadTaskInfo?.taskImg?.split(",")
                ) { mViewHoder: MViewHoder, item: String ->
                    mViewHoder.getBinding<ItemTaskReviewImageBinding>()?.let { binding ->
                        binding.ivImage.loadImage(item, size = 70)
                    }
                }
            }
            // Both conditions must hold: a non-staff account and a status equal to 1.
            layoutReview.visible(!AccountHelper.isFromStaff() && DataUtil.equals(1, uploadTaskInfo?.status))

            // One listener serves both buttons. btnOk sends status 2 and any other view
            // (btnRefuse) sends 3. The request is bound to the fragment's lifecycle, and
            // ReviewSubscriber handles the response.
            ViewUtils.setOnClickListener({ v: View? ->
                HttpApiService.api.reviewTask(uploadTaskInfo?.id, if (v == btnOk) 2 else 3)
                    .lifecycleRequest(lifecycle).subscribe(
                        object : ReviewSubscriber(this@UploadTaskDetailFragment, requireContext()) {
                        })
            }, btnOk, btnRefuse)

        }
    }
}
