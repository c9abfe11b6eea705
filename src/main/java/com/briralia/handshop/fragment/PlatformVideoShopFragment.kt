/*
 * Platform variant of the video shop list: it reuses the parent's view, sets a fixed title, back
 * and search buttons, and then replaces reqData. The new request is limited to the current user's
 * org and to the platform name from the "platform" argument.
 */
package com.briralia.handshop.fragment

import android.widget.ImageView
import android.widget.TextView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.NewSearchMomentCenterAct
import com.briralia.handshop.modle.PlantFunModel
import com.briralia.handshop.modle.dynamic.AllMomentReqData

class PlatformVideoShopFragment : VideoShopContentFragment() {

    private var plantFunModel: PlantFunModel? = null


    override fun initView() {
        super.initView()
        arguments?.let { plantFunModel = it.getParcelable("platform") }
        content.findViewById<TextView>(R.id.txt_title).text = "已推广视频"
        content.findViewById<ImageView>(R.id.btn_back). setOnClickListener { close() }

        content.findViewById<QMUIRoundButton>(R.id.btnSearch). setOnClickListener {
            // reqData is read when the button is clicked, so the search gets the request assigned
            // below, not the one in place at this point.
            NewSearchMomentCenterAct.start(requireActivity(), reqData, VideoShopFragment.MSearchFragment::class.java)
        }

        // Built after super.initView, so it replaces any request the parent set up.
        reqData = AllMomentReqData().apply {
            informationSource = 3
            informationType = 6
            orgIds= arrayOf(AccountHelper.getUser().orgId)
            // Null when no "platform" argument was given.
            platformName = plantFunModel?.enName
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_platform_video_shop
    }
}
