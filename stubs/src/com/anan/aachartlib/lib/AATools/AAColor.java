// Stand-in for AAChartCore AAColor: colour strings in the chart's notation.
package com.anan.aachartlib.lib.AATools;

public final class AAColor {
    private AAColor() {
    }

    public static String rgbaColor(int red, int green, int blue, float alpha) {
        return "rgba(" + red + "," + green + "," + blue + "," + alpha + ")";
    }
}
