// Stand-in for AAChartCore AAHover: the hover state of a series.
package com.anan.aachartlib.lib.AAOptionsModel;

public class AAHover {
}
