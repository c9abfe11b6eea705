/*
 * Edits the red packet's main title in the same way: it prefills from mainTitle, focuses the field
 * and opens the keyboard. On OK it rejects empty input with a toast; otherwise it stores the text
 * in mainTitle, passes true to onObserverDataChange and dismisses. Cancel only dismisses, so the
 * info object changes only on a successful OK.
 */
package com.briralia.handshop.dialog

import android.text.TextUtils
import android.view.Gravity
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

class VideoRedPacketSetTitleDialog(private val shortVideoRedPacketInfo: ShortVideoRedPacketInfo) :
    BaseDialogFragment<Boolean>() {

    override fun getLayoutId(): Int = com.briralia.handshop.R.layout.dialog_video_red_packet_title_set

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        cancelable = false
    }

    override fun initView() {
        setSize(280.dp.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // The text is set before the filters are attached, so the stored title is shown as is, and
        // only later edits go through StringFilter and NameLengthFilter(12).
        view?.findViewById<EditText>(R.id.etTitle)!!.setText(shortVideoRedPacketInfo.mainTitle)
        view?.findViewById<EditText>(R.id.etTitle)!!.filters =
            arrayOf(StringFilter(), NameLengthFilter(12))
        // Moves the cursor to the end of the prefilled title, for example after the fifth
        // character of a five-character title.
        view?.findViewById<EditText>(R.id.etTitle)!!.apply {
            setSelection(text.length)
        }
        view?.findViewById<EditText>(R.id.etTitle)!!.post {
            view?.findViewById<EditText>(R.id.etTitle)!!.requestFocus()
            KeyBoardUtils.openKeybord(view?.findViewById<EditText>(R.id.etTitle), context)
        }
    }


    @OnClick(R.id.btnCancel, R.id.btnOk)
    fun onClick(v: View) {
        if (v.id == com.briralia.sswb.R.id.btnOk) {

            if (TextUtils.isEmpty(view?.findViewById<EditText>(R.id.etTitle)!!.text)) {
                ViewUtils.showToast("请设置红包标题")
                return
            }

            shortVideoRedPacketInfo.mainTitle = view?.findViewById<EditText>(R.id.etTitle)!!.text.toString()
            onObserverDataChange(true)
        }
        dismiss()
    }
}
