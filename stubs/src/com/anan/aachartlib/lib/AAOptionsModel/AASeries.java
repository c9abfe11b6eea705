// Stand-in for AAChartCore AASeries: options shared by all series.
package com.anan.aachartlib.lib.AAOptionsModel;

public class AASeries {
    public AAAnimation animation;
}
