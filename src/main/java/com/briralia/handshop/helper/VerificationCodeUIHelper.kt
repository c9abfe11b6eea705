package com.briralia.handshop.helper

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Counts the 60 seconds before a new SMS code may be asked for on the send button: the button is
 * disabled and shows the seconds left, then gets its text back.
 */
class VerificationCodeUIHelper {
    private var timer: CountDownTimer? = null
    private var text: CharSequence? = null
    private var view: TextView? = null

    /** [startTime] is when the code was sent, so a rebuilt view shows the seconds still left. */
    fun startCountDownTime(view: TextView?, startTime: Long = System.currentTimeMillis()) {
        view ?: return
        release()
        this.view = view
        text = view.text
        val left = COUNT_DOWN_MILLIS - (System.currentTimeMillis() - startTime)
        if (left <= 0) return
        view.isEnabled = false
        timer = object : CountDownTimer(left, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                view.text = "${(millisUntilFinished + 999) / 1000}s后重新获取"
            }

            override fun onFinish() {
                reset()
            }
        }.start()
    }

    private fun reset() {
        view?.let {
            it.text = text
            it.isEnabled = true
        }
        timer = null
    }

    fun release() {
        timer?.cancel()
        if (timer != null) reset()
        view = null
    }

    companion object {
        const val COUNT_DOWN_MILLIS = 60 * 1000L
    }
}
