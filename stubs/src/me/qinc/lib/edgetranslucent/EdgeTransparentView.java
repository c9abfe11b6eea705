// Stand-in for EdgeTranslucent EdgeTransparentView: a FrameLayout whose content fades out over 20dp at the edges its layout
// names (edge_position: top 1, bottom 2, left 4, right 8; all four when it names none).
package me.qinc.lib.edgetranslucent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EdgeTransparentView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float edge;
    private int edges = 0xF;

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        edge = 20 * context.getResources().getDisplayMetrics().density;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("edge_position".equals(attrs.getAttributeName(i))) edges = attrs.getAttributeIntValue(i, edges);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.dispatchDraw(canvas);
        if ((edges & 1) != 0) fade(canvas, 0, 0, 0, edge, 0, 0, w, edge);
        if ((edges & 2) != 0) fade(canvas, 0, h, 0, h - edge, 0, h - edge, w, h);
        if ((edges & 4) != 0) fade(canvas, 0, 0, edge, 0, 0, 0, edge, h);
        if ((edges & 8) != 0) fade(canvas, w, 0, w - edge, 0, w - edge, 0, w, h);
        canvas.restoreToCount(layer);
    }

    /** Erases the rectangle with a gradient from opaque at (x0, y0) to clear at (x1, y1). */
    private void fade(Canvas canvas, float x0, float y0, float x1, float y1, float left, float top, float right, float bottom) {
        paint.setShader(new LinearGradient(x0, y0, x1, y1, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
