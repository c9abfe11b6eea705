/*
 * Shows a paged list of coupon activity records (browse history, claimed coupons or redeemed
 * coupons), chosen by a type and coupon id stored in the fragment arguments. initView reads those
 * arguments into type and couponId, which loadData and the adapter then depend on. loadData picks
 * one of six API calls by type and by whether the account is staff, and hands the result to the
 * parent's refreshing or refreshingFail. The adapter lays out each record differently per type.
 * Phone numbers become clickable spans that offer copy or dial actions.
 */
package com.briralia.handshop.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.dialog.BottomFunctionListDialog
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.CouponData
import com.briralia.handshop.modle.KeyValue
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.SpaceItemDecoration
import io.reactivex.Observable

class CouponDataListFragment : ListViewFragment<CouponData, IPresenter<*>>() {

	companion object {

		/**
		 * The bundle values are only read back in initView. A fragment created without arguments
		 * keeps type at TYPE_BROWSE and couponId at 0.
		 */
		fun newInstance(type: Int, couponId: Long): CouponDataListFragment {
			return CouponDataListFragment().apply {
				arguments = Bundle()
					.apply {
						putInt(EXTRA_TYPE, type)
						putLong(EXTRA_COUPON_ID, couponId)
					}
			}
		}

		const val TYPE_BROWSE = 1 //浏览记录
		const val TYPE_ALREADY_GET = 2 //已领取
		const val TYPE_ALREADY_WRITE_OFF = 3 //已核销

		const val EXTRA_TYPE = "type"
		const val EXTRA_COUPON_ID = "couponId"
	}


	private var type: Int = TYPE_BROWSE
	private var couponId: Long = 0

	override fun initView() {
		super.initView()
		arguments?.let {
			// getInt returns 0 when the key is missing, and 0 matches no type constant, so
			// loadData and convert fall into their browse branches.
			type = it.getInt(EXTRA_TYPE)
			couponId = it.getLong(EXTRA_COUPON_ID)
		}

		recycleView.addItemDecoration(
			SpaceItemDecoration(
				0,
				0,
				resources.getDimensionPixelOffset(R.dimen.dp_10),
				resources.getDimensionPixelOffset(R.dimen.dp_01)
			)
		)
	}

	override fun loadData(pageIndex: Int) {
		super.loadData(pageIndex)
		// Example: type 2 with a staff account calls listUserCouponStaff. Staff calls send null
		// instead of a couponId of 0 or less, so couponId 0 becomes null. Non-staff calls pass
		// couponId unchanged. The page size is fixed at 20 in every branch.
		val api: Observable<HttpResult<List<CouponData>>> = when (type) {
			TYPE_ALREADY_WRITE_OFF -> {
				if (AccountHelper.isFromStaff()) {
					HttpApiService.api.getVerificationListStaff(
						if (couponId > 0) couponId else null,
						pageIndex,
						20
					)
				} else {
					HttpApiService.api.getVerificationList(couponId, pageIndex, 20)
				}
			}

			TYPE_ALREADY_GET -> {
				if (AccountHelper.isFromStaff()) {
					HttpApiService.api.listUserCouponStaff(
						if (couponId > 0) couponId else null,
						pageIndex,
						20
					)
				} else {
					HttpApiService.api.listUserCoupon(couponId, pageIndex, 20)
				}
			}

			else -> {
				if (AccountHelper.isFromStaff()) {
					HttpApiService.api.listBrowseCouponStaff(
						if (couponId > 0) couponId else null,
						pageIndex,
						20
					)
				} else {
					HttpApiService.api.listBrowseCoupon(couponId, pageIndex, 20)
				}
			}
		}
		api.compose(HttpApiService.schedulersDataTransformer())
			.lifecycleNor(lifecycle)
			.subscribe(object : RequestObserver<List<CouponData>>() {
				override fun onSucceed(data: List<CouponData>?) {
					// A successful page, which may be null, goes to the parent list's refreshing.
					refreshing(data)
				}

				override fun onError(code: Int, msg: String?) {
					super.onError(code, msg)
					// After the observer's default error handling runs, refreshingFail tells the
					// parent list that this page failed.
					refreshingFail()
				}

			})
	}


	override fun getAdapter(): BaseQuickAdapter<*, *> {
		return MAdapter(null)
			.apply {
				// Tapping a browse row does nothing. Claimed and redeemed rows open the customer
				// detail page for the row's userId and couponOrgId in WebActivity.
				setOnItemClickListener { adapter, view, position ->
					if (type == TYPE_BROWSE) {
						return@setOnItemClickListener
					}
					(adapter!!.data[position] as CouponData)
						.let {
							WebActivity.start(
								activity,
								WebUrlHelper.getCustomerDetailUrl(it.userId, it.couponOrgId, null),
								true
							)
						}

				}
			}
	}

	inner class MAdapter(list: List<CouponData>?)
		: BaseQuickAdapter<CouponData, BaseViewHolder>(R.layout.item_coupon_data, list) {
		@SuppressLint("SetTextI18n")
		override fun convert(helper: BaseViewHolder, item: CouponData?) {
			item ?: return
			ImageProxy.loadOssTumbnailAsCircleCrop(
				item.userAvatarUrl,
				helper.itemView.findViewById<ImageView>(R.id.img),
				intArrayOf(32, 32),
				R.drawable.def_head_icon_round
			)

			val textSpan = TextSpanHelper.newInstance()

			// Enables span clicks on tvDes so that the phone span built by getPhone receives taps.
			TextSpanHelper.enableSpanClick(helper.getView<QMUISpanTouchFixTextView>(com.briralia.sswb.R.id.tvDes))

			// Claimed rows show source, phone and claim time from createTime. Redeemed rows show
			// phone, shopName as the redeemer and useTime. Browse rows show nickName, source and
			// time.
			when (type) {
				TYPE_ALREADY_GET -> {
					helper.setText(com.briralia.sswb.R.id.tvTitle, item.userName)
					textSpan.append("来源 ").append(item.source)
					textSpan.append(" | ").append("手机号码 ").append(getPhone(item.phoneWithOutEmpty))
					textSpan.append("\n").append(item.createTime.formatDateTime("yyyy-MM-dd HH:mm"))
						.append(" 领取")
				}
				TYPE_ALREADY_WRITE_OFF -> {
					helper.setText(com.briralia.sswb.R.id.tvTitle, item.userName)
					textSpan.append("手机号码 ").append(getPhone(item.phoneWithOutEmpty)).append(" | ")
					textSpan.append("核销人 ").append(item.shopName).append("\n")
						.append(item.useTime.formatDateTime("yyyy-MM-dd HH:mm"))
						.append(" 核销")

				}
				else -> {
					helper.setText(com.briralia.sswb.R.id.tvTitle, item.nickName)
					textSpan.append("来源 ").append(item.source).append(" | ")
						.append(item.time.formatDateTime("yyyy-MM-dd HH:mm"))
						.append(" 浏览")
				}
			}

			helper.setText(com.briralia.sswb.R.id.tvDes, textSpan.build())

			helper.setText(R.id.tvCouponName, "券名称: " + item.couponName)

		}

	}

	/**
	 * Returns the phone number coloured #44526b inside a touchable span. Tapping it opens a
	 * two-option bottom dialog, and the dialog's emitted index decides the action.
	 */
	fun getPhone(phone: String): CharSequence {
		return TextSpanHelper.newInstance()
			.append(
				phone,
				TextSpanHelper.createForegroundColorSpan("#44526b"),
				object : QMUITouchableSpan(0, 0, 0, 0) {
					override fun onSpanClick(widget: View?) {
						BottomFunctionListDialog()
							.rxShow(
								activity!!,
								listOf(
									KeyValue("复制电话号码", "复制电话号码"),
									KeyValue("拨打电话", "拨打电话")
								)
							)
							.`as`(HttpApiService.autoDisposable(lifecycle))
							.subscribe(object : BaseObserver<Int>() {
								override fun fire(value: Int) {
									super.fire(value)
									// The index follows the order of the options above: 0 copies
									// the number and shows a toast, 1 dials it, and any other
									// value does nothing.
									when (value) {
										0 -> {
											ViewUtils.copyData(phone, activity)
											ViewUtils.showToast("复制成功")
										}
										1 -> {
											ViewUtils.callPhoneNO(phone, activity)
										}
									}
								}
							})
					}
				})
			.build()
	}

}
