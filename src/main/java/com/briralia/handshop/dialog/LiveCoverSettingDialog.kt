/*
 * A full-window, bottom-anchored dialog that edits a live room's shop info and room setting on
 * cloned copies. It hands them back to the activity-scoped LiveVM only on save. initView builds a
 * fresh LiveHelper from clones of liveVM's objects, binds it to the layout and to the
 * dialog-scoped localVM, and fills the time and cover views. setListener then wires the switches
 * once the content view is attached. Switch touches and clicks open sub-dialogs whose Rx results
 * are written into the cloned liveShopInfo. tvSave either assigns the clones straight back (room
 * not yet created) or first runs the chain uploadCover → obtainLiveRomSettingOB →
 * modifyLiveRecord.
 */
package com.briralia.handshop.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import butterknife.BindView
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.kyleduo.switchbutton.SwitchButton
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.databinding.DialogLiveCoverSettingBinding
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.fragment.LiveBackgroundSettingDialogFragment
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.req.LiveRomSetting
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.view.MultipleMonitorSwitchButton
import com.briralia.handshop.vm.LiveVM

/**
 * The liveHelper given to the constructor is replaced in initView by a new LiveHelper holding
 * clones, so every handler below edits that copy rather than the constructor argument.
 */
class LiveCoverSettingDialog(private var liveHelper: LiveHelper) : SimpleDialog() {
    /**
     * liveVM is shared with the activity and holds the room being configured. localVM is scoped to
     * this dialog and receives the cloned helper before rebind(this) is called on it.
     */
    val liveVM: LiveVM by actViewModels()
    val localVM by viewModels<LiveVM>()

    @JvmField
    @BindView(R.id.linePlanTime)
    var linePlanTime: View? = null

    @JvmField
    @BindView(com.briralia.sswb.R.id.layoutContent)
    var layoutContent: ViewGroup? = null

    @JvmField
    @BindView(R.id.imgEditLiveName)
    var imgEditLiveName: ImageView? = null

    @JvmField
    @BindView(com.briralia.sswb.R.id.imgCover)
    var imgCover: ImageView? = null

    @JvmField
    @BindView(R.id.tvActivityStartTime)
    var tvActivityStartTime: TextView? = null

    @JvmField
    @BindView(com.briralia.sswb.R.id.tvActivityEndTime)
    var tvActivityEndTime: TextView? = null

    @JvmField
    @BindView(com.briralia.sswb.R.id.tvLiveTime)
    var tvLiveTime: TextView? = null

    @JvmField
    @BindView(com.briralia.sswb.R.id.tvLiveDes)
    var tvLiveDes: TextView? = null

    @JvmField
    @BindView(R.id.swShareStatus)
    var swShareStatus: SwitchButton? = null

    @JvmField
    @BindView(R.id.layoutBackSetting)
    var layoutBackSetting: View? = null

    /**
     * True when the room is not yet created. tvSave then assigns the edited objects back to liveVM
     * and sends no request.
     */
    var isLocalSet = false

    private var firstDefaultCheck = true

    override fun initView() {
        super.initView()
        // MATCH_PARENT in both directions, so the dialog fills the window, anchored at the
        // bottom by getGravity.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        contentView.getBinder<DialogLiveCoverSettingBinding>()?.apply {
            liveVM = this@LiveCoverSettingDialog.liveVM
            // Read from liveVM before cloning; a missing helper or shop info gives false, so
            // saving goes through the network chain.
            isLocalSet = this@LiveCoverSettingDialog.liveVM.liveHelper.value?.liveShopInfo?.isUnCreate() == true
            val tempLiveHelper = LiveHelper()
            // Edits land on these copies, so dismissing without tvSave assigns nothing back to
            // liveVM. When liveVM has no helper or object, blank LiveShopInfo and LiveRomSetting
            // instances are edited instead.
            tempLiveHelper.liveShopInfo =
                this@LiveCoverSettingDialog.liveVM.liveHelper.value?.liveShopInfo?.clone() ?: LiveShopInfo()
            tempLiveHelper.liveRomSetting =
                this@LiveCoverSettingDialog.liveVM.liveHelper.value?.liveRomSetting?.clone() ?: LiveRomSetting()
            // The dialog field and the binding variable must point to the same helper, so values
            // shown by data binding and values written by the click handlers stay in step.
            this@LiveCoverSettingDialog.liveHelper = tempLiveHelper
            liveHelper = tempLiveHelper
            // Without a lifecycle owner the binding would not observe LiveData fields, such as the
            // virtual audience flag.
            lifecycleOwner = this@LiveCoverSettingDialog
        }
        localVM.liveHelper.value = liveHelper
        localVM.rebind(this)
        // The initial state is set without firing the listener attached next, so opening the
        // dialog does not write isShare.
        swShareStatus?.setCheckedImmediatelyNoEvent(liveHelper.liveShopInfo!!.isEnableShareLive())
        swShareStatus?.setOnCheckedChangeListener { _, isChecked ->
            liveHelper.liveShopInfo!!.isShare = DataUtil.getStatus(isChecked)
        }
        if (!TextUtils.isEmpty(liveHelper.coverImgPath)) {
            ImageProxy.load(liveHelper.coverImgPath, imgCover, R.drawable.ic_default_color)
        }
        // A zero timingTime means no scheduled time, and the label is cleared. Otherwise the
        // pattern prints the month unpadded and the day padded to two digits.
        val isUnSetTimingTime = DataUtil.isZero(liveHelper.timingTime)
        tvLiveTime?.text =
            if (isUnSetTimingTime) null else TimeUtil.formatTime("yyyy-M-dd HH:mm", liveHelper.timingTime)
        tvActivityStartTime?.text = liveHelper.obtainActStartTime()
        tvActivityEndTime?.text = liveHelper.obtainActEndTime()

        contentView.also {
            // These text links reopen the password and pay dialogs with isModify true, so
            // cancelling them leaves the matching switch on.
            it.findViewById<TextView>(R.id.tvModifyLivePwd).setOnClickListener { setPwd(true) }
            it.findViewById<TextView>(R.id.tvLivePayWatch).setOnClickListener { setPayWatch(true) }
            it.findViewById<TextView>(R.id.tvLiveIntroduce).setOnClickListener {
                LiveIntroduceDemonstrationDialog().show(requireActivity())
            }
            // setListener runs once: immediately if the content view is already attached,
            // otherwise on its first attach. The listener removes itself before calling it, so
            // later re-attaches do not wire the switches again.
            if (ViewCompat.isAttachedToWindow(it)) {
                setListener()
            } else {
                it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        it.removeOnAttachStateChangeListener(this)
                        setListener()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                })
            }

            // The scheduled time can only be picked while the room is not yet created; afterwards
            // tvLiveTime has no click handler.
            if (liveHelper.liveShopInfo!!.isUnCreate()) {
                it.findViewById<TextView>(R.id.tvLiveTime).setOnClickListener {
                    liveHelper.showTimeDialog()
                }
            }
        }
        // The result is discarded here. The pay-watch switch later checks isIsOpenPay through
        // AccountHelper.getOrgInfo().
        AccountHelper.getOrgInfo(AccountHelper.getUser().orgId)
            .lifecycleNor(lifecycle).subscribe { }
        // The introduce description is set from the cloned info's enableIntroduce before any
        // switch listener exists.
        setLiveIntroduceState(liveHelper.liveShopInfo!!.enableIntroduce.isTrue())
    }

    /**
     * Keeps the replay hint to at most one showing per dialog instance, however often the save
     * switch is turned on.
     */
    private var isShowReplayHint: Boolean = false

    /**
     * The touch listeners below return true for every event, so these switches never toggle
     * themselves; the code decides on ACTION_UP whether the state changes.
     */
    fun setListener() {
        contentView.findViewById<SwitchButton>(R.id.swLivePwd).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // The negation is the state the tap would produce. Turning on only opens setPwd
                // and leaves the switch as it is, while turning off unchecks it directly.
                val isChecked = !contentView.findViewById<SwitchButton>(R.id.swLivePwd).isChecked
                if (isChecked) {
                    setPwd()
                } else {
                    contentView.findViewById<SwitchButton>(R.id.swLivePwd).isChecked = isChecked
                }
            }
            true
        }
        contentView.findViewById<SwitchButton>(R.id.swLivePayWatch).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val isChecked = !contentView.findViewById<SwitchButton>(R.id.swLivePayWatch).isChecked
                if (isChecked) {
                    // Turning pay-watch on needs the org's isIsOpenPay flag; without it a toast is
                    // shown and the switch stays off.
                    if (AccountHelper.getOrgInfo().isIsOpenPay) {
                        setPayWatch()
                    } else {
                        showToast("未开通支付功能，暂不能使用此功能")
                    }
                } else {
                    contentView.findViewById<SwitchButton>(R.id.swLivePayWatch).isChecked = isChecked
                }
            }
            true
        }
        // The branches are checked in order and the first match wins. Lesson rooms lock the save
        // switch silently, all-record rooms explain why it cannot be turned off, and rooms already
        // live show a toast. Only the last case lets the switch toggle normally.
        if (liveHelper.liveShopInfo!!.isLessonType()) {
            contentView.findViewById<MultipleMonitorSwitchButton>(R.id.swSaveLive).setOnTouchListener { _, _ ->
                true
            }
        } else if (liveHelper.liveShopInfo!!.isAllRecordType()) {
            contentView.findViewById<MultipleMonitorSwitchButton>(R.id.swSaveLive).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    SimpleDialog.buildConfirmDialog(
                        "录制直播由于可以重播，将自动保存直播回放，无法关闭。",
                        "我知道了",
                        requireContext()
                    ).show(requireActivity())
                }
                true
            }
        } else if (liveHelper.liveShopInfo!!.isLiveNow()) {
            contentView.findViewById<MultipleMonitorSwitchButton>(R.id.swSaveLive).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    showToast("直播已开始，无法开启或关闭直播回放")
                }
                true
            }
        } else {
            contentView.findViewById<MultipleMonitorSwitchButton>(R.id.swSaveLive)
                .setOnCheckedChangeListener { _, isChecked ->
                    if (!isShowReplayHint && isChecked) {
                        SimpleDialog.buildConfirmDialog(
                            "直播回放仅保留直播视频，保存的内容可在直播中心 - 我的直播中对应的直播间找到。",
                            "我知道了",
                            requireContext()
                        ).show(requireActivity())
                        isShowReplayHint = true
                    }
                }
        }
        // A checked switch means the tap would turn virtual audience off. That is refused once the
        // room exists and liveVM's original flag is true. Otherwise the clone's LiveData value is
        // inverted, and a null value is left as is. An unchecked switch opens
        // LiveVirtualAudienceDialog and ignores its result.
        contentView.findViewById<SwitchButton>(R.id.swVirtualAudienceStatus).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (contentView.findViewById<SwitchButton>(R.id.swVirtualAudienceStatus).isChecked) {
                    // The check reads liveVM's flag, not the clone's. Example: a created room
                    // saved with virtual audience on shows the toast and keeps it on, even if the
                    // clone's flag was changed here.
                    if (!liveHelper.liveShopInfo!!.isUnCreate() && liveVM.liveHelper.value?.liveShopInfo?.enableVirtualAudienceLD?.value == true) {
                        showToast("无法关闭")
                        return@setOnTouchListener true
                    }
                    liveHelper.liveShopInfo!!.enableVirtualAudienceLD?.apply {
                        if (value != null) {
                            value = !value!!
                        }
                    }
                } else {
                    LiveVirtualAudienceDialog().rxShow(childFragmentManager).lifecycleNor(lifecycle).subscribe { }
                }
            }
            true
        }
        // Turning on does not keep the switch on by itself. modifLiveIntroduce sets it from the
        // dialog's result, while turning off restores the plain description.
        contentView.findViewById<MultipleMonitorSwitchButton>(R.id.switchLiveIntroduce)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    modifLiveIntroduce()
                } else {
                    setLiveIntroduceState(false)
                }
            }
        contentView.findViewById<TextView>(R.id.tvModifyLiveVirtualAudience)?.onClick {
            LiveVirtualAudienceDialog().rxShow(childFragmentManager).lifecycleNor(lifecycle).subscribe { }
        }
    }

    /**
     * The Boolean result of LiveIntoduceSettingDialog drives both the switch and the description.
     * A false result may re-enter the switch listener's off branch, which does the same as the
     * call that follows.
     */
    private fun modifLiveIntroduce() {
        LiveIntoduceSettingDialog().rxShow(childFragmentManager).lifecycleNor(lifecycle).subscribe {
            contentView.findViewById<MultipleMonitorSwitchButton>(R.id.switchLiveIntroduce).isChecked = it
            setLiveIntroduceState(it)
        }
    }

    private val checkedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
            setPwd()
        }else{
            liveHelper.liveShopInfo!!.livePwd = ""
        }
    }
    /**
     * When on, the description shows a span with a colored edit word and becomes a shortcut back
     * to modifLiveIntroduce. When off, it shows the plain prompt and its click listener is
     * removed.
     */
    private fun setLiveIntroduceState(isOpenLiveIntroduce: Boolean) {
        if (isOpenLiveIntroduce) {
            tvLiveDes?.apply {
                this.text = TextSpanHelper.newInstance().apply {
                    append("企业介绍 ")
                    append("修改", TextSpanHelper.createForegroundColorSpan("#435FA1"))
                }.build()


            }
            tvLiveDes?.onClick{
                modifLiveIntroduce()
            }
        }else{
            tvLiveDes?.text = "在直播间展示入口，可点击查看指定内容"
            tvLiveDes?.setOnClickListener(null)
        }
    }


    /**
     * A non-empty password switches the watch threshold to AUTH_PWD and stores the password. An
     * empty result means the dialog was cancelled; only when it was opened from the switch is the
     * switch forced off.
     */
    private fun setPwd(isModify: Boolean = false) {
        SetLivePasswordDialog().rxShow(requireActivity()).lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<String>() {
                override fun fire(value: String) {
                    super.fire(value)
                    if (value.isNotEmpty()) {
                        liveHelper.liveShopInfo!!.watchThreshold = LiveShopInfo.WatchThreshold.AUTH_PWD.value
                        liveHelper.liveShopInfo!!.livePwd = value
                    } else {
                        //判断为true是从取消修改密码来的
                        if (!isModify) {
                            contentView.findViewById<SwitchButton>(R.id.swLivePwd).isChecked = false
                        }
                    }
                }
            })
    }

    /**
     * The dialog is prefilled with the current pay values. A valid result sets the PAY_AMOUNT
     * threshold and maps freeWatchDuration to tryTime and levelCommission to commissionScale. A
     * null or invalid result is handled like a cancel.
     */
    private fun setPayWatch(isModify: Boolean = false) {
        SetLivePayDialog(
            SetLivePayDialog.LivePayInfo(
                liveHelper.liveShopInfo!!.payAmount,
                liveHelper.liveShopInfo!!.tryTime,
                liveHelper.liveShopInfo!!.commissionScale,
                liveHelper.liveShopInfo!!.secondCommissionScale
            )
        )
            .rxShow(requireActivity()).lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<SetLivePayDialog.LivePayInfo>() {
                override fun fire(value: SetLivePayDialog.LivePayInfo?) {
                    super.fire(value)
                    if (value?.isValid() == true) {
                        liveHelper.liveShopInfo!!.watchThreshold = LiveShopInfo.WatchThreshold.PAY_AMOUNT.value
                        liveHelper.liveShopInfo!!.payAmount = value.payAmount
                        liveHelper.liveShopInfo!!.tryTime = value.freeWatchDuration
                        liveHelper.liveShopInfo!!.commissionScale = value.levelCommission
                        liveHelper.liveShopInfo!!.secondCommissionScale = value.secondCommissionScale
                    } else {
                        //判断为true是从取消修改付费观看来的
                        if (!isModify) {
                            contentView.findViewById<SwitchButton>(R.id.swLivePayWatch).isChecked = false
                        }
                    }
                }
            })
    }

    private fun modifyPwd() {
        SetLivePasswordDialog().rxShow(requireActivity()).lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<String>() {
                override fun fire(value: String) {
                    super.fire(value)
                    if (value.isNotEmpty()) {
                        liveHelper.liveShopInfo!!.livePwd = value
                    }
                }
            })
    }

    // Click targets handled in the when below
    @OnClick(
        2131301099,
        2131296539,
        2131296537,
        2131300734,
        2131300423,
        2131298207,
        2131298693,
        2131298797
    )
    /**
     * Each branch edits the cloned helper or dismisses the dialog. Only tvSave passes the clones
     * back to liveVM.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            // Background choices come back as Intent extras. A missing bgType falls back to 1 and
            // a missing bgImage to an empty string. A null Intent or a null liveRomSetting leaves
            // the setting unchanged.
            R.id.layoutBackSetting -> {
                LiveBackgroundSettingDialogFragment().rxShow(childFragmentManager).lifecycleNor(this.lifecycle)
                    .subscribe { res ->
                        val data = res.data
                        if (data != null) {
                            liveHelper.liveRomSetting?.apply {
                                this.bgType = data.getIntExtra("bgType", 1)
                                this.bgImage = data.getStringExtra("bgImage") ?: ""
                            }
                        }
                    }
            }
            // Dismissing here discards every edit, because the clones are never assigned back.
            R.id.layoutFrame -> {
                dismiss()
            }
            R.id.btnActivityStartTime -> {
                // The picked Long is stored first so that obtainActStartTime formats the new value
                // when the label is refreshed.
                HttpApiService.createLifecycleNor(liveHelper.showSetActStartTime(), lifecycle)
                    .subscribe(object : BaseObserver<Long>(context, false, true) {
                        override fun fire(value: Long?) {
                            super.fire(value)
                            liveHelper.liveShopInfo!!.activityStartTime = value
                            tvActivityStartTime!!.text = liveHelper.obtainActStartTime()
                        }
                    })
            }
            R.id.btnActivityEndTime -> {
                HttpApiService.createLifecycleNor(liveHelper.showSetActEndTime(), lifecycle)
                    .subscribe(object : BaseObserver<Long>(context, false, true) {
                        override fun fire(value: Long?) {
                            super.fire(value)
                            liveHelper.liveShopInfo!!.activityEndTime = value
                            tvActivityEndTime!!.text = liveHelper.obtainActEndTime()
                        }
                    })
            }
            R.id.imgEditLiveName -> {
                // Unlike the other handlers, the name is written with a safe call, so a null
                // liveShopInfo is skipped rather than thrown on.
                liveHelper.showEditLiveNameDialog().`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<String>() {
                        override fun fire(value: String) {
                            liveHelper.liveShopInfo?.name = value
                        }
                    })

            }
            com.briralia.sswb.R.id.tvChangeCover -> {
                // The emitted value is ignored. The preview reloads from liveHelper.coverImgPath,
                // and only when that path is non-empty.
                liveHelper.changeCover().lifecycleNor(lifecycle).subscribe(object : BaseObserver<String>() {
                    override fun fire(value: String?) {
                        if (!TextUtils.isEmpty(liveHelper.coverImgPath)) {
                            ImageProxy.load(liveHelper.coverImgPath, imgCover, R.drawable.ic_default_color)
                        }
                    }
                })
            }
            R.id.tvSave -> {
                // For a room not yet created, nothing is uploaded. The clones replace liveVM's
                // objects, and the dialog closes without notifying observers.
                if (isLocalSet) {
                    liveVM.liveHelper.value?.liveShopInfo = liveHelper.liveShopInfo
                    liveVM.liveHelper.value?.liveRomSetting = liveHelper.liveRomSetting
                    dismiss()
                    return
                }
                // The steps run in sequence: upload the cover, then build the room setting, then
                // send it with modifyLiveRecord. If any step fails, onNext is not reached, so
                // liveVM keeps its old objects and the dialog stays open.
                HttpApiService.createLifecycleRequest(liveHelper.uploadCover(activity).flatMap {
                    liveHelper.obtainLiveRomSettingOB()
                }.flatMap {
                    liveHelper.modifyLiveRecord(it)
                }, lifecycle).subscribe(object : BaseObserver<Data<JsonNode>>(context, true, true) {
                    override fun onNext(value: Data<JsonNode>) {
                        super.onNext(value)
                        liveVM.liveHelper.value?.liveShopInfo = liveHelper.liveShopInfo
                        liveVM.liveHelper.value?.liveRomSetting = liveHelper.liveRomSetting
                        ViewUtils.showToast("修改成功")
                        // Observers are notified only after the new objects have been assigned to
                        // liveVM, so they read the saved values.
                        onObserverDataChange(true)
                        dismiss()
                    }
                })
            }
        }
    }

    private fun setActivityTime(time: Long?, isStartTime: Boolean) {
        val pickTime = if (isStartTime) {
            tvActivityStartTime
        } else {
            tvActivityEndTime
        }
        setTime(pickTime, time)
    }

    private fun setTime(textView: TextView?, time: Long?) {
        textView!!.text = if (time == null) null else TimeUtil.formatTime("yyyy-M-dd HH:mm", time)
        textView.tag = time
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_live_cover_setting
    }
}
