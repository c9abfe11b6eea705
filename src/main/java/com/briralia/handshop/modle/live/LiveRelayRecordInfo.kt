/*
 * Holds a relay record's shop name, logo, shop id, relay time and room title; the data class
 * equals, hashCode and copy cover all five fields.
 */
package com.briralia.handshop.modle.live

data class LiveRelayRecordInfo(
        var orgName: String = "",                   //店铺名
        var orgLogo: String = "",                   //店头像
        var orgId: Long = 0,                    //店铺ID
        var shareTime: Long = 0,                //转播时间
        var liveTitle: String = ""                  //直播间标题
)
