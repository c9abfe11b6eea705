/*
 * A bottom-docked chat input built on BaseDialogFragment. initView fills the field from content,
 * focuses it and asks for the soft keyboard. The send button passes the trimmed text to
 * onObserverDataChange without closing the dialog. Because initView reads content, setContent only
 * affects a view built afterward. clearEt empties both the stored text and, when the view exists,
 * the live field.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import io.reactivex.Observable

/** Chat input for the live room: emits the entered text on send; the caller clears and dismisses. */
class LiveInputDialog : BaseDialogFragment<CharSequence>() {
    private var content: String? = null

    override fun getLayoutId(): Int = R.layout.dialog_live_input

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initView() {
        val etInput = contentView.findViewById<EditText>(R.id.etInput)
        etInput.setText(content)
        etInput.setSelection(etInput.text.length)
        etInput.requestFocus()
        dialogWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        contentView.findViewById<TextView>(R.id.tvSend).setOnClickListener {
            val text = etInput.text.toString().trim()
            // Blank or whitespace-only input is ignored, so tapping send does nothing.
            if (text.isNotEmpty()) onObserverDataChange(text)
        }
    }

    fun setContent(content: String?): LiveInputDialog {
        this.content = content
        return this
    }

    fun showAction(activity: FragmentActivity?): Observable<CharSequence> {
        return activity?.let { rxShow(it) } ?: Observable.empty()
    }

    fun clearEt(): LiveInputDialog {
        content = null
        view?.findViewById<EditText>(R.id.etInput)?.setText("")
        return this
    }
}
