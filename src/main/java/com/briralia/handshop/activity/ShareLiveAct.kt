/*
 * Gathers a cover image, a live name and a share flag into one ReqLiveCreate and sends it with
 * liveCreate. onViewClicked is the single click entry. Picking a cover stores the first chosen
 * path and previews it. Editing the name stores the dialog's text and shows it. Submit or share
 * checks the name, reads the checkbox and posts the request. The caller gets RESULT_OK only from
 * the request's success callback.
 */
package com.briralia.handshop.activity

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.dialog.LiveEditInputDialog
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.modle.live.ReqLiveCreate
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.RoundAngleFrameLayout
import com.zhihu.matisse.Matisse

/** Shares a live as a new room of this shop: cover, name and whether it may be shared on. */
class ShareLiveAct : BasicAct<IPresenter<Any>>() {
    @JvmField var btnBack: ImageView? = null
    @JvmField var txtTitle: TextView? = null
    @JvmField var btnRightTxt: TextView? = null
    @JvmField var btnImageRight: ImageView? = null
    @JvmField var bottomLine: View? = null
    @JvmField var layoutTitle: RelativeLayout? = null
    @JvmField var imgCover: ImageView? = null
    @JvmField var tvChangeCover: TextView? = null
    @JvmField var layoutImg: RoundAngleFrameLayout? = null
    @JvmField var tvLiveName: TextView? = null
    @JvmField var imgEditLiveName: ImageView? = null
    @JvmField var tvLiveTime: TextView? = null
    @JvmField var checkShare: CheckBox? = null
    @JvmField var tvAddGoods: TextView? = null
    @JvmField var layoutContent: FrameLayout? = null
    @JvmField var btnSubmit: TextView? = null
    @JvmField var btnShare: TextView? = null
    @JvmField var tvHint: TextView? = null

    /**
     * One request object is built up across clicks and sent as it stands, so an earlier cover or
     * name stays until it is replaced.
     */
    private val req = ReqLiveCreate()

    override fun layoutId(): Int = R.layout.act_share_live

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_back -> finish()
            // Asks the picker for one image; the subscription ends with the activity's lifecycle.
            R.id.tvChangeCover -> ImagePickHelper.pickImage(this, 1).lifecycleNor(lifecycle).subscribe {
                // If the picker returns no path, the request and the preview stay unchanged.
                Matisse.obtainPathResult(it.data)?.firstOrNull()?.let { path ->
                    req.img = path
                    ImageProxy.load(path, imgCover, R.drawable.ic_default_color)
                }
            }
            // The dialog opens on the current name, and its result replaces both the request's
            // name and the label.
            R.id.imgEditLiveName -> LiveEditInputDialog(this, "直播名称", req.name).rxShow().lifecycleNor(lifecycle).subscribe {
                req.name = it
                tvLiveName?.text = it
            }
            R.id.btnSubmit, R.id.btnShare -> {
                // Only the name is checked; the cover may still be unset when the request is sent.
                if (req.name.isNullOrEmpty()) {
                    ViewUtils.showToast("请输入直播名称")
                    return
                }
                // A missing checkbox counts as unchecked; the Boolean becomes a number through
                // intValue.
                req.share = (checkShare?.isChecked == true).intValue
                HttpApiService.api.liveCreate(req).lifecycleRequest(lifecycle)
                    .subscribe(object : BaseObserver<Data<JsonNode>>(this, true, true) {
                        override fun fire(value: Data<JsonNode>) {
                            // The response body is not read; success just reports RESULT_OK to the
                            // caller and closes the screen.
                            setResult(RESULT_OK)
                            finish()
                        }
                    })
            }
        }
    }
}
