// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav:LiteAVSDK_Professional, its camera, encoder and players need its
// Arm-Android native libraries): the pusher's listener.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
