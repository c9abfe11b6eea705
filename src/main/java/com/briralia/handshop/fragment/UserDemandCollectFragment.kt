/*
 * Shows a server-defined demand form as a RecyclerView list and sends the filled list back. Each
 * UserDemandModel's item type picks its row holder: tiled choice chips, a dialog selector, or a
 * text or number input. initView reads the fromLogin argument, attaches the header and adapter,
 * wires the buttons and then loads the form through videoDemandInfo. submitData checks the
 * required fields and posts the adapter's data through videoDemandSave. fromLogin switches between
 * a login flow (skip link, back press asks to skip, home screen opened afterwards) and a
 * standalone flow (hidden header, confirmation dialog before submitting).
 */
package com.briralia.handshop.fragment

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.adapter.BaseMultiItemAdapter
import com.briralia.handshop.databinding.HeadUserDemandCollectBinding
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.handleOnBackPressed
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.holder.viewholder.SingleDialogVH
import com.briralia.handshop.holder.viewholder.SingleTiledVH
import com.briralia.handshop.holder.viewholder.TextEditVH
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ControlType
import com.briralia.handshop.modle.UserDemandModel
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.utils.lifecycle
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.MCheckFlow
import com.briralia.handshop.view.bubbleview.BubbleTextView
import com.briralia.youshi.fragment.CustomerPreSaleFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class UserDemandCollectFragment : BaseFragment<IPresenter<Any>>() {
    /**
     * Read from the fragment arguments in initView and consulted again on skip and after a
     * successful submit to decide whether to open YCMainActivity.
     */
    var fromLogin = false
    /**
     * Created at most once by configFoot, whose null check keeps a repeated call from adding a
     * second footer.
     */
    var footerView: View? = null
    /**
     * Inflated and added to the adapter once by configHead; headBinding wraps this same view.
     */
    var headView: View? = null
    var headBinding: HeadUserDemandCollectBinding? = null

    /**
     * Mirrors the footer's etName text, overwritten on every text change.
     */
    private var name = ""

    override fun initView() {
        // A missing argument counts as false, which selects the standalone flow.
        fromLogin = arguments?.getBoolean("fromLogin") ?: false
        val recyclerView: RecyclerView = content.findViewById(R.id.recyContent)

        // Runs before the fromLogin branch below, so headView already exists when that branch
        // hides it.
        configHead(recyclerView)

        content.findViewById<CustomBgButton>(R.id.btnSubmit).setOnClickListener { submitData() }
        content.findViewById<TextView>(R.id.tvLate).setOnClickListener { lateInput() }

        content.findViewById<ImageView>(R.id.imgCustomer).setOnClickListener {
            ClickEventTrackerHelper.onEvent("click_consult_customer")
            CustomerPreSaleFragment.start(requireActivity(), from = 7)
        }
        // In the standalone flow the skip link and header are hidden; in the login flow back press
        // is redirected to the same skip confirmation as the tvLate link.
        if (!fromLogin) {
            content.findViewById<TextView>(R.id.tvLate).setVisibility(getVisible(false))
            headView?.setVisibility(getVisible(false))
            content.findViewById<CustomBgButton>(R.id.btnSubmit).text = "提交制作申请"
        } else {
            handleOnBackPressed { lateInput() }
            content.findViewById<CustomBgButton>(R.id.btnSubmit).text = "提交并进入首页"
            content.findViewById<TextView>(R.id.tvLate).setVisibility(getVisible(true))
        }
        // Starts the form request only after the adapter is attached by configHead, so setNewData
        // fills a list that is already on screen.
        loadData()
        // Hide the tips bubble two seconds after the page opens
        Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).lifecycleNor(this.lifecycle)
            .subscribe({
                // Only hides the tips bubble if it is still visible when the two-second timer
                // fires.
                view!!.findViewById<BubbleTextView>(R.id.imgTips).apply {
                    if (this.visibility == View.VISIBLE) {
                        visibility = View.GONE
                    }

                }
            }, { it.printStackTrace() })
    }

    /**
     * Created lazily on first use in configHead with no data, then filled by loadData through
     * setNewData.
     */
    val mAdapter: BaseMultiItemAdapter<UserDemandModel, BaseViewHolder> by lazy {
        object : BaseMultiItemAdapter<UserDemandModel, BaseViewHolder>(data = null) {

            /**
             * Maps a ControlType to its holder. Both tiled types share one layout and differ only
             * by the MCheckFlow isMultiple flag. The three text types share the edit layout and
             * differ by maxLines and inputType. Unknown types fall back to the base adapter.
             */
            override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return when (viewType) {
                    ControlType.SINGLE_TILED.type -> {
                        // Each holder is given the header count and the adapter's data list along
                        // with the inflated row.
                        SingleTiledVH(headerLayoutCount, data, R.layout.item_user_demand_single_tiled.inflate(parent, false) as ViewGroup)
                    }

                    ControlType.MULTIPLE_TILED.type -> {
                        SingleTiledVH(
                            headerLayoutCount, data, R.layout.item_user_demand_single_tiled.inflate(parent, false) as ViewGroup
                        ).apply { viewGroup.findViewById<MCheckFlow>(R.id.flowContent).isMultiple = true }
                    }

                    ControlType.SINGLE_DIALOG.type -> {
                        SingleDialogVH(
                            requireActivity(), headerLayoutCount, data, R.layout.item_user_demand_single_dialog.inflate(parent, false) as ViewGroup
                        )
                    }

                    ControlType.SINGLE_TEXT.type -> {
                        TextEditVH(
                            headerLayoutCount, data, R.layout.item_user_demand_single_text_edit.inflate(parent, false) as ViewGroup
                        ).apply {
                            this.etInput.maxLines = 1
                            this.etInput.inputType = InputType.TYPE_CLASS_TEXT
                        }
                    }
                    ControlType.SINGLE_NUM.type -> {
                        TextEditVH(
                            headerLayoutCount, data, R.layout.item_user_demand_single_text_edit.inflate(parent, false) as ViewGroup
                        ).apply {
                            this.etInput.maxLines = 1
                            this.etInput.inputType = InputType.TYPE_CLASS_NUMBER
                        }
                    }

                    ControlType.MULTIPLE_TEXT.type -> {
                        TextEditVH(
                            headerLayoutCount, data, R.layout.item_user_demand_single_text_edit.inflate(parent, false) as ViewGroup
                        ).apply {
                            // Multi-line text is unbounded in line count, unlike the single-line
                            // text and number inputs.
                            this.etInput.maxLines = Int.MAX_VALUE
                            this.etInput.inputType = InputType.TYPE_CLASS_TEXT
                        }
                    }
                    else -> {
                        super.onCreateDefViewHolder(parent, viewType)
                    }
                }
            }

            override fun getDefItemViewType(position: Int): Int {
                // The row type comes straight from the model's getItemType, so it must match one
                // of the ControlType values above to get a custom holder.
                return this.data[position].getItemType()
            }

            override fun convert(helper: BaseViewHolder, item: UserDemandModel) {
                when (helper.itemViewType) {
                    ControlType.SINGLE_TILED.type,

                    ControlType.MULTIPLE_TILED.type -> {
                        if (helper is SingleTiledVH) {
                            helper.itemView.findViewById<TextView>(R.id.tvTitle).text = item.title + "："
                            // Holders are recycled, so chips from a previously bound item are
                            // cleared before this item's options are added.
                            helper.removeFlowChild()
                            // optionsSel is padded with false values until it is as long as
                            // options. For example, three options and an empty optionsSel add
                            // three false entries before indexing, so every chip starts unchecked.
                            // Each entry's isTrue sets its chip's checked state.
                            item.options.forEachIndexed { index, s ->
                                if (item.optionsSel.size <= index) {
                                    item.optionsSel.add(getIntValue(false))
                                }
                                helper.addTiled(s, item.optionsSel[index].isTrue())
                            }
                        }
                    }
                    ControlType.SINGLE_DIALOG.type ->{
                        helper.itemView.findViewById<TextView>(R.id.tvTitle).text = item.title + "："
                        // The selector label is set from the first stored value, falling back to
                        // an empty string, only when safeGet returns non-null.
                        safeGet(item.values, 0, "")?.let {helper.itemView.findViewById<TextView>(R.id.tvSelector) .text = it }
                    }
                    ControlType.SINGLE_TEXT.type,
                    ControlType.SINGLE_NUM.type,
                    ControlType.MULTIPLE_TEXT.type -> {
                        helper.itemView.findViewById<TextView>(R.id.tvTitle).text =   "${item.title}："
                        // Text and hint are set only when safeGet yields a value. The hint asks
                        // the user to fill in the field named by the title.
                        safeGet(item.values, 0, "")?.let {
                            helper.itemView.findViewById<EditText>(R.id.etInput).apply {
                                setText(it)
                                setHint("请填写${item.title}")
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Asks for confirmation before skipping the form. Confirming opens the main screen only in the
     * login flow and then closes this page; cancelling leaves the form open.
     */
    private fun lateInput() {
        SimpleDialog.buildConfirmDialog(
            "跳过后，你可以在「我的-我的短视频制作需求」" + "中找到当前表单再次填写提交",
            "现在跳过", "返回填写", requireContext()
        ).rxShow(requireActivity()).lifecycleNor(this.lifecycle).subscribe {
            if (it) {
                if (fromLogin) {
                    YCMainActivity.start(requireActivity())
                }
                close()
            }
        }

    }

    /**
     * Scans the rows in order and stops at the first required model whose values are null or
     * empty. It shows a toast and sends nothing; for example, a required text row left blank
     * blocks the whole submit.
     */
    private fun submitData() {
        for (model in mAdapter.data) {
            if (model.isRequired.isTrue() && model.values.isNullOrEmpty()) {
                showToast("提交失败，表单还没有填完哦")
                return
            }
        }
        // Sends every row, filled or not, as one list under the key "demand".
        fun submitCallback() {
            // A new list container is built, but it holds the same model objects the holders are
            // given.
            val demands = ArrayList<UserDemandModel>()
            demands.addAll(mAdapter.data)

            HttpApiService.api.videoDemandSave(hashMapOf("demand" to demands)).lifecycleRequest(this.lifecycle)
                .subscribe(object : BaseObserver<Data<JsonNode>>(requireContext(), true, true) {
                    // Runs on a successful response. The login flow opens the main screen before
                    // this page closes.
                    override fun fire(value: Data<JsonNode>?) {
                        super.fire(value)
                        if (fromLogin) {
                            YCMainActivity.start(requireActivity())
                        }
                        close()
                    }
                })
        }
        // The standalone flow shows a confirmation dialog about being contacted and submits only
        // if the user accepts. The login flow submits at once.
        if (!fromLogin) {
            SimpleDialog.buildConfirmDialog(
                "",
                "提交制作申请后，视频制作相关人员可能将会与你取得联系以便沟通详细需求，请保持电话和微信畅通",
                "马上提交", "再改改", requireContext()
            ).rxShow(requireActivity()).lifecycleNor(this.lifecycle).subscribe {
                if (it) {
                    submitCallback()
                }
            }

        } else {
            submitCallback()
        }

    }


    /**
     * Replaces the whole adapter list with the server's form; a null value or null data is passed
     * on to setNewData unchanged.
     */
    private fun loadData() {
        HttpApiService.api.videoDemandInfo().lifecycleRequest(this.lifecycle)
            .subscribe(object : BaseObserver<Data<List<UserDemandModel>>>(requireContext(), false, false) {
                override fun fire(value: Data<List<UserDemandModel>>?) {
                    super.fire(value)
                    mAdapter.setNewData(value?.data)
                }
            })

    }

    override fun layoutId(): Int {
        return R.layout.fragment_user_demand_collect
    }

    /**
     * Inflates and binds the header once, attaches the adapter, then fills the header's orgInf
     * from the current user's organisation.
     */
    private fun configHead(recyclerView: RecyclerView) {

        val adapter = mAdapter
        // The null check keeps repeated calls from adding the header twice.
        if (headView == null) {
            headView = R.layout.head_user_demand_collect.inflate(content, false)
            headBinding = HeadUserDemandCollectBinding.bind(headView!!)
            adapter.addHeaderView(headView!!)
        }

        recyclerView.adapter = adapter

        headBinding?.run {
            // The subscription is tied to the RecyclerView's lifecycle rather than the fragment's.
            AccountHelper.getOrgInfo(AccountHelper.getUser().orgId).lifecycleNor(recyclerView.lifecycle).subscribe {
                this.orgInf = it
            }
        }

    }

    /**
     * Mirrors configHead for the footer: creates it once, wires the name field, attaches the
     * adapter and refreshes orgInf on the header binding.
     */
    private fun configFoot(recyclerView: RecyclerView) {

        val adapter = mAdapter
        if (footerView == null) {
            footerView = R.layout.footer_user_demand_collect.inflate(content, false)
            footerView?.findViewById<EditText>(R.id.etName)?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Stores the field's text on every change, so name always holds the latest
                    // input.
                    name = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            adapter.addFooterView(footerView!!)
        }

        recyclerView.adapter = adapter

        headBinding?.run {
            AccountHelper.getOrgInfo(AccountHelper.getUser().orgId).lifecycleNor(recyclerView.lifecycle).subscribe {
                this.orgInf = it
            }
        }
    }
}
