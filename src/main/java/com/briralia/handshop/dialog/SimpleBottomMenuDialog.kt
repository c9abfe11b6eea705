/*
 * Shows a bottom dialog whose menu entries scroll sideways, and passes the tapped entry's index to
 * onObserverDataChange from BaseDialogFragment<Int>. The companion builds two ready-made import
 * menus. Each one first fetches a follower-moment update count and puts it in the first entry's
 * subtitle. It then shows the dialog and turns the chosen index into a tracked event, an activity
 * launch and a Boolean on a PublishSubject that it returns to the caller. The adapter binds
 * SimpleMenu rows and can size each row to half the screen width, and initView can round only the
 * top corners of the content background.
 */
package com.briralia.handshop.dialog

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.briralia.handshop.R
import com.briralia.handshop.activity.FollowShopListActivity
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.activity.WebCaptureActivity
import com.briralia.handshop.helper.AppFunctionOpenHelper
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.RoundLinearLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SimpleBottomMenuDialog @JvmOverloads constructor(val data: List<SimpleMenu>, private val fillWidth: Boolean = false, private val radiusDP: Int = 0) :
    BaseDialogFragment<Int>() {
    companion object {
        fun showMomentCenterQuickImport(activity: FragmentActivity) {
            showMomentCenterQuickImportRx(activity)
                .lifecycleNor(activity.lifecycle)
                .subscribe()
        }

        @JvmOverloads
        fun showMomentCenterQuickImportRx(
            activity: FragmentActivity,
            showExternalLink: Boolean = true,
            materialTypeId: Long? = null
        ): Observable<Boolean> {
            // The subject is returned before the user picks anything, and a PublishSubject replays
            // nothing, so the caller must subscribe before a tap to receive the Boolean. Nothing
            // here calls onComplete, so the stream stays open after a choice. Errors from the
            // count stream or the dialog are passed on through onError.
            return PublishSubject.create<Boolean>().apply {
                getFollowerMomentNum().doOnError(::onError)
                    .`as`(HttpApiService.autoDisposable(activity.lifecycle))
                    .subscribe(object : BaseObserver<Int>(activity, true) {
                        override fun fire(updateCount: Int) {
                            // Entry order sets the indices handled below: 0 imports from upstream,
                            // 1 captures moments, and 2 imports external links, which exists only
                            // when showExternalLink is true. With updateCount 4 the first subtitle
                            // shows 4 updates in the last 3 days; with 0 it is empty and MAdapter
                            // hides that line.
                            val list = arrayListOf<SimpleMenu>(
                                SimpleMenu(
                                    R.drawable.ic_import_from_upper,
                                    "从上游导入",
                                    if (updateCount > 0) "近3天有${updateCount}个更新" else ""
                                ),
                                SimpleMenu(
                                    R.drawable.ic_grab_wechat_moments,
                                    "抓取朋友圈",
                                    "自动同步朋友圈动态"
                                )
                            )
                            if (showExternalLink) {
                                list.add(
                                    SimpleMenu(
                                        R.drawable.ic_import_external_links,
                                        "导入外链",
                                        "抖音、快手等平台"
                                    )
                                )
                            }
                            SimpleBottomMenuDialog(list).rxShow(activity)
                                .doOnError { this@apply.onError(it) }
                                .subscribe(object : BaseObserver<Int>() {
                                    override fun fire(integer: Int) {
                                        when (integer) {
                                            0 -> {
                                                ClickEventTrackerHelper.onEvent("import_upstream")
                                                // Passes 2 and the optional materialTypeId, while
                                                // the product menu passes 1 and null to the same
                                                // screen. This launch is subscribed without any
                                                // lifecycle binding.
                                                FollowShopListActivity.start(activity, 2, materialTypeId).subscribe()
                                                this@apply.onNext(true)
                                            }
                                            1 -> {
                                                ClickEventTrackerHelper.onEvent("capture_pyq")

                                                AppFunctionOpenHelper.toSheQunfriendsCircleImport()
                                                this@apply.onNext(true)
                                            }
                                            2 -> {
                                                // Here the Boolean is emitted before the release
                                                // screen starts, whereas index 0 emits it after its
                                                // launch.
                                                this@apply.onNext(true)
                                                NewReleaseDynamicActivity.start(activity, null, 0, null, true)
                                                    .`as`(HttpApiService.autoDisposable(activity.lifecycle)).subscribe(object : BaseObserver<ActivityResultInfo>(activity, true, true) {})
                                            }
                                        }
                                    }
                                })
                        }
                    })
            }
        }

        fun showProductCenterQuickImport(activity: FragmentActivity) {
            showProductCenterQuickImportRx(activity)
                .`as`(HttpApiService.autoDisposable(activity.lifecycle))
                .subscribe()
        }

        fun showProductCenterQuickImportRx(
            activity: FragmentActivity
        ): Observable<Boolean> {
            // Keeps the same subject contract as the moment menu, except that this one can also
            // emit false.
            return PublishSubject.create<Boolean>().apply {
                getFollowerMomentNum().doOnError(::onError).lifecycleNor(activity.lifecycle)
                    .subscribe(object : BaseObserver<Int>() {
                        override fun fire(updateCount: Int) {
                            super.fire(updateCount)
                            val list = arrayListOf<SimpleMenu>(
                                SimpleMenu(
                                    R.drawable.ic_import_from_upper,
                                    "从上游导入",
                                    if (updateCount > 0) "近3天有${updateCount}个更新" else ""
                                ),
                                SimpleMenu(
                                    R.drawable.ic_import_external_links,
                                    "从外部导入",
                                    "支持淘宝/天猫/京东等"
                                )
                            )
                            // lifecycleNor ties the dialog subscription to the activity lifecycle,
                            // which the moment menu's dialog subscription does not do.
                            SimpleBottomMenuDialog(list).rxShow(activity)
                                .doOnError { this@apply.onError(it) }
                                .lifecycleNor(activity.lifecycle)
                                .subscribe() {
                                    when (it) {

                                        0 -> {
                                            this@apply.onNext(true)
                                            FollowShopListActivity.start(activity, 1, null)
                                                .doOnError { e -> this@apply.onError(e) }
                                                .lifecycleNor(activity.lifecycle)
                                                .subscribe()
                                            ClickEventTrackerHelper.onEvent("import_upstream")
                                        }
                                        1 -> {
                                            // The Boolean for this entry arrives only when
                                            // quickStart's observable emits, mapped to true, not
                                            // at the moment of the tap.
                                            WebCaptureActivity.quickStart(activity).map {
                                                true
                                            }.doOnError { e -> this@apply.onError(e) }
                                                .lifecycleNor(activity.lifecycle)
                                                .subscribe(object : BaseObserver<Boolean>(activity, true, true) {
                                                    override fun fire(value: Boolean) {
                                                        super.fire(value)
                                                        this@apply.onNext(value)
                                                    }
                                                })
                                            ClickEventTrackerHelper.onEvent("import_external")
                                        }
                                        else -> {
                                            // Any index other than 0 or 1 emits false. An item tap
                                            // on this two-entry list never produces such a
                                            // position.
                                            this@apply.onNext(false)
                                        }
                                    }
                                }
                        }
                    })
            }
        }

        /**
         * Turns the count response into an Int. onErrorResumeNext replaces errors from the request
         * and from the scheduler transformer with a default Data, so the menu still opens. A
         * numeric node 7 prints as "7" and becomes 7. A null or empty value gives 0. Non-numeric
         * text would make toInt throw, and that error reaches the callers' doOnError.
         */
        private fun getFollowerMomentNum() = HttpApiService.api.getFollowerMomentNum(null)
            .compose(HttpApiService.schedulersDataTransformer())
            .onErrorResumeNext(Observable.just(Data<JsonNode>()))
            .flatMap {
                Observable.just<Int>(it.data?.toString().takeIf { s -> !TextUtils.isEmpty(s) }?.toInt() ?: 0)
            }
    }


    /**
     * Needs the fragment's view to exist already, because every lookup here uses view!!.
     */
    override fun initView() {
        view!!.findViewById<RecyclerView>(R.id.recyclerViewMenu).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Corner radii come in x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. With radiusDP 12, the first four values get 12.getDp() and the last four
        // stay 0, so only the top edge is rounded. A background of any other drawable type is left
        // unchanged.
        if (radiusDP > 0) {
            (view!!.findViewById<RoundLinearLayout>(R.id.layoutContent).background as? QMUIRoundButtonDrawable)
                ?.setCornerRadii(
                    floatArrayOf(
                        radiusDP.getDp(),
                        radiusDP.getDp(),
                        radiusDP.getDp(),
                        radiusDP.getDp(),
                        0f, 0f, 0f, 0f
                    )
                )
        }
        // The adapter position equals the entry's index in data, which is the number the
        // companion's when branches match on.
        view!!.findViewById<RecyclerView>(R.id.recyclerViewMenu).adapter =
            MAdapter(fillWidth, data).apply {
                setOnItemClickListener { _, _, position ->
                    onObserverDataChange(position)
                }
            }
    }

    /**
     * Closing here only dismisses the dialog. This path never calls onObserverDataChange.
     */
    @OnClick(R.id.ivClose)
    fun onClick(v: View) {
        dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_simple_bottom_menu
    }


    /**
     * imgRes is a drawable resource id, name is the title, and des is the subtitle. An empty des
     * hides the subtitle line.
     */
    data class SimpleMenu(val imgRes: Int, val name: String, val des: String)
    /**
     * fillWidth is read only when view holders are created, so changing it later has no effect on
     * rows that already exist.
     */
    class MAdapter(val fillWidth: Boolean, data: List<SimpleMenu>) : BaseQuickAdapter<SimpleMenu, BaseViewHolder>(
        R.layout.item_simple_bottom_menu,
        data
    ) {
        /**
         * Sets each row to half of the screen width minus dip2px(6F), using integer division. For
         * example, on a screen 1080 px wide where dip2px(6F) returns 18, each row is (1080 - 18) /
         * 2 = 531 px.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            return super.onCreateDefViewHolder(parent, viewType).apply {
                if (fillWidth)
                    itemView.layoutParams.width =
                        (mContext.resources.displayMetrics.widthPixels - DesityUtil.dip2px(6F)) / 2
            }
        }

        /**
         * In this adapter library, setGone shows the view when its flag is true and hides it
         * otherwise. So the description appears only when des is non-empty. A null item binds
         * nothing.
         */
        override fun convert(helper: BaseViewHolder, item: SimpleMenu?) {
            item?.apply {
                helper.setImageResource(com.briralia.sswb.R.id.img, imgRes)
                    .setText(com.briralia.sswb.R.id.tvName, name)
                    .setText(com.briralia.sswb.R.id.tvDes, des)
                    .setGone(com.briralia.sswb.R.id.tvDes, !TextUtils.isEmpty(des))
            }
        }

    }


}
