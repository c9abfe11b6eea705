/*
 * Models a selectable list entry used both as a SectionEntity and as a MultiItemEntity. It is
 * identified for equality by its int type plus its typeName, and it also carries an optional
 * string type, a start/end time range, and enabled and selected flags. Constructors only fill the
 * subset of fields each one names and pass null to the SectionEntity constructor. The Parcel
 * constructor and CREATOR rebuild an item from a parcel, and the static getSelectedItem finds the
 * selected entry in a list.
 */
package com.briralia.handshop.modle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.briralia.handshop.utils.DataUtil;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class SortItem extends SectionEntity<SortItem> implements SelectItem, MultiItemEntity, Serializable {

    /**
     * Rebuilds items through the Parcel constructor and allocates arrays of the requested size.
     */
    public static final Parcelable.Creator<SortItem> CREATOR = new Parcelable.Creator<SortItem>() {
        @Override
        public SortItem createFromParcel(Parcel parcel) {
            return new SortItem(parcel);
        }

        @Override
        public SortItem[] newArray(int size) {
            return new SortItem[size];
        }
    };

    private Long _id;
    private Long typeId;
    private String typeName;
    private String strType;
    private boolean isSelect = false;
    private int type;
    private int itemType = 0;

    /**
     * Both default to 0, but the time-range constructors and setters can store null.
     */
    private Long startTime = 0l, endTime = 0l;
    boolean isEnable = true;

    public SortItem() {
        super(null);
    }

    protected SortItem(Parcel parcel) {
        super(null);
        // Fields must appear in the parcel in exactly this order: selected byte, typeName, type,
        // itemType, strType, startTime, endTime, enable byte. _id and typeId are not read, so they
        // stay null.
        isSelect = parcel.readByte() != 0;
        typeName = parcel.readString();
        type = parcel.readInt();
        itemType = parcel.readInt();
        strType = parcel.readString();
        // readValue returns a boxed Long, which may be null.
        startTime = (Long) parcel.readValue(Long.class.getClassLoader());
        endTime = (Long) parcel.readValue(Long.class.getClassLoader());
        isEnable = parcel.readByte() != 0;
    }

    public SortItem(String typeName) {
        super(null);
        this.typeName = typeName;
    }

    public SortItem(String typeName, int type) {
        super(null);
        this.typeName = typeName;
        this.type = type;
    }

    public SortItem(String typeName, int type, int itemType) {
        super(null);
        this.typeName = typeName;
        this.type = type;
        this.itemType = itemType;
    }

    public SortItem(String typeName, int type, boolean isSelect) {
        super(null);
        this.typeName = typeName;
        this.type = type;
        this.isSelect = isSelect;
    }


    public SortItem(String typeName, String strType) {
        super(null);
        this.typeName = typeName;
        this.strType = strType;
    }

    public SortItem(String typeName, String strType, int type) {
        super(null);
        this.typeName = typeName;
        this.strType = strType;
        this.type = type;
    }

    public SortItem(String typeName, String strType, int type, int itemType) {
        super(null);
        this.typeName = typeName;
        this.strType = strType;
        this.type = type;
        this.itemType = itemType;
    }

    public SortItem(String typeName, String strType, boolean isSelect) {
        super(null);
        this.typeName = typeName;
        this.strType = strType;
        this.isSelect = isSelect;
    }

    public SortItem(String typeName, String strType, boolean isSelect, boolean isEnable) {
        super(null);
        this.typeName = typeName;
        this.strType = strType;
        this.isSelect = isSelect;
        this.isEnable = isEnable;
    }

    public SortItem(String typeName, Long startTime, Long endTime) {
        super(null);
        this.typeName = typeName;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public SortItem(String typeName, Long startTime, Long endTime, int type) {
        super(null);
        this.typeName = typeName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }

    public Long getTypeId() {
        return typeId;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 类目
     */
    @Override
    public String getTypeName() {
        return typeName;
    }


    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }


    @Override
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    /**
     * Both of these return the same flag as isSelected.
     */
    public boolean isSelect() { return isSelect; }

    public boolean getSelect() { return isSelect; }

    @Override
    public boolean isEnable() {
        return isEnable;
    }

    public SortItem setEnable(boolean enable) {
        isEnable = enable;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses only type and typeName, so items that differ in strType, times, ids or
        // flags are still equal. Example: ("All", 1) equals ("All", "x", 1).
        if (!(obj instanceof SortItem)) return false;
        SortItem scrollItem = (SortItem) obj;
        return scrollItem.getType() == this.getType() && TextUtils.equals(scrollItem.typeName, this.getTypeName());
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal items hash alike. Example: type 2 with a
        // null typeName gives 62.
        return 31 * type + (typeName == null ? 0 : typeName.hashCode());
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    @Override
    public String toString() {
        // Prints only the two ids; the name, type and flags are left out.
        return "SortItem{" +
                "_id=" + _id +
                ", typeId=" + typeId +
                '}';
    }


    public static <T extends SelectItem> SelectItem getSelectedItem(List<T> list) {
        // A list that DataUtil.listIsNull treats as empty returns null.
        if (DataUtil.listIsNull(list)) {
            return null;
        }
        SelectItem item = null;
        // The whole list is scanned and the last selected item wins. Example: [a selected, b, c
        // selected] returns c; with nothing selected the result is null.
        for (T sortItem : list) {
            if (sortItem.isSelected()) {
                item = sortItem;
            }
        }
        return item;
    }

}
