/*
 * Abstract RequestObserver for review requests that keeps a fragment only to close its activity on
 * success.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.utils.ViewUtils
import com.fasterxml.jackson.databind.JsonNode

/** Ends the review page with RESULT_OK once the review result is accepted. */
abstract class ReviewSubscriber(private val fragment: Fragment, context: Context) : RequestObserver<JsonNode>(context, true, true) {
    override fun onSucceed(data: JsonNode?) {
        ViewUtils.showToast("审核成功")
        // The result and finish are skipped when the fragment is no longer attached, but the toast
        // still shows.
        fragment.activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
