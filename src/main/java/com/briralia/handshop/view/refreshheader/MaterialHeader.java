/*
 * A LinearLayout offered to SmartRefreshLayout as a refresh header. It can be created only through
 * the constructor that takes XML attributes.
 */
package com.briralia.handshop.view.refreshheader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends LinearLayout implements RefreshHeader {
    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
