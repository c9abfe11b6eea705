// Stand-in for AAChartCore AADataLabels: the labels drawn beside data points.
package com.anan.aachartlib.lib.AAOptionsModel;

/**
 * These settings are only stored, since the stub view draws no labels.
 */
public class AADataLabels {
    public Boolean enabled;
    public Boolean useHTML;
    public Float distance;
    public String format;

    public AADataLabels enabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AADataLabels useHTML(Boolean useHTML) {
        this.useHTML = useHTML;
        return this;
    }

    public AADataLabels distance(Float distance) {
        this.distance = distance;
        return this;
    }

    public AADataLabels format(String format) {
        this.format = format;
        return this;
    }
}
