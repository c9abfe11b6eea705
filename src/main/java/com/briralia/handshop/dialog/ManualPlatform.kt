/*
 * Describes a platform by several names, and two instances are equal when their enName matches.
 */
package com.briralia.handshop.dialog

import com.briralia.handshop.utils.judge

class ManualPlatform @JvmOverloads constructor(var enName: String = "",
                     var platformName: String = "",
                     var displayName: String = "",
                     var hint: String = "",
                     var packName: String = "") {
    override fun equals(other: Any?): Boolean {
        // Another ManualPlatform is equal when its enName matches; any other object falls back to
        // identity through super.equals.
        return (other is ManualPlatform).judge((other as? ManualPlatform)?.enName == enName, super.equals(other))
    }
}
