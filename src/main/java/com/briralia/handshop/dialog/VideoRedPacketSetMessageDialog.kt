/*
 * Edits the red packet's message (viceTitle) in a centred dialog that cannot be cancelled.
 * initView prefills the field from the passed ShortVideoRedPacketInfo, focuses it and opens the
 * keyboard. On OK, onClick refuses empty text with a toast; otherwise it writes viceTitle back
 * into that same object and passes true to onObserverDataChange before dismissing. Cancel
 * dismisses without touching the object.
 */
package com.briralia.handshop.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import butterknife.OnClick

import com.briralia.handshop.R
import com.briralia.handshop.modle.ShortVideoRedPacketInfo
import com.briralia.handshop.utils.dp
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.NameLengthFilter
import com.briralia.handshop.utils.StringFilter
import com.briralia.handshop.utils.ViewUtils

class VideoRedPacketSetMessageDialog(private val shortVideoRedPacketInfo: ShortVideoRedPacketInfo) :
    BaseDialogFragment<Boolean>() {

    override fun getLayoutId(): Int = com.briralia.handshop.R.layout.dialog_video_red_packet_message_set

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        cancelable = false
    }

    override fun initView() {
        setSize(280.dp.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        view?.findViewById<EditText>(R.id.etMessage)!!.filters =
            arrayOf(StringFilter(), NameLengthFilter(60))
        view?.findViewById<EditText>(R.id.etMessage)!!.setText(shortVideoRedPacketInfo.viceTitle)
        view?.findViewById<EditText>(R.id.etMessage)!!.apply {
            setSelection(text.length)
        }
        // Returning true for an Enter key event consumes it, so Enter inserts no line break. IME
        // actions arrive with a null event, give false and are handled as usual.
        view?.findViewById<EditText>(R.id.etMessage)!!.setOnEditorActionListener { _, _, event ->
            //你要监听的键
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
        view?.findViewById<EditText>(R.id.etMessage)!!.post {
            view?.findViewById<EditText>(R.id.etMessage)!!.requestFocus()
            KeyBoardUtils.openKeybord(view?.findViewById<EditText>(R.id.etMessage), context)
        }
    }


    @OnClick(R.id.btnCancel, R.id.btnOk)
    fun onClick(v: View) {
        if (v.id == com.briralia.sswb.R.id.btnOk) {
            // TextUtils.isEmpty is true only for null or zero-length text, so whitespace-only text
            // is accepted. On empty text, the early return keeps the dialog open.
            if (TextUtils.isEmpty(view?.findViewById<EditText>(R.id.etMessage)!!.text)) {
                ViewUtils.showToast("请设置红包寄语")
                return
            }

            shortVideoRedPacketInfo.viceTitle = view?.findViewById<EditText>(R.id.etMessage)!!.text.toString()
            onObserverDataChange(true)
        }
        dismiss()
    }
}
