/*
 * Lets the user pick, preview and upload an image or a video as the live-room background, then
 * returns the choice to the caller when the fragment closes. It keeps one chosen URL for image
 * mode and one for video mode, and the isImage flag decides which one is read or written. It
 * starts from the live settings held by the shared LiveVM. A new file goes from the picker or the
 * preview screen through an OSS upload, and the uploaded URL is stored and shown. Save closes the
 * fragment with an Intent carrying bgType and bgImage.
 */
package com.briralia.handshop.fragment

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FragmentLiveBackgroundSettingBinding
import com.briralia.handshop.dialog.LiveCoverSettingDialog
import com.briralia.handshop.ext.closeGhostFragment
import com.briralia.handshop.ext.getOb
import com.briralia.handshop.ext.handleOnBackPressed
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.oss.OssFileUpload
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.vm.LiveVM
import com.zhihu.matisse.Matisse

/**
 *直播间设置图片背景
 */
class LiveBackgroundSettingFragment : BaseFragment<IPresenter<Any>>() {

    /**
     * The ViewModel is scoped to the grandparent LiveCoverSettingDialog when there is one, and
     * otherwise to the activity, so it shares the liveHelper state set up by that owner.
     */
    private val liveVM by viewModels<LiveVM>(ownerProducer = { parentFragment?.parentFragment as? LiveCoverSettingDialog ?: requireActivity() })

    /**
     * Starts as false, so it is never null, which the !! reads below depend on. It is also bound
     * into the layout.
     */
    private val isImage = getLiveData<Boolean>(false)
    /**
     * Holds the displayable URL bound to the layout. It is empty when nothing is chosen, and the
     * click handler on imgContent treats that as "pick a file".
     */
    private val bgImageLiveData =
        getLiveData<String>(String::class.java)

    /**
     * The two slots are separate so that switching between image and video does not lose the other
     * mode's choice.
     */
    private var selectImageBackgroundUrl = ""
    private var selectVideoBackgroundUrl = ""

    override fun layoutId(): Int {
        return R.layout.fragment_live_background_setting
    }

    override fun initView() {
        handleOnBackPressed {
            closeGhostFragment()
        }
        content.findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            closeGhostFragment()
        }
        content.findViewById<TextView>(R.id.txt_title).text = "直播间背景图"
        // Hands both LiveData objects to the layout before any listener writes to them, with this
        // fragment as lifecycle owner.
        FragmentLiveBackgroundSettingBinding.bind(content).apply {
            lifecycleOwner = this@LiveBackgroundSettingFragment
            this.isImage = this@LiveBackgroundSettingFragment.isImage
            this.bgImageLiveData = this@LiveBackgroundSettingFragment.bgImageLiveData
        }

        // Switching tabs reads the other slot. For example, an uploaded image "a.jpg" stays in the
        // image slot, the video tab shows the placeholder if its slot is empty, and switching back
        // shows a.jpg again.
        content.findViewById<RadioGroup>(R.id.groupTop).setOnCheckedChangeListener { _, checkedId ->
            isImage.value = checkedId == R.id.btnImg
            setLiveBg(selectBackgroundUrl)
        }
        // isImage is set before selectBackgroundUrl in both branches, because the setter picks its
        // slot by the current mode.
        liveVM.liveHelper.value?.apply {
            // Saved room settings take priority: a bgType of 1 means image, and any other value
            // means video.
            if (liveRomSetting.bgType != null) {
                isImage.value = (liveRomSetting.bgType ?: 2) == 1
                selectBackgroundUrl = liveRomSetting.bgImage ?: ""
                setLiveBg(liveRomSetting.bgImage ?: "")
            } else {
                // With no room setting, it waits for the shop info and treats a true bgType there
                // as video.
                liveShopInfo.getOb().lifecycleNor(lifecycle).subscribe {
                    isImage.value = !liveShopInfo.bgType.isTrue()
                    selectBackgroundUrl = liveShopInfo.bgImage
                    setLiveBg(liveShopInfo.bgImage)
                }
            }
        }
        content.findViewById<ImageView>(R.id.imgContent).setOnClickListener {
            if (bgImageLiveData.value.isNullOrEmpty()) {
                openPhoto()
            } else {
                previewBackground()
            }
        }
        // Saving is blocked while the slot for the current mode is empty, and the toast names
        // image or video to match.
        content.findViewById<Button>(R.id.btnSave).setOnClickListener {
            if (selectBackgroundUrl.isEmpty()) {
                showToast(if (isImage.value == true) "未选择任何图片，请上传图片后再保存" else "未选择任何视频，请上传视频后再保存")
                return@setOnClickListener
            }
            closeGhostFragment(Intent().apply {
                if (selectBackgroundUrl.isNotEmpty()) {
                    putExtra("bgType", bgType)
                    putExtra("bgImage", selectBackgroundUrl)
                }
            })
        }
    }

    // 1 = image background, 2 = video background
    private val bgType: Int
        get() = if (isImage.value!!) 1 else 2

    /**
     * Reads and writes follow the current mode. An empty value is ignored, so clearing never wipes
     * a stored URL.
     */
    private var selectBackgroundUrl: String
        get() = if (isImage.value!!) selectImageBackgroundUrl else selectVideoBackgroundUrl
        set(value) {
            if (value.isNotEmpty()) {
                if (isImage.value!!) {
                    selectImageBackgroundUrl = value
                } else {
                    selectVideoBackgroundUrl = value
                }
            }
        }

    /**
     * Opens the preview with the current type and URL. If the preview returns an Intent, its
     * bgImage goes through the upload path again.
     */
    private fun previewBackground() {
        LiveBackgroundPreviewFragment.start(requireActivity(), bgType, selectBackgroundUrl).lifecycleNor(lifecycle).subscribe {
            it.data?.apply {
                uploadImage(getStringExtra("bgImage") ?: "")
            }
        }
    }

    /**
     * The last two pickImage arguments are swapped depending on the mode. Only the first path
     * Matisse returns is uploaded.
     */
    private fun openPhoto() {
        val isImage = isImage.value!!
        ImagePickHelper.pickImage(activity, true, if (isImage) 1 else 0, if (isImage) 0 else 1).lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<ActivityResultInfo>() {
                override fun fire(value: ActivityResultInfo?) {
                    super.fire(value)
                    if (value?.data != null) {
                        val localImage = Matisse.obtainPathResult(value.data)[0]
                        uploadImage(localImage)
                    }
                }
            })
    }

    /**
     * A non-empty URL is made into a full http URL. For video, an OSS processing query is appended
     * that asks for a JPEG snapshot, so the view shows a still frame. An empty URL clears the data
     * and puts back the add_poster placeholder directly on the view.
     */
    private fun setLiveBg(url: String) {
        if (url.isNotEmpty()) {
            bgImageLiveData.value = ImageProxy.makeHttpUrl(url).run {
                if (isImage.value!!) this else this + "?x-oss-process=video/snapshot,t_1000,f_jpg"
            }
        } else {
            bgImageLiveData.value = ""
            content.findViewById<ImageView>(R.id.imgContent).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.add_poster))
        }
    }

    /**
     * Handles picker results that reach the fragment through onActivityResult, using the same
     * first-path-then-upload rule.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val pathList = Matisse.obtainPathResult(data)
            if (!DataUtil.listIsNull(pathList)) {
                uploadImage(pathList[0])
            }
        }
    }

    /**
     * On success, the URL is stored in the slot for the mode active when the upload finishes, and
     * it is then shown.
     */
    fun uploadImage(localImage: String) {
        OssFileUpload.uploadImage(localImage, activity).lifecycleNor(lifecycle).subscribe(object : BaseObserver<String>(context, true) {
            override fun fire(value: String) {
                selectBackgroundUrl = value
                setLiveBg(value)
            }
        })
    }
}
