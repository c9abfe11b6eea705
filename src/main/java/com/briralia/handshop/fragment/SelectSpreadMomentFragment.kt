/*
 * Shows a searchable, paged list of moments for the current user's organization and lets the list
 * be narrowed by content type through a dropdown. loadData fills one shared request object from
 * the keyword, the selected type list and the page index, sends it through a lifecycle-bound
 * request, and hands the parsed items to the base class refresh helpers. The dropdown rewrites
 * includeInformationTypes and then reloads page 1, so the filter is always set before loadData
 * reads it. MAdapter renders each row and picks an image grid or a video cover by informationType.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.othershe.combinebitmap.CombineBitmap
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.ext.typeDesc
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.SelectItem
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.mvp.contract.ListViewContract
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.view.MDingLayoutManager
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.view.popwindow.DropdownSpinnerPopup

import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.constant.RefreshState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SelectSpreadMomentFragment :
    BaseSimpleSearchFragment<Any, ListViewContract.Presenter>(),
    BaseQuickAdapter.OnItemClickListener {
    private var searchKey: String? = null
    /**
     * Reused by every loadData call, which overwrites each field it sets, so no keyword, type list
     * or page from an earlier call survives.
     */
    private val reqData = AllMomentReqData()
    /**
     * Type codes sent with each request; the initial value 6 and 1 leaves out 8, which only the
     * popup's "all" choice adds.
     */
    private var includeInformationTypes: ArrayList<Int> = arrayListOf(6, 1)
    /**
     * Popup choices; type -1 is never sent as it is but expands to the list 6, 1, 8 in fire.
     */
    private var defList: ArrayList<SortItem> = arrayListOf(
        SortItem("全部", -1), SortItem("图文动态", 1),
        SortItem("短视频", 6)
    )

    override fun initView() {
        super.initView()
    }

    @OnClick(R.id.btnFilter)
    fun onClick(v: View) {
        when (v.id) {
            else -> {

            }
        }
    }

    /**
     * Opens the type dropdown anchored on btnFilter, keeps the button selected while the popup
     * stream is active, and ties the subscription to the fragment lifecycle.
     */
    private fun showGroupPop() {
        val pop = DropdownSpinnerPopup<SelectItem>(activity).apply {
            updateData(defList)
        }
        pop.show(view?.findViewById(R.id.btnFilter))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<SelectItem?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    (this@SelectSpreadMomentFragment.view?.findViewById<View>(R.id.btnFilter) as TextView).isSelected = true
                }

                // The chosen item is cast to SortItem, matching defList; it replaces the type list
                // and the button label, then page 1 is reloaded. Picking type 6 sends [6], while
                // -1 sends [6, 1, 8].
                override fun fire(value: SelectItem?) {
                    (value as SortItem).apply {
                        includeInformationTypes =
                            if (type == -1) arrayListOf(6, 1, 8)
                            else arrayListOf(type)
                        (this@SelectSpreadMomentFragment.view?.findViewById<View>(R.id.btnFilter) as TextView).text = typeName
                    }
                    loadData(1)
                }

                // Clears the selected state set in onSubscribe once the popup stream completes.
                override fun onComplete() {
                    super.onComplete()
                    (this@SelectSpreadMomentFragment.view?.findViewById<View>(R.id.btnFilter) as TextView).isSelected = false
                }
            })
    }

    /**
     * Page 1 passes RefreshState.Refreshing to refreshing; any other page calls refreshing without
     * a state.
     */
    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        reqData.apply {
            // orgIds holds only the logged-in user's orgId, read again on each load.
            orgIds = arrayOf(AccountHelper.getUser().orgId)
            // Hands over the fragment's current list instance, so whatever the last popup choice
            // set is what gets sent.
            this.includeInformationTypes = this@SelectSpreadMomentFragment.includeInformationTypes
            informationSource = 3
            keyword = searchKey
            this.pageIndex = pageIndex
        }

        HttpApiService.createLifecycleRequest(HttpApiService.api.getAllDynamicData(reqData), lifecycle).subscribe(object : RequestObserver<JsonNode?>(view?.context, false) {
            override fun onSucceed(data: JsonNode?) {
                if (data != null) {
                    var infos: List<AllMomentInfo>? = null
                    // A response without a data field leaves infos null, and that null is still
                    // passed to refreshing rather than treated as a failure.
                    if (data.has("data")) {
                        // The data node is written back to a JSON string and read as an ArrayList
                        // of AllMomentInfo.
                        infos = JacksonUtil.readCollectionValue(
                            data["data"].toString(),
                            ArrayList::class.java,
                            AllMomentInfo::class.java
                        )
                    }
                    if (pageIndex == 1) {
                        refreshing(infos, RefreshState.Refreshing)
                    } else {
                        refreshing(infos)
                    }
                } else {
                    refreshingFail()
                }
            }

            // A null body and any error reported here both end in refreshingFail.
            override fun onError(code: Int, msg: String) {
                refreshingFail()
            }
        })
    }

    /**
     * Each call creates a new MAdapter with no data and registers this fragment as its item click
     * listener.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        val adapter = MAdapter(null)
        adapter.setOnItemClickListener(this)
        return adapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    /**
     * Binds each AllMomentInfo to item_select_spread_moment; a null item or a null dynamicInfo
     * gets no binding at all.
     */
    class MAdapter(data: List<AllMomentInfo?>?) : BaseQuickAdapter<AllMomentInfo, BaseViewHolder>(R.layout.item_select_spread_moment, data) {
        override fun convert(helper: BaseViewHolder, item: AllMomentInfo?) {
            if (item != null) {
                item.dynamicInfo?.apply {
                    helper.setText(com.briralia.sswb.R.id.tvTitle, contentOfType)
                        .setText(com.briralia.sswb.R.id.btnType, item.dynamicInfo?.typeDesc())
                    // Type 1 draws an image grid and type 6 a video cover; any other type sets
                    // only the title and type label.
                    when (item.informationType) {
                        1 -> {
                            // The default drawable is set first so the view shows a placeholder
                            // until CombineBitmap builds the combined image into ivCoverImage.
                            helper.setImageResource(com.briralia.sswb.R.id.ivCoverImage, R.drawable.ic_default_color)
                            // Combines the moment's image URLs, each requested at 70 by 70, into
                            // one image of size 90 with white gaps of 2, laid out by
                            // MDingLayoutManager.
                            CombineBitmap.init(helper.itemView.context)
                                .setLayoutManager(MDingLayoutManager())
                                .setSize(90)
                                .setGap(2)
                                .setGapColor(Color.WHITE)
                                .setUrls(*getMomentImages(intArrayOf(70, 70))).setPlaceholder(R.drawable.ic_default_color)
                                .setImageView(helper.itemView.findViewById<RadiusImageView>(R.id.ivCoverImage) as ImageView)
                                .build()
                        }
                        6 -> {
                            // A nonzero duration picks the rounded dark background and shows
                            // TimeUtil's formatted duration; a zero duration picks the video tag
                            // drawable instead.
                            helper.setBackgroundRes(com.briralia.sswb.R.id.layoutVideoStatus, if (!DataUtil.isZero(duration)) R.drawable.shape_rectangle_9_33000000 else R.drawable.ic_video_tag)
                                .setGone(com.briralia.sswb.R.id.tvDuration, !DataUtil.isZero(duration))
                                .setText(com.briralia.sswb.R.id.tvDuration, TimeUtil.getVideoTime(duration))
                            ImageProxy.loadOssTumbnail(mainImageUrl, helper.getView(com.briralia.sswb.R.id.ivCoverImage), 90, 5f)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
