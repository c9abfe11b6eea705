/*
 * Builds and posts two custom-layout notifications for a logged-in staff account: a live/task
 * notification and a persistent summary of customers, materials, commission and tasks.
 * refreshNotification fetches the counts, caches them in foregroundNotifyData and hands them to
 * startNotification, which fills RemoteViews and posts them through notify on one shared channel.
 * Each red dot compares a count with the date and count last saved to user preferences. The flush
 * methods save the cached count for today and then refresh, so a dot stays hidden until the day
 * changes or the count moves. All of this state lives on the single lazily created instance.
 */
package com.briralia.handshop.helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.activity.commission_record.CommissionRecordAct
import com.briralia.handshop.fragment.SpreadLiveFragment
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.ForegroundNotifyData
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.briralia.handshop.modle.home.isLivePlan
import com.briralia.handshop.utils.AppUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.intent

/**
 * Meant to be used through instance or getInstance, because the cached server data and the
 * registered receiver live in fields that separate instances would not share.
 */
class ForegroundNotification {

    companion object {
        /**
         * Both notifications use this one channel; on Android O and later, notify creates the
         * channel with this id before each post.
         */
        const val CHANNEL_ID_NORMAL = "foregroundNotificationId"
        const val CHANNEL_NAME_NORMAL = "常驻通知栏"
        /**
         * The two ids are distinct, so each notification can be posted, replaced and cancelled
         * independently; cancelAllNotification removes both.
         */
        const val NOTIFY_ID_NORMAL = 888
        const val NOTIFY_ID_LIVE_TASK = 999

        /**
         * NotificationReceiver reacts only to broadcasts carrying this action and ignores all
         * others.
         */
        const val ACTION_LIVE = "LIVE"


        /**
         * The getter is renamed because its default JVM name, getInstance, would clash with the
         * function below; SYNCHRONIZED makes concurrent first calls create a single object.
         */
        @get:JvmName("instanceValue")
        val instance: ForegroundNotification by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ForegroundNotification() }

        /**
         * Java-friendly accessor that returns the same lazy singleton.
         */
        fun getInstance(): ForegroundNotification = instance

    }

    /**
     * Non-null only between registerReceiver and unRegisterReceiver, so the receiver is never
     * unregistered twice.
     */
    private var notificationReceiver: NotificationReceiver? = null

    /**
     * Holds the last successful server response and starts as a default object; the flush methods
     * take their counts from here, and onError redraws from it.
     */
    private var foregroundNotifyData=ForegroundNotifyData()

    /**
     * Entry point for redrawing. Only a logged-in staff account gets notifications; in every other
     * case both are cancelled.
     */
    fun refreshNotification() {
        if (AccountHelper.isLogin() && AccountHelper.isFromStaff()) {
            // The result arrives asynchronously through the RequestObserver callbacks below.
            HttpApiService.createRequest(HttpApiService.api.noticeInfo)
                .subscribe(object : RequestObserver<ForegroundNotifyData>() {
                    override fun onSucceed(data: ForegroundNotifyData?) {
                        // A null body keeps the previous cache and posts nothing.
                        if (data != null) {
                            foregroundNotifyData=data
                            // Login and role are checked again because they can change while the
                            // request is in flight; after a logout, for example, the callback must
                            // not repost.
                            if (AccountHelper.isLogin() && AccountHelper.isFromStaff()) {
                                startNotification(foregroundNotifyData)
                            }
                        }
                    }

                    // On failure the cached data is redrawn so the notifications stay visible;
                    // before any success, this is the default ForegroundNotifyData.
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        if (AccountHelper.isLogin() && AccountHelper.isFromStaff()) {
                            startNotification(foregroundNotifyData)
                        }
                    }
                })
        } else {
            cancelAllNotification()
        }
    }

    /**
     * Used when the account is not a logged-in staff account; it cancels by the two fixed ids.
     */
    fun cancelAllNotification() {
        val notificationManager =
            MApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFY_ID_NORMAL)
        notificationManager.cancel(NOTIFY_ID_LIVE_TASK)
    }


    /**
     * Fills both RemoteViews from data and posts them. Nothing is fetched or written here; the
     * red-dot checks only read preferences.
     */
    fun startNotification(data: ForegroundNotifyData) {
        val mApp = MApplication.getInstance()

        //直播预告/待办任务
        run {
            // MIUI gets its own layout file, so both layouts must contain every view id set below.
            val views =
                RemoteViews(
                    mApp.packageName, if (AppUtil.isMIUI())
                        R.layout.layout_foregound_notify_live_task_miui
                    else
                        R.layout.layout_foregound_notify_live_task
                )
            // The live/task notification exists only while there is a live or at least one
            // unfinished task; otherwise it is cancelled at the end of this block.
            if (data.hasLive() || data.notCompleteNumber > 0) {
                // With a live, the layout shows the live row and the first task slot; without one,
                // it shows only the second task slot, so at most one task slot is ever visible.
                if (data.hasLive()) {
                    views.setViewVisibility(com.briralia.sswb.R.id.layoutLive, View.VISIBLE)
                    views.setViewVisibility(com.briralia.sswb.R.id.line, View.VISIBLE)

                    views.setViewVisibility(R.id.layoutTodayTask2, View.GONE)

                    // Only the first entry of todayLives is shown.
                    val liveInfo = data.todayLives!![0]
                    // A planned live shows its scheduled start time as month.day and hour:minute.
                    // Any other live is shown as in progress, with the progress bar in place of
                    // the time.
                    if (liveInfo.isLivePlan()) {

                        views.setImageViewResource(
                            R.id.imgLiveStatus,
                            R.drawable.shape_notify_live_notice
                        )
                        views.setTextViewText(
                            R.id.tvLiveNoticeTime,
                            "计划${formatDateTime(liveInfo.planStartTime, "MM.dd  HH:mm")}开播"
                        )
                        views.setViewVisibility(R.id.pbLiveIng, View.GONE)
                        views.setTextViewText(com.briralia.sswb.R.id.tvLiveStatus, "直播预告")
                    } else {
                        views.setImageViewResource(
                            R.id.imgLiveStatus,
                            R.drawable.shape_notify_live_ing
                        )

                        views.setViewVisibility(R.id.pbLiveIng, View.VISIBLE)
                        views.setViewVisibility(R.id.tvLiveNoticeTime, View.GONE)
                        views.setTextViewText(com.briralia.sswb.R.id.tvLiveStatus, "直播中")
                    }
                    views.setTextViewText(com.briralia.sswb.R.id.tvLiveTitle, liveInfo.liveName)
                    // Tapping the live row opens SpreadLiveFragment inside the generic container
                    // activity.
                    views.setOnClickPendingIntent(
                        com.briralia.sswb.R.id.layoutLive,
                        PendingIntent.getActivity(
                            mApp,
                            1,
                            SampleFragmentContainerActivity.obtainIntent(
                                mApp,
                                SpreadLiveFragment::class.java,
                                "推广直播",
                                null
                            ),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )


                    // Inside the live branch, the task count uses the first slot, next to the live
                    // row.
                    if (data.notCompleteNumber > 0) {
                        views.setViewVisibility(R.id.layoutTodayTask, View.VISIBLE)
                        views.setTextViewText(R.id.tvTodayTask, data.notCompleteNumber.toString())
                        // With 3 unfinished tasks and taskClickNum 3 saved today, the dot is
                        // hidden; a fourth task or a new day shows it again.
                        views.setViewVisibility(
                            R.id.viewTodayTaskRedDot,
                            if (isShowTaskRed(data.notCompleteNumber)) View.VISIBLE else View.GONE
                        )
                        views.setOnClickPendingIntent(
                            R.id.layoutTodayTask,
                            PendingIntent.getActivity(
                                mApp,
                                1,
                                TaskCenterActivity.obtainStaffIntent(mApp),
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        )
                    } else {
                        views.setViewVisibility(R.id.layoutTodayTask, View.GONE)
                    }
                } else {
                    // Without a live, the live row and its divider are hidden and the standalone
                    // task slot is used.
                    views.setViewVisibility(com.briralia.sswb.R.id.layoutLive, View.GONE)
                    views.setViewVisibility(com.briralia.sswb.R.id.line, View.GONE)

                    views.setViewVisibility(R.id.layoutTodayTask, View.GONE)
                    views.setViewVisibility(R.id.layoutTodayTask2, View.VISIBLE)
                    views.setTextViewText(
                        R.id.tvTodayTask2,
                        data.notCompleteNumber.toString()
                    )
                    views.setViewVisibility(
                        R.id.viewTodayTaskRedDot2,
                        if (isShowTaskRed(data.notCompleteNumber)) View.VISIBLE else View.GONE
                    )
                    views.setOnClickPendingIntent(
                        R.id.layoutTodayTask2,
                        PendingIntent.getActivity(
                            mApp,
                            1,
                            TaskCenterActivity.obtainStaffIntent(mApp),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                }
                // Tapping anywhere else on the notification opens YCMainActivity.
                val intent = PendingIntent.getActivity(
                    mApp, 0,
                    Intent(mApp, YCMainActivity::class.java), 0
                )
                // Posting again with the same id replaces the existing notification rather than
                // adding another.
                notify(
                    NOTIFY_ID_LIVE_TASK,
                    CHANNEL_ID_NORMAL,
                    CHANNEL_NAME_NORMAL,
                    views,
                    null,
                    intent
                )
            } else {
                cancelNotify(NOTIFY_ID_LIVE_TASK)
            }
        }

        //常驻通知栏
        run {
            // The summary notification is posted on every call, whatever the counts are.
            val views =
                RemoteViews(
                    mApp.packageName,
                    if (AppUtil.isMIUI()) R.layout.layout_foregound_notify_miui else R.layout.layout_foregound_notify
                )
            views.setTextViewText(R.id.tvTodayCustomer, data.newCustomerNumber.toString())
            // One dot covers both new customers and the follow-up count; see isShowNewCustomerRed.
            views.setViewVisibility(
                R.id.viewTodayCustomerRedDot,
                if (isShowNewCustomerRed(
                        data.newCustomerNumber,
                        data.notReturnVisitNumber
                    )
                ) View.VISIBLE else View.GONE
            )
            // The follow-up label is a spanned string with only the count coloured.
            views.setTextViewText(
                R.id.tvWaitFollowUp, TextSpanHelper.newInstance()
                    .append("待跟进")
                    .append(
                        data.notReturnVisitNumber.toString(),
                        TextSpanHelper.createForegroundColorSpan("#F26165")
                    )
                    .build()
            )
            // Opens the clue page in WebActivity, using the URL built by WebUrlHelper.
            views.setOnClickPendingIntent(
                R.id.layoutTodayCustomer,
                PendingIntent.getActivity(
                    mApp,
                    0,
                    WebActivity.obtainIntent(mApp, WebUrlHelper.getClueUrl(null, null, 1, false, 1), ""),
                    0
                )
            )

            views.setTextViewText(R.id.tvTodayMoment, data.materialNumber.toString())
            views.setViewVisibility(
                R.id.viewTodayMomentRedDot,
                if (isShowMomentRed(data.materialNumber)) View.VISIBLE else View.GONE
            )
            // The extra tells YCMainActivity to show the STAFF_HOME tab.
            val intentTab =
                YCMainActivity::class.java.intent(mApp)
            intentTab.putExtra("DISPLAY_TAB", "STAFF_HOME")
            views.setOnClickPendingIntent(
                R.id.layoutTodayMoment,
                PendingIntent.getActivity(
                    mApp,
                    1,
                    intentTab,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )


            // Commission is shown with a currency sign through formatPriceTwoDecimal; its red dot
            // compares the raw Long, not the formatted text.
            views.setTextViewText(
                R.id.tvTodayCommission,
                "￥" + formatPriceTwoDecimal(data.todayCommission)
            )
            views.setViewVisibility(
                R.id.viewTodayCommissionRedDot,
                if (isShowCommissionRed(data.todayCommission)) View.VISIBLE else View.GONE
            )
            views.setOnClickPendingIntent(
                R.id.layoutTodayCommission,
                PendingIntent.getActivity(
                    mApp,
                    0,
                    CommissionRecordAct::class.java.intent(mApp),
                    0
                )
            )

            // The content intent is the same main-screen intent used by the live/task
            // notification.
            val pendingIntent = PendingIntent.getActivity(
                mApp, 0,
                Intent(mApp, YCMainActivity::class.java), 0
            )
            notify(
                NOTIFY_ID_NORMAL,
                CHANNEL_ID_NORMAL,
                CHANNEL_NAME_NORMAL,
                views,
                null,
                pendingIntent
            )
        }
    }

    /**
     * =*===============================================新客户============================================================*=
     */
    private fun isShowNewCustomerRed(curNum: Long, curWaitFollowUpNum: Long): Boolean {
        // Both checks share one date key, so flushNewCustomerRedInfo stamps today once for both.
        // The dot shows if either count is new; for example, 2 unchanged new customers still show
        // it when follow-ups go from 5 to 6.
        return isShowRedPoint(
            "newCustomerLastClickDate",
            "newCustomerLastClickNum",
            curNum
        )
                || isShowRedPoint(
            "newCustomerLastClickDate",
            "waitFollowUpClickNum",
            curWaitFollowUpNum
        )
    }

    /**
     * Marks the cached counts as seen, then refetches. If the fresh server count differs from the
     * cached one, the dot reappears straight away.
     */
    fun flushNewCustomerRedInfo() {
        flushRedPointDateAndNum(
            "newCustomerLastClickDate",
            "newCustomerLastClickNum",
            foregroundNotifyData.newCustomerNumber
        )
        flushRedPointDateAndNum(
            "newCustomerLastClickDate",
            "waitFollowUpClickNum",
            foregroundNotifyData.notReturnVisitNumber
        )
        refreshNotification()
    }

    /***=*===============================================朋友圈============================================================*= */
    private fun isShowMomentRed(curNum: Long): Boolean {
        // Material count dot, kept under its own preference keys.
        return isShowRedPoint(
            "momentClickDate",
            "momentClickNum",
            curNum
        )
    }

    /**
     * Saves the cached materialNumber as seen for today, then redraws.
     */
    fun flushMomentRedInfo() {
        flushRedPointDateAndNum(
            "momentClickDate",
            "momentClickNum",
            foregroundNotifyData.materialNumber
        )
        refreshNotification()
    }

    /***=*===============================================今日提成============================================================*= */
    private fun isShowCommissionRed(curNum: Long): Boolean {
        return isShowRedPoint(
            "commissionClickDate",
            "commissionClickNum",
            curNum
        )
    }

    /**
     * Stores todayCommission as the seen value, so any later change in commission, up or down,
     * shows the dot again.
     */
    fun flushCommissionRedInfo() {
        flushRedPointDateAndNum(
            "commissionClickDate",
            "commissionClickNum",
            foregroundNotifyData.todayCommission
        )
        refreshNotification()
    }

    /***=*===============================================今天任务============================================================*= */
    private fun isShowTaskRed(curNum: Long): Boolean {
        return isShowRedPoint(
            "taskClickDate",
            "taskClickNum",
            curNum
        )
    }

    /**
     * Same flow as the other flush methods, but for the unfinished-task count that drives both
     * task-slot dots.
     */
    fun flushTaskRedInfo() {
        flushRedPointDateAndNum(
            "taskClickDate",
            "taskClickNum",
            foregroundNotifyData.notCompleteNumber
        )
        refreshNotification()
    }


    /**
     * Shared red-dot rule. A zero or negative count never shows a dot; otherwise the dot shows
     * when nothing is saved, the saved yyyyMMdd date is not today, or the saved count differs. For
     * example, curNum 5 with 5 saved today gives false, and 5 saved yesterday gives true.
     */
    private fun isShowRedPoint(
        clickDateKey: String,
        clickNumKey: String,
        curNum: Long
    ): Boolean {
        if (curNum <= 0) {
            return false
        }
        // Missing keys read as an empty string and 0, so on a first run any positive count shows
        // the dot.
        val lastClickDate = PreferUtil.getInstance().getUserAppSetting(clickDateKey, "")
        val lastClickNum = PreferUtil.getInstance().getUserAppSetting(clickNumKey, 0L)
        return TextUtils.isEmpty(lastClickDate)
                || TimeUtil.formatTime("yyyyMMdd", System.currentTimeMillis()) != lastClickDate
                || curNum != lastClickNum
    }

    /**
     * Marks a counter as seen by writing today's yyyyMMdd date and the count, which are exactly
     * the two values isShowRedPoint compares.
     */
    private fun flushRedPointDateAndNum(
        clickDateKey: String,
        clickNumKey: String,
        curNum: Long
    ) {
        PreferUtil.getInstance().putUserAppSetting(
            clickDateKey,
            TimeUtil.formatTime("yyyyMMdd", System.currentTimeMillis())
        )

        PreferUtil.getInstance().putUserAppSetting(clickNumKey, curNum)

    }

    /**
     * Used when the live/task notification has nothing to show.
     */
    private fun cancelNotify(id: Int) {
        val mApp = MApplication.getInstance()
        val notificationManager =
            mApp.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(id)
    }


    /**
     * Posts a notification built only from custom views. Both call sites pass a null
     * bigContentView, so only the compact layout is set.
     */
    private fun notify(
        id: Int,
        channelId: String,
        channelName: String,
        contentView: RemoteViews?,
        bigContentView: RemoteViews?,
        pendingIntent: PendingIntent
    ) {
        val mApp = MApplication.getInstance()
        val notificationManager =
            mApp.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O onward. Creating a channel that already exists does
        // not reset settings the user has changed, so it can be called on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            notificationChannel.enableLights(false)
            notificationChannel.setShowBadge(false) //是否显示角标
            notificationChannel.enableVibration(false) //是否允许震动
            notificationChannel.vibrationPattern = null

            notificationChannel.setSound(
                null,
                null
            ) // 设置通知的提示音,设置null 表示不要声音
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // setGroup uses the channel name, so both notifications fall into one group.
        val notification = NotificationCompat.Builder(mApp, channelId)
            .setCustomContentView(contentView)
            .setCustomBigContentView(bigContentView)
            .setContentIntent(pendingIntent)
            .setGroup(channelName)
            .setVibrate(null)
            .setDefaults(8)
            .setSmallIcon(R.mipmap.app_logo).build()

        // A second call with the same id updates the posted notification in place.
        notificationManager.notify(
            id,
            notification
        )
    }

    /**
     * Unregisters any earlier receiver first, so only one receiver tracked by this field is
     * registered at a time.
     */
    private fun registerReceiver(context: Context) {
        unRegisterReceiver(context)
        notificationReceiver = NotificationReceiver()
        val filter = IntentFilter()
        filter.addAction(ACTION_LIVE)

        // The receiver is registered at runtime, so it gets ACTION_LIVE only while registered and
        // must be unregistered with the same context.
        context.registerReceiver(notificationReceiver, filter)
    }


    private fun unRegisterReceiver(context: Context) {
        if (notificationReceiver != null) {
            context.unregisterReceiver(notificationReceiver)
            notificationReceiver = null
        }
    }

    /**
     * A nested Kotlin class holds no reference to ForegroundNotification, so it can be created on
     * its own.
     */
    class NotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && intent.action == ACTION_LIVE) {
                // Enters the live room from the activity currently on top; nothing happens when
                // there is no top activity.
                val top = MApplication.getInstance().topAct
                if (top != null) {
                    DynamicListHelper.enterLiveRoom(top as FragmentActivity, 0L, 0L, true)
                }
            }
        }
    }

}
