/*
 * Renders a form block from a DiyModule whose data is a FormInfo, and shows it only when the form
 * has attributes. Each attribute with a name becomes a RecyclerView row holding an EditText, whose
 * input type and length limit depend on valueStyle. Typing writes back into that row's FormData
 * item, so the adapter's list always holds the current answers. The submit button checks required
 * and phone fields, resolves an org id from HomeViewModel or by a request, then posts the
 * attr/value pairs. Any exception during construction is printed, leaving the inflated layout in
 * place.
 */
package com.briralia.handshop.view.home

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ItemFormInfoBinding
import com.briralia.handshop.databinding.LayoutDiyFormBinding
import com.briralia.handshop.ext.color
import com.briralia.handshop.ext.refresh
import com.briralia.handshop.ext.setDiyBgColor
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.isValid
import com.briralia.handshop.modle.Res.HomeDiyData
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.modle.home.FormData
import com.briralia.handshop.modle.home.FormInfo
import com.briralia.handshop.modle.home.isPhoneFormat
import com.briralia.handshop.modle.req.GetDiyPageReq
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.FormValidationUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.visible
import com.briralia.handshop.vm.HomeViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The context comes from fragment.requireContext(), so the fragment must be attached when this
 * view is built; the same fragment also scopes the HomeViewModel.
 */
class HomeDiyFrom(fragment: Fragment, diyModule: DiyModule) : FrameLayout(fragment.requireContext()) {
    /**
     * Lazy, so the lookup happens on first use in submitData; it shares the fragment's instance,
     * so orgId and id are whatever that fragment's view model holds.
     */
    val homeViewModel: HomeViewModel by lazy { ViewModelProvider(fragment).get(HomeViewModel::class.java) }
    var displayInfo: FormInfo? = null
    /**
     * Assigned only when the adapter is created non-null.
     */
    var formDataAdapter: BaseQuickAdapter<FormData, MViewHoder>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_diy_form, this, true)

        try {
            // A null data gives null, while any other type throws ClassCastException, which the
            // catch below absorbs.
            displayInfo = diyModule.data as FormInfo?
            visible(displayInfo?.attr?.isNotEmpty() ?: false)

            if (visibility == View.VISIBLE) {
                layoutParams = DiyViewControl.createDefTBMarginLayoutParams()
                val padding = DesityUtil.dip2px(10f)
                setPadding(padding, 0, padding, 0)

                displayInfo = diyModule.data as FormInfo?
                val binding = LayoutDiyFormBinding.bind(getChildAt(0))
                binding.tvTitle.text = displayInfo!!.title
                binding.btnSubmit.text = displayInfo!!.text

                binding.rvFormData.setHasFixedSize(true)
                binding.rvFormData.overScrollMode = OVER_SCROLL_NEVER
                // The list takes its full content height and leaves scrolling to the enclosing
                // page.
                binding.rvFormData.isNestedScrollingEnabled = false
                binding.rvFormData.layoutManager = LinearLayoutManager(binding.rvFormData.context)
                // Rows without a name are dropped, e.g. attrs named [name, "", phone] give two
                // rows; submit validates only this filtered list.
                val dataList = displayInfo!!.attr?.filter { !it.attr.isNullOrEmpty() }
                val adapter = AdapterHelper.createAdapter(
                        R.layout.item_form_info,
                        dataList
                ) { baseViewHolder, item ->
                    baseViewHolder.getBinding<ItemFormInfoBinding>()?.run {
                        tvTitle.text = item.attr
                        etContent.setText(item.value)

                        // Defaults: single-line text, at most 20 characters, no minimum height;
                        // any unknown valueStyle keeps them.
                        var inputType: Int = InputType.TYPE_CLASS_TEXT
                        var maxLength = 20
                        var minimumHeight = 0
                        var isSingleLine = true
                        when (item.valueStyle) {
                            "textarea" -> {
                                maxLength = 100
                                inputType = InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE or InputType.TYPE_CLASS_TEXT
                                isSingleLine = false
                                minimumHeight = DesityUtil.dip2px(91f)
                            }
                            "phone" -> {
                                // Phone fields keep single line and allow at most 11 characters.
                                maxLength = 11
                                inputType = InputType.TYPE_CLASS_PHONE
                            }
                        }
                        etContent.hint = getHint(item.attr)
                        etContent.minimumHeight = minimumHeight
                        etContent.inputType = inputType
                        etContent.isSingleLine = isSingleLine
                        // Filters are replaced on every bind, so a limit from an item shown
                        // earlier in this row does not carry over.
                        etContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                        // The tag marks which item the EditText currently serves; the watcher
                        // below compares against it.
                        etContent.tag = item.attr
                        // Each bind adds another watcher, and earlier ones stay attached; the tag
                        // check keeps those from writing into an item the row no longer shows.
                        etContent.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                            override fun afterTextChanged(s: Editable?) {
                                // the view may have been rebound to another item
                                if (etContent.tag == item.attr) {
                                    // This write-back is what makes adapter.data carry the typed
                                    // answers at submit time.
                                    item.value = s?.toString()
                                }
                            }
                        })
                    }
                }
                if (adapter != null) {
                    binding.btnSubmit.apply {
                        setDiyBgColor(displayInfo!!.buttonColorGradient, displayInfo!!.buttonColor)
                        refresh(color(displayInfo!!.textColor))

                        onClick {
                            // The adapter's own list is passed, so it reflects what has been
                            // typed, not the original values.
                            submitData(adapter.data)
                        }
                    }
                    formDataAdapter = adapter
                }
                binding.rvFormData.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The field name follows the hint prefix; a null key appears as the text "null" through the
     * string template.
     */
    fun getHint(key: String?): String {
        return "请填写$key"
    }

    /**
     * Throws ClassCastException if the view's context is not a FragmentActivity.
     */
    fun getActivity(): FragmentActivity = context as FragmentActivity

    /**
     * Validation stops at the first failing field, toasts its message and returns before any
     * request is made.
     */
    fun submitData(data: List<FormData>?) {
        if (data != null) {
            for (item in data) {
                if (item.required.isTrue()) {
                    if (item.value.isNullOrEmpty()) {
                        ViewUtils.showToast(getHint(item.attr))
                        return
                    } else if (item.value!!.trim().isEmpty()) {
                        ViewUtils.showToast(getHint(item.attr))
                        return
                    }

                }
                // The phone check applies to any non-empty phone-format field, whether or not it
                // is required.
                if (!TextUtils.isEmpty(item.value) && isPhoneFormat(item)) {
                    if (!FormValidationUtil.checkPhoneNumber(item.value)) {
                        ViewUtils.showToast("请输出正确的${item.attr}")
                        return
                    }
                }
            }
        }
        // Starting from just(true) defers choosing the org id source until subscription.
        Observable.just(true)
                .flatMap {
                    // Forms on the home page reuse its orgId; other DIY pages fetch it from the home page API
                    if (homeViewModel.orgId.isValid()) {
                        Observable.just(homeViewModel.orgId!!)
                    } else {
                        // Requests the index page with the user's orgId, parses the body into
                        // HomeDiyData and keeps only its orgId.
                        HttpApiService.api.diyIndexPage(GetDiyPageReq().apply {
                            orgId = AccountHelper.getUser().orgId
                        }).compose(HttpApiService.schedulersParseDataTransformer(HomeDiyData())).map { (it.data as HomeDiyData).orgId }
                    }

                }
                .observeOn(Schedulers.io())
                .flatMap {
                    // orgId is whichever value the previous step resolved.
                    orgId ->
                    HttpApiService.api.submitFormData(hashMapOf<String, Any?>(
                            "diyPageId" to homeViewModel.id,
                            "formOrgId" to orgId,
                            "formTitle" to displayInfo!!.title,
                            "businessType" to AppChannelConfig.source,
                            "submitUserId" to AccountHelper.getUser().orgId,
                            // user type: 1 = B side
                            "type" to "1",
                            "attrList" to data!!.map {
                                // Only attr and value are copied, so other FormData fields are
                                // left out of the request.
                                FormData().apply {
                                    attr = it.attr
                                    value = it.value
                                }
                            }
                    ))
                }
                .lifecycleRequest(getActivity().lifecycle)
                .subscribe(object : BaseObserver<Any?>(getActivity(), false) {
                    // Success and completion do nothing here; only errors reach the user, through
                    // the base observer.
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(t: Any) {}

                    // The base observer prints the failure and toasts it, as the app's other requests do.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onComplete() {}
                })

    }
}
