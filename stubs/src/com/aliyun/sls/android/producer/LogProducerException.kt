// Stand-in for the Aliyun SLS LogProducerException.
package com.aliyun.sls.android.producer

class LogProducerException : Exception()
