package com.briralia.handshop.sharing

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.MomentCenterActivity
import com.briralia.handshop.activity.ResellActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.databinding.LayoutGoodPriceBinding
import com.briralia.handshop.fill
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.product.SELLER_PHONE
import com.briralia.handshop.product.arrangePaidSeller
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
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

/** The user refuses the permissions a share asks for, at the system's prompt over the top activity. */
fun AppDriver.refuseSharePermissions() {
    handedOut(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS)
    val asked = shadowOf(top()!!).lastRequestedPermission
    top()!!.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
}

/** From the start: a picture moment [text] (of [files], else one picture) released from the material center with "save and share", up to its share panel. */
fun AppDriver.releaseAndShareMoment(text: String, vararg files: java.io.File) {
    openRelease("图片")
    dismissFreeNotice("the release screen")
    val release = top()!!
    type(R.id.et_content, text)
    click(R.id.ivImage)
    pick(*files.ifEmpty { arrayOf(picture("a")) })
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

/** WeChat installed, as the SDK finds it. */
fun AppDriver.installWeChat() = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

/** The request the app handed to WeChat. */
fun AppDriver.weChatRequest() = SendMessageToWX.Req().apply { fromBundle(handedTo("com.tencent.mm").extras) }

/**
 * From the start, a paid seller: a supplier's scarf opened for resale at [price] yuan, its 分享 up to the share panel on the
 * product's detail page; the id of the seller's own copy.
 */
fun AppDriver.shareResoldScarf(price: String = "168"): Long {
    val supplier = backend.accounts.account("13900000001")
    backend.files["files/app/scarf.png"] = picture("scarf").readBytes()
    val original = backend.products.add(supplier.orgId, mapOf("name" to "真丝围巾", "inventory" to 50, "mainImagesUrl" to listOf("app/scarf.png"),
        "goodsSupply" to mapOf("retailPrice" to 20000, "buyingPrice" to 12000)))
    arrangePaidSeller()
    startLoggedIn(SELLER_PHONE)
    // the membership the main screen loads, which the share checks
    runUntil("the shop's membership") { com.briralia.handshop.AccountHelper.getOwnInfo().isOpenVip() }
    OnlineProductListHelper.openProductDetails(top() as FragmentActivity, original["id"] as Long, ResellActivity.TYPE_NOR, null, false)
    runUntil("the resell screen") { topIs<ResellActivity>() && texts().contains("真丝围巾") }
    DataBindingUtil.getBinding<LayoutGoodPriceBinding>(view(R.id.layoutGoodPrice))!!.etRetailPrice.fill(price)
    click(R.id.btnShare)
    runUntil("the share panel on the detail page") { topIs<WebActivity>() && sharePanel() != null }
    return backend.products.of(backend.accounts.account(SELLER_PHONE).orgId).single()["id"] as Long
}
