// Stand-in for AAChartCore AAScrollablePlotArea: a plot wider than the view that scrolls sideways.
package com.anan.aachartlib.lib.AAOptionsModel;

public class AAScrollablePlotArea {
    public Integer minWidth;
    public Float scrollPositionX;
}
