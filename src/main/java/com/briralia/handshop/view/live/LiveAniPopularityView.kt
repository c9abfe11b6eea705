/*
 * Shows live chat entries as a vertical list of at most two animated rows and queues any further
 * entries until a row frees its slot. show() appends to the waiting queue `data`. addItemShow
 * moves entries from that queue into `showData`, which the adapter renders, and folds any queued
 * entry whose user is already on screen into that row as an update. On bind a new row slides in
 * and then its count pops, while an updated row only pops. When the pop ends the row waits
 * timeItemStay, then calls addItemShow with its own position, which swaps in the next queued entry
 * or removes the row.
 */
package com.briralia.handshop.view.live

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.live.LiveChatInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import java.util.Vector

class LiveAniPopularityView : RecyclerView {
    /**
     * Milliseconds a row stays after its scale animation ends before addItemShow reuses its slot.
     */
    internal val timeItemStay = 5000L
    /**
     * Waiting queue, always taken from the front, so entries are shown first in, first out.
     */
    var data = Vector<PopularityData>()
    /**
     * Rows currently rendered, indexed by adapter position; the fill loop stops at two, and
     * replacement swaps one for one, so it never holds more than two.
     */
    var showData = Vector<PopularityData>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        adapter = Adapter()
        // reverseLayout true places index 0 at the bottom, so later rows stack above earlier ones.
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        // Lets the slide-in from one width to the left and the 1.5x scale draw outside the row
        // bounds.
        clipChildren = false
        // With no item animator, notifyItemChanged does not add a default change fade on top of
        // the custom animations.
        itemAnimator = null
    }


    fun show(liveChatInfo: LiveChatInfo) {
        data.add(PopularityData(liveChatInfo))
        // -1 asks addItemShow only to fill free slots rather than replace a row.
        addItemShow(-1)
    }

    /**
     * A position >= 0 means that row's stay is over; a negative one means only fill free slots.
     * Either path then merges queued entries for users already shown. Synchronized because it runs
     * from show() and from delayed posts.
     */
    @Synchronized
    internal fun addItemShow(position: Int) {
        if (position >= 0) {
            // Shadows the `data` field; this is the outgoing row.
            val data = showData.removeAt(position)
            if (this.data.size > 0) {
                val next = this.data.removeAt(0)
                // The same user following itself keeps the row and only re-pops the count. For
                // example, if row 0 shows user A and the queue front is A again, isUpdate is true.
                next.isUpdate = data.liveChatInfo.userId == next.liveChatInfo.userId
                showData.add(position, next)
                adapter?.notifyItemChanged(position)
            } else
                adapter?.notifyItemRemoved(position)
        } else {
            // Example: showData is empty and the queue is [A, B, C], so A and B are inserted and C
            // waits for a stay to end.
            while (showData.size < 2 && this.data.size > 0) {
                val next = this.data.removeAt(0)
                // indexOf goes through PopularityData.equals, which compares user ids, so a user
                // already on screen gets the row updated in place instead of taking a second slot.
                val shownIndex = showData.indexOf(next)
                if (shownIndex >= 0) {
                    showData[shownIndex].run {
                        isUpdate = true
                        liveChatInfo = next.liveChatInfo
                    }
                    adapter?.notifyItemChanged(shownIndex)
                    continue
                }
                // A freshly inserted row binds as new, so it slides in.
                next.isUpdate = false
                showData.add(next)
                adapter?.run { notifyItemInserted(showData.size - 1) }
            }
        }
        // iterate over a copy, matching entries are removed from data inside the loop
        for (popularityData in ArrayList(this.data))
            if (showData.contains(popularityData)) {
                val indexOf = showData.indexOf(popularityData)
                showData[indexOf].run {
                    isUpdate = true
                    liveChatInfo = popularityData.liveChatInfo
                    adapter?.notifyItemChanged(indexOf)
                }
                // remove also matches by user id; queued entries are walked in order, so the last
                // one for a user is what the row keeps.
                this.data.remove(popularityData)
            }
    }

    @Synchronized
    fun demoData() {
        var info = LiveChatInfo().setNickName("ABC").setUserId("ABC").setOnLineCount(abcNum++).setContent("2")
        show(info)
        val timeStamp = System.currentTimeMillis().toString()
        info = LiveChatInfo().setNickName(timeStamp).setUserId(timeStamp).setOnLineCount(20).setContent("2")
        show(info)
    }

    /**
     * Counter used by demoData, raised on each call.
     */
    var abcNum = 1

    /**
     * Reads showData directly, so adapter positions are showData indices.
     */
    inner class Adapter : RecyclerView.Adapter<MVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MVH {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_live_ani_popularity, parent, false)
            return MVH(view)
        }

        override fun getItemCount(): Int = showData.size

        override fun onBindViewHolder(holder: MVH, position: Int) {
            val popularityData = showData[position]
            // Hidden rows are made invisible and skip binding and animation.
            ViewUtils.setVisible(holder.itemView, !popularityData.isHidden)
            if (popularityData.isHidden) return

            // Avatar is the first image of the entry, or null when it has none.
            ImageProxy.loadOssTumbnail(
                popularityData.img, holder.itemView.findViewById<QMUIRadiusImageView>(R.id.imgHead), 35
            )
            holder.itemView.findViewById<TextView>(R.id.tvNickName).text =
                popularityData.liveChatInfo.nickName
            holder.itemView.findViewById<TextView>(R.id.tvPopularity).text =
                "人气x${popularityData.liveChatInfo.content}"

            // A size-15 "x " followed by the online count.
            holder.itemView.findViewById<TextView>(R.id.tvAni).text = TextSpanHelper.newInstance()
                .append("x ", TextSpanHelper.createTextSizeSpan(15))
                .append("${popularityData.liveChatInfo.onLineCount}   ").build()
            // Shrinks the count text from 1.5x to normal around its center; the overshoot briefly
            // bounces past 1x.
            val scaleAnimation = ScaleAnimation(
                1.5f,
                1f,
                1.5f,
                1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            scaleAnimation.duration = 1000
            scaleAnimation.interpolator = OvershootInterpolator()
            scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // after the stay time the item gives its place to the next waiting entry
                    holder.itemView.postDelayed({
                        // Read when the delay fires, not at bind time, because rows may have
                        // moved; it is negative when the holder is no longer bound, and then
                        // nothing is freed.
                        val adapterPosition = holder.adapterPosition
                        if (adapterPosition >= 0) {
                            addItemShow(adapterPosition)
                        }
                    }, timeItemStay)
                }

                override fun onAnimationStart(animation: Animation?) {
                    // The holder's lifecycle restarts each time the pop begins.
                    holder.reset()
                }

            })
            // An update only pops the count; a new row first slides in from one row width to the
            // left over one second.
            if (popularityData.isUpdate) {
                holder.reset()
                holder.itemView.findViewById<TextView>(R.id.tvAni)
                    .startAnimation(scaleAnimation)
            } else {
                val translateAnimation =
                    TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, -1f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, .0f,
                        TranslateAnimation.RELATIVE_TO_SELF, .0f
                    )

                translateAnimation.duration = 1000
                translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // Chaining the pop after the slide means the stay countdown starts only
                        // once both have run.
                        holder.itemView.findViewById<TextView>(R.id.tvAni)
                            .startAnimation(scaleAnimation)
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }

                })

                holder.itemView.startAnimation(translateAnimation)
            }
        }

    }

    /**
     * Holder that is its own LifecycleOwner; reset drives its registry to DESTROYED and then back
     * to CREATED.
     */
    class MVH(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {
        var mLifecycle = LifecycleRegistry(this)

        @Synchronized
        fun reset() {
            // Any exception from these state changes is swallowed, so reset never throws.
            try {
                mLifecycle.currentState = Lifecycle.State.DESTROYED
                mLifecycle.currentState = Lifecycle.State.CREATED
            } catch (e: Exception) {

            }
        }

        override val lifecycle: Lifecycle get() = mLifecycle
    }

    /**
     * Wraps one chat entry with display flags; identity is the user id alone.
     */
    class PopularityData(liveChatInfo: LiveChatInfo) {
        var liveChatInfo = liveChatInfo
        var isHidden = false
        var isUpdate = false
        var img: String? = null

        init {
            // Null when the avatar list is null.
            img = liveChatInfo.avatarImgList?.let { it[0] }
        }

        /**
         * Vector indexOf, contains and remove in addItemShow rely on this user-id match.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is PopularityData) {
                other.liveChatInfo.userId == this.liveChatInfo.userId
            } else super.equals(other)
        }

        /**
         * This entry's online count minus the other's, widened to Long; 20 and 5 give 15.
         */
        fun minus(other: PopularityData): Long {
            return (liveChatInfo.onLineCount - other.liveChatInfo.onLineCount).toLong()
        }
    }
}
