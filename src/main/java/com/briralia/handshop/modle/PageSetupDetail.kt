package com.briralia.handshop.modle

class PageSetupDetail : JsonObject {
    var followMyBannerShow: Int? = null
    var followMyBannerUrl: String? = null
    var myFollowBannerShow: Int? = null
    var myFollowBannerUrl: String? = null
    var downstreamMerchant: Int? = null
    var scCenterBannerShow: Int? = null
    var scCenterBanner: String? = null
    /** 2 shows the shop demo templates. */
    var myPageShopDemo: Int? = null
    /** 2 shows the "+" (more) button of the message page. */
    var plusSign: Int? = null
    /** Entries of the more menu of the message page. */
    var moreMenuConfig: List<com.briralia.handshop.view.popwindow.IconPopupMenu.IconMenu>? = null
    var myPageTgm: Int? = null
    var myPageOrgIndex: Int? = null
    var myPageOrgIndexOrgId: Long? = null
    var myPageOrgIndexIcon: String? = null
    var myPageOrgIndexTitle: String? = null
    var myPageOrgIndexSubTitle: String? = null
    var myPageProxy: Int? = null
    var myPageProxyIcon: String? = null
    var myPageProxyTitle: String? = null
    var myPageProxySubTitle: String? = null
}
