package com.briralia.handshop.onekeylogin

import com.briralia.handshop.R
import com.briralia.handshop.utils.ColorUtil

/**
 * 通用登录页顶部UI配置
 * @param appNameColor 应用名称配置颜色
 * @param titleColor 欢迎登录语字体颜色
 * @param loginBtnStartColor 手机号即可登录按钮起始色
 * @param loginBtnEndColor 手机号即可登录按钮结束色
 * @param loginProtocolTextColor 协议内容文字内容颜色
 * @param loginProtocolTextLinkColor 协议内容链接文字颜色
 * @param imgPhoneLoginResId 手机号登录按钮图片
 * @param imgIdLoginResId 账号登录按钮图片
 * @param imgWeChatLoginResId 微信登录按钮图片
 * @param bgResId 背景图片
 * @param checkboxResId 协议勾选框图片
 */
class LoginUiConfigInfo(
    val title: String = "",
    val subTitle: String = "",
    val appNameColor: Int = ColorUtil.getColor(R.color.login_bz_app_name_text_color),
    val titleColor: Int = ColorUtil.getColor(R.color.login_bz_title_text_color),
    val loginBtnStartColor: Int = ColorUtil.getColor(R.color.login_bz_btn_start_color),
    val loginBtnEndColor: Int = ColorUtil.getColor(R.color.login_bz_btn_end_color),
    val loginProtocolTextColor: Int = ColorUtil.getColor(R.color.login_bz_protocol_text_color),
    val loginProtocolTextLinkColor: Int = ColorUtil.getColor(R.color.login_bz_protocol_text_link_color),
    val imgPhoneLoginResId: Int = R.drawable.ic_bz_mobile_num_login_round,
    val imgIdLoginResId: Int = R.drawable.ic_bz_account_login_round,
    val imgWeChatLoginResId: Int = R.drawable.ic_bz_wechat_login_round,
    val bgResId: Int = R.drawable.login_bg_bizan,
    val weChatLoginBtnText: String = "微信一键登录",
    val oneKeyLoginBtnText: String = "本机号码一键登录",
    val checkboxResId: Int = R.drawable.checkbox_red_round
)
