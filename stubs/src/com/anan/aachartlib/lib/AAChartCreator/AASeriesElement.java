// Stand-in for AAChartCore AASeriesElement: one data series and its style.
package com.anan.aachartlib.lib.AAChartCreator;

import com.anan.aachartlib.lib.AAOptionsModel.AADataLabels;
import com.anan.aachartlib.lib.AAOptionsModel.AAStates;

/**
 * The stub view draws only data, lineWidth and color from a series. Unlike in AAChartCore, name,
 * fillColor, innerSize, size, borderWidth, dataLabels, allowPointSelect and states are stored but
 * have no effect.
 */
public class AASeriesElement {
    public String name;
    public Object[] data;
    public Float lineWidth;
    public Object color;
    public Object fillColor;
    public String innerSize;
    public Object size;
    public Float borderWidth;
    public AADataLabels dataLabels;
    public Boolean allowPointSelect;
    public AAStates states;

    public AASeriesElement name(String name) {
        this.name = name;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }

    public AASeriesElement lineWidth(Float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public AASeriesElement color(Object color) {
        this.color = color;
        return this;
    }

    public AASeriesElement fillColor(Object fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public AASeriesElement innerSize(String innerSize) {
        this.innerSize = innerSize;
        return this;
    }

    public AASeriesElement size(Object size) {
        this.size = size;
        return this;
    }

    public AASeriesElement borderWidth(Float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public AASeriesElement dataLabels(AADataLabels dataLabels) {
        this.dataLabels = dataLabels;
        return this;
    }

    public AASeriesElement allowPointSelect(Boolean allowPointSelect) {
        this.allowPointSelect = allowPointSelect;
        return this;
    }

    public AASeriesElement states(AAStates states) {
        this.states = states;
        return this;
    }
}
