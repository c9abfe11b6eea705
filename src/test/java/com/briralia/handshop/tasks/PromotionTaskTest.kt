/*
 * Drives the app through an AppDriver to release content promotion tasks and checks both the
 * screens and the backend it records to. openForm gives an activity plan a run from a minute ago
 * to a day ahead, then walks to the promotion form, which three tests start from. The other tests
 * create from a shop material, save the plan's poster, and add a web page link. In the material
 * test the boss releases the task, signs out, and a staff member signs in to share it.
 */
package com.briralia.handshop.tasks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.CreatePromotionTaskActivity
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.activity.YCSettingActivity
import com.briralia.handshop.activity.promotask.CreateTaskPosterActivity
import com.briralia.handshop.account.logOut
import com.briralia.handshop.account.openFromPersonalCenter
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.moments.picture
import com.briralia.handshop.sharing.grantSharePermissions
import com.briralia.handshop.sharing.installWeChat
import com.briralia.handshop.sharing.savedToAlbum
import com.briralia.handshop.sharing.sharePanel
import com.briralia.handshop.sharing.weChatRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Promotion tasks: the task center's 发布 → 内容推广任务 → 推广活动页 picks one of the shop's activity plans, and the form creates a content task spreading it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class PromotionTaskTest {
    /**
     * A fresh driver and backend for each test instance; boss is the shop account that releases
     * every task here.
     */
    private val d = AppDriver()
    private val boss = d.backend.accounts.account("13812345678")

    /**
     * Closes the driver after each test so no app or backend state carries into the next one.
     */
    @After
    fun tearDown() = d.close()

    /**
     * Precondition for the form tests: leaves CreatePromotionTaskActivity on top with the 双十二大促
     * plan chosen.
     */
    private fun openForm() {
        val now = System.currentTimeMillis()
        // The poster path is stored without a prefix; the file itself is served from the backend's
        // files map under files/ plus this path, as the poster test does below.
        d.backend.sharing.addActivityPlan(boss.orgId, "双十二大促", "files/plan.png")
        // Replaces each plan entry with a map holding only its activity, now running from a minute
        // ago to a day ahead, so the plan can be picked; any other top-level keys of the entry are
        // dropped.
        d.backend.sharing.activityPlans[boss.orgId]!!.replaceAll { mapOf("activity" to (it["activity"] as Map<*, *>) + mapOf("activityStartTime" to now - 60_000, "activityEndTime" to now + 86_400_000)) }
        // Goes through the task center's release menu to the 内容推广任务 choice.
        TaskSteps.release(d, boss, "内容推广任务")
        d.tapText("推广活动页")
        d.tapText("双十二大促")
        // runUntil keeps running the app until the condition holds, named for its failure message.
        d.runUntil("the promotion task form") { d.topIs<CreatePromotionTaskActivity>() }
    }

    @Test
    fun aPromotionTaskOfAnActivityPlanIsCreatedAndListedAsRunning() {
        openForm()
        // The completion count; it comes back as shareNum 3 in the assertion below.
        d.type(R.id.editShareNum, "3")
        d.type(R.id.editContent, "大家转发活动页")
        // Picking level1 is what the stored level 1 traces to.
        d.click(R.id.level1)
        d.click(R.id.tvSelectStartTime)
        TaskSteps.pick(d, "创建后立即开始")
        d.click(R.id.tvSelectEndTime)
        // The end time is taken from the picker without naming an option; the test only requires
        // it to land in the future.
        TaskSteps.pick(d, null)
        d.click(R.id.btnCreateTask)
        // Creation returns to the task center, where the new task's row shows the plan's name.
        d.runUntil("the task center's running content tasks") { d.topIs<TaskCenterActivity>() && d.withText("双十二大促") != null }
        assertEquals("任务创建成功", ShadowToast.getTextOfLatestToast())
        val task = d.backend.tasks.tasks.single()
        // style, type and status are fixed expectations; shareNum 3, level 1 and the remark trace
        // to the inputs typed and clicked above.
        assertEquals(listOf(1, 3, 2, 3, 1, "大家转发活动页"), listOf(task["style"], task["type"], task["status"], task["shareNum"], task["level"], task["remark"]))
        assert((task["endTime"] as Number).toLong() > System.currentTimeMillis()) { task.toString() }
    }

    /** The form's poster row opens the plan's poster, whose 保存图片 saves it to the album once: the 690x930 picture is the whole poster (of another aspect), filling it. */
    @Test
    fun thePlansPosterIsSavedToTheAlbum() {
        // Opaque red and blue as ARGB ints, compared with the saved pixels below.
        val (red, blue) = 0xFFCC3333.toInt() to 0xFF3366CC.toInt()
        // A 300x600 PNG whose first 300*100 pixels, its top 100 rows, are red and the rest blue,
        // stored where the backend serves the plan's poster.
        d.backend.files["files/files/plan.png"] = java.io.ByteArrayOutputStream().also { out -> Bitmap.createBitmap(IntArray(300 * 600) { if (it < 300 * 100) red else blue },
            300, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out) }.toByteArray()
        openForm()
        d.click(R.id.layoutPosterSetting)
        d.runUntil("the poster page") { d.topIs<CreateTaskPosterActivity>() }
        d.tapText("保存图片")
        d.runUntil("the saved poster") { ShadowToast.showedToast("保存成功") }
        // Exactly one album entry named with the poster_ prefix, so the single tap saved once.
        assertEquals(1, d.savedToAlbum("poster_").size)
        // Takes the last row of the images query as the newest image and decodes the file at its
        // DATA path.
        val saved = d.app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
            .use { it.moveToLast(); BitmapFactory.decodeFile(it.getString(0)) }
        // Top corners red and bottom corners blue at 690x930 show that the poster spans the whole
        // frame the right way up, with no border at any edge.
        assertEquals(listOf(690, 930, red, red, blue, blue), listOf(saved.width, saved.height, saved.getPixel(0, 0), saved.getPixel(689, 0), saved.getPixel(0, 929), saved.getPixel(689, 929)))
    }

    /**
     * 推广素材: a task of the shop's material keeps it (busId) and shows it, to the boss and to its staff, whose 推广 opens the share
     * panel; a share to WeChat counts on the row's 已推广.
     */
    @Test
    fun aMaterialTaskShowsItsMaterialAndCountsTheStaffsShares() {
        val staff = HomeScreens.staff(d, "13900000001")
        d.backend.home.hire(staff, boss)
        // Gives the shop a mini-program id and page.
        d.backend.home.shop(boss.orgId).xcxApp = "gh_boss" to "pages/city/index"
        // Serves the material's picture under files/ plus its imgUrl.
        d.backend.files["files/app/coat.png"] = d.picture("coat").readBytes()
        // the shop released the material in its back office
        val moment = d.backend.moments.addMoment(boss.orgId, mapOf("content" to "秋季新品风衣", "imgUrls" to listOf("app/coat.png")))
        TaskSteps.release(d, boss, "内容推广任务")
        d.tapText("推广素材")
        d.tapText("秋季新品风衣")
        d.runUntil("the promotion task form") { d.topIs<CreatePromotionTaskActivity>() }
        d.type(R.id.editShareNum, "3")
        d.click(R.id.tvSelectStartTime)
        TaskSteps.pick(d, "创建后立即开始")
        d.click(R.id.tvSelectEndTime)
        TaskSteps.pick(d, null)
        d.click(R.id.btnCreateTask)
        d.runUntil("the boss's row of the material") { d.topIs<TaskCenterActivity>() && d.withText("秋季新品风衣") != null }
        // Compared as strings so that Long and Int ids still match.
        assertEquals(moment["momentId"].toString(), d.backend.tasks.tasks.single()["busId"].toString())
        // the boss signs out, the staff signs in
        while (!d.topIs<YCMainActivity>()) d.top()!!.finish()
        d.openFromPersonalCenter(R.id.layoutSetting)
        // The settings screen shows a 稍后 prompt that is dismissed before logging out.
        d.runUntil("the settings") { d.topIs<YCSettingActivity>() && "稍后" in d.texts() }
        d.tapText("稍后")
        d.logOut()
        TaskSteps.seen(d, staff.orgId)
        d.installWeChat()
        d.grantSharePermissions()
        // The staff signs in only after WeChat is installed and share permissions are granted, so
        // the share can reach WeChat.
        d.logInByPhone(staff.phone) { it }
        // Reused before and after the share, so the second call reloads the list and shows the new
        // count.
        fun openRow() {
            d.runUntil("the staff's main screen") { d.topIs<YCMainActivity>() }
            TaskSteps.openStaffTaskCenter(d)
            d.runUntil("the staff task center") { d.topIs<TaskCenterActivity>() }
            d.tapText("内容推广")
            d.runUntil("the staff's row of the material") { d.withText("秋季新品风衣") != null }
        }
        openRow()
        // The button's label holds two lines, the action and the count, here still 0.
        d.tapText("推广\n已推广 0 次")
        d.runUntil("the share panel") { d.sharePanel() != null }
        d.tapText("微信")
        d.weChatRequest()
        // The share is reported once the backend's promotions list is no longer empty.
        d.runUntil("the report") { d.backend.liveCenter.promotions.isNotEmpty() }
        // Closes the screen on top before reopening the row to read the updated count.
        d.top()!!.finish()
        openRow()
        d.runUntil("the share counted") { d.withText("推广\n已推广 1 次") != null }
    }

    @Test
    fun aTaskWithoutACompletionCountIsNotCreated() {
        openForm()
        // With the count left empty the form refuses first.
        d.click(R.id.btnCreateTask)
        d.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "请填写任务完成条件" }
        // Zero gets its own refusal.
        d.type(R.id.editShareNum, "0")
        d.click(R.id.btnCreateTask)
        d.runUntil("the refusal of 0") { ShadowToast.getTextOfLatestToast() == "任务完成条件不能为0" }
        // Neither refusal stored a task, and the form stays open.
        assert(d.backend.tasks.tasks.isEmpty() && d.topIs<CreatePromotionTaskActivity>())
    }

    /** 内容推广任务 → 推广页面链接: the url网页链接 tab's 添加网页链接 adds a web page (a title and its link) to the shop's pages, which the tab lists. */
    @Test
    fun aWebPageLinkIsAddedToTheShopsPages() {
        TaskSteps.release(d, boss, "内容推广任务")
        d.tapText("推广页面链接")
        d.tapText("添加网页链接")
        // The dialog counts as open while a view with etContent is present.
        d.runUntil("the page dialog") { d.root()?.findViewById<android.view.View>(R.id.etContent) != null }
        d.type(R.id.etTitle, "品牌故事")
        d.type(R.id.etContent, "https://brand.example.com/story")
        d.click(R.id.tvSure)
        // It has closed once etContent is gone and both the title and the link are listed.
        d.runUntil("the page listed") { d.root()?.findViewById<android.view.View>(R.id.etContent) == null && d.texts().containsAll(listOf("品牌故事", "https://brand.example.com/story")) }
    }
}
