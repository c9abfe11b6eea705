/*
 * Shows a list of live audience rows, filled from a local Observable. loadData emits the strings 0
 * through 20 and hands them to refreshing for every page, and the adapter inflates
 * item_live_audience without binding any data. A search stores the keyword and reloads page 1.
 * MSearchFragment supplies new instances of this list to the search screen.
 */
package com.briralia.handshop.fragment

import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.SpaceItemDecoration
import io.reactivex.Observable

class LiveAudienceListFragment : ListViewFragment<Any, IPresenter<*>>() {

    private var searchKey: String? = null

    companion object {
        /**
         * The type is stored in the arguments under TYPE.
         */
        fun newInstance(type: Int): LiveAudienceListFragment {

            return LiveAudienceListFragment().apply {
                arguments = bundleOf("TYPE" to type)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Only the last offset is set, using dp_01.
        recycleView.addItemDecoration(
            SpaceItemDecoration(
                0,
                0,
                0,
                resources.getDimensionPixelOffset(R.dimen.dp_01)
            )
        )
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        Observable.create<List<String>> {
            val list = arrayListOf<String>()
            // 0..20 is inclusive, so the list holds 21 items whatever pageIndex is.
            for (i in 0..20) {
                list.add(i.toString())
            }
            it.onNext(list)
            it.onComplete()
        }.lifecycleNor(lifecycle).subscribe {
            refreshing(it)
        }
    }

    // 开始搜索
    override fun startSearch(keyWord: String?, imgFingerprints: String?) {
        super.startSearch(keyWord, imgFingerprints)
        searchKey = keyWord
        loadData(1)
    }

    override fun getAdapter(): BaseQuickAdapter<Any, BaseViewHolder> {
        return object : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_live_audience) {
            override fun convert(helper: BaseViewHolder, item: Any?) {
            }
        }
    }

    // region 搜索fragment
    class MSearchFragment : SearchFragment() {
        /**
         * Each call returns a new fragment with no arguments, so it carries no TYPE value.
         */
        override fun getfragment(): LiveAudienceListFragment {
            return LiveAudienceListFragment()
        }

        override fun getSearchTag(): String {
            return "LiveAudienceListFragment"
        }
    }
    // endregion
}
