// Stand-in for AAChartCore AAStates: the interaction states of a series.
package com.anan.aachartlib.lib.AAOptionsModel;

public class AAStates {
    public AAHover hover;
}
