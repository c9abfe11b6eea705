/*
 * Request body that lists the videos to import into the live room liveId.
 */
package com.briralia.handshop.modle.live

import android.os.Parcelable
import com.briralia.handshop.modle.JsonObject
import kotlinx.parcelize.Parcelize

/** Videos imported into a live room as material. */
class ReqImportVideo(var liveId: Long = 0, var list: List<ImportInfo> = emptyList()) : JsonObject {

    /**
     * Parcelable, so import items can be passed in an Android Bundle or Intent.
     */
    @Parcelize
    data class ImportInfo(var videoUrl: String = "", var img: String = "", var name: String = "") : Parcelable, JsonObject
}
