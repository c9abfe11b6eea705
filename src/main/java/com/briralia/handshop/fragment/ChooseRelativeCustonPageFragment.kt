/*
 * Shows a paged list of pages fetched through diyPageList. Tapping a row either returns the chosen
 * DiyPageInfo to the calling activity or opens CreatePromotionTaskActivity with it, depending on
 * the Type that newInstance stores in the arguments. loadData builds its request from getReq,
 * turns the response's "list" field into DiyPageInfo objects and hands them to refreshing; on
 * error it calls refreshingFail. The bottom button, wired in initView through bottomConfig, only
 * opens a dialog that points to the PC back office. Subclasses override getReq, bottomConfig and
 * getAdapter to change which page types are listed and how rows look.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.R
import com.briralia.handshop.activity.CreatePromotionTaskActivity
import com.briralia.handshop.databinding.LayoutChooseCustomPageBinding
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.DiyPageInfo
import com.briralia.handshop.modle.DiyPageType
import com.briralia.handshop.modle.req.DiyPageReq
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.RoundButton
import org.json.JSONObject

open class ChooseRelativeCustonPageFragment : ListViewFragment<DiyPageInfo, IPresenter<Any>>() {

    companion object {
        /**
         * Argument key under which newInstance stores the Type that initView reads back.
         */
        const val CLICK_TYPE = "CLICK_TYPE"
        /**
         * Result extra key for the tab type; it is sent alongside the page under "RESULT_DATA".
         */
        const val RESULT_TYPE = "RESULT_TYPE"
        /**
         * Defaults to TO_RESULT, so a caller that passes nothing gets the return-a-result
         * behaviour.
         */
        fun newInstance(type: Type = Type.TO_RESULT): ChooseRelativeCustonPageFragment {
            return ChooseRelativeCustonPageFragment::class.java.newInstance().apply {
                arguments = Bundle().apply { putSerializable(CLICK_TYPE, type) }
            }
        }
    }

    /**
     * The Int is a plain constructor parameter, not a property, so only the enum constant is
     * stored in arguments and compared.
     */
    enum class Type(type: Int) {
        TO_RESULT(1), TO_CREATE_TASK(2);
    }

    override fun layoutId() = R.layout.layout_choose_custom_page

    override fun isShowRefreshingLoading(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        // Safe cast: if the arguments are missing or hold another value, clickType is null and
        // taps fall into the else branch, which opens task creation.
        val clickType = (arguments?.getSerializable(CLICK_TYPE)) as? Type

        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as DiyPageInfo
            if (clickType == Type.TO_RESULT) {
                val intent = Intent().apply {
                    // Tags the result with the custom-page tab type so the receiver can tell it
                    // apart from other kinds of selection.
                    putExtra(RESULT_TYPE, ChooseRelativeMomentFragment.TabItem.TYPE_CUSTOM_PAGE.type)
                    putExtra("RESULT_DATA", item)
                }
                // The result is set before finish, so the caller gets RESULT_OK together with this
                // intent.
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            } else {
                CreatePromotionTaskActivity.startLink(this.requireActivity(), item)
            }

        }
        // When getBinder returns null, bottomConfig is never called and the button keeps only what
        // the layout gives it.
        content.getBinder<LayoutChooseCustomPageBinding>(this)?.apply {
            bottomConfig(btnCustomClick)
        }
    }

    open fun bottomConfig(bottomView: Button) {
        bottomView.onClick {
            SimpleDialog.buildConfirmDialog(
                "请登录PC端 ${AppChannelConfig.shopUrl()}商户端后台“店铺小程序装修” - “自定义页面” 添加/管理自定义页。",
                "知道了",
                activity
            ).setCenterGravity().show(this@ChooseRelativeCustonPageFragment.activity)
        }
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // The request is created with this fragment's lifecycle, and the response comes back
        // through RequestObserver.
        HttpApiService.createLifecycleRequest(HttpApiService.api.diyPageList(getReq()), this.lifecycle)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    // The JsonNode is turned into text and parsed again so the "list" field can be
                    // taken out as a JSON string for Jackson.
                    val json = JSONObject(data.toString())
                    val list =
                        JacksonUtil.readCollectionValue(json.optString("list"), ArrayList::class.java, DiyPageInfo::class.java) as ArrayList<DiyPageInfo>
                    refreshing(list)
                }

                override fun onError(code: Int, msg: String?) {
                    // The error code and message are dropped; only the failure state is passed on.
                    refreshingFail()
                }
            })
    }

    /**
     * Org id comes from the current user, the page index from getPageIndex, the page size is fixed
     * at 20, and the types are INDEX, CUSTOMIZE and MICROPAGE.
     */
    open fun getReq(): DiyPageReq {
        return DiyPageReq(
            AccountHelper.getUser().getOrgId().toLong(),
            getPageIndex(),
            20,
            arrayListOf(
                DiyPageType.INDEX.type,
                DiyPageType.CUSTOMIZE.type,
                DiyPageType.MICROPAGE.type
            )
        )
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return ItemsAdapter(R.layout.item_custom_page_info, null)
    }

    /**
     * The keyword and fingerprints are ignored; a search just reloads page 1 with the same
     * request.
     */
    override fun startSearch(keyWord: String, imgFingerprints: String) {
        loadData(1)
    }

    open class ItemsAdapter(layoutId: Int, data: List<DiyPageInfo>?) :
        BaseQuickAdapter<DiyPageInfo, BaseViewHolder>(layoutId, data) {
        override fun convert(helper: BaseViewHolder, item: DiyPageInfo) {
            helper.setIsRecyclable(false)
            with(helper.itemView) {
                findViewById<TextView>(R.id.tvTitle).text = item.name
                // The label is hidden when pageTypeName is null or empty. Its text is still set on
                // the next line either way.
                ViewUtils.setVisible(findViewById<RoundButton>(R.id.tvLabel), !TextUtils.isEmpty(item.pageTypeName))
                findViewById<RoundButton>(R.id.tvLabel).text = item.pageTypeName
                // The pattern has no leading zeros on month and day, while hours and minutes keep
                // two digits.
                findViewById<TextView>(R.id.tvCreateTime).text = "创建时间：${TimeUtil.formatTime("yyyy.M.d HH:mm", item.createTime)}"
                // The divider is hidden only on position 0, so the first row has no line above it.
                ViewUtils.setVisible(findViewById<View>(R.id.viewTopLine), helper.adapterPosition != 0)
            }
        }

    }
}
