/*
 * Binds a mixed statistics report list in which each row is either a MenuItem card or an
 * ItemLiveStatistics table row. convert first checks the concrete class. MenuItem entries show a
 * value and a label: live-data tiles get a background chosen by position, and the other card types
 * show "0" when the value counts as zero. ItemLiveStatistics entries fill five columns, with a
 * grey background for title rows and extra styling only for a type-4 row at adapter position 1.
 * The layout for each item type comes from the registrations in init.
 */
package com.briralia.handshop.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.MenuItem
import com.briralia.handshop.modle.Res.ItemLiveStatistics
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.judge

/**
 * 数据报表数据适配器
 */
class LiveDataStatisticsFormAdapter(data: MutableList<MultiItemEntity>?
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Each item's itemType must be one of these values. convert tests them to choose styling.
     */
    companion object{
        //推广直播
        const val ITEM_TYPE_TOP_STATISTICS = 1
        const val ITEM_TYPE_COLUMN_TITLE = 2
        const val ITEM_TYPE_COLUMN_STATISTICS = 3
        const val ITEM_TYPE_COLUMN_DATA = 4
        const val ITEM_TYPE_COLUMN_SUB_DATA = 5
        const val ITEM_TYPE_LIVE_DATA = 6//直播
        const val ITEM_TYPE_CLOSE_TOP_STATISTICS = 7 //直播结束后的统计
    }

    /**
     * Types 1 and 7 share one card layout and differ only in the text styling applied in convert.
     * Types 2, 4 and 5 share the table-row layout.
     */
    init {
        addItemType(ITEM_TYPE_LIVE_DATA, R.layout.item_live_statistics_data)
        addItemType(ITEM_TYPE_CLOSE_TOP_STATISTICS, R.layout.item_live_promote_statistics)

        addItemType(ITEM_TYPE_TOP_STATISTICS, R.layout.item_live_promote_statistics)

        addItemType(ITEM_TYPE_COLUMN_TITLE, R.layout.item_relay_statistics)
        addItemType(ITEM_TYPE_COLUMN_DATA, R.layout.item_relay_statistics)
        addItemType(ITEM_TYPE_COLUMN_SUB_DATA, R.layout.item_relay_statistics)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {

        if (item is MenuItem) {
            if (item.itemType == ITEM_TYPE_LIVE_DATA) {
                helper.setText(R.id.tvData, item.desc)
                    .setText(R.id.tvDesc, item.name)
                // The drawable name ends with the adapter position, so the row at position 2 asks
                // for "bg_live_data_item_2". Each position a tile can occupy needs a matching
                // drawable name.
                helper.getView<View>(R.id.itemLayout).background =
                    MApplication.getInstance().getDrawable("bg_live_data_item_${helper.adapterPosition}")
            } else {
                // DataUtil.isZero receives desc only when it is a String, otherwise null. A true
                // result shows the literal "0" instead of desc.
                helper.setText(
                    R.id.tvData,
                    if (DataUtil.isZero(
                            if (item.desc is String) {
                                item.desc as String
                            } else {
                                null
                            }
                        )
                    ) {
                        "0"
                    } else {
                        item.desc
                    }
                )
                    .setText(R.id.tvDesc, item.name)
                // The closing-summary card enlarges the value to 20sp bold and shows the label at
                // 12sp in translucent white.
                if (item.itemType == ITEM_TYPE_CLOSE_TOP_STATISTICS) {
                    (helper.getView<View>(R.id.tvData) as TextView).apply {
                        this.textSize = 20f
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    (helper.getView<View>(R.id.tvDesc) as TextView).apply {
                        this.textSize = 12f
                        this.setTextColor(Color.parseColor("#99ffffff"))
                    }
                }
            }
            return
        }
        // A column-title row selects the grey background below.
        val isLeftColumn = item.itemType == ITEM_TYPE_COLUMN_TITLE
        // Only the second row of the whole list, adapter position 1, counts here, whatever rows
        // come before it.
        val isBottomRow = helper.adapterPosition == 1
        // isStyleLeft is true only for a type-4 row at position 1. It drives the layoutLeft
        // visibility flag, left-aligns column 0 and triggers the head-icon load further down.
        var isStyleLeft = item.itemType == ITEM_TYPE_COLUMN_DATA && isBottomRow

        // Any entry that is not a MenuItem must be an ItemLiveStatistics, or this cast throws
        // ClassCastException.
        val columnInfo: ItemLiveStatistics = item as ItemLiveStatistics

        helper.setGone(R.id.layoutLeft, isStyleLeft)
            .getView<TextView>(R.id.tvColumn0).gravity = isStyleLeft.judge(
                Gravity.START or Gravity.CENTER_VERTICAL,
                Gravity.CENTER
            )
        helper.setText(R.id.tvColumn0, columnInfo.column0)
            .setText(R.id.tvColumn1, columnInfo.column1)
            .setText(R.id.tvColumn2, columnInfo.column2)
            .setText(R.id.tvColumn3, columnInfo.column3)
            .setText(R.id.tvColumn4, columnInfo.column4)
            .setBackgroundColor(
                R.id.layoutContent,
                ColorUtil.getColor(
                    if (isLeftColumn) {
                        R.color.grey_f4f4f4
                    } else {
                        R.color.white
                    }
                )
            )
        //第5列的列宽随内容长度调整
        val column4 = helper.getView<View>(R.id.tvColumn4)
        // The weight is set on the existing params object. If the params are not LinearLayout
        // params, the safe cast yields null and the weight is left alone.
        var param = column4.layoutParams
        var linearLayoutParams= (param as? LinearLayout.LayoutParams).apply {
            // The test uses the string form of column4. For example, "1234" gets weight 1.5 and
            // "999" gets weight 1.
            if (columnInfo.column4.toString().length>=4){
                this?.weight= 1.5f;
            }else{
                this?.weight= 1f;
            }
        }

        if (isStyleLeft) {
            // The avatar is loaded at size 17 only for the styled row, so other rows leave
            // ivHeadIcon untouched.
            ImageProxy.loadOssTumbnail(
                columnInfo.iconUrl,
                helper.getView<View>(R.id.ivHeadIcon) as ImageView,
                17
            )
        }

    }

    /**
     * Builds column 0's text. Types 2 and 3 keep the default size, and every other type gets an
     * 11sp size span.
     */
    private fun getRowTitle(columnInfo: ItemLiveStatistics): CharSequence {
        val itemType = columnInfo.itemType
        val isLeftColumn = itemType == ITEM_TYPE_COLUMN_TITLE || itemType == ITEM_TYPE_COLUMN_STATISTICS
        return TextSpanHelper.newInstance().append(
            columnInfo.column0,
            if (isLeftColumn) {
                null
            } else {
                TextSpanHelper.createTextSizeSpan(11)
            }
        ).build()
    }

    /**
     * Here isLeftColumn is true for every type except 2, which is the opposite grouping to
     * getRowTitle. Those rows get a bold span, and a null string becomes empty.
     */
    private fun getRowContent(str: String?, itemType: Int): CharSequence {
        val isLeftColumn = itemType != ITEM_TYPE_COLUMN_TITLE
        return TextSpanHelper.newInstance()
            .append(
                str ?: "${""}",
                if (isLeftColumn) {
                    TextSpanHelper.createBlodTextSpan()
                } else {
                    null
                }
            ).build()

    }

}
