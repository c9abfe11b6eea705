/*
 * Lists the organisation's custom H5 link pages and lets the user add or edit them through a
 * nested dialog. The fragment supplies its parent with a paged request, an adapter and a bottom
 * button. Each of two paths opens SelectPageDialog: the button opens it empty and the edit icon
 * opens it with that row's DiyPageInfo. The dialog validates the title and link, uploads a locally
 * picked cover image if one was chosen, and then submits the page. A true result from the dialog
 * makes the fragment reload the list from page 1.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.text.InputFilter
import android.widget.Button
import android.widget.ImageView
import com.fasterxml.jackson.databind.JsonNode
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseAdapter
import com.briralia.handshop.databinding.DialogSelectUrlPageBinding
import com.briralia.handshop.dialog.GeneralDialog
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.ext.ob
import com.briralia.handshop.ext.glideLoadAny
import com.briralia.handshop.ext.makeHttp
import com.briralia.handshop.ext.observerIO
import com.briralia.handshop.ext.setTextAndSelectionEnd
import com.briralia.handshop.helper.FileUploadHelper
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.DiyPageInfo
import com.briralia.handshop.modle.DiyPageType
import com.briralia.handshop.modle.req.DiyPageReq
import com.briralia.handshop.utils.StringFilter
import com.briralia.handshop.utils.glideLoadOss
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.showToast
import com.zhihu.matisse.Matisse
import io.reactivex.Observable
import java.util.regex.Pattern

class UrlPageListFragment : ChooseRelativeCustonPageFragment() {

    /**
     * Builds the list query from the current user's orgId, the parent's pageIndex and a page size
     * of 20, restricted to the single CUSTOM_H5_PAGE type.
     */
    override fun getReq(): DiyPageReq =
        DiyPageReq(
            AccountHelper.getUser().orgId,
            pageIndex,
            20,
            arrayListOf(DiyPageType.CUSTOM_H5_PAGE.type)
        )

    private val mAdapter by lazy {
        MAdapter().apply {
            // Only img_edit is registered as a child click view in convert, so a tap on a row's
            // edit icon opens the dialog prefilled with that row.
            setOnItemChildClickListener { adapter, view, position ->
                (adapter.getItem(position) as? DiyPageInfo)?.let {
                    showDialog(it)
                }
            }
        }
    }

    inner class MAdapter(layout: Int = R.layout.item_url_page_list) : BaseAdapter<DiyPageInfo>(layout) {
        override fun convert(helper: MViewHoder, item: DiyPageInfo) {
            helper
                .setText(R.id.tv_title, item.name)
                .setText(R.id.tv_url, item.linkKey)
                .addOnClickListener(R.id.img_edit)
                .getView<ImageView>(R.id.img_page).apply {
                    // The cover is loaded from the item's stored imgUrl, which after a save is an
                    // http address.
                    glideLoadOss(item.imgUrl, 37)
                }
        }
    }

    override fun getAdapter() = mAdapter

    override fun bottomConfig(bottomView: Button) {
        bottomView.text = "添加网页链接"
        // Opens the dialog with no info, so its id stays null and the form starts with the default
        // cover.
        bottomView.onClick {
            showDialog()
        }
    }

    fun showDialog(info: DiyPageInfo? = null) {
        // The dialog result is a Boolean; only true, which the save path reports, triggers a
        // reload from the first page.
        SelectPageDialog.newInstance(info).rxShow(requireActivity()).lifecycleNor(lifecycle).subscribe {
            if (it) {
                loadData(1)
            }
        }
    }


    class SelectPageDialog : GeneralDialog() {
        /**
         * Stays null for a new page; when editing, it is copied from the passed DiyPageInfo and
         * sent with the save request.
         */
        var id: String? = null  //diyID
        /**
         * Holds either a remote URL or, after picking, a local file path; checkUpload tells the
         * two apart by the "http" prefix.
         */
        var imgUrl = URL_COVER_DEFAULT

        override fun initView() {
            super.initView()
            contentView.getBinder<DialogSelectUrlPageBinding>(this)?.apply {
                // StringFilter runs before the length limits, so the title is capped at 20
                // characters and the link at 500.
                etTitle.filters = arrayOf(StringFilter(), InputFilter.LengthFilter(20))
                etContent.filters = arrayOf(StringFilter(), InputFilter.LengthFilter(500))
                tvCancel.onClick {
                    dismiss()
                }

                tvSure.onClick {
                    val title = etTitle.text.toString()
                    val linkKey = etContent.text.toString()
                    if (checkData(title, linkKey)) {
                        // The flatMap ignores the emitted value and reads the imgUrl field, which
                        // relies on checkUpload's doOnNext having already replaced a local path
                        // with the uploaded http URL.
                        checkUpload(imgUrl).observerIO().flatMap {
                            HttpApiService.api.xcxDiyPageAdd(//用户类型，客户端固定传5
                                id,
                                title,
                                linkKey,
                                5,
                                imgUrl
                            )
                        }.lifecycleRequest(lifecycle).baseSub(object :
                            BaseObserver<Data<JsonNode>>(requireContext(), true, true) {
                            override fun fire(value: Data<JsonNode>?) {
                                super.fire(value)
                                // Passes true out of the dialog; this is the value the fragment's
                                // showDialog waits for before it reloads.
                                this@SelectPageDialog.onObserverDataChange(true)
                                this@SelectPageDialog.dismiss()
                            }
                        })
                    }
                }


                // Present only when newInstance received info, so a new page skips the prefill and
                // keeps the default cover.
                val info = arguments?.getSerializable("data") as? DiyPageInfo
                info?.let { dataInfo ->
                    etTitle.setTextAndSelectionEnd(dataInfo.name ?: "", true)
                    etContent.setTextAndSelectionEnd(dataInfo.linkKey, true)
                    imgUrl = dataInfo.imgUrl
                    this@SelectPageDialog.id = dataInfo.id
                }
                imgCover.glideLoadOss(imgUrl, 80)
                tvExchange.onClick {
                    //选择图片
                    ImagePickHelper.pickImage(requireActivity(), 1, false)
                        .lifecycleNor(lifecycle)
                        .subscribe {
                            // Matisse returns a list of local paths; only the first is used,
                            // matching the single-image pick request.
                            val path = it?.data?.let { data -> Matisse.obtainPathResult(data) }
                            if (!path.isNullOrEmpty()) {
                                imgUrl = path[0]
                                // The image is shown from the local path now, and the upload waits
                                // until the user confirms.
                                imgCover.glideLoadAny(imgUrl)
                            }
                        }

                }

            }

        }

        /**
         * 检查图片url
         */
        fun checkUpload(imgUrl: String): Observable<String> {
            // For example, the default cover or a saved cover is emitted as is, while a path such
            // as /storage/... goes through FileUploadHelper.
            return if (imgUrl.startsWith("http")) {  //非本地url
                imgUrl.ob
            } else {
                FileUploadHelper.uploadFile(requireContext(), imgUrl).doOnNext {
                    // Writes the uploaded address back to the field so the later request sends the
                    // remote URL instead of the local path.
                    this.imgUrl = it.makeHttp
                }
            }
        }


        fun checkData(title: String, content: String): Boolean {
            return when {
                title.isEmpty() -> {
                    showToast("标题不能为空")
                    false
                }
                content.isEmpty() -> {
                    showToast("链接不能为空")
                    false
                }
                content.trim().isEmpty() -> {
                    showToast("链接URL不能为空")
                    false
                }
                content.startsWith("http://", true) || content.startsWith("https://", true) -> {
                    true
                }

                else -> {
                    showToast("请填写http://或https://开头的URL")
                    false
                }
            }
        }

        //URL 正则校验，当前未使用
        private fun checkUrlPattern(content: String): Boolean {
            val pattern = "^(([hH][tT]{2}[pP]:\\/\\/|[hH][tT]{2}[pP][sS]:\\/\\/)?)" +
                    "(([A-Za-z0-9-~]+)\\.)+([A-Za-z0-9-~\\/])+$"
            val p = Pattern.compile(pattern)
            val m = p.matcher(content)
            return m.matches()
        }

        override fun getLayoutId() = R.layout.dialog_select_url_page

        companion object {
            fun newInstance(info: DiyPageInfo? = null) = SelectPageDialog().apply {
                info?.apply {
                    // The arguments Bundle is set only for an existing page, under the "data" key
                    // that initView reads back.
                    arguments = Bundle().apply {
                        putSerializable("data", info)
                    }
                }
            }
        }
    }


    companion object {
        const val URL_COVER_DEFAULT =
            "https://cdn.example/app/images/img_create_url_page_default.png"
    }
}
