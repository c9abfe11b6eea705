/*
 * Builds and submits a request to create a new live broadcast that replays an existing recorded
 * live. Before submitting, the user can edit the title, cover and start time and can set viewing
 * restrictions. initView reads a LiveShopInfo from the arguments and seeds one ReqLiveCreate;
 * every switch handler and dialog result then writes into that same request. The phone-auth,
 * password and paid-watch thresholds exclude each other by unchecking the other switches once one
 * is confirmed, while virtual-audience and introduce values pass through the shared LiveVM state.
 * On submit, a local cover file is uploaded first, then the request is sent; on success the live
 * center opens and this screen closes.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import butterknife.OnCheckedChanged
import com.fasterxml.jackson.databind.JsonNode
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveCenterActivity
import com.briralia.handshop.dialog.LiveEditInputDialog
import com.briralia.handshop.dialog.LiveIntoduceSettingDialog
import com.briralia.handshop.dialog.LiveIntroduceDemonstrationDialog
import com.briralia.handshop.dialog.LiveVirtualAudienceDialog
import com.briralia.handshop.dialog.SetLivePasswordDialog
import com.briralia.handshop.dialog.SetLivePayDialog
import com.briralia.handshop.dialog.SetLivePayDialog.LivePayInfo
import com.briralia.handshop.dialog.VipUpgradeDialog
import com.briralia.handshop.ext.ob
import com.briralia.handshop.ext.toIntDefValue
import com.briralia.handshop.helper.FileUploadHelper
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.TextSpanHelper.createForegroundColorSpan
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.modle.toInt
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.live.LiveShopInfo.WatchThreshold
import com.briralia.handshop.modle.live.ReqLiveCreate
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.FileUtils
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.vm.LiveVM
import com.briralia.handshop.vm.LiveVM.Companion.liveCommission
import com.zhihu.matisse.Matisse
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_create_new_live.*

class CreateNewLiveFragment : BaseFragment<IPresenter<*>>() {
    // Last valid paid-watch settings confirmed in SetLivePayDialog, passed back in to prefill the
    // dialog. It is null while paid watch is off, and setLivePay uses that to decide whether a
    // cancelled dialog should switch paid watch back off.
    private var livePayInfo: LivePayInfo? = null
    // Created lazily; its liveHelper.liveShopInfo is the shared field the virtual-audience and
    // introduce dialogs exchange values through with this fragment.
    private val liveVM by lazy { LiveVM::class.java.viewModel(this) }

    // Recorded live taken from the arguments; it is non-null once initView passes its check, which
    // is why showLiveInfo dereferences it with !!.
    private var liveInfo: LiveShopInfo? = null
    // Single mutable request that every handler fills in; createNewLive sends it as it stands.
    private var createLiveReq = ReqLiveCreate()
    override fun layoutId(): Int = R.layout.fragment_create_new_live

    override
    fun setActivityTitle(): String = "生成新直播"

    override fun initView() {
        // The "data" key matches the bundle built in the companion start. With no value the screen
        // finishes and returns before showLiveInfo, so no !! runs on null.
        liveInfo = arguments?.getParcelable("data")
        if (liveInfo == null) {
            finish()
            return
        }
        showLiveInfo()
    }

    private fun showLiveInfo() {
        with(createLiveReq) {
            // Marks the new live as a replay of the recorded one and copies its id, name and
            // image; the edit-title and change-image actions may replace name and img later.
            liveType = LiveHelper.LiveType.LIVE_RECORD_REPLAY.type
            recordedLiveId = liveInfo!!.id
            name = liveInfo!!.name
            img = liveInfo!!.img

        }
        tvLiveCostTime.text = "直播时长：${liveInfo!!.getLiveDuration()}"
        tvLiveTitle.text = createLiveReq.name
        // The stored img is turned into a loadable URL for display; createNewLive applies the same
        // helper again before sending.
        val url =ImageProxy.makeHttpUrl(createLiveReq.img)
        ImageProxy.load(url, imgLive, R.drawable.shape_good_placeholder)
        tvLiveIntroduce.setOnClickListener {
            LiveIntroduceDemonstrationDialog().show(this.requireActivity())
        }
    }

    @OnCheckedChanged(
        value = [R.id.sbAuthPhoneNum, R.id.sbLivePassword,
            R.id.sbLivePayWatch, R.id.sbOpenLiveDistribution,R.id.swVirtualAudienceStatus,R.id.switchLiveIntroduce]
    )
    // One ButterKnife handler for the six switches, dispatched by view id.
    fun onChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.sbAuthPhoneNum -> {
                // Unchecking the password and pay switches runs their own unchecked branches,
                // which call resetWatchThreshold. AUTH_PHONE is therefore written last so those
                // resets cannot wipe it.
                if (isChecked) {
                    sbLivePassword.isChecked = false
                    sbLivePayWatch.isChecked = false
                    resetWatchThreshold()
                    createLiveReq.watchThreshold = WatchThreshold.AUTH_PHONE.value
                } else {
                    resetWatchThreshold()
                }
            }
            R.id.sbLivePassword -> {
                if (isChecked) {
                    // Turning the password on only opens the dialog; the threshold is set when the
                    // dialog confirms, or the switch is reverted without an event.
                    setLivePassword()
                } else {
                    resetWatchThreshold()
                    flowAlreadySetPassword.visibility = View.GONE
                }
            }
            R.id.sbLivePayWatch -> {
                if (isChecked) {
                    // Without org payment the switch is set back to false, which runs this handler
                    // again through its unchecked branch and clears any pay state.
                    if (AccountHelper.getOrgInfo().isIsOpenPay) {
                        setLivePay()
                    } else {
                        showToast("未开通支付功能，暂不能使用此功能")
                        buttonView.isChecked = !isChecked
                    }
                } else {
                    livePayInfo = null
                    resetWatchThreshold()
                    tvAlreadySetPay.visibility = View.GONE
                }
            }
            R.id.sbOpenLiveDistribution -> {
                // The share flag is stored as the Int form of the switch state.
                createLiveReq.share = isChecked.intValue
            }

            R.id.swVirtualAudienceStatus->{
                if (isChecked){
                    // The switch is flipped back off silently at once, so only a confirmed dialog
                    // result turns it on; a cancelled dialog leaves it off.
                    swVirtualAudienceStatus.setCheckedNoEvent(false)
                    showSetVirtualAudienceDialog()
                }else{
                    createLiveReq.virtualAudience=null
                    tvLiveVirtualAudienceStr.text="在实际观看人数的基础上，累加虚拟基数"
                    tvLiveVirtualAudience.text=""
                    tvModifyLiveVirtualAudience.visibility=View.GONE
                }
            }

            R.id.switchLiveIntroduce->{
                if (isChecked){
                    // Switching on opens the introduce dialog, and its Boolean result decides the
                    // final switch state.
                    modifLiveIntroduce()
                }else{
                    setLiveIntroduceState(false)
                }
            }
        }
    }

    // Setting the switch to false from the dialog result also runs onChanged's unchecked branch.
    // Setting it to true when it is already on fires nothing. The same dialog is reopened from the
    // "修改" link in tvLiveDes.
    private fun modifLiveIntroduce(){
        LiveIntoduceSettingDialog().rxShow(childFragmentManager)
            .lifecycleNor(lifecycle).subscribe {
                switchLiveIntroduce.isChecked=it
                setLiveIntroduceState(it)

                createLiveReq.enableIntroduce=it.toInt()
                createLiveReq.introduceFont=liveVM.liveHelper.value?.liveShopInfo?.introduceFont
                createLiveReq.introduceBg=liveVM.liveHelper.value?.liveShopInfo?.introduceBg
                // These values come from the shared LiveVM state, not from the dialog result, and
                // replace what the request held. The audience count is taken only while its switch is on.
                createLiveReq.virtualAudience=if (swVirtualAudienceStatus.isChecked) liveVM.liveHelper.value?.liveShopInfo?.virtualAudience else null

            }
    }
    // When on, shows the label with a coloured "修改" link and makes the text reopen the dialog.
    // When off, restores the hint and drops the listener. Safe calls let this run even when
    // tvLiveDes is null.
    private fun setLiveIntroduceState(isOpenLiveIntroduce:Boolean){
        if(isOpenLiveIntroduce){
            tvLiveDes?.text= TextSpanHelper.newInstance().apply {
                append("企业介绍 ")
                append("修改", createForegroundColorSpan("#435FA1"))
            }.build()
            tvLiveDes?.onClick {
                modifLiveIntroduce()
            }
        }else{
            tvLiveDes?.text="在直播间展示入口，可点击查看指定内容"
            tvLiveDes?.setOnClickListener(null)
        }
    }

    private fun showSetVirtualAudienceDialog(){
        // Seeds the shared field with the current request value, or 0 when none is set, so the
        // dialog opens with the current count. After confirm, the count is read back from that
        // same field.
        liveVM.liveHelper.value?.liveShopInfo?.virtualAudience=createLiveReq.virtualAudience?:0
        LiveVirtualAudienceDialog().rxShow(childFragmentManager)
            .lifecycleNor(lifecycle).subscribe{
                // Only a true result turns the switch on and copies the count. On a false result
                // the request is left unchanged, so a value set earlier through the modify link is
                // kept.
                if (it){
                    swVirtualAudienceStatus.setCheckedNoEvent(true)
                    tvLiveVirtualAudienceStr.text="已设置：当前虚拟观众数值为 "
                    tvModifyLiveVirtualAudience.visibility=View.VISIBLE
                    createLiveReq.virtualAudience=liveVM.liveHelper.value?.liveShopInfo?.virtualAudience
                    tvLiveVirtualAudience.text=createLiveReq.virtualAudience?.toString()
                }
            }
    }




    // Clears the threshold and the pay fields together. livePwd is left as is, and the password
    // confirm path overwrites it.
    private fun resetWatchThreshold() {
        createLiveReq.watchThreshold = null
        createLiveReq.tryTime = null
        createLiveReq.payAmount = null
    }

    private fun setLivePay() {
        // Prefills the dialog with the previous pay settings, so tapping tvAlreadySetPay edits
        // them rather than starting over.
        SetLivePayDialog(livePayInfo).rxShow(requireActivity())
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<LivePayInfo>() {
                protected override fun fire(value: LivePayInfo?) {
                    super.fire(value)

                    // The other two switches are unchecked first; their unchecked branches reset
                    // the threshold, and the PAY_AMOUNT fields written after that survive.
                    if (value?.isValid() == true) {
                        sbLivePassword.isChecked = false
                        sbAuthPhoneNum.isChecked = false
                        livePayInfo = value
                        with(createLiveReq) {
                            watchThreshold = WatchThreshold.PAY_AMOUNT.value
                            payAmount = livePayInfo?.payAmount
                            tryTime = livePayInfo?.freeWatchDuration
                            commissionScale=value.levelCommission
                            secondCommissionScale=value.secondCommissionScale
                        }
                        tvAlreadySetPay.visibility = View.VISIBLE
                        tvAlreadySetPay.text = TextSpanHelper.newInstance().apply {
                            // Shows the price formatted by formatPrice and the trial length in
                            // seconds, then the liveCommission text. Each commission value falls
                            // back to 0 when it cannot be read as an Int.
                            append("已设置：付费金额${formatPrice(livePayInfo?.payAmount)}元，试看${livePayInfo?.freeWatchDuration}秒 ")
                            append(liveCommission(
                                value.levelCommission.toIntDefValue(0),
                                value.secondCommissionScale.toIntDefValue(0)
                            ).toString())
                            append(" 修改", createForegroundColorSpan("#435FA1"))
                        }.build()
                    } else {
                        // On cancel or an invalid result, paid watch is switched off silently only
                        // if nothing was set before; otherwise the earlier settings and text stay.
                        if (livePayInfo == null) {
                            tvAlreadySetPay.visibility = View.GONE
                            sbLivePayWatch.setCheckedNoEvent(false)
                        }
                    }
                }
            })
    }

    private fun setLivePassword() {
        SetLivePasswordDialog().rxShow(requireActivity())
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<String?>() {
                protected override fun fire(value: String?) {
                    super.fire(value)
                    // A non-empty password sets AUTH_PWD after unchecking the other two
                    // thresholds, the same ordering used for paid watch.
                    if (!value.isNullOrEmpty()) {
                        sbAuthPhoneNum.isChecked = false
                        sbLivePayWatch.isChecked = false
                        createLiveReq.watchThreshold = WatchThreshold.AUTH_PWD.value
                        createLiveReq.livePwd = value!!
                        flowAlreadySetPassword.visibility = View.VISIBLE
                        tvAlreadySetPassword.text = "已设置：$value"
                    } else {
                        //初始化主播私密样式
                        if (createLiveReq.livePwd.isNullOrEmpty()) {
                            flowAlreadySetPassword.visibility = View.GONE
                            createLiveReq.livePwd = null
                            sbLivePassword.setCheckedNoEvent(false)
                        }
                    }
                }

            })

    }

    @butterknife.OnClick(
        value = [R.id.btnChangeImg, R.id.btnCreateNewLive, R.id.flowLiveStartTime,
            R.id.tvAlreadySetPay, R.id.tvUpdatePassword,R.id.ibEditTitle,R.id.tvModifyLiveVirtualAudience]
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnChangeImg -> {
                // Picks one image; the first selected path is kept as a local path in img and is
                // only uploaded at submit.
                ImagePickHelper.pickImage(activity, 1, false).`as`(HttpApiService.autoDisposable(lifecycle)).subscribe(object : BaseObserver<ActivityResultInfo?>() {
                    protected override fun fire(value: ActivityResultInfo?) {
                        value?.let {
                            val data = it.data
                            if (data != null) {
                                val mSelected = Matisse.obtainPathResult(data)
                                if (!mSelected.isNullOrEmpty()) {
                                    createLiveReq.img = mSelected[0]
                                    ImageProxy.load(mSelected[0], imgLive, R.drawable.shape_good_placeholder)
                                }
                            }
                        }
                    }
                })
            }
            R.id.btnCreateNewLive -> {
                // A start time is required; DataUtil.isZero on planStartTime blocks the submit
                // before any upload or request.
                if (DataUtil.isZero(createLiveReq.planStartTime)) {
                    ViewUtils.showToast("请选择开播时间")
                    return
                }
                createNewLive()
            }
            R.id.flowLiveStartTime -> {
                // The time dialog opens at the current planStartTime; the chosen millis are stored
                // and shown as "yyyy-MM-dd HH:mm".
                LiveHelper(this.requireActivity()).showLiveTimeSettingDialog(createLiveReq.planStartTime)
                    .lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<Long>() {
                        protected override fun fire(millis: Long) {
                            super.fire(millis)
                            createLiveReq.planStartTime = millis
                            tvLiveStartTime.text = formatDateTime(createLiveReq.planStartTime, "yyyy-MM-dd HH:mm")
                        }
                    })
            }

            R.id.ibEditTitle->{
                // The title dialog is prefilled with the current name, and its result replaces
                // both the request name and the shown title.
                LiveEditInputDialog(this.requireActivity(),"修改直播间标题", createLiveReq.name)
                    .rxShow()
                    .lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<String>() {
                        override fun fire(value: String) {
                            super.fire(value)
                            createLiveReq.name=value
                            tvLiveTitle.text=createLiveReq.name
                        }
                    })
            }
            R.id.tvAlreadySetPay ->{
                setLivePay()
            }
            R.id.tvModifyLiveVirtualAudience->{
                showSetVirtualAudienceDialog()
            }
            R.id.tvUpdatePassword->{
                setLivePassword()
            }
            else -> {
            }
        }
    }

    /**
     * 生成新直播
     */
    private fun createNewLive() {
        // If img names an existing local file, it is uploaded and the upload result is used;
        // otherwise the current img is emitted unchanged. The value is then passed through
        // makeHttpUrl and written back before the create call. So a second tap after a failed
        // create skips the upload once img no longer names a local file.
        Observable.just(createLiveReq.img)
            .flatMap {
                // 本地文件存在时先上传
                if (FileUtils.fileExist(it)) {
                    FileUploadHelper.uploadFile(requireActivity(), it)
                        .compose(HttpApiService.schedulersTransformer())
                } else {
                    createLiveReq.img.ob
                }
            }
            .flatMap {
                createLiveReq.img = ImageProxy.makeHttpUrl(it)
                HttpApiService.api.liveCreate(createLiveReq).compose(HttpApiService.schedulersDataTransformer())
            }
            .lifecycleNor(lifecycle)
            .subscribe(object : RequestObserver<JsonNode?>(requireActivity(), true, true) {
                // On success the live center opens with argument 0 and this screen closes.
                override fun onSucceed(data: JsonNode?) {
                    LiveCenterActivity.start(this@CreateNewLiveFragment.requireActivity(), 0)
                    close()
                }
            })
    }


    companion object {

        /**
         * Shows the VIP upgrade dialog unless the account has both isOpenVip and isCanLiveVip set.
         * Otherwise it opens this fragment with the live info under the "data" key that initView
         * reads.
         */
        fun start(activity: FragmentActivity, liveInfo: LiveShopInfo) {
            val ownInfo = AccountHelper.getOwnInfo()
            if (!ownInfo.isOpenVip || !ownInfo.isCanLiveVip) {
                VipUpgradeDialog().show(activity)
            } else {
                CreateNewLiveFragment::class.java.startWithSampleAct(activity, null, bundleOf("data" to liveInfo))
            }
        }


    }
}
