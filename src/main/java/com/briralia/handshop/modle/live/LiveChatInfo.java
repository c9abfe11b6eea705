/*
 * Models one live-room message carried as JSON: a notifyType code picks the kind of event, and the
 * other fields carry sender, content, target user, org, online count and popularity list data.
 * Jackson fills it from text through from, which ignores unknown properties and falls back to an
 * empty instance, and writes it back leaving out properties still at their default values. Every
 * setter returns this, so a message can be built in one chain starting from newInstance.
 */
package com.briralia.handshop.modle.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.briralia.handshop.utils.JacksonUtil;

import java.util.List;
import java.util.Objects;

/**
 * NON_DEFAULT drops properties equal to their defaults, such as zero counts, a null chatType or
 * the empty content string, so a message with only notifyType 14 and onLineCount 30 set is written
 * with just those two properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class LiveChatInfo {

    private String ext;

    private String atNickName;

    private Long orgId;

    private List<Long> orgIds;

    private List<String> avatarImgList;

    /**
     * Stored as a long, but setOnLineCount accepts an int, so values set through it stay within
     * int range.
     */
    private long onLineCount;

    private int msgType;

    public String getExt() {
        return ext;
    }

    public String getAtNickName() {
        return atNickName;
    }

    public LiveChatInfo setAtNickName(String atNickName) {
        this.atNickName = atNickName;
        return this;
    }

    public LiveChatInfo setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public Long getOrgId() {
        return orgId;
    }

    public LiveChatInfo setOrgId(Long orgId) {
        this.orgId = orgId;
        return this;
    }

    public List<Long> getOrgIds() {
        return orgIds;
    }

    public LiveChatInfo setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
        return this;
    }

    public List<String> getAvatarImgList() {
        return avatarImgList;
    }

    public LiveChatInfo setAvatarImgList(List<String> avatarImgList) {
        this.avatarImgList = avatarImgList;
        return this;
    }

    public long getOnLineCount() {
        return onLineCount;
    }

    public LiveChatInfo setOnLineCount(int onLineCount) {
        this.onLineCount = onLineCount;
        return this;
    }

    /**
     * Never returns null: requireNonNull turns a null parse result into an exception, which the
     * same catch handles, so callers then get a fresh instance with notifyType 0 and content "".
     */
    public static LiveChatInfo from(String json) {
        try {
            return Objects.requireNonNull(JacksonUtil.readValue(json, LiveChatInfo.class));
        } catch (Exception e) {
            // unparsable or empty input falls back to an empty instance
        }
        return new LiveChatInfo();
    }

    public int getMsgType() {
        return msgType;
    }

    public LiveChatInfo setMsgType(int msgType) {
        this.msgType = msgType;
        return this;
    }

    public static LiveChatInfo newInstance() {
        return new LiveChatInfo();
    }

    /**
     * Integer codes stored in notifyType; the values are not contiguous, and there is no constant
     * for 12, 22 to 28 or 30.
     */
    public static class NotifyType {
        //直播开始
        public static final int TYPE_LIVE_STATUS = 1;
        public static final int TYPE_LIVE_GOOD_COUNT = 2;
        //直播聊天禁言
        public static final int TYPE_LIVE_CHAT_STATUS = 3;
        //直播消息发送
        public static final int TYPE_LIVE_CHAT_GROUP = 4;//普通群聊消息
        public static final int TYPE_LIVE_CHAT_PRI = 5;//提示性消息
        public static final int TYPE_LIVE_GOOD_STATUS = 6;
        //用户进入直播间
        public static final int TYPE_LIVE_USER_ENTER = 7;
        //用户离开直播间
        public static final int TYPE_LIVE_USER_QUIT = 8;
        //直播商品购物车数量
        public static final int TYPE_LIVE_GOOD_CHANGE_COUNT = 9;
        //门店变更
        public static final int TYPE_LIVE_ORI_CHANGE = 10;
        //视频中转
        public static final int TYPE_LIVE_RELAY = 11;

        public static final int TYPE_LIVE_OBS = 13;
        //直播当前人数
        public static final int TYPE_LIVE_NUM_CHANGE = 14;
        //支持弹窗讲解
        public static final int TYPE_LIVE_EXPLAIN_HIDE = 15;
        //跳转商城
        public static final int TYPE_LIVE_SWITCH_MINE = 16;
        //点赞变化
        public static final int TYPE_LIVE_CHANGE_LIKE = 17;
        //人气变化
        public static final int TYPE_LIVE_CHANGE_POPULARITY = 18;
        //抽奖
        public static final int TYPE_LIVE_LOTTERY = 19;
        //人气进入
        public static final int TYPE_LIVE_POPULARITY_OPEN = 20;
        //人气退出
        public static final int TYPE_LIVE_POPULARITY_CLOSE = 21;
        //红包
        public static final int TYPE_LIVE_RED_BAG = 29;
        //@消息
        public static final int TYPE_LIVE_CHAT_AT = 31;
        //直播间某人禁言
        public static final int TYPE_LIVE_MUTE = 32;
        //直播切换视频
        public static final int TYPE_LIVE_NEXT_VIDEO = 33;

    }

    /**
     * An enum kept apart from the int msgType field; nothing in this class converts one to the
     * other.
     */
    public enum MsgType {
        EMPTY,
        NOR,
        SYSTEM
    }

    /**
     * Holds one of the NotifyType codes when set; it reads 0, which has no constant, when the JSON
     * has no notifyType.
     */
    private int notifyType;
    private String userId;
    private String nickName;
    private String avatarImg;

    /**
     * Starts as an empty string, so getContent returns "" rather than null for a message built or
     * parsed without content, unless null is set or parsed explicitly.
     */
    private String content = "";

    public int getNotifyType() {
        return notifyType;
    }

    public LiveChatInfo setNotifyType(int notifyType) {
        this.notifyType = notifyType;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public LiveChatInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public LiveChatInfo setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public LiveChatInfo setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
        return this;
    }

    public String getContent() {
        return content;
    }

    public LiveChatInfo setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Kept apart from msgType and notifyType; chatType starts as null, so no chat kind is set
     * until a caller picks one.
     */
    public enum ChatType {
        NOR,
        PRI
    }

    private ChatType chatType = null;

    public ChatType getChatType() {
        return chatType;
    }

    public LiveChatInfo setChatType(ChatType chatType) {
        this.chatType = chatType;
        return this;
    }

    /**
     * A primitive, so an absent liveId reads as 0, and under NON_DEFAULT a 0 is not written out.
     */
    private long liveId;

    public long getLiveId() {
        return liveId;
    }

    public LiveChatInfo setLiveId(long liveId) {
        this.liveId = liveId;
        return this;
    }

    private int sourceType;

    public int getSourceType() {
        return sourceType;
    }

    public LiveChatInfo setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    private String toUserId;

    public String getToUserId() {
        return toUserId;
    }

    public LiveChatInfo setToUserId(String toUserId) {
        this.toUserId = toUserId;
        return this;
    }

    private List<LiveUserPopularity> userList;

    public List<LiveUserPopularity> getUserList() {
        return userList;
    }

    public LiveChatInfo setUserList(List<LiveUserPopularity> userList) {
        this.userList = userList;
        return this;
    }
}
