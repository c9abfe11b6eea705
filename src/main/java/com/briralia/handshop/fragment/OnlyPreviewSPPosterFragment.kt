/*
 * Keeps SmallProgramPosterShareFragment's behavior unchanged and only swaps in the
 * fragment_only_preview_sp_poster layout.
 */
package com.briralia.handshop.fragment

import com.briralia.handshop.R

class OnlyPreviewSPPosterFragment : SmallProgramPosterShareFragment() {
    override fun initView() {
        super.initView()
    }



    override fun layoutId(): Int = R.layout.fragment_only_preview_sp_poster
}
