// Stand-in for AAChartCore AAChartModel: the chart's type, axes, categories and series.
package com.anan.aachartlib.lib.AAChartCreator;

import com.anan.aachartlib.lib.AAOptionsModel.AAOptions;
import com.anan.aachartlib.lib.AAOptionsModel.AAScrollablePlotArea;

/**
 * Only chartType, backgroundColor, series and colorsTheme reach the stub view. The other fields
 * set here are kept but never drawn, unlike in AAChartCore.
 */
public class AAChartModel {
    public String title;
    public String yAxisTitle;
    public Boolean legendEnabled;
    public AAScrollablePlotArea scrollablePlotArea;
    public String chartType = "line";
    public Boolean gradientColorEnable;
    public Integer animationDuration;
    public String animationType;
    public Object backgroundColor;
    public String[] categories;
    public Float markerRadius;
    public String markerSymbolStyle;
    public String markerSymbol;
    public Boolean yAxisAllowDecimals;
    public AASeriesElement[] series;
    public Object[] colorsTheme;
    public Boolean dataLabelsEnabled;

    public AAChartModel title(String title) {
        this.title = title;
        return this;
    }

    public AAChartModel yAxisTitle(String yAxisTitle) {
        this.yAxisTitle = yAxisTitle;
        return this;
    }

    public AAChartModel legendEnabled(Boolean legendEnabled) {
        this.legendEnabled = legendEnabled;
        return this;
    }

    public AAChartModel chartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel gradientColorEnable(Boolean gradientColorEnable) {
        this.gradientColorEnable = gradientColorEnable;
        return this;
    }

    public AAChartModel animationDuration(Integer animationDuration) {
        this.animationDuration = animationDuration;
        return this;
    }

    public AAChartModel animationType(String animationType) {
        this.animationType = animationType;
        return this;
    }

    public AAChartModel backgroundColor(Object backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel markerRadius(Float markerRadius) {
        this.markerRadius = markerRadius;
        return this;
    }

    public AAChartModel markerSymbolStyle(String markerSymbolStyle) {
        this.markerSymbolStyle = markerSymbolStyle;
        return this;
    }

    public AAChartModel markerSymbol(String markerSymbol) {
        this.markerSymbol = markerSymbol;
        return this;
    }

    public AAChartModel yAxisAllowDecimals(Boolean yAxisAllowDecimals) {
        this.yAxisAllowDecimals = yAxisAllowDecimals;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }

    public AAChartModel colorsTheme(Object[] colorsTheme) {
        this.colorsTheme = colorsTheme;
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean dataLabelsEnabled) {
        this.dataLabelsEnabled = dataLabelsEnabled;
        return this;
    }

    /**
     * Unlike AAChartCore, which turns these fields into full chart options, this stub just wraps
     * the model.
     */
    public AAOptions aa_toAAOptions() {
        return new AAOptions(this);
    }
}
