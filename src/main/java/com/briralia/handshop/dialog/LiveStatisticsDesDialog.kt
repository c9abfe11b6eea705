/*
 * Shows a centred dialog explaining live statistics: a title and a list of title/description
 * entries. toShow packs both into the arguments Bundle under the keys "title" and "data" and calls
 * rxShow, which returns a PublishSubject. initView reads the same keys into dataList and attaches
 * an adapter that renders one row per entry. Both the back layout and the close icon dismiss the
 * dialog.
 */
package com.briralia.handshop.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.R
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.utils.gone
import com.briralia.handshop.utils.inVisible
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.vm.LiveStatisticsVM
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.dialog_live_statistics.view.*
import kotlinx.android.synthetic.main.item_dialog_live_statistics.view.*

/**
 * 直播统计数据说明弹窗
 */
class LiveStatisticsDesDialog : BaseDialogFragment<Boolean>() {

    // Backs the adapter; it is filled in initView before the adapter is attached.
    private val dataList = ArrayList<LiveStatisticsVM.Data>()

    override fun getLayoutId(): Int = R.layout.dialog_live_statistics

    override fun getGravity(): Int = Gravity.CENTER
    override fun isShowAnimation(): Boolean = false

    override fun initView() {
        arguments?.run {
            // A null title keeps the layout's own title text.
            this.getString("title")?.let { contentView.tvDialogTitle?.text = it }
            this.getParcelableArrayList<LiveStatisticsVM.Data>("data")?.let {
                // Clearing before adding stops the list from doubling if initView runs again.
                dataList.clear()
                dataList.addAll(it)
            }
        }

        contentView.backLayout.onClick {
            dismiss()
        }

        contentView.recyContent.adapter = MAdapter()

        contentView.imgClose.onClick {
            dismiss()
        }

    }

    inner class MAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(R.layout.item_dialog_live_statistics.inflate(parent)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A row is bound only when safeGet returns an entry for the position.
            dataList.safeGet(position)?.let {
                holder.itemView.run {
                    // An empty title drives the visibility of both the title view and the suffix
                    // view, through different extensions.
                    this.tvTitle.visibility = it.title.isEmpty().gone
                    this.tvSuffix.visibility = it.title.isEmpty().inVisible
                    this.tvTitle.text = it.title
                    this.tvDes.text = it.des
                }
            }
        }

        override fun getItemCount(): Int = dataList.size

    }

    companion object {
        /**
         * title is optional; des is stored under "data", which must match the key initView reads.
         */
        fun toShow(act: FragmentActivity, title: String? = null, des: ArrayList<LiveStatisticsVM.Data>): PublishSubject<Boolean> {

            return LiveStatisticsDesDialog()
                .apply {
                    arguments = Bundle().apply {
                        this.putParcelableArrayList("data", des)
                        this.putString("title", title)
                    }
                }.rxShow(act)
        }
    }
}
