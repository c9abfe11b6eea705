/*
 * Filter panel for shared moments that offers one status choice and maps it onto either the
 * product or the material check status of an AllMomentReqData. The three choices are joined (2),
 * pending review (1) and not passed (3). setNewData remembers informationSource and materialTypeId
 * and preselects the status. getSettings later rebuilds a request from those remembered fields
 * plus the current selection. Both methods read the same RecyclerView inside layoutStatus, so
 * setNewData should run before getSettings for the product or material branch to match.
 */
package com.briralia.handshop.view.filterview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.briralia.handshop.R
import com.briralia.handshop.ext.isProductMaterial
import com.briralia.handshop.helper.TimeRangeSettingHelper
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData

class ShareMomentFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseFilterView<AllMomentReqData>(context, attrs) {

    /**
     * These are remembered across calls, so a null argument to setNewData and every getSettings
     * result keep the last known source and material type.
     */
    private var informationSource: Int? = null
    private var materialTypeId: Long? = null

    init {
        timeRangeSettingHelper = TimeRangeSettingHelper(context)
    }

    override fun setNewData(data: AllMomentReqData?) {
        (data ?: AllMomentReqData().apply {
            informationSource = this@ShareMomentFilterView.informationSource
            materialTypeId = this@ShareMomentFilterView.materialTypeId
        }).apply {
            this@ShareMomentFilterView.informationSource = informationSource
            this@ShareMomentFilterView.materialTypeId = materialTypeId
        }.let {
            val title = if (it.isProductMaterial()) "按商品供应库加入状态：" else "按素材供应库加入状态"
            val tips =
                if (it.isProductMaterial()) "加入商品供应库后，下游商户可在商品供应页面查看并上架你的商品" else "加入素材供应库后，下游商户可在素材供应页面查看并转发你的推广素材"
            // The preselected status comes from whichever check field matches the material kind,
            // so a product request ignores materialCheckStatus here.
            val status = if (it.isProductMaterial()) it.productCheckStatus else it.materialCheckStatus

            updateItem(title, findViewById<View>(R.id.layoutStatus).findViewById<RecyclerView>(R.id.recyclerView), mutableListOf<SortItem>().apply {
                add(SortItem("已加入", 2))
                add(SortItem("待审核", 1))
                add(SortItem("未通过", 3))
            }, status, true)

            findViewById<TextView>(R.id.tvTips).text = tips
        }


    }

    override fun getSettings(): AllMomentReqData {
        return AllMomentReqData().apply {
            informationSource = this@ShareMomentFilterView.informationSource
            materialTypeId = this@ShareMomentFilterView.materialTypeId
        }.run {
            // The new object holds only the remembered fields, so the product or material branch
            // below is decided by the values setNewData last stored.
            val getStatus: Int? =
                getSelectType(findViewById<View>(R.id.layoutStatus).findViewById<RecyclerView>(R.id.recyclerView))// 加入状态/审核状态 商品世界加入状态，素材世界审核状态
            if (isProductMaterial()) {
                productCheckStatus = getStatus
            } else {
                materialCheckStatus = getStatus
            }
            this
        }
    }

    @OnClick(R.id.btnOk, R.id.btnReset)
    override fun onViewClicked(view: View) {
        super.onViewClicked(view)
    }

    override fun layoutId(): Int {
        return R.layout.layout_share_moment_filter
    }

}
