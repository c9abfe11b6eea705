/*
 * Shows a fixed-width dialog for a platform that needs manual posting, built from a ManualPlatform
 * entry that ofAuth finds by enName in a fixed list. The entry is bound to the layout, and three
 * buttons choose between saving the video then opening the platform's app, opening the app only,
 * or closing. Saving downloads the video into the gallery on an IO thread, and only a file found
 * there afterwards leads on to opening the app. With no matching entry, initView skips all setup
 * and onResume shows a toast and dismisses.
 */
package com.briralia.handshop.dialog

import android.view.ViewGroup
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.databinding.DialogManualBinding
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.PlantFunModel
import com.briralia.handshop.share.SharePlatform
import com.briralia.handshop.utils.AppUtil
import com.briralia.handshop.utils.FileUtils
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.dialog_manual.view.*
import java.io.File

class ManualShareDialog(var videoUrl: String, var manualPlatform: ManualPlatform?) : SimpleDialog() {

    companion object {
        /**
         * Six entries, each copied from a SharePlatform.Platform constant. The hint is the
         * platform's display name plus "APP", except WEIXIN_VIDEO, which passes its own in-app
         * navigation path.
         */
        val manualList = arrayListOf(
            ManualPlatform(
                SharePlatform.Platform.XIAOHONGSHU.enName,
                SharePlatform.Platform.XIAOHONGSHU.platformName,
                SharePlatform.Platform.XIAOHONGSHU.displayName,
                obtainHint(SharePlatform.Platform.XIAOHONGSHU.displayName + "APP"),
                SharePlatform.Platform.XIAOHONGSHU.packName
            ),
            ManualPlatform(
                SharePlatform.Platform.WEISHI.enName,
                SharePlatform.Platform.WEISHI.platformName,
                SharePlatform.Platform.WEISHI.displayName,
                obtainHint(SharePlatform.Platform.WEISHI.displayName + "APP"),
                SharePlatform.Platform.WEISHI.packName
            ),
            ManualPlatform(
                SharePlatform.Platform.WEIBO.enName,
                SharePlatform.Platform.WEIBO.platformName,
                SharePlatform.Platform.WEIBO.displayName,
                obtainHint(SharePlatform.Platform.WEIBO.displayName + "APP"),
                SharePlatform.Platform.WEIBO.packName
            ),
            ManualPlatform(
                SharePlatform.Platform.WEIXIN_VIDEO.enName,
                SharePlatform.Platform.WEIXIN_VIDEO.platformName,
                SharePlatform.Platform.WEIXIN_VIDEO.displayName,
                obtainHint("微信APP-发现-视频号"),
                SharePlatform.Platform.WEIXIN_VIDEO.packName
            ),
            ManualPlatform(
                SharePlatform.Platform.PDD.enName,
                SharePlatform.Platform.PDD.platformName,
                SharePlatform.Platform.PDD.displayName,
                obtainHint(SharePlatform.Platform.PDD.displayName + "APP"),
                SharePlatform.Platform.PDD.packName
            ),
            ManualPlatform(
                SharePlatform.Platform.TAOBAO.enName,
                SharePlatform.Platform.TAOBAO.platformName,
                SharePlatform.Platform.TAOBAO.displayName,
                obtainHint(SharePlatform.Platform.TAOBAO.displayName + "APP"),
                SharePlatform.Platform.TAOBAO.packName
            )
        )

        /**
         * Inserts the given name into one fixed instruction sentence; for example, WEIBO's display
         * name plus "APP" lands inside the template text.
         */
        fun obtainHint(name: String): String {
            return "你可以将视频保存到本地后，然后在${name}发布当前视频，视频标题文案已复制到粘贴板"

        }

        /**
         * A linear scan that returns a dialog for the first entry whose enName matches. If none
         * matches, the dialog gets a null platform, which makes it toast and close itself on
         * resume.
         */
        fun ofAuth(authModel: PlantFunModel, videoUrl: String): ManualShareDialog {
            manualList.forEach {
                if (it.enName == authModel.enName) {
                    return ManualShareDialog(videoUrl, it)
                }
            }
            return ManualShareDialog(videoUrl, null)
        }
    }

    override fun initView() {
        super.initView()
        // A null platform leaves the view unsized and without listeners, since onResume dismisses
        // the dialog anyway.
        if (manualPlatform == null) return
        // The width is 280dp converted to pixels, and the height follows the content.
        setSize(280.getDp().toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        contentView.also { view ->
            DialogManualBinding.bind(view).also { it.platform = manualPlatform }
            // Each action button dismisses right after starting its work; saveAndOpen has already
            // captured the activity and its lifecycle before the dismiss.
            view.btnSaveAndOpen.setOnClickListener {
                saveAndOpen()
                dismiss()
            }
            view.btnOpen.setOnClickListener {
                openApp()
                dismiss()
            }
            view.btnCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_manual

    override fun onResume() {
        super.onResume()
        if (manualPlatform == null) {
            showToast("平台暂未开放，敬请期待！")
            dismiss()
        }
    }

    fun saveAndOpen() {
        // The activity is captured before the download starts, because map runs later on an IO
        // thread.
        val act = requireActivity()
        lifecycleNor(
            Observable.just(true)
                .observeOn(Schedulers.io())
                .map {
                    // 需要保存到相册
                    FileUtils.downLoadFile2DCIM(
                        act,
                        ImageProxy.makeHttpUrl(videoUrl)
                    )
                },
            requireActivity().lifecycle
        ).subscribe(object : BaseObserver<File>(requireContext(), true, true) {
            // The app is opened only if the downloaded path can then be found in DCIM; otherwise a
            // retry toast is shown and nothing is launched.
            override fun fire(value: File) {
                super.fire(value)
                if (
                    FileUtils.queryDCIMFileExist(MApplication.getInstance().topAct, value.absolutePath)) {
                    showToast("保存成功")
                    openApp()
                } else {
                    showToast("保存文件失败，请重试")
                }
            }

        })
    }


    fun openApp() {
        // A version of -1 is taken to mean the package is not installed, so the user is asked to
        // install the platform instead.
        if (AppUtil.getInstalledAPkVersion(curAct, manualPlatform?.packName) == -1) {
            showToast("请先安装${manualPlatform?.platformName}")
            return
        }

        AppUtil.startApk2(curAct, manualPlatform?.packName)
    }
}
