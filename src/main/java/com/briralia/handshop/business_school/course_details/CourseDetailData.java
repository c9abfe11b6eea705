/*
 * Holds one course or one catalogue row from the lesson calls. It is read as JSON, passed between
 * screens as a Parcelable and shown in a multi-type list. Besides plain accessors, it works out a
 * few facts: whether the course is paid for, which kind of lesson it is, and whether a row without
 * an explicit type is a section heading or a course. The Parcel constructor and writeToParcel form
 * one format and must list the same fields in the same order.
 */
package com.briralia.handshop.business_school.course_details;

import android.os.Parcel;
import android.os.Parcelable;

import com.briralia.handshop.modle.JsonObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

/**
 * A course, or one lesson of its catalogue, as the lesson calls return it.
 */
public class CourseDetailData implements JsonObject, Parcelable, MultiItemEntity {
    private long id;
    private long childLessonId;
    private long currilumId;
    /**
     * The detail screen shows its related-course button only when this is above 0.
     */
    private long relationCurrilum;
    private long liveOrgId;
    private long videoId;
    private long tryVideoId;
    /**
     * 0 means no explicit type, and getItemType then works one out.
     */
    private int itemType;
    /**
     * Unless the data says otherwise, a lesson counts as a video lesson, which lessonTypeName
     * shows as 视频.
     */
    private int lessonType = LessonType.VIDEO_LESSON.getType();
    /**
     * Compared with LessonStauts values by isPay and by the detail screen's action button.
     */
    private int status;
    private int isLearn;
    private int isStudy;
    private int studyLesson;
    private int tryStudy;
    /**
     * Starts at 1 when the data leaves it out.
     */
    private int tryVideoSwitch = 1;
    private int fileNum;
    private int mixFreeMemberType;
    /** 2 a free course, 1 a paid one at [price] (cents). */
    private int isFree;
    private long price;
    private String title = "";
    private String coverUrl = "";
    private String sectionName = "";
    /**
     * Starts empty rather than null, and the Parcel constructor fills this same list in place.
     */
    private List<CourseFileData> fileList = new ArrayList<>();

    public CourseDetailData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the longs, then the ints, then price, the
     * strings and the file list. A field added to one side but not the other shifts every later
     * value.
     */
    protected CourseDetailData(Parcel in) {
        id = in.readLong();
        childLessonId = in.readLong();
        currilumId = in.readLong();
        relationCurrilum = in.readLong();
        liveOrgId = in.readLong();
        videoId = in.readLong();
        tryVideoId = in.readLong();
        itemType = in.readInt();
        lessonType = in.readInt();
        status = in.readInt();
        isLearn = in.readInt();
        isStudy = in.readInt();
        studyLesson = in.readInt();
        tryStudy = in.readInt();
        tryVideoSwitch = in.readInt();
        fileNum = in.readInt();
        mixFreeMemberType = in.readInt();
        isFree = in.readInt();
        price = in.readLong();
        // Strings come back as written, so a null title or section name comes back as null rather
        // than as the empty default.
        title = in.readString();
        coverUrl = in.readString();
        sectionName = in.readString();
        // readTypedList needs an existing list, which the field initializer provides before this
        // body runs.
        in.readTypedList(fileList, CourseFileData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(childLessonId);
        dest.writeLong(currilumId);
        dest.writeLong(relationCurrilum);
        dest.writeLong(liveOrgId);
        dest.writeLong(videoId);
        dest.writeLong(tryVideoId);
        // The raw itemType is written, so a row whose type was derived works it out again after
        // unparcelling.
        dest.writeInt(itemType);
        dest.writeInt(lessonType);
        dest.writeInt(status);
        dest.writeInt(isLearn);
        dest.writeInt(isStudy);
        dest.writeInt(studyLesson);
        dest.writeInt(tryStudy);
        dest.writeInt(tryVideoSwitch);
        dest.writeInt(fileNum);
        dest.writeInt(mixFreeMemberType);
        dest.writeInt(isFree);
        dest.writeLong(price);
        dest.writeString(title);
        dest.writeString(coverUrl);
        dest.writeString(sectionName);
        // Files go through CourseFileData's own Parcelable format.
        dest.writeTypedList(fileList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseDetailData> CREATOR = new Creator<CourseDetailData>() {
        @Override
        public CourseDetailData createFromParcel(Parcel in) {
            return new CourseDetailData(in);
        }

        @Override
        public CourseDetailData[] newArray(int size) {
            return new CourseDetailData[size];
        }
    };

    /** Bought (or free): any status but unpaid. */
    @JsonIgnore
    public boolean isPay() {
        return status != LessonStauts.UNPAID.getStatus();
    }

    /**
     * Excluded from JSON like the other derived checks, because Jackson would take an isX method
     * as a property.
     */
    @JsonIgnore
    public boolean isUnderLineLesson() {
        return lessonType == LessonType.UNDERLINE_LESSON.getType();
    }

    @JsonIgnore
    public boolean isSpecialColumnLesson() {
        return lessonType == LessonType.SPECIAL_COLUMN_LESSON.getType();
    }

    /**
     * Special column gives 专栏, offline gives 线下, and live and AI lessons both give 直播; any other
     * type, video included, falls back to 视频.
     */
    public String lessonTypeName() {
        if (lessonType == LessonType.SPECIAL_COLUMN_LESSON.getType()) return "专栏";
        if (lessonType == LessonType.UNDERLINE_LESSON.getType()) return "线下";
        if (lessonType == LessonType.LIVE_LESSON.getType() || lessonType == LessonType.AI_LESSON.getType()) return "直播";
        return "视频";
    }

    @Override
    public int getItemType() {
        // Rows that come without a type are sections when they only carry a section name.
        if (itemType != 0) return itemType;
        // For example, sectionName 第一章 with an empty title gives SECTION, while a row with both
        // fields set, or with neither, gives COURSE.
        return (sectionName != null && !sectionName.isEmpty() && (title == null || title.isEmpty()))
                ? ItemType.SECTION.getType() : ItemType.COURSE.getType();
    }
    /**
     * A non-zero type set here takes priority over the derived one.
     */
    public void setItemType(int itemType) { this.itemType = itemType; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getChildLessonId() { return childLessonId; }
    public void setChildLessonId(long childLessonId) { this.childLessonId = childLessonId; }
    public long getCurrilumId() { return currilumId; }
    public void setCurrilumId(long currilumId) { this.currilumId = currilumId; }
    public long getRelationCurrilum() { return relationCurrilum; }
    public void setRelationCurrilum(long relationCurrilum) { this.relationCurrilum = relationCurrilum; }
    public long getLiveOrgId() { return liveOrgId; }
    public void setLiveOrgId(long liveOrgId) { this.liveOrgId = liveOrgId; }
    public long getVideoId() { return videoId; }
    public void setVideoId(long videoId) { this.videoId = videoId; }
    public long getTryVideoId() { return tryVideoId; }
    public void setTryVideoId(long tryVideoId) { this.tryVideoId = tryVideoId; }
    public int getLessonType() { return lessonType; }
    public void setLessonType(int lessonType) { this.lessonType = lessonType; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getIsLearn() { return isLearn; }
    public void setIsLearn(int isLearn) { this.isLearn = isLearn; }
    public int getIsStudy() { return isStudy; }
    public void setIsStudy(int isStudy) { this.isStudy = isStudy; }
    public int getStudyLesson() { return studyLesson; }
    public void setStudyLesson(int studyLesson) { this.studyLesson = studyLesson; }
    public int getTryStudy() { return tryStudy; }
    public void setTryStudy(int tryStudy) { this.tryStudy = tryStudy; }
    public int getTryVideoSwitch() { return tryVideoSwitch; }
    public void setTryVideoSwitch(int tryVideoSwitch) { this.tryVideoSwitch = tryVideoSwitch; }
    public int getFileNum() { return fileNum; }
    public void setFileNum(int fileNum) { this.fileNum = fileNum; }
    public int getMixFreeMemberType() { return mixFreeMemberType; }
    public void setMixFreeMemberType(int mixFreeMemberType) { this.mixFreeMemberType = mixFreeMemberType; }
    public int getIsFree() { return isFree; }
    public void setIsFree(int isFree) { this.isFree = isFree; }
    public long getPrice() { return price; }
    public void setPrice(long price) { this.price = price; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCoverUrl() { return coverUrl; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public String getSectionName() { return sectionName; }
    public void setSectionName(String sectionName) { this.sectionName = sectionName; }
    public List<CourseFileData> getFileList() { return fileList; }
    public void setFileList(List<CourseFileData> fileList) { this.fileList = fileList; }
}
