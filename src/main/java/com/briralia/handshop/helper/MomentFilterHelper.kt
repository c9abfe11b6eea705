/*
 * Opens one of four moment filter panels in a drawer and returns an Observable of the request data
 * the user picks. Each open method builds a filter view and opens it with the drawer, the right
 * menu container and the current request. Its map step then copies back the fields of the caller's
 * request that the panel does not set, and the list variants also store the result in the
 * fragment's reqData. The panel opens as soon as a method is called, but the copying and the
 * fragment update run only for items a subscriber receives. A small LiveData wrapper lets an HTTP
 * Observable be attached as a source later.
 */
package com.briralia.handshop.helper

import android.content.Context
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner
import com.briralia.handshop.fragment.MomentListFragment
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.view.filterview.MomentCenterFilterView
import com.briralia.handshop.view.filterview.MomentFilterView
import com.briralia.handshop.view.filterview.ShareMomentFilterView
import com.briralia.handshop.view.filterview.SupplierMomentFilterView
import com.briralia.handshop.vm.base.AppLiveData
import io.reactivex.Observable

/**
 * 动态筛选弹窗
 */
object MomentFilterHelper {

    /**
     * Builds on the staff variant of openMomentFilterView, so category, case-base, zero-yuan and
     * material fields are already restored there. It then also restores isSeckill and
     * isHelpProduct and stores the result in the fragment again, so the fragment ends up with the
     * fully restored request.
     */
    fun openPromoteProductFilterView(
        context: Context,
        drawerLayout: DrawerLayout?,
        rightMenuLayout: ViewGroup?,
        reqData: AllMomentReqData,
        currentFragment: MomentListFragment
    ): Observable<AllMomentReqData> = openMomentFilterView(context, drawerLayout, rightMenuLayout, reqData, currentFragment, true).map {
        it.isSeckill = reqData.isSeckill
        it.isHelpProduct = reqData.isHelpProduct
        currentFragment.reqData = it
        it
    }

    fun openMomentFilterView(
        context: Context,
        drawerLayout: DrawerLayout?,
        rightMenuLayout: ViewGroup?,
        reqData: AllMomentReqData,
        currentFragment: MomentListFragment,
        isStaff: Boolean
    ): Observable<AllMomentReqData> = MomentFilterView(context).setShowActivityType(false).open(drawerLayout, rightMenuLayout, reqData, isStaff)
        .map {
            // These values come from the caller's request and not from the panel, so the list's
            // category and material scope survive a filter change.
            it.firstCategoryId = reqData.firstCategoryId
            it.sendToCaseBase = reqData.sendToCaseBase
            it.isZeroYuanBuy = reqData.isZeroYuanBuy
            it.materialTypeId = reqData.materialTypeId
            currentFragment.reqData = it
            it
        }

    /**
     * Unlike the other open methods this one takes no fragment and updates none, so the caller
     * must apply the returned request itself.
     */
    fun openMomentCenterFilterView(
        context: Context,
        drawerLayout: DrawerLayout?,
        rightMenuLayout: ViewGroup?,
        reqData: AllMomentReqData
    ): Observable<AllMomentReqData> = MomentCenterFilterView(context).open(drawerLayout, rightMenuLayout, reqData, false)
        .map {
            it.firstCategoryId = reqData.firstCategoryId
            it.informationType = reqData.informationType
            it.informationSource = reqData.informationSource

            it.labelId = reqData.labelId
            it.sendToCaseBase = reqData.sendToCaseBase
            it.id = reqData.id
            it.materialTypeId = reqData.materialTypeId
            it
        }

    fun openSupplierMomentFilterView(
        context: Context,
        drawerLayout: DrawerLayout?,
        rightMenuLayout: ViewGroup?,
        reqData: AllMomentReqData,
        currentFragment: MomentListFragment
    ): Observable<AllMomentReqData> = SupplierMomentFilterView(context).open(drawerLayout, rightMenuLayout, reqData, false)
        .map {
            it.firstCategoryId = reqData.firstCategoryId
            it.materialTypeId = reqData.materialTypeId
            currentFragment.reqData = it
            it
        }

    fun openShareMomentFilterView(
        context: Context,
        drawerLayout: DrawerLayout?,
        rightMenuLayout: ViewGroup?,
        reqData: AllMomentReqData,
        currentFragment: MomentListFragment
    ): Observable<AllMomentReqData> = ShareMomentFilterView(context).open(drawerLayout, rightMenuLayout, reqData, false)
        .map {
            it.firstCategoryId = reqData.firstCategoryId
            it.materialTypeId = reqData.materialTypeId
            // functionId is carried over only for the share panel. The supplier panel restores
            // just category and material type.
            it.functionId = reqData.functionId
            currentFragment.reqData = it
            it
        }

    /**
     * 创建MLiveData - 可以不需要产生MutableLiveData对象而添加数据源
     */
    fun <T> createLiveData(source: Observable<HttpResult<T>>): MLiveData<T> = object : MLiveData<T>() {
        // The source is added only when execute is called, so a caller can first register an
        // observer with startObserve and then start the request.
        override fun execute() {
            addSource(source)
        }
    }

    abstract class MLiveData<T> : AppLiveData<T>() {
        abstract fun execute()

        /**
         * Returns the same instance so that observing and execute can be chained in one
         * expression.
         */
        fun startObserve(owner: LifecycleOwner, observer: AppObserver<T>): MLiveData<T> {
            appObserve(owner, observer)
            return this
        }
    }
}
