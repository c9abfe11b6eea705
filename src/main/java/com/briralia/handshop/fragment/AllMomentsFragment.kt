/*
 * Sets the title bar from the arguments and, on first creation only, puts a
 * HomeMomentProductFragment for the given information type and staff flag into layoutContent.
 * newInstance writes the three arguments that initView reads back; ItemSelectAdapter draws the
 * single-choice type rows.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.adapter.SingleSelectAdapter
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.mvp.IPresenter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 全部素材 (the page of AllMomentActivity): the title bar over the moment list of one information
 * type, for staff or for the shop.
 */
class AllMomentsFragment : BaseFragment<IPresenter<Any>>() {

    override fun layoutId() = R.layout.layout_fragment_activity

    override fun initView() {
        // requireArguments throws if the fragment was created without arguments, so build it
        // through newInstance.
        val args = requireArguments()
        // A null title falls back to the default heading.
        requireView().findViewById<TextView>(R.id.txt_title).text = args.getCharSequence("activity_title") ?: "全部素材"
        // After recreation the child manager has already restored the inner fragment, so this
        // check keeps it from being added twice.
        if (childFragmentManager.findFragmentById(R.id.layoutContent) == null) {
            // commitNow makes the child present before initView returns.
            childFragmentManager.beginTransaction().replace(
                R.id.layoutContent,
                HomeMomentProductFragment.newInstance(args.getInt("informationType"), -1, args.getBoolean("isStaff"))
            ).commitNow()
        }
    }

    /** Single-choice row of type tabs: name and check icon. The list must be mutable or null. */
    class ItemSelectAdapter(layoutResId: Int, data: List<SortItem>?) :
        SingleSelectAdapter<SortItem>(layoutResId, data as MutableList<SortItem>?) {
        override fun onConvert(helper: BaseViewHolder, item: SortItem) {
            helper.itemView.findViewById<TextView>(R.id.tvTitle).text = item.typeName
            // ivSelectIcon may be absent from a row layout, hence the safe call; the icon follows
            // item.isSelected.
            helper.itemView.findViewById<ImageView>(R.id.ivSelectIcon)
                ?.setImageResource(if (item.isSelected) R.drawable.ic_choosey else R.drawable.ic_choose_n)
        }
    }

    companion object {
        /**
         * Lets Java callers write AllMomentsFragment.newInstance.
         */
        @JvmStatic
        fun newInstance(informationType: Int, isStaff: Boolean, title: CharSequence?) = AllMomentsFragment().apply {
            arguments = Bundle().apply {
                putInt("informationType", informationType)
                putBoolean("isStaff", isStaff)
                putCharSequence("activity_title", title)
            }
        }
    }
}
