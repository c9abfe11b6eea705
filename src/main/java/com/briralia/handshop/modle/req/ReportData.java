package com.briralia.handshop.modle.req;

import com.briralia.handshop.modle.dynamic.DynamicInfo;

/**
 * What a share reports: the share type, the title and the kind of content shared.
 */
public class ReportData {
    private String share_type;
    private String title;
    private String sub_buz_type;

    /** The content kind of a shared moment. */
    public static String getMomentSubType(DynamicInfo info) {
        if (info.is3D()) return "3d";
        if (info.isVideo()) return "video";
        if (info.isArticle()) return "article";
        if (info.isFile()) return "file";
        if (info.isLive()) return "live";
        return "image";
    }

    public String getShare_type() {
        return share_type;
    }

    public ReportData setShare_type(String share_type) {
        this.share_type = share_type;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ReportData setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSub_buz_type() {
        return sub_buz_type;
    }

    public ReportData setSub_buz_type(String sub_buz_type) {
        this.sub_buz_type = sub_buz_type;
        return this;
    }
}
