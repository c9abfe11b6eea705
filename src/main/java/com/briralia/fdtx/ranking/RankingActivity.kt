/*
 * Ranking screen built on the shared fragment-container layout. initView runs the base setup first
 * and then sets the title bar's text.
 */
package com.briralia.fdtx.ranking

import com.briralia.handshop.R
import com.briralia.handshop.activity.BaseNoMvpActivity
import com.briralia.handshop.utils.getCommTitle
import com.briralia.handshop.view.TitleBar

/** 下游排行榜 */
class RankingActivity : BaseNoMvpActivity() {

    override fun layoutId(): Int = R.layout.activity_base_fragment_container

    override fun initView() {
        super.initView()
        findViewById<TitleBar>(R.id.titleBar).setTitle(getCommTitle("排行榜"))
    }
}
