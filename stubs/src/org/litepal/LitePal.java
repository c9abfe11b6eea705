// Stand-in for LitePal: keeps the application context its database uses.
package org.litepal;

import android.content.Context;

public final class LitePal {
    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
