/*
 * Tests announcements in the task center against the fake backend's notice list: listing the
 * shop's notices newest first, releasing one, editing one in place, and refusing a blank title.
 * openAnnouncements seeds two of the boss's notices (ids 600 and 601, level 1) and one notice of
 * shop 77. So the list should show two, the button reads 公告(2), and the backend holds three
 * notices before any release.
 */
package com.briralia.handshop.tasks

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.ReleaseNoticeActivity
import com.briralia.handshop.product.CatalogSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Announcements: the task center's 公告 button (app page 314) lists the shop's notices, newest first; a release stores the notice, which needs a title; 编辑 updates one. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class AnnouncementTest {
    /**
     * JUnit creates a new test-class instance for each test, so every test gets its own driver and
     * backend.
     */
    private val d = AppDriver()
    private val boss = d.backend.accounts.account("13812345678")

    @After
    fun tearDown() = d.close()

    private fun openAnnouncements() {
        listOf("春季公告", "五一值班安排").forEachIndexed { i, title ->
            d.backend.tasks.notices.add(mutableMapOf("id" to 600L + i, "orgId" to boss.orgId, "title" to title, "content" to "$title 内容", "level" to 1))
        }
        // A notice of another shop, with no id, that must stay out of the list.
        d.backend.tasks.notices.add(mutableMapOf("orgId" to 77L, "title" to "别家公告", "content" to "x"))
        TaskSteps.openTaskCenter(d, boss)
        d.tapText("公告(2)")
    }

    @Test
    fun theAnnouncementListShowsTheShopsNoticesNewestFirst() {
        openAnnouncements()
        d.runUntil("the announcements") { d.texts().containsAll(listOf("五一值班安排", "春季公告")) }
        val t = d.texts()
        // The later-seeded notice must come first, and the other shop's notice must be absent.
        assert(t.indexOf("五一值班安排") < t.indexOf("春季公告") && "别家公告" !in t) { t.toString() }
    }

    private fun openReleaseForm() {
        openAnnouncements()
        d.runUntil("the announcements") { d.withText("春季公告") != null }
        d.click(R.id.btnRelease)
        d.runUntil("the release form") { d.topIs<ReleaseNoticeActivity>() }
    }

    @Test
    fun aReleasedNoticeIsStoredAndListed() {
        openReleaseForm()
        d.type(R.id.etNoticeTitle, "周会通知")
        d.type(R.id.etNoticeContent, "周一早上九点")
        // rbHigh must be stored as level 3, as the assertion below requires.
        d.click(R.id.rbHigh)
        d.click(R.id.btnReleaseNotice)
        d.runUntil("the new notice in the list") { !d.topIs<ReleaseNoticeActivity>() && d.withText("周会通知") != null }
        // A release appends to the notice list, so the new notice is the last one.
        val notice = d.backend.tasks.notices.last()
        assertEquals(listOf(boss.orgId, "周一早上九点", 3), listOf(notice["orgId"], notice["content"], notice["level"]))
        assertEquals("公告发布成功", ShadowToast.getTextOfLatestToast())
    }

    /** 编辑 loads the notice (notice/select) into the form, and saving it updates that notice: no second one is added; the list's row shows its new title and level. */
    @Test
    fun anEditedNoticeIsUpdatedInPlace() {
        openAnnouncements()
        d.runUntil("the announcements") { d.withText("春季公告") != null }
        val list = d.top()!!
        // Taps btnEdit in the row that shows 春季公告.
        CatalogSteps.tapRow(d, "春季公告", R.id.btnEdit)
        // Waits until the form has loaded the notice's content, not just until the form has
        // opened.
        d.runUntil("the notice in its form") { d.topIs<ReleaseNoticeActivity>() && d.view<android.widget.EditText>(R.id.etNoticeContent).text.toString() == "春季公告 内容" }
        val form = d.top()!!
        d.type(R.id.etNoticeTitle, "春季上新公告")
        d.type(R.id.etNoticeContent, "春季上新")
        d.click(R.id.rbMedium)
        d.click(R.id.btnReleaseNotice)
        d.runUntil("the update") { ShadowToast.getTextOfLatestToast() == "公告修改成功" }
        val notice = d.backend.tasks.notices.single { it["id"] == 600L }
        // The count stays at three because the edit changed notice 600 in place, and rbMedium is
        // stored as level 2.
        assertEquals(listOf(3, "春季上新公告", "春季上新", 2), listOf(d.backend.tasks.notices.size, notice["title"], notice["content"], notice["level"]))
        // Hands the form's result back to the list, after which the list must show the new title.
        d.returnResult(form, list)
        d.runUntil("the edited row") { d.withText("春季上新公告") != null }
        assert("重要程度：中" in d.texts() && "春季公告" !in d.texts()) { d.texts().toString() }
    }

    @Test
    fun aNoticeWithoutATitleIsNotReleased() {
        openReleaseForm()
        d.type(R.id.etNoticeContent, "周一早上九点")
        // A title of only spaces counts as missing.
        d.type(R.id.etNoticeTitle, "  ")
        d.click(R.id.btnReleaseNotice)
        assertEquals("请填写公告标题", ShadowToast.getTextOfLatestToast())
        // Three means the three seeded notices and nothing added.
        assertEquals(3, d.backend.tasks.notices.size)
    }
}
