/*
 * Stops the ringtone through the shared NotifyRingtoneManager when a broadcast with the
 * notification-deleted action arrives; any other action, or a null intent, is ignored.
 */
package com.briralia.handshop.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.briralia.handshop.helper.NotifyRingtoneManager

class CommonReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == ACTION_DELETE_NOTIFICATION) {
            //用户清除了这条通知，停止播放铃声
            NotifyRingtoneManager.INSTANCE.stop()
        }
    }

    companion object {

        const val ACTION_DELETE_NOTIFICATION = "com.briralia.handshop.cloudstore.receiver.DELETE_NOTIFICATION"


    }
}
