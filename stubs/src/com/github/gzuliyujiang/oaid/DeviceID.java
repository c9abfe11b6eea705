// Stand-in for Android_CN_OAID DeviceID: no vendor OAID service is available, so every request reports an error.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
