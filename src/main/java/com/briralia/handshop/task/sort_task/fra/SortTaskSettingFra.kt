/*
 * Screen for a sort task's target rows and reward rules, driven by a CreateSortTaskVM obtained
 * through actViewModels. initView adds an "add target" footer once, binds the view model and list,
 * and gives the adapter the proxy's quota list. The footer opens TaskTargetManagerFragment,
 * appends each TaskTarget it emits to that proxy list and refreshes the warning hint. Rows can be
 * removed with their close icon. checkData validates quotaList before the flow continues, showing
 * a toast and returning false at the first row that fails.
 */
package com.briralia.handshop.task.sort_task.fra

import android.view.Gravity
import android.view.ViewGroup
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseAdapter
import com.briralia.handshop.databinding.FraSortTaskSettingBinding
import com.briralia.handshop.databinding.ItemSortTaskSettingBinding
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.task.sort_task.model.CreateContentTaskImpl
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM
import com.briralia.handshop.task.task_target.fra.TaskTargetManagerFragment
import com.briralia.handshop.task.task_target.model.TaskTarget
import com.briralia.handshop.task.task_target.model.warningTips
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CenterRoundButton

/**
 * 排行任务指标及奖励规则设置
 *
 */
class SortTaskSettingFra : BaseSortTaskFra() {

    private val vm by actViewModels<CreateSortTaskVM>()

    override fun layoutId(): Int {
        return R.layout.fra_sort_task_setting
    }

    private val mAdapter: MAdapter = MAdapter()

    /**
     *  确认添加脚态
     */
    private var isAddFoot = false

    /**
     * Casts resp to CreateContentTaskImpl, so any other implementation throws here. An empty list
     * fails at once; otherwise the loop stops at the first unqualified row, so only one toast is
     * shown.
     */
    override fun checkData(vm: CreateSortTaskVM): Boolean {
        if ((vm.resp as CreateContentTaskImpl).quotaList.isEmpty()) {
            showToast("请完善页面内容填写")
            return false
        }

        (vm.resp as CreateContentTaskImpl).quotaList.forEach {
            if (checkItemUnqualified(vm, it)) {
                return false
            }
        }
        return true
    }

    /**
     * 检测当前条目是否合格
     * @return
     *  true:不合格
     *  false:合格
     */
    private fun checkItemUnqualified(
        vm: CreateSortTaskVM, it: TaskTarget
    ): Boolean {

        /*无奖励指标判断*/
        if (vm.resp.rewardType == CreateTaskIFace.RewardType.NONE.type) {
            // With reward type NONE only quotaTarget is required, and the reward fields may stay
            // null.
            val unqualified = it.quotaTarget == null
            if (unqualified) {
                showToast("请完善页面内容填写")
            }
            return unqualified
        }

        /*有奖励指标判断*/
        if (it.quotaTarget == null ||
            it.quotaAvgCount == null ||
            it.rewardAmount == null ||
            it.rewardMax == null
        ) {
            // When rewards apply, a row fails if any one of target, average count, reward amount
            // or reward max is null.
            showToast("请完善页面内容填写")
            return true
        }

        /*奖励设置范围校验*/
        val result = vm.showHint(
            it.proxy.rewardAmountTextLD.value,/*单次奖励*/
            it.proxy.rewardMaxTextLD.value/*单次最大获得*/
        )

        // A true result is treated as an invalid reward range, which matches this method's rule
        // that true means unqualified. showHint is given the proxy's text LiveData values rather
        // than the numeric fields.
        if (result) {
            showToast("激励规则设置有误")
        }

        return result
    }

    override fun initView() {
        // The footer is installed before the data is set, so it is already in place when the rows
        // render.
        configFoot();

        content.getBinder<FraSortTaskSettingBinding>(this)?.let {
            it.vm = this.vm
            it.recyContent.adapter = mAdapter
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.img_close -> {
                    // position comes from the adapter, so the row's TaskTarget is removed from the
                    // adapter's data.
                    mAdapter.remove(position)
                }
            }
        }

        mAdapter.setNewData(vm.resp.proxy.quotaList)
    }

    /**
     * 配置添加脚态布局
     *
     */
    private fun configFoot() {

        // isAddFoot makes sure only one footer is added, even if initView runs more than once.
        if (!isAddFoot) {
            val tv = CenterRoundButton(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getDp(55).toInt()
                )
                text = "添加指标项"
                textSize = 14f
                setBackgroundColor(ColorUtil.getColor(R.color.white))
                ViewUtils.setTextDrawableLeft(this.context, this, R.drawable.img_sort_task_setting_add)
                setTextColor(ColorUtil.getColor(R.color.black_222222))
                gravity = Gravity.CENTER
                compoundDrawablePadding = getDp(4.5f).toInt()
                setPadding(0, 0, 0, 0)
            }

            tv.onClick {
                TaskTargetManagerFragment.start(
                    requireActivity(), (vm.resp as CreateContentTaskImpl).quotaList
                ).lifecycleNor(this.lifecycle).subscribe {
                    // The size is read before the add, so it is the new row's position; for
                    // example, with 3 rows the new one is inserted at index 3.
                    val index = (vm.resp as CreateContentTaskImpl).proxy.quotaList.size
                    (vm.resp as CreateContentTaskImpl).proxy.quotaList.add(it)
                    mAdapter.notifyItemInserted(index)
                    // The warning is recomputed from the whole list after each addition.
                    vm.targetHintLD.value = warningTips((vm.resp as CreateContentTaskImpl).proxy.quotaList)
                }
            }
            mAdapter.setFooterView(tv)
            // The second flag keeps the footer shown alongside the empty state, so a target can be
            // added when there are no rows.
            mAdapter.setHeaderFooterEmpty(false, true)
            isAddFoot = true
        }
    }


    inner class MAdapter(layoutResId: Int = R.layout.item_sort_task_setting) :
        BaseAdapter<TaskTarget>(layoutResId) {
        /**
         * The fragment is set as the lifecycle owner and passed to the item's proxy, so the row's
         * LiveData-bound fields update while the screen is alive.
         */
        override fun convert(helper: MViewHoder, item: TaskTarget?) {
            helper.addOnClickListener(R.id.img_close)
            helper.getBinding<ItemSortTaskSettingBinding>()?.let {
                it.lifecycleOwner = this@SortTaskSettingFra
                it.data = item
                item?.proxy?.bindProxy(this@SortTaskSettingFra)
                it.vm = this@SortTaskSettingFra.vm
            }
        }
    }


}
