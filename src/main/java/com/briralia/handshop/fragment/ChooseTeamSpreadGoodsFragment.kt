/*
 * Shows a paged product list for one team group, lets the user tick products to assign to that
 * group or untick ones already assigned, and sends both sets of changes in one request. The
 * arguments give the group id, how many products the group already holds and an optional starting
 * selection. loadData fetches pages of 20 for groupId and the last search key. Each checkbox
 * change updates selectGoodsIds or cancelGoodsIds, rebinds the list and calls refreshSelectNum to
 * update the confirm button. On confirm, groupProductSetting posts both lists and returns
 * getSelectCount as the "data" extra, or the screen simply closes when nothing changed.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseAdapter
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.GetTeamSpreadGoodsResp
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.req.GroupProductSettingReq
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.view.CustomBgButton
import kotlin.math.max

/**
 *des: 添加社群推广商品
 */
class ChooseTeamSpreadGoodsFragment : SearchProductBaseFragment() {

    /**
     * Each row binds its image, name, commissions, price and checked state. A row whose
     * relateGroupId is set and differs from groupId is shown locked with an "assigned to" label.
     * Any other row can be toggled.
     */
    private val mAdapter by lazy {
        object : BaseAdapter<OnlineProductInfo>(R.layout.item_team_spread_goods, null) {
            override fun convert(helper: MViewHoder, item: OnlineProductInfo?) {
                item?.let {
                    ImageProxy.loadOssTumbnail(
                        DataUtil.getMainImageUrl(item.mainImagesUrl),
                        helper.getView<ImageView>(R.id.imgGoods),
                        intArrayOf(90, 90),
                        R.drawable.ic_default_color
                    )

                    //是否被其他分组指定
                    val isOtherGroup = item.relateGroupId != null && item.relateGroupId != groupId
                    // Picks the colour of the commission amounts: black for products tied to
                    // another group, the theme colour otherwise.
                    val stateColorRes = isOtherGroup.let {
                        if (it) ColorUtil.getColor(R.color.black_222222) else ColorUtil.getColor(
                            R.color.theme_button_color
                        )
                    }

                    helper.setText(R.id.tvGoodsName, item.name)
                        .setText(
                            R.id.tvDirectCommission, TextSpanHelper.newInstance()
                                .append("商品直接佣金:")
                                .append(
                                    "￥", TextSpanHelper.createTextSizeSpan(13),
                                    TextSpanHelper.createForegroundColorSpan(stateColorRes)
                                )
                                .append(
                                    item.commissionAmount.formatPrice(),
                                    TextSpanHelper.createTextSizeSpan(14),
                                    TextSpanHelper.createForegroundColorSpan(stateColorRes)
                                ).build()
                        )
                        .setText(
                            R.id.tvIndirectCommission, TextSpanHelper.newInstance()
                                .append("商品间接佣金:")
                                .append(
                                    "￥", TextSpanHelper.createTextSizeSpan(13),
                                    TextSpanHelper.createForegroundColorSpan(stateColorRes)
                                )
                                .append(
                                    item.secondCommissionAmount.formatPrice(),
                                    TextSpanHelper.createTextSizeSpan(14),
                                    TextSpanHelper.createForegroundColorSpan(stateColorRes)
                                ).build()
                        )
                        .setText(R.id.tvSalePrice, "售价：${item.retailPrice}")
                        .setChecked(
                            R.id.cb,
                            selectGoodsIds.contains(item.id) || item.isChecked.isTrue()
                        )
                        .setGone(R.id.tvAlreadyAppoint, isOtherGroup)


                    val checkbox = helper.getView<CheckBox>(R.id.cb)

                    //是否被其他分组指定
                    if (isOtherGroup) {
                        // The label reads "已指定", then the other group's name in the theme colour,
                        // then "售卖 >".
                        helper.setText(
                            R.id.tvAlreadyAppoint, TextSpanHelper.newInstance()
                                .append("已指定")
                                .append(
                                    item.relateGroupName,
                                    TextSpanHelper.createForegroundColorSpan(
                                        ColorUtil.getColor(
                                            R.color.theme_button_color
                                        )
                                    )
                                )
                                .append("售卖 >").build()
                        )
                        // Both the checkbox and the row are disabled, so a product held by another
                        // group cannot be toggled here.
                        checkbox.setButtonDrawable(R.drawable.choose_yixuanzhong)
                        checkbox.isEnabled = false
                        helper.itemView.isEnabled = false

                    } else {
                        checkbox.setButtonDrawable(R.drawable.checkbox_red_round_69)
                        checkbox.isEnabled = true

                        helper.itemView.isEnabled = true
                        // The checkbox is marked pressed before it is flipped, because the change
                        // listener below ignores changes that are not pressed; this makes a row
                        // tap count as a user action.
                        helper.itemView.setOnClickListener {
                            checkbox.isPressed = true
                            checkbox.isChecked = !checkbox.isChecked
                        }

                        // The listener is set again on every bind. The isPressed check stops the
                        // setChecked call made during binding from being taken as a user change.
                        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->

                            if (buttonView.isPressed) {
                                // A non-null isChecked marks a product the server reports as
                                // already related. Here the flag itself is flipped: if it tests
                                // true it becomes 1 and the id joins cancelGoodsIds, otherwise it
                                // becomes 2 and the id leaves cancelGoodsIds. The new checkbox
                                // state is not read in this branch.
                                if (item.isChecked != null) {

                                    if (item.isChecked.isTrue()) {

                                        item.isChecked = 1
                                        cancelGoodsIds.add(item.id)
                                    } else {
                                        item.isChecked = 2
                                        cancelGoodsIds.remove(item.id)
                                    }

                                } else {
                                    // Products with no isChecked flag are new picks, so they are
                                    // tracked in selectGoodsIds by the checkbox state.
                                    if (isChecked) {
                                        selectGoodsIds.add(item.id)
                                    } else {
                                        selectGoodsIds.remove(item.id)
                                    }
                                }

                                // A full rebind recomputes every checkbox from selectGoodsIds and
                                // item.isChecked, so the shown state matches the lists.
                                notifyDataSetChanged()
                                refreshSelectNum()
                            }
                        }
                    }


                }
            }
        }
    }

    /**
     * Defaults to 0 when no "groupId" argument is given. Rows compare their relateGroupId against
     * it, and it is sent with both requests.
     */
    var groupId = 0L

    /**
     * The number of products the group held on entry. It is the base for getSelectCount.
     */
    private var selectedProductCount = 0
    private var searchKey: String? = null

    /**
     * Ids of newly ticked products. It may be replaced by the "selectList" argument in initView.
     */
    var selectGoodsIds: ArrayList<Long> = ArrayList()

    /**
     * Ids of products already related to the group that the user has unticked.
     */
    var cancelGoodsIds: ArrayList<Long> = ArrayList()

    override fun initView() {
        super.initView()
        // A missing arguments bundle leaves groupId and selectedProductCount at 0.
        groupId = arguments?.getLong("groupId") ?: 0
        selectedProductCount = arguments?.getInt("selectedProductCount") ?: 0
        (arguments?.getSerializable("selectList") as? ArrayList<Long>)?.let { selectGoodsIds = it }
        refreshSelectNum()
    }


    @OnClick(R.id.btnConfirm)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnConfirm -> {
                // With no pending change, confirm just closes and makes no request.
                if (selectGoodsIds.isEmpty() && cancelGoodsIds.isEmpty()) {
                    close()
                } else {
                    groupProductSetting()
                }
            }
        }
    }

    fun refreshSelectNum() {
        // Confirm stays enabled while changes are pending or the group already holds products. The
        // label shows the count, clamped so it never goes below 0.
        view?.findViewById<CustomBgButton>(R.id.btnConfirm)?.isEnabled =
            (selectGoodsIds.isNotEmpty() || cancelGoodsIds.isNotEmpty() || selectedProductCount != 0)
        view?.findViewById<CustomBgButton>(R.id.btnConfirm)?.text =
            "确认指定该分组售卖(${max(getSelectCount(), 0)})"
    }


    /**
     * Count after the pending changes are applied. For example, 5 existing products, 2 new picks
     * and 3 cancellations give 2 + (5 − 3) = 4.
     */
    fun getSelectCount(): Int {
        return (selectGoodsIds.size + (selectedProductCount - cancelGoodsIds.size))
    }

    /**
     * Stores the keyword so the following loadData calls send it to the list request.
     */
    override fun startSearch(keyWord: String?, imgFingerprints: String?) {
        super.startSearch(keyWord, imgFingerprints)
        searchKey = keyWord
        autoRefresh()
    }

    override fun getAdapter(): BaseAdapter<OnlineProductInfo> {
        return mAdapter
    }

    /**
     * Records the page index and resets currentState before each request. A success passes the
     * response's data to refreshing; an error calls refreshingFail. A null success body leaves the
     * list as it is.
     */
    override fun loadData(pageIndex: Int) {

        pageController.pageIndex = pageIndex
        pageController.currentState = 0
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getTeamSpreadGoodsList(
                groupId,
                searchKey,
                pageIndex,
                20
            ), lifecycle
        )
            .subscribe(object : RequestObserver<GetTeamSpreadGoodsResp>() {
                override fun onSucceed(data: GetTeamSpreadGoodsResp?) {
                    data?.let { refreshing(it.data) }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    refreshingFail()
                }

            })
    }

    private fun groupProductSetting() {

        HttpApiService.createLifecycleRequest(
            HttpApiService.api.groupProductSetting(
                GroupProductSettingReq(
                    groupId,
                    selectGoodsIds,
                    cancelGoodsIds
                )
            ),
            lifecycle
        )
            .subscribe(object : RequestObserver<JsonNode>(requireActivity(), true, true) {
                // The result extra "data" holds the count computed after the changes are saved,
                // then the screen finishes.
                override fun onSucceed(data: JsonNode?) {
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(
                            "data",
                            getSelectCount()
                        )
                    )
                    finish()
                }
            })
    }


    /**
     * A search wrapper that creates this fragment with its own arguments, so groupId,
     * selectedProductCount and selectList reach the new list.
     */
    class MSearchFragment : SearchFragment() {

        override fun getfragment(): ListViewFragment<*, *> {
            return ChooseTeamSpreadGoodsFragment().apply {
                arguments = this@MSearchFragment.arguments
            }
        }

        override fun getSearchTag(): String {
            return "ChooseTeamSpreadGoodsFragment"
        }

    }

    override fun layoutId(): Int {
        return R.layout.fragment_choose_team_spread_goods
    }
}
