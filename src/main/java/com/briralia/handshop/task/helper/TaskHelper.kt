/*
 * Fetches at most one in-progress sort-check task for the current account and, when one exists,
 * adds or reuses a floating card at the bottom of a root view to show it. showView chains
 * loadCurTask, which wraps the first result in ShowData, into currentTaskView, which runs only
 * when show is true. The remaining companion helpers pass a "needFinish" extra back through
 * activity results so a chain of screens can close together. They also build a reward explanation
 * dialog with a tappable link, and store or read the last boss org id under a key built from the
 * class name.
 */
package com.briralia.handshop.task.helper

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.databinding.ItemStaffTaskCurrentSortBinding
import com.briralia.handshop.databinding.LayoutTaskCurrentBinding
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.color
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.ext.observerIO
import com.briralia.handshop.ext.observerMain
import com.briralia.handshop.ext.ob
import com.briralia.handshop.ext.startCommonResult
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.helper.HomeFloatTipsHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.modle.req.ReqTaskList
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.colorValueSpan
import com.briralia.handshop.utils.composeData
import com.briralia.handshop.utils.dip2px
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.visible
import com.briralia.handshop.vm.ContentTaskListVM
import io.reactivex.Observable

class TaskHelper {

    /**
     * Carries the result through showView's chain: show is true only when a task was found, and
     * view stays null until currentTaskView binds a card.
     */
    data class ShowData(
        var view:View? = null,
        var show: Boolean = false,
        var data: TaskCenterContentModel? = null,
    )


    companion object {
        fun showView(act: FragmentActivity, rootView: ViewGroup): Observable<ShowData> {
            return true.ob
                .observerIO()
                .flatMap {
                    loadCurTask()
                }
                .flatMap {
                    // View work goes through observerMain() first because it inflates views and
                    // adds them to rootView; a ShowData with show false is passed downstream
                    // unchanged.
                    if (it.show) {
                        true.ob.observerMain().flatMap { _ -> currentTaskView(act, rootView, it) }
                    } else it.ob
                }
        }

        private fun loadCurTask(): Observable<ShowData> {
            // Page 1 with page size 1 means at most one task comes back; status 2 and the
            // SORT_CHECK style narrow which tasks are listed.
            return HttpApiService.api.brandTaskList(ReqTaskList().apply {
                pageIndex = 1
                status = 2
                pageSize = 1
                style = CreateTaskIFace.Style.SORT_CHECK.value
                // only staff accounts send the finish flag
                if (AccountHelper.isFromStaff()) {
                    finishFlag = false.intValue
                }
            }).composeData()
                .map(ContentTaskListVM.parseOb())
                .map { data ->
                    data.firstOrNull().let {
                        ShowData(
                            show = it != null,
                            data = it
                        )
                    }
                }
        }

        private fun currentTaskView(
            act: FragmentActivity,
            rootView: ViewGroup,
            showData: ShowData
        ): Observable<ShowData> {
            val isStaff = AccountHelper.isFromStaff()
            val layoutInflater = LayoutInflater.from(act)
            // With null data nothing is built, and showData is returned with view still null.
            showData.data?.let { data ->
                var view = rootView.findViewById<View?>(R.id.taskFloatView)
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.layout_task_current, null, false).apply {
                        rootView.addView(this)
                        id = R.id.taskFloatView
                        // FrameLayout params with bottom gravity place the card full width at the
                        // bottom; leftMargin copies rightMargin, so all three margins are 8dp.
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.BOTTOM
                            bottomMargin = 8f.dip2px()
                            rightMargin = 8f.dip2px()
                            leftMargin = rightMargin
                        }
                    }
                }

                view?.getBinder<LayoutTaskCurrentBinding>()?.let { binding ->
                    showData.view = binding.root

                    binding.isStaff = AccountHelper.isFromStaff()
                    binding.data = data

                    // A tap records the task's bossOrgId, which lastBossId later reads back, then
                    // opens the task center with "进行中" and the staff flag.
                    binding.root.onClick {
                        saveLastBossId(data.bossOrgId)
                        val fromStaff = AccountHelper.isFromStaff()
                        TaskCenterActivity.backTaskCenter(act, "进行中", fromStaff, true)
                    }
                    // Close stores the current day value under HomeFloatTipsHelper's task
                    // show-time key and hides the card without removing it.
                    binding.imgClose.onClick {
                        PreferUtil.setUserTag(
                            HomeFloatTipsHelper.getTaskShowTime(),
                            with(HomeFloatTipsHelper) { System.currentTimeMillis().getDayTime() }
                        )
                        binding.root.visibility = false.visible
                    }

                    // Only staff accounts get quota rows, capped at four: six quotas show the
                    // first four, and zero quotas show none. removeAllChild runs first so a rebind
                    // does not duplicate rows.
                    if (isStaff) {
                        data.collectDataStaffQuota()
                        binding.layoutSort.removeAllChild()
                        val count = data.staffQuotaList.size.coerceAtMost(4)
                        if (count > 0) {
                            // Each row is inflated against binding.root only for its layout
                            // params, left unattached, then added to layoutSort at half the
                            // constraint width.
                            data.staffQuotaList.subList(0, count).forEach { item ->
                                layoutInflater.inflate(
                                    R.layout.item_staff_task_current_sort,
                                    binding.root as ViewGroup,
                                    false
                                )
                                    .getBinder<ItemStaffTaskCurrentSortBinding>()?.let { sortBinding ->
                                        sortBinding.data = item
                                        binding.layoutSort.addChild(sortBinding.root)
                                        (sortBinding.root.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                                            params.matchConstraintPercentWidth = 0.5f
                                        }
                                    }
                            }
                        }
                    }
                }
            }
            return showData.ob
        }



        /**
         * The result is observed only while lifecycleNor lets the subscription live, then handed
         * to taskParseFinish.
         */
        fun launchAndTaskFinish(
            act: FragmentActivity,
            lifecycle: Lifecycle,
            intent: Intent,
        ) {
            intent.startCommonResult(act)
                .lifecycleNor(lifecycle)
                .subscribe { info ->
                    taskParseFinish(act, ActivityResult(info.resultCode, info.data))
                }
        }

        fun taskParseFinish(act: FragmentActivity, result: ActivityResult) {
            // isNeedFinish is null when the result carries no Intent, so comparing with true
            // treats null and false alike.
            if (isNeedFinish(result) == true) {
                configNeedFinish(act)
            }
        }

        fun isNeedFinish(result: ActivityResult): Boolean? {
            // Only the extra's presence counts, not its value.
            return result.data?.hasExtra("needFinish")
        }

        fun configNeedFinish(act: FragmentActivity, isFinish: Boolean = true) {
            // Passing RESULT_OK with needFinish back lets a caller that launched this screen
            // through launchAndTaskFinish finish as well, so the close cascades up the stack;
            // isFinish false only sets the result.
            act.setResult(Activity.RESULT_OK, Intent().putExtra("needFinish", true))
            if (isFinish) act.finish()
        }

        fun rewardDialog(act: FragmentActivity): SimpleDialog {
            // The reward unit label depends on isFirstHeadquarters and is inserted throughout the
            // dialog text.
            val text = AccountHelper.getUser().isFirstHeadquarters.judge("金币", "积分")

            val dialog = SimpleDialog.buildConfirmDialog("奖励方式说明",
                TextSpanHelper.newInstance()
                    .append("员工执行任务过程中发放奖励，分“${text}”和“现金”2种方式。(比如员工推广素材，每增加1人浏览素材，奖励5${text})")
                    .append("\n")
                    .append("发放${text}：")
                    .append(
                        "点击前往${text}管理",
                        "#435FA1".color().colorValueSpan,
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Opens the native jump "313" through the authority helper.
                                CheckFunctionAuthorityHelper.startJump(
                                    Jump.createNativeJump("313"),
                                    act,
                                    ""
                                )
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                                super.updateDrawState(ds)
                            }
                        }
                    )
                    .append("\n")
                    .append("发放现金：待一个任务周期结束后再进行充值发放")
                    .build(),
                "确定", "", act
            )
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            dialog.messageTV.movementMethod = LinkMovementMethod.getInstance()

            return dialog

        }

        /**
         * The key is the class's full name plus "LastBossId"; lastBossId reads the same key and
         * returns "0" when nothing has been saved.
         */
        fun saveLastBossId(id:Long){
            PreferUtil.setUserTag(TaskHelper::class.java.name+"LastBossId", id.toString())
        }

        val lastBossId:String get(){
            return PreferUtil.getUserStringTag(TaskHelper::class.java.name+"LastBossId", "0")
        }
    }
}
