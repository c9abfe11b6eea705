/*
 * Base popup that inflates a subclass layout, shows it as a dropdown under an anchor, and reports
 * a choice through an RxJava PublishSubject. Each rxShow call shows the popup and creates a fresh
 * subject. Subclasses emit with onNext, which also dismisses, and any dismissal completes the
 * subject through the dismiss listener.
 */
package com.briralia.handshop.view.popwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.shadowlayout.ShadowLayout
import io.reactivex.subjects.PublishSubject

abstract class BasePopupMenu<T> : PopupWindow {
    val mContext: Context
    var rootView: View? = null
    /**
     * Replaced on every show and null before the first, in which case onNext and onComplete do
     * nothing.
     */
    private var publishSubject: PublishSubject<T>? = null

    constructor(mContext: Context) : super() {
        this.mContext = mContext
        // Runs inside the base constructor, so a subclass's getLayoutId cannot rely on that
        // subclass's own properties, which are not yet set.
        initPopupMenu()
    }

    abstract fun getLayoutId(): Int

    private fun initPopupMenu() {
        rootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null)
        contentView = rootView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setOnDismissListener { onComplete() }
    }

    open fun rxShowAlignRight(anchor: View): PublishSubject<T> {
        return rxShowAlignRight(anchor, 0)
    }

    open fun rxShowAlignRight(anchor: View, y: Int): PublishSubject<T> {
        // Aligns right edges: anchor width minus popup width, so a 300 px anchor and a 200 px
        // popup give x = 100. A ShadowLayout root adds back its shadow limit, so the visible edge
        // lines up rather than the shadow.
        var x = anchor.measuredWidth - ViewUtils.getViewWidth(rootView)
        if (rootView is ShadowLayout)
            x += (rootView as ShadowLayout).getmShadowLimit().toInt()
        return rxShowAlignRight(anchor, x, y)
    }

    open fun rxShowAlignRight(anchor: View, x: Int, y: Int): PublishSubject<T> {
        showAsDropDown(anchor, x, y)
        publishSubject = PublishSubject.create<T>()
        return publishSubject as PublishSubject<T>
    }

    fun rxShowAlignLeft(anchor: View, x: Int, y: Int): PublishSubject<T> {
        // Places the popup's right edge x pixels right of the anchor's left edge.
        showAsDropDown(anchor, x - ViewUtils.getViewWidth(rootView), y)
        publishSubject = PublishSubject.create<T>()
        return publishSubject as PublishSubject<T>
    }

    fun onNext(t: T) {
        publishSubject?.onNext(t)
        // The dismiss triggers the listener, which completes the subject after the value.
        dismiss()
    }

    fun onComplete() {
        publishSubject?.onComplete()
    }

    /**
     * Returns null when the view is not found or rootView is null.
     */
    fun <T : View> findViewById(id: Int): T? {
        return rootView?.findViewById<T>(id)
    }
}
