/*
 * Starts or retries playback when a LiveShopInfo shows the room is living. If the fragment has a
 * player, it stops any playback in progress, then starts either recorded replay or live play. It
 * then always resumes play. A start result other than 0 hands control back to the fragment's
 * startPlayDelay, which schedules another attempt.
 */
package com.briralia.handshop.activity

import android.util.Log

import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.live.LiveShopInfo

/**
 * 开始播放
 */
class StartPlayDelayObserver(
    private val fragment: LiveSettingFragment,
    private val  time:Long,

    ) : BaseObserver<LiveShopInfo>() {


    override fun fire(t: LiveShopInfo) {
        super.fire(t)
        // status is compared with the LIVING ordinal, so any other status does nothing at all.
        if (t.status == LiveHelper.LiveStatus.LIVING.ordinal) {
            fragment.initPreViewImg()
            // It starts at -1, so a missing player counts as a failure and still triggers a retry.
            var startPlayState=-1
            if (fragment.currPlayer != null) {
                if (fragment.currPlayer?.mIsPlaying() == true) {
                    fragment.stopPlay(false)
                }
                Log.i(LiveSettingFragment.TAG,"mediaType ${fragment.mediaType} playUrl:${fragment.playUrl}")
                // isRecordReplay picks playRecord for the given info, and otherwise player2Start;
                // either return value becomes the start result.
                startPlayState = if(t.isRecordReplay()){
                     fragment.playRecord(t)
                }else {
                    fragment.player2Start()
                }
            }
            fragment.resumePlay()
            Log.i(LiveSettingFragment.TAG,"startPlay:$startPlayState")
            if (startPlayState != 0) {
                //播放未成功，延迟重试
                fragment.startPlayDelay(if(time<=0) 5000  else time)
            }
        }

    }
}
