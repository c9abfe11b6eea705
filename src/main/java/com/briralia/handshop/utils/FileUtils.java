/*
 * Static helpers for app storage on Android. They build download and cache paths, write bytes,
 * streams and bitmaps to files, insert MediaStore rows so files appear in the gallery, download
 * over HTTP with OkHttp or from the OSS SDK, and delete, measure, hash, convert and compress
 * files. The six-argument downloadMediaFile is the hub. It picks a destination (a caller stream, a
 * stream opened on a uri from updateMediaStore, or a plain path), fetches from OSS when the url
 * starts with Config.ossBaseUrl and over HTTP otherwise, and can then rename the file by content
 * type and run a media scan. The saveToSDCard stream overloads close the streams they are given,
 * so callers must not reuse them.
 */
package com.briralia.handshop.utils;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.briralia.handshop.Config;
import com.briralia.handshop.Constants;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.helper.UriHelper;
import com.zhihu.matisse.MimeType;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLConnection;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import top.zibin.luban.Luban;

/**
 * Holds no mutable state. Every method is static and gets its context from a Context argument or
 * from MApplication.getInstance().
 */
public class FileUtils {

    public final static int MIME_TYPE_IMAGE = 1;
    public final static int MIME_TYPE_VIDEO = 2;

    //下载默认地址
    public static final String downloadPath() {
        // The trailing separator lets callers append a bare file name, as getDownloadPath does
        // with directory + name.
        return MApplication.getInstance().getExternalFilesDir("YamDown") + File.separator;
    }

    public static final String wechatSharePath() {
        // Lives in the app-specific external files area and ends with a separator, like
        // downloadPath.
        return MApplication.getInstance().getExternalFilesDir("wxShare") + File.separator;
    }

    public static String getImageDownloadDir(Context context) {
        //下载的图片的缓存存放地址
        String dir = "";
        // Uses the shared image path only while external storage is mounted; otherwise it falls
        // back to a subfolder of the internal files dir.
        if (FileUtils.hasSDCard()) {
            dir = Constants.STORE_IMG_PATH;
        } else {
            dir = context.getFilesDir().getPath() + File.separator
                    + "zxly_appstore/image" + File.separator;
        }
        return dir;
    }

    public static String getCacheDownloadDir() {
        //下载的图片的缓存存放地址
        String dir = null;
        // Returns null when external storage is not mounted, so callers must handle a null
        // directory.
        if (FileUtils.hasSDCard()) {
            dir = Constants.STORE_CACHE_PATH;
        }else {
            // 如果没有SD卡, 不缓存
        }
        return dir;
    }

    public static String saveToSDCard(Bitmap b, String image_url) {
        // The file name is the url's text after its last '/'. saveBitamp returns "" if that file
        // already exists.
        return saveBitamp(b, image_url, Constants.STORE_IMG_PATH);
    }

    public static void saveBitmapToSDCard(Bitmap bitmap, String filePath) throws IOException {
        // Overwrites any existing file: it is removed through deleteFileSafely first. The format
        // is PNG only for a ".png" suffix and JPEG at quality 100 for every other path.
        File file = new File(filePath);
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        if (file.exists()) {
            deleteFileSafely(file);
        }
        FileOutputStream out = new FileOutputStream(file);

        if (filePath.endsWith(".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        out.flush();
        out.close();
    }
    public static boolean saveToSDCard(byte[] bytes, String fileName) {
        // The suffix flag is false; the bytes go to the path through the overload below.
        return saveToSDCard(bytes, fileName, false);
    }

    public static File createFile(String fullName) throws Exception {
        // Only prepares the destination: parent folders are made, but the file itself is not
        // created.
        File destFile = new File(fullName);

        File destDir = destFile.getParentFile();

        // mkdirs() also returns false when the folder already exists, so isDirectory() separates
        // "already there" from a real failure.
        if (destDir != null && !destDir.mkdirs() && !destDir.isDirectory()) {
            throw new IOException("Destination '" + destDir + "' directory cannot be created");
        }
        if (destFile.exists() && !destFile.canWrite()) {
            throw new IOException("Destination '" + destFile + "' exists but is read-only");
        }
        return destFile;
    }

    public static boolean saveToSDCard(byte[] bytes, String fileName, boolean suffix) {
        // Runs the same destination checks as createFile and also rejects a directory. Any
        // exception, including a failed check, turns into a false result.
        boolean success = true;
        try {
            File destFile = new File(fileName);

            final File destDir = destFile.getParentFile();

            if (destDir != null && !destDir.mkdirs() && !destDir.isDirectory()) {
                throw new IOException("Destination '" + destDir + "' directory cannot be created");
            }
            if (destFile.exists() && !destFile.canWrite()) {
                throw new IOException("Destination '" + destFile + "' exists but is read-only");
            }
            if (destFile.exists() && destFile.isDirectory()) {
                throw new IOException("Destination '" + destFile + "' exists but is a directory");
            }
            // The FileOutputStream opened here is closed by the OutputStream overload through the
            // okio sink.
            success = saveToSDCard(bytes, new FileOutputStream(destFile), suffix);
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    public static boolean saveToSDCard(byte[] bytes, OutputStream outputStream, boolean suffix) {

        boolean success = true;
        BufferedSink bufferdSink = null;
        try {
            // Closing the buffered sink flushes it and closes the wrapped stream. The second close
            // in finally matters only when write failed before the first close, and it does
            // nothing otherwise.
            bufferdSink = Okio.buffer(Okio.sink(outputStream));
            bufferdSink.write(bytes);
            bufferdSink.close();
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        } finally {
            if (bufferdSink != null) {
                try {
                    bufferdSink.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    public static OutputStream getFileOS(String fileName) {//写到具体目录下
        // Returns null instead of throwing when the checks or the open fail. Passing that null
        // into the stream copy below then makes the copy return false.
        OutputStream outputStream = null;
        try {
            File destFile = new File(fileName);
            final File destDir = destFile.getParentFile();

            if (destDir != null && !destDir.mkdirs() && !destDir.isDirectory()) {
                throw new IOException("Destination '" + destDir + "' directory cannot be created");
            }
            if (destFile.exists() && !destFile.canWrite()) {
                throw new IOException("Destination '" + destFile + "' exists but is read-only");
            }
            if (destFile.exists() && destFile.isDirectory()) {
                throw new IOException("Destination '" + destFile + "' exists but is a directory");
            }
            return new FileOutputStream(destFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputStream;
    }

    public static boolean saveToSDCard(InputStream inputStream, String fileName) {
        OutputStream outputStream = getFileOS(fileName);
        return saveToSDCard(inputStream, outputStream);
    }

    public static boolean saveToSDCard(InputStream inputStream, OutputStream outputStream) {
        boolean success = true;
        try {
            try {
                // Copies in 2048-byte chunks. Both streams are closed on the normal path and
                // closed again quietly in finally, so they are also released when a read or write
                // throws.
                byte[] buffer = new byte[2048];

                int count = 0;
                while ((count = inputStream.read(buffer)) != -1) {
                    // handle buffer
                    outputStream.write(buffer, 0, count);
                }
                inputStream.close();
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                // With a null output stream the first write, or the flush after an empty input,
                // throws inside this try, so the result is false.
                success = false;
                e.printStackTrace();
            }
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        return success;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap getBitmap(byte[] data, int quality) {
        Bitmap b = null;
        // Decodes at the stored pixel size (inScaled false) into RGB_565, which uses 2 bytes per
        // pixel and has no alpha channel.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        b = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Below quality 100 the bitmap is encoded to JPEG and decoded again, so the result carries
        // that quality's compression loss. A quality of 100 or more returns the first decode
        // unchanged.
        if (quality < 100) {
            ByteArrayOutputStream bos = null;
            try {
                bos = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                b = BitmapFactory.decodeByteArray(bos.toByteArray(), 0, bos.size(), options);
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return b;
    }

    public static void saveToMobile(Bitmap b, String image_url,
                                    Context context) {
        // Saves into the app's internal files dir under "yam_shop/image".
        saveBitamp(b, image_url, context.getFilesDir().getPath()
                + File.separator + "yam_shop/image" + File.separator);
    }

    private static String saveBitamp(Bitmap b, String image_url,
                                     String imagePath) {
        String path = "";
        try {
            File file = new File(imagePath);
            if (!file.exists())
                file.mkdirs();
            // 具体的图片路径地址
            File imageFile = new File(imagePath
                    + image_url.substring(image_url.lastIndexOf("/") + 1));
            // An existing file is left untouched and "" is returned. An exception before the path
            // is set also yields "".
            if (imageFile.exists())
                return "";
            FileOutputStream outStream = new FileOutputStream(imageFile);

            if (image_url.endsWith(".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            } else {
                b.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            }
            path = imageFile.getAbsolutePath();

            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }


    /**
     * Writes through a MediaStore uri. Below API 29 that row's DATA path is the file written, and
     * a scan of it is broadcast so the gallery picks the file up.
     */
    public static boolean copy2Gallery(FragmentActivity mActivity, String oldFilePath, String fileName) {
        boolean success;
        // This equals the DATA path updateMediaStore assigns below API 29
        // (Constants.STORE_IMG_PATH + file name), so the scan targets the file just written.
        String newFilePath  = Constants.STORE_IMG_PATH + getFileName(fileName);
        try {
            // writeFile closes both streams. Any exception while opening or copying returns false
            // before the log line runs.
            success = writeFile(new FileInputStream(oldFilePath), getDCIMOS(mActivity, fileName));
            if (success){
                //大于AndroidQ需调整处理方式
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(newFilePath)));
                    mActivity.sendBroadcast(intent);
                }
            }
        } catch (Exception ex) {
            return false;
        }
        Log.i("copy2Gallery", "oldFilePath:" + oldFilePath+" picName:"+fileName);
        return success;
    }

    public static Boolean queryDCIMFileExist(FragmentActivity mActivity ,String newFilePath) {
        // An empty or null path counts as absent.
        if (TextUtils.isEmpty(newFilePath)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The display name is built by removing the external storage root, the first match of
            // STORAGE_DCIM_PATH (as a regex), and then every separator. So root + "/" +
            // STORAGE_DCIM_PATH + "/a.jpg" reduces to "a.jpg", while a nested "sub/a.jpg" would
            // become "suba.jpg".
            String fileAbsoluteName = newFilePath.replace(Environment.getExternalStorageDirectory().getAbsolutePath(),"").replaceFirst(Constants.STORAGE_DCIM_PATH,"").replace(File.separator,"");
            boolean isImage = MediaScanner.isImage(newFilePath);
            String relative_path = Constants.STORAGE_DCIM_PATH+File.separator;
            Uri contentUri = isImage?MediaStore.Images.Media.EXTERNAL_CONTENT_URI:MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // The two placeholders are bound in order: the relative path first, then the display
            // name.
            String selection = MediaStore.MediaColumns.RELATIVE_PATH + "=? and " + MediaStore.MediaColumns.DISPLAY_NAME + "=?";//ContentResolver可根据不同条件进行查询MediaStore内容，这些条件用来约束selection表达式
            Cursor cursor = mActivity.getContentResolver().query(contentUri, null, selection, new String[]{relative_path,fileAbsoluteName}, null);
            if (cursor != null) {
                // moveToNext() is true when at least one row matches. The cursor is closed before
                // returning.
                boolean exists = cursor.moveToNext();
                cursor.close();
                if (exists) {
                    return true;
                }
            }
            return false;
        } else {
            // Below API 29 it checks the file system directly instead of MediaStore.
            return new File(newFilePath).exists();
        }

    }

    //在媒体库中插入一条记录，返回可写入的uri
    public static Uri updateMediaStore(Context context, String filePath) {
        // Only the name after the last '/' is used, and the MIME type comes from the extension
        // that FileHeaderParser reads from that name. With no name or no known MIME type, no row
        // is inserted and null is returned.
        try {
            String fileName = getFileName(filePath);
            if (TextUtils.isEmpty(fileName)) {
                return null;
            }
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileHeaderParser.getFileTypeByFileName(fileName));
            if (TextUtils.isEmpty(mimeType)) {
                return null;
            }
            boolean isImage = MimeType.isImage(mimeType);
            boolean isVideo = MimeType.isVideo(mimeType);
            ContentValues contentValues = new ContentValues();
            long currentTime = System.currentTimeMillis();
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            Uri contentUri;
            // Images and videos go to their own tables. Other files go to Downloads on API 29+ and
            // to the generic Files table below that.
            if (isImage) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if (isVideo) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentUri = MediaStore.Downloads.getContentUri("external");
            } else {
                contentUri = MediaStore.Files.getContentUri("external");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //图片、视频放到DCIM，其他文件放到Download
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, !isImage && !isVideo ? Environment.DIRECTORY_DOWNLOADS : Environment.DIRECTORY_DCIM);
                // MediaStore date columns are in seconds, so milliseconds are divided by 1000, for
                // example 5,500 ms becomes 5.
                contentValues.put(MediaStore.MediaColumns.DATE_ADDED, currentTime / 1000);
                contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, currentTime / 1000);
            } else {
                // Below API 29 the row carries an explicit DATA path. createFile makes sure its
                // parent folder exists, and any earlier row with the same path is deleted, so one
                // row per path remains after the insert.
                String path = Constants.STORE_IMG_PATH + fileName;
                createFile(path);
                context.getContentResolver().delete(contentUri, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
                contentValues.put(MediaStore.MediaColumns.DATA, path);
            }
            if (contentUri != null) {
                // insert may return null. The observer passed to notifyChange only marks the
                // origin of the change, and its overrides just call super.
                Uri uri = context.getContentResolver().insert(contentUri, contentValues);
                context.getContentResolver().notifyChange(contentUri, new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public boolean deliverSelfNotifications() {
                        return super.deliverSelfNotifications();
                    }

                    @Override
                    public void onChange(boolean selfChange) {
                        super.onChange(selfChange);
                    }

                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        super.onChange(selfChange, uri);
                    }
                });
                return uri;
            }
        } catch (Exception e) {
            // Any exception is logged and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    public static OutputStream getDCIMOS(FragmentActivity mActivity , String fileName) throws FileNotFoundException{
        // Creates the MediaStore row and opens a stream to it. The caller owns the returned stream
        // and must close it.
        Uri uri = updateMediaStore(mActivity, fileName);
        return getDCIMOS(mActivity,uri);
    }

    public static OutputStream getDCIMOS(FragmentActivity mActivity , Uri uri) throws FileNotFoundException{
        return mActivity.getContentResolver().openOutputStream(uri);
    }

    //copy到相册目录
    public static String copy2Gallery(FragmentActivity mActivity, String fileName, byte[] bytes) {
        // A null uri from updateMediaStore makes the stream open or query fail. Write failure or
        // FileNotFoundException both end with "".
        Uri uri = updateMediaStore(mActivity, fileName);
        try {
            // saveToSDCard closes the stream. The DATA column is then read back so the caller gets
            // a file path instead of a uri.
            if (saveToSDCard(bytes, getDCIMOS(mActivity,uri), false)) {
                Cursor cursor = mActivity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                cursor.moveToFirst();
                String newFilePath = cursor.getString(0);
                cursor.close();
                return newFilePath;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void updateSystemMediaData(Context context, File scanFile) {
        // A new MediaScanner is built for each call.
        MediaScanner mScanner = new MediaScanner(context);
        mScanner.scanFile(scanFile);
    }

    public static boolean fileCopy(String src, String dest) throws IOException {
        // Returns false only when the source is missing. Copy errors surface as IOException,
        // because writeFile otherwise returns true.
        File file = new File(src);
        File newFile = new File(dest);
        if (!file.exists()) {
            return false;
        }
        File toFilePathFile = newFile.getParentFile();

        if (!toFilePathFile.exists()) {
            toFilePathFile.mkdirs();
        }
        return writeFile(new FileInputStream(new File(src)), new File(dest));
    }

    public static boolean writeFile(InputStream is, File newFile) throws IOException {
        // Opening a FileOutputStream truncates any existing destination.
        return writeFile(is, new FileOutputStream(newFile));
    }


    public static boolean writeFile(InputStream is, OutputStream os) throws IOException {
        // Copies in 1024-byte chunks. The nested finally still closes the output when closing the
        // input throws. The result is true whenever no exception escapes.
        byte[] buffer = new byte[1024];

        int len;
        try {
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } finally {
            try {
                is.close();
            } finally {
                os.close();
            }
        }
        return true;
    }

    public static File createSDFile(String fileName) throws IOException {
        // createNewFile's result is not checked: an existing file is returned as is, and the
        // parent folder must already exist.
        File file = new File(fileName);
        file.createNewFile();
        return file;
    }

    public static byte[] downloadFile(String url) throws Exception {
        // bytes() reads the whole body into memory and closes it. There is no byte array when the
        // response has no body.
        ResponseBody responseBody = downloadFileBody(url);
        return responseBody == null ? null : responseBody.bytes();
    }

    public static ResponseBody downloadFileBody(String url) throws Exception {
        // A new client is built for each call, with a 501 s read timeout (501 * 1000 ms) and a 5 s
        // connect timeout.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(501 * 1000, TimeUnit.MILLISECONDS).connectTimeout(5000, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder().url(url).get().build();

        Response response = client.newCall(request).execute();
        // A non-2xx response is closed before throwing so its connection is released. On success
        // the body stays open, and the caller must read or close it.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected response code " + response.code());
        }
        return response.body();
    }

    public static void downloadImageSaveToGallery(FragmentActivity mActivity, String srcUrl, String filePath) throws Exception {
        // Passes updateMediaDB and rename as true, so the download goes through a new MediaStore
        // row, is renamed by content type, and is scanned.
        downloadMediaFile(null, filePath, srcUrl, true, true,true);
    }

    //通过链接生成本地缓存文件路径
    public static String urlToFilePath(String url) {
        int dotPos = url.lastIndexOf('.');
        if (dotPos == -1) {
            return null;
        }
        return MApplication.getInstance().getCacheDir().toString() + "/"
                + MD5Util.GetMD5Code(url) + url.substring(dotPos);
    }


    public static boolean hasSDCard() {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    private static byte[] readStream(InputStream inStream) throws Exception {
        // Reads the whole stream into memory, then closes both streams.
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        outSteam.close();
        inStream.close();
        return outSteam.toByteArray();
    }

    /**
     * 在SD卡上创建目录
     */
    public static File createSDDir(String dir) {
        File dirFile = new File(dir);
        // mkdirs' result is not checked, so the File is returned even if creation failed; check
        // exists() when that matters.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile;
    }

    public static boolean isFileExist(String fileName) {
        return new File(fileName).exists();
    }

    /**
     * 将一个InputStream里面的数据写入到SD卡中
     */
    public static File write2SDFromInput(String path, String fileName, InputStream input, int filesize) {
        // path must end with a separator, since the name is appended directly. The input stream is
        // not closed here. Returns null if the file could not be created, and a possibly partial
        // file if reading fails later.
        createSDDir(path);
        File file = null;
        OutputStream output = null;
        try {
            file = createSDFile(path + fileName);
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 删除文件夹里所有文件
     */
    public static boolean deleteDir(String path) {
        File file = new File(path);
        // Only the direct children are passed to deleteFileSafely. It does not recurse, the folder
        // itself remains, and the result is true in every case.
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File _file : files) {
                    deleteFileSafely(_file);
                }
            }
        }
        return true;
    }


    /**
     * 文件安全删除 先重命名为临时文件再删除
     */
    public static boolean deleteFileSafely(File file) {
        // The file is renamed to its parent + separator + the current milliseconds (for example
        // /d/a.png at 1234 ms becomes /d/1234) and then deleted. The result is the delete of that
        // temporary name, so a failed rename returns false and leaves the original in place.
        if (file != null) {
            String tmpPath = file.getParent() + File.separator + System.currentTimeMillis();
            File tmp = new File(tmpPath);
            file.renameTo(tmp);
            return tmp.delete();
        }
        return false;
    }


    public static void forceDelete(File file) {
        try {
            // Commons IO forceDelete removes files or whole directory trees and throws on failure.
            // Here that failure is only logged.
            org.apache.commons.io.FileUtils.forceDelete(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String restoreCache(File file) {
        // Reads the whole file and decodes it with the platform default charset, the same one
        // saveCache uses. Returns null on any error.
        String cacheStr = null;
        try {
            FileInputStream is = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            is.close();
            cacheStr = new String(bos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheStr;
    }


    public static void saveCache(File file, String contentJson) {
        try {
            // Replaces the file's contents with the string's bytes in the default charset. Errors
            // are only logged.
            OutputStream os = new FileOutputStream(file);
            os.write(contentJson.getBytes());
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean delete(String path, String filename) {
        // The parts are joined with "/". Returns false for a missing file or a directory, and true
        // once delete() has been called, whatever its outcome.
        File file = new File(path + "/" + filename);
        if (file == null || !file.exists() || file.isDirectory()) {
            return false;
        }
        file.delete();
        return true;
    }

    /**
     * 取得路径下所有目录和文件的总大小
     */
    public static long getDirSize(File dir) {
        // Null or non-directory input gives 0. Each subdirectory adds its own length() plus the
        // recursive total of its contents.
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    dirSize += file.length();
                } else if (file.isDirectory()) {
                    dirSize += file.length();

                    dirSize += getDirSize(file);
                }
            }
        }
        return dirSize;
    }

    /**
     * 格式化文件大小显示方式
     */
    public static String formatFileSize(long size) {
        String showSize = null;
        // Steps are 1024, 1024² and 1024³ bytes. For example, 1536 is below 1048576, so 1536 /
        // 1024 gives "1.50KB". The "#.00" pattern drops a leading zero, so 0 formats as ".00B".
        DecimalFormat format = new DecimalFormat("#.00");
        if (size < 1024) {
            showSize = format.format((double) size) + "B";
        } else if (size < 1048576) {
            showSize = format.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            showSize = format.format((double) size / 1048576) + "MB";
        } else {
            showSize = format.format((double) size / 1073741824) + "G";
        }
        return showSize;
    }

    /**
     * 递归删除文件夹下的所有文件
     */
    public static void deleteFilesByDirectory(File file) {
        // Recurses first so a subdirectory is emptied before its own delete() is attempted. The
        // top folder itself is kept.
        if (file != null && file.exists() && file.isDirectory()) {
            for (File item : file.listFiles()) {
                if (item.isDirectory()) {
                    deleteFilesByDirectory(item);
                }
                item.delete();
            }
        }
    }

    /**
     * 获取文件MD5，失败时返回当前时间戳
     */
    public static String getMd5ByFile(String filePath) {
        // Maps the whole file read-only and hashes it. BigInteger(1, ...) treats the digest as
        // positive, and "%032x" pads to 32 hex digits so leading zero bytes stay visible.
        FileInputStream in = null;
        try {
            in = new FileInputStream(filePath);
            FileChannel channel = in.getChannel();
            MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            return String.format("%032x", bi);
        } catch (Exception e) {
            return String.valueOf(System.currentTimeMillis());
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getDownloadPath(String srcUrl) {
        // Uses the default download folder and lets the name come from the url.
        return getDownloadPath(srcUrl, downloadPath());
    }

    public static String getDownloadPath(String srcUrl, String directory) {
        // An empty file name makes the next overload take the name from srcUrl.
        return getDownloadPath(srcUrl, directory, "");
    }

    //优先使用有效的fileName，否则从srcUrl中截取文件名
    public static String getDownloadPath(String srcUrl, String directory, String fileName) {
        String name = TextUtils.isEmpty(fileName) || !isValidFileName(fileName) ? getFileName(srcUrl) : fileName;
        return !TextUtils.isEmpty(name) ? directory + name : null;
    }

    public static boolean isValidFileName(String fileName) {
        // Allows at most 255 characters. The first character may not be whitespace or \ / : * ? "
        // < > |; middle characters may also be a plain space; the last character also may not be
        // '.'. So at least two characters are required: "a.pdf" passes, while "a", "a." and " a"
        // fail.
        if (fileName == null || fileName.length() > 255) {
            return false;
        } else {
            return fileName.matches("[^\\s\\\\/:\\*\\?\\\"<>\\|](\\x20|[^\\s\\\\/:\\*\\?\\\"<>\\|])*[^\\s\\\\/:\\*\\?\\\"<>\\|\\.]$");
        }
    }


    public static String getFileName(String srcUrl) {
        try {
            String fileName = srcUrl;
            if (!TextUtils.isEmpty(fileName)) {
                //-处理OSS的URL，避免将签名作为文件名下载
                int start = fileName.lastIndexOf("/") > 0 ? fileName.lastIndexOf("/") + 1 : -1;
                if (start > 0) {
                    //截取文件名
                    int endPos = fileName.indexOf("?");
                    if (endPos != -1) {
                        fileName = fileName.replace(fileName.substring(endPos), "");
                    }
                    fileName = fileName.substring(start);
                }
            }
            return fileName;
        } catch (Exception ex) {
            return "" + System.currentTimeMillis();
        }
    }

    public static String getFileName(String srcUrl, String suffixName) {
        String name = getFileName(srcUrl);
        String suffix = name != null ? (name.indexOf(".") != -1 ? name.substring(name.lastIndexOf(".")) : "") : "";
        return suffixName + suffix;
    }


    public static File downLoadFile2DCIM(FragmentActivity mActivity, String srcUrl) {
        // With updateMediaDB true and no stream, only the file name in this path reaches
        // updateMediaStore, which decides the real location.
        String path = Constants.STORAGE_DCIM_PATH + File.separator + getFileName(srcUrl);
        return downloadMediaFile(null, path, srcUrl, true, true,false);
    }

    public static File downLoadFile(String srcUrl) {
        return downLoadFile(srcUrl, "", true);
    }


    //下载文件完整保存到指定目录 download
    public static File downLoadFile(String srcUrl,  String fileName, boolean isCopy) {
        // When isCopy is true the given name is used, and an empty one falls back to the url's
        // name. When it is false, fileName is joined with the url's extension. With updateMediaDB
        // true, this path is written directly only when updateMediaStore returns no uri.
        String path = FileUtils.getDownloadPath(srcUrl, FileUtils.downloadPath(), !isCopy ?FileUtils.getFileName(srcUrl, fileName): fileName
        );
        return downloadMediaFile(null, path, srcUrl, false, true, false);
    }

    //下载文件复制到系统媒体库（默认更新媒体库、复制到download目录）
    public static File downloadMediaFile(String srcUrl) {
        // Uses the default download path, keeps an existing file, and updates the media store.
        return downloadMediaFile(srcUrl, false, true);
    }

    //下载文件复制到系统媒体库（可选更新媒体库、复制到download目录）
    public static File downloadMediaFile(String srcUrl, boolean updateMediaDB) {
        // Same as above, but the caller chooses whether MediaStore is updated.
        return downloadMediaFile(srcUrl, false, updateMediaDB);
    }

    private static File downloadMediaFile(String srcUrl, boolean replaceOld, boolean updateMediaDB) {
        // The destination is downloadPath() plus the name taken from srcUrl.
        return downloadMediaFile(getDownloadPath(srcUrl), srcUrl, replaceOld, updateMediaDB);
    }

    public static File downloadMediaFile(String filePath,  String srcUrl, boolean replaceOld, boolean updateMediaDB) {
        // Has no caller stream and never renames.
        return downloadMediaFile(null, filePath,  srcUrl, replaceOld, updateMediaDB, false);
    }

    //下载文件到目录
    //data:要写入的输出流
    //srcUrl:源文件地址
    // filePath:保存路径
    //replaceOld:文件已存在时是否复制为新文件
    //updateMediaDB 是否更新媒体库
    //rename 是否根据文件内容重命名
    public static File downloadMediaFile(OutputStream data, String filePath,  String srcUrl, boolean replaceOld, boolean updateMediaDB, boolean rename) {
        // An empty srcUrl returns null before any work.
        File file = null;

        try {
            Context context = MApplication.getInstance();
            Uri uri = null;
            if (TextUtils.isEmpty(srcUrl)) {
                return file;
            }

            // A MediaStore row is created only when the caller gave no stream. filePath, or else
            // srcUrl, provides the name.
            if (updateMediaDB && data == null) {
                uri = updateMediaStore(context,!TextUtils.isEmpty(filePath)?filePath:srcUrl);
                if (uri != null) {
                    data = context.getContentResolver().openOutputStream(uri);
                }
            }

            // Writing to a stream always downloads, even if a file already exists, and the stream
            // is closed by the copy. The returned File comes from the uri's absolute path when a
            // row was made, and otherwise from filePath.
            if (data != null) {
                if (srcUrl.startsWith(Config.ossBaseUrl)) {
                    downloadOSSFile(srcUrl, data);
                } else {
                    downloadMediaFile(srcUrl, data);
                }
                String path = uri != null ? UriHelper.INSTANCE.getFileAbsolutePath(context, uri) : filePath;
                file = new File(path);
            } else {
                if(TextUtils.isEmpty(filePath)){
                    return null;
                }
                file = new File(filePath);
                // An existing non-empty file is reused without downloading. With replaceOld it is
                // copied to a random name in the same folder with the type FileHeaderParser reads
                // from the name, and the copy is returned.
                if (file.exists() && file.length() > 0) {
                    if (replaceOld) {
                        String path = file.getParent() + File.separator + StringUtil.createRandomFileName() + "." + FileHeaderParser.getFileTypeByFileName(file.getAbsolutePath());
                        File srcFile = file;
                        File copyFile = new File(path);
                        org.apache.commons.io.FileUtils.copyFile(srcFile, copyFile);
                        if (copyFile.exists()) {
                            file = copyFile;
                        }
                    }
                } else {
                    // A missing or zero-length file is downloaded straight to filePath.
                    if (srcUrl.startsWith(Config.ossBaseUrl)) {
                        downloadOSSFile(srcUrl, filePath);
                    } else {
                        downloadMediaFile(srcUrl, filePath);
                    }
                }
            }
            // Renaming and scanning run only when the file exists. The scan uses the possibly
            // renamed path.
            if (file.exists()) {
                if (rename) {
                    file = renameFileIfNeed(file);
                }
                if (updateMediaDB) {
                    updateSystemMediaData(MApplication.getInstance(), new File(file.getAbsolutePath()));
                }
            }

        } catch (Exception ex) {
            // Any exception is only logged. The method then returns whatever File was set so far,
            // which may be null or may not exist.
            ex.printStackTrace();
        }
        return file;
    }






    public static String downloadMediaFile(String url, String fileName) throws Exception {
        // Returns fileName whatever saveToSDCard reports. HTTP failures come out as the
        // IOException from downloadFileBody.
        saveToSDCard(downloadFileBody(url).byteStream(), fileName);
        return fileName;
    }
    public static void downloadMediaFile(String url, OutputStream outputStream) throws Exception {
        // saveToSDCard closes the caller's stream after copying.
        saveToSDCard(downloadFileBody(url).byteStream(), outputStream);
    }

    public static String downloadOSSFile(String objectKey, String path) {
        // The object key is the url before '?' with Config.ossBaseUrl removed (used as a regex),
        // so ossBaseUrl + "img/a.jpg?x=1" becomes "img/a.jpg" in Config.ossBucket.
        GetObjectRequest get = new GetObjectRequest(Config.ossBucket,
                objectKey.split("\\?")[0].replaceAll(Config.ossBaseUrl, ""));

        try {
            // getObject is a blocking call. Client and service errors are only logged, and path is
            // returned either way.
            com.alibaba.sdk.android.oss.model.GetObjectResult getResult = MApplication.getInstance().getOss().getObject(get);

            saveToSDCard(getResult.getObjectContent(), path);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        return path;
    }



    public static void downloadOSSFile(String objectKey, OutputStream outputStream) {
        // Uses the same key extraction as the path overload. saveToSDCard closes the given stream.
        GetObjectRequest get = new GetObjectRequest(Config.ossBucket,
                objectKey.split("\\?")[0].replaceAll(Config.ossBaseUrl, ""));
        try {
            com.alibaba.sdk.android.oss.model.GetObjectResult getResult = MApplication.getInstance().getOss().getObject(get);
            saveToSDCard(getResult.getObjectContent(), outputStream);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
    }

    //创建需要上传的图片

    public static String createUploadImage(String srcFile, Context context) throws Exception{
        // WebP is converted to JPEG first, and the result, or the original, is then compressed.
        File file = new File(srcFile);
        file = reFormatImageFileIfNeed(file);
        return compressImageFile(file.getAbsolutePath(),context);
    }

    public static String compressImageFile(String imagePath, Context context) throws Exception{
        // The default ignore threshold of 500 is passed to Luban's ignoreBy.
        return compressImageFile(imagePath,context,500);
    }

    public static String compressImageFile(String imagePath, Context context, int ignoreSize) throws Exception{
        //gif格式不去压缩
        if ("gif".equals(FileHeaderParser.getFileTypeByFile(new File(imagePath)))) {
            return imagePath;
        } else {
            long start = System.currentTimeMillis();
            List<File> files = Luban.with(context)
                    .ignoreBy(ignoreSize)
                    .load(imagePath).get();
            // get() compresses synchronously. One path is loaded, so the first result is the
            // compressed file.
            return files.get(0).getAbsolutePath();
        }
    }

    //根据文件内容重命名
    public static File renameFileIfNeed(File file){
        // Compares the type read from the name with the type read from the content. Files under
        // the .nomedia folder and document types are never renamed.
        String oldFileName = FileHeaderParser.getFileTypeByFileName(file.getAbsolutePath());
        String newFileName = FileHeaderParser.getFileTypeByFile(file);
        //获取新文件类型成功、不是nomedia下的文件（避免文件夹隐藏失效，需要特殊处理）
        if (!TextUtils.isEmpty(newFileName) && !file.getAbsolutePath().contains(FileUtils.getDefaultHideProviderFolder(MApplication.getInstance().getTopAct()).getAbsolutePath())) {
            //不处理文档类文件
            if (!TextUtils.isEmpty(oldFileName) && Arrays.asList(FileHeaderParser.DOC_TYPES).contains(oldFileName)) {
                return file;
            } else if(!TextUtils.equals(oldFileName,newFileName)){
                // When the name yields a type, the text after the last '.' is replaced, so "a.jpg"
                // with PNG content becomes "a.png". With no name type, "." + the new type is
                // appended.
                String newFileAbsolutePath = TextUtils.isEmpty(oldFileName)?file.getAbsolutePath() + "." + newFileName : file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf(".") + 1) + newFileName;
                File newFile = new File(newFileAbsolutePath);
                // renameTo's result is checked through newFile.exists(), so a failed rename
                // returns the original File.
                file.renameTo(newFile);
                if (newFile.exists()) {
                    file = newFile;
                }
            }

        }


        return file;

    }

    public static File reFormatImageFileIfNeed(File file) throws Exception {
        // A missing file is returned as given.
        if(!fileExist(file)){
            return file;
        }
        //webp格式转换为jpeg
        if ("webp".equals(FileHeaderParser.getFileTypeByFile(file))) {
            // WebP is decoded and written as a quality-100 JPEG under a random ".jpg" name in the
            // external cache. saveBitmapToSDCard picks JPEG because the path does not end in
            // ".png". The original file is kept.
            String path = MApplication.getInstance().getExternalCacheDir() + File.separator + StringUtil.createRandomFileName() + ".jpg";
            saveBitmapToSDCard(BitmapFactory.decodeFile(file.getAbsolutePath()),path);
            if(fileExist(path)){
                return  new File(path);
            }
        }
        return file;
    }

    public static boolean fileExist(String filePath){
        // A null or empty path counts as absent.
        return !TextUtils.isEmpty(filePath) && fileExist(new File(filePath));
    }

    public static boolean fileExist(File file){
        return file!=null && file.exists();
    }



    public static boolean isLocalFile(String path){
        // True when the file exists, or when the path simply starts with the external storage
        // root, even if nothing is there.
        return  !TextUtils.isEmpty(path) && (new File(path).exists() || path.startsWith(Environment.getExternalStorageDirectory().getPath()));
    }


    public static File getDefaultProviderFolder(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable.
        return context.getExternalFilesDir(null);
    }

    //nomedia路径
    public static File getDefaultHideProviderFolder(Context context) {
        // A folder named ".nomedia" inside the app's external files dir. renameFileIfNeed leaves
        // its files alone.
        return new File(getDefaultProviderFolder(context).getAbsoluteFile() + File.separator + ".nomedia");
    }

    public static String getNomediaPath(Context context, String fileName) {
        // Builds the full path of a file inside that folder.
        return getDefaultHideProviderFolder(context).getAbsolutePath() + File.separator + fileName;
    }

    public static OutputStream getNomediaOutputStream(Context context, String fileName) throws Exception {
        return ImageUtil.fileOS(fileName);
    }


    //通过系统的download管理下载文件
    public static long download(Context context, String url, String description) {
        // <1>创建DownloadManager对象
        Uri uri = Uri.parse(url);
        // description is both the file name in the public Downloads folder and the notification
        // title. The notification stays visible during and after the download.
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // <2>设置下载存放路径
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, description);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(description);
        request.setDescription("下载完成后，点击打开");

        // The MIME type is guessed from the url's name and may be null.
        request.setMimeType(getMimeType(url));
        // <3>将下载请求加入下载队列，返回一个下载ID
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is what clearCurrentTask needs to cancel this download.
        return downloadManager.enqueue(request);
    }

    //下载的时候可以中断当前正在进行的下载
    public static void clearCurrentTask(Context context, long currentDownloadId) {
        // DownloadManager.remove cancels the download and deletes any file it produced. An
        // IllegalArgumentException is only logged.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            downloadManager.remove(currentDownloadId);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    public static String getMimeType(String url) {
        // Looks up the name's extension in the JDK's file name map and returns null when it is
        // unknown.
        return URLConnection.getFileNameMap().getContentTypeFor(url);
    }

    public static void openFile(Context context, String filePath, String type) {
        // UriHelper converts the path, and a null uri leads to the failure toast below.
        openFile(context, UriHelper.toUri(filePath, context), type);
    }

    public static void openFile(Context context, Uri fileUri, String type) {

        // With no uri or no MIME type, the method shows a toast and starts nothing.
        if (fileUri == null || TextUtils.isEmpty(type)) {
            ViewUtils.showToast("打开文件失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, type);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the receiving app needs an explicit read grant for a content uri.
            // NEW_TASK lets a non-Activity context start the viewer.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //添加其他filepath的话 attach文件也能被打开
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        try{
            // When no app handles this type, the exception is caught and a toast is shown instead
            // of crashing.
            context.startActivity(intent);
        }catch (Exception ex){
            ex.printStackTrace();
            ViewUtils.showToast("本地不支持打开该类型文件");
        }
    }

    //判断是否为html文件（根据名称后缀判断）
    public static boolean isHtmlFile(String fileName){
        // Only the extension read from the name matters, for example "a.html", which maps to
        // "text/html". A name with no type gives false.
        String fileType = FileHeaderParser.getFileTypeByFileName(fileName);
        return !TextUtils.isEmpty(fileType) && "text/html".equals(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType));
    }
}
