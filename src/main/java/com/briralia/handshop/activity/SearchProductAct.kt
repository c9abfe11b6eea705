/*
 * Runs a product search, by keyword or by picture, over one organization's online products, and
 * shows the saved keyword history while no search is active. start passes the organization id, and
 * initView writes it into reqData before handing reqData to the embedded SearhListFragment. The
 * SearchHelper callbacks each set either keyWord or imgFingerprints and then call startSearch,
 * which switches layouts and asks the fragment to load page 1. The fragment closes the helper's
 * loading dialog when loading completes, comes back empty or fails. The keyword history is kept as
 * JSON in a per-user app setting, newest first and capped at 10 entries, and the cart badge is
 * refreshed on every resume.
 */
package com.briralia.handshop.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.fragment.GoodsListFragment
import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.helper.PlaceOrderHelper
import com.briralia.handshop.helper.SearchHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.view.CustomBgButton
import kotlinx.android.synthetic.main.activity_search.*

class SearchProductAct : BasicAct<IPresenter<Any>>() {

    // Cart count badge, hidden in initView until refreshShopCartMsgCount fills it.
    var tvShopCartProductCount: TextView? = null
    var searhListFragment: SearhListFragment? = null
    // keyWord and imgFingerprints are never both set by a search callback: each callback sets one
    // and clears the other, and startSearch treats both being empty as "not searching".
    var keyWord: String? = null
    var imgFingerprints: List<String>? = null
    var searchHelper: SearchHelper? = null
    // History entries read from preferences, kept newest first and never more than 10 after
    // updateSearchRecord.
    var searchRecords: MutableList<SortItem>? = null
    var orgid:Long=0
    companion object{
        const val SEARCH_RECORD = "PRODUCT_SEARCH_RECORD"
        @JvmStatic
        fun start(activity: FragmentActivity,orgid: Long) {
            val intent = Intent(activity, SearchProductAct::class.java)
            intent.putExtra("orgid", orgid)
            ViewUtils.startActivity(intent, activity)
        }

        @JvmStatic
        fun updateProductItemView(helper: BaseViewHolder, item: OnlineProductInfo, adapter: BaseQuickAdapter<*, *>) {
            val itemView = helper.itemView

            val hasAttr = !DataUtil.listIsNull(item.productAttrs)
            val pictureIsVisible = OnlineProductListHelper.pictureIsVisible(item)
            val priceIsVisible = OnlineProductListHelper.priceIsVisible(item)

            OnlineProductListHelper.enableSpanClick(itemView.findViewById<QMUISpanTouchFixTextView>(R.id.tvPrice))
            ViewUtils.setInvisible(itemView.findViewById<TextView>(R.id.tvSkuCount), !hasAttr)

            // Taps on these child views reach the adapter's item-child click listener rather than
            // the row's own click.
            helper.addOnClickListener(
                    R.id.itemLayout, R.id.btnMore, R.id.btnSync,
                    R.id.btnShare, R.id.btnPlaceOrder, R.id.btnContact)

            // Exactly one of the two management rows shows, depending on isSelf.
            ViewUtils.setVisible(itemView.findViewById<LinearLayout>(R.id.layoutManagerSelf), item.isSelf)
            ViewUtils.setVisible(itemView.findViewById<LinearLayout>(R.id.layoutManagerOthers), !item.isSelf)
            TextSpanHelper.enableSpanClick(itemView.findViewById<QMUISpanTouchFixTextView>(R.id.tvPrice))
            itemView.findViewById<QMUISpanTouchFixTextView>(R.id.tvPrice).text = GoodsListFragment.getBuyingPrice(item)
            // Example: a product with 3 attributes shows "3种规格可选", and one with no attributes
            // shows "0种规格可选" (the view itself is made invisible by the setInvisible call above).
            itemView.findViewById<TextView>(R.id.tvSkuCount).text = "${if (hasAttr) item.productAttrs.size else 0}种规格可选"
            //是否隐藏“同步”按钮
            ViewUtils.setVisible(itemView.findViewById<LinearLayout>(R.id.btnSync), pictureIsVisible)
            itemView.findViewById<TextView>(R.id.tvSync).text = MomentButtonHelper.syncDesc(item)
            //列表最后一条隐藏下分割线
            ViewUtils.setVisible(itemView.findViewById<View>(R.id.viewBotLine), helper.adapterPosition < adapter.data.size - 1)
            //收起价格时，显示联系按钮
            ViewUtils.setVisible(itemView.findViewById<TextView>(R.id.btnContact), !priceIsVisible)
            ViewUtils.setVisible(itemView.findViewById<TextView>(R.id.btnPlaceOrder), OnlineProductListHelper.canOrder(item))
            OnlineProductListHelper.setProductName(item, itemView.findViewById<TextView>(R.id.tvProductName), itemView.findViewById<CustomBgButton>(R.id.labelHelp))
            OnlineProductListHelper.loadProductImage(itemView.findViewById<ImageView>(R.id.ivProductIcon), item.mainImageUrl, 120, pictureIsVisible)
        }
    }
    // The subscription is tied to the activity lifecycle through autoDisposable; count!! throws if
    // the observer receives null.
    @SuppressLint("CheckResult")
    private fun refreshShopCartMsgCount() {
        PlaceOrderHelper.getShopCartProductCount().`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe(object : BaseObserver<Int>() {
                    override fun fire(count: Int?) {
                        YCMainActivity.refreshMsgCount(tvShopCartProductCount, count!!)
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge is current again after coming back from another
        // screen.
        refreshShopCartMsgCount()
    }

    override fun layoutId() = R.layout.activity_search

    override fun initView() {
        tvShopCartProductCount = findViewById<TextView>(R.id.tvShopCartProductCount)
        ViewUtils.setGone(tvShopCartProductCount)
        // Only this organization's products are searched; informationSource is chosen by whether
        // orgid matches the logged-in user's orgId.
        orgid = intent.getLongExtra("orgid", 0)
        reqData.orgIds= arrayOf(orgid)
        val isSelf = orgid == AccountHelper.getUser().orgId
        reqData.informationSource = if(isSelf) 3 else 2
        reqData.informationType = 2

        // Results start hidden so the history or empty-history view shows first.
        ViewUtils.setGone(layoutContent)
        // 搜索自己的商品时隐藏购物车按钮
        ViewUtils.setVisible(btnShopCart,!isSelf)
        // reqData must already hold the org filters here, because it is put in the fragment's
        // arguments at creation.
        searhListFragment = SearhListFragment::class.java.newInstance {
            it.putSerializable("reqData", reqData)
        }

        supportFragmentManager.beginTransaction().replace(R.id.layoutListContent, searhListFragment!!).commit()
        updateSearchRecordView()
        // searchHelper is assigned further down; this listener only runs on a user tap, after
        // initView has finished.
        flowLayout.setOnItemClickListener { parent, position ->
            val item = searchRecords!![position]
            etSearch1.setText(item.typeName)
            searchHelper!!.startSearch(item.getTypeName())
        }


        searchHelper = object : SearchHelper() {
            override fun startSearch(keyWord: String) {
                super.startSearch(keyWord)
                this@SearchProductAct.keyWord = keyWord
                this@SearchProductAct.imgFingerprints = null
                this@SearchProductAct.startSearch()

                // Saving happens after the search starts; an empty keyword is ignored by
                // updateSearchRecord.
                updateSearchRecord(keyWord)
            }

            override fun startUploadImage() {
                // Shows the results area with a cleared list and the loading dialog while the
                // picture is being uploaded.
                updateSearchState(true)
                searchHelper!!.showLoadingDialog()
            }

            override fun uploadImageError() {
                // Passing a null list makes the fragment's refreshing override show the list area
                // again.
                searhListFragment!!.refreshing(null)
            }

            override fun startImageSearch(imgFingerprints: MutableList<String>) {
                // Only the first fingerprint is used, when startSearch copies it into
                // reqData.imgComps.
                this@SearchProductAct.imgFingerprints = imgFingerprints
                this@SearchProductAct.keyWord = null
                this@SearchProductAct.startSearch()
            }
        }
        // Has to run after the assignment above, because the callbacks dereference searchHelper.
        searchHelper!!.init(etSearch1, btnPickPicture, ivSearchImage, btnClear, this)
        ViewUtils.enableFocus(etSearch1)
    }


    // Reloads the list from preferences on each call, replacing the in-memory list, then shows the
    // chips or the "no history" text.
    private fun updateSearchRecordView() {
        searchRecords = JacksonUtil.readCollectionValue<ArrayList<*>>(PreferUtil.getInstance().getUserAppSetting(SEARCH_RECORD, ""),
                ArrayList::class.java, SortItem::class.java) as MutableList<SortItem>

        ViewUtils.setGone(layoutContent)
        if (!DataUtil.listIsNull(searchRecords)) {
            ViewUtils.setVisible(layoutSearchRecord)
            ViewUtils.setGone(tvNoSearchRecord)
            (flowLayout as com.briralia.handshop.view.FlowLayout<SortItem>).updateViews(searchRecords)
        } else {
            ViewUtils.setVisible(tvNoSearchRecord)
            ViewUtils.setGone(layoutSearchRecord)
        }
    }

    // Moves an existing keyword to the front, using SortItem equality for contains and indexOf, or
    // adds a new one at the front. Example: [a,b,c] plus "c" gives [c,a,b]; a new keyword on a
    // full list of 10 gives 11, and subList keeps the first 10, dropping the oldest. The chips are
    // not redrawn here, only saved.
    private fun updateSearchRecord(keyWord: String) {
        if (TextUtils.isEmpty(keyWord)) {
            return
        }
        if (searchRecords == null) {
            searchRecords = ArrayList()
        }
        val item = SortItem(keyWord)

        if (searchRecords!!.contains(item)) {
            searchRecords!!.add(0, searchRecords!!.removeAt(searchRecords!!.indexOf(item)))
        } else {
            searchRecords!!.add(0, item)
        }
        if (searchRecords!!.size > 10) {
            searchRecords = searchRecords!!.subList(0, 10)
        }
        PreferUtil.getInstance().putUserAppSetting(SEARCH_RECORD, JacksonUtil.getJsonData(searchRecords))
    }

    // Clears the list before toggling, so stale results never show in a new search.
    private fun updateSearchState(isSearching: Boolean) {
        searhListFragment!!.clearData()
        ViewUtils.setVisible(layoutDefault, !isSearching)
        ViewUtils.setVisible(layoutContent, isSearching)
    }

    @OnClick(R.id.btnCancel, R.id.btnClearSearchRecord)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btnCancel -> finish()
            R.id.btnClearSearchRecord -> {
                // Writes an empty setting and reloads, so the "no history" text appears.
                PreferUtil.getInstance().putUserAppSetting(SEARCH_RECORD, "")
                ViewUtils.showToast("清除成功")
                updateSearchRecordView()
            }
        }
    }

    // Shared with the fragment: it is given at creation and again through setReqData, with keyword
    // and imgComps overwritten on each search.
    var reqData = AllMomentReqData()

    //展示商品搜索列表
    fun startSearch() {
        // Example: keyWord "" and imgFingerprints null gives false, and the history is shown; any
        // non-empty keyword or any non-null fingerprint list gives true.
        val isSearching = !(TextUtils.isEmpty(keyWord) && imgFingerprints == null)
        updateSearchState(isSearching)
        if (isSearching) {
            reqData.keyword = keyWord
            // Throws if the fingerprint list is non-null but empty.
            reqData.imgComps = if (imgFingerprints == null) null else imgFingerprints!![0]
            searhListFragment!!.setReqData(reqData)
            searhListFragment!!.loadData(1)
            // Closed by the fragment's onLoadComplete, which is also reached on empty or failed
            // loads.
            searchHelper!!.showLoadingDialog()
        } else {
            updateSearchRecordView()
        }
    }

    // Pull-to-refresh is off and loadDataOnResume returns false, so loads start only from
    // startSearch.
    class SearhListFragment : GoodsListFragment() {

        override fun initView() {
            // Set before super.initView so the base initialization already sees it as true.
            isInit = true
            super.initView()
            recycleView.setBackgroundColor(resources.getColor(R.color.back_ground))
            refreshLayout.setEnableRefresh(false)
        }
        override fun loadDataOnResume()=false

        override fun getEmptyView(): View {
            return ViewUtils.getDefaultView(R.drawable.empty_data,"暂无商品",Gravity.CENTER,(-DesityUtil.getDpValue(80f)).toInt())
        }

        override fun onLoadComplete() {
            (activity as SearchProductAct).searchHelper!!.finishLoadingDialog()
        }

        override fun onLoadDataEmpty() {
            onLoadComplete()
        }

        override fun onLoadDataFail() {
            onLoadComplete()
        }

        fun clearData() {
            // Hides the list and calls notifyDataSetChanged; the adapter's data itself is left in
            // place.
            ViewUtils.setGone(refreshLayout)
            adapter.notifyDataSetChanged()
        }

        override fun getAdapter(): BaseQuickAdapter<*, *> = GoodsListFragment.GoodsListAdapter(null)

        override fun refreshing(list: List<*>?, state: RefreshState) {
            // Undoes the hiding done by clearData whenever new data or a refresh state arrives.
            ViewUtils.setVisible(refreshLayout)
            super.refreshing(list, state)
        }

        inner class GoodsListAdapter(layoutResId: Int, data: List<AllMomentInfo>?) : GoodsListFragment.GoodsListAdapter(data) {

            override fun convert(helper: BaseViewHolder, item: AllMomentInfo) {
                val productInfo = item.productInfo ?: return
                val itemView = helper.itemView

                ViewUtils.setGone(itemView.findViewById<View>(R.id.viewBotLine))
                val params = itemView.findViewById<FrameLayout>(R.id.layoutProductInfo).layoutParams as LinearLayout.LayoutParams
                params.setMargins(0, DesityUtil.dip2px(15f), 0, DesityUtil.dip2px(15f))
                itemView.findViewById<FrameLayout>(R.id.layoutProductInfo).layoutParams = params

                updateProductItemView(helper,productInfo,this)
            }
        }
    }
}
