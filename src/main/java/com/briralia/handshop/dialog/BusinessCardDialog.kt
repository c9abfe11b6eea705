/*
 * Share sheet for a business card that offers two targets, WeChat applet and poster, placed at the
 * bottom of the screen. rxShowShare takes each type the base dialog emits, runs onViewClicked for
 * it and emits true.
 */
package com.briralia.handshop.dialog

import android.view.Gravity

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.R
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.modle.ShareItem
import com.briralia.handshop.utils.ViewUtils

import io.reactivex.Observable

class BusinessCardDialog : ShareMoreDialog() {

    override fun obtainItemData(): MutableList<ShareItem> {
        val list = mutableListOf<ShareItem>()
        list.add(
            ShareItem(
                ShareMoreHelper.Type.APPLETS,
                "微信",
                R.drawable.share_wechat, ""
            )
        )
        list.add(
            ShareItem(
                ShareMoreHelper.Type.POSTER,
                "分享海报",
                R.drawable.share_poster, ""
            )
        )
        return list
    }

    fun rxShowShare(curAct: FragmentActivity): Observable<Boolean> {
        return rxShowType(curAct)
            .map { type: ShareMoreHelper.Type ->
                onViewClicked(type)
                true
            }
    }


    fun onViewClicked(type: ShareMoreHelper.Type) {
        // Only APPLETS and POSTER show a toast; any other type does nothing, yet rxShowShare still
        // emits true for it.
        when (type) {
            ShareMoreHelper.Type.APPLETS -> {
                ViewUtils.showToast("分享小程序")
            }
            ShareMoreHelper.Type.POSTER -> {
                ViewUtils.showToast("分享海报")
            }
            else -> {
            }
        }
    }

    /**
     * Overrides the base placement so the sheet sits at the bottom.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
