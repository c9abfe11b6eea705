/*
 * Lets the user enter or edit a link's URL and title, prefilled from linkInfo when one is given.
 * The result goes to the listener through onObserverDataChange. Cancel sends an empty LinkInfo,
 * and Save sends the typed title and URL, but only after validation passes.
 */
package com.briralia.handshop.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import butterknife.OnClick
import com.briralia.handshop.R
import com.briralia.handshop.modle.req.LinkInfo
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.NameLengthFilter
import com.briralia.handshop.utils.StringFilter
import com.briralia.handshop.utils.ViewUtils
import kotlinx.android.synthetic.main.dialog_notice_insert_link.*

class NoticeInsertLinkDialog(private val linkInfo: LinkInfo?) : BaseDialogFragment<LinkInfo>() {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Making the dialog non-cancelable means only the two buttons close it, so the listener
        // always receives a value.
        cancelable = false

    }

    override fun initView() {
        etLink.filters = arrayOf(StringFilter())
        // Titles get the same character filter as links and are also length-capped with
        // NameLengthFilter(32).
        etTitle.filters = arrayOf(StringFilter(), NameLengthFilter(32))

        linkInfo?.let {
            etLink.setText(it.url)
            etTitle.setText(it.title)
        }

        etLink.isFocusable = true
        etLink.requestFocus()
        // The link field gets focus and the keyboard opens as soon as the dialog shows.
        KeyBoardUtils.openKeybord(etLink, context)
    }

    @OnClick(
        R.id.btnSave,
        R.id.btnCancel
    )
    fun onClick(v: View) {
        when (v.id) {
            com.briralia.sswb.R.id.btnCancel -> {
                onObserverDataChange(LinkInfo())
            }
            com.briralia.sswb.R.id.btnSave -> {
                if (checkForm()) {
                    val requestParams = LinkInfo(etTitle.text.toString(), etLink.text.toString())
                    onObserverDataChange(requestParams)
                } else return
            }
        }
        dismiss()
    }

    private fun checkForm(): Boolean {
        if (TextUtils.isEmpty(etLink.text?.trim())) {
            ViewUtils.showToast("链接URL不能为空")
            return false
        }

        if ((etLink.text.startsWith("http://", true)
                    || etLink.text.startsWith("https://", true)).not()
        ) {
            ViewUtils.showToast("请填写http://或https://开头的URL")
            return false
        }


        if (TextUtils.isEmpty(etTitle.text?.trim())) {
            ViewUtils.showToast("链接标题不能为空")
            return false
        }
        return true
    }

    override fun getGravity() = Gravity.CENTER

    override fun getLayoutId(): Int = R.layout.dialog_notice_insert_link
}
