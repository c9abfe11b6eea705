// Stand-in for the Aliyun SLS LogProducerConfig: the log store, its tags and the sending options.
package com.aliyun.sls.android.producer

import android.content.Context

/**
 * Unlike the SLS producer, which signs uploads with the key id and secret, this stub drops both,
 * and the options below only hold values.
 */
class LogProducerConfig(
    val context: Context, val endpoint: String, val project: String, val logstore: String,
    accessKeyId: String, accessKeySecret: String
) {
    val tags = LinkedHashMap<String, String>()
    var topic: String? = null
    var packetLogBytes = 0
    var packetLogCount = 0
    var packetTimeout = 0
    var maxBufferLimit = 0
    var sendThreadCount = 0
    var persistent = 0
    var persistentFilePath: String? = null
    var persistentForceFlush = 0
    var persistentMaxFileCount = 0
    var persistentMaxFileSize = 0
    var persistentMaxLogCount = 0
    var connectTimeoutSec = 0
    var sendTimeoutSec = 0
    var destroyFlusherWaitSec = 0
    var destroySenderWaitSec = 0
    var compressType = 0
    var ntpTimeOffset = 0
    var maxLogDelayTime = 0
    var dropDelayLog = 0
    var dropUnauthorizedLog = 0

    fun addTag(key: String, value: String) {
        tags[key] = value
    }
}
