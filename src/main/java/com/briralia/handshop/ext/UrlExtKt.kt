/*
 * Rewrites web URLs by splitting them with WebUrlHelper into a path and an argument map, merging
 * extra arguments and rebuilding the URL. It also converts between long and short links through
 * HttpApiService, returning Observables. JvmName fixes the class name that Java callers see.
 */
@file:JvmName("UrlExtKt")

package com.briralia.handshop.ext

import com.briralia.handshop.helper.ShareArgsHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.utils.request
import io.reactivex.Observable
import java.net.URLEncoder

/**
 * 在链接上追加分享所需的额外参数
 */
fun String?.rebuild(shareInfo: ShareInfo, isXcx: Boolean = false): String {
    if (this.isNullOrEmpty())
        return ""
    val path = WebUrlHelper.getPath(this)
    val urlArgs = WebUrlHelper.getUrlArgs(this)
    val extraArgs = ShareArgsHelper.obtainExtraArgs(isXcx)
    // putAll lets the share arguments replace any existing query keys with the same name.
    urlArgs.putAll(extraArgs)
    return WebUrlHelper.obtainNewUrlNotGeneralArgs(path, urlArgs)
}

fun String?.toShortUrl(): Observable<String> {
    return if (isNullOrEmpty())
        Observable.just("")
    else
        HttpApiService.api.toShortUrl(this).request().map {
            // The text form of the response is stripped of double quotes, so a JSON string
            // "\"abc\"" becomes abc.
            it.toString().replace("\"", "")
        }
}

fun String?.getRealUrl(shortUrl: String): Observable<String> {
    return if (isNullOrEmpty())
        Observable.just("")
    else {
        // Only shortUrl is parsed, and the receiver just gates the empty case. After "?" is
        // removed, the last two "/" segments become the two request arguments: "h/a/b" gives a and
        // b, so at least two segments are expected.
        val strings = shortUrl.replace("?", "").split("/")
        HttpApiService.api.getLongUrl(strings[strings.size - 2], strings[strings.size - 1])
            .request().map {
                it.toString().replace("\"", "")
            }
    }
}

fun String?.rebuildUrl(args: Map<String, String>?): String {
    val path = WebUrlHelper.getPath(this)
    val urlArgs = WebUrlHelper.getUrlArgs(this)
    args?.let {
        urlArgs.putAll(it)
    }
    return WebUrlHelper.obtainNewUrlNotGeneralArgs(path, urlArgs)
}

fun String.appendTitle(title: String): String {
    // The title is URL-encoded in UTF-8 first, so "a b" becomes "a+b", and it overrides any
    // existing title argument.
    return rebuildUrl(mutableMapOf("title" to URLEncoder.encode(title, "UTF-8")))
}
