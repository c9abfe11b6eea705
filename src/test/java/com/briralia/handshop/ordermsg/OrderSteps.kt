package com.briralia.handshop.ordermsg

import com.briralia.handshop.AppDriver

/** Steps of the ORDERMSG tests. */
object OrderSteps {
    /** Logs in with a home page button that opens the app page [functionId] (a router jump), and taps it. */
    fun openFunction(d: AppDriver, functionId: String, title: String) {
        d.backend.accounts.account("13812345678").homeModules.add(mapOf("type" to "button",
            "button" to mapOf("title" to title, "jump" to mapOf("relationType" to 1, "url" to functionId))))
        d.startLoggedIn()
        d.tapText(title)
    }
}

/** Types [code] into the pay password boxes (a VerificationCodeView: one box a digit) of the visible dialog. */
fun AppDriver.typeCode(code: String) {
    val boxes = view<android.view.ViewGroup>(com.briralia.handshop.R.id.vcView)
    code.forEachIndexed { i, c -> (boxes.getChildAt(i) as android.widget.TextView).text = c.toString() }
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}
