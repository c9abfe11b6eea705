/*
 * Lets the user edit a web page title and address, both prefilled from the constructor, and save
 * them as a collected link. An OK click runs checkForm first and calls collectionWebUrl only if it
 * passes. collectionWebUrl posts both field texts through HttpApiService. On success it shows a
 * toast and dismisses; otherwise it shows the server's message and leaves the dialog open for
 * correction. cancelable is cleared in onFinishInflate.
 */
package com.briralia.handshop.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.utils.NameLengthFilter
import com.briralia.handshop.utils.StringFilter
import com.briralia.handshop.utils.ViewUtils
import kotlinx.android.synthetic.main.dialog_collection_web.*

class CollectionWebDialog(private val webTitle: String,
    private val webUrl: String) : BaseDialogFragment<Int>() {

    override fun onFinishInflate() {
        super.onFinishInflate()
        cancelable = false
    }

    override fun initView() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title gets StringFilter plus NameLengthFilter(30), while the address gets only
        // StringFilter, so only the title has a length filter.
        etWebTitle.filters = arrayOf(StringFilter(), NameLengthFilter(30))
        etWebUrl.filters = arrayOf(StringFilter())
        etWebTitle.setText(webTitle)
        etWebUrl.setText(webUrl)

        // Moves the cursor after the prefilled title so typing continues at its end.
        etWebTitle.setSelection(etWebTitle.text.length)
    }


    @OnClick(R.id.btnCancel, R.id.btnOk)
    fun onClick(v: View) {
        when (v.id) {
            com.briralia.sswb.R.id.btnCancel -> dismiss()
            com.briralia.sswb.R.id.btnOk -> if (checkForm()) {
                collectionWebUrl()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_collection_web
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    private fun checkForm(): Boolean {
        if (TextUtils.isEmpty(etWebTitle.text)) {
            ViewUtils.showToast("标题不能为空")
            return false
        }
        if (TextUtils.isEmpty(etWebUrl.text)) {
            ViewUtils.showToast("网页地址不能为空")
            return false
        }
        if (!etWebUrl.text.startsWith("http://") && !etWebUrl.text.startsWith("https://")) {
            ViewUtils.showToast("请输入正确的网页地址")
            return false
        }
        return true
    }

    private fun collectionWebUrl() {
        // Both texts are read again here when the request is sent. autoDisposable(lifecycle) ties
        // the subscription to this dialog's lifecycle.
        HttpApiService.api.collectionWebUrl(etWebTitle.text.toString(),
            etWebUrl.text.toString())
            .compose(HttpApiService.schedulersTransformer())
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(
                object : BaseObserver<HttpResult<JsonNode>>(activity, true, true) {
                    override fun fire(result: HttpResult<JsonNode>) {
                        // The base observer's fire runs before the success branch.
                        super.fire(result)
                        if (result.isSuccess) {
                            ViewUtils.showToast("收藏成功")
                            dismiss()
                        } else {
                            // On failure the dialog stays open with the entered values intact.
                            ViewUtils.showToast(result.msg)
                        }
                    }
                }
            )
    }
}
