/*
 * Fills the about screen's title bar, app name and version text after the base initView runs.
 */
package com.briralia.handshop.activity

import android.widget.TextView
import com.briralia.handshop.BuildConfig
import com.briralia.handshop.R
import com.briralia.handshop.utils.getCommTitle
import com.briralia.handshop.view.TitleBar

/** 关于我们: app name and version. */
class AboutUsAct : BaseNoMvpActivity() {

    override fun layoutId(): Int = R.layout.activity_about_us

    override fun initView() {
        super.initView()
        findViewById<TitleBar>(R.id.titleBar).setTitle(getCommTitle("关于我们"))
        findViewById<TextView>(R.id.tvAppName).setText(R.string.app_name)
        // The text is the build's version name with the letter V in front.
        findViewById<TextView>(R.id.tvVersion).text = "V${BuildConfig.VERSION_NAME}"
    }
}
