/*
 * Forwards to the product's own getRelativeMomentDesc, as a top-level function.
 */
package com.briralia.handshop.fragment

import com.briralia.handshop.modle.dynamic.OnlineProductInfo

fun getRelativeMomentDesc(info: OnlineProductInfo): CharSequence = info.getRelativeMomentDesc()
