// Stand-in for AAChartCore AAPlotOptions: plot-wide options.
package com.anan.aachartlib.lib.AAOptionsModel;

public class AAPlotOptions {
    public AASeries series = new AASeries();
}
