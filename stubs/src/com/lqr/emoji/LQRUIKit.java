// Stand-in for LQREmojiLibrary LQRUIKit: keeps the application context the emoji views use.
package com.lqr.emoji;

import android.content.Context;

public final class LQRUIKit {
    private static Context context;

    private LQRUIKit() {
    }

    public static void init(Context context) {
        LQRUIKit.context = context.getApplicationContext();
    }
}
