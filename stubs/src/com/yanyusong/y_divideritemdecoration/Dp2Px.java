// Stand-in for Y_DividerItemDecoration Dp2Px: dp to pixels.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;

public final class Dp2Px {
    private Dp2Px() {
    }

    public static int convert(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
