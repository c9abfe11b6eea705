package com.briralia.handshop.modle;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A purchasable package (service or mini program), prices in cents; subTypes are its selectable variants.
 */
public class XcxPackageInfo implements JsonObject {
    public long id;
    public String icon;
    public String name;
    public String descriptionD;
    public String recommend;
    public long price;
    public long markingPrice;
    public long payPrice;
    public int buyType;
    public int typeValue;
    /** 2: the buyer has to sign in again after paying. */
    public int isNeedLoginOut;
    public ArrayList<SubType> subTypes;

    public static class SubType implements JsonObject {
        public long id;
        public long price;
        public long markingPrice;
        public long payPrice;
        public int typeValue;
        public String description;
        public String descriptionC;
        public String recommend;
        /** 2: the recommended default. */
        public int checked;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SubType)) return false;
            SubType other = (SubType) o;
            return id == other.id && typeValue == other.typeValue;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, typeValue);
        }
    }
}
