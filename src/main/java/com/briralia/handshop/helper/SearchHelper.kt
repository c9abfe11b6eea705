/*
 * Wires a search box and its buttons to overridable hooks and runs the image-fingerprint upload.
 * init stores the edit text and activity, then installs the listeners. The search key passes the
 * trimmed text to startSearch, text changes toggle the clear button, and a picked picture is
 * previewed and uploaded. The upload's result becomes a fingerprint list for startImageSearch, or
 * a call to uploadImageError when none come back. showLoadingDialog does nothing until init has
 * given an activity.
 */
package com.briralia.handshop.helper

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.ViewUtils
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Search box logic: the keyboard search action searches the typed keyword, the clear button
 * empties the box, and the picture button picks an image whose fingerprints are searched.
 */
abstract class SearchHelper {
    private var etSearch: EditText? = null
    private var activity: FragmentActivity? = null
    private var loadingDialog: QMUITipDialog? = null

    /** Searches [keyWord]; subclasses call super first. */
    open fun startSearch(keyWord: String) {
        KeyBoardUtils.closeKeybord(activity)
        search(keyWord)
    }

    /** Keyword search hook for helpers that only search by text. */
    open fun search(keyWord: String) {}

    open fun startUploadImage() {}

    open fun uploadImageError() {}

    open fun startImageSearch(imgFingerprints: MutableList<String>) {}

    fun showLoadingDialog() {
        val act = activity ?: return
        // The dialog is built once and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = QMUITipDialog.Builder(act)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("识别中")
                .create()
        }
        loadingDialog?.show()
    }

    fun finishLoadingDialog() = dismissLoadingDialog()

    fun dismissLoadingDialog() {
        // Does nothing when the dialog was never built.
        loadingDialog?.dismiss()
    }

    @SuppressLint("CheckResult")
    fun init(
        etSearch: EditText?,
        btnPickPicture: View?,
        ivSearchImage: ImageView?,
        btnClear: View?,
        activity: FragmentActivity?
    ) {
        this.etSearch = etSearch
        this.activity = activity
        // Fires on the keyboard's search action or on an Enter key-down, so one press searches
        // once; returning true consumes the event.
        etSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            ) {
                // Surrounding spaces are dropped: "  shoes " searches "shoes".
                startSearch(v.text.toString().trim())
                true
            } else false
        }
        // Sets the starting state from any text already present, since the watcher below only
        // reacts to later changes.
        btnClear?.visibility = if (etSearch?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                btnClear?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        btnClear?.setOnClickListener {
            // Emptying the text fires afterTextChanged, which also hides the clear button.
            etSearch?.setText("")
            ivSearchImage?.visibility = View.GONE
        }
        btnPickPicture?.setOnClickListener {
            ImagePickHelper.pickSingleImage().subscribe({ path ->
                ivSearchImage?.let {
                    it.visibility = View.VISIBLE
                    Glide.with(it).load(File(path)).into(it)
                }
                // The upload starts after the preview is set; a pick error only shows its message.
                uploadImage(path)
            }, { ViewUtils.showToast(it.message) })
        }
    }

    /** Uploads the picked image and searches by the fingerprints the server returns. */
    @SuppressLint("CheckResult")
    private fun uploadImage(path: String) {
        // This hook runs before the request. The loading dialog is dismissed on both outcomes but
        // is shown only if something calls showLoadingDialog.
        startUploadImage()
        val file = File(path)
        val part = MultipartBody.Part.createFormData(
            "file", file.name, RequestBody.create(MediaType.parse("image/*"), file)
        )
        HttpApiService.createRequest(HttpApiService.api.getImageFinger(listOf(part)))
            .subscribe({ data ->
                dismissLoadingDialog()
                val node = data.data
                val fingerprints = mutableListOf<String>()
                // An array gives one fingerprint per element and a single non-null value gives
                // one. Missing or null data gives none, which counts as not recognised.
                if (node != null && node.isArray) node.forEach { fingerprints.add(it.asText()) }
                else if (node != null && !node.isNull) fingerprints.add(node.asText())
                if (fingerprints.isEmpty()) {
                    uploadImageError()
                    ViewUtils.showToast("未识别到图片内容")
                } else startImageSearch(fingerprints)
            }, {
                dismissLoadingDialog()
                uploadImageError()
                ViewUtils.showToast(it.message)
            })
    }
}
