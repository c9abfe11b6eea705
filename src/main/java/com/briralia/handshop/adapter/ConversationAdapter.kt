package com.briralia.handshop.adapter

import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.lqr.emoji.MoonUtil
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.modle.Conversation
import com.briralia.handshop.modle.conversation.BaseConversation
import com.briralia.handshop.modle.conversation.SystemServiceConversation
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

class ConversationAdapter(data: List<BaseConversation>? = null) :
    BaseMultiItemAdapter<BaseConversation, BaseViewHolder>(data) {

    init {
        // Both types share one layout; the view type only decides which fields are bound in
        // convert.
        addItemType(2, R.layout.item_conversation)
        addItemType(1, R.layout.item_conversation)
    }

    /**
     * Zero or less hides the badge; 1 to 999 shows the number at 11sp; anything above, e.g. 1000,
     * shows three dots at 3sp instead of digits.
     */
    private fun setUnreadMsgCount(tv: TextView, unReadCount: Int) {
        if (unReadCount <= 0) {
            tv.visibility = View.GONE
        } else if (unReadCount <= 999) {
            tv.visibility = View.VISIBLE
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            tv.text = unReadCount.toString()
        } else {
            tv.visibility = View.VISIBLE
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 3f)
            tv.text = "● ● ●"
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder? {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        // Stores the touch-down coordinates on the row under the touch_event_x/y tags; returning
        // false leaves the event unconsumed, so the row's own click handling still runs.
        holder?.itemView?.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                view.setTag(R.id.touch_event_x, event.x)
                view.setTag(R.id.touch_event_y, event.y)
            }
            false
        }

        return holder
    }


    override fun convert(helper: BaseViewHolder, item: BaseConversation?) {
        // The background is set before the type switch, so a row whose item fails the cast below
        // still shows its topping state.
        helper.itemView.setBackgroundResource(
            if (item?.isTopping == true) R.drawable.selector_f4f4f4 else R.drawable.selector_default_white
        )

        // 1: system service notice, 2: client conversation
        when (helper.itemViewType) {
            1 -> {
                // An item that is not of the class this type expects returns here, leaving the
                // rest of the row unbound.
                val sysSSConversation = item as? SystemServiceConversation ?: return
                val img = helper.getView<ImageView>(com.briralia.sswb.R.id.imgHead)
                val unReadMsgCount = helper.getView<View>(R.id.btnUnReadMsgCount)

                ImageProxy.loadResImage(img, sysSSConversation.iconResId)
                setUnreadMsgCount(unReadMsgCount as TextView, sysSSConversation.unreadNum)
                helper.setText(com.briralia.sswb.R.id.tvName, sysSSConversation.serviceName)
                    .setText(
                        R.id.tvNewestMsgContent,
                        sysSSConversation.content.replace("\n", "")
                    )
                    .setText(
                        com.briralia.sswb.R.id.tvTime,
                        if (sysSSConversation.businessTime == 0L) "" else TimeUtil.getTimeStamp(
                            Date(sysSSConversation.businessTime),
                            "yyyy-MM-dd"
                        )
                    )

            }

            2 -> {
                val conv = item as? Conversation ?: return
                val img = helper.getView<ImageView>(com.briralia.sswb.R.id.imgHead)
                if (!TextUtils.isEmpty(conv.headUrl)) {
                    ImageProxy.load(conv.headUrl, img, R.drawable.icon_default_head_corner)
                } else {
                    img.setImageResource(R.drawable.icon_default_head_corner)
                }
                helper.setText(com.briralia.sswb.R.id.tvName, conv.nickname)
                    .setText(
                        com.briralia.sswb.R.id.tvTime,
                        TimeUtil.getTimeStamp(Date(conv.receiveTime), "yyyy-MM-dd")
                    )
                val tvMsgContent = helper.getView<TextView>(
                    R.id.tvNewestMsgContent
                )
                when {
                    // cmd 301 to 499 with no platform name: the content is run through emoji
                    // parsing at 0.7 scale.
                    conv.cmd < 500 && conv.cmd > 300
                            && TextUtils.isEmpty(conv.platformName) -> {
                        MoonUtil.identifyFaceExpression(
                            mContext,
                            tvMsgContent,
                            conv.content,
                            0,
                            0.7f
                        )
                    }
                    // cmd 501: an image message shows the platform name and an image label; empty
                    // content shows a fixed placeholder.
                    conv.cmd == 501 -> {
                        helper.setVisible(R.id.btnUnReadMsgCount, false)
                        if (conv.msgType == 2)
                            tvMsgContent.text = conv.platformName + "：" + "[图片]"
                        else
                            if (!TextUtils.isEmpty(conv.content))
                                MoonUtil.identifyFaceExpression(
                                    mContext,
                                    tvMsgContent,
                                    conv.platformName + "：" + conv.content,
                                    0,
                                    0.7f
                                )
                            else
                                tvMsgContent.text = "暂无活动消息"
                    }
                    else -> {
                        // For other cmd values the preview depends on msgType: 4 and 6 product
                        // text, 5 dynamic text, 2 image label, 7 and 10 fields read from JSON
                        // content, 11 a fixed prize text, anything else the raw content with emoji
                        // parsing.
                        when (conv.msgType) {
                            4 -> {
                                tvMsgContent.text = obtainDesc(conv, "商品")
                            }
                            6 -> {
                                tvMsgContent.text = obtainDesc(conv, "商品")
                            }
                            2 -> {
                                tvMsgContent.text = "[图片]"
                            }
                            7 -> {
                                try {
                                    // Client-platform conversations read "name" from the JSON,
                                    // others read "msg"; a missing key gives an empty string.
                                    if (conv.isClientPlatform) {
                                        val jsonObject = (JSONObject(conv.content))
                                        tvMsgContent.text = jsonObject.optString("name")
                                    } else {
                                        val jsonObject = JSONObject(conv.content)
                                        tvMsgContent.text = jsonObject.optString("msg")
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                            10 -> {
                                try {
                                    val json = JSONObject(conv.content)
                                    // A missing popularCount shows as 0.
                                    tvMsgContent.text = "我要申请领取福利，当前人气值 " + json.optInt(
                                        "popularCount",
                                        0
                                    )
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }

                            5 -> {
                                tvMsgContent.text = obtainDesc(conv, "动态")
                            }
                            11 -> {
                                tvMsgContent.text = "我要申请领取奖品，中奖信息如下"
                            }
                            else -> {
                                MoonUtil.identifyFaceExpression(
                                    mContext,
                                    tvMsgContent,
                                    conv.content,
                                    0,
                                    0.7f
                                )

                            }
                        }
                    }
                }
                val imgLabel = helper.getView<View>(R.id.imgLabel)
                // The label shows only when the conversation is disabled and the current user is
                // on the basic edition.
                if (conv.isDisabled && AccountHelper.getUser().isBasicEdition) {
                    imgLabel.visibility = View.VISIBLE
                } else {
                    imgLabel.visibility = View.GONE
                }

                val unReadMsgCount = helper.getView<View>(R.id.btnUnReadMsgCount)
                (setUnreadMsgCount(unReadMsgCount as TextView, conv.unreadMsgCount))

            }
        }

    }

    /**
     * cmd 107 gives a sent or received label, type 1 meaning sent; any other cmd gives a "browsed
     * this" text, prefixed with the platform name when there is one.
     */
    private fun obtainDesc(item: Conversation, desc: String): String {
        return if (item.cmd == 107)
            (if (item.type == 1) "发出" else "发来") + "一个[$desc" + "消息]"
        else
            "Ta在" + (if (!TextUtils.isEmpty(item.platformName)) item.platformName else "") + "浏览了此$desc"
    }

    /**
     * Skips topped items and returns the index just before the first non-topped item older than
     * conv, e.g. a match at index 3 gives 2 and at index 0 gives -1; with no match it returns
     * data.size - 1, which is -1 for an empty list.
     */
    fun findSortPositionByMsgTime(conv: BaseConversation): Int {
        data.forEachIndexed { index, conversation ->
            if (conversation.isTopping.not()) {
                if (conv.newestMsgTime > conversation.newestMsgTime) {
                    return index - 1
                }
            }
        }
        return data.size - 1
    }
}
