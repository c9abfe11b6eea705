/*
 * Payload of a DIY card module: only where a tap on it goes.
 */
package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

class DiyBSCardData : JsonObject {
    var jump: Jump? = null
}
