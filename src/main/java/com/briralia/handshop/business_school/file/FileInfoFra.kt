/*
 * Shows one file entry in a WebView preview, with download, sync and contact-merchant actions. The
 * companion start methods pack a DynamicInfo and two flags into a Bundle and launch the shared
 * host activity with this fragment. initView reads those arguments back, decides which buttons are
 * visible and fills the header. onViewCreated registers the preview observer and asks FileInfoVM
 * for a preview URL built from fileAddress. When the view model posts that URL, the WebView loads
 * it, and button taps are routed through onClick to the download helper, the sync helper or the
 * merchant-contact call.
 */
package com.briralia.handshop.business_school.file

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.business_school.course_details.CourseFileData
import com.briralia.handshop.databinding.FraFileInfoBinding
import com.briralia.handshop.ext.getFileTitle
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.WebViewUtil
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle

class FileInfoFra : BaseVMDBFragment<FileInfoVM, FraFileInfoBinding>(), View.OnClickListener{
    companion object {
        /**
         * @param isOrgFile true: organization profile
         */
        @JvmStatic
        fun start(activity: FragmentActivity, data: DynamicInfo, isOrgFile: Boolean = false, isS2BModel: Boolean = false) {
            val context: Context = activity
            val bundle = Bundle()
            val intent: Intent = CommonAct::class.java.intent(context)
            // Arguments are stored under the keys "data", "isOrgFile" and "isS2BModel", which
            // initView reads back with false as the default for both flags.
            bundle.putSerializable("data", data)
            bundle.putBoolean("isOrgFile", isOrgFile)
            bundle.putBoolean("isS2BModel", isS2BModel)
            CommonAct.obtainIntent(intent, FileInfoFra::class.java, bundle, "")
            intent.putCommTitle(null)
            ViewUtils.startActivity(intent, context)
        }

        @JvmStatic
        fun start(activity: FragmentActivity, data: CourseFileData) {
            // Turns a course attachment into a DynamicInfo with momentType 10 and opens it with
            // isS2BModel set to true, so initView forces onlyDownload to true and hides the
            // organization block.
            val dynamicInfo = DynamicInfo()
            dynamicInfo.content = data.fileName;
            dynamicInfo.fileFormatType = data.fileType
            dynamicInfo.fileAddress = data.fileUrl
            dynamicInfo.momentType = 10
            start(activity, dynamicInfo, isS2BModel = true)
        }

    }

    /**
     * The helper is built on first access, which in this class happens only from the sync click,
     * so requireActivity() runs while the fragment is attached.
     */
    val helper: DynamicListHelper by lazy {
        object : DynamicListHelper(requireActivity()) {}
    }

    var isOrgFile = false
    var data: DynamicInfo? = null
    var isS2BModel = false

    /**
     * When true, the sync, tvDownload and contact-merchant buttons are hidden; initView sets it
     * once from the account type and the arguments.
     */
    var onlyDownload: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }


    override fun initView() {
        isOrgFile = requireArguments().getBoolean("isOrgFile", false)
        isS2BModel = requireArguments().getBoolean("isS2BModel", false)
        // A missing or wrongly typed argument leaves data null, and then updateView, initData and
        // every click branch do nothing.
        data = requireArguments().getSerializable("data") as? DynamicInfo
        binding.titleLayout.txtTitle.text = "文件详情"
        binding.titleLayout.btnBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        WebViewUtil.initWebViewSettings(binding.ffiWvContent, requireContext())
        // Returning false lets the WebView follow links itself instead of handing them to another
        // app.
        binding.ffiWvContent.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return false
            }
        }
        binding.llOrgInfo.setVisible(isOrgFile && !isS2BModel)
        // For example, a non-staff user opening a non-S2B file gets onlyDownload true when isSelf
        // is true, and false when isSelf is false or data is null; staff users and S2B opens
        // always get true.
        onlyDownload = if (!AccountHelper.isFromStaff() && !isS2BModel) {
            data?.isSelf ?: false
        } else {
            //staff or sub-merchant
            true
        }
        if (onlyDownload) {
            binding.btnSync.setVisible(false)
            binding.tvDownload.setVisible(false)
            binding.btnContactMerchant.setVisible(false)
            binding.btnSync.setVisible(false)

        } else {
            // Organization files show contact and tvDownload, while other files show
            // ffiBtnDownload, so only one download control appears in this branch.
            binding.btnContactMerchant.setVisible(isOrgFile)
            binding.tvDownload.setVisible(isOrgFile)
            binding.ffiBtnDownload.setVisible(!isOrgFile)
        }
        ViewUtils.setOnClickListener(
            this,
            binding.ffiBtnDownload,
            binding.btnSync,
            binding.btnContactMerchant,
            binding.tvDownload
        )
        // This runs after data is read above because updateView works only on data.
        updateView()


    }

    private fun initObserver() {
        // Binding the observer to viewLifecycleOwner stops updates once the view is destroyed; a
        // null value loads an empty URL.
        viewModel.previewFileData.observe(viewLifecycleOwner) {
            binding.ffiWvContent.loadUrl(it ?: "")
        }
    }
    fun updateView(){
        data?.run {
            binding.ffiTvName.text = getFileTitle()
            val globleDisplayInfo = AccountHelper.getGlobleDisplayInfo()
            // The sync label combines this moment with the account-wide transfer button name.
            binding.btnSync.text = MomentButtonHelper.momentBtnDesc(this,globleDisplayInfo.detailTransferButtonName)

            //Organization information is displayed only when the profile is available
            if (isOrgFile) {
                if (isSync) {
                    MomentButtonHelper.updateStyle(binding.btnSync, 2)
                } else {
                    MomentButtonHelper.updateStyle(binding.btnSync, 0)
                }
                // The avatar and nickname come from the same DynamicInfo; the avatar is loaded as
                // a circle crop at size 40.
                ImageProxy.loadOssTumbnailAsCircleCrop(
                    avatarImg,
                    binding.ivHeadIcon,
                    40
                )
                binding.tvOrgName.text = nickName
            }
        }
    }

    private fun initData() {
        // No request is made when fileAddress is null, so the WebView stays blank.
        data?.fileAddress?.run {
            viewModel.getFileViewUrl(this)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fra_file_info
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both download controls share one path; the other ids come from the com.briralia.sswb
            // R class.
            com.briralia.sswb.R.id.tvDownload, R.id.ffi_btn_download -> {
                downloadFile()
            }

            com.briralia.sswb.R.id.btnSync -> {
                data?.let {
                    helper.onViewClick(v, it, 0)
                }

            }

            com.briralia.sswb.R.id.btnContactMerchant -> {
                // This exits onClick when there is no data, and the code 5 is passed only when the
                // moment is not live.
                val dynamicInfo = data ?: return
                        OnlineProductListHelper.contactMerchant(
                            activity,
                            dynamicInfo.orgId!!,
                            if (!dynamicInfo.isLive) 5 else null,
                            dynamicInfo.momentId
                        )


            }
        }
    }


    private fun downloadFile(){
        data?.let {it ->
            if (it.fileAddress.isNullOrEmpty()) {
                ViewUtils.showToast("文件不存在")
                return@let
            }
            DynamicListHelper.downloadFileData(it, this.requireContext())
        }

    }

}
