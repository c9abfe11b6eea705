/*
 * Draws the strings of data as rows around the view's vertical centre, with the selected row at
 * the centre shifted by offset. Dragging adds to offset, and each time offset passes half a row
 * the selection moves one row and offset gives back a row's height. On release offset returns to
 * zero and the listener receives the selected string. Rows shrink and turn grey the farther they
 * are from the centre.
 */
package com.briralia.handshop.view.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings: the middle row is the selection, dragging scrolls, and on release
 * the wheel settles on the nearest row and reports it to the onSelectListener.
 */
public class DatePickerView extends View {

    public interface onSelectListener {
        void onSelect(String value);
    }

    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    private float offset;
    private float lastY;
    private onSelectListener listener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) data.addAll(list);
        // New data selects the first row without notifying the listener.
        selected = 0;
        offset = 0;
        invalidate();
    }

    private float rowHeight() {
        return getResources().getDisplayMetrics().density * 40;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five 40 dp rows; e.g. at density 2 that is 400 px, which an at-most spec of 300
        // px cuts down to 300.
        int height = resolveSize((int) (rowHeight() * 5), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selected) * row + offset;
            if (y < -row || y > getHeight() + row) continue;
            // Scale is 1 at the centre and falls to 0 at half the height plus one row away. With
            // height 400 and row 80, a row 80 px off centre gets 1 − 80/280 ≈ 0.71, which gives
            // about 16.3 dp text against 18 dp at the centre.
            float scale = Math.max(0f, 1 - Math.abs(y - centerY) / (getHeight() / 2f + row));
            paint.setTextSize(density * (12 + 6 * scale));
            paint.setColor(i == selected ? Color.parseColor("#222222") : Color.parseColor("#999999"));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifting by half of the ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(data.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // Dragging down selects earlier rows. At either end of the list the loops stop,
                // and offset keeps growing until release.
                while (offset > row / 2 && selected > 0) {
                    selected--;
                    offset -= row;
                }
                while (offset < -row / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (listener != null) listener.onSelect(data.get(selected));
                return true;
        }
        return super.onTouchEvent(event);
    }
}
