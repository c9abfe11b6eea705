/*
 * Shows a full-screen poster for the current account's live-room home, with the logo, org name and
 * a code bitmap fetched through ShareMoreHelper. It then lets the user share or save a snapshot of
 * that poster. Both buttons go through saveImg: it draws contentLayout into a bitmap on the main
 * thread, writes it as a PNG on an IO thread and emits a path. Sharing sends that path to the
 * multi-picture share. Saving writes to DCIM, reports a share event and shows a toast. Tapping the
 * backdrop or the close icon dismisses the dialog.
 */
package com.briralia.handshop.dialog

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.ActionStatisticsHelper
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.req.ReportData
import com.briralia.handshop.utils.FileUtils
import com.briralia.handshop.utils.ImageUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.glideLoadOss
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.dialog_live_center_poster.*

class LiveCenterPosterDialog : BaseDialogFragment<Boolean>() {

    // Base file name used by both save targets; the same name is reused on every click, so each
    // snapshot goes to the same file name in its folder.
    private val FILE_NAME = "LIVE_HOME"

    override fun getLayoutId() = R.layout.dialog_live_center_poster

    override fun initView() {
        // Full-screen size lets allLayout cover the whole window, so a tap anywhere outside the
        // poster reaches onClick and dismisses the dialog.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        btnShareFriend.setOnClickListener { onClick(it) }
        btnSaveImg.setOnClickListener { onClick(it) }
        imgClose.setOnClickListener { onClick(it) }
        allLayout.setOnClickListener { onClick(it) }
        imgHead.glideLoadOss(AccountHelper.getUser().logo)
        tvName.text = AccountHelper.getUser().orgName
        // The code image arrives asynchronously, so imgQrcode stays empty until fire runs; a
        // snapshot taken before then captures the poster without the code.
        ShareMoreHelper.shareInfo()
                .setOrgId(AccountHelper.getUser().orgId)
                .setContentType(ShareMoreHelper.ContentType.LIVE_ROOM_HOME)
                .helper()
                .shareSunCode(context)
                .lifecycleNor(lifecycle).subscribe(object : BaseObserver<Bitmap>(context, true, true) {
                    override fun fire(value: Bitmap) {
                        super.fire(value)
                        imgQrcode.setImageBitmap(value)
                    }
                })

    }


    override fun isShowAnimation(): Boolean {
        return false
    }


    fun onClick(view: View) {
        when (view.id) {
            R.id.btnShareFriend -> {     //分享到微信
                // isPrivate true writes into the WeChat share folder and emits the real file path,
                // which the share call below needs.
                saveImg(contentLayout, FILE_NAME, true)
                        .lifecycleNor(lifecycle)
                        .subscribe(object : BaseObserver<String>(context, true, true) {
                            override fun fire(value: String) {
                                super.fire(value)
                                // The single saved path is wrapped in a list because the share
                                // uses the multi-picture type.
                                ShareInfo.getInstance()
                                        .setImgMediaOfStr(listOf(value))
                                        .helper()
                                        .share2Platform(activity, ShareMoreHelper.Type.MULTI_PIC)
                            }
                        })
            }
            R.id.btnSaveImg -> {       //保存图片
                // isPrivate false writes through a DCIM stream, and newFilePath is never set on
                // that branch, so value carries no usable path and is ignored here.
                saveImg(contentLayout, FILE_NAME, false)
                        .lifecycleNor(lifecycle)
                        .subscribe(object : BaseObserver<String>(context, true, true) {
                            override fun fire(value: String) {
                                super.fire(value)
                                // The report is built from whatever the ShareInfo singleton
                                // currently holds, tagged with share_where "4".
                                ActionStatisticsHelper.reportShareEvent(AccountHelper.isFromStaff(),
                                        ReportData()
                                                .obtainShareData(ShareInfo.getInstance())
                                                .setShare_where("4"))
                                ViewUtils.showToast("保存成功")
                            }
                        })
            }

            R.id.allLayout,
            R.id.imgClose -> {
                dismiss()
            }

        }

    }


    // The capture must run on the main thread because it reads the view; the disk write then moves
    // to Schedulers.io(). For example, isPrivate true with fileName "LIVE_HOME" writes to
    // wechatSharePath() + "LIVE_HOME.png" and emits that string.
    private fun saveImg(
            contentView: View,
            fileName: String,
            isPrivate: Boolean
    ): Observable<String> {
        return Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // The bitmap size comes from the view's current width and height, so
                    // contentView must already be laid out when this runs.
                    val bitmap = ViewUtils.getBitmapFromViewNotLayout(
                            contentView,
                            contentView.width,
                            contentView.height
                    )
                    bitmap
                }
                .observeOn(Schedulers.io())
                .map { bitmap ->
                    var newFilePath = ""
                    // The private branch opens a plain file stream and records its path; the
                    // public branch gets a DCIM stream from the activity and leaves the path
                    // unset.
                    val outputStream = if (isPrivate) {
                        newFilePath = FileUtils.wechatSharePath() + fileName + ".png"
                        ImageUtil.fileOS(newFilePath)
                    } else {
                        FileUtils.getDCIMOS(requireActivity(), "$fileName.png")
                    }
                    ImageUtil.saveImgToDisk(bitmap, outputStream)
                    // The emitted path is meaningful only for the private branch; the DCIM branch
                    // emits the unchanged initial value.
                    newFilePath
                }
    }
}
