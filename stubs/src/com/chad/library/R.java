// Stand-in for the resource class of BaseRecyclerViewAdapterHelper 2.x: its dimen the app reads.
package com.chad.library;

public final class R {
    public static final class dimen {
        public static final int dp_10 = com.briralia.handshop.R.dimen.dp_10;
    }
}
