/*
 * Drop-down chooser built on PullView: the title shows the current item's name and the panel is a
 * single-choice list of all items. The current item carries the select flag, and setCurItem moves
 * that flag from the old item to the new one. A pick in the list closes the panel and, only when
 * it differs from the current item, updates the title and notifies the listener.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.briralia.handshop.modle.SelectItem;

import java.util.ArrayList;
import java.util.List;

public class SpinnerView extends PullView {

    private final List<SelectItem> data = new ArrayList<>();
    private SelectItem curItem;

    public SpinnerView(Context context) {
        super(context);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectItem getCurItem() {
        return curItem;
    }

    public void setDefValue(SelectItem item) {
        setCurItem(item);
    }

    public void setData(List<? extends SelectItem> list) {
        setData(list, false);
    }

    public void setData(List<? extends SelectItem> list, boolean notify) {
        data.clear();
        if (list != null) data.addAll(list);
        // The first item becomes current only when none is set yet; an earlier current item stays
        // even if the new list lacks it.
        if (curItem == null && !data.isEmpty()) setCurItem(data.get(0));
        if (notify) notifySelChange();
    }

    private void setCurItem(SelectItem item) {
        // The old item's flag is cleared before the new one is set, so the flag follows the
        // current item.
        if (curItem != null) curItem.setSelect(false);
        curItem = item;
        if (item != null) item.setSelect(true);
        tvTitle.setText(item == null ? null : item.getTypeName());
    }

    @Override
    protected View createContentView() {
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<String> names = new ArrayList<>();
        for (SelectItem item : data) names.add(item.getTypeName());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Marks the current item's row; indexOf finds it through SelectItem.equals.
        listView.setItemChecked(data.indexOf(curItem), true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            SelectItem item = data.get(position);
            // Closed before the change is reported, so the listener sees the panel already gone.
            close();
            // Identity check: picking the already current item only closes the panel.
            if (item != curItem) {
                setCurItem(item);
                notifySelChange();
            }
        });
        return listView;
    }
}
