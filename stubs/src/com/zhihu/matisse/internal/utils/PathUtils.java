// Stand-in for Matisse PathUtils: resolves a file or media content Uri to a file path.
package com.zhihu.matisse.internal.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class PathUtils {
    private PathUtils() {
    }

    /**
     * Unlike Matisse's, has no DocumentsContract branch, so document Uris may give null here.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }
}
