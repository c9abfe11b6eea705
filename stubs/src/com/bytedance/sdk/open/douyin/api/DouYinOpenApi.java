// Stand-in for the Douyin open SDK DouYinOpenApi: share and sign-in requests to the Douyin client.
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.share.Share;

public interface DouYinOpenApi {
    boolean share(Share.Request request);

    boolean authorize(Authorization.Request request);

    boolean isShareSupportFileProvider();
}
