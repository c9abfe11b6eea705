// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav:LiteAVSDK_Professional, its camera, encoder and players need its
// Arm-Android native libraries): the licence holder. There is no licence server here, so the licence is only kept.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private String licenceUrl;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        licenceUrl = url;
    }
}
