/*
 * Plays a list of recorded segments through the Tencent VOD player as one continuous timeline and
 * ties playback to an Android Lifecycle. SDK events reach onPlayEvent. There, item progress
 * becomes a whole-list position for the MPlayListener, the end of an item starts the next one, and
 * a pending seek is applied once the new item begins. seek2PlayList finds the item that contains a
 * whole-list time, stores the offset within it in toSeek and starts that item. Lifecycle pause and
 * destroy events pause or stop playback on the main thread.
 */
package com.briralia.handshop.view.live

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import com.briralia.handshop.AppOperator
import com.briralia.handshop.Constants
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.live.LiveRecordInfo
import com.briralia.handshop.utils.FileUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.io.IOException

class LifecycleTXVodPlayer(context: Context?) : TXVodPlayer(context), LifecycleEventObserver, LifecyclePlayer, ITXVodPlayListener {
    /**
     * JvmName keeps this setter from clashing on the JVM with setEventListener, which takes the
     * same parameter type but returns the player.
     */
    @set:JvmName("putEventListener") var eventListener: ((Lifecycle.Event) -> Unit)? = null
    var lifecycle: Lifecycle? = null
        /**
         * Renamed for the same reason as the setter above. Assigning registers this player as an
         * observer of the new lifecycle.
         */
        @JvmName("putLifecycle") set(value) {
            value?.addObserver(this)
            field = value
        }
    var playListener: MPlayListener? = null
    var livePlayList: List<LiveRecordInfo> = emptyList()
    /**
     * Offset within the target item, applied at PLAY_EVT_PLAY_BEGIN; -1 means no seek is pending.
     */
    private var toSeek = -1
    var curLivePlayModel: LiveRecordInfo? = null
    /**
     * Last whole-list position, used to skip repeated progress reports and seeks to the current
     * position.
     */
    var curDuration = 0
    var curPlayUrl = ""
    var duration = 0
        private set

    init {
        // Installs this object directly; the override below wraps any later listener so this
        // handling is kept.
        super.setVodListener(this)
    }

    fun setLifecycle(lifecycle: Lifecycle?): LifecycleTXVodPlayer {
        if (lifecycle != null) {
            lifecycle.addObserver(this)
            this.lifecycle = lifecycle
        }
        return this
    }

    fun removeLifecycle(): LifecycleTXVodPlayer {
        lifecycle?.apply {
            removeObserver(this@LifecycleTXVodPlayer)
        }
        return this
    }

    override fun setVodListener(listener: ITXVodPlayListener) {
        // Runs this class's playlist handling before the caller's listener for each event.
        super.setVodListener(object : ITXVodPlayListener {
            override fun onPlayEvent(p0: TXVodPlayer, p1: Int, p2: Bundle) {
                this@LifecycleTXVodPlayer.onPlayEvent(p0, p1, p2)
                listener.onPlayEvent(p0, p1, p2)
            }

            override fun onNetStatus(p0: TXVodPlayer?, p1: Bundle?) {
                this@LifecycleTXVodPlayer.onNetStatus(p0, p1)
                listener.onNetStatus(p0, p1)
            }
        })
    }

    override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
        Log.i(TAG, "event:$event")
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (player.isPlaying) {
                val playProgress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS)
                val currentIndex = livePlayList.indexOf(curLivePlayModel)
                // Progress over the whole playlist: durations of the earlier items plus the current position
                var duration = 0
                // Example: items of 30 and 40 with the second at progress 5 give 35. An index of
                // 0, or -1 when the item is not in the list, counts progress alone.
                if (currentIndex > 0) {
                    for (i in 0 until currentIndex) {
                        duration += livePlayList[i].duration
                    }
                }
                duration += playProgress
                if (duration != curDuration) {
                    curDuration = duration
                    // Reports are held back while a seek is pending, so listeners do not see the
                    // position before the seek.
                    if (toSeek < 0) {
                        playListener?.onProgressChange(duration)
                    }
                }
            }
            // This is the current item's own duration as reported by the SDK, not the list total.
            this.duration=param.getInt(TXLiveConstants.EVT_PLAY_DURATION)
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // A not-found index of -1 also takes this branch and starts the first item. The last
            // item wraps to the first before onPlayEnd fires.
            if (livePlayList.indexOf(curLivePlayModel) < livePlayList.size - 1) {
                toPlay(livePlayList.indexOf(curLivePlayModel) + 1)
            } else {
                toPlay(0)
                playListener?.onPlayEnd()
            }
        }else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            playListener?.onPlayBegin()
            // The offset from seek2PlayList is applied once the started item begins. It is then
            // cleared so that progress and loading reports resume.
            if (toSeek>=0){
                seek(toSeek)
                toSeek=-1
            }
        }else if (event == TXLiveConstants.PLAY_EVT_VOD_LOADING_END ) {
            if (toSeek<0)
            playListener?.onLoadingEnd()
        }
    }

    /**
     * Replaces the playlist even when returning early, and returns toPlay's result or -1. Example:
     * with durations 30 and 40 and time 50, the walk passes the first item (offset becomes 30) and
     * matches the second, so toSeek is 20. A time past the total matches no item, yet curDuration
     * is still set.
     */
    fun seek2PlayList(time: Int, playList: List<LiveRecordInfo> = livePlayList): Int {
        livePlayList = playList
        if (playList.isEmpty()) return -1
        var result = -1
        if (curDuration!=0&&curDuration==time){
            return -1
        }else{
           var offset=0
            for (model in livePlayList) {
                if (offset + model.duration >= time) {
                    if (model !== curLivePlayModel){
                        stopPlay(true)
                    }
                    toSeek = time - offset
                    result = toPlay(livePlayList.indexOf(model))
                    break
                }
                offset += model.duration
            }
        }
        curDuration=time
        return result
    }

    fun startPlay(): Int {
        curLivePlayModel = livePlayList.safeGet(0)
        // Falls back to the last URL given to startPlay(url) when the playlist is empty.
        return super.startPlay(curLivePlayModel?.videoUrl ?: curPlayUrl)
    }

    override fun startPlay(url: String?): Int {
        url?.apply {
            curPlayUrl = url
        }
        return super.startPlay(url)
    }


    /**
     * Only the upper bound is checked; callers pass zero, indexOf plus one, or the index of an
     * item found in the list.
     */
    private fun toPlay(index: Int): Int {
        return if (index < livePlayList.size) {
            curLivePlayModel = livePlayList[index]
            setAutoPlay(true)
            startPlay(curLivePlayModel?.videoUrl)
        } else {
            -1
        }
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // ON_DESTROY stops playback and ON_PAUSE pauses it, each delivered on the main thread
            // through an Rx observable. Neither event reaches eventListener, which sees only the
            // remaining events.
            Observable.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<Boolean>() {
                        override fun fire(it: Boolean) {
                            super.fire(it)
                            stopPlay(true)
                        }

                    })
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (isPlaying){
                Observable.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<Boolean>() {
                        override fun fire(it: Boolean) {
                            super.fire(it)
                            pause()
                        }

                    })
            }
        } else {
            eventListener?.invoke(event)
        }
    }


    fun setEventListener(eventListener: (Lifecycle.Event) -> Unit): LifecycleTXVodPlayer {
        this.eventListener = eventListener
        return this
    }

    override fun toPlay(url: String): Int =
            startPlay(url)

    /**
     * Routes through startPlay(url), so the URL is also recorded in curPlayUrl.
     */
    override fun toPlayMp4(url: String): Int =
            toPlay(url)

    override fun mIsPlaying(): Boolean =
            isPlaying

    override fun mStop(isNeedClearLastImg: Boolean): Int =
            stopPlay(isNeedClearLastImg)

    override fun mPause() =
            pause()

    override fun mResume() =
            resume()

    override fun mRenderMode(mode: Int) =
            setRenderMode(mode)


    /**
     * Emits one path after the PNG is written, or an error on IOException, and never completes.
     * Being a PublishSubject, it shows the result only to subscribers present when the save
     * finishes.
     */
    override fun rxSnapshot(): PublishSubject<String> {
        val outSubject = PublishSubject.create<String>()
        snapshot {
            AppOperator.runOnThread {
                var imgPath = Constants.STORE_IMG_PATH + System.currentTimeMillis() + ".png"
                try {
                    FileUtils.saveBitmapToSDCard(it, imgPath)
                    // The path is emitted only once the file has been saved.
                    outSubject.onNext(imgPath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    outSubject.onError(e)
                }
            }
        }
        return outSubject
    }

    override fun onNetStatus(p0: TXVodPlayer?, p1: Bundle?) {

    }

    /**
     * No-op defaults, so a listener overrides only the callbacks it needs.
     */
    abstract class SimplePlayListener : MPlayListener {
        override fun onPlayBegin() {
        }

        override fun onProgressChange(duration: Int) {
        }

        override fun onPlayEnd() {
        }

        override fun onLoadingEnd() {
        }
    }

    interface MPlayListener {
        fun onPlayBegin()

        /**
         * duration is the whole-playlist position computed in onPlayEvent.
         */
        fun onProgressChange(duration: Int)

        fun onPlayEnd()

        fun onLoadingEnd()
    }

    interface LFEventListener {
        fun onEvent(event: Lifecycle.Event)
    }

    companion object {
        val TAG = "LifecycleTXVodPlayer"
    }
}
