/*
 * Filter panel for supplier moments that combines a date range with an optional forwarded or
 * not-forwarded choice and turns them into an AllMomentReqData. setNewData remembers
 * informationType, informationSource and materialTypeId, pushes the start and end time into
 * timeRangeSettingHelper and rebuilds the date and share lists. getSettings reads the helper's
 * current times and the share selection back into a fresh request. The helper holds the date state
 * between the two calls, while the three id fields are kept on the view itself.
 */
package com.briralia.handshop.view.filterview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.briralia.handshop.R
import com.briralia.handshop.ext.isArticleMaterial
import com.briralia.handshop.helper.TimeRangeSettingHelper
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.ViewUtils

class SupplierMomentFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseFilterView<AllMomentReqData>(context, attrs) {

    private var informationType: Int? = null
    private var informationSource: Int? = null
    private var materialTypeId: Long? = null

    init {
        timeRangeSettingHelper = TimeRangeSettingHelper(context)
        // The lookup is scoped through layoutDate because layoutShare also contains a child with
        // the id recyclerView.
        rvDate = findViewById<LinearLayout>(R.id.layoutDate).findViewById<RecyclerView>(R.id.recyclerView)
    }

    override fun setNewData(data: AllMomentReqData?) {
        (data ?: AllMomentReqData().apply {
            informationType = this@SupplierMomentFilterView.informationType
            informationSource = this@SupplierMomentFilterView.informationSource
            materialTypeId = this@SupplierMomentFilterView.materialTypeId
        }).apply {
            this@SupplierMomentFilterView.informationSource = this.informationSource
            this@SupplierMomentFilterView.informationType = this.informationType
            this@SupplierMomentFilterView.materialTypeId = this.materialTypeId
        }.let {
            //刷新日期选择器 日期选择
            timeRangeSettingHelper.setCurrentSelectTime(it.startTime, it.endTime)
            updateSelectTime(timeRangeSettingHelper.createDefaultItems(), it.startTime, it.endTime, true)


            //转发状态
            ViewUtils.setVisible(findViewById<View>(R.id.layoutShare), !it.isProductMoment && !it.isArticleMaterial())
            if (ViewUtils.isVisible(findViewById<View>(R.id.layoutShare))) {
                updateItem(
                    "按是否已转发筛选：",
                    findViewById<View>(R.id.layoutShare).findViewById<RecyclerView>(R.id.recyclerView),
                    mutableListOf<SortItem>().apply {
                        add(SortItem("已转发", 2).setEnable(!it.isArticleMaterial()))
                        add(SortItem("未转发", 1).setEnable(!it.isArticleMaterial()))
                    },
                    it.isShare,
                    true
                )
            }


        }


    }

    override fun getSettings(): AllMomentReqData {
        return AllMomentReqData().apply {
            // The times come from timeRangeSettingHelper, which setNewData seeded with the
            // request's start and end.
            startTime = timeRangeSettingHelper.currentStartTime
            endTime = timeRangeSettingHelper.currentEndTime
            informationType = this@SupplierMomentFilterView.informationType
            informationSource = this@SupplierMomentFilterView.informationSource
            materialTypeId = this@SupplierMomentFilterView.materialTypeId
            isShare = getSelectType(findViewById<View>(R.id.layoutShare).findViewById<RecyclerView>(R.id.recyclerView))
        }
    }

    /**
     * Butterknife routes taps on the two buttons and the two time fields to the base class
     * handler.
     */
    @OnClick(
        R.id.btnOk,
        R.id.btnReset,
        R.id.tvStartTime,
        R.id.tvEndTime
    )
    override fun onViewClicked(view: View) {
        super.onViewClicked(view)
    }

    override fun layoutId(): Int {
        return R.layout.layout_supplier_moment_filter
    }

}
