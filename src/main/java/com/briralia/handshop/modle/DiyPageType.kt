package com.briralia.handshop.modle

/**
 * Kinds of DIY page; type is the value the server uses for DiyPageInfo.pageType.
 */
enum class DiyPageType(val type: Int) {
    INDEX(1),
    CUSTOMIZE(2),
    MICROPAGE(3),
    LANDING_PAGE(4),
    CUSTOM_H5_PAGE(5)
}
