// Stand-in for the Kwai (Kuaishou) sign-in SDK: no client is available, so every sign-in request fails.
package com.kwai.auth;

import android.app.Activity;
import android.app.Application;

import com.kwai.auth.login.kwailogin.KwaiAuthRequest;

public final class KwaiAuthAPI {
    private static final KwaiAuthAPI INSTANCE = new KwaiAuthAPI();

    private KwaiAuthAPI() {
    }

    public static void init(Application application) {
    }

    public static KwaiAuthAPI getInstance() {
        return INSTANCE;
    }

    public boolean sendRequest(Activity activity, KwaiAuthRequest request, ILoginListener listener) {
        listener.onFailed("Kwai app not installed", -1, null);
        return false;
    }
}
