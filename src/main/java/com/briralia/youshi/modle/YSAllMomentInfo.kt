/*
 * Adds a computed aspect ratio, skipped by JSON mapping, falling back to 354:470.
 */
package com.briralia.youshi.modle

import com.briralia.handshop.ext.getImgRatio
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.fasterxml.jackson.annotation.JsonIgnore

class YSAllMomentInfo : AllMomentInfo() {
    val imgRatio: String
        @JsonIgnore get() = dynamicInfo?.getImgRatio() ?: "354:470"
}
