/*
 * Shows a paged list of ClientInfo shops that can be narrowed by a search keyword and by a group,
 * and opens a detail screen when a row is tapped. The "type" extra decides whether rows show
 * product counts or moment counts, and how the detail screen is opened. Search and group filters
 * are stored on the presenter (searchKey, groupIds), and loadData(1) queries again from the first
 * page. Each onResume reloads page 1 and the group list. The presenter calls back
 * getFollowGroupListSuc to fill the filter button and getFollowShopCountSuc to set the footer.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.helper.SearchHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Res.ClientInfo
import com.briralia.handshop.modle.Res.GroupInfo
import com.briralia.handshop.modle.SelectItem
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.contract.FollowShopListContract
import com.briralia.handshop.mvp.presenter.FollowShopPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.view.popwindow.DropdownSpinnerPopup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class FollowShopListActivity : BaseListActivity<ClientInfo, FollowShopPresenter>(),
    FollowShopListContract.View {

    /**
     * Page modes. isGoods treats 1 and 4 as goods, so modes 2 and 3 show moment counts in the
     * rows.
     */
    companion object {
        const val TYPE_SHOP_GOOD = 1
        const val TYPE_SHOP_MATERIAL = 2
        const val TYPE_SHOP_GOOD_RELATION_MATERIAL = 3
        const val TYPE_SHOP_GOODS_FROM_DISTRIBUTION_GOODS = 4

        /**
         * Opens the list for a result and returns the caller's result stream. materialTypeId is
         * put in the intent only when it is non-null, so initView leaves the field null otherwise.
         */
        fun start(activity: FragmentActivity, type: Int, materialTypeId: Long? = null): Observable<ActivityResultInfo> {
            return ActivityResultUtil(activity).startForResult(
                FollowShopListActivity::class.java.intent(activity)
                    .apply {
                        putExtra("type", type)
                        if (materialTypeId != null)
                            putExtra("materialTypeId", materialTypeId)
                    }
            )
        }

        /**
         * Always opens the relation mode. productId is read back in initView only when the type is
         * TYPE_SHOP_GOOD_RELATION_MATERIAL.
         */
        fun start(activity: FragmentActivity, productId: Long): Observable<ActivityResultInfo> {
            return ActivityResultUtil(activity).startForResult(
                FollowShopListActivity::class.java.intent(activity)
                    .apply {
                        putExtra("type", TYPE_SHOP_GOOD_RELATION_MATERIAL)
                        putExtra("productId", productId)
                    }
            )
        }
    }

    override fun initPresenter(): FollowShopPresenter {
        return FollowShopPresenter()
    }

    /**
     * Stays null unless the intent carries the extra. It is passed on unchanged to the detail
     * screen in the modes other than relation.
     */
    var materialTypeId: Long? = null
    /**
     * Stays 0 in any mode other than relation.
     */
    private var productId: Long = 0L
    private var type = TYPE_SHOP_GOOD //判断页面类型  1 商品 2素材
    private var defList = arrayListOf<SortItem>()//分组列表
    /**
     * The group last picked in the popup. It is kept so that rebuilding the group list can select
     * the same entry again.
     */
    private var selectItem: SortItem? = null
    override fun initView() {
        super.initView()
        intent?.let {
            type = it.getIntExtra("type", TYPE_SHOP_GOOD)
            if (type == TYPE_SHOP_GOOD_RELATION_MATERIAL) {
                productId = it.getLongExtra("productId", 0L)
            }
            if (it.hasExtra("materialTypeId")) {
                materialTypeId = it.getLongExtra("materialTypeId", -1)
            }
        }

        // Only text search has an effect: it stores the keyword on the presenter and reloads the
        // first page. The image search callbacks do nothing.
        val searchHelper = object : SearchHelper() {
            override fun startSearch(keyWord: String) {
                super.startSearch(keyWord)
                mPresenter.searchKey = keyWord
                loadData(1)
            }

            override fun startImageSearch(imgFingerprints: MutableList<String>) {
            }

            override fun startUploadImage() {
            }

            override fun uploadImageError() {
            }

        }
        searchHelper.init(findViewById(R.id.etSearch), null,
            null, findViewById(R.id.btnClear), this)

    }

    /**
     * Runs on every return to the screen, so counts and groups are fetched again after the detail
     * screen closes.
     */
    override fun onResume() {
        super.onResume()
        loadData(1)
        mPresenter.getFollowGroupList()
    }

    @OnClick(R.id.btnFilter)
    fun onClick(v: View) {
        if (v.id == com.briralia.sswb.R.id.btnFilter) {
            // Hides the soft keyboard before the group popup is shown under the filter button.
            KeyBoardUtils.closeKeybord(this)
            showGroupPop()
        }
    }

    override fun getAdapter(): BaseQuickAdapter<ClientInfo, BaseViewHolder> {
        val adapter = MAdapter(null)
        // The presenter keeps its own reference to the adapter it feeds.
        mPresenter.mAdapter = adapter
        // In relation mode the detail screen is opened for a result, and RESULT_OK is passed up to
        // this screen's caller before finishing. The subscription is tied to the lifecycle. In the
        // other modes the detail screen is opened without waiting for a result.
        adapter.setOnItemClickListener { _, _, position: Int ->
            if (type == TYPE_SHOP_GOOD_RELATION_MATERIAL) {
                val clientInfo = adapter.getItem(position)!!
                FollowShopDetailActivity.startForResult(
                    this@FollowShopListActivity, clientInfo, type,
                    productId
                )
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<ActivityResultInfo>() {
                        override fun fire(value: ActivityResultInfo?) {
                            if (value?.resultCode == Activity.RESULT_OK) {
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }
                    })
            } else {
                FollowShopDetailActivity.start(
                    this@FollowShopListActivity,
                    materialTypeId,
                    adapter.getItem(position)!!,
                    type,
                )
            }
        }
        return adapter
    }

    /**
     * Null or empty groups hide the filter button. Otherwise defList is rebuilt with an "all
     * groups" entry of type -1 first.
     */
    override fun getFollowGroupListSuc(list: List<GroupInfo>?) {
        if (!DataUtil.listIsNull(list)) {
            findViewById<TextView>(R.id.btnFilter).isVisible = true
            defList.clear()
            defList.add(SortItem("全部分组", -1))
            list?.forEach {
                defList.add(SortItem(it.title, it.id.toInt()))
            }
            // Restores the earlier choice if defList still contains it, otherwise index 0. For
            // example, with groups A(7) and B(9) and B picked before, defList is [all, A, B],
            // index is 2 and the button shows B.
            val index = selectItem?.let { item ->
                if (defList.contains(item)) defList.indexOf(item)
                else 0
            } ?: 0
            defList[index].setSelect(true)
            findViewById<TextView>(R.id.btnFilter).text =
                defList[index].typeName
        } else {
            findViewById<TextView>(R.id.btnFilter).isVisible = false
        }
    }

    /**
     * Replaces the footer on every call with a fresh view that shows the total shop count.
     */
    override fun getFollowShopCountSuc(count: Long) {
        adapter.setFooterView(
            LayoutInflater.from(context).inflate(
                R.layout.item_supplier_footer,
                recycleView, false
            ).apply {
                this.findViewById<TextView>(com.briralia.sswb.R.id.tvDesc).text = "全部商家${count}个"
            }
        )
    }

    inner class MAdapter(data: List<ClientInfo>?) :
        BaseQuickAdapter<ClientInfo, BaseViewHolder>(R.layout.item_follow_shop_list, data) {
        /**
         * Rows with a null item are left unbound. The logo is loaded as a circle crop sized 50.
         */
        override fun convert(helper: BaseViewHolder, item: ClientInfo?) {
            item?.run {
                ImageProxy.loadOssTumbnailAsCircleCrop(
                    item.orgLogo,
                    helper.itemView.findViewById(R.id.imgShop),
                    50
                )
                // Goods modes use product counts and the other modes use moment counts.
                val goodsInfo = if (isGoods(type)) {
                    "共${item.productCount}个商品 | 累计同步" +
                            "${item.syncProductCount}个商品"
                } else {
                    "共${item.momentCount}个素材 | 累计同步" +
                            "${item.syncMomentCount}个素材"
                }
                // The update line is shown only when the new count for the current mode is above
                // 0. The sync-status button is gone when that mode's auto-sync flag passes isTrue.
                helper.setText(com.briralia.sswb.R.id.tvShopName, this.orgName)
                    .setText(com.briralia.sswb.R.id.tvShopGoodsInfo, goodsInfo)
                    .setText(
                        R.id.tvUpdateTime, "近三天有${
                            if (isGoods(type))
                                item.productNewCount else item.momentNewCount
                        }个更新"
                    )
                    .setVisible(
                        R.id.tvUpdateTime,
                        (if (isGoods(type))
                            item.productNewCount > 0
                        else item.momentNewCount > 0)
                    )
                    .setGone(
                        R.id.btnSyncStatus, isTrue(
                            if (isGoods(type)) item.enableProductAutoSync
                            else item.autoSyncSwitch
                        )
                    )

            }
        }
    }

    /**
     * True for modes 1 and 4, false for 2 and 3.
     */
    private fun isGoods(type: Int): Boolean {
        return type == TYPE_SHOP_GOOD || type == TYPE_SHOP_GOODS_FROM_DISTRIBUTION_GOODS
    }

    override fun layoutId(): Int {
        return R.layout.activity_follow_shop_list
    }

    /**
     * 显示分组Pop
     */
    private fun showGroupPop() {
        // The popup lists defList, with the entry marked selected in getFollowGroupListSuc.
        val moreOperatePopup = DropdownSpinnerPopup<SelectItem>(this)
        moreOperatePopup.updateData(defList)
        moreOperatePopup.show(findViewById<TextView>(R.id.btnFilter))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<SelectItem>() {
                // Marks the button selected while the popup is open. onComplete clears the mark
                // again.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    findViewById<TextView>(R.id.btnFilter).isSelected = true
                }

                // Items come from defList, so the cast to SortItem matches them. Type -1 clears
                // the group filter by setting null, and any other type becomes a one-element id
                // array. The first page is then reloaded.
                override fun fire(value: SelectItem?) {
                    val item = value as SortItem
                    selectItem = item
                    mPresenter.groupIds =
                        if (item.type == -1) null else arrayOf(item.type)
                    findViewById<TextView>(R.id.btnFilter).text = item.typeName
                    loadData(1)
                }

                override fun onComplete() {
                    super.onComplete()
                    findViewById<TextView>(R.id.btnFilter).isSelected = false
                }
            })
    }
}
