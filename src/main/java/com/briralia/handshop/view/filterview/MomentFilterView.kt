/*
 * Filter panel that turns an AllMomentReqData into on-screen choices and back again. setNewData
 * fills the date range list, the forwarded-state list (shown only when isStaff) and the
 * activity-type list (shown only when showActivityType). getSettings then builds a new request
 * from whatever is selected at that moment. informationType, informationSource and materialTypeId
 * never appear on screen. They are kept from the last setNewData and copied into every getSettings
 * result, so they survive a filter change.
 */
package com.briralia.handshop.view.filterview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.R
import com.briralia.handshop.helper.TimeRangeSettingHelper
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.ViewUtils

/**
 * Moment list filter: publish date, forwarded state and (when shown) activity type.
 */
open class MomentFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseFilterView<AllMomentReqData>(context, attrs) {

    private var showActivityType = true
    private var informationType: Int? = null
    private var informationSource: Int? = null
    private var materialTypeId: Long? = null

    /**
     * All four clickable fields, the two time fields and the reset and ok buttons, go through the
     * same onViewClicked handler.
     */
    init {
        timeRangeSettingHelper = TimeRangeSettingHelper(context)
        rvDate = findViewById<View>(R.id.layoutDate).findViewById(R.id.recyclerView)
        findViewById<View>(R.id.tvStartTime).setOnClickListener { onViewClicked(it) }
        findViewById<View>(R.id.tvEndTime).setOnClickListener { onViewClicked(it) }
        findViewById<View>(R.id.btnReset).setOnClickListener { onViewClicked(it) }
        findViewById<View>(R.id.btnOk).setOnClickListener { onViewClicked(it) }
    }

    fun setShowActivityType(show: Boolean): MomentFilterView {
        showActivityType = show
        return this
    }

    private fun list(id: Int): RecyclerView = findViewById<View>(id).findViewById(R.id.recyclerView)

    override fun setNewData(data: AllMomentReqData?) {
        // When data is null, a blank request is built that keeps the hidden ids from the previous
        // call. A null reset therefore clears the dates and selections but keeps source, type and
        // material.
        val it = data ?: AllMomentReqData().apply {
            informationType = this@MomentFilterView.informationType
            informationSource = this@MomentFilterView.informationSource
            materialTypeId = this@MomentFilterView.materialTypeId
        }
        informationType = it.informationType
        informationSource = it.informationSource
        materialTypeId = it.materialTypeId
        timeRangeSettingHelper.setCurrentSelectTime(it.startTime, it.endTime)
        updateSelectTime(timeRangeSettingHelper.createDefaultItems(), it.startTime, it.endTime, true)
        ViewUtils.setVisible(findViewById<View>(R.id.layoutShare), isStaff)
        updateItem("按是否已转发筛选：", list(R.id.layoutShare), mutableListOf(SortItem("已转发", 2), SortItem("未转发", 1)), it.isShare, true)
        ViewUtils.setVisible(findViewById<View>(R.id.layoutActivityType), showActivityType)
        // A value of 2 marks an active flag. isSeckill 2 selects item 1, otherwise isHelpProduct 2
        // selects item 2, otherwise nothing is selected. If both flags are 2, seckill wins.
        val activityType = if (it.isSeckill == 2) 1 else if (it.isHelpProduct == 2) 2 else null
        updateItem("按活动类型筛选：", list(R.id.layoutActivityType), mutableListOf(SortItem("秒杀", 1), SortItem("助力", 2)), activityType, true)
    }

    override fun getSettings(): AllMomentReqData = AllMomentReqData().apply {
        startTime = timeRangeSettingHelper.currentStartTime
        endTime = timeRangeSettingHelper.currentEndTime
        informationType = this@MomentFilterView.informationType
        informationSource = this@MomentFilterView.informationSource
        materialTypeId = this@MomentFilterView.materialTypeId
        // isShare is written only for staff; for other users this code leaves it untouched.
        if (isStaff) isShare = getSelectType(list(R.id.layoutShare))
        // When the activity section is hidden, neither activity flag is written here.
        if (showActivityType) {
            val type = getSelectType(list(R.id.layoutActivityType))
            // Selection 1 gives isSeckill 2 and isHelpProduct null, selection 2 gives the reverse,
            // and no selection clears both.
            isSeckill = if (type == 1) 2 else null
            isHelpProduct = if (type == 2) 2 else null
        }
    }

    override fun layoutId(): Int = R.layout.layout_moment_filter
}
