/*
 * A bottom dialog with three SeekBars, each running from 0 to 9. Their positions are stored in
 * levels, so the chosen values outlast the view. Moving a bar stores its level and forwards it to
 * the PusherBeautyKit set with setProxy. restore replays all three stored levels to that kit.
 * Without a proxy, the levels are still kept but reach nothing.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.widget.SeekBar
import com.briralia.handshop.R
import com.briralia.handshop.utils.PusherBeautyKit

/** Sliders for the pusher's beauty, whiteness and ruddy levels. */
class LiveBeautyDialog : BaseDialogFragment<Boolean>() {
    private var proxy: PusherBeautyKit? = null
    /**
     * Index 0 is beauty, 1 is whiteness and 2 is ruddy, matching the order of the SeekBar ids in
     * initView.
     */
    private var levels = intArrayOf(0, 0, 0)

    override fun getLayoutId(): Int = R.layout.dialog_live_beauty

    override fun getGravity(): Int = Gravity.BOTTOM

    fun setProxy(proxy: PusherBeautyKit?) = apply {
        this.proxy = proxy
    }

    override fun initView() {
        listOf(R.id.seekBeauty, R.id.seekWhiteness, R.id.seekRuddy).forEachIndexed { index, id ->
            contentView.findViewById<SeekBar>(id).apply {
                max = 9
                // When the view is built again, each bar starts at its last stored level.
                progress = levels[index]
                // The listener is set after progress, so the starting position does not call the
                // proxy.
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // This fires for every change, including while dragging. For example,
                        // dragging beauty from 2 to 5 can push 3, 4 and 5 in turn.
                        levels[index] = progress
                        apply(index, progress)
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
            }
        }
    }

    /** Applies the chosen levels again, e.g. after the pusher restarted. */
    fun restore() {
        levels.forEachIndexed { index, level -> apply(index, level) }
    }

    private fun apply(index: Int, level: Int) {
        when (index) {
            0 -> proxy?.setBeautyLevel(level)
            // Any index other than 0 or 1 sets the ruddy level.
            1 -> proxy?.setWhitenessLevel(level)
            else -> proxy?.setRuddyLevel(level)
        }
    }
}
