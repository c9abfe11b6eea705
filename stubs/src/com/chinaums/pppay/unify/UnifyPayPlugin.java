// Stand-in for the ChinaUMS unified pay SDK plugin: no payment app is available, so a request is never paid.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    private UnifyPayPlugin() {
    }

    public static UnifyPayPlugin getInstance(Context context) {
        return new UnifyPayPlugin();
    }

    /** Nothing is paid; the order stays unpaid. */
    public void sendPayRequest(UnifyPayRequest request) {
    }
}
