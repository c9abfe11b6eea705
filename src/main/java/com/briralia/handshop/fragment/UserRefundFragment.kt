/*
 * Shows a paged list of notices and opens the related order page when one is tapped. The base
 * ListViewFragment drives paging by calling loadData, which requests one page from
 * HttpApiService.api.notifyQuery and hands the wrapped results to refreshing, or calls
 * refreshingFail on error. Each notice is wrapped in a UserRefundBean, which splits its text into
 * a first-line name and the remaining content. UserRefundAdapter builds data-bound rows that show
 * those two strings and also carry the bean for layout bindings such as the glideLoad image
 * adapter.
 */
package com.briralia.handshop.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.databinding.ItemUserRefundBinding
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.order.UserNotifyBean
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.showToast

class UserRefundFragment : ListViewFragment<Any, IPresenter<*>>() {

    /**
     * Created on first use, and the same instance is returned to the base class and used by the
     * click listener in initView.
     */
    val mAdapter by lazy { UserRefundAdapter(R.layout.item_user_refund) }

    override fun getAdapter(): BaseQuickAdapter<*, *> = mAdapter


    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // Requests pages of 20 tied to this fragment's lifecycle; if the response body or its list
        // is null, refreshing receives null instead of an empty list.
        HttpApiService.createLifecycleRequest(HttpApiService.api.notifyQuery(4, pageIndex, 20), lifecycle)
            .subscribe({ res ->
                refreshing(res.data?.data?.map { UserRefundBean(it) })
            }, {
                refreshingFail()
            })
    }

    override fun initView() {
        super.initView()

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = (adapter?.getItem(position) as? UserRefundBean)?.notifyBean
            val orderId = bean?.businessId
            if (orderId != null) {
                WebActivity.start(
                    activity,
                    WebUrlHelper.getOrderDetailUrl(orderId.toString(), true, true),
                    true
                )
            }
            if (orderId == null) {
                showToast("订单信息错误")
            }
        }
    }


    class UserRefundAdapter(layoutResId: Int) :
        BaseQuickAdapter<UserRefundBean, UserRefundVH>(layoutResId) {
        /**
         * Overridden so each holder keeps its generated binding; the view is inflated without
         * attaching to the parent because the list attaches it itself.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): UserRefundVH {
            val inflate = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent?.context),
                R.layout.item_user_refund,
                parent,
                false
            )
            // The cast holds only while item_user_refund generates ItemUserRefundBinding.
            return UserRefundVH(inflate as ItemUserRefundBinding)
        }

        /**
         * For a null item the two text views keep whatever they showed before, and only the
         * binding's bean is set to null.
         */
        override fun convert(helper: UserRefundVH, item: UserRefundBean?) {
            val binding = helper.binding
            item?.run {
                helper.binding.tvName.text = name
                helper.binding.tvContent.text = content
            }
            binding?.bean = item
        }
    }

    class UserRefundVH(val binding: ItemUserRefundBinding) : BaseViewHolder(binding.root) {
    }

    companion object {
        @JvmStatic
        @BindingAdapter("glideLoad")
        fun ImageView.glideLoad(
            url: String?
        ) {
            // A null url loads nothing and leaves the ImageView as it is.
            url?.run {
                ImageProxy.loadOssTumbnail(this, this@glideLoad, 40)
            }
        }
    }

    /**
     * Equality and hashCode come only from notifyBean, because name and content are declared in
     * the body.
     */
    data class UserRefundBean(val notifyBean: UserNotifyBean) {
        /**
         * name is assigned only when the notice has content. content is assigned only when there
         * are at least two lines. Otherwise each one stays empty.
         */
        var name: String = ""
        var content: String = ""

        // The first line of the notice is the name, the remaining lines form the content
        init {
            val split = notifyBean?.content?.split("\n")
            if (!split.isNullOrEmpty()) {
                name = split[0]
                if (split.size > 1) {
                    // For "a\nb\nc", name is "a" and this builds "b\nc". The separator is added
                    // only between lines, so there is no trailing newline. Empty content splits to
                    // [""], so name becomes "".
                    val strBuild = with(StringBuilder()) {
                        for (i in 1 until split.size) {
                            append(split[i])
                            append(if (i >= split.size - 1) "" else "\n")
                        }
                        this
                    }.toString()
                    content = strBuild
                }
            }
        }
    }
}
