/*
 * Opens the task center screen and builds every intent that leads to it. Callers use start,
 * startStaff, backTaskCenter or the intent builders; all of them put the tab title, sort flag,
 * staff flag and boss organisation into the same intent extras. Staff users first fetch their
 * followed bosses over the network and pick one before the screen opens. initView reads these
 * extras into TaskCenterVM and picks the fragment. parseTitle applies the tab and sort flag once
 * on the first resume, and again for each new intent.
 */
package com.briralia.handshop.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.helper.ForegroundNotification
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.SpreadShopInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.task.StaffTaskCenterFra
import com.briralia.handshop.task.TaskCenterFragment
import com.briralia.handshop.task.helper.TaskHelper
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.vm.TaskCenterVM
import io.reactivex.Observable

/**
 * 任务中心
 *
 * @property vm TaskCenterVM
 * @property fragment TaskCenterFragment?
 */
class TaskCenterActivity : BasicAct<IPresenter<*>>() {

    companion object {

        /**
         * The choice depends only on AccountHelper.isFromStaff(). Staff users go through
         * startStaff's network request, so the screen opens late or not at all. Everyone else gets
         * an immediate start carrying the title and whatever intentFun adds.
         */
        fun start(activity: FragmentActivity, title: String = "任务中心", intentFun: (Intent) -> Unit = {}) {
            if (AccountHelper.isFromStaff()) {
                startStaff(activity, intentFun = {
                    it.putCommTitle(title)
                    intentFun(it)
                })
            } else {
                val intent = activity.intent<TaskCenterActivity>().apply {
                    putCommTitle(title)
                    intentFun(this)
                }
                ViewUtils.startActivity(intent, activity)
            }
        }

        /**
         * 员工点击
         *
         * @param act FragmentActivity
         */
        @JvmOverloads
        fun startStaff(
            act: FragmentActivity, isSortTask: Boolean = true, intentFun: (Intent) -> Unit = {}
        ) {
            // The observer is tied to act's lifecycle, so the result is delivered only while that
            // activity's lifecycle allows it.
            getStaffBoosList().lifecycleNor(act.lifecycle).baseSub(object : BaseObserver<List<SpreadShopInfo>>(act, true, true) {
                override fun fire(value: List<SpreadShopInfo>) {
                    super.fire(value)
                    if (value.isNotEmpty()) {
                        // The boss last remembered in TaskHelper.lastBossId is preferred. If no
                        // entry's id string matches, the first entry is used.
                        var item = value.firstOrNull { it.orgInfo.id.toString() == TaskHelper.lastBossId }
                        if (item == null) {
                            item = value.safeGet(0)
                        }
                        // If the chosen item has no orgInfo, nothing opens and no message is
                        // shown.
                        val orgInfo = item?.orgInfo ?: return
                        // intentFun runs after the staff extras are set, so it can overwrite any
                        // of them.
                        val intent = obtainIntent(act, "进行中", true, isSortTask, orgInfo).apply(intentFun)
                        ViewUtils.startActivity(intent, act)

                    } else {
                        "没有关注的老板".showToast()
                    }
                }
            })
        }

        /**
         * 获取员工关注的老板列表，非空时同步到 AccountHelper.bosslist，出错时返回空列表
         */
        fun getStaffBoosList(): Observable<List<SpreadShopInfo>> {

            // Because of onErrorReturn, a failed request reaches the caller as an empty list.
            // startStaff then shows the same toast as when no boss is followed.
            return HttpApiService.createRequest(HttpApiService.api.getNewBoosList(HashMap()))
                .map {
                    // The shared bosslist is replaced only when data is non-empty. An empty or
                    // null response leaves the previous list in place.
                    if (!it.data.isNullOrEmpty()) {
                        AccountHelper.bosslist.clear()
                        AccountHelper.bosslist.addAll(it.data)
                    }
                    it.data
                }.onErrorReturn { ArrayList() }
        }

        fun obtainStaffIntent(context: Context): Intent {
            // No boss is passed, so the default empty OrgInfoBean goes into the intent.
            return obtainIntent(context, "进行中", true)
        }

        /**
         * 根据条件跳转
         *
         * @param activity FragmentActivity
         */
        fun backTaskCenter(
            activity: FragmentActivity, @TaskCenterFragment.Companion.TITLE tabTitle: String = "", isStaff: Boolean,
            isSortTask: Boolean = true
        ) {
            // The isStaff argument is only written as an extra. In the start branch, the route is
            // still chosen by AccountHelper.isFromStaff().
            val titleBlock: (Intent) -> Unit = { it.setIntent(tabTitle, isStaff, isSortTask) }
            // If a TaskCenterActivity is already in actList, or the main activity's
            // NoneTaskCenter() returns true, the task center is started directly. Otherwise the
            // same extras are sent to YCMainActivity.
            if (MApplication.actList.any { it is TaskCenterActivity }
                || MApplication.actList.find { it is YCMainActivity }?.let { (it as YCMainActivity) }?.NoneTaskCenter() == true) {
                this.start(activity, intentFun = titleBlock)
            } else {
                val intent = Intent().apply(titleBlock).apply { setClass(activity, YCMainActivity::class.java) }
                ViewUtils.startActivity(intent, activity)
            }
        }

        private fun Intent.setIntent(
            @TaskCenterFragment.Companion.TITLE tabTitle: String, isStaff: Boolean, isSortTask: Boolean = true,
            bossOrgInfo: SpreadShopInfo.OrgInfoBean? = null
        ): Intent {
            // Each call writes all three flags. bossOrgInfo is added only when non-null and is
            // read back in initView with getParcelableExtra.
            return putExtra("tabTitle", tabTitle)
                .putExtra("isSortTask", isSortTask).putExtra("isStaff", isStaff).apply {
                    bossOrgInfo?.let { putExtra("bossOrgInfo", it) }
                }
        }

        private fun obtainIntent(
            context: Context, @TaskCenterFragment.Companion.TITLE tabTitle: String, isStaff: Boolean,
            isSortTask: Boolean = true,
            bossOrgInfo: SpreadShopInfo.OrgInfoBean? = SpreadShopInfo.OrgInfoBean()
        ): Intent {
            // The default bossOrgInfo is an empty OrgInfoBean, not null, so the extra is always
            // present unless a caller passes null.
            return context.intent<TaskCenterActivity>().setIntent(tabTitle, isStaff, isSortTask, bossOrgInfo)
        }

        /**
         * 1 进行中，2 已结束，3 公告，其余按进行中处理
         */
        fun obtainIntent(busId: Long, context: Context): Intent {
            // Example: busId 3 returns a WebActivity intent for the announcement list, not a task
            // center intent. busId 7 falls to else and opens the "进行中" tab.
            return when (busId) {
                1L -> {
                    obtainIntent(context, tabTitle = "进行中", isStaff = false)
                }
                2L -> {
                    obtainIntent(context, tabTitle = "已结束", isStaff = false)
                }
                3L -> {
                    WebActivity.obtainIntent(context, WebUrlHelper.getAnnouncementListUrl(true), "公告")
                }
                else -> {
                    obtainIntent(context, tabTitle = "进行中", isStaff = false)
                }
            }
        }

    }

    /**
     * The view model is created on first access, which happens in initView, onNewIntent or
     * parseTitle.
     */
    private val vm: TaskCenterVM by lazy { TaskCenterVM::class.java.viewModel(this) }
    private var fragment: TaskCenterFragment? = null

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is parsed directly. getIntent() still returns the original intent.
        parseTitle(intent)
    }

    /**
     * 解析跳转
     *
     * @param intent Intent?
     */
    private fun parseTitle(intent: Intent?) {
        // A null intent stores null here, not the default true.
        vm.isSortTask.value = intent?.getBooleanExtra("isSortTask", true)
        val tabTitle = intent?.getStringExtra("tabTitle")
        // A missing or empty title leaves the current tab unchanged.
        if (tabTitle?.isNotEmpty() == true) {
            vm.tabTitle.value = tabTitle
            fragment?.updateIndex(tabTitle)
        }
    }


    override fun initView() {

        super.initView()
        val title = intent.getStringExtra("activity_title") ?: "任务中心"
        val isStaff = intent.getBooleanExtra("isStaff", false)
        val bossOrgInfo: SpreadShopInfo.OrgInfoBean = intent.getParcelableExtra("bossOrgInfo") ?: SpreadShopInfo.OrgInfoBean()
        // This is set before the fragment is created, so the fragment can read the boss from the
        // view model.
        vm.bossOrgInfoLD.value = bossOrgInfo

        // StaffTaskCenterFra is stored in a TaskCenterFragment? field, so it is a
        // TaskCenterFragment. This lets parseTitle call updateIndex on either kind.
        this.fragment = if (isStaff) {
            StaffTaskCenterFra()
        } else {
            TaskCenterFragment.newInstance(isStaff = isStaff, title = title)
        }
        supportFragmentManager.beginTransaction().replace(com.briralia.sswb.R.id.contentLayout, this.fragment!!).commit()

        ForegroundNotification.getInstance().flushTaskRedInfo()

        // The first tab selection waits until the first ON_RESUME, after the fragment transaction
        // has had the chance to run. The observer then removes itself, and later titles arrive
        // only through onNewIntent.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    parseTitle(intent)
                    lifecycle.removeObserver(this)
                }
            }

        })

    }

    override fun onResume() {
        super.onResume()
    }


    override fun layoutId() = R.layout.activity_common


}
