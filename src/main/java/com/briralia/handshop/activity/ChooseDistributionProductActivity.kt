/*
 * Hosts a product-picking fragment under two drop-down filters, one for product scope and one for
 * category, and reruns the fragment's search when either selection changes. initView attaches the
 * fragment first, then fills the scope spinner with two fixed entries and the category spinner
 * from the view model's category list. Both spinners share one content frame and report to this
 * activity as their listener, so onSelChange reads the current item of each and passes both to the
 * fragment together.
 */
package com.briralia.handshop.activity

import android.widget.FrameLayout
import com.briralia.handshop.R
import com.briralia.handshop.fragment.ChooseDistributionProductFragment
import com.briralia.handshop.modle.Classification
import com.briralia.handshop.modle.KeyValue
import com.briralia.handshop.view.PullView
import com.briralia.handshop.view.SpinnerView
import com.briralia.handshop.vm.ChooseProductViewModel
import com.briralia.handshop.vm.base.AppLiveData

/**
 * 选择分销商品
 */
class ChooseDistributionProductActivity : BasiVmActivity<ChooseProductViewModel>(), PullView.OnSelChangeListener {

    /**
     * Created once with the activity, so onSelChange searches the same instance that initView
     * attached.
     */
    private val chooseDistributionProductFragment: ChooseDistributionProductFragment = ChooseDistributionProductFragment.newInstance()

    override fun layoutId(): Int = R.layout.activity_choose_product

    override fun getViewModelClass(): Class<ChooseProductViewModel> = ChooseProductViewModel::class.java

    override fun initView() {
        super.initView()
        addFragmentToActivity(supportFragmentManager, chooseDistributionProductFragment, com.briralia.sswb.R.id.layoutContent)
        initFilterProduct()
        initFilterType()
    }

    private fun initFilterType() {
        val classification = Classification(-1L, "所有分类")
        // Both spinners render their drop-down into the same spinnerContent frame.
        findViewById<SpinnerView>(R.id.filterType).setContent(findViewById<FrameLayout>(R.id.spinnerContent))
        findViewById<SpinnerView>(R.id.filterType).setOnSelChangeListener(this)
        findViewById<SpinnerView>(R.id.filterType).setDefValue(classification)
        // The id -1 all-categories entry is put at index 0 of the fetched list, or used alone when
        // loading fails, so it stays the first choice either way.
        mViewModel.getCategoryList().appObserve(this, object : AppLiveData.AppObserver<ArrayList<Classification>>() {
            override fun fire(data: ArrayList<Classification>?) {
                if (data != null) {
                    data.add(0, classification)
                    findViewById<SpinnerView>(R.id.filterType).setData(data, true)
                }
            }

            override fun onError(code: Int, msg: String?) {
                val list = arrayListOf<Classification>()
                list.add(classification)
                findViewById<SpinnerView>(R.id.filterType).setData(list, true)
            }
        })
    }

    private fun initFilterProduct() {
        val allGoods = KeyValue("1", "所有商品", false)
        val list = arrayListOf<KeyValue>()
        list.add(allGoods)
        findViewById<SpinnerView>(R.id.filterProduct).setContent(findViewById<FrameLayout>(R.id.spinnerContent))
        findViewById<SpinnerView>(R.id.filterProduct).setOnSelChangeListener(this)

        val chooseableOnly = KeyValue("2", "仅可选商品", false)
        list.add(chooseableOnly)
        // The scope spinner starts on the chooseable-only entry with key "2", not on all products.
        findViewById<SpinnerView>(R.id.filterProduct).setDefValue(chooseableOnly)
        findViewById<SpinnerView>(R.id.filterProduct).setData(list)
    }

    override fun onSelChange() {
        // Both casts assume the spinners hold only the KeyValue and Classification items set
        // above.
        val hasAll = (findViewById<SpinnerView>(R.id.filterProduct).curItem as KeyValue).key === "1"
        val key = (findViewById<SpinnerView>(R.id.filterProduct).curItem as KeyValue).key
        val classify = findViewById<SpinnerView>(R.id.filterType).curItem as Classification
        // The search text is always empty; only the two filter values change between calls.
        chooseDistributionProductFragment.search("", hasAll, key, classify)
    }

    override fun enableSelected(): Boolean = true
}
