/*
 * Edits or displays the reward rules of a popularity activity: a base popularity target, plus
 * either one per-person amount with a people cap or a list of ranked gradient steps. Launch
 * arguments carry a PopularityActInfo and a read-only flag into the activity-scoped releaseVM. The
 * step list is then shared by vm.data, the info's prize list and the adapter. The header's text
 * fields are linked both ways to the info's numeric LiveData, and each change runs
 * calculateAndUpdate to refresh the total. checkStepData checks the whole form in a fixed order,
 * both for the host through checkData and before a step is added.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.adapter.ActAwardStepAdapter
import com.briralia.handshop.databinding.FragmentSettingActAwardBinding
import com.briralia.handshop.databinding.ItemActAwardStepFootBinding
import com.briralia.handshop.databinding.ItemActAwardStepHeadBinding
import com.briralia.handshop.dialog.BottomPickviewDialog
import com.briralia.handshop.ext.multipleLink
import com.briralia.handshop.ext.nullLink
import com.briralia.handshop.ext.toLong
import com.briralia.handshop.ext.y2f
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ActAwardStep
import com.briralia.handshop.modle.PopularityActInfo
import com.briralia.handshop.modle.PopularityActInfoLiveData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.f2y
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.startCommonResult
import com.briralia.handshop.utils.visible
import com.briralia.handshop.vm.ReleasePopularityActManagerVM
import com.briralia.handshop.vm.SettingActAwardVM
import io.reactivex.Observable

/**
 * Also handles child clicks on step rows; the only one acted on is the delete button, which
 * removes that step.
 */
class SettingActAwardFragment : ReleasePopularChildFragment<IPresenter<Any>>(),
    BaseQuickAdapter.OnItemChildClickListener {

    companion object {
        /**
         * Loads the activity by id, then opens this fragment through startCommonResult with a
         * bundle whose onlyShow defaults to true, so the page opens read-only; the returned
         * Observable emits the launched page's result.
         */
        fun startOnlyShow(activity: FragmentActivity, actId: Long): Observable<ActivityResultInfo> =
            HttpApiService.api.getGetInfoById(actId)
                .compose(HttpApiService.schedulersDataTransformer())
                .flatMap {
                    SettingActAwardFragment::class.java.startCommonResult(
                        activity,
                        obtainBundle(popularityActInfo = it.data)
                    )
                }

        /**
         * The keys "onlyShow" and "data" must match the ones initView reads from arguments.
         */
        private fun obtainBundle(
            onlyShow: Boolean = true,
            popularityActInfo: PopularityActInfo
        ) =
            Bundle().apply {
                putBoolean("onlyShow", onlyShow)
                putParcelable("data", popularityActInfo)
            }
    }


    /**
     * The host's validation hook runs the same checks that guard adding a step.
     */
    override fun checkData(): Boolean = checkStepData()

    override fun layoutId(): Int =
        R.layout.fragment_setting_act_award

    private val vm by viewModels<SettingActAwardVM>()

    /**
     * Scoped to the host activity when one is attached, so sibling child fragments of the same
     * activity share the activity info; it falls back to this fragment otherwise.
     */
    private val releaseVM by viewModels<ReleasePopularityActManagerVM>(
        ownerProducer = { activity ?: this }
    )

    /**
     * Lazy so the view models it takes are resolved only on first use, after the fragment is
     * attached.
     */
    private val mAdapter by lazy {
        ActAwardStepAdapter(vm, releaseVM, this)
    }

    override fun onResume() {
        super.onResume()
        // Forces the step list to be measured and laid out again each time the fragment resumes.
        getView()?.findViewById<RecyclerView>(R.id.recyContent)?.requestLayout()
    }

    var headView: View? = null

    var headBinding: ItemActAwardStepHeadBinding? = null

    /**
     * Holds the number of steps; the footer binding observes it.
     */
    var stepCountLiveData = 0.getLiveData()

    override fun initView() {
        FragmentSettingActAwardBinding.bind(content).apply {
            lifecycleOwner = this@SettingActAwardFragment
            releaseVM = this@SettingActAwardFragment.releaseVM
        }
        // The title bar's visibility follows the read-only flag through the visible extension.
        releaseVM.isOnlyShow.observe(this) {
            content.findViewById<RelativeLayout>(R.id.layoutTitle).visibility = it.visible
        }
        content.findViewById<TextView>(R.id.txt_title).text = "活动奖励规则"
        // Arguments are applied before the step list is built below, because that code reads
        // actInfo; a missing onlyShow counts as editable.
        arguments?.apply {
            releaseVM.isOnlyShow.value = getBoolean("onlyShow", false)
            releaseVM.actInfo.value = getParcelable("data")
        }


        setParentTitle("设置活动奖励")
        // Stored items are converted to ActAwardStep; without any (a shop's first activity) the
        // page's default step is used. vm.data and orgPopularPrizeDtoList are then the same list,
        // so adapter edits reach actInfo directly.
        (releaseVM.actInfo.value?.orgPopularPrizeDtoList?.map {
            // Items already of type ActAwardStep are kept as they are; any other item is converted
            // with ActAwardStep.from.
            if (it is ActAwardStep) it else ActAwardStep.from(it)
        } ?: vm.data).run {
            vm.data = this as ArrayList<ActAwardStep>
            releaseVM.actInfo.value?.orgPopularPrizeDtoList = this

        }

        initHead()

        // Only the editable page gets the footer that adds steps. The read-only page instead
        // leaves the soft keyboard state unchanged.
        if (releaseVM.isOnlyShow.value != true) {
            initFoot()
        }else{
            requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
        }


        view?.findViewById<RecyclerView>(R.id.recyContent)?.adapter = mAdapter
        mAdapter.setNewData(vm.data)
        mAdapter.setOnItemChildClickListener(this)


        getView()?.findViewById<RecyclerView>(R.id.recyContent)?.adapter = mAdapter



        // Runs after setNewData so the footer's count starts from the loaded steps.
        updateStepCount()


    }

    private fun initFoot() {
        // The guard stops a second footer from being added if initView runs again.
        if (mAdapter.footerLayoutCount < 1) {
            val view = LayoutInflater.from(requireContext()).inflate(
                R.layout.item_act_award_step_foot, content, false
            )
            ItemActAwardStepFootBinding.bind(view).let {
                it.lifecycleOwner = this
                it.stepCount = stepCountLiveData
            }
            view.setOnClickListener {
                addStep()
            }
            mAdapter.addFooterView(view)
        }

    }


    private fun initHead() {
        // The head is a view in the fragment's own layout, not an adapter header. findBinding
        // yields null for a view that was never bound, and then all binding setup is skipped while
        // the click listeners below are still attached.
        headView = getView()?.findViewById<View>(R.id.layoutHead)
            ?.apply {
                headBinding = DataBindingUtil.findBinding<ItemActAwardStepHeadBinding>(this)
                    ?.apply {
                        releaseVM = this@SettingActAwardFragment.releaseVM
                        lifecycleOwner = this@SettingActAwardFragment
                        balance = 0L.getLiveData()
                        bonusLiveData = this@SettingActAwardFragment.bonusLiveData
                        bonusPeopleLiveData = this@SettingActAwardFragment.bonusPeopleLiveData

                        // The links are only set up if the info LiveData already has a value at
                        // this point; otherwise the fields are never connected.
                        releaseVM?.actInfoLiveData?.value?.also {
                            // 单人数额变化
                            it.rewardAmountLiveData
                                .multipleLink(
                                    lifeCycleOwner = this@SettingActAwardFragment,
                                    mutable = this@SettingActAwardFragment.bonusLiveData
                                ) { d1: Long, d2: String ->
                                    calculateAndUpdate()
                                    // Keeps the user's text when it already converts to the stored
                                    // amount, so typing such as a trailing decimal point is not
                                    // overwritten; otherwise the text is rebuilt from the amount
                                    // with f2y.
                                    return@multipleLink if (d2.y2f.toLong(0L) == d1) {
                                        d2
                                    } else {
                                        d1.f2y.toString()
                                    }
                                }


                            // 输入的金额同步回单人数额，空输入记为-1
                            this@SettingActAwardFragment.bonusLiveData.multipleLink(
                                lifeCycleOwner = this@SettingActAwardFragment,
                                mutable = it.rewardAmountLiveData
                            ) { d1: String, d2: Long ->
                                (d1.takeUnless { it.isEmpty() }?.y2f?.toLong(0L) ?: -1L).also { n -> if (n != d2) it.rewardAmountLiveData.value = n; calculateAndUpdate() }

                            }


                            // 人数与输入框双向同步
                            it.peopleNumLiveData.nullLink(
                                lifeCycleOwner = this@SettingActAwardFragment,
                                mutable = this@SettingActAwardFragment.bonusPeopleLiveData

                            ) {
                                // A null people count shows as an empty field.
                                it?.toString() ?: ""
                            }

                            this@SettingActAwardFragment.bonusPeopleLiveData.nullLink(
                                lifeCycleOwner = this@SettingActAwardFragment,
                                mutable = it.peopleNumLiveData
                            ) { text ->
                                text.takeUnless { it.isNullOrEmpty() }?.toLong(0L).also { n -> it.peopleNumLiveData.value = n; calculateAndUpdate() }
                            }


                        }


                    }

                findViewById<EditText>(R.id.etBonus).filters =
                    arrayOf(MoneyInputFilter(editText = findViewById(R.id.etBonus), isPositive = true))

                // Offers the two reward types with the current type preselected. The chosen label
                // is mapped back to its type value, and the total is recalculated for the new
                // type.
                findViewById<Flow>(R.id.flowType).setOnClickListener {
                    (releaseVM.actInfo.value as? PopularityActInfo)?.also {
                        BottomPickviewDialog.getInstance(
                            arrayListOf(
                                PopularityActInfo.ActType.STANDARD.des,
                                PopularityActInfo.ActType.GRADIENT.des
                            ), "奖励方式",
                            PopularityActInfo.CREATOR.typeOfInt(it.activityType).des
                        ).rxShow(activity).lifecycleNor(lifecycle).subscribe {

                            (releaseVM.actInfoLiveData.value as? PopularityActInfoLiveData)?.activityTypeLiveData?.value =
                                PopularityActInfo.CREATOR.typeOfDes(it).value

                            calculateAndUpdate()

                        }
                    }
                }



                findViewById<EditText>(R.id.etPopularityDetail)?.apply {
                  // decimalDigits = 0 limits the popularity target to whole numbers.
                  filters = arrayOf(MoneyInputFilter(decimalDigits = 0, isPositive = true))

                  addTextChangedListener(object : TextWatcher {
                      override fun beforeTextChanged(
                          p0: CharSequence?,
                          p1: Int,
                          p2: Int,
                          p3: Int
                      ) {
                      }

                      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                      }

                      override fun afterTextChanged(p0: Editable?) {

                          (releaseVM.actInfoLiveData.value as? PopularityActInfoLiveData)?.also {
                              val numLiveData = it.popularNumLiveData

                              // A null Editable gives -1, and text that toLong cannot parse falls
                              // back to -1, so an empty field marks the target as unset.
                              val pvNum: Long = p0?.toString()?.toLong(-1L) ?: -1


                              if (numLiveData == null)
                                  return
                              val old = numLiveData.value
                              // A LiveData that has no value yet always receives the first number.
                              if (old == null) {
                                  numLiveData.value = pvNum
                                  return
                              }
                              // Later writes happen only on a real change, so observers are not
                              // woken by an unchanged number.
                              if (pvNum != old) {
                                  numLiveData.value = pvNum
                              }
                          }

                      }

                  })

                  // When the field loses focus while empty, the target is set to 0 in place of the
                  // -1 written by the watcher.
                  setOnFocusChangeListener { v, hasFocus ->
                      if (!hasFocus
                          && text?.toString()?.isEmpty() == true
                      ) {
                          (releaseVM.actInfoLiveData.value as? PopularityActInfoLiveData)?.also {
                              it.popularNumLiveData?.value = 0L
                          }

                      }
                  }

              }



                findViewById<QMUIRoundButton>(R.id.btnRecharge).setOnClickListener {
                    toRecharge()
                }


                findViewById<TextView>(R.id.tvStepRule).apply {
                    // Without LinkMovementMethod the ClickableSpan would not receive taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    text = TextSpanHelper.newInstance()
                        .append("以下所有梯度所有排行中的用户必须达到此基础人气值目标才可领取奖励，具体算法详见")
                        .append("人气值统计方法", TextSpanHelper.createForegroundColorSpan("#435fa1"), object : ClickableSpan(){
                            override fun onClick(widget: View) {
                                // Closes the keyboard before opening the popularity rules page.
                                KeyBoardUtils.closeKeybord(requireActivity())
                                WebActivity.start(
                                    activity,
                                    WebUrlHelper.AGREEMENT_POPULARITY_PROTOCOL.value,
                                    WebUrlHelper.AGREEMENT_POPULARITY_PROTOCOL.key
                                )
                            }


                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                // Keeps the link coloured by the span but without an underline.
                                ds.isUnderlineText = false
                            }

                        })
                        .build()
                }


                // Shows the locally held balance at once, then replaces it when the personal info
                // request returns.
                headBinding?.balance?.value = AccountHelper.getOwnInfo().balance
                AccountHelper.getPersonalInfo()
                    .lifecycleNor(lifecycle)
                    .subscribe {
                        headBinding?.balance?.value = it.balance
                    }
                // In read-only mode the target field is disabled, the keyboard is closed and the
                // field's underline is hidden.
                if (releaseVM.isOnlyShow.value == true) {
                    findViewById<EditText>(R.id.etPopularityDetail).apply {
                        isEnabled = false
                        KeyBoardUtils.closeKeybord(
                            this,requireActivity()
                        )
                    }

                    findViewById<View>(R.id.lineEt).visibility = false.visible

                }

            }
    }

    /**
     * Text of the per-person amount field and of the people-count field. Being property
     * initializers, they exist before initView and initHead use them.
     */
    private val bonusLiveData = "".getLiveData()
    private val bonusPeopleLiveData = "".getLiveData()


    private fun calculateAndUpdate() {
        // For the standard type, the total is the per-person amount times the people count, with a
        // non-positive amount such as the -1 of an empty field counted as 0. Example: amount 50
        // and 10 people give 500; amount -1 gives 0. For the gradient type, the adapter computes
        // the total from its steps.
        if ((releaseVM.actInfoLiveData.value as? PopularityActInfoLiveData)?.activityType != PopularityActInfo.ActType.GRADIENT.value) {

            (releaseVM.actInfoLiveData.value as? PopularityActInfoLiveData)?.also {
                it.totalAmountLiveData.value = judge(
                    it.rewardAmount <= 0L, 0L, it.rewardAmount
                ) * it.peopleNum

            }
        } else {
            mAdapter.calculateAll()
        }
    }

    private fun toRecharge() {
        // The activity's total amount, or 0 without info, is passed to the recharge page.
        val differentAmount = (releaseVM.actInfo.value as? PopularityActInfo)?.totalAmount ?: 0L
        activity?.let {
            ActivityDifferenceRechargeFragment.start(it, differentAmount)
                .lifecycleNor(lifecycle)
                .subscribe {
                    // Only a successful recharge refreshes the shown balance, using the locally
                    // held account info.
                    if (it.resultCode == Activity.RESULT_OK) {

                        headBinding?.balance?.value = AccountHelper.getOwnInfo().balance

                    }
                }
        }
    }

    /**
     * 刷线步骤数量
     */
    private fun updateStepCount() {
        stepCountLiveData.value = mAdapter.data.size
    }

    /**
     * 添加一个新梯度
     */
    private fun addStep() {
        // A new empty step is added only while all current steps pass validation, so an invalid
        // step cannot be followed by another.
        if (checkStepData()) {
            mAdapter.addData(ActAwardStep())
            updateStepCount()
        }
    }

    private fun delStep(position: Int): Boolean {
        // At least one step must remain; deleting the last one shows a toast and returns false.
        if (mAdapter.data.size - 1 <= 0) {
            "删除失败，至少保留1个梯度".showToast()
            return false
        }
        position - mAdapter.headerLayoutCount
        mAdapter.data.removeAt(position)
        // 第一个梯度总是从第1名开始
        mAdapter.data[0].fromRankLiveData.value = 1

        // A full refresh is used because the first step's rank changes along with the removal.
        mAdapter.notifyDataSetChanged()
        updateStepCount()
        return true
    }


    private fun checkStepData(): Boolean {
        // Amounts are compared in the units of the stored values; the toast texts pair 30 with 0.3
        // and 500000 with 5000.
        val isMoreAward =
            (releaseVM.actInfo.value as? PopularityActInfo)?.activityType == PopularityActInfo.ActType.GRADIENT.value
        val basePop = (releaseVM.actInfo.value as? PopularityActInfo)?.popularNum ?: -1L
        // An unset target (-1, or a missing info) fails first, with a message that depends on the
        // reward type.
        if (basePop < 0L) {
            judge(isMoreAward, "请设置基础人气值目标", "请设置人气值目标").showToast()
            return false
        }
        if (isMoreAward) {
            // Steps are checked in order, and the first failing step shows its 1-based number and
            // stops the check. The first step's fromRank is not checked because deletion resets it
            // to 1. Example: a later step from rank 5 to rank 3 gives 3 - 5 < 0 and fails the last
            // check.
            mAdapter.data.forEachIndexed { index, step ->
                if ((index > 0 && step.fromRank <= 0) || step.toRank <= 0) {
                    "请设置红包梯度${index + 1}的奖励数量".showToast()
                    return false
                }

                if (step.bonus.toInt() <= 0) {
                    "请设置红包梯度${index + 1}的奖励金金额".showToast()
                    return false
                }

                if (step.bonus.toInt() < 30) {
                    "梯度${index + 1}奖励金金额(每人)不能少于0.3元".showToast()
                    return false
                }
                if (step.bonus.toInt() > 500000) {
                    "梯度${index + 1}奖励金金额(每人)不能超过5000元".showToast()
                    return false
                }

                if (index > 0 && ((step.toRank - step.fromRank) < 0
                            )
                ) {
                    "请正确设置红包梯度${index + 1}的奖励数量".showToast()
                    return false
                }
            }

        } else {
            // Standard type: the per-person amount must be set, must be at least 30, and a
            // positive people cap is needed, checked in that order.
            if ((releaseVM.actInfo.value as? PopularityActInfo)?.rewardAmount
                    ?: 0L <= 0L
            ) {
                "请设置奖励金金额".showToast()
                return false
            }
            if ((releaseVM.actInfoLiveData.value as? PopularityActInfoLiveData)?.rewardAmount
                    ?: 0L < 30L
            ) {
                "奖励金金额(每人)不能少于0.3元".showToast()
                return false
            }

            if ((releaseVM.actInfo.value as? PopularityActInfo)?.peopleNum
                    ?: 0L <= 0L
            ) {
                "请设置奖励人数上限".showToast()
                return false
            }

        }


        return true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (view.id) {
            // Only the delete button on a step row is handled; the row position is passed to
            // delStep.
            com.briralia.sswb.R.id.tvDelStep -> {
                delStep(position)
            }
        }
    }


}
