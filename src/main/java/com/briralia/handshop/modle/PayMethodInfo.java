/*
 * Describes one selectable payment option, with icon, name, optional description, type code and
 * selection flag, for list UIs that work through SelectItem. getTypeName exposes the name. The
 * option is always enabled and always uses item type 0. The static getPayMethod turns stored type
 * codes into display labels.
 */
package com.briralia.handshop.modle;

public class PayMethodInfo implements SelectItem {
    /* 付款类型：微信=1，手动线下转账=2，支付宝=4，云闪付=5*/
    public static final int PAY_TYPE_WX = 1;
    /**
     * Shown as the self-transfer label by getPayMethod.
     */
    public static final int PAY_TYPE_OTHERS = 2;
    public static final int PAY_TYPE_ALIPAY = 4;
    public static final int PAY_TYPE_UPAY = 5;

    private int logoIcon;
    private String name;
    private String desc;
    private int type;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean isSelected;

    /**
     * Leaves desc null; use the four-argument constructor when a description is needed.
     */
    public PayMethodInfo(int logoIcon, String name, int type) {
        this.logoIcon = logoIcon;
        this.name = name;
        this.type = type;
    }

    public PayMethodInfo(int logoIcon, String name, int type, String desc) {
        this.logoIcon = logoIcon;
        this.name = name;
        this.type = type;
        this.desc = desc;
    }

    public int getLogoIcon() {
        return logoIcon;
    }

    public void setLogoIcon(int logoIcon) {
        this.logoIcon = logoIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String getTypeName() {
        return getName();
    }

    @Override
    public void setSelect(boolean select) {
        isSelected = select;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean isEnable() {
        return true;
    }

    /**
     * Maps the type constants to labels. A code with no case, such as 3, yields an empty string.
     */
    public static String getPayMethod(int payMethod) {
        switch (payMethod) {
            case PAY_TYPE_WX:
                return "微信支付";
            case PAY_TYPE_ALIPAY:
                return "支付宝";
            case PAY_TYPE_UPAY:
                return "云闪付";
            case PAY_TYPE_OTHERS:
                return "自行转账";
            default:
                return "";
        }
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
