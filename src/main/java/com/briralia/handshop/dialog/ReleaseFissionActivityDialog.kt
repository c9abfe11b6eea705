/*
 * Full-screen dialog where the user chooses which fission marketing activity to publish.
 * ButterKnife's @OnClick binds the clicks, and they are dispatched by view id. Close dismisses the
 * dialog, and the popularity entry hands off to ReleasePopularityActManagerFragment. The
 * short-video red packet entry first asks the server whether such an activity already exists.
 * Depending on that status, the user is offered a jump to the existing activity list or taken to
 * the release page with any previous activity's data. onResume reports the page to
 * PageTrackerHelper.
 */
package com.briralia.handshop.dialog

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.fragment.MarketingFissionActivity
import com.briralia.handshop.fragment.ReleasePopularityActManagerFragment
import com.briralia.handshop.fragment.ReleaseShortVideoRedPacketFragment
import com.briralia.handshop.helper.PageTrackerHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.ShortVideoRedPacketInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.startCommon
import org.json.JSONObject

/**
 * @desc 发布裂变活动弹窗
 **/
class ReleaseFissionActivityDialog : BaseDialogFragment<Boolean>() {

    override fun getLayoutId() = R.layout.dialog_release_fission_activity

    override fun setHeightAndWidth() {
        dialogWindow?.let {
            val lp: WindowManager.LayoutParams = dialogWindow.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Both dimensions match the parent, so the dialog covers the whole window.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialogWindow.attributes = lp
        }
    }

    override fun initView() {

    }

    @OnClick(
        R.id.layoutVideoRedPacket,
        R.id.layoutGetPopularity,
        R.id.ibClose,
        R.id.btnSeeExampleGetPopularity,
        R.id.btnSeeExampleRedPacket
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.ibClose -> {
                //关闭
                dismiss()
            }
            R.id.layoutVideoRedPacket -> {
                //短视频引流红包
                checkProcessingAct()
            }
            R.id.layoutGetPopularity -> {
                // The lambda given to toRelease dismisses this dialog. The returned stream is
                // bound to the host activity's lifecycle, and its result goes only to the base
                // observer.
                ReleasePopularityActManagerFragment.toRelease(requireActivity()) {
                    dismiss()
                }
                    .lifecycleNor(requireActivity().lifecycle)
                    .subscribe(object : BaseObserver<ActivityResultInfo>(requireActivity(), true, true) {
                        override fun fire(value: ActivityResultInfo?) {
                            super.fire(value)
                        }
                    })
            }
        }
    }

    /**
     * 检查短视频引流红包活动
     */
    private fun checkProcessingAct() {
        // The status request is tied to the host activity's lifecycle through
        // createLifecycleRequest.
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getShortVideoRedPacketActStatus(),
            requireActivity().lifecycle
        ).subscribe(object : RequestObserver<JsonNode>(activity, true, true) {
            override fun onSucceed(data: JsonNode?) {
                // The Jackson node is re-parsed as an org.json object so that optInt and
                // optJSONObject can read its fields.
                val bundle = JSONObject(data.toString())
                // optInt yields 0 when "status" is missing, and that value is what isTrue
                // receives.
                val status = bundle.optInt("status").isTrue()
                if (status) {
                    // A running red packet activity blocks publishing a second one, so the prompt
                    // only offers to view it or cancel.
                    SimpleDialog.buildConfirmDialog(
                        null,
                        "你已经设置了一个短视频引流红包活动，无法再次发布两个一样的活动。如有需要，请修改或取消之前已发布的活动",
                        "查看活动",
                        "取消",
                        activity
                    ).setCenterGravity()
                        .setCanCancel(false)
                        .rxShow(activity)
                        .subscribe(object : BaseObserver<Boolean>() {
                            override fun fire(value: Boolean?) {
                                super.fire(value)
                                // Only an emitted true opens MarketingFissionActivity on tab 0 and
                                // closes this dialog; any other value leaves the dialog open.
                                if (value == true) {
                                    val context = requireActivity()
                                    MarketingFissionActivity::class.java.intent(context).apply {
                                        putExtra("defaultTab", 0)
                                        putCommTitle(null)
                                        ViewUtils.startActivity(this, context)
                                    }
                                    dismiss()
                                }
                            }
                        })
                } else {
                    // With no activity under way, the release page opens. lastActivityInfo carries
                    // the response's "activity" object mapped to ShortVideoRedPacketInfo, or null
                    // when that key is absent.
                    ReleaseShortVideoRedPacketFragment::class.java.startCommon(requireActivity(),
                        bundleOf(
                            "lastActivityInfo" to
                                if (bundle.has("activity")) {
                                    JacksonUtil.readValue(
                                        bundle.optJSONObject("activity").toString(),
                                        ShortVideoRedPacketInfo::class.java
                                    )
                                } else {
                                    null
                                }
                        ))
                    dismiss()
                }
            }
        })
    }

    // 页面统计生命周期
    override fun onResume() {
        super.onResume()
        // The class's canonical name is the page key sent to the tracker.
        PageTrackerHelper.onPageResume(ReleaseFissionActivityDialog::class.java.canonicalName!!)
    }
}
