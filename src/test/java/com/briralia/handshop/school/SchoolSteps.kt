package com.briralia.handshop.school

import com.briralia.handshop.tap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.home.HomeScreens

/** A staff account of the shop 13800000009, logged in, on its personal center. */
fun AppDriver.staffOnPersonalCenter(phone: String = "13900000001") {
    backend.home.hire(HomeScreens.staff(this, phone), backend.accounts.account("13800000009"))
    startLoggedIn(phone)
    click(HomeScreens.tab(this, "我的"))
}

/** The personal center's business school: the staff course list. */
fun AppDriver.openBusinessSchool() {
    staffOnPersonalCenter()
    runUntil("the business school entry") { root()?.findViewById<View>(R.id.layoutBusinessSchool)?.isShown == true }
    click(R.id.layoutBusinessSchool)
    runUntil("the business school") { texts().contains("商学院") }
}

/** The visible text view whose text contains [part] (a title after its tag), else null. */
fun AppDriver.containing(part: String, v: View? = root()): TextView? = when {
    v is TextView && v.text?.contains(part) == true && v.isShown -> v
    v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { containing(part, v.getChildAt(it)) }
    else -> null
}

/** Taps the clickable row around the text containing [part], once it shows. */
fun AppDriver.tapRow(part: String) {
    runUntil("\"$part\"") { containing(part) != null }
    var v: View = containing(part)!!
    while (!v.isClickable && v.parent is View) v = v.parent as View
    v.tap()
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** Taps the view [id] in the catalogue row of the lesson [title]. */
fun AppDriver.tapInRow(title: String, id: Int) {
    runUntil("the row \"$title\"") { withText(title) != null }
    var row: View = withText(title)!!
    while (row.findViewById<View>(id) == null) row = row.parent as View
    row.findViewById<View>(id)!!.tap()
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/**
 * Whether the tag a course row draws before the title containing [part] (TagTextSpan's 27x15 dp box) shows its word on
 * the screen: inside the box, a pixel stands 2:1 off the box's commonest colour.
 */
fun AppDriver.tagShows(part: String): Boolean {
    val title = containing(part)!!
    val screen = android.graphics.Bitmap.createBitmap(title.rootView.width, title.rootView.height, android.graphics.Bitmap.Config.ARGB_8888)
    title.rootView.draw(android.graphics.Canvas(screen))
    val at = IntArray(2).also { title.getLocationInWindow(it) }
    val dp = title.resources.displayMetrics.density
    val x = at[0] + title.totalPaddingLeft
    val y = at[1] + title.totalPaddingTop + (title.layout.getLineTop(0) + title.layout.getLineBottom(0)) / 2
    val pixels = ((y - 5 * dp).toInt()..(y + 5 * dp).toInt()).flatMap { py -> ((x + 3 * dp).toInt()..(x + 24 * dp).toInt()).map { screen.getPixel(it, py) } }
    fun lum(c: Int) = listOf(16, 8, 0).map { ((c shr it and 255) / 255.0).let { v -> if (v <= 0.03928) v / 12.92 else Math.pow((v + 0.055) / 1.055, 2.4) } }
        .let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] }
    val ground = lum(pixels.groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key)
    return pixels.any { (maxOf(lum(it), ground) + 0.05) / (minOf(lum(it), ground) + 0.05) >= 2 }
}

/** The fragment of type [T] on the top activity, else null. */
inline fun <reified T : androidx.fragment.app.Fragment> AppDriver.fragment(): T? =
    (top() as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()
