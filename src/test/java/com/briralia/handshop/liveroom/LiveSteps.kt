package com.briralia.handshop.liveroom

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.briralia.backend.AccountRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.activity.LiveSettingAct
import com.briralia.handshop.moments.grantMediaPermissions
import org.robolectric.Shadows.shadowOf

/** A shop whose professional membership (base type 7, which may go live) runs for another month. */
fun AppDriver.liveShop(phone: String = "13812345678"): AccountRoutes.Account = backend.accounts.account(phone).also {
    backend.home.shop(it.orgId).apply { vipType = 8; vipExpire = System.currentTimeMillis() + 30 * 86_400_000L }
}

/**
 * From the start to a new room's setting page, the anchor guide and the live protocol. The room is opened as the live
 * center's create button does (LiveHelper.toLive for the shop's own org), as the live center (part LIVECENTER) does not
 * open in this branch yet.
 */
fun AppDriver.openNewRoom() {
    liveShop()
    grantMediaPermissions()
    shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
    startLoggedIn()
    runUntil("the shop's membership") { AccountHelper.getOwnInfo().let { it.isOpenVip && it.isCanLiveVip } }
    LiveHelper.toLive(top() as FragmentActivity, AccountHelper.getUser().orgId, true).subscribe()
    runUntil("the room's setting page") { topIs<LiveSettingAct>() }
    // The first-time guide: each tap on its mask shows the next step, then the protocol follows.
    runUntil("the anchor guide") { guideMask() != null }
    while (withText("特别提醒") == null) {
        guideMask()?.performClick()
        runUntil("the next guide step or the protocol") { guideMask() != null || withText("特别提醒") != null }
    }
    click(R.id.tvSure)
}

/** The guide's mask over the room (the last view of its window, dismissed by a tap). */
private fun AppDriver.guideMask() = (top()?.window?.decorView as? ViewGroup)?.let { it.getChildAt(it.childCount - 1) }
    ?.takeIf { it is FrameLayout && it.hasOnClickListeners() }
