/*
 * Runs a three-step wizard that creates or edits a short-video red-packet activity. A
 * FragmentTabHandler swaps child fragments inside contentLayoutRedPacket, and the groupTop
 * RadioGroup mirrors the current step. The child fragments fill the shared
 * shortVideoRedPacketInfo. An empty orderNo marks a new release, and any other value marks an
 * edit. The submit button validates the current child, then either advances to the next step or
 * calls publishRedPacket, which may verify the pay password, uploads the icon, and then publishes
 * or updates. A new release without deduction goes on to WeChat Pay, where the pay result and a
 * later status check decide between the success screen and a retry dialog.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.eventbus.EventMessage
import com.briralia.handshop.helper.PayHelperKt
import com.briralia.handshop.helper.WeChatPayHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.EventTarget
import com.briralia.handshop.modle.PayResult
import com.briralia.handshop.modle.ShortVideoRedPacketInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.req.PublishVideoRedPacketReq
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.oss.OssFileUpload
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.getJsonObject
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.view.TitleBar
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class ReleaseShortVideoRedPacketFragment : BaseFragment<IPresenter<*>>() {

    /**
     * The list order fixes the step indices 0 to 2, and these must match the child order of
     * groupTop, because every step change checks getChildAt(currentTab).
     */
    private var fragmentTabHandler: FragmentTabHandler<ReleaseShortVideoRedPacketChildFragment<IPresenter<Any>>>? =
        null

    /**
     * The edit argument replaces this object as a whole in initView; for a new release only
     * configs are copied from the last activity, so all other fields keep their defaults.
     */
    var shortVideoRedPacketInfo: ShortVideoRedPacketInfo = ShortVideoRedPacketInfo()

    /**
     * Kept as a field so publishRedPacket can read the fee from it; it is the last step in the tab
     * list.
     */
    private var shortVideoPayAndReleaseFragment: ShortVideoPayAndReleaseFragment? = null

    override fun initView() {
        // ADJUST_PAN pans the window instead of resizing the layout when the soft keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // This is null when there is no arguments bundle, and Bundle.getLong gives 0 when the key
        // is missing; the value goes only to the first step.
        val fastRechargeReleaseAmount =
            arguments?.getLong(EXTRA_FAST_RECHARGE_RELEASE_AMOUNT)

        shortVideoPayAndReleaseFragment = ShortVideoPayAndReleaseFragment()
        fragmentTabHandler = FragmentTabHandler(
            childFragmentManager,
            listOf(
                ShortVideoSetRewardFragment.newInstance(fastRechargeReleaseAmount)
                        as ReleaseShortVideoRedPacketChildFragment<IPresenter<Any>>,
                ShortVideoRedPacketSetActRuleFragment() as ReleaseShortVideoRedPacketChildFragment<IPresenter<Any>>,
                shortVideoPayAndReleaseFragment!! as ReleaseShortVideoRedPacketChildFragment<IPresenter<Any>>
            ),
            R.id.contentLayoutRedPacket
        )

        val lastShortVideoRedPacketInfo =
            arguments?.getParcelable<ShortVideoRedPacketInfo>(EXTRA_LAST_ACTIVITY_INFO)

        val editShortVideoRedPacketInfo =
            arguments?.getParcelable<ShortVideoRedPacketInfo>(EXTRA_EDIT_ACTIVITY_INFO)

        // Edit mode opens directly on step 1, while a new release starts on step 0.
        if (null != editShortVideoRedPacketInfo) {
            shortVideoRedPacketInfo = editShortVideoRedPacketInfo
            fragmentTabHandler?.showTab(1)
            // Checking the matching RadioGroup child keeps the top indicator in step with the tab
            // that is shown.
            view?.findViewById<RadioGroup>(R.id.groupTop)!!.run {
                check(getChildAt(1).id)
            }
        } else {
            // Each prior config with prizeType 1 and mode 1 moves its count and total into the
            // random fields. For example, redEnvelopeNum 10 and totalAmount 500 become
            // randomRedEnvelopeNum 10 and randomTotalAmount 500, with totalAmount set to 0 and
            // redEnvelopeNum and singleAmount set to null.
            lastShortVideoRedPacketInfo?.configs?.forEach {
                if (it.prizeType == 1 && it.mode == 1) {
                    it.randomRedEnvelopeNum = it.redEnvelopeNum
                    it.randomTotalAmount = it.totalAmount
                    it.redEnvelopeNum = null
                    it.totalAmount = 0
                    it.singleAmount = null
                }
            }
            lastShortVideoRedPacketInfo?.let {
                // Only the configs list reference is carried over, so the model and the parcelled
                // info share the same list.
                shortVideoRedPacketInfo.configs = it.configs
            }
            fragmentTabHandler?.showTab(0)
            view?.findViewById<RadioGroup>(R.id.groupTop)!!.run {
                check(getChildAt(0).id)
            }
        }

        view?.findViewById<TitleBar>(R.id.titleBar)!!.run {
            // Back goes through interceptBackPressed, so inside the wizard it steps back or asks
            // for confirmation instead of closing at once.
            setBackBtnClickListener {
                if (interceptBackPressed()) return@setBackBtnClickListener
                finish()
            }
        }
    }

    @OnClick(R.id.btnSubmit)
    fun onClick(v: View) {
        val fragmentTabHandler = fragmentTabHandler ?: return
        val shortVideoRedPacketChildFragment =
            fragmentTabHandler.currentFragment ?: return

        // If the current child rejects its data, the click does nothing further.
        if (shortVideoRedPacketChildFragment.checkData()) {
            if (isRelease()) {
                // In a new release only the last tab publishes; with three fragments, tab 2
                // publishes while tabs 0 and 1 call toNext. In edit mode every tab publishes.
                if (fragmentTabHandler.currentTab == fragmentTabHandler.fragments!!.size - 1) {
                    publishRedPacket()
                } else {
                    toNext(fragmentTabHandler.currentFragment!!)
                }
            } else {
                publishRedPacket()
            }
        }
    }

    private fun publishRedPacket() {
        val req = PublishVideoRedPacketReq(
            shortVideoRedPacketInfo,
            shortVideoPayAndReleaseFragment?.getFee(),
            isRelease()
        )
        // Step order: the password check runs only for a deducting new release, then the icon
        // upload runs on the io scheduler, and finally the publish or update call is made.
        Observable.just(req.isDeduction.isTrue())
            .flatMap {
                if (it && isRelease()) {
                    PayHelperKt.verificationPayPassword(requireActivity())
                } else Observable.just(true)
            }
            .observeOn(Schedulers.io())
            .flatMap {
                // An empty icon falls back to DEFAULT_ICON, which starts with "http" and so skips
                // the upload.
                uploadImg(requireActivity(), req.iconUrl.getRealIconUrl())
            }
            .doOnNext {
                // This must run before the next flatMap, because that step builds the request from
                // req and needs the final icon URL.
                req.iconUrl = it
            }
            .flatMap {
                // isRelease picks, through judge, between the publish and update endpoints for the
                // same req.
                isRelease().judge(
                    HttpApiService.api.publishRedPacket(req),
                    HttpApiService.api.updateRedPacket(req)
                )
            }
            .lifecycleRequest(requireActivity().lifecycle)
            .subscribe(object : BaseObserver<Data<JsonNode>>(activity, true, true) {
                // There are three outcomes: a deducting release posts event 1002, shows the
                // success screen and closes; a non-deducting release hands the response data to
                // wechatPay; an edit posts the event, shows a toast and finishes.
                override fun fire(value: Data<JsonNode>?) {
                    super.fire(value)
                    if (isRelease()) {
                        if (req.isDeduction.isTrue()) {
                            EventBus.getDefault().post(EventMessage<Any>(1002))
                            RechargeSuccessFragment.startCommon(
                                requireActivity(),
                                3,
                                shortVideoRedPacketInfo.allRedPacketTotalAmount,
                                if (req.startTime != null && req.startTime != -1L) req.startTime ?: 0L
                                else Config.serverTime()
                            )
                            close()
                        } else {
                            // The response data is passed as JSON text, which wechatPay parses for
                            // orderNo and the sign object.
                            wechatPay(requireActivity(), value?.data?.toString())
                        }
                    } else {
                        EventBus.getDefault().post(EventMessage<Any>(1002))
                        showToast("修改成功")
                        finish()
                    }
                }
            })
    }

    //使用微信 支付
    internal fun wechatPay(activity: FragmentActivity, data: String?) {

        // If data is null or has no sign object, the method returns before paying and before
        // registering the status observer.
        val jsonObject = data?.getJsonObject()
        val orderNo = jsonObject?.optString("orderNo")
        val jsonObjectSign = jsonObject?.optJSONObject("sign") ?: return

        WeChatPayHelper.with(activity)
            .pay(
                jsonObjectSign.optString("mchId"),
                jsonObjectSign.optString("prepayId"),
                jsonObjectSign.optString("paySign"),
                jsonObjectSign.optString("nonceStr"),
                jsonObjectSign.optString("timeStamp")
            )
            .lifecycleNor(activity.lifecycle)
            .subscribe(object : BaseObserver<PayResult>(activity, false, true) {
                override fun fire(payResult: PayResult?) {
                    super.fire(payResult)
                    // Only a successful result acts here; any other result leaves the screen open
                    // for the status check below.
                    if (payResult?.isSuccess == true) {
                        EventBus.getDefault().post(EventMessage<Any>(1002))
                        RechargeSuccessFragment.startCommon(
                            activity, 3,
                            shortVideoRedPacketInfo.allRedPacketTotalAmount,
                            (if (shortVideoRedPacketInfo.startTime == -1L) Config.serverTime()
                            else shortVideoRedPacketInfo.startTime)
                        )
                        close()
                    }
                }
            })

        // The observer waits until target.confirm accepts a lifecycle event, then queries the
        // order's pay status once.
        val target = EventTarget(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_RESUME)
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (target.confirm(event)) {
                    HttpApiService.api.getShortVideoRedPacketPayStatus(orderNo).lifecycleRequest(activity.lifecycle)
                        .subscribe({ result ->
                            if (!result.data.getJsonObject().optInt("status").isTrue()) {
                                replayPayDialog(activity, data)
                            }
                        }, Throwable::printStackTrace)
                    //销毁当前监听
                    activity.lifecycle.removeObserver(this)
                }
            }

        })


    }

    //重新支付 dialog
    internal fun replayPayDialog(activity: FragmentActivity, data: String?) {
        // Confirming calls wechatPay again with the same data, so the same order and sign are
        // reused; cancelling does nothing.
        SimpleDialog.buildConfirmDialog("支付失败,请尝试重新支付", "重新支付", "取消", activity)
            .rxShow(activity)
            .lifecycleNor(activity.lifecycle)
            .subscribe { confirmed ->
                if (confirmed) {
                    //重新支付
                    wechatPay(activity, data)
                }
            }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a model without orderNo counts as a new
     * release and an edited activity counts as an update.
     */
    fun isRelease(): Boolean = TextUtils.isEmpty(shortVideoRedPacketInfo.orderNo)

    private fun String.getRealIconUrl(): String {
        return if (this.isEmpty()) DEFAULT_ICON
        else this
    }


    private fun uploadImg(activity: FragmentActivity, imgBack: String): Observable<String> {
        // A value starting with "http" is treated as already remote and passed through. Any other
        // value is uploaded with OssFileUpload, and the result is turned into a URL by
        // ImageProxy.makeHttpUrl.
        return if (imgBack.startsWith("http")) Observable.just(imgBack)
        else Observable.just(imgBack)
            .flatMap { OssFileUpload.uploadImage(it, activity) }
            .map {
                ImageProxy.makeHttpUrl(it)
            }
    }


    /**
     * Returns true when it has handled back itself. In edit mode it returns false, so the screen
     * closes normally. Past step 0 of a release it steps back one tab. At step 0 it shows a dialog
     * and returns true at once, finishing only if the user confirms.
     */
    override fun interceptBackPressed(): Boolean {
        if (!TextUtils.isEmpty(shortVideoRedPacketInfo.orderNo)) return false
        if ((fragmentTabHandler?.currentTab ?: 0) > 0) {
            fragmentTabHandler?.let { toForward(it.currentFragment!!) }
            return true
        }
        SimpleDialog.buildConfirmDialog(
            "活动还没有发布，返回后将不会保存。是否确定取消发布？",
            "确定", "取消", context
        )
            .setCenterGravity()
            .rxShow(requireActivity())
            .lifecycleNor(lifecycle)
            .subscribe {
                if (it) finish()
            }
        return true
    }

    fun setTitle(title: String) {
        view?.findViewById<TitleBar>(R.id.titleBar)!!.setTitle(title)
    }

    fun setBtnText(btnText: String) {
        view?.findViewById<Button>(R.id.btnSubmit)!!.setText(btnText)
    }

    /**
     * onClick calls this only while currentTab is below the last index, which keeps currentTab + 1
     * in range.
     */
    fun toNext(fragment: ReleaseShortVideoRedPacketChildFragment<*>) {
        fragmentTabHandler?.run {
            showTab(currentTab + 1)
            view?.findViewById<RadioGroup>(R.id.groupTop)!!.run {
                check(getChildAt(currentTab).id)
            }
        }
    }

    /**
     * interceptBackPressed calls this only when currentTab is above 0, which keeps currentTab - 1
     * in range.
     */
    fun toForward(fragment: ReleaseShortVideoRedPacketChildFragment<*>) {
        fragmentTabHandler?.run {
            showTab(currentTab - 1)
            view?.findViewById<RadioGroup>(R.id.groupTop)!!.run {
                check(getChildAt(currentTab).id)
            }
        }
    }

    fun toIndex(index: Int) {
        // The index must lie between 0 and fragments.size - 1. With three fragments, index 3 is
        // rejected because 3 + 1 > 3, while index 2 is accepted.
        if (null == fragmentTabHandler || index < 0 || index + 1 > (fragmentTabHandler?.fragments?.size
                ?: 0)
        ) return
        fragmentTabHandler?.run {
            showTab(index)
            view?.findViewById<RadioGroup>(R.id.groupTop)!!.run {
                check(getChildAt(currentTab).id)
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_release_short_video_red_packet

    companion object {
        /**
         * 用户没有设置的情况下,那么默认是这张图片
         */
        private const val DEFAULT_ICON =
            "http://images.example/app/images/ic_short_video_def_icon.png"
        const val EXTRA_EDIT_ACTIVITY_INFO = "editActivityInfo"
        const val EXTRA_LAST_ACTIVITY_INFO = "lastActivityInfo"
        const val EXTRA_FAST_RECHARGE_RELEASE_AMOUNT = "fastRechargeReleaseAmount"

        /**
         * Starts a new release whose first step receives the amount through
         * EXTRA_FAST_RECHARGE_RELEASE_AMOUNT.
         */
        fun fastRechargeRelease(activity: FragmentActivity, amount: Long) {
            ReleaseShortVideoRedPacketFragment::class.java.startCommon(activity) {
                it.putLong(EXTRA_FAST_RECHARGE_RELEASE_AMOUNT, amount)
            }
        }

        /**
         * Starts edit mode; the orderNo carried by the passed info makes isRelease false.
         */
        fun editActivity(
            activity: FragmentActivity,
            shortVideoRedPacketInfo: ShortVideoRedPacketInfo
        ) {
            ReleaseShortVideoRedPacketFragment::class.java.startCommon(activity) {
                it.putParcelable(EXTRA_EDIT_ACTIVITY_INFO, shortVideoRedPacketInfo)
            }
        }

    }

}
