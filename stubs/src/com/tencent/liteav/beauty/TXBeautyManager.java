// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav:LiteAVSDK_Professional, its camera, encoder and players need its
// Arm-Android native libraries): the pusher's beauty filter levels, kept as set.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    public float beautyLevel;
    public float whitenessLevel;
    public float ruddyLevel;

    public void setBeautyLevel(float level) {
        beautyLevel = level;
    }

    public void setWhitenessLevel(float level) {
        whitenessLevel = level;
    }

    public void setRuddyLevel(float level) {
        ruddyLevel = level;
    }
}
