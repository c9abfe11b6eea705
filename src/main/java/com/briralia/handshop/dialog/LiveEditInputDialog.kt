/*
 * Shows a one-line text prompt in a platform AlertDialog and returns a PublishSubject as an
 * Observable. Pressing OK pushes the trimmed, non-empty entry, and any dismissal completes the
 * stream.
 */
package com.briralia.handshop.dialog

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import com.briralia.handshop.utils.ViewUtils
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Asks for one line of text under [title], starting from [text]; rxShow emits the non-empty entry. */
class LiveEditInputDialog(private val context: Context?, private val title: String?, private val text: String?) {

    fun rxShow(): Observable<String> {
        // Without a context nothing is shown and the returned stream completes at once.
        val context = context ?: return Observable.empty()
        val subject = PublishSubject.create<String>()
        val editText = EditText(context).apply {
            setSingleLine()
            hint = title
            setText(this@LiveEditInputDialog.text)
            setSelection(this.text.length)
        }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(editText)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val value = editText.text.toString().trim()
                // A blank or whitespace-only entry only shows a toast. The positive button still
                // closes the dialog, so the stream completes with no value.
                if (TextUtils.isEmpty(value)) ViewUtils.showToast("请输入内容")
                else subject.onNext(value)
            }
            .setOnDismissListener { subject.onComplete() }
            .show()
        return subject
    }
}
