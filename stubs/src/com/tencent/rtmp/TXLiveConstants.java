// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav:LiteAVSDK_Professional, its camera, encoder and players need its
// Arm-Android native libraries): the event and mode codes the app compares (values as in the SDK).
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;
    public static final int PUSH_EVT_CONNECT_SUCC = 1001;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PUSH_ERR_NET_DISCONNECT = -1307;
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_VOD_LOADING_END = 2014;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
}
