/*
 * Builds an android.resource URI string for a drawable from the package, type and entry names that
 * the context's Resources report for its id.
 */
package com.briralia.handshop.utils

import android.content.ContentResolver
import android.content.Context
import androidx.annotation.DrawableRes

object UriUtil {
    /** android.resource:// path of a drawable of this app. */
    @JvmStatic
    fun getDraUriPath(context: Context, @DrawableRes resId: Int): String {
        val res = context.resources
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + res.getResourcePackageName(resId) + "/" +
            res.getResourceTypeName(resId) + "/" + res.getResourceEntryName(resId)
    }
}
