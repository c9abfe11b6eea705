/*
 * Binds each prize step of a popularity activity to an editable row and keeps the activity's
 * totals in line with what is typed. convert gives each row's item view model its step, the step's
 * position in vm.data and the step before it. Watchers on the start, end and amount fields write
 * parsed values into the step's LiveData, using -1 for empty or unparsable text, and then call
 * calculateAll or calculateAllMoney. Those two walk vm.data and push the last valid end rank and
 * the summed prize amount into releaseVM's activity info. Rows are never recycled, so each holder
 * keeps its own watchers and view model.
 */
package com.briralia.handshop.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ItemActAwardStepBinding
import com.briralia.handshop.ext.toIntDefValue
import com.briralia.handshop.ext.toLong
import com.briralia.handshop.modle.ActAwardStep
import com.briralia.handshop.modle.PopularityActInfoLiveData
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.vm.ItemActAwardStepVM
import com.briralia.handshop.vm.ReleasePopularityActManagerVM
import com.briralia.handshop.vm.SettingActAwardVM

/**
 * 人气活动，奖品设置里的item适配器
 */
class ActAwardStepAdapter(var vm: SettingActAwardVM, var releaseVM: ReleasePopularityActManagerVM, var lifecycleOwner: LifecycleOwner) :
    BaseQuickAdapter<ActAwardStep, ActAwardStepAdapter.ItemActAwardStepVH>(R.layout.item_act_award_step) {


    /**
     * 人气活动，奖励阶段的item 数据
     */

    inner class ItemActAwardStepVH(var view: View) : BaseViewHolder(view) {
        /**
         * Stays null when binding the layout fails; the init wiring and convert are then skipped
         * and the row stays inert.
         */
        var binding: ItemActAwardStepBinding? = null

        init {
            //ItemActAwardStepVH 不复用
            setIsRecyclable(false)
            try {
                binding = ItemActAwardStepBinding.bind(view).apply {
                    // Each holder gets its own item view model, which convert fills with the step
                    // data.
                    itemVM = ItemActAwardStepVM()
                }
            } catch (e: Exception) {
                // 绑定失败时 binding 保持为 null
            }


            if (binding != null) {
                binding?.etStart?.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        binding?.itemVM?.let { vm ->
                            vm.data?.let { data ->
                                //这里代表外部设置进来的值，不需要用户输入，组织一下输入
                                if (TextUtils.equals(sequence, data.value?.fromRankLiveData?.value.toString())) return
                                // Empty or unparsable text becomes -1, which calculate treats as
                                // unset because it only counts ranks of 0 or more.
                                val startNum = if (sequence.isNullOrEmpty()) -1 else sequence.toString().toIntDefValue(-1)
                                data.value?.fromRankLiveData?.value = startNum
                                val endNum = data.value?.toRankLiveData?.value ?: -1
                                // Moves the end past the start when it no longer exceeds it, e.g.
                                // start 5 with end 3 gives end 6; this is skipped when the end is
                                // unset or the start is 1, so start 1 with end 1 stays as it is.
                                if (endNum != -1 && startNum != 1 && endNum <= startNum) {
                                    data.value?.toRankLiveData?.value = startNum + 1
                                }
                                // Recomputes both the people count and the total amount from the
                                // whole list.
                                calculateAll()
                            }
                        }
                    }

                    override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun afterTextChanged(sequence: Editable?) {

                    }
                })

                binding?.etEnd?.apply {
                    // Configured with zero decimal digits and isDecimalNum = false, unlike the
                    // amount field below, because the end is a whole rank.
                    this.filters = arrayOf(MoneyInputFilter(decimalDigits = 0, editText = this, isDecimalNum = false))
                    addTextChangedListener(object : TextWatcher {
                        override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                            binding?.itemVM?.let { vm ->
                                vm.data?.let { data ->
                                    if (TextUtils.equals(sequence, data.value?.toRankLiveData?.value.toString())) return@let
                                    data.value?.toRankLiveData?.let { toRankLivedata ->
                                        val num = if (sequence.isNullOrEmpty()) -1 else sequence.toString().toIntDefValue(-1)
                                        // Writes only on a real change, so observers of
                                        // toRankLiveData are not notified again with the same
                                        // value.
                                        if (toRankLivedata.value == null || toRankLivedata.value != num) {
                                            toRankLivedata.value = num
                                        }
                                    }
                                }
                            }
                            // The next step's start follows this end, and its watcher counts once it is
                            // stored; a second total set within the same millisecond would not reach
                            // the pay step, so this one counts only when that start stays.
                            val next = this@ActAwardStepAdapter.vm.data.getOrNull((binding?.itemVM?.index?.value ?: -1) + 1)
                            // Totals are recomputed here only when this is the last step or the
                            // next step already starts right after this end, e.g. end 10 with next
                            // start 11; otherwise this watcher leaves the totals unchanged.
                            if (next == null || next.fromRank == (binding?.itemVM?.data?.value?.toRank ?: -1) + 1) calculateAll()
                        }

                        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun afterTextChanged(sequence: Editable?) {

                        }
                    })
                }

                binding?.etMoney?.apply {
                    filters = arrayOf(MoneyInputFilter(editText = this, isDecimalNum = true))
                    addTextChangedListener(object : TextWatcher {
                        override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                            binding?.itemVM?.let { vm ->
                                vm.data?.let { data ->
                                    if (TextUtils.equals(sequence, data.value?.bonusLiveData?.value.toString())) return
                                    if (sequence.isNullOrEmpty()) {
                                        // -1 marks an empty amount, which calculate then leaves to
                                        // calculationAllMoney.
                                        data.value?.bonusLiveData?.value = -1
                                    } else {
                                        // The text goes through StringUtil.changeY2F and is then
                                        // read as a Long, giving -1 when that fails.
                                        data.value?.bonusLiveData?.value = StringUtil.changeY2F(sequence.toString()).toLong(-1L)
                                    }
                                    // Only the total amount is refreshed, since the amount does
                                    // not change the people count.
                                    calculateAllMoney()
                                }
                            }
                        }

                        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun afterTextChanged(sequence: Editable?) {

                        }
                    })
                }

                // Sends taps on the delete control to the adapter's item child click listener.
                addOnClickListener(com.briralia.sswb.R.id.tvDelStep)

                // This check runs once when the holder is built; because holders are not recycled,
                // a later change of isOnlyShow does not reach rows that already exist.
                if (releaseVM.isOnlyShow.value == true) {
                    view.findViewById<EditText>(R.id.etEnd).isEnabled = false
                    view.findViewById<View>(R.id.lineEtEnd).visibility = false.getVisible()
                    view.findViewById<EditText>(R.id.etMoney).isEnabled = false
                    view.findViewById<View>(R.id.lineEtMoney).visibility = false.getVisible()
                    view.findViewById<TextView>(R.id.tvDelStep).visibility = false.getVisible()
                }
            }
        }
    }

    /**
     * Runs on every bind; the index comes from indexOf, so it is the first equal step in vm.data,
     * or -1 if the item is missing, and the row at index 0 gets no forwardData.
     */
    override fun convert(helper: ItemActAwardStepVH, item: ActAwardStep?) {
        helper.binding?.let { binding ->
            binding.itemVM?.let { vm ->
                binding.lifecycleOwner = lifecycleOwner
                vm.data.value = item
                var index = this.vm.data.indexOf(item)
                vm.index.value = index
                if (index > 0) {
                    vm.forwardData.value = this.vm.data.get(index - 1)
                }
            }
        }
    }

    /**
     * Returns the inner holder type so that BaseQuickAdapter builds rows through its init wiring.
     */
    override fun createBaseViewHolder(view: View): ItemActAwardStepVH {
        return ItemActAwardStepVH(view)
    }

    /**
     * 计算总的奖品金额
     */
    fun calculateAllMoney() {
        calculate(false, true)
    }

    fun calculateAll() {
        calculate(true, true)
    }

    /**
     * toNum ends as the toRank of the last step, in list order, whose ranks are both set and
     * ordered, e.g. steps 1-3, 4-10 and 11 with end -1 give 10; allMoney sums calculationAllMoney
     * of every step with both ranks set, counting null as 0.
     */
    private fun calculate(calculationEnd: Boolean, calculationMoney: Boolean) {
        var toNum: Long = 0
        var allMoney = 0L
        vm.data.forEach {
            if (it.toRank >= 0 && it.fromRank >= 0) {
                if (it.toRank >= it.fromRank) {
                    toNum = it.toRank.toLong()
                }
                allMoney += it.calculationAllMoney() ?: 0L
            }
        }
        // The nullable cast means nothing is written while actInfoLiveData holds null.
        if (calculationEnd) (releaseVM.actInfoLiveData.value as PopularityActInfoLiveData?)?.peopleNumLiveData?.value = toNum
        if (calculationMoney) (releaseVM.actInfoLiveData.value as PopularityActInfoLiveData?)?.totalAmountLiveData?.value = allMoney
    }
}
