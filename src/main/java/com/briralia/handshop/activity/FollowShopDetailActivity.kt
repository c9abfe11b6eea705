/*
 * Shows a followed shop's header (logo, name, item counts, sync total) and hosts a goods list or a
 * material list, chosen by the `type` extra, under a pull-to-refresh layout with a right-hand
 * filter drawer. `initView` reads the intent extras first; `showShopInfo` and `initFragment` then
 * both branch on `type` through `isGoods()`. The hosted list is reached only through
 * `listFragment` for refreshing, filtering and searching. The auto-sync switch runs a chain: VIP
 * check, then a confirmation dialog, then a request in `switchAutoSync`. The switch is written
 * with `setCheckedNoEvent` at each step, so showing a state does not start the chain again.
 */
package com.briralia.handshop.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.kyleduo.switchbutton.SwitchButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.fragment.BaseSimpleSearchFragment
import com.briralia.handshop.fragment.FollowShopDetailGoodListFragment
import com.briralia.handshop.fragment.FollowShopDetailMaterialListFragment
import com.briralia.handshop.helper.VipHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.ClientInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.toInt
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.view.simplefilter.SimpleFilterGroup
import com.briralia.handshop.view.simplefilter.SimpleFilterView
import io.reactivex.Observable

class FollowShopDetailActivity : BaseNoMvpActivity() {

    /**
     * Set only from the intent. When it is null the header stays blank and requests fall back to
     * orgId 0.
     */
    private var clientInfo: ClientInfo? = null
    /**
     * Created once in `initFragment`. Refresh, filter and search all act on this instance, so it
     * must exist before any of them run.
     */
    private var listFragment: BaseSimpleSearchFragment<*, *>? = null
    /**
     * Read from the intent only when type is 3. Otherwise it stays 0, but it is still passed to
     * the fragment and to search.
     */
    private var productId: Long = 0
    /**
     * Null unless the extra is present, so the fragment receives the key only when a caller
     * supplied one.
     */
    var materialTypeId: Long? = null

    /**
     * Defaults to 1. Types 1 and 4 select goods; any other value selects materials. For example,
     * type 3 shows the material list together with a productId.
     */
    var type: Int = 1
    private fun isGoods() = type == 1 || type == 4


    override fun layoutId(): Int {
        return R.layout.activity_follow_shop_detail
    }

    /**
     * The extras must be read before `showShopInfo` and `initFragment`, because both depend on
     * `type` and `clientInfo`.
     */
    override fun initView() {
        super.initView()
        intent?.run {
            clientInfo = getParcelableExtra<ClientInfo>("clientInfo")
            this@FollowShopDetailActivity.type = getIntExtra("type", 1)
            if (this@FollowShopDetailActivity.type == 3) {
                productId = getLongExtra("productId", 0)
            }
            if (hasExtra("materialTypeId")) {
                materialTypeId = getLongExtra("materialTypeId", -1)
            }
        }
        setListener()
        showShopInfo()
        initFragment()
    }

    /**
     * Loads the given date-sort and sort groups into the drawer's filter view. A selection closes
     * the right drawer and hands the chosen groups to the current list fragment.
     */
    fun initFilterView(dateSortGroup: SimpleFilterGroup, sortGroupList: List<SimpleFilterGroup>) {
        findViewById<SimpleFilterView>(R.id.simpleFilterView).setDateSortItem(dateSortGroup)
        findViewById<SimpleFilterView>(R.id.simpleFilterView).setSortGroupList(sortGroupList)
        findViewById<SimpleFilterView>(R.id.simpleFilterView)
            .onSelectedListener = object : SimpleFilterView.OnSelectedListener {
                override fun onSelected(dateSortGroup: SimpleFilterGroup?, sortGroupList: List<SimpleFilterGroup>?) {
                    findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.RIGHT)
                    listFragment?.filter(dateSortGroup, sortGroupList)
                }
            }
    }

    /**
     * Load-more is disabled here and pulling delegates to the fragment. Content is disabled while
     * refreshing, so the spinner stays until `refreshComplete` is called.
     */
    private fun setListener() {
        val lRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        lRefreshLayout.setEnableLoadMore(false)
        lRefreshLayout.setDisableContentWhenRefresh(true)
        lRefreshLayout.setOnRefreshListener {
            listFragment?.refresh()
        }
    }

    fun refreshComplete() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    //展示头部店铺信息
    private fun showShopInfo() {
        clientInfo?.run {
            // Loads the logo as a circle-cropped thumbnail at size 50.
            ImageProxy.loadOssTumbnailAsCircleCrop(orgLogo, findViewById<ImageView>(R.id.imgShop), 50)
            findViewById<TextView>(R.id.tvShopName).setText(orgName)
            if (isGoods()) {
                findViewById<SwitchButton>(R.id.switchAutoSync).setCheckedNoEvent(enableProductAutoSync.isTrue())
                // When there are new items, the header uses the HTML format string with the total
                // and new count (for example 12 and 3). Otherwise it shows only the plain total.
                if (productNewCount > 0) {
                    findViewById<TextView>(R.id.tvShopGoodsInfo).setText(
                        StringUtil.fromHtml(
                            String.format(
                                getString(R.string.format_follow_shop_detail_good_info),
                                productCount.toString(),
                                productNewCount.toString()
                            )
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.tvShopGoodsInfo).setText("共${productCount}个商品")
                }
                findViewById<TextView>(R.id.tvSyncGoodCount).setText("累计同步${syncProductCount}个商品")
            } else {
                // Material mode reads `autoSyncSwitch` rather than `enableProductAutoSync` to set
                // the initial switch state.
                findViewById<SwitchButton>(R.id.switchAutoSync).setCheckedNoEvent(autoSyncSwitch.isTrue())
                if (momentNewCount > 0) {
                    findViewById<TextView>(R.id.tvShopGoodsInfo).setText(
                        StringUtil.fromHtml(
                            String.format(
                                getString(R.string.format_follow_shop_detail_moment_info),
                                momentCount.toString(),
                                momentNewCount.toString()
                            )
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.tvShopGoodsInfo).setText("共${momentCount}个素材")
                }
                findViewById<TextView>(R.id.tvSyncGoodCount).setText("累计同步${syncMomentCount}个素材")
            }
        }
    }

    private fun initFragment() {
        // The same `isGoods()` rule as the header decides which list is created, so the header and
        // the list always match.
        listFragment = if (isGoods()) {
            FollowShopDetailGoodListFragment()
        } else {
            FollowShopDetailMaterialListFragment()
        }

        listFragment?.apply {
            arguments = Bundle().also {
                // `materialTypeId` is written only when it is non-null, so the fragment can tell
                // the key is absent rather than reading a default.
                it.putLong("orgId", clientInfo?.orgId ?: 0)
                it.putInt("type", type)
                it.putLong("productId", productId)
                materialTypeId?.let { materialTypeId ->
                    it.putLong("materialTypeId", materialTypeId)
                }
            }

            // The container id comes from the `com.briralia.sswb` resource class, not this app's
            // `R`.
            supportFragmentManager.beginTransaction()
                .add(com.briralia.sswb.R.id.layoutContainer, this)
                .commit()
        }
    }

    @OnClick(R.id.imgFilter, R.id.tvSearch)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tvSearch -> {
                SimpleSearchActivity.start(this, listFragment!!.javaClass, Bundle().also {
                    it.putLong("orgId", clientInfo?.orgId ?: 0)
                    it.putLong("productId", productId)
                    it.putInt("type", type)
                }).`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<ActivityResultInfo>() {
                        override fun fire(value: ActivityResultInfo?) {
                            if (value?.resultCode == RESULT_OK) {
                                setResult(RESULT_OK)
                                finish()
                            }
                        }
                    })
            }
            R.id.imgFilter -> {
                findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.RIGHT)
            }
        }
    }


    /**
     * `isChecked` is the state the user just toggled to. The VIP result is first written to the
     * switch, so a failed check leaves it unchecked whatever it showed before, and the flow stops
     * there.
     */
    @OnCheckedChanged(R.id.switchAutoSync)
    fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

        VipHelper.verifyVip(this).`as`(HttpApiService.autoDisposable(lifecycle)).subscribe {
            if (compoundButton is SwitchButton) {
                compoundButton.setCheckedNoEvent(it)
            } else {
                compoundButton.isChecked = it
            }
            if (!it) {
                return@subscribe
            }
            // keep the old state until the user confirms the change
            if (compoundButton is SwitchButton) {
                // For example, if the user switches off (`isChecked` false), the switch is shown
                // on again while the dialog asks to disable.
                compoundButton.setCheckedNoEvent(!isChecked)
            }

            val goodsTip = "确定开启商品自动同步？"
            val goodsTipContent =
                "开启后，将自动同步该商家发布的商品，包括：\n（1）过去一个月发布的商品\n（2）以后新发布的商品\n自动同步的商品默认关闭加入分销中心。"

            val goodsTipDisable = "确定关闭商品自动同步？"
            val goodsTipContentDisable = "关闭商品自动同步功能，该商家后续发布的商品将不会自动同步到您的店铺。"


            val materialTip = "确定开启素材自动同步？"
            val materialTipContent =
                "开启后，将自动同步该商家发布的素材，以及素材所关联的商品。包括：\n（1）过去一个月发布的素材\n（2）以后新发布的素材\n自动同步的素材默认开启加入分销中心"

            val materialTipDisable = "确定关闭素材自动同步？"
            val materialTipContentDisable =
                "关闭素材自动同步功能，该商家后续发布的素材将不会自动同步到您的素材库和分销中心。"

            // The title and body are picked by two factors, goods or material and enable or
            // disable, giving four pairs.
            val tip = if (isGoods()) {
                if (isChecked) goodsTip else goodsTipDisable
            } else {
                if (isChecked) materialTip else materialTipDisable
            }
            val tipContent = if (isGoods()) {
                if (isChecked) goodsTipContent else goodsTipContentDisable
            } else {
                if (isChecked) materialTipContent else materialTipContentDisable
            }
            SimpleDialog.buildConfirmDialog(
                tip,
                tipContent,
                "确定",
                "取消",
                this
            ).rxShow(
                this
            ).`as`(HttpApiService.autoDisposable(lifecycle)).subscribe(object : BaseObserver<Boolean>() {
                // Only an explicit confirm sends the request. Cancelling leaves the restored old
                // state from the earlier step.
                override fun fire(value: Boolean?) {
                    if (value == true) {
                        switchAutoSync(isChecked)
                    }
                }
            })
        }


    }


    /**
     * Goods mode calls `enableProductAutoSync` and material mode calls
     * `updateAutoSynDynamicSetting`, each with the orgId and the Boolean converted by `toInt`. On
     * success the switch shows the requested state; on error it shows the opposite. For example, a
     * failed request to enable leaves it off.
     */
    fun switchAutoSync(isAutoSync: Boolean) {
        if (isGoods()) {
            HttpApiService.createLifecycleRequest(
                HttpApiService.api.enableProductAutoSync(clientInfo?.orgId ?: 0, isAutoSync.toInt()),
                lifecycle
            ).subscribe(object :
                RequestObserver<JsonNode>(this, true, true) {
                override fun onSucceed(data: JsonNode?) {
                    findViewById<SwitchButton>(R.id.switchAutoSync).setCheckedNoEvent(isAutoSync)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    findViewById<SwitchButton>(R.id.switchAutoSync).setCheckedNoEvent(!isAutoSync)
                }
            })
        } else {
            HttpApiService.createLifecycleRequest(
                HttpApiService.api.updateAutoSynDynamicSetting(clientInfo?.orgId ?: 0, isAutoSync.toInt()),
                lifecycle
            )
                .subscribe(object : RequestObserver<JsonNode>(this, true, true) {
                    override fun onSucceed(data: JsonNode?) {
                        findViewById<SwitchButton>(R.id.switchAutoSync).setCheckedNoEvent(isAutoSync)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        findViewById<SwitchButton>(R.id.switchAutoSync).setCheckedNoEvent(!isAutoSync)
                    }
                })
        }
    }

    companion object {
        /**
         * No productId is passed, so a type 3 screen started here uses productId 0.
         * `materialTypeId` is optional and is forwarded only when given.
         */
        fun start(
            activity: FragmentActivity,
            materialTypeId: Long? = null,
            clientInfo: ClientInfo,
            type: Int
        ) {
            FollowShopDetailActivity::class.java.intent(activity).apply {
                putExtra("clientInfo", clientInfo)
                putExtra("type", type)
                materialTypeId?.let {
                    putExtra("materialTypeId", it)
                }
                // Passes null to `putCommTitle`.
                putCommTitle(null)
            }.run {
                ViewUtils.startActivity(this, activity)
            }
        }

        /**
         * Returns an `Observable` of the result from `ActivityResultUtil` instead of starting the
         * screen directly. This screen sets RESULT_OK only after a search that itself returned
         * RESULT_OK.
         */
        fun startForResult(activity: FragmentActivity, clientInfo: ClientInfo, type: Int, productId: Long): Observable<ActivityResultInfo> {
            FollowShopDetailActivity::class.java.intent(activity).apply {
                putExtra("clientInfo", clientInfo)
                putExtra("type", type)
                putExtra("productId", productId)
            }.run {
                return ActivityResultUtil(activity).startForResult(this)
            }
        }
    }
}
