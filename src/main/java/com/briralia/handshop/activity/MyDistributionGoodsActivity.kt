/*
 * Hosts a list of the user's distribution goods and the controls around it: a search entry, a side
 * filter drawer, entry points that pick products or followed shops, and a banner. The fragment is
 * added once in initView. Its record total is forwarded to the filter view. The product and shop
 * pickers ask the fragment to refresh each time they emit. Every onResume re-reads the page setup
 * to decide whether the banner section shows, then loads its image.
 */
package com.briralia.handshop.activity

import android.view.View
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.distribution.SearchDistributionProductActivity
import com.briralia.handshop.fragment.MyDistributionGoodsFragment
import com.briralia.handshop.helper.PageDiyHelper
import com.briralia.handshop.helper.ShareShopHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.PageSetupDetail
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getCommTitle
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.view.filterview.ProductCenterFilterView
import kotlinx.android.synthetic.main.activity_my_distribution_goods.*

class MyDistributionGoodsActivity : BaseNoMvpActivity() {
    // Created once, when the activity is constructed; its reqData is what the filter drawer is
    // opened with.
    private val myDistributionGoodsFragment = MyDistributionGoodsFragment.newInstance()
    // Assigned in initView; the record-count callback and the filter button both read it, so it
    // must be built before either can fire.
    private lateinit var filterView: ProductCenterFilterView

    override fun layoutId() = R.layout.activity_my_distribution_goods

    override fun initView() {
        super.initView()
        titleBar.title = getCommTitle("我的分销商品")
        addFragmentToActivity(supportFragmentManager, myDistributionGoodsFragment, R.id.layoutContent)

        filterView = ProductCenterFilterView(this)

        // The fragment reports the total record count, and the filter view shows it as the search
        // result count.
        myDistributionGoodsFragment.refreshListener = object : MyDistributionGoodsFragment.RefreshListener {
            override fun allRecord(allRecords: Int) {
                filterView.updateSearchResult(allRecords)
            }
        }
        searchView.setOnClickListener {
            ViewUtils.startActivity(
                SearchDistributionProductActivity::class.java.intent(this)
                    .apply { putCommTitle(null) },
                this
            )
        }

        // The subscription is tied to the activity lifecycle through autoDisposable, so it is
        // disposed with the screen; the opened drawer's result goes to FilterOpenObserver.
        btnFilter.setOnClickListener {
            filterView.open(drawerLayout, rightMenuLayout, myDistributionGoodsFragment.reqData, false)
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe(FilterOpenObserver(this))
        }

        // Each emission from the chooser reloads the list via autoRefresh; the subscription ends
        // with the lifecycle.
        btnProductStore.setOnClickListener {
            ChooseProductActivity.start(this, 3)
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe { myDistributionGoodsFragment.autoRefresh() }
        }
        // Same pattern as the product chooser, here for followed shops.
        btnFollowShop.setOnClickListener {
            FollowShopListActivity.start(this, 4)
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe { myDistributionGoodsFragment.autoRefresh() }
        }

        // Uses the orgId of the current user from AccountHelper.
        imgBanner.setOnClickListener {
            ShareShopHelper.inviteFans(this, AccountHelper.getUser().orgId)
        }
    }

    // Runs on every return to the screen, so a changed banner setting takes effect without
    // recreating the activity.
    override fun onResume() {
        super.onResume()

        PageDiyHelper.getPageDiySetupDetail(true)
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<PageSetupDetail?>() {
                override fun fire(value: PageSetupDetail?) {
                    super.fire(value)
                    // A null setup or a flag that is not true hides the whole banner section, and
                    // no image is requested.
                    if (value == null || !value.followMyBannerShow.isTrue()) {
                        constraintLayout.visibility = View.GONE
                        return
                    }
                    constraintLayout.visibility = View.VISIBLE
                    // The image load is bound to the lifecycle; a failure is only printed, so the
                    // section stays visible with whatever drawable it already held.
                    ImageProxy.loadDrawableOb(this@MyDistributionGoodsActivity, value.followMyBannerUrl)
                        .lifecycleNor(lifecycle)
                        .subscribe({
                            imgBanner.setImageDrawable(it)
                        },{
                            it.printStackTrace()
                        })
                }
            })


    }

}
