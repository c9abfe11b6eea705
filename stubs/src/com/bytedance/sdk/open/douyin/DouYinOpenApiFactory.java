// Stand-in for the Douyin open SDK DouYinOpenApiFactory: no Douyin client is available, so the API it creates never shares or signs in.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public final class DouYinOpenApiFactory {
    private DouYinOpenApiFactory() {
    }

    public static boolean init(DouYinOpenConfig config) {
        return config != null;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean share(Share.Request request) {
                return false;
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
