/*
 * Describes one benefit offered in a live stream, with join and receipt counters and a heat value.
 * Jackson reads and writes it. clone gives a field-by-field copy.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Unknown JSON keys are skipped on read, and null or empty fields are left out on write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class BenefitInfo implements Cloneable{
    public BenefitInfo() {
    }

    /**
     * Leaves joinCount, receiveCount and popularCount null. Callers that need them set them
     * afterwards.
     */
    public BenefitInfo(Long id, Long liveId, String title, String image, Integer enableCollect,
        Integer condition) {
        this.id = id;
        this.liveId = liveId;
        this.title = title;
        this.image = image;
        this.enableCollect = enableCollect;
        this.condition = condition;
    }

    private Long joinCount;//参与数量
    private Long receiveCount;//领取数量

    public Long getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(Long joinCount) {
        this.joinCount = joinCount;
    }

    public Long getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(Long receiveCount) {
        this.receiveCount = receiveCount;
    }
    private Long id;//标识 更新福利时需要
    private Long liveId;//直播ID
    private String title;//福利名称
    private String image;//福利图片
    private Integer enableCollect;//是否需要优惠券: 1=不需要，2=需要
    private Integer condition;//领取条件: 1=关注公众号，2=关注即将开通
    private Integer popularCount;//填写的热度值

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getEnableCollect() {
        return enableCollect;
    }

    public void setEnableCollect(Integer enableCollect) {
        this.enableCollect = enableCollect;
    }

    public Integer getCondition() {
        return condition;
    }

    public void setCondition(Integer condition) {
        this.condition = condition;
    }

    public Integer getPopularCount() {
        return popularCount;
    }

    /**
     * Unlike the other setters it returns this, so calls can be chained, for example new
     * BenefitInfo().setPopularCount(5).
     */
    public BenefitInfo setPopularCount(Integer popularCount) {
        this.popularCount = popularCount;
        return this;
    }


    /**
     * Shallow copy through Object.clone. The fields are Long, Integer and String, which are
     * immutable, so setting a field on the copy leaves the original unchanged. The class
     * implements Cloneable, so the exception is not expected; if it did occur, the stack trace is
     * printed and null is returned.
     */
    @Override
    public Object clone() {
        BenefitInfo stu = null;
        try {
            stu = (BenefitInfo) super.clone();   //Object 中的clone()识别出你要复制的是哪一个对象。
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }



}
