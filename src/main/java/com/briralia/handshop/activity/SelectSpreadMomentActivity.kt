/*
 * Lets the user pick a marketing moment (image-text post, short video or article) from a paged,
 * searchable list, then either returns it to the caller or opens a promotion task for it. The
 * activity hosts a nested list fragment and passes its intent extras on as the fragment's
 * arguments. The fragment copies the mode, the preselected ids and the boss org id into a view
 * model that the adapter and the click handler read. The type filter popup and the search entry
 * feed back into the fragment: filter() and search() each store their criterion and reload from
 * page 1.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.othershe.combinebitmap.CombineBitmap
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.typeDesc
import com.briralia.handshop.fragment.BaseSimpleSearchFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.SelectItem
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.mvp.contract.ListViewContract
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.view.MDingLayoutManager
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.view.popwindow.DropdownSpinnerPopup
import com.briralia.handshop.vm.SelectSpreadMomentVM
import com.briralia.sswb.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 选择营销素材
 */
class SelectSpreadMomentActivity : BaseNoMvpActivity() {

    /**
     * Created in initView and used by the filter popup, so filtering must not happen before
     * initView has run.
     */
    private lateinit var selectSpreadMomentFragment: SelectSpreadMomentFragment

    /**
     * Options shown in the filter popup; the -1 entry stands for every type and is expanded to 6,
     * 1 and 8 in showGroupPop, the same list the fragment starts with.
     */
    private val defList = arrayListOf(
        SortItem("全部", -1, true),
        SortItem("图文动态", 1),
        SortItem("短视频", 6),
        SortItem("文章", 8)
    )

    override fun initView() {
        super.initView()

        selectSpreadMomentFragment = SelectSpreadMomentFragment()
        // The extras built by obtainBundle become the fragment's arguments; with no intent the
        // fragment gets null and keeps its view model defaults.
        selectSpreadMomentFragment.arguments = intent?.extras

        supportFragmentManager.beginTransaction()
            .add(
                R.id.layoutContainer,
                selectSpreadMomentFragment
            )
            .commit()
    }

    @OnClick(R.id.btnFilter, R.id.layoutFilter, com.briralia.handshop.R.id.tvSearch)
    fun onClick(v: View) {
        when (v.id) {
            // The filter button and its surrounding layout both open the same type popup.
            R.id.btnFilter, R.id.layoutFilter -> {
                showGroupPop()
            }
            com.briralia.handshop.R.id.tvSearch -> {
                // The search screen hosts another SelectSpreadMomentFragment with the same extras,
                // so it runs in the same selection mode and with the same preselected ids.
                SimpleSearchActivity.start(
                    this,
                    SelectSpreadMomentFragment::class.java,
                    intent?.extras
                )
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<ActivityResultInfo>() {
                        override fun fire(resultInfo: ActivityResultInfo) {
                            // Only a result carrying data is passed on as this activity's OK
                            // result and closes it; a result without data leaves the picker open.
                            resultInfo.data?.let {
                                setResult(Activity.RESULT_OK, it)
                                finish()
                            }

                        }
                    })
            }
        }
    }


    /**
     * While the popup stream is subscribed, the filter button is shown as selected. Each choice it
     * emits relabels the button and reloads the list; completion clears the selected state.
     */
    private fun showGroupPop() {
        val popup = DropdownSpinnerPopup<SelectItem>(this)
        popup.updateData(defList)

        popup.show(findViewById<LinearLayout>(com.briralia.handshop.R.id.layoutEdit))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<SelectItem>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    findViewById<TextView>(com.briralia.handshop.R.id.btnFilter).isSelected = true
                }

                override fun fire(value: SelectItem) {
                    // The cast holds because defList contains only SortItem entries.
                    value as SortItem
                    // Example: choosing 短视频 gives [6]; choosing 全部 (type -1) gives [6, 1, 8].
                    val types =
                        if (value.type == -1) arrayListOf(6, 1, 8)
                        else arrayListOf(value.type)

                    findViewById<TextView>(com.briralia.handshop.R.id.btnFilter).text =
                        value.typeName


                    // Only the type list changes here; the fragment keeps its current search
                    // keyword.
                    selectSpreadMomentFragment.filter(types)
                }

                override fun onComplete() {
                    super.onComplete()
                    findViewById<TextView>(com.briralia.handshop.R.id.btnFilter).isSelected = false
                }
            })
    }


    companion object {
        @JvmStatic
        fun startForResult(
            act: FragmentActivity,
            selectList: ArrayList<String>? = arrayListOf(),
            bossOrgId: Long = 0L
        ): Observable<ActivityResultInfo> {
            // The mode is always TO_RETURN, so tapping an item returns it instead of opening a
            // promotion task. A null selectList is sent as an empty list, and the returned
            // Observable comes from ActivityResultUtil for this intent.
            val util = ActivityResultUtil(act)
            val intent = SelectSpreadMomentActivity::class.java.intent(act).apply {
                putExtras(
                    obtainBundle(
                        ChooseProductActivity.SelectMode.TO_RETURN,
                        selectList ?: arrayListOf(),
                        bossOrgId
                    )
                )
                putCommTitle(null)
            }
            return util.startForResult(intent)
        }


        /**
         * These keys must match the ones read in the fragment's initView; if a key differs, that
         * value is silently lost, and bossOrgId would read as 0.
         */
        fun obtainBundle(
            mode: ChooseProductActivity.SelectMode,
            selectList: ArrayList<String>,
            bossOrgId: Long = 0L
        ): Bundle {
            val bundle = Bundle()
            bundle.putSerializable("selectMode", mode)
            bundle.putSerializable("selectList", selectList)
            bundle.putLong("bossOrgId", bossOrgId)
            return bundle
        }
    }

    override fun layoutId(): Int = com.briralia.handshop.R.layout.activity_select_spread_moment


    class SelectSpreadMomentFragment : BaseSimpleSearchFragment<Any, ListViewContract.Presenter>(),
        BaseQuickAdapter.OnItemClickListener {

        /**
         * Null until the first search, so earlier loads send no keyword; once set, it persists
         * through filter changes.
         */
        private var searchKey: String? = null
        private val vm by actViewModels<SelectSpreadMomentVM>()

        /**
         * One request object is reused for every page, which is why loadData reassigns each field
         * on every call, including the staff-only ones.
         */
        private val reqData = AllMomentReqData()
        /**
         * The default matches the 全部 option, so the first load shows all three types.
         */
        private var includeInformationTypes = arrayListOf(6, 1, 8)

        override fun search(searchKey: String) {
            super.search(searchKey)
            this.searchKey = searchKey
            // A new keyword restarts paging from the first page.
            loadData(1)
        }

        fun filter(informationTypes: ArrayList<Int>) {
            includeInformationTypes = informationTypes
            loadData(1)
        }

        override fun getAdapter(): BaseQuickAdapter<*, *> {
            return MAdapter(null).apply {
                setOnItemClickListener(this@SelectSpreadMomentFragment)
            }
        }

        /**
         * Builds the request from the current filter, keyword and page, then feeds the parsed rows
         * to the base list's refreshing methods; both a null body and an error end in
         * refreshingFail.
         */
        override fun loadData(pageIndex: Int) {
            super.loadData(pageIndex)
            reqData.includeInformationTypes = includeInformationTypes
            reqData.informationSource = 3
            reqData.keyword = searchKey
            reqData.pageIndex = pageIndex
            // Staff accounts send the boss org id taken from the arguments along with the staff
            // flag; other accounts null both fields, so the reused request object never carries
            // them.
            if (AccountHelper.isFromStaff()) {
                reqData.bossOrgId = vm.bossOrgId
                reqData.staffSelectBossTaskList = true.getIntValue()
            } else {
                reqData.bossOrgId = null
                reqData.staffSelectBossTaskList = null
            }

            HttpApiService.createLifecycleRequest(
                HttpApiService.api.getAllDynamicData(reqData),
                lifecycle
            )
                .subscribe(object : RequestObserver<JsonNode?>(view?.context, false) {
                    override fun onSucceed(data: JsonNode?) {
                        if (data != null) {
                            var list: List<AllMomentInfo>? = null
                            // A body without a "data" field passes a null list to refreshing, not
                            // a failure.
                            if (data.has("data")) {
                                list = JacksonUtil.readCollectionValue(
                                    data.get("data").toString(), ArrayList::class.java,
                                    AllMomentInfo::class.java
                                ) as List<AllMomentInfo>
                            }
                            // Page 1 passes the Refreshing state; later pages use the overload
                            // without a state.
                            if (pageIndex == 1)
                                refreshing(list, RefreshState.Refreshing)
                            else
                                refreshing(list)
                        } else {
                            refreshingFail()
                        }
                    }

                    override fun onError(code: Int, msg: String) {
                        refreshingFail();
                    }
                })
        }

        override fun initView() {
            super.initView()
            // Copies the launch arguments into the view model that the adapter and the click
            // handler read.
            arguments?.let {
                (it.getSerializable("selectMode") as? ChooseProductActivity.SelectMode)?.let {
                    // The mode is overwritten only when the argument really is a SelectMode;
                    // otherwise the view model's default stays.
                    vm.mode = it
                }
                // The ids arrive as strings (see obtainBundle), so each is read as a number.
                val list = it.getSerializable("selectList") as? ArrayList<*>
                if (list != null) {
                    // Example: ["12", "x", "7"] adds 12 and 7 and drops "x". Entries are appended
                    // to whatever the list already holds.
                    vm.selectList.addAll(list.mapNotNull { e -> e?.toString()?.toLongOrNull() })
                }
                // A missing key reads as 0.
                vm.bossOrgId = it.getLong("bossOrgId")
            }
        }

        /**
         * An inner class, so each row can check the fragment's view model for already selected
         * ids.
         */
        inner class MAdapter(data: List<AllMomentInfo>?) :
            BaseQuickAdapter<AllMomentInfo, BaseViewHolder>(
                com.briralia.handshop.R.layout.item_select_spread_moment,
                data
            ) {
            override fun convert(helper: BaseViewHolder, item: AllMomentInfo) {
                helper.itemView.apply {
                    val dynamic = item.dynamicInfo
                    if (dynamic != null) {
                        // A row is disabled when the moment has DIY page info, is a zero-dollar
                        // activity, or is already in the preselected list.
                        val disable = dynamic.haveDiyPageInfo()
                                || dynamic.isAvailableZeroDollarActivity
                                || vm.selectList.contains(dynamic.momentId)
                        // Alpha and clickability are set on every bind, in both states, so a
                        // recycled row never keeps the previous item's dimming.
                        alpha = if (disable) 0.5f else 1f
                        isClickable = !disable

                        helper.setText(R.id.tvTitle, dynamic.contentOfType)
                            .setText(R.id.btnType, dynamic.typeDesc())

                        // The codes are the same as in the filter options: 1 image-text, 6 short
                        // video, 8 article. Any other type gets only the title and the type label.
                        when (item.informationType) {
                            1 ->
                                helper.setImageResource(
                                    R.id.ivCoverImage,
                                    com.briralia.handshop.R.drawable.ic_default_color
                                )
                                    .setGone(R.id.layoutVideoStatus, false)
                                    .itemView.run {
                                        // Merges the moment's images into one 90-size cover with
                                        // 2-pixel white gaps, drawn into the cover view over the
                                        // default drawable set just before.
                                        CombineBitmap.init(context)
                                            .setLayoutManager(MDingLayoutManager())
                                            .setSize(90)
                                            .setGap(2)
                                            .setGapColor(Color.WHITE)
                                            .setUrls(*dynamic.getMomentImages(intArrayOf(70, 70)))
                                            .setPlaceholder(com.briralia.handshop.R.drawable.ic_default_color)
                                            .setImageView(
                                                findViewById<RadiusImageView>(com.briralia.handshop.R.id.ivCoverImage) as ImageView
                                            )
                                            .build()
                                    }


                            // Videos always show the status badge. A nonzero duration gets the
                            // rounded background and a visible duration label; a zero duration
                            // gets the plain video tag and hides the label.
                            6 ->
                                helper.setBackgroundRes(
                                    R.id.layoutVideoStatus,
                                    if (!DataUtil.isZero(dynamic.duration)) com.briralia.handshop.R.drawable.shape_rectangle_9_33000000
                                    else com.briralia.handshop.R.drawable.ic_video_tag
                                )
                                    .setGone(
                                        R.id.tvDuration,
                                        !DataUtil.isZero(dynamic.duration)
                                    )
                                    .setText(
                                        R.id.tvDuration,
                                        TimeUtil.getVideoTime(dynamic.duration)
                                    )
                                    .setGone(R.id.layoutVideoStatus, true)
                                    .itemView.run {
                                        ImageProxy.loadOssTumbnail(
                                            dynamic.mainImageUrl,
                                            helper.getView<ImageView>(R.id.ivCoverImage),
                                            90,
                                            5f
                                        )
                                    }
                            // Articles hide the video badge and show a thumbnail of their main
                            // image, like videos.
                            8 ->
                                helper.setGone(R.id.layoutVideoStatus, false)
                                    .itemView.run {
                                    ImageProxy.loadOssTumbnail(
                                        dynamic.mainImageUrl,
                                        helper.getView<ImageView>(R.id.ivCoverImage),
                                        90,
                                        5f
                                    )
                                }
                            else -> {
                            }
                        }
                    }
                }
            }
        }

        /**
         * Positions that don't hold an AllMomentInfo are ignored.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val item = adapter?.getItem(position)
            if (item is AllMomentInfo) {
                if (vm.mode == ChooseProductActivity.SelectMode.TO_RETURN) {
                    Intent().putExtra("result", item).run {
                        // The chosen item goes back under the "result" key with RESULT_OK, and the
                        // host activity is then finished.
                        setResult(Activity.RESULT_OK, this)
                    }
                    requireActivity().finish()
                } else {
                    // In any other mode the moment opens in the promotion-task screen, and the
                    // picker stays open underneath.
                    CreatePromotionTaskActivity.startDynamic(
                        requireActivity(),
                        item.dynamicInfo
                    )
                }
            }
        }
    }


}
