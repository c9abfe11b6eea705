package com.briralia.handshop.modle.req;

import com.briralia.handshop.modle.dynamic.DynamicInfo;

/**
 * What a share reports: the share type, the title and the kind of content shared.
 */
public class ReportData {
    public String share_type;
    public String share_key;
    public String share_id;
    public Long share_org_id;
    public Long data_id;
    public String content_type;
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

    private Long lesson_id;
    private Long live_id;
    private Long video_id;
    private Long watch_time;

    /** Watch-time report of a live lesson. */
    public static ReportData obtainLiveLessonData(long lessonId, long liveId) {
        ReportData data = new ReportData();
        data.lesson_id = lessonId;
        data.live_id = liveId;
        return data;
    }

    /** Watch-time report of a lesson's video. */
    public static ReportData obtainVideoLessonData(long lessonId, long videoId) {
        ReportData data = new ReportData();
        data.lesson_id = lessonId;
        data.video_id = videoId;
        return data;
    }

    public Long getLesson_id() {
        return lesson_id;
    }

    public Long getLive_id() {
        return live_id;
    }

    public Long getVideo_id() {
        return video_id;
    }

    public Long getWatch_time() {
        return watch_time;
    }

    public void setWatch_time(Long watch_time) {
        this.watch_time = watch_time;
    }

    /** Fills in what is shared: the share id, the sharing shop, the shared item and its content type, and the title. */
    public ReportData obtainShareData(com.briralia.handshop.modle.ShareInfo shareInfo) {
        share_id = shareInfo.getShareId();
        share_org_id = shareInfo.getShareOrgId();
        data_id = shareInfo.getId();
        content_type = shareInfo.getContentType() == null ? null : shareInfo.getContentType().name();
        if (title == null) title = shareInfo.getDesc();
        return this;
    }

    public String share_where;

    public ReportData setShare_where(String share_where) {
        this.share_where = share_where;
        return this;
    }

    /** A visit of the video moment [info]. */
    public ReportData obtainVideoVisitData(DynamicInfo info) {
        data_id = info.getMomentId();
        share_org_id = info.getOrgId();
        content_type = "DYNAMIC";
        sub_buz_type = getMomentSubType(info);
        if (title == null) title = info.getContentOfType();
        return this;
    }
}
