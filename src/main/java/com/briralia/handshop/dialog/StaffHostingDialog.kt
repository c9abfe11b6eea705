/*
 * Shows a centered dialog, 280 dp wide, that lists staff hosting entries. showByData fetches the
 * list from videoStaffCount, tied to the activity lifecycle, stores it in the arguments under
 * "data" and shows the dialog. initView reads that list back before it attaches the adapter. The
 * OK button only dismisses.
 */
package com.briralia.handshop.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.R
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.StaffHostingModel
import com.briralia.handshop.utils.dp
import com.briralia.handshop.utils.lifecycleRequest
import java.util.ArrayList

class StaffHostingDialog : BaseDialogFragment<Boolean>() {
    override fun getLayoutId() = R.layout.dialog_staff_hosting
    override fun getGravity() = Gravity.CENTER
    var data = arrayListOf<StaffHostingModel>()
    /**
     * The adapter is lazy, so it is created at its first use in initView, after data has been
     * replaced by the argument list. If it were touched before that swap, it would stay bound to
     * the empty initial list.
     */
    private val mAdapter by lazy { StaffHostingAdapter(data) }
    override fun initView() {
        setSize(280.dp.toInt(), WRAP_CONTENT)
        // If the arguments or the "data" entry are missing, data stays empty and the dialog opens
        // with no rows.
        arguments?.getParcelableArrayList<StaffHostingModel>("data")?.let {
            data = it
        }
        contentView.findViewById<RecyclerView>(R.id.recyContent).adapter = mAdapter
        contentView.findViewById<TextView>(R.id.btnOk).setOnClickListener { dismiss() }
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        fun showByData(activity: FragmentActivity) {
            HttpApiService.api.videoStaffCount().lifecycleRequest(activity.lifecycle).subscribe(object : BaseObserver<Data<ArrayList<StaffHostingModel>>>(activity, true, true) {
                override fun fire(value: Data<ArrayList<StaffHostingModel>>) {
                    super.fire(value)
                    val dialog = StaffHostingDialog()
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("data", value.data)
                    dialog.arguments = bundle
                    dialog.show(activity)
                }
            })
        }
    }
}
