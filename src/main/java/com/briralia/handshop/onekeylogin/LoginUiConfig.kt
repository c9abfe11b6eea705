/*
 * Chooses the welcome text, colors and images for the login screen from the configured app channel
 * and packs them into a LoginUiConfigInfo. Any field a channel branch does not set keeps the
 * constructor default. Those defaults are resolved through ColorUtil, so no Context is involved.
 * The Context argument is used only to resolve colors specific to a channel. A new look for a
 * channel is a new branch that overrides just the fields it needs.
 */
package com.briralia.handshop.onekeylogin

import android.content.Context

import androidx.core.content.ContextCompat

import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Config
import com.briralia.handshop.R

class LoginUiConfig {

    companion object {
        /**
         * Builds a new object on every call, resolving colors each time. The channel branches
         * override different amounts. "youshi" replaces all six colors, the background and all
         * three login icons. "bangmai" changes only the title, the two button gradient colors and
         * the checkbox image. "champion" sets only the title and subtitle, so with appChannel
         * "champion" every color and image stays at its default.
         */
        fun getLoginUiConfigInfo(context: Context): LoginUiConfigInfo {
            // Channel names are matched exactly, so a value with different letter case or spacing
            // falls to the else branch.
            return when (Config.appChannel) {
                "beautiful" -> LoginUiConfigInfo(title = "你好，欢迎来到得到美")

                "youshi" -> LoginUiConfigInfo(
                    appNameColor = ContextCompat.getColor(
                        context,
                        R.color.login_ys_app_name_text_color
                    ),
                    titleColor = ContextCompat.getColor(context, R.color.login_ys_title_text_color),
                    loginBtnStartColor = ContextCompat.getColor(
                        context,
                        R.color.login_ys_btn_start_color
                    ),
                    loginBtnEndColor = ContextCompat.getColor(
                        context,
                        R.color.login_ys_btn_end_color
                    ),
                    loginProtocolTextColor = ContextCompat.getColor(
                        context,
                        R.color.login_ys_protocol_text_color
                    ),
                    loginProtocolTextLinkColor = ContextCompat.getColor(
                        context,
                        R.color.login_ys_protocol_text_link_color
                    ),
                    title = "你好，欢迎来到优视",
                    subTitle = "短视频一键全网种草  网红代拍短视频",
                    bgResId = R.drawable.bg_select_login_type_youshi,
                    imgPhoneLoginResId = R.drawable.ic_mobile_num_login_round,
                    imgIdLoginResId = R.drawable.ic_account_login_round,
                    imgWeChatLoginResId = R.drawable.ic_wechat_login_round
                )

                "bangmai" -> LoginUiConfigInfo(
                    title = "你好，欢迎来到帮卖直播课堂",
                    loginBtnStartColor =
                    ContextCompat.getColor(context, R.color.login_bangmai_btn_start_color),
                    loginBtnEndColor = ContextCompat.getColor(
                        context,
                        R.color.login_bangmai_btn_end_color
                    ),
                    checkboxResId = R.drawable.checkbox_blue_round
                )
                "champion" -> LoginUiConfigInfo(
                    title = "人人销冠 复制销冠",
                    subTitle = "3天上岗 让销售小白感受科技的力量"
                )
                else -> LoginUiConfigInfo(title = "你好，欢迎来到" + AppChannelConfig.appName())
            }
        }
    }
}
