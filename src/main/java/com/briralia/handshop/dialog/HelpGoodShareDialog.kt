/*
 * Bottom-anchored, animated dialog whose layout only hosts a share fragment. When the view is set
 * up, that fragment is placed into the contentLayout container with the image list returned by
 * PosterShareHelper.obtainShareImgList(true).
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import com.briralia.handshop.R
import com.briralia.handshop.fragment.HelpGoodShareFragment
import com.briralia.handshop.helper.PosterShareHelper

class HelpGoodShareDialog : SimpleDialog() {

    override fun initView() {
        super.initView()
        // The child fragment manager ties the hosted fragment to this dialog's lifecycle, and
        // replace leaves at most one committed fragment in contentLayout.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.contentLayout,HelpGoodShareFragment.newInstance(
                    PosterShareHelper.obtainShareImgList(true)
                )
            )
            .commit()
    }


    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_help_good_share
    }

    override fun isShowAnimation(): Boolean {
        return true
    }
}
