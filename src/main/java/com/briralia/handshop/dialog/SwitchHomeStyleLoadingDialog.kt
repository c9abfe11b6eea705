/*
 * Shows a non-cancelable centered loading dialog that plays an animated GIF through Glide. The
 * constructor argument picks the look. TYPE_WEB_PATURE resizes the container and image, swaps the
 * GIF and sets its own caption. Any other value keeps the layout's sizes and text and plays the
 * home-style GIF.
 */
package com.briralia.handshop.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.briralia.handshop.R
import com.briralia.handshop.utils.DesityUtil

/**
 * Because the only parameter has a default, Kotlin provides a no-arg constructor, so a recreated
 * instance falls back to TYPE_SWITCH_HOME_STYLE.
 */
class SwitchHomeStyleLoadingDialog(private val loadingType: Int = TYPE_SWITCH_HOME_STYLE) : BaseDialogFragment<Int>() {

    companion object {
        const val TYPE_SWITCH_HOME_STYLE = 1//切换首页样式
        const val TYPE_WEB_PATURE = 2//网页截图
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Back presses and outside touches cannot close it, so the caller must dismiss it when the
        // work ends.
        cancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val drawableId: Int
        //网页截图
        if (loadingType == TYPE_WEB_PATURE) {
            // Sizes are given in dp and converted to pixels, and they are set before the view's
            // first layout pass.
            requireView().findViewById<LinearLayout>(R.id.layoutContainer).apply {
                layoutParams.width = DesityUtil.dip2px(180f)
                layoutParams.height = DesityUtil.dip2px(200f)
            }
            requireView().findViewById<ImageView>(R.id.imgLoading).apply {
                layoutParams.width = DesityUtil.dip2px(153f)
                layoutParams.height = DesityUtil.dip2px(106f)
            }
            drawableId = R.drawable.gif_web_capture_loading
            requireView().findViewById<TextView>(R.id.tvLoadingStr).text = "商品信息搬运中..."
        } else {
            //切换首页样式
            drawableId = R.drawable.gif_switch_home_style_loading
        }

        // Glide.with(view) ties the load to that view; asGif decodes the drawable as an animation
        // instead of a still frame.
        Glide.with(requireView().findViewById<ImageView>(R.id.imgLoading)).asGif()
            .load(drawableId).into(requireView().findViewById<ImageView>(R.id.imgLoading))
    }

    override fun initView() {
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_switch_home_style_loading
    }
}
