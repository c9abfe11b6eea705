/*
 * Builds the dialog in which a live-stream host sets up a red packet: the mode, the total or
 * per-packet amount, the count, an optional start time and a name. Text fields hold string
 * LiveData that initLink maps into the shared grab model, and the data binding shows the same
 * LiveData. In average mode, calculateMoney derives the total from the per-packet amount times the
 * count. On submit, checkData validates the model, then a pay dialog runs; requestOB is handed to
 * PayVM as the request that creates the packet.
 */
package com.briralia.handshop.dialog

import android.text.InputFilter
import android.text.Spanned
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.constraintlayout.helper.widget.Flow
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.databinding.DialogLiveReleaseRedBagBinding
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.getY2f
import com.briralia.handshop.ext.link
import com.briralia.handshop.ext.observerIO
import com.briralia.handshop.ext.toIntNull
import com.briralia.handshop.ext.toLongNull
import com.briralia.handshop.fragment.LiveRedBagPayDialogFragment
import com.briralia.handshop.fragment.LiveRedBagRechargeSuccessDialogFragment
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResultFunc
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.live.LiveGrabModelLiveData
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.dp
import com.briralia.handshop.utils.getF2y
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.vm.LiveVM
import com.briralia.handshop.vm.PayVM
import io.reactivex.Observable

class LiveReleaseRedBagDialog() : BaseDialogFragment<Boolean>() {
    /**
     * Holds the request model shared by the binding, the links and LiveVM; every edit ends up
     * here.
     */
    private val grabModelLiveData = LiveGrabModelLiveData()
    private val moneyLiveData = getLiveData("")
    private val eachMoneyLiveData = getLiveData("")
    private val numLiveData = getLiveData("")
    /**
     * Display text of the chosen start time; initLink maps it to a value through
     * timeSelectDialog.timeMap.
     */
    private val startTimeDesLiveData = getLiveData(RedBagTimeSelectDialog.DEFAULT_ITEM)
    private val timeSelectDialog: RedBagTimeSelectDialog by lazy { RedBagTimeSelectDialog() }
    override fun getLayoutId(): Int = R.layout.dialog_live_release_red_bag
    override fun getGravity(): Int = Gravity.CENTER
    private val liveVM by actViewModels<LiveVM>()
    private val payVM by actViewModels<PayVM>()
    /**
     * Start time as picked, before server time is added; 0 means no start time.
     */
    private var mStartTime = 0L
    /**
     * Absolute start time last written into the model by requestOB, used to tell a retry from a
     * new pick.
     */
    private var mAbsStartTime: Long? = null
    /**
     * Total typed in random mode, kept so it can be restored when average mode overwrites the
     * total field.
     */
    private var lastAllMoney = ""

    override fun initView() {
        // The dialog closes only through imgClose or the release flow.
        dialog?.setCanceledOnTouchOutside(false)
        // Shares this model with the activity-scoped LiveVM so other screens see the same packet.
        liveVM.liveGrabModelLiveData = grabModelLiveData
        // liveId is null when liveHelper has no value yet.
        grabModelLiveData.liveId = liveVM.liveHelper.value?.liveId
        setSize(290.dp.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        initBinding()
        // initLink must run after initBinding so the bound LiveData already have their observers
        // when the links start pushing values.
        initLink()
        configPay()
        contentView.run {
            findViewById<Flow>(R.id.flowStartTime).setOnClickListener { showStartTimePickerDialog() }
            findViewById<CustomBgButton>(R.id.btnSubmit).setOnClickListener { releaseRedBag() }
            findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
            findViewById<RadioGroup>(R.id.groupMode).setOnCheckedChangeListener { _, checkedId ->
                grabModelLiveData.modeLiveData.value = (checkedId == R.id.btnModeAverage).getIntValue()
            }
            // Per-packet amount uses the default money filter.
            findViewById<EditText>(R.id.etEachMoney).filters = arrayOf(MoneyInputFilter(findViewById(R.id.etEachMoney)))
            // Count field allows up to 5 digits and no decimals, going by the argument values.
            findViewById<EditText>(R.id.etNum).filters =
                arrayOf(MoneyInputFilter(5, 0, findViewById(R.id.etNum), false))
            //过滤emoj
            findViewById<EditText>(R.id.etName).filters = arrayOf(object : InputFilter {
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    // Returning "" drops the whole inserted chunk if any character is a surrogate,
                    // so a pasted text that holds one emoji is rejected entirely; null keeps the
                    // input unchanged.
                    if (source != null && start < end) {
                        for (i in start until end) {
                            if (Character.getType(source[i]) == Character.SURROGATE.toInt()) {
                                return ""
                            }
                        }
                    }
                    return null
                }
            })
        }
        grabModelLiveData.modeLiveData.observe(this@LiveReleaseRedBagDialog) {
            contentView.findViewById<Flow>(R.id.flowContent).run {
                // The id order given to the Flow sets the on-screen order of the rows, so each
                // mode lists its rows explicitly.
                val viewId = if (grabModelLiveData.isRandomMode) {
                    contentView.findViewById<Flow>(R.id.flowEachMoney).visibility = false.getVisible()
                    // Restores the total the user typed before switching to average mode.
                    moneyLiveData.value = lastAllMoney
                    // In random mode the total is typed by hand again, so the money filter comes
                    // back.
                    contentView?.findViewById<EditText>(R.id.etMoney)
                        ?.filters =
                        arrayOf(MoneyInputFilter(editText = contentView?.findViewById(R.id.etMoney)))
                    intArrayOf(
                        R.id.flowMode, R.id.flowMoney, R.id.flowNum,
                        R.id.flowStartTime, R.id.flowName, R.id.tvEmoji
                    )
                } else {
                    contentView.findViewById<Flow>(R.id.flowEachMoney).visibility = true.getVisible()
                    // Saves the hand-typed total before calculateMoney overwrites it.
                    lastAllMoney = moneyLiveData.value ?: ""
                    calculateMoney()
                    // The total is computed in this mode, so filters are cleared and the computed
                    // text is never cut by them.
                    contentView?.findViewById<EditText>(R.id.etMoney)?.filters = arrayOf()
                    intArrayOf(
                        R.id.flowMode, R.id.flowEachMoney, R.id.flowNum,
                        R.id.flowMoney, R.id.flowStartTime, R.id.flowName, R.id.tvEmoji
                    )
                }
                // Flow needs a layout pass to place rows that were just shown, hidden or
                // reordered.
                setReferencedIds(viewId)
                requestLayout()
            }
        }
    }

    private fun configPay() {
        // Fills the shared pay screen state: its titles, type 2 and the request it will run.
        payVM?.run {
            //同步抵扣状态
            isDeductionLiveData.observe(this@LiveReleaseRedBagDialog) {
                // When deduction is on, requestOB sends no fee.
                grabModelLiveData.isDeduction = it
            }
            titleLiveData.value = "确认支付"
            awardDesLiveData.value = "红包预算"
            // Only the Observable is stored here; the request runs when something subscribes to
            // it.
            requestOB = requestOB()
            type = 2
            //同步钱到总额
            grabModelLiveData.totalAmountLiveData.link(this@LiveReleaseRedBagDialog, payVM.totalAmountLiveData)
        }

    }

    /**注意单位关系*/
    private fun initLink() {
        //时间
        startTimeDesLiveData.link(
            this, grabModelLiveData.startTimeLiveData,
            toFun = { m -> timeSelectDialog.timeMap[m] })
        //红包数
        numLiveData.link(this, grabModelLiveData.totalCountLiveData, toFun = { n -> n.toIntNull() })
        //红包总额
        moneyLiveData.link(this, grabModelLiveData.totalAmountLiveData, toFun = { n -> n.getY2f().toLongNull() })
        //单个金额
        eachMoneyLiveData.link(
            this,
            grabModelLiveData.singleAmountLiveData,
            toFun = { n -> n.getY2f().toLongNull() },
            update = { calculateMoney() })
        //更新钱
        numLiveData.link(
            this, grabModelLiveData.totalCountLiveData, toFun = { n -> n.toIntNull() },
            update = { calculateMoney() })
    }


    private fun initBinding() {
        DialogLiveReleaseRedBagBinding.bind(contentView).apply {
            lifecycleOwner = this@LiveReleaseRedBagDialog
            this.grabModelLiveData = this@LiveReleaseRedBagDialog.grabModelLiveData
            this.moneyLiveData = this@LiveReleaseRedBagDialog.moneyLiveData
            this.numLiveData = this@LiveReleaseRedBagDialog.numLiveData
            this.startTimeDesLiveData = this@LiveReleaseRedBagDialog.startTimeDesLiveData
            this.eachMoneyLiveData = this@LiveReleaseRedBagDialog.eachMoneyLiveData
        }
    }

    /**
     * Runs on the IO scheduler, finishes the model and posts it; the emitted string is the
     * response data.
     */
    private fun requestOB(): Observable<String> {
        return Observable.just(true).observerIO().flatMap {
            val currentStartTime = grabModelLiveData.startTime
            // If the model still holds the absolute time this method wrote last time, the stored
            // relative offset is kept. Example: a pick of 600000 with server time S gives
            // S+600000; on a retry the model equals mAbsStartTime, so the offset stays 600000 and
            // it is added to the current server time instead of being added twice.
            if (currentStartTime == null || currentStartTime != mAbsStartTime) mStartTime = currentStartTime ?: 0
            grabModelLiveData.run {
                //相对开始时间换算为服务器时间
                startTime = if (mStartTime > 0) mStartTime + Config.serverTime() else null
                mAbsStartTime = startTime
                if (isRandomMode) {
                    // Random mode sends only the total, never a per-packet amount.
                    singleAmount = null
                }
                fee = if (isDeduction.isTrue()) null else payVM.feeLiveData.value
                // Keeps the exact model that was sent.
                requestModel = this
            }
            HttpApiService.api.liveRedEnvelopeCreate(grabModelLiveData).map(HttpResultFunc())
        }.map {
            it.data.toString()
        }
    }

    private fun calculateMoney() {
        // Runs in average mode only. Example: per-packet 50 times count 4 is 200, which getF2y
        // converts for display. A zero or missing factor leaves the total empty.
        if (!grabModelLiveData.isRandomMode) {
            val all = (grabModelLiveData.singleAmountLiveData.value ?: 0L) * (grabModelLiveData.totalCountLiveData.value
                ?: 0)
            moneyLiveData.value = (all > 0L).judge(all.getF2y().toString(), "")
        }
    }

    private fun releaseRedBag() {
        // Nothing is paid unless every check passes.
        if (checkData()) {
            LiveRedBagPayDialogFragment().rxShow(requireActivity()).lifecycleNor(lifecycle).subscribe {
                // A null data means the payment did not complete, so the dialog stays open.
                if (it.data != null) {
                    // The success dialog is tied to the activity lifecycle, not to this dialog's.
                    LiveRedBagRechargeSuccessDialogFragment().rxShow(requireActivity()).lifecycleNor(requireActivity().lifecycle).subscribe()
                    onObserverDataChange(true)
                }
            }
        }
    }

    //检查内容
    private fun checkData(): Boolean {
        // A missing count counts as 0, which the last check rejects.
        val num = grabModelLiveData.totalCountLiveData.value ?: 0
        //随机
        when {
            grabModelLiveData.isRandomMode -> {
                // Amounts are in the units the toasts describe: 30 is 0.3 yuan and 100000 is 1000
                // yuan.
                val money = grabModelLiveData.totalAmountLiveData.value ?: 0
                when {
                    money <= 0 -> {
                        showToast("总金额不能为空")
                        return false
                    }
                    // With a count of 0 the average is skipped here and the count check below
                    // rejects it.
                    num > 0 -> {
                        val avg = money * 1.0 / num
                        when {
                            avg < 30 -> {
                                showToast("单个红包平均金额不能少于0.3元")
                                return false
                            }
                            avg > 100000 -> {
                                showToast("单个红包平均金额不能大于1000元")
                                return false
                            }
                        }
                    }
                }
            }
            else -> {
                //平均
                val money = grabModelLiveData.singleAmountLiveData.value ?: 0
                when {
                    money <= 0 -> {
                        showToast("单个金额不能为空")
                        return false
                    }
                    // The upper limit is checked before the lower one; both are done before the
                    // count.
                    money > 100000L -> {
                        showToast("单个平均金额不能超过1000元")
                        return false
                    }
                    money < 30 -> {
                        showToast("单个红包金额不能少于0.3元")
                        return false
                    }
                }
            }
        }
        when {
            // Runs for both modes once their amount checks pass.
            num <= 0 -> {
                showToast("红包个数不能为空")
                return false
            }
            grabModelLiveData.redName.isEmpty() -> {
                showToast("红包名称不能为空")
                return false
            }
        }
        return true
    }

    private fun showStartTimePickerDialog() {
        // When no label is set, "暂不设置" is preselected; the picked label flows through the link
        // into startTimeLiveData.
        timeSelectDialog.rxShow(requireActivity(), startTimeDesLiveData.value ?: "暂不设置")
            .lifecycleNor(this.lifecycle).subscribe { t: String ->
                startTimeDesLiveData.value = t
            }
    }
}
