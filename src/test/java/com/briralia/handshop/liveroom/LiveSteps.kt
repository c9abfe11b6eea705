package com.briralia.handshop.liveroom

import com.briralia.handshop.tap
import com.briralia.handshop.readable
import com.briralia.handshop.screenOf
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.FrameLayout
import android.content.Intent
import com.briralia.backend.AccountRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.activity.LiveCenterActivity
import com.briralia.handshop.activity.LiveSettingAct
import com.briralia.handshop.moments.grantMediaPermissions
import com.briralia.handshop.moments.pick
import com.briralia.handshop.moments.picture
import org.robolectric.Shadows.shadowOf

/** A shop whose professional membership (base type 7, which may go live) runs for another month. */
fun AppDriver.liveShop(phone: String = "13812345678"): AccountRoutes.Account = backend.accounts.account(phone).also {
    backend.home.shop(it.orgId).apply { vipType = 8; vipExpire = System.currentTimeMillis() + 30 * 86_400_000L }
}

/** The home's live module (the shop's last live, as its DIY home shows it): its "more lives" button opens the live center. */
fun AppDriver.openLiveCenter() {
    runUntil("the home's live module") { root()?.findViewById<android.view.View>(R.id.btnMoreLive) != null }
    click(R.id.btnMoreLive)
    runUntil("the live center") { topIs<LiveCenterActivity>() && root()?.findViewById<android.view.View>(R.id.tvCreateLive) != null }
}

/** From the start to a new room's setting page (the home's live module, the live center's create button), the anchor guide and the live protocol. */
fun AppDriver.openNewRoom() {
    liveShop().homeModules.add(mapOf("type" to "living", "living" to mapOf("style" to 1, "title" to "直播", "liveInfoList" to listOf(
        mapOf("id" to 1L, "name" to "上次的直播", "status" to 4, "openLiveTime" to System.currentTimeMillis() - 86_400_000L, "livePeopleCount" to 12)))))
    grantMediaPermissions()
    shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
    startLoggedIn()
    runUntil("the shop's membership") { AccountHelper.getOwnInfo().let { it.isOpenVip && it.isCanLiveVip } }
    openLiveCenter()
    click(R.id.tvCreateLive)
    runUntil("the room's setting page") { topIs<LiveSettingAct>() }
    // The first-time guide: each tap on its mask shows the next step, then the protocol follows.
    runUntil("the anchor guide") { guideMask() != null }
    while (withText("特别提醒") == null) {
        guideMask()?.tap()
        runUntil("the next guide step or the protocol") { guideMask() != null || withText("特别提醒") != null }
    }
    click(R.id.tvSure)
}

/** From the main screen, a live's share link opened as LaunchAct's live link, up to the room. */
fun AppDriver.openLiveLink(orgId: Long, liveId: Long) {
    app.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("briralia://open?type=live&orgId=$orgId&liveId=$liveId"))
        .setClass(app, com.briralia.handshop.activity.LaunchAct::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    runUntil("the room") { topIs<LiveSettingAct>() }
    // A viewer's first room shows the gesture guide over it; a tap anywhere closes it.
    runUntil("the gesture guide") { withText("点击任意处关闭") != null }
    tapText("点击任意处关闭")
}

/** A new room with a cover, opened now from the camera, and pushing. */
fun AppDriver.goLive() {
    openNewRoom()
    click(R.id.tvChangeCover)
    pickCover()
    click(R.id.tvPublish)
    runUntil("how to open the live") { withText("立即开播") != null || root()?.findViewById<android.view.View>(R.id.flowStartNow) != null }
    click(R.id.flowStartNow)
    runUntil("the live") { backend.liveRoom.lives.isNotEmpty() }
    // The new room waits for its anchor: continue from the camera (the room is resumed on the server), once the
    // room's socket listens for the room's notices.
    runUntil("the room's socket") { backend.liveRoom.socket.inRoom(backend.liveRoom.lives.single().id) }
    tapText("继续视频直播")
    runUntil("the live resumed") { backend.liveRoom.lives.single().status == 2 }
    runUntil("the push begun") { onAir() }
}

/** The paused overlay lies over the room till the push begins, and the room on air (更多 with it) shows once its config is
 *  reloaded, which may come after the resume's status notice: a user waits for both. */
fun AppDriver.onAir() = root()?.findViewById<android.view.View>(R.id.layoutForeStatus)?.isShown == false && root()?.findViewById<android.view.View>(R.id.layoutLive)?.isShown == true

/** The guide's mask over the room (the last view of its window, dismissed by a tap). */
private fun AppDriver.guideMask() = (top()?.window?.decorView as? ViewGroup)?.let { it.getChildAt(it.childCount - 1) }
    ?.takeIf { it is FrameLayout && it.hasOnClickListeners() }

/** Answers the picker (the cover's, the background's) with the picture [name] once its caller waits for the answer:
 *  the picker opens on the permission check's thread, which only then hands the answer's subject to the result
 *  fragment (an earlier answer is dropped). */
fun AppDriver.pickCover(name: String = "cover") {
    // Not runUntil: it would take the picker's start for an activity to create.
    val end = System.currentTimeMillis() + 10_000
    while ((top() as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<com.briralia.handshop.others.activityutil.AvoidOnResultFragment>()?.any { it.subject != null } != true) {
        if (System.currentTimeMillis() > end) throw AssertionError("no picker; screen: ${describe()}")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }
    pick(picture(name))
}

/** Taps the room menu's (更多) row [text], its word read over the room; the menu is a PopupWindow, which Robolectric does not lay out, so it is laid out here. */
fun AppDriver.tapMenu(text: String) {
    click(R.id.imgLiveMore)
    // The room subscribes to the menu's taps on an io thread: a tap before that is lost, as a finger is never that quick.
    runUntil("the live menu") { (shadowOf(app).latestPopupWindow as? com.briralia.handshop.dialog.LiveMenuDialog)?.let { it.isShowing && it.getSource().hasObservers() } == true }
    val menu = shadowOf(app).latestPopupWindow.contentView
    menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    menu.layout(0, 0, menu.measuredWidth, menu.measuredHeight)
    fun word(v: View): TextView? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { word(g.getChildAt(it)) } }
    val word = word(menu)!!
    if (!readable(word.rootView, word)) throw AssertionError("\"$text\" can't be told from its background on ${screenOf(word)}")
    (word.parent as View).tap()
}

/** The view of the room activities' (福利) tab that fragment [T] shows (the activities dialog holds every tab's fragment). */
inline fun <reified T : androidx.fragment.app.Fragment> AppDriver.activityTab(): android.view.View =
    (top() as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<com.briralia.handshop.dialog.LiveActivitySettingDialog>().single().childFragmentManager.fragments.filterIsInstance<T>().single().requireView()
