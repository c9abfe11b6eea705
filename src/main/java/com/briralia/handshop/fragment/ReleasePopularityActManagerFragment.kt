/*
 * Runs a multi-step wizard for publishing or editing a popularity-collection activity. The
 * companion functions launch the screen: a new release first checks the server for an ongoing
 * activity, and otherwise prefills from the latest one; an edit loads the activity by id. initView
 * stores the passed "data" and "type" in a ViewModel, links the activity's fields to the payment
 * ViewModel and builds the ordered step list. Every move between steps goes through toReplace,
 * which pushes or pops the child back stack, updates the top RadioGroup and the button text, and
 * submits once the index passes the last step.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.aniTransition
import com.briralia.handshop.ext.link
import com.briralia.handshop.ext.linkEach
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResultFunc
import com.briralia.handshop.modle.PopularityActInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.startCommonResult
import com.briralia.handshop.vm.PayVM
import com.briralia.handshop.vm.ReleasePopularityActManagerVM
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 发布集人气活动管理
 **/
class ReleasePopularityActManagerFragment : BaseFragment<IPresenter<Any>>() {

    /**
     * The owner is the host activity whenever one is attached, so this state is scoped to that
     * activity rather than to this fragment.
     */
    private val releaseVM by viewModels<ReleasePopularityActManagerVM>({ activity ?: this })
    /**
     * Ordered wizard steps. A step's position in this list is the index used by curIndex and by
     * the top RadioGroup.
     */
    private val fragments = arrayListOf<ReleasePopularChildFragment<IPresenter<Any>>>()
    private val payVM by activityViewModels<PayVM>()
    /**
     * -1 means no step is shown yet, so the first toReplace call is never skipped by its equality
     * check.
     */
    private var curIndex = -1

    companion object {

        /**
         * 去跳转至集人气效果发布界面
         */
        fun toRelease(
            activity: FragmentActivity,
            callBack: () -> Unit = {},
        ): Observable<ActivityResultInfo> = toAct(activity, type = 1, callBack = callBack)

        /**
         * 编辑集人气活动
         */
        fun toEdit(
            activity: FragmentActivity,
            actId: Long,
        ): Observable<ActivityResultInfo> = HttpApiService.api.getGetInfoById(actId)
            .compose(HttpApiService.schedulersDataTransformer()).flatMap {
                // Type 2 skips the ongoing-activity check and opens the screen with the fetched
                // info.
                toAct(activity, type = 2, popularityActInfo = it.data)
            }

        /**
         * 去跳转至集人气活动发布的维护界面
         */
        fun toAct(
            activity: FragmentActivity,
            type: Int,
            popularityActInfo: PopularityActInfo = PopularityActInfo(),
            callBack: () -> Unit = {},
        ): Observable<ActivityResultInfo> = Observable.just(true)
            .flatMap {
                if (type == 1) {
                    // With true the status argument is 1. A positive id means an ongoing activity
                    // already exists.
                    obtainProcessingAct(true).map {
                        if ((it.data?.id ?: 0L) > 0) {
                            SimpleDialog.buildConfirmDialog(
                                "你已经设置了一个集人气领福利金活动，无法再次发布两个一样的活动。如有需要，请修改或取消之前已发布的活动",
                                "查看活动",
                                "取消",
                                activity
                            ).rxShow(activity)
                                .subscribe {
                                    if (it) {
                                        callBack()
                                        ViewUtils.startActivity(
                                            intent<MarketingFissionActivity>(activity) {
                                                putExtra("defaultTab", 1)
                                                putCommTitle(null)
                                            },
                                            activity
                                        )
                                    }
                                }
                            // Throwing ends the chain with an error, so the release screen is not
                            // opened. The dialog subscription runs on its own.
                            throw AppException("")
                        }
                        return@map it
                    }.flatMap {
                        // With false the status argument is null. Whatever latest activity comes
                        // back seeds the prizes, popularity count, activity type, reward amount
                        // and people count of the new info. If data is null, the defaults stay.
                        obtainProcessingAct(false).map { lastActRes ->
                            lastActRes.data?.let {
                                popularityActInfo.orgPopularPrizeDtoList =
                                    it.orgPopularPrizeDtoList
                                // popularNum falls back to 0, while the fields below are left
                                // untouched when they are null.
                                popularityActInfo.popularNum = lastActRes.data?.popularNum ?: 0
                                lastActRes.data?.activityType?.let {
                                    popularityActInfo.activityType = it
                                }
                                lastActRes.data?.rewardAmount?.let {
                                    popularityActInfo.rewardAmount = it
                                }
                                lastActRes.data?.peopleNum?.let {
                                    popularityActInfo.peopleNum = it
                                }
                            }
                            popularityActInfo
                        }
                    }
                } else Observable.just(popularityActInfo)
            }.observeOn(AndroidSchedulers.mainThread()).flatMap {
                // In the type 1 path, callBack can also run earlier, when the user taps the
                // dialog's view button.
                callBack()
                // The keys "data" and "type" are the ones initView reads back.
                ReleasePopularityActManagerFragment::class.java.startCommonResult(activity, bundle = Bundle().apply {
                    putParcelable("data", it)
                    putInt("type", type)
                })
            }

        /**
         * 获取最新集人气活动活动
         */
        fun obtainProcessingAct(isProcessing: Boolean): Observable<Data<PopularityActInfo>> =
            HttpApiService.api.getLatestActivity(AccountHelper.getUser().orgId, judge(isProcessing, 1, null))
                .map(HttpResultFunc())

    }

    override fun layoutId(): Int = R.layout.fragment_release_popularity_act_manager

    override fun initView() {
        arguments?.run {
            getParcelable<PopularityActInfo>("data")?.let {
                releaseVM.actInfo.value = it
            }
            releaseVM.type = getInt("type")
        }
        // Runs after the arguments are stored, so the links start from the passed-in info.
        configPay()
        if (releaseVM.isEdit()) {
            releaseVM.onlineStartTime.value = releaseVM.actInfo.value?.startTime
        }
        fragments.add(SettingActAwardFragment())
        fragments.add(ReleasePopularityActFragment())
        // Only a release gets the pay step, so a release has three steps and an edit has two.
        if (releaseVM.isRelease()) fragments.add(PopularityActPayFragment())
        // A release starts at step 0. An edit opens on step 1 and skips the award settings.
        toReplace(judge(releaseVM.isRelease(), 0, 1))
        view?.findViewById<ImageView>(R.id.btn_back)!!.setOnClickListener {
            onBack()
        }
        view?.findViewById<Button>(R.id.btnSubmit)!!.setOnClickListener {
            // The current step validates its own input first. From the last step, toNext asks for
            // index size, which submits. For example, a release on step 2 asks for index 3 and
            // submits.
            if (fragments[curIndex].checkData()) {
                toNext(fragments[curIndex])
            }
        }
        // The system back press shares onBack with the toolbar button and is registered with this
        // fragment as its lifecycle owner.
        activity?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            })
    }

    /**
     * Does nothing if the LiveData or its value is null. The start time passes through
     * getRealStartTime before it reaches payVM.
     */
    private fun configPay() = releaseVM.actInfoLiveData?.run {
        value?.run {
            startTimeLiveData.link(this@ReleasePopularityActManagerFragment,
                payVM.startTimeLiveData,
                convert = {
                    releaseVM.getRealStartTime(it)
                })
            endTimeLiveData.link(this@ReleasePopularityActManagerFragment, payVM.endTimeLiveData)
            totalAmountLiveData.link(
                this@ReleasePopularityActManagerFragment,
                payVM.totalAmountLiveData
            )
            isDeductionLiveData.linkEach(
                this@ReleasePopularityActManagerFragment,
                payVM.isDeductionLiveData
            )
            // Label for the budget shown by the payment side.
            payVM.awardDesLiveData.value = "奖励总预算"
        }
    }

    //发布时，是否处于创建页面的第一个界面
    private fun onBack() {
        // The lowest step back can reach is 1 for an edit and 0 otherwise. An edit on step 1 gives
        // 0 >= 1, which is false, so it finishes. A release on step 1 gives 0 >= 0, so it returns
        // to step 0.
        if (curIndex - 1 >= judge(releaseVM.isEdit(), 1, 0)) {
            toReplace(curIndex - 1)
        } else {
            // Only a release asks before leaving, because its data would be lost.
            if (releaseVM.isRelease()) {
                SimpleDialog.buildConfirmDialog(
                    "活动还没有发布，返回后将不会保存。是否确定取消发布？",
                    "确定", "取消", context
                ).setCenterGravity().rxShow(requireActivity())
                    .lifecycleNor(lifecycle)
                    .subscribe {
                        if (it) requireActivity().finish()
                    }
            } else requireActivity().finish()
        }
    }

    fun setTitle(title: String) {
        view?.findViewById<TextView>(R.id.txt_title)?.text = title
    }

    /**
     * If the fragment is not in the list, indexOf gives -1 and this targets step 0.
     */
    fun toNext(fragment: Fragment) {
        toReplace(fragments.indexOf(fragment) + 1)
    }

    /**
     * An unknown fragment gives -2, which toReplace clamps to 0.
     */
    fun toForward(fragment: Fragment) {
        toReplace(fragments.indexOf(fragment) - 1)
    }

    fun toReplace(index: Int) {
        if (index == curIndex) return
        // Any index past the last step submits instead of navigating, and curIndex stays
        // unchanged.
        if (index >= fragments.size) {
            activity?.let { releaseVM.submitAct(it) }
            return
        }
        // Negative indexes are clamped to the first step.
        val i = index.coerceAtLeast(0)
        // Going back pops one back-stack entry instead of replacing, which restores the earlier
        // step's fragment.
        if (i < curIndex) {
            childFragmentManager.popBackStack()
        } else {
            // Each forward move adds a back-stack entry, which the pop above relies on.
            childFragmentManager.aniTransition().replace(com.briralia.sswb.R.id.contentLayout, fragments[i])
                .addToBackStack(null).commit()
        }
        curIndex = i
        // Checks the RadioGroup child at curIndex, so the group needs at least as many children as
        // there are steps.
        view?.findViewById<RadioGroup>(R.id.groupTop)!!
            .check(view?.findViewById<RadioGroup>(R.id.groupTop)!!.getChildAt(curIndex).id)
        refreshBotTxt()
    }

    fun refreshBotTxt() {
        // Each step supplies its own button label from the shared ViewModel.
        view?.findViewById<Button>(R.id.btnSubmit)!!.text = fragments[curIndex].botBtnTxt(releaseVM)
    }
}
