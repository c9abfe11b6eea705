package com.briralia.handshop.tasks

import com.briralia.handshop.fill
import com.briralia.handshop.tap
import com.briralia.handshop.modle.formatDateTime
import android.app.DatePickerDialog
import android.content.DialogInterface
import java.util.Calendar
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.SelectTaskObjWebActivity
import com.briralia.handshop.task.task_object.model.TaskObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Target tasks: 发布 → 指标考核任务 names the task, keeps or picks its reward (积分 shows chosen on a new one), adds to it a target the shop defines in the target manager (添加指标项 → 自定义) and releases it; or copies an existing task (tvCopy, getTaskDetail). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class TargetTaskTest {
    private val d = AppDriver()
    private val boss = d.backend.accounts.account("13812345678")

    @After
    fun tearDown() = d.close()

    private fun openTargetManager(reward: String? = "积分", cycle: String? = null, more: () -> Unit = {}): android.app.Activity {
        TaskSteps.release(d, boss, "指标考核任务")
        d.runUntil("the target task form") { d.root()?.findViewById<android.view.View>(R.id.etTitle) != null }
        val form = d.top()!!
        d.type(R.id.etTitle, "月度拉新")
        cycle?.let { d.tapText(it) }
        reward?.let { d.tapText(it) }
        more()
        d.click(R.id.btnNext)
        d.tapText("添加指标项")
        d.runUntil("the target manager") { d.top() != form && d.withText("曝光值") != null }
        return form
    }

    /** Taps the form's date [id], picks the day [days] ahead in the date picker and reads it on the form; gives its time. */
    private fun pickDate(id: Int, days: Int): Long {
        d.click(id)
        d.runUntil("the date picker") { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        day.apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        d.runUntil("the picked day on the form") { d.withText(day.timeInMillis.formatDateTime("yyyy-MM-dd HH:mm")) != null }
        return day.timeInMillis
    }

    private fun defineTarget(name: String) {
        d.click(R.id.btnCustomTarget)
        d.runUntil("the new target dialog") { d.root()?.findViewById<android.view.View>(R.id.etTargetName) != null }
        d.type(R.id.etTargetName, name)
        d.type(R.id.etUnit, "人")
        d.click(R.id.btnChooseTargetType)
        d.runUntil("the type picker") { d.root()?.findViewById<android.view.View>(R.id.pickerView) != null }
        d.click(R.id.btnOk)
        d.runUntil("the chosen type") { d.withText("曝光值") != null && d.root()?.findViewById<android.view.View>(R.id.btnPositive) != null }
        d.click(R.id.btnPositive)
    }

    /** From the target manager [manager] back on the form [form] with the new target, whose row's shown inputs take [values]. */
    private fun addTarget(manager: android.app.Activity, form: android.app.Activity, values: List<String>, name: String = "邀请新客", hint: String? = null) {
        d.click(R.id.btnAdd)
        hint?.let { d.tapText("确认添加") }
        d.returnResult(manager, form)
        d.runUntil("the target row") { (d.view<RecyclerView>(R.id.recyContent).getChildAt(0) as? ViewGroup)?.let { d.withText(name, it) } != null }
        hint?.let { d.runUntil("the hint") { d.withText(it) != null } }
        val row = d.view<RecyclerView>(R.id.recyContent).getChildAt(0) as ViewGroup
        val inputs = (0 until row.childCount).map { row.getChildAt(it) }.filter { it is EditText && it.isShown }.map { it as EditText }
        inputs.zip(values).forEach { (e, v) -> e.fill(v) }
        d.click(R.id.btnNext)
    }

    /** The task's cycle is chosen on the first step (每周 here); a task started at once runs from its release; its 积分, chosen untapped, is asked for on step 2. */
    @Test
    fun aTargetTheShopDefinesIsAddedToTheNewTaskAndReleased() {
        val form = openTargetManager(null, "每周") { assertTrue("积分 shows chosen", d.view<android.widget.CompoundButton>(R.id.rbIntegral).isChecked) }
        defineTarget("邀请新客")
        d.runUntil("the new target in the list") { d.root()?.findViewById<android.view.View>(R.id.etTargetName) == null && d.withText("邀请新客") != null }
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
        val target = d.backend.tasks.targets.single()
        assertEquals(listOf(boss.orgId, "邀请新客", 1, "人"), listOf(target["orgId"], target["name"], target["type"], target["unit"]))
        // The row's shown inputs: target, count per reward, 积分 per reward, 积分 at most.
        addTarget(d.top()!!, form, listOf("10", "2", "5", "20"))
        d.click(R.id.btnCreateAndStart)
        d.runUntil("the release") { ShadowToast.getTextOfLatestToast() == "任务创建成功" }
        val task = d.backend.tasks.tasks.single()
        assertEquals(listOf("月度拉新", 2, 1, 2, 3), listOf(task["title"], task["style"], task["rewardType"], task["status"], task["cycle"]))
        assert((task["startTime"] as? Number)?.toLong()?.let { System.currentTimeMillis() - it in 0..60_000 } == true) { task.toString() }
        val quota = (task["quotaList"] as List<*>).single() as Map<*, *>
        assertEquals(listOf("邀请新客", 10, 2, 5, 20), listOf(quota["name"], quota["quotaTarget"], quota["quotaAvgCount"], quota["rewardAmount"], quota["rewardMax"]).map { (it as? Number)?.toInt() ?: it })
    }

    /** A cash reward is typed in 元: the count fields carry the same text as the cash ones (linkEach), which keep it in fen. */
    @Test
    fun aCashRewardIsPublishedAndStoredInYuanBesideItsFen() {
        // a staged task: the start and end picked show on the form
        var times = listOf<Long>()
        val form = openTargetManager("现金", "阶段") { times = listOf(R.id.tvStartTime to 1, R.id.tvEndTime to 5).map { (id, days) -> pickDate(id, days) } }
        defineTarget("邀请新客")
        d.runUntil("the new target in the list") { d.root()?.findViewById<android.view.View>(R.id.etTargetName) == null && d.withText("邀请新客") != null }
        // The row's shown inputs: target, count per reward, 元 per reward, 元 at most.
        addTarget(d.top()!!, form, listOf("8", "2", "3", "12"))
        d.runUntil("the publish step") { d.texts().any { it.contains("每完成2人得3元，上限12元") } }
        d.click(R.id.btnCreateAndStart)
        d.runUntil("the release") { ShadowToast.getTextOfLatestToast() == "任务创建成功" }
        val task = d.backend.tasks.tasks.single()
        assertEquals(times, listOf(task["startTime"], task["endTime"]).map { (it as Number).toLong() })
        val quota = (task["quotaList"] as List<*>).single() as Map<*, *>
        assertEquals(listOf(3, 12, 300, 1200), listOf(quota["rewardAmount"], quota["rewardMax"], quota["rewardCashAmount"], quota["rewardMaxCashAmount"]).map { (it as Number).toInt() })
    }

    /** 现金 with three targets: a 上限 emptied key by key is asked for, not read as its last digit; step 3 shows the targets one under another, each whole, and 额外奖励 below them. */
    @Test
    fun anEmptiedAmountIsAskedForAndThreeTargetsLeaveTheExtraRewardInReach() {
        val names = listOf("文具套装", "到店打卡", "新客登记")
        names.forEachIndexed { i, n -> d.backend.tasks.targets.add(mutableMapOf("id" to 90L + i, "orgId" to boss.orgId, "name" to n, "type" to 1, "unit" to "件")) }
        val form = openTargetManager("现金")
        fun shownInputs(v: android.view.View): List<EditText> = if (v is EditText) listOfNotNull(v.takeIf { it.isShown }) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shownInputs(g.getChildAt(it)) } }.orEmpty()
        // the row's inputs (target, count per reward, 元 per reward, 元 at most), scrolled to as a user does
        fun inputsOf(i: Int): List<EditText> = d.view<RecyclerView>(R.id.recyContent).let { list ->
            list.scrollToPosition(i)
            d.runUntil("the row of ${names[i]}") { list.findViewHolderForAdapterPosition(i) != null }
            shownInputs(list.findViewHolderForAdapterPosition(i)!!.itemView)
        }
        names.forEachIndexed { i, n ->
            if (i > 0) d.view<RecyclerView>(R.id.recyContent).let { it.scrollToPosition(it.adapter!!.itemCount - 1); d.tapText("添加指标项") }
            d.runUntil("$n in the target manager") { d.top() != form && d.withText(n) != null }
            val manager = d.top()!!
            (generateSequence(d.withText(n)) { it.parent as? android.view.View }.first { it.parent is RecyclerView }).findViewById<android.view.View>(R.id.btnAdd)!!.tap()
            d.returnResult(manager, form)
            inputsOf(i).zip(listOf("20", "4", "3", "30")).forEach { (e, v) -> e.fill(v) }
        }
        listOf("3", "").forEach { inputsOf(0)[3].fill(it) } // 30 → 3 → empty, key by key
        d.click(R.id.btnNext)
        d.runUntil("the emptied 上限 asked for") { ShadowToast.getTextOfLatestToast() == "请完善页面内容填写" && d.withText("下一步") != null }
        inputsOf(0)[3].fill("30")
        d.tapUntil("the release step", { d.click(R.id.btnNext) }) { d.root()?.findViewById<ViewGroup>(R.id.linearSortList)?.childCount == 3 }
        val list = d.view<ViewGroup>(R.id.linearSortList)
        val rows = (0 until 3).map { list.getChildAt(it) }
        // each row as wide as the list, under the one before, its words laid out whole
        assertEquals(List(3) { listOf(list.width, true, true) }, rows.mapIndexed { i, r -> r.findViewById<android.widget.TextView>(R.id.tvDes)!!.let { t ->
            listOf(r.width, i == 0 || r.top >= rows[i - 1].bottom, t.layout != null && t.layout.height <= t.height && t.text.endsWith("上限30元")) } })
        d.tapText("额外奖励")
        d.shownAfterScroll("the extra reward's amount") { shownInputs(d.root()!!).singleOrNull() }.let { (it as EditText).fill("5") }
        d.click(R.id.btnOnlyCreate)
        d.runUntil("the release") { ShadowToast.getTextOfLatestToast() == "任务创建成功" }
        val task = d.backend.tasks.tasks.single()
        val quota = (task["quotaList"] as List<*>).first() as Map<*, *>
        assertEquals(listOf(30, 3000, 500), listOf(quota["rewardMax"], quota["rewardMaxCashAmount"], task["extraRewardAmount"]).map { (it as Number).toInt() })
    }

    /** Each step shows only the buttons it can use; the chosen 任务对象 shows on the release step, which takes an 额外奖励; a target the shop has nothing for is warned of. */
    @Test
    fun theFormWalksItsStepsAndSendsTheExtraReward() {
        d.backend.tasks.targets.add(mutableMapOf("id" to 97L, "orgId" to boss.orgId, "name" to "商品动销", "type" to 1, "code" to "product", "unit" to "件", "isSystemTarget" to true))
        fun buttons() = listOf("上一步", "下一步", "创建并开始", "仅创建").filter { d.withText(it) != null }
        val form = openTargetManager {
            assertEquals(listOf("下一步"), buttons())
            // the task object page hands back whom the shop picked
            d.click(R.id.tvTaskObject)
            d.runUntil("the task object page") { d.topIs<SelectTaskObjWebActivity>() }
            val page = d.top()!!
            page.setResult(android.app.Activity.RESULT_OK, android.content.Intent().putExtra("data", TaskObject(allSelected = 0, staffNum = 5, saleNum = 2) as android.os.Parcelable))
            page.finish()
            d.returnResult(page, d.top()!!)
        }
        d.runUntil("the seeded target in the list") { d.withText("商品动销") != null }
        addTarget(d.top()!!, form, listOf("10", "2", "5", "20"), "商品动销", "您当前无可推广的商品，请及时发布，避免员工无法完成任务考核")
        d.runUntil("the release step with the task object") { d.texts().any { it.endsWith("员工5 | 分销员2") } }
        assertEquals(listOf("上一步", "创建并开始", "仅创建"), buttons())
        d.tapText("上一步")
        d.runUntil("the targets step") { d.withText("添加指标项") != null }
        assertEquals(listOf("上一步", "下一步"), buttons())
        // the buttons let a second tap through once their debounce is over
        d.tapUntil("the first step", { d.tapText("上一步") }) { d.withText("任务名称") != null }
        assertEquals(listOf("下一步"), buttons())
        d.click(R.id.btnNext)
        d.runUntil("the targets step") { d.withText("添加指标项") != null }
        d.tapUntil("the release step", { d.click(R.id.btnNext) }) { d.withText("额外奖励") != null }
        d.tapText("额外奖励")
        fun inputs(v: android.view.View): List<EditText> = if (v is EditText) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { inputs(g.getChildAt(it)) } }.orEmpty()
        inputs(d.root()!!).single { it.isShown }.let { e -> listOf(".", ".5").forEach { e.fill(it) } } // typed key by key, a dot first
        d.click(R.id.btnOnlyCreate)
        d.runUntil("the release") { ShadowToast.getTextOfLatestToast() == "任务创建成功" }
        val task = d.backend.tasks.tasks.single()
        // only created (1), the extra reward on (2, the server's yes) and its amount in fen
        assertEquals(listOf(1, 2, 50), listOf(task["status"], task["extraReward"], task["extraRewardAmount"]).map { (it as Number).toInt() })
    }

    /** The server has no target types: choosing the new target's type asks to try again, not the first of none. */
    @Test
    fun theTypeChooserAsksAgainWhenTheServerHasNoTypes() {
        d.backend.tasks.targetTypes.clear()
        TaskSteps.release(d, boss, "指标考核任务")
        d.runUntil("the target task form") { d.root()?.findViewById<android.view.View>(R.id.etTitle) != null }
        d.type(R.id.etTitle, "月度拉新")
        d.click(R.id.btnNext)
        d.tapText("添加指标项")
        d.runUntil("the target manager") { d.root()?.findViewById<android.view.View>(R.id.btnCustomTarget) != null }
        d.click(R.id.btnCustomTarget)
        d.runUntil("the new target dialog") { d.root()?.findViewById<android.view.View>(R.id.etTargetName) != null }
        d.click(R.id.btnChooseTargetType)
        d.runUntil("the hint") { ShadowToast.getTextOfLatestToast() == "暂无指标类型，请稍后重试" }
    }

    @Test
    fun aTargetNameTheShopHasIsRefused() {
        d.backend.tasks.targets.add(mutableMapOf("id" to 99L, "orgId" to boss.orgId, "name" to "邀请新客", "type" to 1, "unit" to "人"))
        openTargetManager()
        defineTarget("邀请新客")
        d.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "指标名称已存在" }
        assertEquals(1, d.backend.tasks.targets.size)
    }

    @Test
    fun anExistingTaskIsCopiedIntoANewOne() {
        TaskSteps.task(d, boss.orgId, "月度拉新", style = 2, status = 3, more = mapOf("cycle" to 4, "rewardType" to 1, "quotaList" to listOf(mapOf("quotaId" to 99L,
            "name" to "邀请新客", "unit" to "人", "quotaTarget" to 10, "quotaAvgCount" to 2, "rewardType" to 1, "rewardAmount" to 5, "rewardMax" to 20))))
        TaskSteps.release(d, boss, "指标考核任务")
        d.runUntil("the target task form") { d.root()?.findViewById<android.view.View>(R.id.tvCopy) != null }
        val form = d.top()!!
        d.click(R.id.tvCopy)
        d.runUntil("the tasks to copy") { d.top() != form && d.root()?.findViewById<android.view.View>(R.id.btn_copy) != null }
        val list = d.top()!!
        d.click(R.id.btn_copy)
        d.tapText("确认")
        d.returnResult(list, form)
        // A copy of a task that is not staged opens on its last step, the release.
        d.runUntil("the copied target") { d.withText("邀请新客") != null }
        // its targets step shows the copy's 积分 (5 a time, 20 at most)
        d.tapText("上一步")
        d.runUntil("the copy's 积分 on its targets") { d.withText("20") != null }
        d.tapUntil("the release step", { d.click(R.id.btnNext) }) { d.withText("额外奖励") != null }
        d.click(R.id.btnCreateAndStart)
        d.runUntil("the release") { ShadowToast.getTextOfLatestToast() == "任务创建成功" }
        val copy = d.backend.tasks.tasks.last()
        assertEquals(listOf(2, "月度拉新", 2), listOf(d.backend.tasks.tasks.size, copy["title"], copy["status"]))
        val quota = (copy["quotaList"] as List<*>).single() as Map<*, *>
        assertEquals(listOf("邀请新客", 10, 20), listOf(quota["name"], quota["quotaTarget"], quota["rewardMax"]).map { (it as? Number)?.toInt() ?: it })
    }

    /** A task copied again on the release step shows its own 任务对象 there, not the one copied before. */
    @Test
    fun aTaskCopiedOnTheReleaseStepShowsItsTaskObject() {
        listOf(3, 4).forEach { TaskSteps.task(d, boss.orgId, "拉新$it", style = 2, status = 3, more = mapOf("cycle" to 4, "rewardType" to 1, "staffNum" to it, "saleNum" to 1)) }
        TaskSteps.release(d, boss, "指标考核任务")
        d.runUntil("the target task form") { d.root()?.findViewById<android.view.View>(R.id.tvCopy) != null }
        val form = d.top()!!
        listOf(3, 4).forEach { n ->
            d.click(R.id.tvCopy)
            d.runUntil("the tasks to copy") { d.top() != form && d.withText("拉新$n") != null }
            val list = d.top()!!
            var row = d.withText("拉新$n")!!
            while (row.findViewById<android.view.View>(R.id.btn_copy) == null) row = row.parent as android.view.View
            row.findViewById<android.view.View>(R.id.btn_copy)!!.tap()
            d.tapText("确认")
            d.returnResult(list, form)
            d.runUntil("the copy's task object on the release step") { d.texts().any { it.endsWith("员工$n | 分销员1") } }
        }
    }

    /** A system target has no delete; its title opens the rename, whose name shows beside its own. */
    @Test
    fun aSystemTargetHasNoDeleteAndIsRenamed() {
        d.backend.tasks.targets.add(mutableMapOf("id" to 98L, "orgId" to boss.orgId, "name" to "访客数", "type" to 1, "unit" to "人", "isSystemTarget" to true))
        d.backend.tasks.targets.add(mutableMapOf("id" to 99L, "orgId" to boss.orgId, "name" to "邀请新客", "type" to 1, "unit" to "人"))
        openTargetManager()
        fun deletable(name: String): Boolean {
            var row = d.withText(name)!!
            while (row.parent !is RecyclerView) row = row.parent as android.view.View
            return row.findViewById<android.view.View>(R.id.btnDelete)!!.isShown
        }
        d.runUntil("the targets") { d.withText("访客数") != null && d.withText("邀请新客") != null }
        assertEquals(listOf(false, true), listOf(deletable("访客数"), deletable("邀请新客")))
        d.tapText("访客数")
        d.runUntil("the rename dialog") { d.root()?.findViewById<android.view.View>(R.id.etTargetName) != null }
        d.type(R.id.etTargetName, "本店访客")
        d.click(R.id.btnPositive)
        d.runUntil("the renamed target") { d.withText("访客数(本店访客)") != null }
        assertEquals("本店访客", d.backend.tasks.targets.first { it["id"] == 98L }["showName"])
    }
}
