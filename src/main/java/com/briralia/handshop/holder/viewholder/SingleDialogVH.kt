/*
 * Lets a row pick one option for a demand model from a bottom picker dialog. A click on the
 * selector finds the row's model and opens the dialog with its options, title and first current
 * value. A pick replaces the model's values and shows the choice in the selector.
 */
package com.briralia.handshop.holder.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.dialog.BottomPickviewDialog
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.modle.UserDemandModel
import com.briralia.handshop.utils.lifecycleNor

class SingleDialogVH(
    activity: FragmentActivity,
    headCount: Int,
    data: MutableList<UserDemandModel>,
    var viewGroup: ViewGroup
) :
    BaseViewHolder(viewGroup) {
    init {
        viewGroup.findViewById<TextView>(R.id.tvSelector).setOnClickListener {
            onSelectorClick(data, this, headCount, activity, it)
        }

    }

    private fun onSelectorClick(
        data: MutableList<UserDemandModel>,
        holder: SingleDialogVH,
        i: Int,
        activity: FragmentActivity,
        view: View
    ) {
        // Adapter positions include header rows, so subtracting the header count gives the data
        // index. For example, position 3 with 1 header reads data[2]. A null model opens no
        // dialog.
        data.safeGet(holder.adapterPosition - i)?.let { userDemandModel ->
            BottomPickviewDialog.getInstance(
                userDemandModel.options as ArrayList<String>,
                userDemandModel.title,
                userDemandModel.values.safeGet(0)
            )
                .rxShow(activity).lifecycleNor(activity.lifecycle).subscribe {
                    onPicked(it, userDemandModel, holder)
                }

        }
    }

    private fun onPicked(it: String, userDemandModel: UserDemandModel, holder: SingleDialogVH) {
        // Clearing first keeps exactly one value in the list.
        userDemandModel.values.clear()
        userDemandModel.values.add(it)
        holder.viewGroup.findViewById<TextView>(R.id.tvSelector).text = it
    }
}
