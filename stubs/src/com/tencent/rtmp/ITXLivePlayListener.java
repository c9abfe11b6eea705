// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav:LiteAVSDK_Professional, its camera, encoder and players need its
// Arm-Android native libraries): the live player's listener.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
