/*
 * Explains a feature by example: for the given ExampleType it loads two banner images, with a
 * placeholder drawable, and fills an HTML description. The "know" button closes the dialog.
 */
package com.briralia.handshop.dialog

import android.view.View
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton

class ExampleDescriptionDialog(private val exampleType: ExampleType) : SimpleDialog(),
    View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.dialog_example_description
    }

    override fun initView() {
        super.initView()
        // Each branch loads its own images as a side effect and yields the description text; types
        // without a branch get an empty description.
        val desc = when (exampleType) {
            ExampleType.GATHER_POPULARITY -> {
                ImageProxy.load(
                    "https://assets.example/app/banner/example1.png",
                    requireView().findViewById(R.id.ivExample1),
                    R.drawable.ic_default_color
                )
                ImageProxy.load(
                    "https://assets.example/app/banner/example2.png",
                    requireView().findViewById(R.id.ivExample2),
                    R.drawable.ic_default_color
                )
                "1.视频播放过程中，显示活动浮窗，引起顾客产生互动 <br> 2.以奖品吸引顾客报名，并分享转发，引流更多顾客"
            }

            // Only ZERO_BUY replaces the title, so GATHER_POPULARITY keeps the title from the
            // layout.
            ExampleType.ZERO_BUY -> {
                requireView().findViewById<TextView>(R.id.tvTitle).text = "0元购，视频裂变引流神器"
                ImageProxy.load(
                    "https://assets.example/app/banner/0yg1.png",
                    requireView().findViewById(R.id.ivExample1),
                    R.drawable.ic_default_color
                )
                ImageProxy.load(
                    "https://assets.example/app/banner/0yg2.png",
                    requireView().findViewById(R.id.ivExample2),
                    R.drawable.ic_default_color
                )
                "开启“0元购”，用户通过转发邀请好友观看视频，邀请好友数达到一定条件后，即有资格以0元价格购买当前视频所关联的商品"
            }

            else -> ""

        }
        // The text is set as HTML, so the <br> in the GATHER_POPULARITY text renders as a line
        // break.
        ViewUtils.setHtmlText(requireView().findViewById(R.id.tvDesc), desc)
        requireView().findViewById<CustomBgButton>(R.id.btnKnow).setOnClickListener { dismiss() }
    }

    override fun onClick(v: View?) {

    }

}
