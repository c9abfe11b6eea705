// Stand-in for the Aliyun SLS LogProducerClient: keeps the entries it is given, tagged, as there is no log service to send them to.
package com.aliyun.sls.android.producer

fun interface LogProducerCallback {
    fun onCall(resultCode: Int, reqId: String?, errorMessage: String?, logBytes: Int, compressedBytes: Int)
}

class LogProducerClient(private val config: LogProducerConfig?, callback: LogProducerCallback?) {
    val logs = mutableListOf<Map<String, String>>()

    fun addLog(log: Log, flush: Int) {
        synchronized(logs) {
            logs.add(LinkedHashMap(config?.tags.orEmpty()).apply {
                config?.topic?.let { put("__topic__", it) }
                putAll(log.content)
            })
        }
    }
}
