package com.briralia.handshop.video

import com.briralia.handshop.tap
import com.briralia.handshop.AppDriver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.school.ShadowTXVodPlayer
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

/** Shared steps of the video tests: a shop with the video shop tab (function 214) and its videos. */
object VideoSteps {
    const val PHONE = "13812345678"

    fun shop(driver: AppDriver) = driver.backend.accounts.account(PHONE).apply {
        if (tabs.none { it["functionId"] == 214 }) tabs.add(HomeScreens.tab(214, "视频号", 3))
    }

    /** A video the shop released: a cover and its file, with its plays so far. */
    fun video(driver: AppDriver, content: String, privatePlays: Int = 0, publicPlays: Int = 0, category: Long? = null) =
        driver.backend.moments.addMoment(shop(driver).orgId, mapOf("momentType" to 6, "imgUrls" to listOf("app/v.png", "app/v.mp4"),
            "content" to content, "privatePlayCount" to privatePlays, "publicPlayCount" to publicPlays, "firstCategoryId" to category))

    /** Logs in and opens the video shop tab. */
    fun openVideoShop(driver: AppDriver) {
        shop(driver)
        driver.startLoggedIn(PHONE)
        driver.click(HomeScreens.tab(driver, "视频号"))
    }

    /**
     * Swipes the video shop up, as a user does to reach its videos below the head, until the video [title] shows: the head
     * scrolls away and the tab bar stays on top of the list.
     */
    fun scrollToVideo(driver: AppDriver, title: String) {
        driver.tapUntil("the video $title", { swipeUp(driver) }) { driver.texts().contains(title) }
    }

    /** A finger's swipe up over the middle of the screen. */
    fun swipeUp(driver: AppDriver) {
        val root = driver.root()!!
        val x = root.width / 2f
        val from = root.height * 0.7f
        val to = root.height * 0.2f
        val start = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, at: Long, y: Float) = android.view.MotionEvent.obtain(start, at, action, x, y, 0).also {
            root.dispatchTouchEvent(it)
            it.recycle()
        }
        touch(android.view.MotionEvent.ACTION_DOWN, start, from)
        for (i in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, start + i * 16L, from + (to - from) * i / 10)
        touch(android.view.MotionEvent.ACTION_UP, start + 200L, to)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The top activity's fragment of type [T], if it shows one. */
    inline fun <reified T : Fragment> fragment(driver: AppDriver) =
        (driver.top() as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()

    /** The renderer (the school tests' shadow) of the LiteAV player a screen keeps in its txVodPlayer. */
    fun player(screen: Any): ShadowTXVodPlayer = Shadow.extract(ReflectionHelpers.getField<Any>(screen, "txVodPlayer"))

    /** The shop with a paid membership, which all-net promotion needs. */
    fun vip(driver: AppDriver, orgId: Long = shop(driver).orgId) =
        driver.backend.home.shop(orgId).apply { vipType = 8; vipExpire = System.currentTimeMillis() + 30 * 86_400_000L }

    /** From the video shop, a video's all-net dialog, then taps [platform] until [opened] holds. */
    fun openPlatform(driver: AppDriver, platform: String, opened: () -> Boolean) {
        openVideoShop(driver)
        driver.runUntil("the video") { driver.root()!!.findViewById<android.view.View>(com.briralia.sswb.R.id.btnAllNetDialog) != null }
        driver.click(com.briralia.sswb.R.id.btnAllNetDialog)
        driver.runUntil("the all-net dialog") { driver.texts().contains(platform) }
        // QMUI drops a second tap within 200 ms; a tap while the dialog's list is rebound is lost: tap again until it opens.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        driver.tapUntil("$platform opened", { driver.tapText(platform) }, opened)
    }

    /** Searches the video shop for [word] and opens the found video [title] in the shop's player; returns the search screen. */
    fun openPlayer(driver: AppDriver, word: String, title: String): android.app.Activity {
        openVideoShop(driver)
        scrollToVideo(driver, title)
        driver.click(com.briralia.sswb.R.id.imgSearch)
        driver.runUntil("the search") { driver.root()!!.findViewById<android.widget.EditText>(com.briralia.sswb.R.id.etSearch1) != null }
        driver.type(com.briralia.sswb.R.id.etSearch1, word)
        driver.view<android.widget.EditText>(com.briralia.sswb.R.id.etSearch1).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        val search = driver.top()!!
        driver.tapText(title)
        driver.runUntil("the player") { fragment<com.briralia.youshi.fragment.YouShiVideoShopPlayerFragment>(driver) != null }
        return search
    }

    /** Taps the dialog button showing [text] (a title may show the same text). */
    fun tapButton(driver: AppDriver, text: String) {
        fun find(v: android.view.View): android.view.View? = when {
            v is android.widget.TextView && v.isClickable && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        driver.runUntil("the button $text") { find(driver.root()!!) != null }
        find(driver.root()!!)!!.tap()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
