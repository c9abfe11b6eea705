/*
 * Builds and posts high-priority notifications on one of two channels: one plays the default sound
 * and one is silent. Both public methods go through notify. It creates the channel on Android O
 * and later and wraps the intents in an activity PendingIntent keyed by notifyId. It then posts
 * under that same id. Because the id and the request code are fixed per instance, each new
 * notification replaces the previous one and updates its pending intent.
 */
package com.briralia.handshop.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat

/** Posts push notifications under [notifyId]; a tap starts [intents] as a back stack. */
class NotificationUtil(private val context: Context, private val notifyId: Int) {
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Notification with the default sound. */
    fun normal_notification(intents: Array<Intent>, smallIcon: Int, ticker: String?, title: String?, msg: String?, largeIcon: Bitmap?) {
        notify(CHANNEL_NORMAL, "消息通知", NotificationManager.IMPORTANCE_HIGH, true, intents, smallIcon, ticker, title, msg, largeIcon)
    }

    /** Task notification without sound (the task tone is played separately). */
    fun taskNotification(intents: Array<Intent>, smallIcon: Int, ticker: String?, title: String?, msg: String?, largeIcon: Bitmap?) {
        notify(CHANNEL_TASK, "任务通知", NotificationManager.IMPORTANCE_HIGH, false, intents, smallIcon, ticker, title, msg, largeIcon)
    }

    private fun notify(
        channelId: String, channelName: String, importance: Int, sound: Boolean,
        intents: Array<Intent>, smallIcon: Int, ticker: String?, title: String?, msg: String?, largeIcon: Bitmap?
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(channelId, channelName, importance).apply {
                // A channel's sound is fixed once the channel exists, so clearing it here is what
                // keeps task notifications silent on O and later.
                if (!sound) setSound(null, null)
            })
        }
        // FLAG_UPDATE_CURRENT puts the new intents' extras into the pending intent with the same
        // request code, and from Android 12 on a mutability flag such as FLAG_IMMUTABLE must be
        // given.
        val pending = PendingIntent.getActivities(
            context, notifyId, intents, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setTicker(ticker)
            .setContentTitle(title)
            .setContentText(msg)
            .setStyle(NotificationCompat.BigTextStyle().bigText(msg))
            .setAutoCancel(true)
            .setContentIntent(pending)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        // Below O there is no channel sound, so only the normal kind gets sound, vibration and
        // lights from these defaults.
        if (sound) builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        largeIcon?.let { builder.setLargeIcon(it) }
        manager.notify(notifyId, builder.build())
    }

    companion object {
        private const val CHANNEL_NORMAL = "push_normal"
        private const val CHANNEL_TASK = "push_task"
    }
}
