// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav:LiteAVSDK_Professional, its camera, encoder and players need its
// Arm-Android native libraries): the video player's listener.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
