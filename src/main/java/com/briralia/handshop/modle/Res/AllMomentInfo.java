/*
 * Wraps one feed entry from the server, which can carry a moment, a product, a task or a course,
 * read by Jackson from the brandTask, momentsDto, goodsDto and courseDto keys. Visitor names,
 * avatars and view counts sit on the wrapper. Each time the product or moment payload is fetched
 * through its getter, these fields are copied down into it, so callers read a self-contained
 * payload. getItemType picks a layout code for the library's multi-item adapter from
 * informationType and the payloads. The SelectItem methods keep a selection flag, and a static
 * helper marks where the month changes between consecutive moments.
 */
package com.briralia.handshop.modle.Res;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.briralia.handshop.business_school.course_details.CourseListData;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.Task;
import com.briralia.handshop.modle.dynamic.Dynamic;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.utils.DataUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * @Description 动态、任务、商品
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class AllMomentInfo implements MultiItemEntity, Serializable,SelectItem {
    public static final int SHARE_STATUS_CHECKING = 1;
    public static final int SHARE_STATUS_OK = 2;
    public static final int SHARE_STATUS_FAIL = 3;
    public static final int SHARE_STATUS_PUBLIC = 4;

    /**
     * getDefaultItemType never returns this code, so an item only gets it through setItemType.
     */
    public static final int ITEM_TYPE_TASK = 99;

    /**
     * The is* checks below also read this field as 6 for video, 9 for a 3D scene and 10 for a
     * file.
     */
    private int informationType;//2=商品

    @JsonProperty("brandTask")
    private Task taskInfo;

    @JsonProperty("momentsDto")
    private DynamicInfo dynamicInfo;

    @JsonProperty("goodsDto")
    private OnlineProductInfo productInfo;

    @JsonProperty("courseDto")
    private CourseListData courseInfo;

    private List<String> avatarUrlList;//访客头像
    /**
     * Stays 0 when the server omits it. getDynamicInfo then keeps the moment's own count, because
     * it only copies values above 0.
     */
    private long viewNum = 0;//浏览人数

    private long viewCount = 0;

    private List<String> visitNicknames;//访客昵称

    public CourseListData getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseListData courseInfo) {
        this.courseInfo = courseInfo;
    }

    public Long getPromoteNum() {
        return promoteNum;
    }

    public void setPromoteNum(Long promoteNum) {
        this.promoteNum = promoteNum;
    }

    private Long promoteNum  = 0L;//转发数

    public long getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(long forwardCount) {
        this.forwardCount = forwardCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public long getShelveCount() {
        return shelveCount;
    }

    public void setShelveCount(long shelveCount) {
        this.shelveCount = shelveCount;
    }

    private long shareCount = 0;

    private long shelveCount = 0;

    private long forwardCount = 0;


    /**
     * 0 means no layout has been chosen yet. getItemType then fills it from getDefaultItemType and
     * keeps that value from then on.
     */
    private int itemType;
    /**
     * Public flag behind setSelect and isSelected.
     */
    public boolean isSelect = false;

    public Task getTaskInfo() {
        return taskInfo;
    }
    /**
     * True only when a task is attached whose id DataUtil.isZero does not accept and the caller
     * passes false. Passing true always gives false.
     */
    public boolean isTaskMoment(boolean isTask){
        return getTaskInfo()!=null && !DataUtil.isZero(getTaskInfo().getId()) && !isTask;
    }

    public void setTaskInfo(Task taskInfo) {
        this.taskInfo = taskInfo;
    }

    public List<String> getAvatarUrlList() {
        return avatarUrlList;
    }

    public void setAvatarUrlList(List<String> avatarUrlList) {
        this.avatarUrlList = avatarUrlList;
    }

    public long getViewNum() {
        return viewNum;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public List<String> getVisitNicknames() {
        return visitNicknames;
    }

    public void setVisitNicknames(List<String> visitNicknames) {
        this.visitNicknames = visitNicknames;
    }

    public int getInformationType() {
        return informationType;
    }

    public void setInformationType(int informationType) {
        this.informationType = informationType;
    }

    /**
     * Each call overwrites the product's task, visitor and view fields with the wrapper's values,
     * zero counts included. isProduct and getDefaultItemType go through this getter, so they
     * trigger the same copy.
     */
    public OnlineProductInfo getProductInfo() {
        if (productInfo != null) {
            productInfo.setTaskInfo(taskInfo);
            productInfo.setAvatarUrlList(avatarUrlList);
            productInfo.setVisitNicknames(visitNicknames);
            productInfo.setViewNum(viewNum);
            productInfo.setViewCount(viewCount);
        }
        return productInfo;
    }

    public void setProductInfo(OnlineProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Works like getProductInfo, except that view counts are copied only when above 0. Example: a
     * wrapper viewNum of 0 leaves the moment's own viewNum as it is, while task, avatars and
     * nicknames are always overwritten, even with null.
     */
    public DynamicInfo getDynamicInfo() {
        if (dynamicInfo != null) {
            dynamicInfo.setTaskInfo(taskInfo);
            dynamicInfo.setAvatarUrlList(avatarUrlList);
            dynamicInfo.setVisitNicknames(visitNicknames);
            if (viewNum > 0) {
                dynamicInfo.setViewNum(viewNum);
            }
            if (viewCount > 0) {
                dynamicInfo.setViewCount(viewCount);
            }
        }
        return dynamicInfo;
    }

    public void setDynamicInfo(DynamicInfo dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        // Because the default is cached here, later changes to informationType or to the payloads
        // no longer change the layout code.
        if (itemType == 0) {
            itemType = getDefaultItemType();
        }
        return itemType;
    }

    /**
     * The checks run in a fixed order: product gives 2, live moment 7, 3D 9, file 10, and anything
     * else 1. Example: informationType 9 with a live moment gives 7, because the live check comes
     * first. informationType 2 without goodsDto is not a product, so it falls through to the later
     * checks. Video (6) has no code of its own and ends at 1.
     */
    public int getDefaultItemType() {
        if (isProduct()) {
            return 2;
        } else if (isLiveMoment()) {
            return 7;
        } else if (is3D()) {
            return 9;
        } else if (isFile()) {
            return 10;
        } else {
            return 1;
        }
    }

    /**
     * 是否是动态
     */
    public boolean isMoment() {
        // Any informationType other than 2 counts, provided moment data is present. The check
        // calls getDynamicInfo, which also pushes the wrapper fields down into the moment.
        return !DataUtil.equals(Integer.valueOf(getInformationType()), Integer.valueOf(2)) && getDynamicInfo() != null;
    }

    public boolean isLiveMoment() {
        // Reads the field directly, so unlike isMoment it copies nothing down.
        return dynamicInfo != null && DataUtil.equals(dynamicInfo.getMomentType(), Integer.valueOf(Dynamic.MOMENT_TYPE_LIVE));
    }

    public boolean isArticleMoment() {
        return dynamicInfo != null && DataUtil.equals(dynamicInfo.getMomentType(), Integer.valueOf(Dynamic.MOMENT_TYPE_ARTICLE));
    }

    /**
     * 是否是商品
     */
    public boolean isProduct() {
        return DataUtil.equals(Integer.valueOf(getInformationType()), Integer.valueOf(2)) && getProductInfo() != null;
    }
    /**
     * 是否是视频
     */
    public boolean isVideo() {
        return DataUtil.equals(Integer.valueOf(getInformationType()), Integer.valueOf(6)) ;
    }
    /**
     * 是否是3D场景
     */
    public boolean is3D() {
        return DataUtil.equals(Integer.valueOf(getInformationType()), Integer.valueOf(9)) ;
    }

    /**
     * 是否是文件资料
     */
    public boolean isFile() {
        return DataUtil.equals(Integer.valueOf(getInformationType()), Integer.valueOf(10)) ;
    }

    /**
     * Marks the first item of each run of equal currentDate values. On refresh the walk starts
     * with no previous month. Otherwise it starts from the month of the last item already in
     * mAdapterData, which must then be non-empty and carry moment data. Example: existing last
     * month A and new months A, A, B, B leave only the third new item flagged. Flags are only ever
     * set, never cleared, and data is changed in place and returned.
     */
    public static List<AllMomentInfo> updateItemDate(List<AllMomentInfo> data,List<AllMomentInfo> mAdapterData,boolean isRefresh) {
        if(!DataUtil.listIsNull(data)){
            String lastYYYYMM = isRefresh ?"":mAdapterData.get(mAdapterData.size()-1).getDynamicInfo().getCurrentDate();
            for (AllMomentInfo datum : data) {
                DynamicInfo dInfo = datum.getDynamicInfo();
                // Every item in data must carry moment data for this comparison.
                if (!lastYYYYMM.equals(dInfo.getCurrentDate())) {
                    dInfo.setFristItem(true);
                    lastYYYYMM = dInfo.getCurrentDate();
                }
            }
        }
        return data;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    @Override
    public String getTypeName() {
        return null;
    }

    @Override
    public boolean isEnable() {
        // No item is ever disabled for selection.
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AllMomentInfo that = (AllMomentInfo) o;
        // Equality is by moment id alone; without moment data on both, only the same object is equal.
        if (dynamicInfo == null || that.dynamicInfo == null) return false;
        return Objects.equals(dynamicInfo.getMomentId(), that.dynamicInfo.getMomentId());
    }

    @Override
    public int hashCode() {
        // Falls back to identity when moment data is missing, which matches equals: such an item
        // is then only equal to itself. Two wrappers with the same moment id hash alike.
        return dynamicInfo == null ? System.identityHashCode(this) : Objects.hashCode(dynamicInfo.getMomentId());
    }
}
