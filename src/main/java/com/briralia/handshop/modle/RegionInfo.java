/*
 * Holds an administrative region as an id and a name. It can be passed between Android components
 * as a Parcelable, and wheel pickers read its name as the label through PickerDataSet. Parcel
 * writes and reads use the same field order. equals can match on either id or name, so a region
 * built from only an id or only a name can still be found in a list.
 */
package com.briralia.handshop.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.briralia.handshop.view.newwheel.PickerDataSet;

public class RegionInfo implements Parcelable, PickerDataSet {

    /**
     * id : 500101
     * name : 万州区
     * lev : 3
     * pid : 500000
     * start : null
     * end : null
     * lastUpdTime : 1573971621000
     */

    private long id;
    private String name;


    /**
     * Leaves name null, so getCharSequence returns null for regions built this way.
     */
    public RegionInfo(long id) {
        this.id = id;
    }

    public RegionInfo(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, id then name, must match the reads in the Parcel constructor, or the
        // fields would be swapped.
        dest.writeLong(this.id);
        dest.writeString(this.name);
    }

    public RegionInfo() {
    }

    protected RegionInfo(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<RegionInfo> CREATOR = new Parcelable.Creator<RegionInfo>() {
        @Override
        public RegionInfo createFromParcel(Parcel source) {
            return new RegionInfo(source);
        }

        @Override
        public RegionInfo[] newArray(int size) {
            return new RegionInfo[size];
        }
    };

    @Override
    public CharSequence getCharSequence() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof RegionInfo){
            // For example, ids 500101 and 500101 match even if the names differ. With ids 0 and 0,
            // names "a" and "a" match, but names "a" and "b" do not.
            RegionInfo info = (RegionInfo) obj;
            // Two regions are equal if their ids match (an id of 0 counts only when this name is null),
            // or if this name is non-null and equal to the other's name.
            return (info.getId() == this.getId() && (this.getId() != 0 || this.getName() == null))
                    || (this.getName() != null && this.getName().equals(info.getName()));
        }
        // For objects that are not RegionInfo this falls back to identity, which is always false
        // here.
        return super.equals(obj);
    }
}
