/*
 * Centered dialog showing a user's circular avatar and a scrollable list of their phone numbers.
 * Tapping a row's call button dials that number through ViewUtils.callPhoneNO and then closes the
 * dialog.
 */
package com.briralia.handshop.dialog

import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager

import com.briralia.handshop.R
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.MaxHeightRecyclerView

class UserPhonesDialog(private val headUrl: String, private val phoneList: List<String>) : BaseDialogFragment<Boolean>() {

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * The adapter is created on first use in initView and kept for the fragment's lifetime.
     */
    private val mAdapter: PhoneAdapter by lazy { PhoneAdapter() }

    override fun getLayoutId(): Int = R.layout.dialog_user_phones

    override fun initView() {

        ImageProxy.loadOssTumbnailAsCircleCrop(headUrl, view?.findViewById(R.id.imgHead), 65)

        view!!.findViewById<MaxHeightRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<MaxHeightRecyclerView>(R.id.recyclerView).adapter = mAdapter

        // The position indexes phoneList directly. This matches because the same list is handed to
        // the adapter below. The lambda's view parameter shadows the fragment's view.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            ViewUtils.callPhoneNO(this.phoneList[position], activity)
            dismiss()
        }

        // Data is set after the listener, so every row shown can already respond to taps.
        mAdapter.setNewData(phoneList)
    }
}
