/*
 * Keeps a backup of the live SDK licence file on external storage and sends live chat messages. A
 * TencentKit instance observes a lifecycle and, on every resume, copies the licence into a backup
 * directory on an IO thread. restoreLicence copies that backup back when the original is missing
 * or empty, and a zero-length original is deleted and the licence re-requested through init. The
 * companion's sendMsg builds a chat info and sends it to one user or to a group over the websocket
 * helper, erroring if no reply comes within five seconds.
 */
package com.briralia.handshop.tencent

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.tencent.rtmp.TXLiveBase
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AliyunLog
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.MApplication
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.modle.live.LiveChatInfo
import com.briralia.handshop.service.WSHelper
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

class TencentKit(private val lifecycle: Lifecycle) {
    private var stompProxy: StompProxy? = StompProxy()
    var liveId = 0L
        private set


    /**
     * Chaining setter that returns this, since the property's own setter is private.
     */
    fun setLiveId(liveId: Long): TencentKit {
        this.liveId = liveId
        return this
    }

    init {
        lifecycle.addObserver(LifecycleEventObserver {
                _,event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Moves the backup onto an IO thread because it copies files, and passes the
                    // subscription through lifecycleNor with the observed lifecycle.
                    Observable.just(true).observeOn(Schedulers.io()).lifecycleNor(lifecycle).subscribe({
                        backupLicence()
                    })
                }
                else -> {}
            }
        })
    }

    fun loginIM(): Observable<Boolean> {
        return stompProxy!!.connect()
    }

    /**
     * Synchronized on the instance so that backup and restore calls on the same instance never run
     * their copies at the same time.
     */
    @Synchronized
    fun backupLicence(application: Application = MApplication.getInstance() as Application) {
        AliyunLog.i(TAG, "backup start")
        val fileLicence = originLicenceFile()
        // With no original licence there is nothing to back up.
        if (!fileLicence.exists()) {
            return
        }
        if (fileLicence.length() > 0) {
            AliyunLog.i(TAG, "fileLicence is exists,length:${fileLicence.length()}")
            val backupLicence = backupLicenceFile()
            // An existing backup is never replaced, so the first non-empty licence copied stays as
            // the backup.
            if (backupLicence == null) {
                AliyunLog.i(TAG, "backupLicence is null")
                AliyunLog.i(TAG, "fileLicence copy start")
                val backFile =
                        File("${application.getExternalFilesDir(DIRNAME_BACKUP)?.absolutePath}${File.separator}${FILENAME_LICENCE}")
                fileLicence.copyTo(backFile, false)
                AliyunLog.i(TAG, "fileLicence copy end")
            }
            AliyunLog.i(TAG, "backup end")
        } else {
            // An empty licence file is treated as unusable: it is deleted and init asks the SDK to
            // set the licence again.
            AliyunLog.i(TAG, "fileLicence is exists,length is 0,to delete")
            fileLicence.delete()

            init(MApplication.getInstance() as Application)
        }
    }

    @Synchronized
    fun restoreLicence(application: Application = MApplication.getInstance() as Application) {
        AliyunLog.i(TAG, "restore start")
        // Yields the file only when it is missing or zero-length, meaning a restore is needed; a
        // non-empty original maps to null and skips the copy.
        val fileLicence = originLicenceFile().run {
            if (exists() && length() > 0) {
                return@run null
            } else {
                return@run this
            }
        }
        if (fileLicence != null) {
            AliyunLog.i(TAG, "originLicence not exist")
            backupLicenceFile()?.apply {
                AliyunLog.i(TAG, "backupFile copy start")
                // Overwrite is enabled because the target may still exist with zero length.
                copyTo(fileLicence, true)
                AliyunLog.i(TAG, "backupFile copy end")
            }
        }
        AliyunLog.i(TAG, "restore end")
    }


    companion object {

        private const val DIRNAME_BACKUP = "TXBackup"
        private const val FILENAME_LICENCE = "TXLiveSDK.licence"
        private const val TAG = "TencentKitLog"

        /**
         * 初始化授权
         */
        @JvmStatic
        fun init(application: Application) {
            val txLiveBase = TXLiveBase.getInstance()
            txLiveBase.setLicence(application, AppChannelConfig.liveLicenceUrl(), AppChannelConfig.liveLicencekey())
        }

        fun originLicenceFile(application: Application = MApplication.getInstance() as Application): File {
            // An empty directory name resolves to the app's external files root, where the
            // original licence is expected.
            return File("${application.getExternalFilesDir("")?.absolutePath}${File.separator}${FILENAME_LICENCE}")
        }

        fun backupLicenceFile(application: Application = MApplication.getInstance() as Application): File? {
            val backupDir = application.getExternalFilesDir(DIRNAME_BACKUP)
            // Matches the exact licence file name in the backup directory; the result is null when
            // the directory itself is unavailable.
            return backupDir?.listFiles { _, filename -> filename == FILENAME_LICENCE }?.safeGet(0)
        }

        fun sendMsg(imGroupId: String?, liveId: Long, content: CharSequence, toUserId: String?): Observable<LiveChatInfo> {
            return Observable.just(true).observeOn(Schedulers.io()).flatMap {

                val info = LiveChatInfo.newInstance()
                        .setUserId(AccountHelper.getUser().orgId.toString())
                        .setLiveId(liveId)
                        .setOrgId(AccountHelper.getUser().orgId)
                        .setSourceType(1)
                        .setContent(content.toString())
                        .setNickName(AccountHelper.getUser().orgName)
                        .setToUserId(toUserId)
                // 5: private chat message, 4: group chat message
                val source = if (!TextUtils.isEmpty(toUserId)) {
                    // A non-empty toUserId selects a private message, otherwise the message goes
                    // to the whole group.
                    WSHelper.getInstant().send2User(imGroupId, info.setNotifyType(5))
                } else {
                    WSHelper.getInstant().sendGroup(imGroupId, info.setNotifyType(4))
                }
                // Waits only for the first emitted value; if none arrives within 5000 ms the
                // fallback errors with AppException, otherwise the built info is emitted instead
                // of the boolean.
                source.first(true).timeout(5000, TimeUnit.MILLISECONDS, Single.error<Boolean>(
                        AppException("发送超时,请重试"))).map { info }.toObservable()
            }
        }
    }

}
