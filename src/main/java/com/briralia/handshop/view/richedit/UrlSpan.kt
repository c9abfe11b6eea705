/*
 * Colors a link's text and carries its block, so edits can find and update it.
 */
package com.briralia.handshop.view.richedit

import android.text.style.ForegroundColorSpan

class UrlSpan(var urlRichEditorBlock: UrlRichEditorBlock,color:Int) : ForegroundColorSpan(color)
