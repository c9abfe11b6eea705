/*
 * Describes one entry in a share menu: its share type, display name, drawable resource id and
 * description. Every constructor chains to the four-argument one, which also copies the type's
 * source type.
 */
package com.briralia.handshop.modle;

import android.text.TextUtils;

import com.briralia.handshop.helper.ShareMoreHelper;

public class ShareItem {

    private ShareMoreHelper.Type type;
    private ShareMoreHelper.SourceType sourceType;

    private String name;
    private int drawableId;
    private String des;

    public ShareItem(ShareMoreHelper.Type type, int drawableId) {
        this(type, drawableId, "");

    }

    public ShareItem(ShareMoreHelper.Type type, int drawableId, String des) {
        // The name comes from the type, or is an empty string when the type is null.
        this(type, type == null ? "" : type.getName(), drawableId, des);
    }

    public ShareItem(ShareMoreHelper.Type type, String name, int drawableId) {
        this(type, name, drawableId, "");

    }

    public ShareItem(ShareMoreHelper.Type type, String name, int drawableId, String des) {
        this.type = type;
        this.name = name;
        this.drawableId = drawableId;
        this.des = des;
        // sourceType is derived only here; setType later does not update it.
        if (type != null) {
            this.sourceType = type.getSourceType();
        }
    }

    public ShareMoreHelper.Type getType() {
        return type;
    }

    public ShareItem setType(ShareMoreHelper.Type type) {
        this.type = type;
        return this;
    }

    public ShareMoreHelper.SourceType getSourceType() {
        return sourceType;
    }

    public String getDes() {
        // A null description is returned as an empty string.
        return des == null ? "" : des;
    }

    public String getName() {
        // An empty name falls back to the type's name, or stays empty when there is no type.
        return TextUtils.isEmpty(name) ? (type == null ? "" : type.getName()) : name;
    }

    public ShareItem setName(String name) {
        this.name = name;
        return this;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public ShareItem setDrawableId(int drawableId) {
        this.drawableId = drawableId;
        return this;
    }
}
