package com.briralia.handshop.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.dialog.LiveMaterialDialog
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.modle.live.LiveMaterialData
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import io.reactivex.Observable

/** The live room: hosts LiveSettingFragment, which reads its room from this intent. */
class LiveSettingAct : BasicAct<IPresenter<Any>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, LiveSettingFragment()).commitNow()
    }

    /** After a switch of material the room plays the chosen source, on the live the server answered. */
    fun changeLive(liveMaterialData: LiveMaterialData, liveShopInfo: LiveShopInfo) {
        intent.putExtra(LiveHelper.Constants.LIVE_ID, liveShopInfo.id)
        (supportFragmentManager.findFragmentById(android.R.id.content) as? LiveSettingFragment)?.anchorSwitch(liveMaterialData, liveShopInfo)
    }

    /** Whether the room may be switched for another; lessons leave it off. */
    var isSwitchEnable = false
        private set

    fun switchEnable(enable: Boolean) {
        isSwitchEnable = enable
    }

    /** Opens the relay channels (the material panel, LiveMaterialFragment, with the anchor's camera) of the room in the intent. */
    fun showDrawer() {
        LiveMaterialDialog.newInstance(true).show(this)
    }

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity, type: LiveHelper.Type, anchorOrgId: Long, liveId: Long, isShowShare: Boolean,
                  bossOrgId: Long, isAnchor: Boolean, lessonId: Long): Observable<FragmentActivity> =
            ActivityResultUtil.startAct(activity, LiveSettingAct::class.java, Intent(activity, LiveSettingAct::class.java)
                .putExtra("type", type)
                .putExtra("anchorOrgId", anchorOrgId)
                .putExtra(LiveHelper.Constants.LIVE_ID, liveId)
                .putExtra("isShowShare", isShowShare)
                .putExtra("bossOrgId", bossOrgId)
                .putExtra("isAnchor", isAnchor)
                .putExtra("lessonId", lessonId))
    }
}
