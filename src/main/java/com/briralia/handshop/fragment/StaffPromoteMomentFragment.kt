/*
 * Hosts a pager of material-type tabs, each backed by a StaffMomentFragment built from its own
 * request data. initView reads the arguments and picks a mode: the example library builds a single
 * local tab, while the normal and collection modes fetch material types from the API and filter
 * them through createItems, falling back to createDefaultTypes on failure. updateTab turns the
 * types into tab items and hands them to diyHelper, so diyHelper must be set up first, which
 * initView does before any tab update. Pull-to-refresh and search go to whichever child page is
 * currently shown.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.briralia.handshop.Interface.RefreshChild
import com.briralia.handshop.Interface.RefreshParent
import com.briralia.handshop.R
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.ext.update
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.helper.TabHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.MomentTypeInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.MSlidingTabLayout
import java.util.ArrayList

/**
 * 推广素材
 */
class StaffPromoteMomentFragment : BaseFragment<IPresenter<Any>>(), DiyTab, RefreshParent {

	companion object {
		const val IS_COLLECTION = "IS_COLLECTION"
		const val IS_EXAMPLE_LIBRARY = "IS_EXAMPLE_LIBRARY"
		const val SHOW_TIPS = "showTips"

		fun start(activity: FragmentActivity) {
			StaffPromoteMomentFragment::class.java.startWithSampleAct(activity, "推广素材")
		}

		fun start(activity: FragmentActivity, arguments: Bundle) {
			StaffPromoteMomentFragment::class.java.startWithSampleAct(activity, "推广素材", arguments)
		}

		/**
		 * Tips are switched off here, while the other start calls leave them at their default of
		 * shown.
		 */
		fun startExampleLibrary(activity: FragmentActivity) {
			val bundle = Bundle()
			bundle.putBoolean(IS_EXAMPLE_LIBRARY, true)
			bundle.putBoolean(SHOW_TIPS, false)
			StaffPromoteMomentFragment::class.java.startWithSampleAct(activity, "案例库", bundle)
		}

		/**
		 * Used whenever no usable types are available: video 3, image 4, article 5 and -1 for the
		 * cloud-drive tab.
		 */
		fun createDefaultTypes(): ArrayList<MomentTypeInfo> {
			val list = ArrayList<MomentTypeInfo>()
			MomentTypeInfo().apply {
				id = 3
				typeName = "视频"
				list.add(this)
			}
			MomentTypeInfo().apply {
				id = 4
				typeName = "图片"
				list.add(this)
			}
			MomentTypeInfo().apply {
				id = 5
				typeName = "文章"
				list.add(this)
			}
			MomentTypeInfo().apply {
				id = -1
				typeName = "网盘文件"
				list.add(this)
			}
			return list
		}

		/**
		 *	创建素材Tab
		 */
		fun createItems(items: ArrayList<MomentTypeInfo>, limitCount: Int = 1,
										isShowCount: Boolean = true, isCollection: Boolean = false): ArrayList<MomentTypeInfo> {
			// Type id 6, the id the example-library tab uses, is kept only for collections, and
			// types whose count is below limitCount are dropped. With the default limit of 1,
			// zero-count types disappear. When counts are shown, the count's string is appended to
			// typeName on the passed-in objects themselves. If nothing survives, the four default
			// types are returned instead.
			val types = ArrayList<MomentTypeInfo>()
			items.forEach {
				if (!DataUtil.equals(it.id, 6L) || isCollection) {
					if (it.count >= limitCount) {
						it.typeName = if (isShowCount) it.typeName + DataUtil.getStringValue(it.count, "") else it.typeName
						types.add(it)
					}
				}
			}
			return if (types.size <= 0) createDefaultTypes() else types
		}
	}

	override fun layoutId(): Int {
		return R.layout.layout_staff_promote_moment
	}

	var diyHelper: DiyTabHelper? = null
	var isCollection = false // 是否是收藏
	var isExampleLibrary = false // 是否是案例库

	override fun initView() {
		val viewPager = view?.findViewById<ViewPager>(R.id.mViewPager)!!
		val slidingTabLayout = view?.findViewById<MSlidingTabLayout>(R.id.slidingTabLayout)!!
		diyHelper = DiyTabHelper(viewPager, slidingTabLayout, childFragmentManager)
		var showTips = true // 是否显示提示
		arguments?.let {
			isExampleLibrary = it.getBoolean(IS_EXAMPLE_LIBRARY, false)
			isCollection = it.getBoolean(IS_COLLECTION, false)
			showTips = it.getBoolean(SHOW_TIPS, true)
			// Setting the scroll flags to 0 keeps the scroll view from collapsing with the app bar
			// on the collection page.
			if (isCollection) {
				//收藏页面
				val scrollView = view?.findViewById<NestedScrollView>(R.id.scrollView)!!
				(scrollView.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
			}
		}
		if (isExampleLibrary) {
			ViewUtils.setGone(view?.findViewById<View>(R.id.layoutTabInfo), view?.findViewById<View>(R.id.viewTopLine))
			val momentTypes = ArrayList<MomentTypeInfo>()
			MomentTypeInfo().apply {
				typeName = "案例库"
				id = 6
				momentTypes.add(this)
			}
			updateTab(momentTypes)
		} else {
			lifecycleRequest(HttpApiService.api.distributionMaterialType(), lifecycle)
				.subscribe(object : RequestObserver<ArrayList<MomentTypeInfo>>() {
					override fun onSucceed(data: ArrayList<MomentTypeInfo>) {
						// Collection mode hides the counts and keeps type 6; other modes show
						// counts and drop it.
						val items = createItems(data, isShowCount = !isCollection, isCollection = isCollection)
						updateTab(items)
					}

					override fun onError(e: Throwable) {
						// Any request failure still produces tabs, using the four default types.
						updateTab(createDefaultTypes())
					}
				})
		}
		view?.findViewById<View>(R.id.tvTips)!!.setVisible(!isCollection && showTips)

		val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
		refreshLayout.setOnRefreshListener {
			// If the current page does not implement RefreshChild, the refresh is not forwarded
			// anywhere.
			currentChild?.onRefresh()
		}
		refreshLayout.setEnableLoadMore(false)
		refreshLayout.setDisableContentWhenRefresh(true)
	}

	/**
	 * Each type becomes one tab whose request has informationSource 2 and that type's id.
	 * Collection mode also sets isMyCollect to 2.
	 */
	fun updateTab(momentTypes: List<MomentTypeInfo>) {
		val items = ArrayList<DiyTabItem>()
		momentTypes.forEach {
			val req = AllMomentReqData().apply {
				informationSource = 2
				materialTypeId = it.id
				if (isCollection) {
					isMyCollect = 2
				}
			}
			items.add(DiyTabItem(title = it.typeName, reqData = req))
		}

		diyHelper!!.updateTab(items, {
			StaffMomentFragment.newInstance(it.reqData!!, it.title)
		})

		// Posting defers the work until the tab layout has processed the new tabs, so the dots and
		// styling reach the views just created.
		view?.findViewById<MSlidingTabLayout>(R.id.slidingTabLayout)!!.post {
			updateMsgView(momentTypes)

			//收藏 特殊
			if (isCollection) {
				val tabLayout = view?.findViewById<MSlidingTabLayout>(R.id.slidingTabLayout)!!
				tabLayout.update(null, resources.getColor(R.color.red_f0142d))
				tabLayout.setTextsize(14f)
				tabLayout.setSelectTextSize(14f)
				tabLayout.setIndicatorHeight(0f)
				view?.findViewById<FrameLayout>(R.id.layoutTabInfo)!!.setPadding(0, 0, 0, 0)
			}
		}
	}

	/**
	 * Tab positions follow the order of momentTypes, so index i marks tab i. A tab gets a dot
	 * value of 1 when isDisplayRed is yes and 0 otherwise.
	 */
	fun updateMsgView(momentTypes: List<MomentTypeInfo>) {
		if (isCollection) {
			return
		}
		for (i in momentTypes.indices) {
			val slidingTab = view?.findViewById<MSlidingTabLayout>(R.id.slidingTabLayout)!!
			TabHelper.updateTabMessageDot(slidingTab, i, false, if (DataUtil.isYes(momentTypes[i].isDisplayRed)) 1 else 0)
		}
	}

	override val refreshLayout: RefreshLayout?
		get() = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)

	/**
	 * This is null when there is no adapter or the shown page is not a RefreshChild. Reading it
	 * before initView throws, because diyHelper is still null.
	 */
	override val currentChild: RefreshChild?
		get() = diyHelper!!.adapter?.getmCurrentPrimaryItem() as? RefreshChild

	/**
	 * Does nothing unless the shown page is itself a DiyTab.
	 */
	override fun startSearch() {
		(diyHelper?.adapter?.getmCurrentPrimaryItem() as? DiyTab)?.startSearch()
	}
}
