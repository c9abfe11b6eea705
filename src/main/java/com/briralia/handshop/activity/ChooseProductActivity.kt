/*
 * Lets the user pick a product from a list whose fragment, title and filters depend on a select
 * type passed in the launching intent. Callers use start or startTeamSpreadGoods, which pack the
 * extras and return an Observable of the result through ActivityResultUtil. initView reads the
 * type, sets the title bar, attaches the matching list fragment and builds two spinner filters.
 * The activity listens to both spinners and forwards their state to the fragment's search. Tapping
 * search opens a separate search screen, and any data it returns becomes this activity's result
 * before it finishes.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.fragment.ChooseDistributionProductFragment
import com.briralia.handshop.fragment.ChooseProductFragment
import com.briralia.handshop.fragment.ChoosePromoteProductFragment
import com.briralia.handshop.fragment.ChooseTeamSpreadGoodsFragment
import com.briralia.handshop.fragment.SearchProductBaseFragment
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Classification
import com.briralia.handshop.modle.KeyValue
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommonResult
import com.briralia.handshop.view.PullView
import com.briralia.handshop.view.SpinnerView
import com.briralia.handshop.vm.ChooseProductViewModel
import com.briralia.handshop.vm.base.AppLiveData
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_choose_product.*

/**
 * 选择商品的列表
 */
class ChooseProductActivity : BasiVmActivity<ChooseProductViewModel>(), PullView.OnSelChangeListener {

    // Select type codes; one is written under EXTRA_SELECT_TYPE and chosen on in initView and
    // getGoodsListFragment.
    companion object {
        const val SELECT_TYPE_JOIN_ALL_GOODS = 1 //查找全部商品          选择关联商品
        const val SELECT_TYPE_NON_SECKILL_GOODS = 2 //不包含秒杀商品     选择关联商品
        const val SELECT_TYPE_DISTRIBUTION_GOODS = 3 //分销商品
        const val SELECT_TYPE_PROMOTE_GOODS = 4 //选择推广商品
        const val SELECT_TYPE_TEAM_SPREAD_GOODS = 5 //选择参团分销商品

        const val EXTRA_RESULT_PRODUCT = "onlineProductInfo"
        /**
         * Only startTeamSpreadGoods puts this key; it reaches the team-spread fragment because
         * that fragment receives the whole intent extras as its arguments.
         */
        const val EXTRA_SELECTED_PRODUCT_COUNT = "selectedProductCount"


        /**
         * JvmOverloads gives Java callers overloads for the defaulted parameters; the Observable
         * emits the result info when the launched screen returns.
         */
        @JvmStatic
        @JvmOverloads
        fun start(activity: FragmentActivity, selectType: Int, selectMode: SelectMode = SelectMode.NOR, selectList: ArrayList<Long>? = arrayListOf(), bossOrgId: Long = 0L): Observable<ActivityResultInfo> {

            // Reuses obtainIntent so both entry points write the same extras.
            val intent = obtainIntent(activity, selectType, selectMode, selectList, bossOrgId)

            return ActivityResultUtil(activity).startForResult(intent)
        }

        fun obtainIntent(activity: FragmentActivity, selectType: Int, selectMode: SelectMode = SelectMode.NOR, selectList: ArrayList<Long>? = arrayListOf(), bossOrgId: Long = 0L): Intent {
            return Intent().apply {
                setClass(activity, ChooseProductActivity::class.java)
                this.putExtras(Bundle().apply {
                    putInt(EXTRA_SELECT_TYPE, selectType)
                    putSerializable(EXTRA_SELECT_MODE, selectMode)
                    // A null selectList is stored as an empty list, so the extra is always
                    // present.
                    putSerializable(EXTRA_SELECT_LIST, selectList ?: arrayListOf<Long>())
                    putLong(EXTRA_BOSS_ORG_ID, bossOrgId)
                })
            }
        }

        /**
         * 参团分销 选择商品
         */
        fun startTeamSpreadGoods(activity: FragmentActivity, groupId: Long, selectedProductCount: Int): Observable<ActivityResultInfo> {
            // Unlike obtainIntent, this puts no select list or boss org id; it carries the group
            // id and selected count instead.
            val intent = Intent().apply {
                setClass(activity, ChooseProductActivity::class.java)
                this.putExtras(Bundle().apply {
                    putInt(EXTRA_SELECT_TYPE, SELECT_TYPE_TEAM_SPREAD_GOODS)
                    putSerializable(EXTRA_SELECT_MODE, SelectMode.NOR)
                    putLong(EXTRA_GROUP_ID, groupId)
                    putInt(EXTRA_SELECTED_PRODUCT_COUNT, selectedProductCount)
                })
            }

            return ActivityResultUtil(activity).startForResult(intent)
        }

        const val EXTRA_SELECT_TYPE = "selectType"
        const val EXTRA_SELECT_MODE = "selectMode"
        const val EXTRA_SELECT_LIST = "selectList"
        const val EXTRA_BOSS_ORG_ID = "bossOrgId"
        const val EXTRA_GROUP_ID = "groupId"

    }

    // Default only; initView overwrites it whenever the intent has extras.
    var selectType = SELECT_TYPE_JOIN_ALL_GOODS
    lateinit var chooseGoodsFragment: SearchProductBaseFragment

    override fun initView() {
        intent?.extras?.let {
            // If extras exist but lack the type, getInt yields 0, which matches no title branch
            // and falls through to ChooseProductFragment with type 0.
            selectType = it.getInt(EXTRA_SELECT_TYPE, 0)
        }

        when (selectType) {
            SELECT_TYPE_JOIN_ALL_GOODS -> titleBar.setTitle("选择关联商品")
            SELECT_TYPE_NON_SECKILL_GOODS -> titleBar.setTitle("选择活动商品")
            SELECT_TYPE_DISTRIBUTION_GOODS -> {
                titleBar.setTitle("从商品库找");
                // The add-goods action opens the release screen; each emission schedules a list
                // refresh 2000 ms later on the main handler.
                titleBar.setTvOperation("添加商品") {
                    NewGoodsReleaseAct.releaseGoods(this).`as`(HttpApiService.autoDisposable(this.lifecycle)).subscribe {
                        mMainHandler.postDelayed({
                            chooseGoodsFragment.autoRefresh()
                        }, 2000)
                    }
                }
            }
            SELECT_TYPE_PROMOTE_GOODS -> titleBar.setTitle("选择需要推广的商品")
            SELECT_TYPE_TEAM_SPREAD_GOODS -> {
                titleBar.setTitle("选择需要推广的商品")
                // Team-spread selection hides the spinner row, so no filters are shown for it.
                spi_layout.visibility = View.GONE
            }
        }

        titleBar.setAppBarElevationEnable(false)

        // Must be assigned before the filters are built, since onSelChange reads this lateinit
        // field and would throw if it were unset.
        chooseGoodsFragment = getGoodsListFragment(selectType)

        addFragmentToActivity(supportFragmentManager, chooseGoodsFragment, com.briralia.sswb.R.id.layoutContent)

        initFilterProduct()
        initFilterType()
        searchView.setOnClickListener {
            if (selectType == SELECT_TYPE_TEAM_SPREAD_GOODS) {
                // Team-spread search opens the fragment's own search screen with the same extras,
                // or an empty bundle when there are none.
                ChooseTeamSpreadGoodsFragment.MSearchFragment::class.java.startCommonResult(this, intent.extras ?: bundleOf())
                    .lifecycleNor(this.lifecycle)
                    .subscribe {
                        // Only non-null data is passed on; a search closed without a result leaves
                        // this screen open.
                        if (it.data != null) {
                            setResult(Activity.RESULT_OK, it.data)
                            finish()
                        }
                    }
            } else {
                // All other types go to SearchProductActivity with the select type and current
                // extras.
                SearchProductActivity.startFromExtras(this, selectType, intent.extras)
                    .`as`(HttpApiService.autoDisposable(this.lifecycle))
                    .subscribe { actInfo ->
                        if (actInfo.data != null) {
                            setResult(Activity.RESULT_OK, actInfo.data)
                            finish()
                        }
                    }
            }
        }
    }

    /**
     * 分类选择
     */
    private fun initFilterType() {
        // Category id -1 stands for all categories and serves as both the default and the first
        // list entry.
        val classification = Classification(-1, "所有分类")
        // Both spinners share the spinnerContent frame for their drop-down content.
        findViewById<SpinnerView>(R.id.filterType).setContent(findViewById<FrameLayout>(R.id.spinnerContent))
        findViewById<SpinnerView>(R.id.filterType).setOnSelChangeListener(this)
        findViewById<SpinnerView>(R.id.filterType).setDefValue(classification)
        mViewModel.getCategoryList().appObserve(this, object : AppLiveData.AppObserver<ArrayList<Classification>>() {
            override fun fire(data: ArrayList<Classification>?) {
                data?.let {
                    // Inserting at index 0 keeps the all entry first; a server list [A, B] becomes
                    // [all, A, B]. Null data leaves the spinner unchanged.
                    it.add(0, classification);
                    findViewById<SpinnerView>(R.id.filterType).setData(it, true)
                };
            }

            override fun onError(code: Int, msg: String?) {
                // On error the spinner still gets a one-item list with just the all entry.
                var list = ArrayList<Classification>();
                list.add(classification);
                findViewById<SpinnerView>(R.id.filterType).setData(list, true);
            }
        })
    }

    /**
     * 商品筛选
     */
    private fun initFilterProduct() {
        val keyValueList = arrayListOf<KeyValue>()
        findViewById<SpinnerView>(R.id.filterProduct).setContent(findViewById<FrameLayout>(R.id.spinnerContent))
        findViewById<SpinnerView>(R.id.filterProduct).setOnSelChangeListener(this)
        // Options by type: promote gets keys 0, 1, 2 with 0 as default; join-all gets only key 1;
        // every other type gets keys 1 and 2 with 2 as default.
        if (selectType == SELECT_TYPE_PROMOTE_GOODS) {
            keyValueList.add(KeyValue("0", "全部", false))
            keyValueList.add(KeyValue("1", "普通商品", false))
            keyValueList.add(KeyValue("2", "秒杀活动商品", false))
            findViewById<SpinnerView>(R.id.filterProduct).setDefValue(keyValueList[0])
        } else {
            val allGoods = KeyValue("1", "所有商品", false)
            keyValueList.add(allGoods)
            if (selectType == SELECT_TYPE_JOIN_ALL_GOODS) {
                findViewById<SpinnerView>(R.id.filterProduct).setDefValue(allGoods)
            } else {
                val chooseableOnly = KeyValue("2", "仅可选商品", false)
                keyValueList.add(chooseableOnly)
                findViewById<SpinnerView>(R.id.filterProduct).setDefValue(chooseableOnly)
            }
        }
        findViewById<SpinnerView>(R.id.filterProduct).setData(keyValueList)
    }

    private fun getGoodsListFragment(selectType: Int): SearchProductBaseFragment {
        return when (selectType) {
            // Promote and team-spread fragments receive the activity extras as arguments; the
            // distribution fragment gets none here, and the default fragment gets only the select
            // type.
            SELECT_TYPE_PROMOTE_GOODS -> {
                ChoosePromoteProductFragment.newInstance(true).apply {
                    arguments = intent.extras
                }
            }

            SELECT_TYPE_TEAM_SPREAD_GOODS -> {
                ChooseTeamSpreadGoodsFragment().apply {
                    isAutoLoad = true
                    arguments = intent.extras
                }
            }

            SELECT_TYPE_DISTRIBUTION_GOODS -> {
                ChooseDistributionProductFragment.newInstance().apply {
                    isAutoLoad = true
                }
            }
            else -> {
                ChooseProductFragment.newInstance(true, selectType)
            }
        }
    }

    // Rebuilds a search from both spinners' current items on any change: an empty keyword, a sale
    // flag and the raw key from the product filter, and the chosen category.
    override fun onSelChange() {
        val isSale: Boolean = ((filterProduct.getCurItem() as KeyValue).key) === "1"
        val key: String = (filterProduct.getCurItem() as KeyValue).key
        val category = (filterType.getCurItem() as Classification)
        chooseGoodsFragment.search("", isSale, key, category)
    }

    override fun enableSelected(): Boolean = true

    override fun layoutId(): Int {
        return R.layout.activity_choose_product
    }

    // The ViewModel type this screen works with; initFilterType loads categories through
    // mViewModel.
    override fun getViewModelClass(): Class<ChooseProductViewModel>? {
        return ChooseProductViewModel::class.java
    }

    /**
     * 选择类型  NOR:普通                       TO_RETURN:返回
     */
    enum class SelectMode {
        /**
         * Stored as a serializable extra by obtainIntent; startTeamSpreadGoods always passes NOR.
         */
        NOR, TO_RETURN
    }
}
