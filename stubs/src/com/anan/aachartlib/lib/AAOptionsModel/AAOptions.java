// Stand-in for AAChartCore AAOptions: everything a chart view draws.
package com.anan.aachartlib.lib.AAOptionsModel;

import com.anan.aachartlib.lib.AAChartCreator.AAChartModel;

public class AAOptions {
    public AAPlotOptions plotOptions = new AAPlotOptions();
    public final AAChartModel model;

    public AAOptions(AAChartModel model) {
        this.model = model;
    }
}
