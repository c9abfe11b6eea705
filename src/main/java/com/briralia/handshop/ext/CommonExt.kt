/*
 * Small shared helpers: finding the FragmentActivity behind a wrapped Context, index reads that
 * give null instead of throwing, Rx shorthands that wrap a value or move work onto io threads, a
 * yuan-to-fen price read from an EditText, and a show/gone toggle. getRequireActivity builds on
 * getActivity; the other helpers stand alone.
 */
package com.briralia.handshop.ext

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.utils.BigDecimalUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray

/** The activity behind this context, unwrapping ContextWrappers. */
fun Context.getActivity(): FragmentActivity? {
    var ctx: Context? = this
    // Each ContextWrapper is checked and then peeled to its base; reaching a Context that is not a
    // wrapper ends the walk with null.
    while (ctx is ContextWrapper) {
        if (ctx is FragmentActivity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

/**
 * Throws IllegalStateException instead of returning null when no activity is found.
 */
fun Context.getRequireActivity(): FragmentActivity =
    getActivity() ?: throw IllegalStateException("$this is not attached to an activity")

/** The content view of the dialog's window. */
fun DialogFragment.getRootView(): ViewGroup? =
    dialog?.window?.decorView?.findViewById(android.R.id.content)

/**
 * Null for a null list and for any index out of range, negative ones included.
 */
fun <T> List<T>?.safeGet(index: Int): T? = this?.getOrNull(index)
fun <T> Array<T>?.safeGet(index: Int): T? = this?.getOrNull(index)

/**
 * JSONArray.opt gives null for an index out of range.
 */
fun JSONArray.safeGet(index: Int): Any? = opt(index)

val <T> T.ob: Observable<T>
    get() = Observable.just(this)

/**
 * Both subscription and delivery run on io threads, so observers must not touch views.
 */
fun <T> Observable<T>.observerIO(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

/** Yuan typed in [editText] as fen; null when empty or not a number. */
fun getPriceFen(editText: EditText): Long? =
    editText.text?.toString()?.trim()?.toBigDecimalOrNull()?.let { BigDecimalUtil.changeY2F(it).toLong() }

fun View.setVisible(visible: Boolean) {
    // GONE, not INVISIBLE: a hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}
