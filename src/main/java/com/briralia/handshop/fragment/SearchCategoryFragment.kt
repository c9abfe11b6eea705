/*
 * Provides a category search screen built on `SearchFragment`. It hides the back button and
 * supplies the nested `CategoryFragment` as the result list. Each keyword search fetches matching
 * `XcxCategory` items. Tapping one returns it to the calling activity as the "data" extra with
 * `RESULT_OK` and closes the screen.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.goods.XcxCategory
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.datastateview.DataStateView

class SearchCategoryFragment : SearchFragment() {
    /**
     * The tag is the class simple name, "SearchCategoryFragment".
     */
    override fun getSearchTag(): String {
        return this.javaClass.simpleName
    }

    override fun initView() {
        super.initView()
        // `view!!` throws if this runs before the fragment's view exists.
        view!!.findViewById<ImageView>(R.id.btn_back).visibility = View.GONE
    }

    override fun getfragment(): ListViewFragment<*, *> {
        return CategoryFragment()
    }


    /**
     * Its list is filled only by `startSearch`, not by refresh or paging.
     */
    class CategoryFragment : ListViewFragment<XcxCategory, IPresenter<*>>() {
        /**
         * `lazy` makes `getAdapter` return the same adapter instance on every call, so the click
         * listener set in `initView` stays attached to it.
         */
        private val mAdapter by lazy {
            object : BaseQuickAdapter<XcxCategory, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                override fun convert(helper: BaseViewHolder, item: XcxCategory?) {
                    helper.setText(android.R.id.text1, item?.name)
                }
            }
        }

        override fun getAdapter(): BaseQuickAdapter<XcxCategory, BaseViewHolder> = mAdapter


        override fun initView() {
            super.initView()
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(false)
            // The selected category is read from the adapter data at the tapped position and
            // returned under the "data" key.
            adapter.setOnItemClickListener { quickAdapter, _, position ->
                val item = quickAdapter.data[position] as XcxCategory
                val intent = Intent().putExtra("data", item)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        /**
         * Only the keyword is sent; the first query argument is null, and `imgFingerprints` is
         * just passed on to the superclass.
         */
        override fun startSearch(keyWord: String?, imgFingerprints: String?) {
            super.startSearch(keyWord, imgFingerprints)

            lifecycleRequest(HttpApiService.api.getXcxCategoryMenuByName(null, keyWord), lifecycle)
                .subscribe(object : RequestObserver<ArrayList<XcxCategory>>() {
                    // A null response still switches to the content state but leaves the current
                    // list unchanged.
                    override fun onSucceed(data: ArrayList<XcxCategory>?) {
                        setState(DataStateView.STATE_CONTENT)
                        data?.let {
                            refreshing(it)
                        }
                    }

                    // The parent `onError` runs first, and then the view switches to the error
                    // state.
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        setState(DataStateView.STATE_ERROR)
                    }
                })
        }
    }
}
