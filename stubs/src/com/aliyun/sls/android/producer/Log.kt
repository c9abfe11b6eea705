// Stand-in for the Aliyun SLS producer Log: one log entry of key/value contents.
package com.aliyun.sls.android.producer

class Log {
    val content = LinkedHashMap<String, String>()

    fun putContent(key: String, value: String) {
        content[key] = value
    }
}
