package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

/**
 * Content of the "living" DIY module: style 2 is one cover image, any other value the list style.
 */
class DiyLiveDisplayInfo : JsonObject {
    var style: Int? = null
    var title: String? = null
    var moudleTitleHide: Int = 0
    var coverImg: String? = null
    var liveInfoList: List<LiveInfo>? = null
    var btnAttrs: List<DiyAttrInfo>? = null
}
