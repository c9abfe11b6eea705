// Stand-in for the Kwai (Kuaishou) sign-in SDK: no client is available, so sign-in is never offered.
package com.kwai.auth;

import android.app.Application;

public final class KwaiAuthAPI {
    private KwaiAuthAPI() {
    }

    public static void init(Application application) {
    }
}
