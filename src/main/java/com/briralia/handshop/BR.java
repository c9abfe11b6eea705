/*
 * Holds one int constant per name, with _all fixed at 0 and the other names numbered 1 to 42 in
 * alphabetical order. These ids are plain values with no logic here, so callers compare against or
 * pass the constants themselves.
 */
package com.briralia.handshop;

public class BR {

    /**
     * Zero is kept for _all, so the named entries start at 1.
     */
    public static final int _all = 0;

    public static final int agreeProtocol = 1;

    public static final int authModel = 2;

    public static final int balance = 3;

    public static final int bean = 4;

    public static final int bgImageLiveData = 5;

    public static final int bonusLiveData = 6;

    public static final int bonusPeopleLiveData = 7;

    public static final int data = 8;

    public static final int dataLiveData = 9;

    public static final int dynamicInfo = 10;

    public static final int eachMoneyLiveData = 11;

    public static final int firstTitle = 12;

    public static final int grabModelLiveData = 13;

    public static final int isImage = 14;

    public static final int isSeckillProduct = 15;

    public static final int isShow = 16;

    public static final int isStaff = 17;

    public static final int itemVM = 18;

    public static final int liveHelper = 19;

    public static final int liveIntroduceTitleLiveData = 20;

    public static final int liveVM = 21;

    public static final int moneyLiveData = 22;

    public static final int num = 23;

    public static final int numLiveData = 24;

    /**
     * orgInf and orgInfo are separate names with separate ids, 25 and 26.
     */
    public static final int orgInf = 25;

    public static final int orgInfo = 26;

    public static final int payVM = 27;

    public static final int platform = 28;

    public static final int ratio = 29;

    public static final int releaseVM = 30;

    public static final int resp = 31;

    public static final int secondTitle = 32;

    public static final int shopCountModel = 33;

    public static final int shopModel = 34;

    public static final int showHintLD = 35;

    public static final int showRechargeLD = 36;

    public static final int startTimeDesLiveData = 37;

    public static final int stepCount = 38;

    public static final int taskModel = 39;

    public static final int taskVM = 40;

    public static final int tempAudienceLD = 41;

    public static final int vm = 42;
}
