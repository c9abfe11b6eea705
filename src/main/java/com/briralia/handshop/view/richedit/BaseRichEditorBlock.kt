/*
 * Base for editor blocks: a type code plus mutable start and end text offsets.
 */
package com.briralia.handshop.view.richedit

abstract class BaseRichEditorBlock(val type:Int, var start:Int, var end:Int) {
    companion object{
        const val TYPE_URL = 1
    }
}
