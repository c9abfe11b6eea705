// Stand-in for AAChartCore AAAnimation: how long the chart animates.
package com.anan.aachartlib.lib.AAOptionsModel;

public class AAAnimation {
    public Integer duration;

    public AAAnimation duration(Integer duration) {
        this.duration = duration;
        return this;
    }
}
