/*
 * Offers a list of preview entries and sends the choice either to the shop decoration screen or to
 * a WeChat mini program. The companion's preview first asks the server through shopInfo whether
 * the list should appear; if not, it opens the mini program directly with no template index. Rows
 * come from itemList, built once per dialog instance, and the lazily created adapter binds them
 * once initView attaches it. Tapping a row launches its target and then dismisses the dialog.
 */
package com.briralia.handshop.dialog

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.R
import com.briralia.handshop.activity.ShopDecorationActivity
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.helper.XcxHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.XcxInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.utils.lifecycleRequest

class ShopPreviewDialog : BaseDialogFragment<Int>() {


    override fun initView() {
        // Reading mAdapter here builds it lazily; itemList is already filled because it is set up
        // with the instance.
        contentView.findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        contentView.findViewById<ImageButton>(R.id.ibClose).setOnClickListener {
            dismiss()
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_shop_preview
    }

    private val mAdapter:RecyclerView.Adapter<RecyclerView.ViewHolder> by lazy {
        object:RecyclerView.Adapter<RecyclerView.ViewHolder>(){
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return object : RecyclerView.ViewHolder(R.layout.item_shop_preview.inflate(parent)) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
               // Binding is skipped when safeGet returns null for this position.
               itemList.safeGet(position)?.let {
                   val view = holder.itemView

                   view.findViewById<ImageView>(R.id.ivIcon).
                   setImageDrawable(requireActivity().getDrawable(it.iconRes))

                   view.findViewById<TextView>(R.id.tvTitle).text = it.title

                   view.findViewById<TextView>(R.id.tvSubTitle).text = it.subTitle

                   view.setOnClickListener {

                       // type 3 is the shop decoration entry
                       if(itemList[position].type==3){
                           ShopDecorationActivity.start(requireActivity())
                       }else{
                           // position doubles as templateIndex; the template rows are added first
                           // and in type order, so for them position equals type (0, 1, 2).
                           openSmallProgram(position, requireActivity())
                       }
                       dismiss()
                   }

               }

            }

            override fun getItemCount(): Int {
              return  itemList.size
            }
        }

    }

    /**
     * The type 2 entry is added only when AppChannelConfig allows it, so the list holds three or
     * four rows and the decoration row is always last.
     */
    val itemList: List<MyItem> = arrayListOf<MyItem>().apply {
        add(MyItem(0,R.drawable.icon_mall_template,"商城模板","模板仅做预览参考"))
        add(MyItem(1,R.drawable.icon_shop_template,"小店模板","模板仅做预览参考"))
        if(AppChannelConfig.isShowOfficiaTemplate()) {
            add(MyItem(2, R.drawable.icon_officia_template, "品宣模版", "模板仅做预览参考"))
        }
        add(MyItem(3,R.drawable.icon_shop_furnish,"店铺装修","立即装修我的店铺"))

    }


    companion object{
        fun preview(act: FragmentActivity){

            HttpApiService.api.shopInfo.lifecycleRequest(act.lifecycle).subscribe(object :RequestObserver<JsonNode>(){
                override fun onSucceed(data: JsonNode?) {
                    data?.let {
                       // A missing showPreviewTemplateEntry defaults to 1; a null data body
                       // reaches neither branch.
                       val largers = if(it.has("showPreviewTemplateEntry")) it["showPreviewTemplateEntry"].asInt() else 1
                       if(largers.isTrue){
                           ShopPreviewDialog().show(act)
                        }else{
                            openSmallProgram(act = act)
                        }
                    }
                }
            })
        }



        /**
         * Fetches the mini program info for the current user's orgId and opens it through
         * ViewUtils. With templateIndex 1 and pagePath "pages/x?a=b" the path becomes
         * "pages/x?a=b&templateIndex=1"; the default -1 leaves it unchanged. The suffix starts
         * with '&', so it extends a query string already in the path.
         */
        fun openSmallProgram(templateIndex:Int=-1,act: FragmentActivity){
            XcxHelper.getXcxInfo(AccountHelper.getUser().orgId)
                .`as`(HttpApiService.autoDisposable(act.lifecycle))
                .subscribe(object : BaseObserver<XcxInfo>(act,true) {
                    override fun fire(value: XcxInfo?) {
                        value?.let {
                            var pagePath=it.pagePath.toString()
                            if(templateIndex>-1) {
                                pagePath = "${pagePath}&templateIndex=$templateIndex"
                            }
                            // When isAvailableWeChatApp is set, the app id comes from the
                            // account's own dlXcxAppId instead of the fetched appId; pagePath and
                            // xcxType are used either way.
                            if (it.isAvailableWeChatApp) {
                                ViewUtils.openMiniptogram(act, AccountHelper.getOwnInfo().dlXcxAppId, pagePath, it.xcxType)
                            } else {
                                ViewUtils.openMiniptogram(act, it.appId, pagePath, it.xcxType)
                            }
                        }
                    }
                })
        }

    }
}
