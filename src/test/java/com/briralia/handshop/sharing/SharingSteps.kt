package com.briralia.handshop.sharing

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.MomentCenterActivity
import com.briralia.handshop.dialog.ShareMoreDialog
import com.briralia.handshop.moments.dismissFreeNotice
import com.briralia.handshop.moments.grantMediaPermissions
import com.briralia.handshop.moments.openRelease
import com.briralia.handshop.moments.pick
import com.briralia.handshop.moments.picture
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The share panel (a ShareMoreDialog) showing on the top activity, else null. */
fun AppDriver.sharePanel(): ShareMoreDialog? = (top() as? FragmentActivity)?.supportFragmentManager?.fragments
    ?.filterIsInstance<ShareMoreDialog>()?.firstOrNull { it.dialog?.isShowing == true }

/** The permissions a share asks for (ShareMoreHelper's applyRequiredPermission): storage and the phone state. */
fun AppDriver.grantSharePermissions() {
    grantMediaPermissions()
    shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
}

/** From the start: a picture moment [text] released from the material center with "save and share", up to its share panel. */
fun AppDriver.releaseAndShareMoment(text: String, file: java.io.File = picture("a")) {
    openRelease("图片")
    dismissFreeNotice("the release screen")
    val release = top()!!
    type(R.id.et_content, text)
    click(R.id.ivImage)
    pick(file)
    click(R.id.btnSaveAndShare)
    runUntil("the release") { topIs<MomentCenterActivity>() }
    returnResult(release, top()!!)
    runUntil("the share panel") { sharePanel() != null }
}

/** The rows the app put in the album (MediaStore) whose file name starts with [prefix]. */
fun AppDriver.savedToAlbum(prefix: String) = shadowOf(app.contentResolver).insertStatements.map { it.contentValues }
    .filter { it.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)?.startsWith(prefix) == true }

/** Waits for the app to hand an intent of [action] to another app (not one of its own screens) and takes it. */
fun AppDriver.handedOut(action: String): Intent = handedOut(action) { it.action == action }

/** Waits for the app to hand an intent to the app [pkg] (WeChat's SDK sends its requests so) and takes it. */
fun AppDriver.handedTo(pkg: String): Intent = handedOut(pkg) { it.component?.packageName == pkg }

private fun AppDriver.handedOut(what: String, match: (Intent) -> Boolean): Intent {
    val app = shadowOf(app)
    val end = System.currentTimeMillis() + 20_000
    while (app.peekNextStartedActivity()?.let(match) != true) {
        if (System.currentTimeMillis() > end) throw AssertionError("nothing for $what; screen: ${describe()}; started: ${app.peekNextStartedActivity()}")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    return app.nextStartedActivity
}
