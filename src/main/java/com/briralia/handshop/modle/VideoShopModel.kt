package com.briralia.handshop.modle

/**
 * Head of the video shop: the org, its video count and the official category it shows.
 */
class VideoShopModel(
    var logo: String = "",
    var orgName: String = "",
    var videoCount: Int = 0,
    var officialOrgId: Long = 0,
    var categoryName: String = ""
) : JsonObject
