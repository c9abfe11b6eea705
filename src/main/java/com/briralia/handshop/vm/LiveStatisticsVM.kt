/*
 * Backs a live-broadcast statistics screen. loadStatistics requests the summary for the current
 * liveId and, on success, turns the response into title/value rows that it publishes through
 * observable lists and properties. The three show*Dialog methods open a description dialog on the
 * top activity, each with one fixed title/description list that mirrors the rows built in
 * loadStatistics. Rows are built with the String.dataTo infix helper, while SaleData items pair a
 * label and a count with a drawable resource id. liveId must be set before loadStatistics is
 * called, because the request reads it at call time.
 */
package com.briralia.handshop.vm

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.dialog.LiveStatisticsDesDialog
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.ext.getLiveDataDelegate
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.LiveSummaryData
import com.briralia.handshop.utils.f2y
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.vm.base.BaseViewModel
import com.briralia.handshop.vm.liveData.LiveDataArrayList
import com.briralia.handshop.vm.liveData.LiveDataProperty

import com.briralia.handshop.vm.LiveStatisticsVM.Data.Companion.dataTo

/**
 * The Application argument defaults to MApplication.getInstance(), so the view model can be
 * created without arguments.
 */
class LiveStatisticsVM(application: Application = MApplication.getInstance()) : BaseViewModel(application) {

    //添加可展示描述需要统一修改所有描述相关内容
    private val visitorDes = arrayListOf(
        "观众总数".dataTo("直播间累计访问人数"),
        "直播浏览数".dataTo("直播间页面累计浏览次数（含用户从详情页等返回直播间的展现）"),
        "实时在线人数".dataTo("正在观看直播的用户数"),
        "最高在线人数".dataTo("直播间内最多观看人数"),
        "平均观看时长".dataTo("直播间所有观众观看直播的平均时长"),
        "完播率".dataTo("累积观看直播10分钟以上的观看人数占比")
    )

    //添加可展示描述需要统一修改所有描述相关内容
    private val transformDes = arrayListOf(
        "商品浏览次数".dataTo("直播间用户点击商品进入详情页的次数"),
        "直播间订单数".dataTo("从直播间购买商品的订单数（含直播结束后再进入直播间下单的订单）"),
        "订单价值".dataTo("直播间内成交总金额（含直播结束后再进入直播间下单的订单）"),
        "新增粉丝数".dataTo("直播间内引导新增关注粉丝数"),
        "分享次数".dataTo("直播间分享次数"),
        "评论人数".dataTo("直播间评论人数")
    )

    //添加可展示描述需要统一修改所有描述相关内容
    private val otherDes = arrayListOf(
        "直播时长".dataTo("本次直播的开始时间至结束时间"),
        "消耗流量".dataTo("直播间内观众总数*人均观看时长")
    )

    //添加可展示描述需要统一修改所有描述相关内容
    val topDes = arrayListOf(
        "".dataTo("由于直播间数据统计规则变更，2021年11月11日前开播的历史直播数据，部分功能会存在未统计，统计规则不完善，导致部分字段会存在不完整的情况")
    )

    /**
     * Identifier sent to liveSummaryData; it starts at 0 and is read only when loadStatistics
     * runs.
     */
    var liveId by getLiveDataDelegate(0L)

    /**
     * Visitor rows, filled in the same order as visitorDes: totals, views, online counts, average
     * watch time and completion rate.
     */
    val liveVisitorData =
        LiveDataArrayList<Data>()

    val liveTransformData =
        LiveDataArrayList<Data>()

    val liveOtherData =
        LiveDataArrayList<Data>()

    /**
     * Icon grid items; each SaleData carries a label, a count and a drawable id.
     */
    val liveSaleData =
        LiveDataArrayList<SaleData>()

    /**
     * Starts at 0 and is overwritten with liveDistrCount after each load that returns data.
     */
    val liveDownstreamRelayNum: LiveDataProperty<Int> = getLiveDataDelegate(0)

    fun showVisitorDialog(view: View) {
        // The view parameter lets this be bound directly as a click handler; the next two methods
        // do the same for transformDes and otherDes.
        LiveStatisticsDesDialog.toShow(MApplication.getInstance().topAct as FragmentActivity, des = visitorDes)
    }

    fun showTransformDialog(view: View) {
        LiveStatisticsDesDialog.toShow(MApplication.getInstance().topAct as FragmentActivity, des = transformDes)
    }

    fun showOtherDataDialog(view: View) {
        LiveStatisticsDesDialog.toShow(MApplication.getInstance().topAct as FragmentActivity, des = otherDes)
    }


    /**
     * Starts at 1 until a load that returns data replaces it with isShow() from the response.
     */
    val liveTopDesShop: LiveDataProperty<Int> = getLiveDataDelegate(1)

    /**
     * Title/description pair used both for dialog descriptions and for displayed statistic rows,
     * where des holds the value text.
     */
    data class Data(var title: String = "", var des: String = "") : Parcelable {
        companion object {
            @JvmName("dataOf")
            fun dataTo(title: String, that: Any): Data = title.dataTo(that)

            /**
             * Any value is turned into text with toString, so a number such as 42 becomes "42".
             */
            infix fun String.dataTo(that: Any): Data {
                return Data(this, that.toString())
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    // Reads title, then des, in the same order that writeToParcel writes them.
                    return Data(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(des)
        }

        override fun describeContents(): Int {
            return 0
        }
    }


    data class SaleData(var des: String = "", var data: Int = 0, var draId: Int = 0) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SaleData> = object : Parcelable.Creator<SaleData> {
                override fun createFromParcel(parcel: Parcel): SaleData {
                    // Reads des, data and draId in the order writeToParcel writes them, so both
                    // sides must change together.
                    return SaleData(parcel.readString()!!, parcel.readInt(), parcel.readInt())
                }

                override fun newArray(size: Int): Array<SaleData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(des)
            parcel.writeInt(data)
            parcel.writeInt(draId)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * The request is tied to lifecycle. onCompleteAction runs only after a response that carries
     * data, and onErrorAction runs after the base error handling.
     */
    fun loadStatistics(lifecycle: Lifecycle, onCompleteAction: (() -> Unit)? = null, onErrorAction: (() -> Unit)? = null) {

        HttpApiService.api.liveSummaryData(liveId)
            .lifecycleRequest(lifecycle)
            .baseSub(object : BaseObserver<com.briralia.handshop.http.Data<LiveSummaryData>>() {
                override fun fire(t: com.briralia.handshop.http.Data<LiveSummaryData>) {
                    super.fire(t)
                    // If the response has no data, nothing is updated and onCompleteAction is not
                    // called.
                    t.data?.let {
                        // Divides by 1000 to get seconds for the watch-time text below.
                        val avgBrowseTime = (it.avgBrowseTime / 1000)
                        // Average time example: 125 seconds gives "2分5秒", and 45 seconds gives
                        // only "45秒" because the minute part is left out under 60. A null
                        // finishRate shows as "0%".
                        liveVisitorData.value = mutableListOf(
                            "观众总数".dataTo(it.pepoleNum),
                            "浏览次数".dataTo(it.liveViewNum),
                            "实时在线人数".dataTo(it.onlineVisitNum),
                            "最高在线人数".dataTo(it.highestOnlineNum),
                            "平均观看时长".dataTo(
                                (if (avgBrowseTime >= 60) "${avgBrowseTime / 60}分" else "") + "${avgBrowseTime % 60}秒"),
                            "完播率".dataTo("${it.finishRate ?: 0}%")
                        )

                        liveTransformData.value = mutableListOf(
                            "商品浏览次数".dataTo(it.productViewNum),
                            "直播间订单数".dataTo(it.orderNum),
                            "订单价值/元".dataTo(it.orderValue.f2y),
                            "新增粉丝数".dataTo(it.fansNum),
                            "分享次数".dataTo(it.sharesCount),
                            "评论人数".dataTo(it.commentNum)
                        )

                        // An empty netFlow shows "-"; otherwise the hour unit is appended to it.
                        liveOtherData.value = mutableListOf(
                            "直播时长".dataTo(it.liveTotalTimeDes()),
                            "消耗流量".dataTo(it.netFlow.isEmpty().judge("-", it.netFlow + "小时"))
                        )
                        liveSaleData.value = mutableListOf(
                            SaleData("报名", it.liveSignedUpCount, R.drawable.img_livedata_statistics_signup),
                            SaleData("抽奖", it.lotteryCount, R.drawable.img_livedata_statistics_lottry),
                            SaleData("点赞", it.likeCount, R.drawable.img_livedata_statistics_like),
                            SaleData("分享集人气",
                                it.popularityCount, R.drawable.img_livedata_statistics_share_popularity),
                            SaleData("派红包", it.receiveRedEnvelopeCount, R.drawable.img_livedata_statistics_redbag),
                            SaleData("付费观看", it.totalPayNum, R.drawable.pay_audience)
                        )
                        // These two values are set after all the lists, just before the completion
                        // callback.
                        liveDownstreamRelayNum.value = it.liveDistrCount
                        liveTopDesShop.value = it.isShow()
                        onCompleteAction?.invoke()
                    }

                }

                // The error handling in BaseObserver runs before the caller's onErrorAction.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    onErrorAction?.invoke()
                }
            })
    }
}
