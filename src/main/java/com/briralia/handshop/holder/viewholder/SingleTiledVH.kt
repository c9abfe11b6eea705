/*
 * Shows a row's options as tiled texts arranged by a flow helper, and writes the checked texts
 * back into the row's demand model. addTiled and removeFlowChild add and remove each option both
 * as a child of the row layout and as a reference of the flow.
 */
package com.briralia.handshop.holder.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.modle.UserDemandModel
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.view.MCheckFlow

class SingleTiledVH(
    var headCount: Int,
    data: MutableList<UserDemandModel>,
    var viewGroup: ViewGroup
) :
    BaseViewHolder(viewGroup) {
    init {
        // Store the checked options' texts as the model's values (the flow hands its parent and the checked ids)
        viewGroup.findViewById<MCheckFlow>(R.id.flowContent).checkChangeListener = { parent, checkIds ->
            data.safeGet(adapterPosition - headCount)?.values?.let { values ->
                values.clear()
                values.addAll(checkIds.map { parent.findViewById<TextView>(it).text.toString() })
            }
        }
    }

    /**
     * 添加单选项Item
     */
    fun addTiled(value: String, isSel: Boolean) {
        (R.layout.item_child_user_demand_single_tiled.inflate(viewGroup, false) as TextView)
            .let {
                it.text = value
                it.isSelected = isSel
                // The generated id lets the flow reference the view and lets the listener find it
                // in parent.
                it.id = View.generateViewId()
                viewGroup.addView(it)
                viewGroup.findViewById<MCheckFlow>(R.id.flowContent).addView(it)
            }
    }

    /**
     * 删除单选项Item
     */
    fun removeFlowChild() {
        viewGroup.findViewById<MCheckFlow>(R.id.flowContent).run {
            // Each referenced id is looked up in the row layout, and ids with no matching view are
            // skipped.
            this.referencedIds.forEach { id ->
                viewGroup.findViewById<View>(id)?.let {
                    removeView(it)
                    viewGroup.removeView(it)
                }
            }
        }
    }
}
