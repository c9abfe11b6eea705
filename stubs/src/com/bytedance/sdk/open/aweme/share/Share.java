// Stand-in for the Douyin open SDK Share: the share request.
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;

public class Share {
    public static class Request {
        public String callerLocalEntry;
        public MediaContent mMediaContent;
    }
}
