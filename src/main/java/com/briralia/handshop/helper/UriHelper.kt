/*
 * Converts between Uri values and file paths. getFileAbsolutePath hands path lookup to Matisse's
 * PathUtils. toUri turns a path string into a FileProvider content Uri on Android N and later, and
 * into a file Uri before that. uriToFileApiQ resolves a file or content Uri to a path string. When
 * it cannot find a public location for content, it copies the content into the app's external
 * cache directory. The authority checks and the two cursor helpers each work on a single Uri and
 * share no state with the other methods.
 */
package com.briralia.handshop.helper

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.zhihu.matisse.internal.utils.PathUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object UriHelper {

    /**
     * 获取文件path
     */
    fun getFileAbsolutePath(context: Context?, uri: Uri?): String? {
        return PathUtils.getPath(context, uri)
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * Queries only the "_data" column, filtered by the optional selection and arguments. It
     * returns the first row's value, or null when the query gives no cursor or no rows. If the
     * column is missing, getColumnIndexOrThrow throws, and that exception propagates after the
     * finally block has closed the cursor.
     */
    private fun getDataColumn(
        context: Context, uri: Uri, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(
                uri, projection, selection, selectionArgs,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } finally {
            if (cursor != null) cursor.close()
        }
        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    /**
     * A null Uri returns null, while a query that gives no cursor returns "". Any failure while
     * reading the DATA column is caught and also returns "". That includes the null assertion on
     * the string value.
     */
    private fun getFileFromContentUri(context: Context, contentUri: Uri?): String? {
        if (contentUri == null) {
            return null
        }
        val proj =
            arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME)
        val cursor = context.contentResolver
            .query(contentUri, proj, null, null, null)
        if (cursor != null) {
            cursor.moveToFirst()
            try {
                val columnIndex =
                    cursor.getColumnIndex(proj[0])
                return cursor.getString(columnIndex)!!
            } catch (ignored: Exception) {

            } finally {
                cursor.close()
            }
            return ""
        } else {
            return ""
        }
    }

    private fun createNewFile(
        file: File,
        context: Context,
        cursor: Cursor,
        contentResolver: ContentResolver
    ) {
    }

    @JvmStatic
    fun String.toUri(context: Context): Uri? {
        val uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val FILE_AUTHORITY = context.applicationInfo.packageName + ".fileprovider"
            uri = FileProvider.getUriForFile(context, FILE_AUTHORITY, File(this))
        } else {
            uri = Uri.fromFile(File(this))
        }
        return uri
    }

    /**
     * A file-scheme Uri returns its own path. Any other scheme returns "".
     */
    private fun uriToFileApiQ(context: Context, uri: Uri): String {
        var file: File? = null
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            file = File(uri.path!!)
        } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
//把文件保存到沙河
            var inputStream: InputStream? = null
            var fos: FileOutputStream? = null
            var cursor: Cursor? = null
            try {
                val contentResolver = context.contentResolver
                cursor =
                    contentResolver.query(uri, null, null, null, null)
                // When the cursor has no first row, file stays null and the method returns "".
                if (null != cursor && cursor.moveToFirst()) {
                    val displayName =
                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    val fileExtIndex = cursor.getColumnIndex("relative_path")
                    // When the provider exposes relative_path, the method returns a path under
                    // external storage without reading any content. In this branch it returns
                    // directly, and the finally block still closes the cursor.
                    if (fileExtIndex != -1) {
                        //AndroidQ文件存的绝对路径和公有目录的时候
                        val publicPath = cursor.getString(fileExtIndex)
                        val pathSDcard =
                            Environment.getExternalStorageDirectory().absolutePath
                        // The relative path and display name are joined with no separator between
                        // them. For example, "/storage/emulated/0" + "/" + "DCIM/Camera/" +
                        // "a.jpg".
                        return pathSDcard + File.separator + publicPath + displayName
                    } else {
                        //AndroidQ 文件存在于其它APP的沙盒目录情况
                        inputStream = contentResolver.openInputStream(uri)
                        //得到一个随机的名字
                        val cache =
                            File(context.externalCacheDir!!.absolutePath, "" + Math.round((Math.random() + 1) * 1000) + displayName)
                        // The prefix is Math.round((random + 1) * 1000), which always falls
                        // between 1000 and 2000. For example, random 0.25 gives "1250a.jpg".
                        fos = FileOutputStream(cache)
                        // android.os.FileUtils.copy(InputStream, OutputStream) exists only from
                        // API 29.
                        FileUtils.copy(inputStream!!, fos)
                        file = cache
                    }
                }
            } catch (e: IOException) {
                // An IOException is only logged, and the method then returns "" because file was
                // never set. Other exceptions, such as a null externalCacheDir, are not caught
                // here.
                e.printStackTrace()
            } finally {
                // The cursor and both streams are closed here, whether the copy succeeded, failed
                // or never started.
                cursor?.close()
                try {
                    fos?.close()
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // A successful copy returns the cache file's absolute path. Every other outcome that
        // reaches this line returns "".
        return file?.absolutePath ?: ""
    }
}
