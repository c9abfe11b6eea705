/*
 * Shows a shop management screen for a mini program. The layout is data-bound to a view model that
 * holds the organization's info, today's visitor counts and a loaded flag. onCreate binds the
 * layout and view model once. onResume then fetches the organization info and visitor statistics
 * again each time the screen comes back, and writes them into the view model's LiveData so the
 * bound views refresh. Clicks are routed by view id: some open other screens at once, and others
 * first load data asynchronously on this activity's lifecycle.
 */
package com.briralia.handshop.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ActivityAppletsShopManagementBinding
import com.briralia.handshop.dialog.SmallProgramShareDialog
import com.briralia.handshop.fragment.MyShareProductsFragment
import com.briralia.handshop.fragment.SupplierMomentFragment
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.helper.XcxHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.modle.XcxInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getCommTitle
import com.briralia.handshop.utils.getJsonObject
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.setContentView
import com.briralia.handshop.utils.viewModel

class AppletsShopManagementActivity : BasicAct<IPresenter<*>>() {

    lateinit var binding: ActivityAppletsShopManagementBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setContentView<ActivityAppletsShopManagementBinding>(R.layout.activity_applets_shop_management)
        findViewById<TextView>(R.id.txt_title).text = getCommTitle("小程序店铺管理")
        findViewById<ImageView>(R.id.btn_back).onClick {
            onBackPressed()
        }
        // The layout can only observe the view model's LiveData once a lifecycle owner is set.
        // Without it, the values written in onResume would never reach the views.
        binding.lifecycleOwner = this
        binding.vm = viewModel()
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on creation, so the info and counts update after the
        // user returns from the screens opened below. If the lifecycle wrapper returns null, the
        // subscription is skipped, and a null org info leaves the current value unchanged.
        AccountHelper.getOrgInfo(AccountHelper.getUser().orgId).lifecycleNor(lifecycle)?.subscribe { info ->
            info?.let {
                binding.vm?.orgInfo?.value = it
            }
        }
        HttpApiService.api.visitorData(AccountHelper.getUser().orgId).lifecycleRequest(lifecycle)
            ?.subscribe { data ->
                data.data?.let {
                    // Each count is read from a fixed key of the response object. Nothing is
                    // written when the response has no data or cannot be turned into an object.
                    it.getJsonObject()?.let { jsonObject ->
                        binding.vm?.todaySeeNum?.value = jsonObject.getInt("todayPv")
                        binding.vm?.todayNum?.value = jsonObject.getInt("todayVisitorNum")
                        binding.vm?.allNum?.value = jsonObject.getInt("allVisitorNum")
                        binding.vm?.waitPayNum?.value = jsonObject.getInt("collection")
                        // This is set only after all four counts are written. It starts false,
                        // turns true on the first complete response, and is never reset here.
                        binding.vm?.isLoad?.value = true
                    }
                }

            }
    }

    /**
     * Each case is picked by the clicked view's id. Ids not listed fall through and do nothing.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.btnEditShop -> {
                //编辑店铺
                 WebActivity.start(this,WebUrlHelper.getStoreInfoUrl(AccountHelper.getUser().isOnlyStaff),true)
            }
            R.id.btnLookShop -> {
                //查看店铺
                XcxHelper.getXcxInfo(AccountHelper.getUser().orgId)
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<XcxInfo>(this, true) {
                        override fun fire(value: XcxInfo?) {
                            // A null result opens nothing. When isAvailableWeChatApp() is true,
                            // the account's own dlXcxAppId is used; otherwise the appId from the
                            // fetched info is used. The page path and type come from the fetched
                            // info in both cases.
                            value?.let { xcxInfo ->
                                if (xcxInfo.isAvailableWeChatApp()) {
                                    ViewUtils.openMiniptogram(
                                        this@AppletsShopManagementActivity,
                                        AccountHelper.getOwnInfo().dlXcxAppId,
                                        xcxInfo.pagePath,
                                        xcxInfo.xcxType
                                    )

                                } else {
                                    ViewUtils.openMiniptogram(
                                        this@AppletsShopManagementActivity,
                                        xcxInfo.appId,
                                        xcxInfo.pagePath,
                                        xcxInfo.xcxType
                                    )
                                }
                            }

                        }

                    });
            }
            R.id.btnMyfollowRes -> {
                //我跟踪的供应链
                SupplierMomentFragment.start(this, null, 2, 1)
            }
            // The org info is fetched again on each tap rather than read from the view model. The
            // result, which may be null, goes to the share dialog after the base observer's own
            // fire runs. The dialog's stream is bound to the lifecycle and subscribed with no
            // handlers.
            R.id.btnShareShop -> {
                //分享店铺
                AccountHelper.getOrgInfo(AccountHelper.getUser().orgId).lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<OrgInfo>(this, true, true) {
                        override fun fire(value: OrgInfo?) {
                            super.fire(value)
                            SmallProgramShareDialog()
                                .setOrgInfo(value)
                            .rxShowShare(this@AppletsShopManagementActivity)
                            .lifecycleNor(lifecycle)
                            .subscribe()
                        }

                    });

            }
            R.id.btnSharedRes -> {
                //预览商圈
                MyShareProductsFragment.start(this);
            }
            R.id.imgApplet -> {
                WebUrlHelper.applyOpenWechatApp(this)
            }
            R.id.tvCostSetting -> { //运费设置
                ViewUtils.startActivity(FreightSettingActivity::class.java.intent(this).apply { putCommTitle(null) }, this)
            }
            R.id.tvMineDynamic -> {
                MomentCenterActivity.start()
            }
            R.id.tvMineShop -> {
                ProductCenterActivity.start()
            }
            R.id.tvShopDecoration -> {
                ShopDecorationActivity.start(this)
            }
            R.id.tvSpikeAct -> {
                SecKillTabActivity.start(this)
            }
            R.id.tvSortManage -> {
                CategoryManagerAct.start(this)
            }
        }
    }


    /**
     * This holds the values the layout binds to. This activity writes orgInfo, the four counts and
     * isLoad, all in onResume. Each count stays empty until the first response arrives.
     * imgAppletsUrl is a plain constant, not LiveData, so it cannot change after construction.
     */
    class MViewModel : ViewModel() {
        val orgInfo = MutableLiveData<OrgInfo>()

        // 今日浏览量
        val todaySeeNum = MutableLiveData<Int>()

        // 今日访客数
        val todayNum = MutableLiveData<Int>()

        // 商圈总访客数
        val allNum = MutableLiveData<Int>()

        //待付款数
        val waitPayNum = MutableLiveData<Int>()

        // 加载
        val isLoad = MutableLiveData(false)

        // 小程序配置图片
        val imgAppletsUrl = "http://static.example/app/images/dlxcx_banner.png"
    }

    /**
     * The status bar on this screen is always white.
     */
    override fun getStatusBarColor(): Int {
        return ColorUtil.getColor(R.color.white)
    }
}
