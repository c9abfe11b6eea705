/*
 * Plays one notification sound at a time through a lazily created singleton. play stops any tone
 * still sounding from the previous call, then fetches a new Ringtone for the URI and routes it to
 * the notification stream before starting it. stop halts only the tone set by the last play call.
 */
package com.briralia.handshop.helper

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

/**
 * 通知铃声管理类,用于播放铃声
 */
class NotifyRingtoneManager private constructor(){
    private var ringtone: Ringtone? = null

    fun play(context: Context, uri: Uri) {
        if (ringtone != null && ringtone!!.isPlaying) {
            ringtone!!.stop()
        }
        ringtone = RingtoneManager.getRingtone(context, uri)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ringtone?.audioAttributes =
                AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).build()
        } else {
            ringtone?.streamType = AudioManager.STREAM_NOTIFICATION
        }
        ringtone?.play()
    }

    fun stop() {
        ringtone?.stop()
    }

    companion object {

        //任务类型
        const val RINGTONE_TYPE_NEW_TASK = 1

        /**
         * Created on first access under a lock, so concurrent callers share the one instance and
         * its ringtone field.
         */
        val INSTANCE: NotifyRingtoneManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NotifyRingtoneManager() }
    }
}
