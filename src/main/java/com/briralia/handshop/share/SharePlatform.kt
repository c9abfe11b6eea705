/*
 * Declares the share contract, where each method returns whether a share request was sent, and
 * lists the known target platforms.
 */
package com.briralia.handshop.share

import androidx.fragment.app.FragmentActivity

interface SharePlatform {
    // 视频分享
    fun shareVideo(activity: FragmentActivity, desc: String, videoList: ArrayList<String>): Boolean

    //图片分享
    fun shareImage(activity: FragmentActivity, desc: String, imgList: ArrayList<String>): Boolean

    /**
     * enName is meant as the unique key. packName is the target app's package. displayName falls
     * back to platformName.
     */
    enum class Platform(
        var enName: String, //唯一
        var platformName: String,
        var packName: String,
        var displayName: String = platformName //可显示名称
    ) {
        DOUYIN("douyin", "抖音", "com.ss.android.ugc.aweme"),
        XIGUA("xigua", "西瓜视频", "com.ss.android.article.video"),
        KUAISHOU("kuaishou", "快手", "com.smile.gifmaker"),
        XIAOHONGSHU("xhs", "小红书", "com.xingin.xhs"),
        WEISHI("weishi", "微视", "com.tencent.weishi"),
        WEIBO("weibo", "微博", "com.sina.weibo"),
        /**
         * Shares its package and platformName with WECHAT, so only enName and displayName tell the
         * two apart.
         */
        WEIXIN_VIDEO("sph", "微信", "com.tencent.mm", "微信视频号"),
        PDD("pdd", "拼多多", "com.xunmeng.pinduoduo"),
        TAOBAO("taobao", "淘宝", "com.taobao.taobao"),
        WECHAT("wechat", "微信", "com.tencent.mm");


    }

}
