/*
 * Arranges TextView children in rows from left to right, starting a new row whenever the next
 * child plus its margins would pass the width inside the padding, and keeps a single selection in
 * step with a list of SelectItem data. updateViews builds the children from that list, either from
 * a fixed layout with this view as the click handler or from a caller's ItemAdapter. onMeasure
 * sizes the view with the same wrapping rule, and onLayout groups the children into rows in
 * allViews and eachLineHeight before placing them. Clicks use the child index as the data index,
 * so the children must stay one per data entry and in the same order.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout<T extends SelectItem> extends FrameLayout implements View.OnClickListener {

    /**
     * Row heights and row members are rebuilt on every onLayout, and index i of one list matches
     * index i of the other.
     */
    List<Integer> eachLineHeight = new ArrayList<>();
    List<List<View>> allViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    List<T> data;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Items already selected are clicked right after being added, so onClick marks them and also
     * fires the item listener; if several are selected, only the last one stays selected.
     */
    public void updateViews(List<T> data){
        this.data = data;
        removeAllViews();
        if(!DataUtil.listIsNull(data)){
            for (T item : data) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_text, null);
                tv.setText(item.getTypeName());
                //必须要设置
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Inflating with a null parent drops the XML layout params, and measuring casts
                // every child's params to MarginLayoutParams; each item gets 10dp top and right
                // margins.
                lp.setMargins(0, (int)DesityUtil.getDpValue(10),(int)DesityUtil.getDpValue(10) , 0);
                tv.setLayoutParams(lp);
                tv.setOnClickListener(this);
                addView(tv);
                if(item.isSelected()){
                    tv.performClick();
                }
            }
        }
        requestLayout();
    }


    /**
     * Does nothing at all, not even clearing, when adapter is null; otherwise this method neither
     * makes this view the click listener nor applies the data's selected state.
     */
    public void updateViews(List<T> data, ItemAdapter adapter){
        if(adapter == null){
            return;
        }
        this.data = data;
        removeAllViews();
        if(!DataUtil.listIsNull(data)){
            int pos = 0;
            for (T item : data) {
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, (int)DesityUtil.getDpValue(10),(int)DesityUtil.getDpValue(10) , 0);
                TextView tv = adapter.onViewCreate(item, pos);
                tv.setLayoutParams(lp);
                addView(tv);
                pos++;
            }
        }
        requestLayout();
    }

    /**
     * Clears every child and its data entry, then selects the tapped one, so at most one item
     * stays selected; data must have at least as many entries as there are children.
     */
    private void updateSelectItems(View view){
        TextView tempText;
        for (int i = 0; i < getChildCount(); i++) {
            tempText = (TextView) getChildAt(i);
            if(tempText.isSelected()){
                tempText.setSelected(false);
            }
            data.get(i).setSelect(false);
        }
        view.setSelected(true);
        data.get(indexOfChild(view)).setSelect(true);
    }


    /**
     * Worked example: with 300px inside the padding and three children of 120px each including
     * margins, the first two share a row (240px), the third would reach 360px and wraps, so the
     * content width is 240 and the height is the sum of the two rows. With no children, only the
     * padding counts, and EXACTLY specs override the computed size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int cWidth = 0;
        int cHeight = 0;

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int lineWidth = 0;
        int lineHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

            int childHeightMargin = child.getMeasuredHeight() +
                    params.bottomMargin + params.topMargin;
            int childWidthMargin = child.getMeasuredWidth() +
                    params.leftMargin + params.rightMargin;

            if (lineWidth + childWidthMargin > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                cWidth = Math.max(cWidth, Math.max(lineWidth, childWidthMargin));
                lineWidth = childWidthMargin;
                cHeight += lineHeight;
                lineHeight = childHeightMargin;
            } else {
                lineWidth += childWidthMargin;
                child.setLayoutParams(params);
                lineHeight = Math.max(lineHeight, childHeightMargin);
            }
            // The last child closes the final row, because wrapping adds only the previous row's
            // height.
            if (i == childCount - 1) {
                cWidth = Math.max(cWidth, lineWidth);
                cHeight += lineHeight;
            }
        }

        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : cWidth + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : cHeight + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Regroups the children using the view's actual width rather than the measure spec, then
     * places each row below the previous one, offset by that row's tallest child.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        eachLineHeight.clear();
        allViews.clear();
        int flowWidth = getWidth();
        int lineWidth = 0;
        int lineHegiht = 0;
        List<View> childList = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childH = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            int childW = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;

            //换行判断
            if (lineWidth + childW > flowWidth - getPaddingLeft() - getPaddingRight()) {
                // A child wider than the whole row still triggers a wrap, so when it comes first
                // an empty row of height zero is recorded ahead of it.
                eachLineHeight.add(lineHegiht);
                allViews.add(childList);

                childList = new ArrayList<>();
                lineWidth = 0;
                lineHegiht = 0;
            }

            lineHegiht = Math.max(lineHegiht, childH);
            lineWidth += childW;
            childList.add(child);

            if (i == childCount - 1) {
                eachLineHeight.add(lineHegiht);
                allViews.add(childList);
            }
        }

        //根据之前的数据排列
        int lt = getPaddingLeft();
        int tp = getPaddingTop();
        for (int i = 0; i < allViews.size(); i++) {
            List<View> lineViews = allViews.get(i);
            int lineHei = eachLineHeight.get(i);
            for (int j = 0; j < lineViews.size(); j++) {
                View ch = lineViews.get(j);
                // Gone children stay in their row's grouping but get no position and do not
                // advance the x offset.
                if (ch.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams params = (MarginLayoutParams) ch.getLayoutParams();
                int cl = lt + params.leftMargin;
                int ct = tp + params.topMargin;
                int cr = cl + ch.getMeasuredWidth();
                int cb = ct + ch.getMeasuredHeight();
                ch.layout(cl, ct, cr, cb);
                lt += ch.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            }

            tp += lineHei;
            lt = getPaddingLeft();
        }
    }

    boolean enableCheck = true;
    public void setEnableCheck(boolean enableCheck) {
        this.enableCheck = enableCheck;
    }

    SmartRefreshLayout refreshLayout;
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Taps are ignored while the optional refresh layout is in any state other than None;
     * otherwise the selection is updated before the listener runs, so the data already reflects
     * the tap.
     */
    @Override
    public void onClick(View view) {
        //只有刷新的时候都不响应本控件
        if(refreshLayout!=null&&refreshLayout.getState()!= RefreshState.None){
            return;
        }

        updateSelectItems(view);

        if(this.onItemClickListener!=null){
            this.onItemClickListener.onItemClick(view, this.indexOfChild(view));
        }
    }

    public interface OnItemClickListener{

        void onItemClick(View view, int position);
    }

    /**
     * Supplies the TextView for each entry; after it is returned, its layout params are replaced
     * with wrap-content and the standard margins.
     */
    public interface ItemAdapter {

        TextView onViewCreate(SelectItem data, int position);

    }
}
