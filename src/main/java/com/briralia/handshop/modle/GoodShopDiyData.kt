/*
 * Serializable, so a DiyDisplayInfo that holds it can be serialized as a whole.
 */
package com.briralia.handshop.modle

import java.io.Serializable

class GoodShopDiyData : Serializable {
    var showHelpSell = false
    var btnName = ""
}
