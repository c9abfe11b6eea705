/*
 * Holds one live chat comment with its sender, channel and source codes, nested replies in
 * listComment, and the raw message in originalJson. toLiveChat turns that raw JSON into a
 * LiveChatInfo in stages, and each stage uses a safe call, so a missing array, element or field
 * yields null instead of an exception from that step.
 */
package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonIgnore
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.modle.live.LiveChatInfo
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.jsonObject
import com.briralia.handshop.utils.judge
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class LiveUserComment(

  var id: String = "",
  var liveId: Long = 0,
  var orgId: Long = 0,
  var sendType: Int = 0, //发言渠道：1app 2小程序
  val sendUserId: Long = 0,
  var sendUserName: String = "",
  var at: Int = 0,
  var content: String = "",
  var createTime: Long = 0L,
  var createDt: String = "",
  var relativeTime: Long = 0L,
  var sendUserForbid: Int = 0, //是否被禁言
  var listComment: ArrayList<LiveUserComment> = arrayListOf(),

  var originalJson: String = "",
  var sendOpenId: String = "",
  var sendUnionId: String = "",
  var sourceType: Int = 0, //来源类型：1下游 2员工
  var headUrl: String = "",

  ) : JsonObject {

  /**
   * True for source type 1 or 2; the default 0, or any other code, gives false.
   */
  fun isPlatformB() = sourceType == SOURCE_TYPE_STAFF || sourceType == SOURCE_TYPE_DOWNSTREAM
  val isPlatformB: Boolean @JsonIgnore @JvmName("isPlatformBValue") get() = isPlatformB()

  companion object {
    const val SEND_TYPE_APP = 1
    const val SEND_TYPE_SMALL_PROGRAM = 2
    const val SOURCE_TYPE_DOWNSTREAM = 1
    const val SOURCE_TYPE_STAFF = 2
  }

  // The chat payload sits in MsgBody[0].MsgContent, under "Text" if present, otherwise under "Data"
  @Throws(JSONException::class)
  fun toLiveChat(): LiveChatInfo? {
    val msgBodyObject: JSONArray? =
      originalJson.jsonObject.optJSONArray("MsgBody")
    // MsgContent is read as a string that holds JSON, so the next line parses it again.
    val msgContent = (msgBodyObject?.safeGet(0) as? JSONObject)?.optString("MsgContent")
    val msgContentObject: JSONObject? = msgContent?.jsonObject
    val msgContentString: String? = msgContentObject?.let {
      it.has("Text").judge(it.optString("Text"), it.optString("Data"))
    }
    return msgContentString?.let {
      JacksonUtil.readValue(it, LiveChatInfo::class.java)
    }
  }

}
