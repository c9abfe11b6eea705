/*
 * Link block: the visible title in content and the target in href.
 */
package com.briralia.handshop.view.richedit

class UrlRichEditorBlock(var content: String, var href: String, type:Int=1,start: Int=0, end: Int=0) : BaseRichEditorBlock(type, start, end)
