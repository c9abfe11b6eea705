/*
 * Fetches one of three live statistics and draws it with AAChart, refreshing once a minute while
 * the screen is shown. The request depends on the Type read from the arguments and on the liveId
 * from LiveStatisticsVM. onStart reads the Type, forwards touches to the chart container, loads
 * once and then starts a one-minute interval that calls loadData again. loadData parses the
 * JsonNode reply into a TrendStatisticsModel list, and updateData builds the chart from it through
 * obtainAAChartModel. ONLINE and FANS draw a scrollable area trend, and LOOK_TIME draws a pie of
 * viewing-time buckets.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.os.Bundle
import com.anan.aachartlib.lib.AAChartCreator.AAChartModel
import com.anan.aachartlib.lib.AAChartCreator.AASeriesElement
import com.anan.aachartlib.lib.AAOptionsModel.AAAnimation
import com.anan.aachartlib.lib.AAOptionsModel.AADataLabels
import com.anan.aachartlib.lib.AAOptionsModel.AAHover
import com.anan.aachartlib.lib.AAOptionsModel.AAScrollablePlotArea
import com.anan.aachartlib.lib.AAOptionsModel.AAStates
import com.anan.aachartlib.lib.AATools.AAColor
import com.anan.aachartlib.lib.AATools.AAGradientColor
import com.anan.aachartlib.lib.AATools.AALinearGradientDirection
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Res.TrendStatisticsModel
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.getJsonArray
import com.briralia.handshop.utils.getJsonObject
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.vm.LiveStatisticsVM
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_live_statistics_trend.view.*

class LiveStatisticsTrendFragment : NoPresenterFragment() {
    companion object {
        /**
         * Stores the Type under "type", the same key onStart reads back.
         */
        fun obtainBundle(type: Type) =
            Bundle().apply {
                putSerializable("type", type)
            }

        /**
         * Use this so the fragment always has a Type argument; without one, type stays ONLINE.
         */
        fun newInstance(type: Type) =
            LiveStatisticsTrendFragment().apply {
                arguments = obtainBundle(type)
            }
    }

    //总浏览时长
    var browseTimeSum: Long = 0L
    // One minute in milliseconds, used below as both the initial delay and the period.
    private val TIME_INTERVAL_REFRESH: Long = 1000 * 60
    // Supplies the liveId sent with every statistics request.
    private val liveStatisticsVM by actViewModels<LiveStatisticsVM>()
    // Default when the arguments carry no Type.
    private var type: Type = Type.ONLINE


    override fun layoutId() = R.layout.fragment_live_statistics_trend

    override fun onStart() {
        super.onStart()
        // The is-check means a missing or non-Type argument leaves type unchanged rather than
        // failing the cast.
        if (arguments?.getSerializable("type") is Type) {
            type = (arguments?.getSerializable("type") as Type)
        }
        // Touches on the scroll parent are also fed to the chart container; returning false lets
        // the scroll parent still handle them.
        content.scrollParent.setOnTouchListener { _, event ->
            content.layoutContent.onTouchEvent(event)
            false
        }

        // Returning false lets the container's normal touch handling run as well.
        content.layoutContent.setOnTouchListener { _, event ->
            content.layoutContent.onTouchEvent(event)
            false
        }
        // Immediate load, because the interval below first fires only after a full minute.
        loadData()
        // Each tick reloads the same type, so the chart is redrawn with fresh data every 60 s.
        Observable.interval(TIME_INTERVAL_REFRESH, TIME_INTERVAL_REFRESH, TimeUnit.MILLISECONDS)
            .lifecycleNor(lifecycle)
            .subscribe {
                loadData()
            }
    }

    override fun initView() {
    }

    fun loadData() {
        // A timer tick or a late call after detach must not reach updateData, which touches the
        // fragment's views.
        if (!isAdded) {
            return
        }

        // type.path selects the endpoint, e.g. ONLINE requests "realTime/online" for the current
        // liveId.
        HttpApiService.api.liveOnlineStatistics(type.path, liveStatisticsVM.liveId)
            .lifecycleRequest(lifecycle)
            .baseSub(object : BaseObserver<Data<JsonNode>>() {
                override fun fire(value: Data<JsonNode>) {
                    super.fire(value)
                    // Starts empty, so a null or wrongly shaped reply still reaches updateData and
                    // shows the empty image.
                    val list = mutableListOf<TrendStatisticsModel>()
                    // LOOK_TIME replies with an object holding a userData array plus
                    // browseTimeSum; the other types reply with a bare array.
                    if (type == Type.LOOK_TIME) {
                        value.data?.getJsonObject()?.let {
                            list.addAll(
                                JacksonUtil.readCollectionValue(
                                    it.optJSONArray("userData")?.toString(),
                                    MutableList::class.java,
                                    TrendStatisticsModel::class.java
                                )
                            )
                            // Kept in the public browseTimeSum field; the chart itself does not
                            // use it.
                            browseTimeSum = it.optLong("browseTimeSum")

                        }

                    } else {
                        // ONLINE and FANS: the whole data node is the list of points.
                        value.data?.getJsonArray()?.let {
                            list.addAll(
                                JacksonUtil.readCollectionValue(
                                    it.toString(),
                                    MutableList::class.java,
                                    TrendStatisticsModel::class.java
                                )
                            )
                        }
                    }
                    // Runs on every successful reply, even an empty one, so the view always
                    // reflects the latest result.
                    updateData(list)
                }
            })

    }

    private fun updateData(data: List<TrendStatisticsModel>) {
        ViewUtils.setInvisible(content.layoutContent, false)
        content.layoutContent.aa_drawChartWithChartOptions(
            obtainAAChartModel(data).aa_toAAOptions().apply {
                // Zero duration stops each minute's redraw from replaying the animation; it
                // overrides the 1800 ms set in obtainAAChartModel.
                plotOptions?.series?.animation = AAAnimation().duration(0)
            }
        )
    }


    // Builds the chart model and, as a side effect, shows or hides imgEmpty; an empty list gets a
    // bare model with no series.
    private fun obtainAAChartModel(
        data: List<TrendStatisticsModel>
    ): AAChartModel {
        val aaChartModel = AAChartModel()
        if (data.isEmpty()) {
            content.imgEmpty.visibility = true.getVisible()
        } else {
            content.imgEmpty.visibility = false.getVisible()
            when (type) {
                Type.ONLINE, Type.FANS -> {
                    aaChartModel.title("")
                        .yAxisTitle("")
                    aaChartModel.legendEnabled(false)
                    // ONLINE draws "areaspline" labelled 在线人数, and FANS draws "area" labelled
                    // 新增观众; both share the same colours.
                    val isLiveStatistic = type == Type.ONLINE
                    val aaScrollablePlotArea = AAScrollablePlotArea()
                    // Position 1 opens the plot scrolled to its right end, where the latest points
                    // are, and minWidth 1080 makes it wide enough to scroll.
                    aaScrollablePlotArea.scrollPositionX = 1f
                    aaScrollablePlotArea.minWidth = 1080
                    aaChartModel.scrollablePlotArea = aaScrollablePlotArea
                    aaChartModel.chartType(isLiveStatistic.judge("areaspline", "area"))
                        .gradientColorEnable(true)
                        .animationDuration(1800)
                        .animationType("easeOutQuart")
                        .backgroundColor(Color.WHITE)
                        .categories(data.map { it.time ?: "" }.toTypedArray())
                        .markerRadius(3f)
                        .markerSymbolStyle("innerBlank")
                        .markerSymbol("circle")
                        .yAxisAllowDecimals(false) // 允许 y 轴坐标是小数，如：0.1、0.2、0.3 等，默认允许
                        .series(
                            arrayOf(
                                AASeriesElement()
                                    .name(isLiveStatistic.judge("在线人数", "新增观众"))
                                    .data(data.map { it.peopleCount }.toTypedArray())
                                    .lineWidth(1f)
                                    .color(AAColor.rgbaColor(42, 88, 255, 1f))
                                    .fillColor(
                                        AAGradientColor.linearGradient(
                                            AALinearGradientDirection.ToBottom,
                                            AAColor.rgbaColor(42, 88, 255, 0.2f),
                                            AAColor.rgbaColor(42, 88, 255, 0f)
                                        )
                                    )
                            )
                        )
                }

                Type.LOOK_TIME -> {
                    aaChartModel.chartType("pie")
                    // Only buckets with a positive count become slices, e.g. counts [3, 0, 5]
                    // leave two slices.
                    val filterData = data.filter { it.peopleCount > 0 }


                    // If every bucket is zero, the empty image is shown although the list was not
                    // empty, and the pie gets no series.
                    if (filterData.isEmpty()) {
                        content.imgEmpty.visibility = true.getVisible()
                    } else {

                        // Colours follow filterData order, so slice i takes its bucket's colour;
                        // e.g. types [1, 3] give [#1890FF, #4ECB74].
                        aaChartModel
                            .colorsTheme(filterData.map {
                                PieType.ofType(it.type).color
                            }.toTypedArray())
                            .dataLabelsEnabled(false)
                            .series(
                                arrayOf(
                                    AASeriesElement()
                                        .data(filterData.map {
                                            // Each point is a [label, count] pair; the chart
                                            // computes the percentage shown by the label format.
                                            arrayOf(
                                                PieType.ofType(it.type).des,
                                                it.peopleCount
                                            )
                                        }.toTypedArray())
                                        .name("观看人数")
                                        .innerSize("20%")
                                        .size(50.getDp())
                                        .borderWidth(0f) //禁用饼图颜色分割线
                                        .dataLabels(
                                            AADataLabels()
                                                .enabled(true)
                                                .useHTML(true)
                                                .distance(5f)
                                                .format("<b>{point.name}</b>: <br> {point.percentage:.1f} %")
                                        )
                                        .allowPointSelect(
                                            true
                                        ) //允许点击选中饼图,一旦允许，饼图的切块就会凸起
                                        .states(AAStates().apply {
                                            hover = AAHover()
                                        })
                                )
                            )
                    }
                }
            }


        }
        return aaChartModel

    }

    // Maps the server's bucket code to a slice colour and label.
    enum class PieType(val type: Int, val color: String, val des: String) {
        FIRST(1, "#1890FF", "60分钟以上"),     //1
        SECOND(2, "#13C2C2", "30-60分钟"),    //2
        THIRD(3, "#4ECB74", "20-30分钟"),     //3
        FORTH(4, "#FAD337", "10-20分钟"),    //4
        FIFTH(5, "#F04864", "5-10分钟"),      //5
        SIXTH(6, "#8543E0", "5分钟以下");      //6

        companion object {
            /**
             * Linear scan by code; any unknown code, such as 0 or 7, falls back to FIRST and so
             * shares its colour and label.
             */
            fun ofType(type: Int): PieType {
                values().forEach {
                    if (it.type == type) {
                        return it
                    }
                }
                return FIRST
            }
        }
    }


    // path is appended to the statistics request, selecting which series the server returns.
    enum class Type(val path: String) {
        ONLINE("realTime/online"),//在线人数
        FANS("realTime/peopleNum"),//新增粉丝
        LOOK_TIME("browseTime")//观看时长
        ;
    }


}
