// Stand-in for the Douyin open SDK DouYinOpenApiFactory: the API it creates hands a share to the Douyin app as an intent
// (its caller entry and media paths) when that app is installed, else refuses it; it never signs in.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public final class DouYinOpenApiFactory {
    private DouYinOpenApiFactory() {
    }

    public static boolean init(DouYinOpenConfig config) {
        return config != null;
    }

    /** The Douyin app's package and the screen of it that takes a share. */
    public static final String DOUYIN = "com.ss.android.ugc.aweme";
    public static final String SHARE_ENTRY = DOUYIN + ".share.SystemShareActivity";

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean share(Share.Request request) {
                try {
                    activity.getPackageManager().getPackageInfo(DOUYIN, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
                Intent intent = new Intent().setComponent(new ComponentName(DOUYIN, SHARE_ENTRY))
                        .putExtra("caller_local_entry", request.callerLocalEntry);
                Object media = request.mMediaContent == null ? null : request.mMediaContent.mMediaObject;
                if (media instanceof ImageObject) intent.putStringArrayListExtra("image_paths", ((ImageObject) media).mImagePaths);
                if (media instanceof VideoObject) intent.putStringArrayListExtra("video_paths", ((VideoObject) media).mVideoPaths);
                activity.startActivity(intent);
                return true;
            }

            @Override
            public boolean authorize(Authorization.Request request) {
                return false;
            }

            @Override
            public boolean isShareSupportFileProvider() {
                return false;
            }
        };
    }
}
