/*
 * Request body for creating a live; its nullable fields stay null until set. Products go in
 * addList, and CreateLiveGood.from or fromList builds them from OnlineProductInfo by copying the
 * id, live price, live-price switch and hidden flag. liveId and liveType have chained setters that
 * return the same object, as do the product's liveId, enableLivePrice and hide. Their plain
 * property setters appear on the JVM as putX.
 */
package com.briralia.handshop.modle.live

import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.dynamic.OnlineProductInfo

class ReqLiveCreate : JsonObject {
    @set:JvmName("putLiveId") var liveId: Long? = null
    @set:JvmName("putLiveType") var liveType: Int? = null
    var recordedLiveId: Long? = null
    var name: String? = null
    var img: String? = null
    var planStartTime: Long? = null
    var livePwd: String? = null
    var watchThreshold: Int? = null
    var payAmount: Long? = null
    var tryTime: Long? = null
    var commissionScale: String? = null
    var secondCommissionScale: String? = null
    var share: Int? = null
    var virtualAudience: Long? = null
    var enableIntroduce: Int? = null
    var introduceFont: String? = null
    var introduceBg: String? = null
    /**
     * The JVM setter is named setIsShare, and the field is serialized under the key isShare.
     */
    @set:JvmName("setIsShare")
    @field:JsonProperty("isShare")
    var isShare: Int? = null
    var enableVedio: Int? = null
    var addList: List<CreateLiveGood>? = null
    var bgImage: String? = null
    var bgType: Int? = null

    fun setLiveId(liveId: Long?) = apply { this.liveId = liveId }
    fun setLiveType(liveType: Int?) = apply { this.liveType = liveType }

    /** One product's live price settings. */
    class CreateLiveGood : JsonObject {
        @set:JvmName("putLiveId") var liveId: Long? = null
        var productId: Long? = null
        var livePrice: Long? = null
        @set:JvmName("putEnableLivePrice") var enableLivePrice: Int? = null
        @set:JvmName("putHide") var hide: Int? = null

        fun setLiveId(liveId: Long?) = apply { this.liveId = liveId }
        fun setEnableLivePrice(enableLivePrice: Int?) = apply { this.enableLivePrice = enableLivePrice }
        fun setHide(hide: Int?) = apply { this.hide = hide }

        companion object {
            /**
             * productId is taken from info.id, and liveId stays null until setLiveId is called.
             */
            @JvmStatic
            fun from(info: OnlineProductInfo) = CreateLiveGood().apply {
                productId = info.id
                livePrice = info.livePrice
                enableLivePrice = info.enableLivePrice
                hide = info.hide
            }

            /**
             * Returns one CreateLiveGood per product, in the same order, and an empty list for
             * empty input.
             */
            @JvmStatic
            fun fromList(infos: List<OnlineProductInfo>) = infos.map { from(it) }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ReqLiveCreate()
    }
}
