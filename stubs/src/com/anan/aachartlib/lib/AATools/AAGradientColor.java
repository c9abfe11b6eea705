// Stand-in for AAChartCore AAGradientColor: a two-stop linear gradient fill.
package com.anan.aachartlib.lib.AATools;

import java.util.HashMap;
import java.util.Map;

public final class AAGradientColor {
    private AAGradientColor() {
    }

    public static Map<String, Object> linearGradient(AALinearGradientDirection direction, String startColor, String endColor) {
        Map<String, Object> gradient = new HashMap<>();
        // AAChartCore stores x1, y1, x2, y2 coordinates here instead of the direction enum.
        gradient.put("direction", direction);
        gradient.put("stops", new String[]{startColor, endColor});
        return gradient;
    }
}
