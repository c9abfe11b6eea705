/*
 * Three mutable text fields for product moment share and sync labels.
 */
package com.briralia.handshop.modle

class AppStrings {
    var strProductMomentShare: String = ""
    var strProductMomentSync: String = ""
    var strProductMomentHaveSync: String = ""
}
