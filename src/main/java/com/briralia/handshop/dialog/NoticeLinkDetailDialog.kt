package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import butterknife.OnClick
import com.briralia.handshop.R
import com.briralia.handshop.modle.req.LinkInfo
import kotlinx.android.synthetic.main.dialog_notice_link_detail.*

/**
 * The default gives the system a no-argument constructor to re-create it with, as it does for a
 * restored screen before BasicAct restarts the app.
 */
class NoticeLinkDetailDialog(val linkInfo: LinkInfo = LinkInfo()) : BaseDialogFragment<Int>() {
    override fun initView() {
        tvLink.text = linkInfo.url
        tvTitle.text = linkInfo.title
    }

    @OnClick(
        R.id.tvCopy, R.id.tvOpenLink,
        R.id.tvEdit, R.id.tvDelete
    )
    // The clicked view id is the result. The caller tells copy, open, edit and delete apart by
    // that id.
    fun onClick(v: View) {
        onObserverDataChange(v.id)
        dismiss()
    }


    override fun getGravity() = Gravity.BOTTOM

    override fun getLayoutId() = R.layout.dialog_notice_link_detail
}
