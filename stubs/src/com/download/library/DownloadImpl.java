// Stand-in for Downloader DownloadImpl: starts a download request.
package com.download.library;

import android.content.Context;

public final class DownloadImpl {
    private DownloadImpl() {
    }

    public static ResourceRequest with(Context context) {
        return new ResourceRequest(context.getApplicationContext());
    }
}
