package com.briralia.handshop.modle.home

/**
 * One module of a DIY home page: name is the module type, data its parsed content.
 */
class DiyModule(val name: String, var data: Any?) {
    var rowCount = 0
    var isShadow = 0
    var style = 0
    var title = ""
    var fontSize = 28
    var titleColor = ""
    var subTitle = ""
    var subFontSize = 24
    var subTitleColor = ""
    var btnColor = ""
    var imgSpacing = 0
    var assistType = ""
    var topMargin = 10

    /** Same value as isShadow, under the name the parser writes. */
    var shadow: Int
        @JvmName("getShadowValue") get() = isShadow
        @JvmName("setShadowValue") set(value) {
            isShadow = value
        }

    constructor(
        name: String, rowCount: Int, data: Any?, isShadow: Int, style: Int, title: String,
        fontSize: Int, subTitle: String, subFontSize: Int
    ) : this(name, data) {
        this.rowCount = rowCount
        this.isShadow = isShadow
        this.style = style
        this.title = title
        this.fontSize = fontSize
        this.subTitle = subTitle
        this.subFontSize = subFontSize
    }

    companion object {
        /** Name of the module that carries the list display settings. */
        const val LIST_SHOW_STYLE_DTO = "listShowStyleDto"
    }
}
