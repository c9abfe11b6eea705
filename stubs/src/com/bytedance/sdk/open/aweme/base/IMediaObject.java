// Stand-in for the Douyin open SDK IMediaObject: media attached to a share.
package com.bytedance.sdk.open.aweme.base;

public interface IMediaObject {
}
