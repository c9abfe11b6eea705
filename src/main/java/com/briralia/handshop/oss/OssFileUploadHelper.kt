package com.briralia.handshop.oss

import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.AppendObjectRequest
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest
import com.alibaba.sdk.android.oss.model.HeadObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.briralia.handshop.MApplication

/**
 * Blocking uploads of one object to an OSS bucket: a local file (synUpload) or bytes appended to
 * the object (syncAppend). Call them off the main thread.
 */
class OssFileUploadHelper private constructor(private val oss: OSS, private val bucket: String) {
    private var key: String = ""
    private var filePath: String? = null
    private var data: ByteArray? = null

    fun with(key: String, filePath: String): OssFileUploadHelper {
        this.key = key
        this.filePath = filePath
        this.data = null
        return this
    }

    fun with(key: String, data: ByteArray): OssFileUploadHelper {
        this.key = key
        this.data = data
        this.filePath = null
        return this
    }

    fun synUpload() {
        val request = filePath?.let { PutObjectRequest(bucket, key, it) } ?: PutObjectRequest(bucket, key, data)
        oss.putObject(request)
    }

    /**
     * Appends the bytes at the end of the object; an object that would grow past maxSize is
     * started anew with these bytes only.
     */
    fun syncAppend(maxSize: Long) {
        val bytes = data ?: return
        var length = try {
            oss.headObject(HeadObjectRequest(bucket, key)).metadata.contentLength
        } catch (e: ServiceException) {
            if (e.statusCode == 404) 0L else throw e
        }
        if (length > 0 && length + bytes.size > maxSize) {
            oss.deleteObject(DeleteObjectRequest(bucket, key))
            length = 0
        }
        val request = AppendObjectRequest(bucket, key, bytes)
        request.position = length
        oss.appendObject(request)
    }

    companion object {
        @JvmStatic
        fun newInstance(endpoint: String, accessKeyId: String, accessKeySecret: String, bucket: String): OssFileUploadHelper {
            val credential = OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret)
            return OssFileUploadHelper(OSSClient(MApplication.getInstance(), endpoint, credential), bucket)
        }
    }
}
