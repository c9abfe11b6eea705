/*
 * Sets up one shared Aliyun log producer client and sends key-value log entries through it. init
 * must run first: it builds a LogProducerConfig from the application context and fixed project
 * settings, tags it with app, environment and device details, tunes batching, buffering,
 * persistence and timeouts, then creates the client. putContent, and its alias i, adds org and
 * staff fields to each entry and queues it on the client. Outside release packages it also writes
 * the entry to Logcat.
 */
package com.briralia.handshop

import android.os.Build

import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import com.briralia.handshop.utils.judge

class AliyunLog {

    companion object {

        /**
         * Stays null until init succeeds, and putContent reaches it only through a safe call, so
         * entries logged before then are dropped.
         */
        var client: LogProducerClient? = null
        var config: LogProducerConfig? = null


        private const val endpoint = "https://cn-shenzhen.log.aliyuncs.com"
        private const val project = "bz-app-log"
        private const val logstore = "bz-app-log"
        var accesskeyid = "YOUR_ACCESS_KEY_ID"
        var accesskeysecret = "YOUR_ACCESS_KEY_SECRET"

        /**
         * 初始化log配置
         */
        @JvmStatic
        fun init() {

            // A LogProducerException from either constructor is only printed, which leaves client
            // unchanged, so it is still null on a first run.
            try {
                config = LogProducerConfig(
                    MApplication.getInstance(),
                    endpoint,
                    project,
                    logstore,
                    accesskeyid,
                    accesskeysecret
                )
                // With persistent set to 0, which its own comment marks as off, the file path and
                // file-count settings below are not used. maxBufferLimit works out to 64 × 1024 ×
                // 1024 = 67,108,864 bytes.
                config?.apply {

                    topic = AppChannelConfig.appName()
                    addTag("channel_type", "android")
                    // The env tag becomes Release when Config.isRelease() is true, PreEvn when
                    // Config.isPreEVN() is true, and Debug otherwise.
                    addTag(
                        "env",
                        judge(
                            Config.isRelease(),
                            "Release",
                            judge(Config.isPreEVN(), "PreEvn", "Debug")
                        )
                    )
                    addTag("appVersion", Config.versionName)
                    addTag("brand", Build.BRAND)
                    addTag("phone_model", Build.MODEL)
                    addTag("system_version", Build.VERSION.RELEASE)
                    addTag("sdk_version", Build.VERSION.SDK_INT.toString())
                    //最大发送日志组字节数
                    packetLogBytes = 1024 * 1024
                    //最大发送日志组条数
                    packetLogCount = 1024
                    //超时任务时间，单位毫秒
                    packetTimeout = 3000
                    //发送缓存的大小，单位字节
                    maxBufferLimit = 64 * 1024 * 1024
                    //执行发送任务的线程个数
                    sendThreadCount = 1
                    //是否启动持久化功能，0即关闭
                    persistent = 0
                    //持久化文件名。
                    persistentFilePath =  Constants.storageRootPath() + "log/" + "log.dat"
                    //控制写入log文件后是否调用fsync
                    persistentForceFlush = 1
                    //log文件个数
                    persistentMaxFileCount = 10
                    //每个log文件大小，单位字节
                    persistentMaxFileSize = 1024 * 1024
                    //持久化日志的最大条数
                    persistentMaxLogCount = 64 * 1024
                    //连接超时时间，单位秒
                    connectTimeoutSec = 10
                    //发送超时时间，单位秒
                    sendTimeoutSec = 10
                    //destroy时flusher的最终等待时间，单位秒
                    destroyFlusherWaitSec = 2
                    //destroy时sender的最终等待时间，单位秒
                    destroySenderWaitSec = 2
                    //压缩类型
                    compressType = 1
                    //NTP时间偏移量，用来控制日志的时间偏移
                    ntpTimeOffset = 3
                    //日志过期时间
                    maxLogDelayTime = 604800
                    //是否丢弃延迟日志
                    dropDelayLog = 0
                    //是否丢弃未授权日志
                    dropUnauthorizedLog = 0
                }

                // The send callback ignores all five of its arguments, so the outcome of each send
                // is not reported anywhere.
                client = LogProducerClient(config) { _, _, _, _, _ -> }

            } catch (e: LogProducerException) {
                e.printStackTrace()
            }

        }


        @JvmStatic
        fun putContent(tag: String, msg: String) {
            // An empty tag or message drops the entry entirely, and nothing is written to Logcat
            // for it either.
            if (tag.isNotEmpty() && msg.isNotEmpty()) {
                // orgId and isStaff are read from the current user on every call, so each entry
                // carries the identity in effect when it is logged, followed by the caller's
                // tag/msg pair.
                Log().apply {
                    //类似于设置一个公参
                    putContent("orgId", AccountHelper.getUser().orgId.toString())
                    putContent("isStaff", AccountHelper.getUser().isStaff.toString())
                    putContent(tag, msg)
                    client?.addLog(this, 0)
                }
                // The Logcat echo checks Config.isReleasePackage, which is a different check from
                // the Config.isRelease used for the env tag.
                if (!Config.isReleasePackage()) {
                    android.util.Log.i(tag,msg)
                }
            }
        }

        /**
         * 日志打印
         */
        @JvmStatic
        fun i(tag: String, msg: String) {
            putContent(tag, msg)
        }



    }

}
