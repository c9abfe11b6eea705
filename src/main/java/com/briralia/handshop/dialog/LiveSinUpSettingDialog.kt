/*
 * Shows a centred dialog for creating or editing a live sign-up entry (text content plus a cover
 * image) and reports the outcome as a Boolean through the base dialog's publishSubject. show
 * stores the entry before rxShow, so initView can decide between edit and create mode from it.
 * Picking the cover stores a cropped local path in imgPath, and the confirm button uploads that
 * file (if any), merges the resulting URL with the existing image, and calls the update or add
 * API. The order is fixed: show, then initView, then clicks.
 */
package com.briralia.handshop.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.helper.FileUploadHelper
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.LiveSignUpInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.ViewUtils
import com.zhihu.matisse.Matisse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.dialog_sign_up_setting.*

/**
 * 报名设置弹窗
 */
class LiveSinUpSettingDialog : BaseDialogFragment<Boolean>() {

    // Entry being edited; stays null for a new entry until confirm creates one, and it is the
    // object sent to the server.
    var data: LiveSignUpInfo? = null
    var isEdit = false

    override fun getLayoutId() = R.layout.dialog_sign_up_setting

    override fun getGravity() = Gravity.CENTER
    override fun isShowAnimation(): Boolean = false

    private var imgPath: String? = null
    override fun initView() {
        // Edit mode needs both an entry and a non-zero id, so an entry with a zero id is treated
        // as new.
        isEdit = data != null && !DataUtil.isZero(data?.id)
        ViewUtils.setVisible(btnChangeImage, isEdit)
        if (!isEdit) {
            ivCoverImage.setImageResource(R.drawable.fabushangpin_add)
        } else {
            data?.run {
                etTitle.setText(content)
                ImageProxy.loadOssTumbnail(image, ivCoverImage, 65)
            }
        }
        // Opens the keyboard on the title field as soon as the view is built.
        KeyBoardUtils.openKeybord(activity as Activity, etTitle)
    }

    // data must be assigned before rxShow, because initView reads it to pick the mode; cancelable
    // is false, so only the buttons can close the dialog.
    fun show(curAct: FragmentActivity?, data: LiveSignUpInfo?): Observable<Boolean> {
        this.data = data
        cancelable = false
        return rxShow(curAct)
    }

    @OnClick(R.id.btnCancel, R.id.ivCoverImage, R.id.btnOk)
    fun onViewClicked(view: View) {
        // Runs for every click, including the cover click, so the keyboard is closed before the
        // picker opens.
        KeyBoardUtils.closeKeybord(etTitle, activity as Context)
        when (view.id) {
            com.briralia.sswb.R.id.btnCancel -> {
                publishSubject.onNext(false)
                dismiss()
            }
            com.briralia.sswb.R.id.btnOk -> {

                val content = DataUtil.trim(etTitle.text.toString())
                if (TextUtils.isEmpty(content)) {
                    ViewUtils.showToast("请输入报名内容")
                    return
                }


                // Uploads on the io scheduler and then sends the save request; the chain is bound
                // to the dialog lifecycle, so it is disposed if the dialog is destroyed.
                Observable.just(true)
                        .observeOn(Schedulers.io())
                        .flatMap { //上传照片
                            // imgPath is only set after a successful crop; without one, an empty
                            // string passes on, so the next step keeps the old image.
                            if (!TextUtils.isEmpty(imgPath)) {
                                FileUploadHelper.uploadFile(context, imgPath)
                            } else {
                                Observable.just("")
                            }
                        }.flatMap {
                            // Example: editing with no new pick gives "", which falls back to
                            // data.image; creating with no pick gives "" then null, and the check
                            // below throws.
                            var image: String? = it
                            if (isEdit) {
                                if (TextUtils.isEmpty(image))
                                    image = data?.image
                            } else {
                                //如果为空则置空
                                if (TextUtils.isEmpty(image)) {
                                    image = null
                                }
                            }
                            // The AppException ends the stream in onError, so no request is sent.
                            if (TextUtils.isEmpty(image)) throw AppException("请设置报名图片")
                            // In create mode data is still null here, so a fresh entry is built
                            // and then filled.
                            if (data == null) data = LiveSignUpInfo()
                            data?.run {
                                this.image = image
                                this.content = content
                            }
                            if (isEdit)
                                HttpApiService.createRequest(
                                        HttpApiService.api.updateLiveSignUpInfo(data))
                            else
                                HttpApiService.createRequest(
                                        HttpApiService.api.addLiveSignUpInfo(data))
                        }.`as`(HttpApiService.autoDisposable(this.lifecycle))
                        .subscribe(object : RequestObserver<JsonNode>(context, true, true) {
                            // Only success closes the dialog, after emitting true.
                            override fun onSucceed(data: JsonNode?) {
                                ViewUtils.showToast(if (isEdit) "编辑成功" else "创建成功")
                                publishSubject.onNext(true)
                                dismiss()
                            }

                            // On failure the dialog stays open so the user can retry, and false is
                            // still emitted to the caller.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                publishSubject.onNext(false)
                            }
                        })

            }
            com.briralia.sswb.R.id.ivCoverImage -> {

                // The result is handed to cropImage below; an empty data payload produces no
                // image.
                ImagePickHelper.pickImage(activity, false, 1, 0, false)
                        .flatMap { //裁剪
                            if (it.data != null) {
                                val results = Matisse.obtainResult(it.data)
                                // Only the first picked result is cropped, to 750 by 360.
                                ImagePickHelper.cropImage(activity, results[0], 750, 360)
                            } else {
                                Observable.just("")
                            }
                        }.doOnError {
                            ViewUtils.showToast("加载图片失败,请检查图片是否存在")
                        }.`as`(HttpApiService.autoDisposable(this.lifecycle))
                        .subscribe(object : BaseObserver<String>() {
                            override fun fire(value: String?) {
                                // An empty value means nothing was cropped, so the current cover
                                // and imgPath are left unchanged.
                                if (!TextUtils.isEmpty(value)) {
                                    ImageProxy.load(value, ivCoverImage, R.drawable.ic_default_color)
                                    this@LiveSinUpSettingDialog.imgPath = value
                                    ViewUtils.setVisible(btnChangeImage)
                                }
                            }
                        })
            }
        }
    }
}
