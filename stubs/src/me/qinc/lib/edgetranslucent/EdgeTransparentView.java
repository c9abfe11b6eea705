// Stand-in for EdgeTranslucent EdgeTransparentView: a FrameLayout whose content fades out over 20dp at each edge.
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

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        edge = 20 * context.getResources().getDisplayMetrics().density;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.dispatchDraw(canvas);
        fade(canvas, 0, 0, 0, edge, 0, 0, w, edge);
        fade(canvas, 0, h, 0, h - edge, 0, h - edge, w, h);
        fade(canvas, 0, 0, edge, 0, 0, 0, edge, h);
        fade(canvas, w, 0, w - edge, 0, w - edge, 0, w, h);
        canvas.restoreToCount(layer);
    }

    /** Erases the rectangle with a gradient from opaque at (x0, y0) to clear at (x1, y1). */
    private void fade(Canvas canvas, float x0, float y0, float x1, float y1, float left, float top, float right, float bottom) {
        paint.setShader(new LinearGradient(x0, y0, x1, y1, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
