/*
 * Lists the shop's recorded videos in pages of 20 and lets the user pick up to maxCount of them.
 * obtainBundle supplies the title, button text, limit and empty-selection hint. Taps toggle items
 * in an ordered set, and the adapter marks the chosen rows. OK turns each pick into a
 * ReqImportVideo.ImportInfo and returns the list as the parcelable "data" extra.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.live.LiveMaterialData
import com.briralia.handshop.modle.live.ReqImportVideo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils

/** Picks recorded videos of the shop; the result "data" holds the picked ones as ImportInfo. */
class LiveShopVideoFragment : ListViewFragment<LiveMaterialData, IPresenter<Any>>() {
    /**
     * A linked set keeps picks in tap order, so the result list follows that order. remove and the
     * in check rely on LiveMaterialData's equals.
     */
    private val selected = linkedSetOf<LiveMaterialData>()
    /**
     * maxCount is read once, on first use, and defaults to 1 when the argument is missing.
     */
    private val maxCount by lazy { requireArguments().getInt("maxCount", 1) }

    override fun layoutId(): Int = R.layout.fragment_live_choose

    override fun initView() {
        super.initView()
        val args = requireArguments()
        content.findViewById<TextView>(R.id.tvHeader).text = args.getString("title")
        content.findViewById<TextView>(R.id.btnOK).apply {
            text = args.getString("btnText")
            setOnClickListener {
                if (selected.isEmpty()) {
                    // The hint comes from the arguments; if it was never given, a null is passed
                    // to the toast.
                    ViewUtils.showToast(args.getString("hint"))
                    return@setOnClickListener
                }
                // Null url, image or name values become empty strings, so ImportInfo never
                // receives a null.
                val list = selected.mapTo(ArrayList()) { ReqImportVideo.ImportInfo(it.relaVideoUrl ?: "", it.img ?: "", it.name ?: "") }
                requireActivity().setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("data", list))
                requireActivity().finish()
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as? LiveMaterialData ?: return@setOnItemClickListener
            // A tap on a picked item only unpicks it. A new pick with maxCount 1 first clears the
            // old one, so the pick is replaced (size 0 < 1, so it is added). With maxCount 3 and
            // three picked, the toast shows instead. A maxCount of 0 or less lets nothing be
            // picked.
            if (!selected.remove(item)) {
                if (maxCount == 1) selected.clear()
                if (selected.size >= maxCount) ViewUtils.showToast("最多选择${maxCount}项") else selected.add(item)
            }
            // Every row is rebound, because clearing a single-choice pick changes a row other than
            // the tapped one.
            adapter.notifyDataSetChanged()
        }
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> =
        object : BaseQuickAdapter<LiveMaterialData, BaseViewHolder>(R.layout.item_live_material_live) {
            override fun convert(helper: BaseViewHolder, item: LiveMaterialData) {
                ImageProxy.loadOssTumbnail(item.img, helper.getView<ImageView>(R.id.imgSource), 90)
                helper.setText(R.id.tvTitle, item.name)
                    .setText(R.id.tvTime, TimeUtil.getVideoTime(item.duration))
                // The overlay's selected state mirrors whether the item is in the set.
                helper.getView<android.view.View>(R.id.foreView).isSelected = item in selected
            }
        }

    override fun loadData(page: Int) {
        super.loadData(page)
        // The page index is passed through, with a fixed page size of 20.
        HttpApiService.createLifecycleRequest(HttpApiService.api.queryLiveAndVideoList(0, page, 20), lifecycle)
            .subscribe(object : RequestObserver<List<LiveMaterialData>>() {
                override fun onSucceed(data: List<LiveMaterialData>) {
                    refreshing(data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The base handler runs first, then refreshingFail ends the refresh or
                    // load-more state.
                    refreshingFail()
                }
            })
    }

    companion object {
        @JvmStatic
        fun obtainBundle(title: String, btnText: String, maxCount: Int, hint: String) = Bundle().apply {
            putString("title", title)
            putString("btnText", btnText)
            putInt("maxCount", maxCount)
            putString("hint", hint)
        }
    }
}
