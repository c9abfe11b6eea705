/*
 * Shows a popup list of rows, each with an optional image and a name, and passes the row the user
 * taps to onNext from BasePopupMenu. The constructor wires a vertical RecyclerView to MAdapter and
 * sets this popup as its click listener. rxShowAlignRight works out the offsets and then hands
 * them to the base show call. MAdapter chooses one image source per row.
 */
package com.briralia.handshop.view.popwindow

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseAdapter
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.shadowlayout.ShadowLayout
import io.reactivex.subjects.PublishSubject

/**
 * 带图标的选择pop
 */
class IconPopupMenu(context: Context, private val menuList: List<IconMenu>) : BasePopupMenu<IconPopupMenu.IconMenu>(context), BaseQuickAdapter.OnItemClickListener {

    init {
        findViewById<RecyclerView>(com.briralia.sswb.R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(mContext)

            adapter = MAdapter(menuList).apply {
                setOnItemClickListener(this@IconPopupMenu)
            }
        }
    }

    override fun rxShowAlignRight(
        anchor: View
    ): PublishSubject<IconMenu> {
        // Starts from the anchor's width minus the popup's width so the right edges line up, then
        // adds back the ShadowLayout shadow margin and 2dp. For example, an anchor of 300px, a
        // popup of 200px, a 10px shadow and dip2px(2f) giving 6 yields 116.
        var leftMargin = anchor.measuredWidth
        leftMargin -= ViewUtils.getViewWidth(rootView)
        if(rootView is ShadowLayout){
            leftMargin += (rootView as ShadowLayout).getmShadowLimit().toInt()
        }
        leftMargin += DesityUtil.dip2px(2f)
        val topOffset = -DesityUtil.dip2px( 10F )
        return super.rxShowAlignRight(anchor,leftMargin,topOffset )
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        val iconMenu = adapter?.getItem(position)
        // The adapter item is type-checked, so a null or non-IconMenu item emits nothing.
        if (iconMenu is IconMenu) {
            onNext(iconMenu)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_icon_popup_menu
    }

    class MAdapter(data: List<IconMenu>) : BaseAdapter<IconMenu>(R.layout.item_icon_popup_menu, data) {
        override fun convert(helper: MViewHoder, item: IconMenu?) {
            if(item!=null){
                // A non-empty logoUrl wins over imgResId. The image view gets setGone only when
                // the URL is empty and imgResId is 0, which are both IconMenu defaults.
                if(!TextUtils.isEmpty(item.logoUrl)){
                    ImageProxy.loadOssTumbnail(item.logoUrl, helper.getView(com.briralia.sswb.R.id.img),18)
                } else if(item!!.imgResId!=0){
                    helper.setImageResource(com.briralia.sswb.R.id.img, item!!.imgResId)
                }else{
                    helper.setGone(com.briralia.sswb.R.id.img, false)
                }
                helper.setText(R.id.tv, item!!.name)
            }
        }
    }

    class IconMenu(val id: Int = 0, val imgResId: Int = 0, val name: String = "", val logoUrl: String = "")
}
