/*
 * Bottom list of KeyValue options that reports the index of the tapped row as an Int. rxShow
 * stores the list before handing off to the base rxShow. initView later builds the RecyclerView,
 * binds the list through KVAdapter and hooks the row click, while the cancel button closes without
 * reporting anything.
 */
package com.briralia.handshop.dialog

import android.content.res.ColorStateList
import android.text.TextUtils
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.modle.KeyValue
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.view.SpaceItemDecoration

import io.reactivex.subjects.PublishSubject

class BottomFunctionListDialog : BaseDialogFragment<Int>() {
    /**
     * Set only by rxShow and read in initView, so the dialog must be opened through that rxShow or
     * initView fails on the uninitialized property.
     */
    lateinit var keyValues: List<KeyValue>

    override fun initView() {
        mAdapter = KVAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv).addItemDecoration(
            SpaceItemDecoration( 0, 0, 0, DesityUtil.dip2px(1f))
        )

        // Emits the position of the selected item
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onObserverDataChange(position)
        }
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        mAdapter.setNewData(keyValues)

        requireView().findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }

    fun rxShow(curAct: FragmentActivity, keyValues: List<KeyValue>): PublishSubject<Int> {
        this.keyValues = keyValues
        return super.rxShow(curAct)
    }

    override fun getLayoutId(): Int = R.layout.dialog_common_list_select_dialog


    class KVAdapter : BaseQuickAdapter<KeyValue, BaseViewHolder>(R.layout.item_common_list_select) {
        override fun convert(helper: BaseViewHolder, item: KeyValue) {

            val nameView = helper.getView<TextView>(R.id.txt_name)
            // On a row's first bind, the layout's own text colors are cached in the view's tag. A
            // recycled row that earlier got a custom color then reverts to them when its next item
            // has textColor 0.
            val defaultColors = nameView.getTag(R.id.txt_name) as? ColorStateList
                ?: nameView.textColors.also { nameView.setTag(R.id.txt_name, it) }
            if (item.textColor != 0) {
                helper.setTextColor(R.id.txt_name, ColorUtil.getColor(item.textColor))
            } else {
                nameView.setTextColor(defaultColors)
            }
            helper.setText(R.id.txt_name, item.value)
            // A null or empty remark hides the remark view; otherwise it is filled and shown,
            // which also undoes a hide left by an earlier bind of the same recycled row.
            if (TextUtils.isEmpty(item.remark)) {
                helper.setGone(R.id.txt_remark, false)
            } else {
                helper.setText(R.id.txt_remark, item.remark)
                helper.setVisible(R.id.txt_remark, true)
            }

        }
    }

    lateinit var mAdapter: KVAdapter
}
