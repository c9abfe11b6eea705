/*
 * Builds the personal center page from a server-side layout fetched for the user's organization.
 * initView sets up pull-to-refresh and triggers the first load. loadDiyConfig fetches the module
 * list, clears the three containers and rebuilds them through the shared DiyViewControl. Each
 * module goes into the main content, the floating bottom area or the fixed bottom area according
 * to its name.
 */
package com.briralia.handshop.fragment

import android.widget.Button
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.HomeDiyData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.home.DiyViewControl

class PersonalCenterDiyFragment : BaseFragment<IPresenter<*>>() {
    override fun layoutId(): Int {
        return R.layout.fragment_personal_center_diy
    }

    /**
     * Created lazily on first use and reused for every reload of this fragment instance.
     */
    private val diyViewControl: DiyViewControl by lazy { DiyViewControl(this) }

    override fun initView() {
        //融合状态栏
        (requireView().findViewById<Button>(R.id.btnExchange).layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarUtil.getStatusBarHeight(context)
        // Only pull-to-refresh is used, and each pull re-runs the whole load.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadDiyConfig()
        }
        loadDiyConfig()
    }

    private fun loadDiyConfig() {
        HttpApiService.api.diyIndexPage(AccountHelper.getUser().orgId)
            .compose(HttpApiService.schedulersParseDataTransformer(HomeDiyData()))
            .doOnTerminate { view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh() }
            .lifecycleNor(this@PersonalCenterDiyFragment.lifecycle)
            .subscribe(object : RequestObserver<HomeDiyData>() {
                override fun onSucceed(t: HomeDiyData?) {
                    // A null body leaves the previous modules on screen unchanged.
                    t?.run {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        // The main content and the two bottom containers are cleared before rebuilding.
                        requireView().findViewById<LinearLayout>(R.id.viewContent).removeAllViews()
                        requireView().findViewById<LinearLayout>(R.id.layoutBottomFloatViewContainer).removeAllViews()
                        requireView().findViewById<LinearLayout>(R.id.layoutBottomViewContainer).removeAllViews()
                        // Modules keep their server order within each container. For example, a
                        // list of banner, xcIcon and button puts the banner's view in viewContent
                        // if createUI builds one, the icon in the floating container and the
                        // button in the fixed container.
                        for (module in martrixFunctionList) {
                            if (module.name == "xcIcon") {
                                requireView().findViewById<LinearLayout>(R.id.layoutBottomFloatViewContainer)
                                    .addView(diyViewControl.createBottomFloatView(module))
                                continue
                            }
                            if (module.name == "button") {
                                requireView().findViewById<LinearLayout>(R.id.layoutBottomViewContainer).addView(diyViewControl.createBottomFixView(module))
                                continue
                            }
                            // Modules that createUI cannot turn into a view are skipped.
                            val viewModel = diyViewControl.createUI(module) ?: continue
                            requireView().findViewById<LinearLayout>(R.id.viewContent).addView(viewModel)
                        }
                    }
                }
            })
    }



}
