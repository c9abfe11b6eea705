/*
 * Turns a JSON object whose values each describe one notification category into a list of
 * SystemServiceConversation entries, each given an icon and a numeric convType by its key.
 * parseData rebuilds the list from scratch and, for staff accounts (AccountHelper.isFromStaff()),
 * first adds a fixed staff-data entry. It then reads each key's object with JacksonUtil, keeps
 * only entries whose isShow passes isTrue, and gives each an mToppingTime from a counter that
 * falls as entries are kept.
 */
package com.briralia.handshop.modle.Res

import android.text.TextUtils
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.conversation.SystemServiceConversation
import com.briralia.handshop.utils.JacksonUtil
import org.json.JSONObject

class GetTeamMsgListResp(var list: ArrayList<SystemServiceConversation>? = null) : JsonObject, ParseData {
    /**
     * The list is replaced before the empty check, so null or empty input leaves an empty,
     * non-null list rather than the previous contents.
     */
    override fun parseData(jsonData: String?) {
        list = arrayListOf()
        if (TextUtils.isEmpty(jsonData)) return
        try {
            val buildTeamDataJSONObject = JSONObject(jsonData!!)
            // The counter starts at the key count, so with 3 keys the staff entry gets 4 and the
            // kept entries get 3, 2, 1 in key order.
            var toppingTimeIndex = buildTeamDataJSONObject.length().toLong()
            if (AccountHelper.isFromStaff()) {
                SystemServiceConversation().apply {
                    iconResId = R.drawable.ic_staff_data
                    serviceName = "我的业务数据"
                    convType = 8
                    list!!.add(this)
                    // This is set after the add, but the list holds the same object, so the value
                    // still shows in the list.
                    mToppingTime = toppingTimeIndex + 1
                }

            }
            for (key in buildTeamDataJSONObject.keys()) {
                val itemObj = buildTeamDataJSONObject.optJSONObject(key)
                val conversation = JacksonUtil.readValue(itemObj?.toString(), SystemServiceConversation::class.java)
                // A skipped entry does not reach the decrement below, so the next kept entry
                // reuses its counter value.
                if (conversation == null || !isTrue(conversation.isShow)) continue
                conversation.mToppingTime = toppingTimeIndex
                // A key not listed here still receives mToppingTime and lowers the counter, but
                // its entry is never added to the list.
                when (key) {
                    "staffData" -> {
                        conversation?.run {
                            iconResId = R.drawable.ic_staff_data
                            convType = 8
                            list!!.add(this)
                        }
                    }
                    "lastOrderServiceNotify" -> {
                        conversation?.run {
                            iconResId = R.drawable.ic_conv_order_notice
                            convType = 2
                            list!!.add(this)
                        }
                    }
                    "lastTeamNoticeServiceNotify" -> {
                        conversation?.run {
                            iconResId = R.drawable.ic_conv_team_notice
                            convType = 3
                            list!!.add(this)
                        }
                    }

                    "lastTaskServiceNotify" -> {
                        conversation?.run {
                            iconResId = R.drawable.ic_conv_task_notice
                            convType = 4
                            list!!.add(this)
                        }
                    }
                    "lastSalesCollegeServiceNotify" -> {
                        conversation?.run {
                            iconResId = R.drawable.ic_conv_sale
                            convType = 5
                            list!!.add(this)
                        }
                    }

                    "lastTeamSupervisorServiceNotify" -> {
                        conversation?.run {
                            iconResId = R.drawable.ic_conv_team_activity
                            convType = 6
                            list!!.add(this)
                        }

                    }
                    "lastSupplyChainServiceNotify" -> {
                        conversation?.run {
                            iconResId = R.drawable.ic_conv_service_num
                            convType = 1
                            list!!.add(this)
                        }
                    }
                }
                toppingTimeIndex--;
            }
        } catch (e: Exception) {
            // If an error occurs partway, the entries added before it stay in the list.
            e.printStackTrace()
        }
    }

}
