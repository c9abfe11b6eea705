// Stand-in for AAChartCore AAChartView: draws the chart's series natively (lines and areas over the categories, or a pie).
package com.anan.aachartlib.lib.AAChartCreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.anan.aachartlib.lib.AAOptionsModel.AAOptions;

/**
 * Unlike AAChartCore, whose view renders Highcharts in a WebView, this stub paints on a Canvas.
 * "pie" draws a pie, and every other chart type draws as lines, filled when the type starts with
 * "area". No axes, labels, legend or animation are drawn.
 */
public class AAChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AAChartModel model;

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only options.model is read here, and plotOptions are ignored, unlike in AAChartCore.
     */
    public void aa_drawChartWithChartOptions(AAOptions options) {
        model = options.model;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (model == null) {
            return;
        }
        if (model.backgroundColor != null) {
            canvas.drawColor(parseColor(model.backgroundColor, Color.WHITE));
        }
        if (model.series == null) {
            return;
        }
        if ("pie".equals(model.chartType)) {
            drawPie(canvas);
        } else {
            for (AASeriesElement element : model.series) drawLine(canvas, element);
        }
    }

    private void drawPie(Canvas canvas) {
        // Only the first series becomes the pie, and its innerSize, borderWidth and data labels
        // are not drawn.
        Object[] data = model.series[0].data;
        if (data == null) {
            return;
        }
        float total = 0;
        for (Object point : data) total += value(point);
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) * 0.8f;
        RectF oval = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float start = -90;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < data.length; i++) {
            float sweep = value(data[i]) / total * 360;
            Object color = model.colorsTheme != null && model.colorsTheme.length > 0 ? model.colorsTheme[i % model.colorsTheme.length] : null;
            paint.setColor(parseColor(color, Color.GRAY));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }

    private void drawLine(Canvas canvas, AASeriesElement element) {
        Object[] data = element.data;
        if (data == null || data.length == 0) {
            return;
        }
        float max = 0;
        for (Object point : data) max = Math.max(max, value(point));
        if (max <= 0) {
            max = 1;
        }
        float step = data.length > 1 ? getWidth() / (float) (data.length - 1) : 0;
        Path line = new Path();
        for (int i = 0; i < data.length; i++) {
            float x = i * step;
            float y = getHeight() - value(data[i]) / max * getHeight();
            if (i == 0) line.moveTo(x, y);
            else line.lineTo(x, y);
        }
        int color = parseColor(element.color, Color.BLUE);
        if (model.chartType != null && model.chartType.startsWith("area")) {
            Path area = new Path(line);
            area.lineTo((data.length - 1) * step, getHeight());
            area.lineTo(0, getHeight());
            area.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(51, Color.red(color), Color.green(color), Color.blue(color)));
            canvas.drawPath(area, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(element.lineWidth != null ? element.lineWidth * getResources().getDisplayMetrics().density : 2);
        paint.setColor(color);
        canvas.drawPath(line, paint);
    }

    /** A point is a number or a [name, number] pair. */
    private static float value(Object point) {
        if (point instanceof Object[] && ((Object[]) point).length > 1) {
            point = ((Object[]) point)[1];
        }
        return point instanceof Number ? ((Number) point).floatValue() : 0;
    }

    /** Reads an int colour, "#RRGGBB" or "rgba(r,g,b,a)". */
    private static int parseColor(Object color, int fallback) {
        if (color instanceof Integer) {
            return (Integer) color;
        }
        if (!(color instanceof String)) {
            return fallback;
        }
        String s = ((String) color).trim();
        try {
            if (s.startsWith("rgba(")) {
                String[] parts = s.substring(5, s.length() - 1).split(",");
                return Color.argb(Math.round(Float.parseFloat(parts[3].trim()) * 255), Integer.parseInt(parts[0].trim()),
                        Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
            }
            return Color.parseColor(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
