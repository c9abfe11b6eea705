/*
 * Lets the user pick products for a live room and hands them back to the calling activity.
 * newInstance stores the live id, the isSubmit flag and the earlier picks as arguments. initView
 * adds those picks to selected, and each row tap toggles a product in or out of it. The OK button
 * then finishes through picked(). Before that it may post the product ids to the server, and it
 * waits for that call to succeed.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.fasterxml.jackson.databind.JsonNode

/** Picks the products a live brings; the picked ones go back as "data". */
class LiveGoodsFragment : SearchGoodsFragment() {

    override fun initView() {
        super.initView()
        @Suppress("UNCHECKED_CAST")
        (requireArguments().getSerializable("selectList") as? ArrayList<OnlineProductInfo>)?.let { selected.addAll(it) }
        content.findViewById<TextView>(R.id.btnOK).setOnClickListener {
            // An empty selection never reaches picked(), so the caller never receives an empty
            // result from this button.
            if (selected.isEmpty()) {
                ViewUtils.showToast("请选择商品")
                return@setOnClickListener
            }
            val liveId = requireArguments().getLong("liveId")
            // A room that exists takes the picks at once (isSubmit); a room still being set up keeps them until it is created.
            if (requireArguments().getBoolean("isSubmit") && liveId > 0)
                // picked() runs only in onSucceed, so a failed request keeps the screen open with
                // the selection intact.
                HttpApiService.createLifecycleRequest(HttpApiService.api.liveAddLiveProduce(mapOf("liveId" to liveId, "productIds" to selected.map { it.id })), lifecycle)
                    .subscribe(object : RequestObserver<JsonNode>(requireActivity(), true, true) {
                        override fun onSucceed(data: JsonNode?) = picked()
                    })
            else picked()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as? OnlineProductInfo ?: return@setOnItemClickListener
            // Rows are matched by id rather than by object, because the restored picks are
            // separate objects from the rows. If product 7 is already selected it is removed;
            // otherwise the tapped item is appended.
            if (!selected.removeAll { it.id == item.id }) selected.add(item)
            // Only the tapped row is rebound.
            adapter.notifyItemChanged(position)
        }
    }

    private fun picked() {
        // A new ArrayList copy of selected is sent as the "data" extra, and the activity closes
        // with RESULT_OK.
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("data", ArrayList(selected)))
        requireActivity().finish()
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
