/*
 * Holds one package as read from JSON and passes it between screens as a Parcelable, as
 * PayOrderFragment.start receives it from the buy fragment. The parcel constructor and
 * writeToParcel must keep the same field order and types, or every later field is read wrongly.
 */
package com.briralia.youshi.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.briralia.handshop.modle.JsonObject;

/**
 * A short-video making package that can be bought (prices in fen).
 */
public class PackageConfigInfo implements JsonObject, Parcelable {
    /**
     * Server id of the package, sent to createOrder.
     */
    private long id;
    private String menuName;
    private String mainTitle;
    private String viceTitle;
    private String vipTitle;
    /**
     * Both prices are longs, so each is paired with writeLong and readLong.
     */
    private long sellPrice;
    private long originalPrice;
    /**
     * The value 2 makes this the default choice in the buy fragment when nothing is chosen yet.
     */
    private int isRecommend;
    /**
     * The value 2 sends the purchase through WeChat pay; other values open the order page without
     * paying in the app.
     */
    private int isWxPay;
    private int isTryPackage;

    /**
     * Leaves the numbers at 0 and the strings at null until set.
     */
    public PackageConfigInfo() {
    }

    /**
     * Reads in exactly writeToParcel's order. A new field must be added at the same position in
     * both methods.
     */
    protected PackageConfigInfo(Parcel in) {
        id = in.readLong();
        menuName = in.readString();
        mainTitle = in.readString();
        viceTitle = in.readString();
        vipTitle = in.readString();
        sellPrice = in.readLong();
        originalPrice = in.readLong();
        isRecommend = in.readInt();
        isWxPay = in.readInt();
        isTryPackage = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // writeString accepts null, so null titles come back as null.
        dest.writeString(menuName);
        dest.writeString(mainTitle);
        dest.writeString(viceTitle);
        dest.writeString(vipTitle);
        dest.writeLong(sellPrice);
        dest.writeLong(originalPrice);
        dest.writeInt(isRecommend);
        dest.writeInt(isWxPay);
        dest.writeInt(isTryPackage);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors.
        return 0;
    }

    /**
     * The Parcelable framework looks this static field up by the name CREATOR.
     */
    public static final Creator<PackageConfigInfo> CREATOR = new Creator<PackageConfigInfo>() {
        @Override
        public PackageConfigInfo createFromParcel(Parcel in) {
            return new PackageConfigInfo(in);
        }

        @Override
        public PackageConfigInfo[] newArray(int size) {
            return new PackageConfigInfo[size];
        }
    };

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getMenuName() { return menuName; }
    public void setMenuName(String menuName) { this.menuName = menuName; }
    public String getMainTitle() { return mainTitle; }
    public void setMainTitle(String mainTitle) { this.mainTitle = mainTitle; }
    public String getViceTitle() { return viceTitle; }
    public void setViceTitle(String viceTitle) { this.viceTitle = viceTitle; }
    public String getVipTitle() { return vipTitle; }
    public void setVipTitle(String vipTitle) { this.vipTitle = vipTitle; }
    public long getSellPrice() { return sellPrice; }
    public void setSellPrice(long sellPrice) { this.sellPrice = sellPrice; }
    public long getOriginalPrice() { return originalPrice; }
    public void setOriginalPrice(long originalPrice) { this.originalPrice = originalPrice; }
    public int getIsRecommend() { return isRecommend; }
    public void setIsRecommend(int isRecommend) { this.isRecommend = isRecommend; }
    public int getIsWxPay() { return isWxPay; }
    public void setIsWxPay(int isWxPay) { this.isWxPay = isWxPay; }
    public int getIsTryPackage() { return isTryPackage; }
    public void setIsTryPackage(int isTryPackage) { this.isTryPackage = isTryPackage; }
}
