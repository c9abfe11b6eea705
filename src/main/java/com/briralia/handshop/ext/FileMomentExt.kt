/*
 * Kotlin property forms of Dynamic's default file image and DynamicInfo's file title.
 */
package com.briralia.handshop.ext

import com.briralia.handshop.modle.dynamic.Dynamic
import com.briralia.handshop.modle.dynamic.DynamicInfo

val Dynamic?.fileDefaultImg: Int get() = getFileDefaultImg()

val DynamicInfo.fileTitle: CharSequence get() = getFileTitle()
