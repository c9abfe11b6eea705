/*
 * Shows a centered dialog for editing a live show's introduction title and cover image, working on
 * the shop info held in the shared LiveVM. initView copies the current title into a local LiveData
 * for the layout to bind and shows the current cover. Tapping the cover picks an image, uploads
 * it, and stores the returned value in liveShopInfo.introduceBg as soon as the upload succeeds.
 * Confirm needs both a title and a cover, writes the title back, and reports true; cancel reports
 * false and leaves the title unchanged.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.R
import com.briralia.handshop.databinding.DialogLiveIntroduceSettingBinding
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.oss.OssFileUpload
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.vm.LiveVM
import com.briralia.handshop.vm.base.BaseLiveData
import com.zhihu.matisse.Matisse

class LiveIntoduceSettingDialog : BaseDialogFragment<Boolean>() {

    private var binding: DialogLiveIntroduceSettingBinding? = null

    /**
     * Uses the parent fragment as the ViewModel owner when there is one, so the dialog edits the
     * host's LiveVM rather than a private copy.
     */
    private val liveVM: LiveVM by lazy {
        val activity = parentFragment ?: this
        LiveVM::class.java.viewModel(activity)
    }

    /**
     * Typing changes only this value; it reaches liveShopInfo.introduceFont only when confirm
     * succeeds.
     */
    private val liveIntroduceTitleLiveData: BaseLiveData<String> = "".getLiveData()

    override fun initView() {
        // 280dp wide; the height follows the content.
        setSize(280.getDp().toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // The back key and outside touches do not close the dialog.
        cancelable = false
        // If no binding can be obtained, no views are filled and no click handlers are set.
        contentView.getBinder<DialogLiveIntroduceSettingBinding>(this)?.let { binding ->
            this.binding = binding

            liveIntroduceTitleLiveData.value = liveVM.liveHelper.value?.liveShopInfo?.introduceFont

            binding.liveIntroduceTitleLiveData = liveIntroduceTitleLiveData

            setLiveIntroduceCover(liveVM.liveHelper.value?.liveShopInfo?.introduceBg)

            binding.ivLiveIntroduceCover.onClick { openPhoto() }

            //确定
            binding.tvSure.onClick {
                // The title is checked in the local value, but the cover is checked in the
                // ViewModel because uploadImage stores it there.
                if (liveIntroduceTitleLiveData.value.isNullOrEmpty() || liveVM.liveHelper.value?.liveShopInfo?.introduceBg.isNullOrEmpty()) {
                    ViewUtils.showToast("请完善内容")
                    return@onClick
                }
                // The check above returned on a null or empty title, so the value is non-null
                // here.
                liveVM.liveHelper.value?.liveShopInfo?.introduceFont = liveIntroduceTitleLiveData.value!!
                onObserverDataChange(true)
            }
            binding.tvCancel.onClick { onObserverDataChange(false) }
        }
    }

    /**
     * 设置封面
     */
    private fun setLiveIntroduceCover(introduceBg: String?) {
        // An empty cover shows the add placeholder and hides the label; any other value shows the
        // label and loads a thumbnail.
        binding?.ivLiveIntroduceCover?.let { ivLiveIntroduceCover ->
            if (introduceBg.isNullOrEmpty()) {
                ivLiveIntroduceCover.setImageResource(R.drawable.fabushangpin_add)
                binding?.tvLabel?.visibility = View.GONE
            } else {
                binding?.tvLabel?.visibility = View.VISIBLE
                ImageProxy.loadOssTumbnail(introduceBg, ivLiveIntroduceCover, 64)
            }
        }
    }

    /**
     * 打开相册
     */
    private fun openPhoto() {
        ImagePickHelper.pickImage(
            activity,
            true,
            1,
            0
        ).lifecycleNor(lifecycle).subscribe(object : BaseObserver<ActivityResultInfo>() {
            override fun fire(value: ActivityResultInfo?) {
                super.fire(value)
                // No data means nothing was chosen and nothing happens; otherwise only the first
                // selected path is uploaded.
                value?.data?.let {
                    //获取图片
                    val mSelected = Matisse.obtainPathResult(it)
                    uploadImage(mSelected[0])
                }
            }
        })
    }

    /**
     * 图片上传
     */
    fun uploadImage(localImage: String) {
        OssFileUpload.uploadImage(localImage, activity)
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<String>(context, true) {
                override fun fire(value: String) {
                    //加载图片
                    setLiveIntroduceCover(value)
                    // Stored right away, so a later confirm sees the new cover.
                    liveVM.liveHelper.value?.liveShopInfo?.introduceBg = value
                }
            })
    }

    override fun getGravity() = Gravity.CENTER

    override fun getLayoutId() = R.layout.dialog_live_introduce_setting

    override fun isShowAnimation() = false

    override fun dismiss() {
        // Closes the soft keyboard opened for etInput before the dialog goes away.
        KeyBoardUtils.closeKeybord(binding?.etInput, context)
        super.dismiss()
    }

}
