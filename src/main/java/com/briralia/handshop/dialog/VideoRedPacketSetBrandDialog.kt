/*
 * Edits the brand part of a short-video red packet: a switch for whether the text is shown and a
 * message field, next to the shop logo and name. initView fills the views from the
 * ShortVideoRedPacketInfo passed in. The same object is written back: the switch on each toggle,
 * and the message only when OK is pressed. onObserverDataChange then gets true just before the
 * dialog dismisses, so callers read the edited fields from the object they passed.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.kyleduo.switchbutton.SwitchButton
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.ShortVideoRedPacketInfo
import com.briralia.handshop.utils.dp
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.NameLengthFilter
import com.briralia.handshop.utils.StringFilter

class VideoRedPacketSetBrandDialog(private val shortVideoRedPacketInfo: ShortVideoRedPacketInfo) :
    BaseDialogFragment<Boolean>() {

    override fun getLayoutId(): Int = com.briralia.handshop.R.layout.dialog_video_red_packet_brand_set

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // With cancelable cleared, back presses and outside taps do not close the dialog, so only
        // the two buttons call dismiss.
        cancelable = false
    }

    override fun initView() {
        setSize(280.dp.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        view?.findViewById<SwitchButton>(R.id.switchShow)!!.isChecked = shortVideoRedPacketInfo.isShowText.isTrue

        // The filters are attached before setText, so the stored sendText also passes through
        // StringFilter and NameLengthFilter(20) when it is prefilled.
        view?.findViewById<EditText>(R.id.etMessage)!!.filters =
            arrayOf(StringFilter(), NameLengthFilter(20))
        view?.findViewById<EditText>(R.id.etMessage)!!.setText(shortVideoRedPacketInfo.sendText)
        view?.findViewById<EditText>(R.id.etMessage)!!.apply {
            setSelection(text.length)
        }
        // Posting waits until the field is attached and laid out, so the focus request and the
        // soft keyboard can take effect.
        view?.findViewById<EditText>(R.id.etMessage)!!.post {
            view?.findViewById<EditText>(R.id.etMessage)!!.requestFocus()
            KeyBoardUtils.openKeybord(view?.findViewById<EditText>(R.id.etMessage), context)
        }


        ImageProxy.loadOssTumbnailAsCircleCrop(
            AccountHelper.getUser().logo,
            view?.findViewById<ImageView>(R.id.imgShop),
            intArrayOf(23, 23),
            com.briralia.handshop.R.drawable.shape_type3
        )

        view?.findViewById<TextView>(R.id.tvShopName)!!.text = com.briralia.handshop.AccountHelper.getUserName()
    }

    @OnCheckedChanged(R.id.switchShow)
    fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // This writes into the shared info at once, so a toggle stays in the info even if Cancel
        // then closes the dialog without saving the message.
        shortVideoRedPacketInfo.isShowText = isChecked.getIntValue()
    }


    @OnClick(R.id.btnCancel, R.id.btnOk)
    fun onClick(v: View) {
        if (v.id == com.briralia.sswb.R.id.btnOk) {


            shortVideoRedPacketInfo.sendText = view?.findViewById<EditText>(R.id.etMessage)!!.text.toString()

            onObserverDataChange(true)
        }
        dismiss()
    }
}
