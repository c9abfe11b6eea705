/*
 * Lists audience details with a ListViewFragment whose rows are untyped, drawn by
 * AudienceDetailAdapter. loadData emits a locally generated list into refreshing rather than
 * calling a service. Rows are separated by a thin divider.
 */
package com.briralia.handshop.fragment

import android.view.View
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.SpaceItemDecoration
import io.reactivex.Observable

class AudienceDetailFragment : ListViewFragment<Any, IPresenter<*>>() {

    override fun layoutId(): Int {
        return R.layout.fragment_audience_detail
    }

    override fun getAdapter(): BaseQuickAdapter<Any, BaseViewHolder> {
        return AudienceDetailAdapter()
    }

    override fun initView() {
        super.initView()
        // dp_01 is converted to whole pixels and passed as the last two SpaceItemDecoration
        // offsets; the first two stay 0.
        val dp1 = resources.getDimensionPixelOffset(R.dimen.dp_01)
        recycleView.addItemDecoration(SpaceItemDecoration(0, 0, dp1, dp1))
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // Builds the strings "0" through "20" synchronously; the range is inclusive, so there are
        // 21 entries. pageIndex is ignored, so every page delivers the same list to refreshing.
        Observable.create<List<String>> {
            val arrayListOf = arrayListOf<String>()
            for (index in 0..20) {
                arrayListOf.add(index.toString())
            }
            it.onNext(arrayListOf)
            it.onComplete()
        }.lifecycleNor(lifecycle)
                .subscribe {
                    refreshing(it)
                }
    }


    @OnClick(R.id.tv_refresh_tips, R.id.layoutDescription, R.id.tv_description_tips)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_description_tips -> {

            }
            R.id.tv_refresh_tips -> {

            }
            R.id.layoutDescription -> {

            }
        }
    }

    override fun setActivityTitle(): String {
        return "观众详情"
    }
}
