// Stand-in for Matisse SelectionCreator: the picker options; the system picker honours the media types and the selection limit.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxImageSelectable = 1;
    private int maxVideoSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /**
     * Ignored here, so no camera entry is offered as with Matisse's capture(true).
     */
    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        return maxSelectablePerMediaType(maxSelectable, maxSelectable);
    }

    public SelectionCreator maxSelectablePerMediaType(int maxImageSelectable, int maxVideoSelectable) {
        this.maxImageSelectable = maxImageSelectable;
        this.maxVideoSelectable = maxVideoSelectable;
        return this;
    }

    /**
     * Filters are never applied here; Matisse checks each picked item against them.
     */
    public SelectionCreator addFilter(Filter filter) {
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    /**
     * The system picker gets only whether more than one item may be picked, not the maximum counts
     * Matisse enforces.
     */
    public void forResult(int requestCode) {
        String[] types = new String[mimeTypes.size()];
        boolean multiple = false;
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
            int max = MimeType.isImage(type.toString()) ? maxImageSelectable : maxVideoSelectable;
            multiple |= max > 1;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(types.length == 1 ? types[0] : "*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        matisse.startForResult(intent, requestCode);
    }
}
