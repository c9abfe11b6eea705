package com.briralia.handshop.modle.dynamic;

import com.briralia.handshop.modle.activityplan.Activity;
import com.briralia.handshop.utils.TimeUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A moment as lists show it: the moment with its counts, follow state and live status.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DynamicInfo extends Dynamic {
    private Integer followStatus;
    private Long updateTime;
    private int viewNum;
    private int publicPlayCount;
    private int privatePlayCount;
    private Integer currentLiveStatus;
    private Integer materialStatus;
    private Activity brandActivityDto;
    @JsonIgnore
    private boolean fristItem;

    public Integer getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getPublicPlayCount() {
        return publicPlayCount;
    }

    public void setPublicPlayCount(int publicPlayCount) {
        this.publicPlayCount = publicPlayCount;
    }

    public int getPrivatePlayCount() {
        return privatePlayCount;
    }

    public void setPrivatePlayCount(int privatePlayCount) {
        this.privatePlayCount = privatePlayCount;
    }

    public Integer getCurrentLiveStatus() {
        return currentLiveStatus;
    }

    public void setCurrentLiveStatus(Integer currentLiveStatus) {
        this.currentLiveStatus = currentLiveStatus;
    }

    public Integer getMaterialStatus() {
        return materialStatus;
    }

    public void setMaterialStatus(Integer materialStatus) {
        this.materialStatus = materialStatus;
    }

    public Activity getBrandActivityDto() {
        return brandActivityDto;
    }

    public void setBrandActivityDto(Activity brandActivityDto) {
        this.brandActivityDto = brandActivityDto;
    }

    @JsonIgnore
    public boolean is3D() {
        return Integer.valueOf(MOMENT_TYPE_3D).equals(getMomentType());
    }

    /** The month the moment was last updated in, as yyyy-MM; lists start a new section on a change. */
    @JsonIgnore
    public String getCurrentDate() {
        return updateTime == null ? "" : TimeUtil.formatTime("yyyy-MM", updateTime);
    }

    @JsonIgnore
    public boolean isFristItem() {
        return fristItem;
    }

    public void setFristItem(boolean fristItem) {
        this.fristItem = fristItem;
    }

    /**
     * A product a moment links to.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RelativeProductInfo implements Serializable {
    }
}
