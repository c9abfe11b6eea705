/*
 * Presents a menu of three task kinds to publish, and each option opens its creation screen
 * through TaskHelper.launchAndTaskFinish, passing the host activity and its lifecycle. The
 * fragment is opened by the companion start, which hosts it in a generic activity under a given
 * title. Click wiring happens only once the layout binding is available.
 */
package com.briralia.handshop.dialog

import androidx.fragment.app.FragmentActivity
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.R
import com.briralia.handshop.activity.CreateSpreadTaskActivity
import com.briralia.handshop.activity.ReleaseNoticeActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.databinding.DialogCreateTaskSortBinding
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.task.helper.TaskHelper
import com.briralia.handshop.task.sort_task.fra.CreateSortTaskFra
import com.briralia.handshop.utils.commonIntent
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.utils.visible

class CreateTaskSortDialog : BaseFragment<IPresenter<Any>>() {

    override fun initView() {
        // If getBinder yields no DialogCreateTaskSortBinding, initView returns early and none of
        // the options get click handlers.
        val binding = content.getBinder(this) as DialogCreateTaskSortBinding? ?: return
        binding.apply {
            // The top title is visible only when the host is YCMainActivity, and the block passed
            // along finishes that host activity.
            topTitle.visible(activity is YCMainActivity) {
                activity?.finish()
            }
            layoutReleaseNotice.onClick {
                TaskHelper.launchAndTaskFinish(
                    requireActivity(),
                    lifecycle,
                    ReleaseNoticeActivity::class.java.intent(requireContext())
                )
            }

            layoutIndexCheck.onClick {
                // Unlike the other two options, which build their intent with intent, this
                // target's intent is built with commonIntent.
                TaskHelper.launchAndTaskFinish(
                    requireActivity(),
                    lifecycle,
                    CreateSortTaskFra::class.java.commonIntent(requireContext())
                )
            }

            layoutContentPromote.onClick {
                TaskHelper.launchAndTaskFinish(
                    requireActivity(),
                    lifecycle,
                    CreateSpreadTaskActivity::class.java.intent(requireContext()),
                )
            }

        }
    }

    override fun layoutId() = R.layout.dialog_create_task_sort

    companion object {
        /**
         * With no title supplied, the default title string "选择发布" is used.
         */
        fun start(act: FragmentActivity, title: String = "选择发布") {
            CreateTaskSortDialog::class.java.startWithSampleAct(act, title)
        }
    }
}
