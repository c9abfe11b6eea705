package com.briralia.handshop.vm

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.briralia.handshop.activity.CreatePromotionTaskActivity
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.listener.ConditionLifecycleOwner
import com.briralia.handshop.modle.live.LiveGrabModelLiveData
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.vm.base.BaseLiveData
import com.briralia.handshop.vm.base.BaseViewModel
import com.briralia.handshop.vm.liveData.LiveDataProperty

/**
 * State of the live screens shared by the anchor's activity and its dialogs: the LiveHelper of
 * the current live, the record switch, the "more" hint and the red bag being released.
 */
class LiveVM(application: Application) : BaseViewModel(application) {
    /** Holds a helper from the start: LiveAssistantAct, LiveAddGoodsFragment and LiveAnchorCloseAct init the one they find; the anchor's screen puts its own. */
    val liveHelper = BaseLiveData(LiveHelper())

    val enableRecordLiveLD = LiveDataProperty(false)

    /** The "more" hint shows until the anchor closes it once. */
    val showMoreHintLD = BaseLiveData(PreferUtil.getAppTag(SP_MORE_HINT_CLOSED) != "1")

    var liveGrabModelLiveData: LiveGrabModelLiveData? = null

    /** Moves the bound live data to owner's lifecycle, dropping the previous owner. */
    fun rebind(owner: LifecycleOwner): ConditionLifecycleOwner = enableRecordLiveLD.rebind(owner)

    /** Owner for the publish button's bindings; it stops following [lifecycle] once the planned start is reached. */
    fun livePushBtnLifecycleOwner(lifecycle: Lifecycle): ConditionLifecycleOwner =
        ConditionLifecycleOwner(lifecycle) { livePushBtnVisible(it, liveHelper.value?.liveShopInfo?.planStartTime ?: 0L) }

    /** The publish button shows once the planned start time is reached. */
    fun livePushBtnVisible(systemTime: Long, planStartTime: Long): Boolean = systemTime >= planStartTime

    fun imgMoreHintCloseClick(view: View?) {
        PreferUtil.setAppTag(SP_MORE_HINT_CLOSED, "1")
        showMoreHintLD.value = false
    }

    /** Creates a promotion task for the current live. */
    fun livePromoteTask(view: View) {
        val activity = view.context as? FragmentActivity ?: return
        val info = liveHelper.value?.liveShopInfo ?: return
        CreatePromotionTaskActivity.startLive(activity, info)
    }

    companion object {
        private const val SP_MORE_HINT_CLOSED = "LiveVM_more_hint_closed"

        /** The setting panel shows until the live has started (on air or paused). */
        @JvmStatic
        fun liveSettingVisible(liveHelper: LiveHelper?, liveShopInfo: LiveShopInfo?): Boolean =
            liveHelper != null && liveShopInfo != null && !liveShopInfo.isLiveNow()

        /** The live function bar shows while the live is on air. */
        @JvmStatic
        fun layoutLiveVisible(liveHelper: LiveHelper?, liveShopInfo: LiveShopInfo?): Boolean =
            liveHelper != null && liveShopInfo != null && liveShopInfo.isLiving()

        @JvmStatic
        fun obtainTimingDes(liveShopInfo: LiveShopInfo?): String = liveShopInfo?.liveTimeByLiveStatus.orEmpty()

        /** Commission text of a paid live, e.g. "一级分佣10%，二级分佣5%". */
        @JvmStatic
        fun liveCommission(levelCommission: Int, secondCommissionScale: Int): CharSequence =
            "一级分佣$levelCommission%，二级分佣$secondCommissionScale%"
    }
}
