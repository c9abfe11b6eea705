/*
 * Stores non-null nav data in a Bundle under DIY_NAV_DATA, and leaves the bundle untouched for
 * null.
 */
package com.briralia.handshop.ext

import android.os.Bundle

import com.briralia.handshop.diy.DiyComprehensiveNavData

fun Bundle.putDiyNavData(diyComprehensiveNavData: DiyComprehensiveNavData?) {
    diyComprehensiveNavData?.also {
        putSerializable("DIY_NAV_DATA", diyComprehensiveNavData)
    }
}
