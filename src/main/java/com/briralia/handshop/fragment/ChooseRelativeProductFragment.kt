/*
 * Shows a product list as a child fragment under two filter spinners and a search button, and
 * returns the chosen result to the activity that opened it. initView() places the list fragment
 * and fills the product-scope spinner with one fixed option. It fills the category spinner with
 * data loaded from ChooseProductViewModel and registers this class as the change listener of both
 * spinners. Each change in either spinner calls onSelChange(), which reruns the list's search with
 * the current selections. The search button opens a separate search screen; when that screen
 * returns data, the intent goes straight back as this activity's OK result and the activity
 * finishes.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

import com.briralia.handshop.R
import com.briralia.handshop.modle.Classification
import com.briralia.handshop.modle.KeyValue
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommonResult
import com.briralia.handshop.view.PullView
import com.briralia.handshop.view.SpinnerView
import com.briralia.handshop.vm.ChooseProductViewModel
import com.briralia.handshop.vm.base.AppLiveData

class ChooseRelativeProductFragment : BasiVmFragment<ChooseProductViewModel>(), PullView.OnSelChangeListener {

    /**
     * Assigned at the top of initView(), before the spinners get this class as their listener, so
     * a spinner change after setup finds it set.
     */
    lateinit var goodsListFragment : SearchProductBaseFragment

    override fun initView() {
        ViewUtils.setGone(view?.findViewById<View>(R.id.titleBar))
        goodsListFragment = ChooseProductFragment.newInstance(true,1)
        // commitAllowingStateLoss lets the transaction commit even after the host's state is
        // saved, at the cost of the change not being kept in that saved state.
        childFragmentManager.beginTransaction().replace(com.briralia.sswb.R.id.layoutContent, goodsListFragment)
            .commitAllowingStateLoss()
        initFilterProduct()
        initFilterType()
        val searchProduct = View.OnClickListener {
            val observable =  SearchRelativeMomentsFragment::class.java.startCommonResult(activity!!,title = "搜索") {
                searchResultAction(it)
            }
            // Only a result with non-null data ends the flow, and that intent becomes this
            // activity's RESULT_OK result unchanged; otherwise the screen stays open.
            observable.lifecycleNor(this.lifecycle).subscribe {
                it.data?.let {data->
                    activity!!.setResult(Activity.RESULT_OK,data)
                    activity!!.finish()
                }
            }
        }

        ViewUtils.setOnClickListener(searchProduct, view?.findViewById<View>(R.id.btnSearch))
    }

    private fun initFilterProduct() {
        val filterList = ArrayList<KeyValue>()
        // Both spinners are given the same spinnerContent FrameLayout.
        requireView().findViewById<SpinnerView>(R.id.filterProduct).setContent(requireView().findViewById<View>(R.id.spinnerContent) as FrameLayout?)
        requireView().findViewById<SpinnerView>(R.id.filterProduct).onSelChangeListener = this
        // The only option has key "1", which onSelChange() compares against to build the flag
        // argument of the search.
        val kv = KeyValue("1", "所有商品", false)
        filterList.add(kv)
        requireView().findViewById<SpinnerView>(R.id.filterProduct).setDefValue(kv)
        requireView().findViewById<SpinnerView>(R.id.filterProduct).setData(filterList)
    }

    private fun initFilterType() {
        // A placeholder category with id -1, used as the default and put first in every list given
        // to the spinner.
        val admissions = Classification(-1, "所有分类")
        requireView().findViewById<SpinnerView>(R.id.filterType).setContent(requireView().findViewById<View>(R.id.spinnerContent) as FrameLayout?)
        requireView().findViewById<SpinnerView>(R.id.filterType).onSelChangeListener = this
        requireView().findViewById<SpinnerView>(R.id.filterType).setDefValue(admissions)
        mViewModel!!.getCategoryList().appObserve(this, object : AppLiveData.AppObserver<ArrayList<Classification>?>(){
            // On failure, the spinner still gets a list, holding only the placeholder.
            override fun onError(code: Int, msg: String?) {
                val list = ArrayList<Classification>()
                list.add(admissions)
                requireView().findViewById<SpinnerView>(R.id.filterType).setData(list, true)
            }

            override fun fire(data: ArrayList<Classification>?) {
                // Null data sets nothing, leaving only the default value; otherwise the
                // placeholder is inserted at index 0 of the loaded list itself.
                data?.apply {
                    add(0, admissions)
                    requireView().findViewById<SpinnerView>(R.id.filterType)
                        .setData(data, true)
                }
            }

        })
    }

    /**
     * Searches with an empty keyword, a flag that is true when the product spinner's current key
     * is "1", that key itself, and the current Classification. The casts assume curItem holds the
     * types set in the init methods.
     */
    override fun onSelChange() {
        goodsListFragment.search("",
            (requireView().findViewById<SpinnerView>(R.id.filterProduct).curItem as KeyValue).key === "1",
            (requireView().findViewById<SpinnerView>(R.id.filterProduct).curItem as KeyValue).key
            ,requireView().findViewById<SpinnerView>(R.id.filterType).curItem as Classification)
    }

    override fun viewModelClass(): Class<ChooseProductViewModel> {
        return ChooseProductViewModel::class.java
    }

    override fun enableSelected(): Boolean {
        return true
    }

    override fun layoutId(): Int {
        return R.layout.activity_choose_product
    }
}
