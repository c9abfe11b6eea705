package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.utils.ViewUtils

/** Picks the products a live brings; the picked ones go back as "data". */
class LiveGoodsFragment : SearchGoodsFragment() {

    override fun initView() {
        super.initView()
        @Suppress("UNCHECKED_CAST")
        (requireArguments().getSerializable("selectList") as? ArrayList<OnlineProductInfo>)?.let { selected.addAll(it) }
        content.findViewById<TextView>(R.id.btnOK).setOnClickListener {
            if (selected.isEmpty()) {
                ViewUtils.showToast("请选择商品")
                return@setOnClickListener
            }
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("data", ArrayList(selected)))
            requireActivity().finish()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as? OnlineProductInfo ?: return@setOnItemClickListener
            if (!selected.removeAll { it.id == item.id }) selected.add(item)
            adapter.notifyItemChanged(position)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(liveId: Long, isSubmit: Boolean, selectList: ArrayList<OnlineProductInfo>?) = LiveGoodsFragment().apply {
            arguments = Bundle().apply {
                putLong("liveId", liveId)
                putBoolean("isSubmit", isSubmit)
                putSerializable("selectList", selectList)
            }
        }
    }
}
