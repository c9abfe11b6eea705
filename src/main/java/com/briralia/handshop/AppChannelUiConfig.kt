/*
 * Maps the build's Config.appChannel string to the invite slogan, the QR title image, the invite
 * line and the scan prompt. Each getter is a single when over the channel name with an else
 * branch, so any unknown channel still gets a result. The fallbacks differ: getInviteQrCodeDesc
 * returns an empty string, while the other getters fall back to the youshi image or generic text.
 * The channels also differ per getter: "sswb" and "mrtp" have their own image and invite line but
 * get the empty slogan and the generic scan prompt.
 */
package com.briralia.handshop

class AppChannelUiConfig {

    companion object {

        /**
         * 邀请码，标语
         */
        @JvmStatic
        fun getInviteQrCodeDesc(): String = when (Config.appChannel) {
            "beautiful" -> "邀请你参与成为TA的分享官"
            "youshi" -> "向你共享了一个短视频拍摄平台"
            "jiajiay" -> "邀请您成为TA的供应商"
            "bangmai" -> "邀请您加入"
            "champion" -> "邀请您加入"
            "bizan" -> "邀请您成为TA的供应商"
            else -> {
                ""
            }
        }


        /**
         * 邀请码ImageView title
         */
        @JvmStatic
        fun getInviteQrCodeImgTitle(): Int {
            // "sswb" and "mrtp" share one drawable, and any channel not listed, including
            // "youshi", gets the youshi title image.
            return when (Config.appChannel) {
                "beautiful" -> {
                    R.drawable.ic_follow_me_qrcode_beautiful_title
                }
                "bizan" -> {
                    R.drawable.ic_follow_me_qrcode_title
                }
                "sswb" -> {
                    R.drawable.ic_follow_me_qrcode_fdtx
                }
                "mrtp" -> {
                    R.drawable.ic_follow_me_qrcode_fdtx
                }
                "jiajiay" -> {
                    R.drawable.ic_follow_me_qrcode_jiajiay_titile
                }
                "champion" -> {
                    R.drawable.ic_follow_me_qrcode_champion_title
                }
                "bangmai" -> {
                    R.drawable.ic_follow_me_qrcode_bangmai_title
                }
                else -> {
                    R.drawable.ic_follow_me_qrcode_youshi_title
                }
            }
        }

        @JvmStatic
        fun getInviteDes(): String {
            // Only "bizan" builds its text from AppChannelConfig.appName(), so its wording follows
            // the app name; unlisted channels, including "youshi", get the short-video line.
            return when (Config.appChannel) {
                "beautiful" -> "向你共享了TA的商品库"
                "champion" -> "邀请您加入"
                "bizan" -> "向你共享了TA的${AppChannelConfig.appName()}商品库"
                "sswb" -> "邀请你加入一个货源共享平台"
                "mrtp" -> "邀请你加入一个货源共享平台"
                "jiajiay" -> "邀请您成为TA的供应商"
                "bangmai" -> "邀请您加入"
                else -> {
                    "向你共享了一个短视频拍摄平台"
                }
            }
        }

        @JvmStatic
        fun getScanDesc(): String {
            // Unlisted channels such as "youshi", "sswb" and "mrtp" all get the generic "了解更多"
            // prompt.
            return when (Config.appChannel) {
                "beautiful" -> "长按识别，马上分享"
                "champion" -> "长按识别，接受邀请！"
                "bizan" -> "长按识别，马上推广"
                "jiajiay" -> "长按识别，接受邀请！"
                "bangmai" -> "长按识别，接受邀请！"
                else -> {
                    "长按识别，了解更多"
                }
            }
        }
    }
}
