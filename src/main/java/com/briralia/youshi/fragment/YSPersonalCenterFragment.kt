/*
 * Swaps in its own layout for the shared personal center screen. After the base setup it makes two
 * entry rows visible. A tap on either row opens a matching list fragment.
 */
package com.briralia.youshi.fragment

import android.view.View
import android.widget.FrameLayout
import butterknife.OnClick
import com.briralia.handshop.fragment.YCPersonalCenterFragment
import com.briralia.handshop.utils.startCommon
import com.briralia.sswb.R

class YSPersonalCenterFragment : YCPersonalCenterFragment() {

    override fun layoutId(): Int {
        return R.layout.fragment_ys_personal_center
    }

    /**
     * Runs super.initView first, then looks up both rows through the handshop R class and sets
     * them to VISIBLE.
     */
    override fun initView() {
        super.initView()
        this.requireView().findViewById<FrameLayout>(com.briralia.handshop.R.id.layoutYouShiMyBuyPackage).visibility =
            View.VISIBLE
        this.requireView().findViewById<FrameLayout>(com.briralia.handshop.R.id.layoutMakeVideoDemand).visibility =
            View.VISIBLE
    }

    @OnClick(
        R.id.layoutYouShiMyBuyPackage,
        R.id.layoutMakeVideoDemand
    )
    /**
     * ButterKnife sends clicks on both rows here. Each branch starts its fragment through
     * startCommon, using the current activity as the host.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.layoutYouShiMyBuyPackage -> {
                YouShiBuyPackageListFragment::class.java.startCommon(requireActivity())
            }

            R.id.layoutMakeVideoDemand -> {
                YoushiVideoSubmitRecordFragment::class.java.startCommon(requireActivity())
            }
        }
    }
}
