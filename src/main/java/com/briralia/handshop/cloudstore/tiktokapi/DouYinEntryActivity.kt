package com.briralia.handshop.cloudstore.tiktokapi

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.open.aweme.authorize.model.Authorization

/**
 * Entry the Douyin client calls back after sign-in; keeps the last sign-in response for the caller and closes.
 */
class DouYinEntryActivity : Activity() {

    companion object {
        @JvmStatic
        var authResponse: Authorization.Response? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
