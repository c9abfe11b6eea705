// Stand-in for Matisse: opens the system media picker and reads back what was picked.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private static Context sAppContext;
    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        sAppContext = (activity != null ? activity : fragment.requireContext()).getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(null, fragment);
    }

    /**
     * mediaTypeExclusive is ignored here; in Matisse it stops images and videos being picked
     * together.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Reads the system picker's clip data or data Uri, not the selection extras Matisse's own
     * picker returns.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            String path = PathUtils.getPath(sAppContext, uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }
}
