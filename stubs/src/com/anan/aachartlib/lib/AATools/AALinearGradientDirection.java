// Stand-in for AAChartCore AALinearGradientDirection: which way a gradient runs.
package com.anan.aachartlib.lib.AATools;

public enum AALinearGradientDirection {
    ToTop, ToBottom, ToLeft, ToRight
}
