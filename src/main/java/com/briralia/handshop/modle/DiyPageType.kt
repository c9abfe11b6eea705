package com.briralia.handshop.modle

/**
 * Kinds of DIY page; type is the value the server uses for DiyPageInfo.pageType.
 */
enum class DiyPageType(val type: Int) {
    INDEX(1),
    CUSTOMIZE(2),
    MICROPAGE(3),
    LANDING_PAGE(4),
    CUSTOM_H5_PAGE(5);

    /** Mini program code type of the page, sent when its sun code is requested. */
    val code: Int get() = QR_CODE_BASE + type

    /** Mini program path of the page. */
    val path: String get() = "pages/diy/index?pageType=$type"

    companion object {
        private const val QR_CODE_BASE = 100
    }
}
