package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.utils.ViewUtils
import com.fasterxml.jackson.databind.JsonNode

/** Ends the upload page with RESULT_OK once the task content is submitted for review. */
class ReviewSubmitObserver(private val fragment: Fragment, context: Context) : BaseObserver<JsonNode>(context, true, true) {
    override fun fire(value: JsonNode?) {
        ViewUtils.showToast("提交成功")
        fragment.activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
