// Stand-in for CombineBitmap: entry point of the builder that tiles several images into one.
package com.othershe.combinebitmap;

import android.content.Context;

import com.othershe.combinebitmap.helper.Builder;

public final class CombineBitmap {
    private CombineBitmap() {
    }

    public static Builder init(Context context) {
        return new Builder(context);
    }
}
