/*
 * Reads regions for a picker wheel from a fixed list, taking each row's text from the region's
 * char sequence.
 */
package com.briralia.handshop.adapter;

import com.briralia.handshop.modle.RegionInfo;
import com.briralia.handshop.view.newwheel.BasePickerView;

import java.util.List;

/** Regions for an address wheel. */
public class RegionWheelAdapter implements BasePickerView.Adapter<RegionInfo> {
    private final List<RegionInfo> list;

    public RegionWheelAdapter(List<RegionInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty wheel.
        return list == null ? 0 : list.size();
    }

    @Override
    public RegionInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public String getText(int position) {
        CharSequence text = list.get(position).getCharSequence();
        // A region without text shows as an empty row rather than "null".
        return text == null ? "" : text.toString();
    }
}
