/*
 * Carries the request that opens or updates a short-video red packet as Jackson JSON, filled from
 * a ShortVideoRedPacketInfo by the secondary constructor. Its isRelease flag decides whether tier
 * configs, deduction mode and start time are sent. isDeduction and isShowText are omitted at their
 * defaults, while both titles and the button text are always written, even empty.
 */
package com.briralia.handshop.modle.req

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.ShortVideoRedPacketInfo
import com.briralia.handshop.modle.getIntValue

//短视频红包开启
data class PublishVideoRedPacketReq(
    var orderNo: String = "",//String    红包订单号
    var configs: ArrayList<ConfigReq>? = null, //红包档位配置
    var iconUrl: String = "",                            //后台地址，注意：是url地址而非返回的objectName
    // 红包抵扣模式    0：不抵扣 1抵扣 2返利
    @field:JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
    @field:JsonProperty(value = "isDeduction")
    var isDeduction: Int = 0,
    //是否显示文案编辑框  0：不显示可隐藏  1：显示默认
    @field:JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
    @field:JsonProperty(value = "isShowText")
    var isShowText: Int = true.getIntValue(),
    //String    主标题
    @field:JsonInclude(value = JsonInclude.Include.ALWAYS)
    var mainTitle: String = "",
    var rewardRules: String = "",//奖励规则
    @field:JsonInclude(value = JsonInclude.Include.ALWAYS)
    var sendText: String = "",//领取按钮文案
    var startTime: Long? = null,//开启时间  -1：立即开启 null不处理
    //String    副标题
    @field:JsonInclude(value = JsonInclude.Include.ALWAYS)
    var viceTitle: String = "",
    var fee: Long? = null
) : JsonObject {
    /**
     * Begins from all defaults, so fields not set below keep them; configs stays null unless
     * isRelease is true.
     */
    constructor(shortVideoRedPacketInfo: ShortVideoRedPacketInfo, fee: Long? = null, isRelease: Boolean) : this() {
        this.orderNo = shortVideoRedPacketInfo.orderNo

        if (isRelease) {
            this.configs = ArrayList()
            // Tiers are renumbered from 1 in list order, so three configs go out as 1, 2, 3; a
            // null source list gives an empty list.
            shortVideoRedPacketInfo.configs?.forEachIndexed { index, config ->
                this.configs!!.add(ConfigReq(config, index + 1))
            }
            this.isDeduction = shortVideoRedPacketInfo.isDeduction
            // A source value of -1 becomes null rather than being sent as -1.
            this.startTime = if (shortVideoRedPacketInfo.startTime != -1L) shortVideoRedPacketInfo.startTime else null

        } else {
            // Without release, a start time is sent only when status is 1.
            if (shortVideoRedPacketInfo.status == 1) {
                this.startTime = if (shortVideoRedPacketInfo.startTime != -1L) shortVideoRedPacketInfo.startTime else null
            }
        }
        this.iconUrl = shortVideoRedPacketInfo.iconUrl
        this.isShowText = shortVideoRedPacketInfo.isShowText
        this.mainTitle = shortVideoRedPacketInfo.mainTitle
        this.rewardRules = shortVideoRedPacketInfo.rewardRules
        this.sendText = shortVideoRedPacketInfo.sendText
        this.viceTitle = shortVideoRedPacketInfo.viceTitle
        this.fee = fee
    }
}
