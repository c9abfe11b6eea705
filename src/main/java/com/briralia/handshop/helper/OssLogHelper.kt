/*
 * Sends app logs to Aliyun OSS and to the Aliyun log service. Error log files in the cache folder
 * are uploaded one by one and then deleted. Share reports and extra share data are time-stamped
 * and appended to a report file whose path uses the organization ID, or the device IMEI when that
 * ID is zero. Live logs go only to the log service.
 */
package com.briralia.handshop.helper

import android.text.TextUtils
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AliyunLog
import com.briralia.handshop.Config
import com.briralia.handshop.Constants
import com.briralia.handshop.MApplication
import com.briralia.handshop.http.JSONFormat
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.req.ReportData
import com.briralia.handshop.oss.OssFileUploadHelper
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.jvm.JvmStatic
import org.apache.commons.io.FileUtils

/**
 * 阿里云oss日志
 */
object OssLogHelper {
    /**
     * Read on every access, so a config loaded later takes effect. An absent or empty endpoint
     * falls back to the public Shenzhen OSS endpoint.
     */
    private val logEndpoint get() = Config.appConfig?.logOssEndpoint?.takeIf { it.isNotEmpty() } ?: "https://oss-cn-shenzhen.aliyuncs.com"

    @JvmStatic
    @Throws(Exception::class)
    fun upLoadErrorLog(orgId: String) {
        // Only files whose absolute path contains "errorLog-" plus orgId are sent. For orgId "42",
        // errorLog-42-a.txt goes to key app/log/42/errorLog-42-a.txt. An empty orgId matches every
        // "errorLog-" file and uses app/log/ with no subfolder.
        val folder = File(Constants.STORE_CACHE_PATH.toString() + "/error/")
        val whereStr = "errorLog-$orgId"
        if (folder.exists()) {
            if (folder.isDirectory && folder.canRead()) {
                val fs = folder.listFiles()
                if (!DataUtil.arrayIsNull(fs)) {
                    for (f in fs) {
                        if (f.exists()) {
                            if (f.isFile && folder.canWrite()) {
                                val path = f.absolutePath
                                if (path.indexOf(whereStr) != -1) {
                                    val key = StringBuffer()
                                        .append("app/log/")
                                        .append(if (TextUtils.isEmpty(orgId)) "" else "$orgId/")
                                        .append(f.name)
                                        .toString()
                                    OssFileUploadHelper.newInstance(logEndpoint, "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "kotdev")
                                        .with(key, f.absolutePath)
                                        .synUpload()
                                    // The file is deleted only after synUpload returns. An
                                    // exception from either call leaves the method, and the
                                    // remaining files stay for a later call.
                                    FileUtils.forceDelete(f)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 分享端上报上传oss
     */
    @JvmStatic
    fun uploadOssReportLog(reportData: ReportData?) {
        if (reportData == null) return
        val stringBuffer = StringBuffer()
        stringBuffer.append("isStaff : ").append(AccountHelper.getUser().isStaff).append(" , appVersion : ")
            .append(Config.versionName).append("\n")

        stringBuffer.append("appPath=").append(ActionStatisticsHelper.getPathList()).append("\n")
        val reportXcxPath: String? = ShareInfo.getInstance().reportXcxPath
        if(reportXcxPath.isNullOrEmpty().not()){
            stringBuffer.append("xcxPath=").append(ShareInfo.getInstance().reportXcxPath)
        }

        stringBuffer.append(JSONFormat.format(JacksonUtil.getJsonData(reportData)))
        val content = stringBuffer.toString()
        uploadOssLog(content, ossReportLogPath)
        // 上报阿里云日志
        AliyunLog.putContent("shareLog", content)
    }

    /**
     * 分享端上报上传oss文件地址：
     * 有orgId时：app/log/orgId/reportData.txt
     * 否则用imei：app/log/imei/reportData.txt
     */
    val ossReportLogPath: String
        get() {
            // Computed on every read. With orgId 1001 the path is app/log/1001/reportData.txt;
            // with orgId 0 it uses the IMEI from PhoneHelper instead.
            val imei =
                if (AccountHelper.getUser().orgId != 0L) AccountHelper.getUser()
                    .orgId.toString() else PhoneHelper.getIMEI(MApplication.context)
            return StringBuffer()
                .append("app/log/")
                .append(imei + "/")
                .append("reportData.txt")
                .toString()
        }

    /**
     * 上传日志到oss(追加上传)
     * @uploadPath    oss文件路径
     * @data          上传内容
     */
    fun uploadOssLog(data: String?, uploadPath: String) {
        // While orgId is zero only the share report path, which falls back to the device ID, is uploaded.
        if (DataUtil.isZero(AccountHelper.getUser().orgId) && uploadPath != ossReportLogPath) return
        // Null or empty data writes nothing. Otherwise each entry is framed by newlines around the
        // "yyyy-MM-dd HH:mm:ss" time of the call and the data, so entries appended to one file
        // stay apart.
        if (!data.isNullOrEmpty()) {
            val uploadData = StringBuffer()
                .append("\n")
                .append(TimeUtil.formatTime("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()))
                .append("\n")
                .append(data)
                .append("\n")
                .toString()
            uploadLog(uploadPath, uploadData.toByteArray())
        }
    }

    /**
     * 上报直播日志
     */
    @JvmStatic
    fun uploadLiveLog(data: String) {
        AliyunLog.putContent("liveLog", data)
    }

    /**
     * 上传日志到oss(追加上传)
     * @param uploadPath   oss文件路径
     * @param data         上传内容
     */
    @JvmStatic
    fun uploadLog(uploadPath: String, data: ByteArray) {
        // syncAppend adds the bytes to the end of the object at uploadPath and is given 1024 *
        // 1024 * 10 = 10,485,760 as its argument.
        OssFileUploadHelper.newInstance(logEndpoint, "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "kotdev")
            .with(uploadPath, data)
            .syncAppend(1024 * 1024 * 10L)
    }

    @JvmStatic
    fun uploadRunLog() {
    }

    /**
     * 额外上报oss日志
     */
    @JvmStatic
    fun uploadExtraShareLog(data: String) {
        // observeOn moves the single emission to the RxJava io scheduler, so the path lookup and
        // the blocking append run off the calling thread. Because subscribe has no error handler,
        // a failure there goes to RxJava's global error handler.
        Observable.just(true)
            .observeOn(Schedulers.io())
            .subscribe {
                val content = data
                val uploadPath = ossReportLogPath
                uploadOssLog(content, uploadPath)
            }
    }
}
