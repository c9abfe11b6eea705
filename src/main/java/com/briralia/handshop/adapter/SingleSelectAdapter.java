/*
 * Renders a list of SelectItem rows in which one row is the current choice, handing the choice
 * itself to a SingleSelectHelper tied to this adapter. A tap goes through canSelect, then the
 * helper's performSelected, then the optional outside click listener. convert then sets each row's
 * check image and text colour from item.isSelected() and hands off to onConvert. Subclasses change
 * the behaviour by overriding canReset, canSelect and the two view-info arrays.
 */
package com.briralia.handshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.helper.SingleSelectHelper;
import com.briralia.handshop.holder.MViewHoder;
import com.briralia.handshop.modle.SelectItem;

import java.util.List;

public abstract class SingleSelectAdapter<T extends SelectItem> extends BaseQuickAdapter<T, MViewHoder> {
    private OnItemClickListener onItemClickListener;


    protected OnItemSelectListener onItemSelectListener;

    /**
     * canReset() runs here during field initialization, before any subclass field is assigned, so
     * an override that reads its own fields sees their default values.
     */
    SingleSelectHelper<T> singleSelectHelper = new SingleSelectHelper<T>()
            .setAdapter(this)
            .setCanReset(canReset());


    public SingleSelectAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);

        // This fills BaseQuickAdapter's one item-click slot. Outside code registers through
        // setMItemClickListener, because replacing this listener would drop the selection
        // handling.
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                T selectItem = (T) adapter.getItem(position);
                // A row refused by canSelect does not change the selection and does not reach
                // onItemClickListener.
                if (canSelect(selectItem)) {
                    singleSelectHelper.performSelected(adapter, view, position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(adapter, view, position);
                    }

                }
            }
        });
    }

    public void setCurSelectItem(T item) {
        singleSelectHelper.setCurSelectItem(item);
    }

    public void setCurSelectItem(int pos) {
        singleSelectHelper.setCurSelectItem(pos);
    }

    public T getCurrentSelectItem() {
        return singleSelectHelper.getCurrentSelectItem();
    }

    public int getSelectedIndex() {
        return singleSelectHelper.getSelectedIndex();
    }


    @Override
    protected void convert(MViewHoder holder, T item) {
        setCheckImageState(item.isSelected(), holder);
        setCheckTextState(item.isSelected(), holder);
        onConvert(holder, item);
        // Fires on every bind of a selected row, so scrolling or refreshing can report the same
        // item more than once.
        if (onItemSelectListener != null) {
            if (item.isSelected()) {
                onItemSelectListener.onItemSelected(item);
            }
        }
    }


    /**
     * Info array layout: [0] is the ImageView id, [1] the unselected drawable id and [2] the
     * selected drawable id. With {id, 0, d}, for example, drawable d shows only while selected and
     * the image is cleared otherwise.
     */
    private void setCheckImageState(boolean selected, BaseViewHolder holder) {
        if (getCkeckImageViewInfo() != null) {
            ImageView imageView = holder.getView(getCkeckImageViewInfo()[0]);
            if (selected) {
                imageView.setImageDrawable(mContext.getResources().getDrawable(getCkeckImageViewInfo()[2]));
            } else {
                if (getCkeckImageViewInfo()[1] == 0) {
                    imageView.setImageDrawable(null);
                } else {
                    imageView.setImageDrawable(mContext.getResources().getDrawable(getCkeckImageViewInfo()[1]));
                }
            }
        }
    }


    /**
     * Same layout as the image info, but [1] and [2] go straight to setTextColor, so they must be
     * colour values rather than colour resource ids.
     */
    private void setCheckTextState(boolean selected, BaseViewHolder holder) {
        if (getCkecTextViewInfo() != null) {
            TextView textView = holder.getView(getCkecTextViewInfo()[0]);
            if (selected) {
                textView.setTextColor(getCkecTextViewInfo()[2]);
            } else {
                textView.setTextColor(getCkecTextViewInfo()[1]);
            }
        }
    }



    protected void onConvert(BaseViewHolder baseViewHolder, T t) {

    }

    public void setOnItemSelectListener(OnItemSelectListener<T> onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }


    public void setMItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    public boolean canReset() {
        return false;
    }

    public boolean canSelect(T t) {
        return true;
    }

    public int[] getCkecTextViewInfo() {
        return null;
    }


    public int[] getCkeckImageViewInfo() {
        return null;
    }


    public interface OnItemSelectListener<T> {
        void onItemSelected(T item);
    }
}
