/*
 * Shows a bottom share sheet with two item grids and reports which entry the user taps. from()
 * keeps one dialog per activity. rxShowType or rxShowItem shows it, rebuilds both lists through
 * refreshData and obtainItemData, and hands back a fresh PublishSubject. Each ShareAdapter row
 * click either calls customItemClickListener for untyped items or pushes into whichever subject is
 * currently set, then dismisses when click2Dismiss allows. Subclasses change the entries by
 * overriding obtainItemData and obtainWebItemData, and the footer through getBotTitle and
 * openBotFun.
 */
package com.briralia.handshop.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.PersonalShopQrCodeActivity
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.ShareItem
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.ViewUtils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.WeakHashMap

open class ShareMoreDialog : SimpleDialog {
    /**
     * Backing list for the main grid; the base obtainItemData appends to it, so refreshData
     * creates and clears it before each rebuild.
     */
    private var itemList: MutableList<ShareItem>? = null
    protected var norAdapter: ShareAdapter? = null
    /**
     * After an rx call at most one of these two subjects is set: rxShowType sets sourceShare and
     * clears sourceItem, and rxShowItem does the reverse.
     */
    protected var sourceShare: PublishSubject<ShareMoreHelper.Type>? = null
    protected var sourceItem: PublishSubject<ShareItem>? = null

    @JvmField
    @BindView(R.id.recyContent)
    var recyContent: RecyclerView? = null

    @JvmField
    @BindView(R.id.tvCancel)
    var tvCancel: TextView? = null

    /**
     * Evaluated once when the dialog is constructed, from the ShareInfo content type at that
     * moment, so later content-type changes do not update it.
     */
    @Deprecated("标题统一去掉")
    open var norShareTitle: String = if (ShareInfo.getInstance().contentType==ShareMoreHelper.ContentType.QRCODE) "" else "分享零售小程序"

    @JvmField
    @BindView(R.id.recyWeb)
    var recyWeb: RecyclerView? = null

    @Deprecated("标题统一去掉")
    open var webShareTitle: String = ""

    private var webAdapter: ShareAdapter? = null
    private var webItemList: MutableList<ShareItem>? = null

    @JvmField
    @BindView(R.id.layoutNorShare)
    var layoutNorShare: ViewGroup? = null

    @JvmField
    @BindView(R.id.layoutWebShare)
    var layoutWebShare: ViewGroup? = null


    @JvmField
    @BindView(R.id.btnBotFun)
    var btnBotFun: TextView? = null

    @JvmField
    @BindView(R.id.tvShareHint)
    var tvShareHint: TextView? = null

    @JvmField
    @BindView(R.id.tvNorTitle)
    var tvNorTitle: TextView? = null

    @JvmField
    @BindView(R.id.tvWebTitle)
    var tvWebTitle: TextView? = null

    /**
     * 是否需要增加点击间隔限制
     */
    open fun needCheckTime(): Boolean = true

    /**
     * Receives taps on items whose type is null; such items never reach either subject.
     */
    var customItemClickListener: ((ShareItem) -> Unit)? = null




    companion object {
        /**
         * Shared by every instance: the time in milliseconds of the last accepted rxShowType call,
         * used for the 1000 ms throttle.
         */
        var LAST_SHOW_TIME: Long = 0

        /**
         * Weak keys let a destroyed activity's entry be collected, and the ON_DESTROY observer
         * below also removes it explicitly.
         */
        private val map = WeakHashMap<FragmentActivity, ShareMoreDialog>()

        /**
         * Returns the cached dialog for this activity, creating and caching one on first use, so
         * repeated calls reuse the same instance and its subjects.
         */
        @JvmStatic
        fun from(fragmentActivity: FragmentActivity): ShareMoreDialog {
            var dialog = map[fragmentActivity]
            if (dialog == null) {
                dialog = ShareMoreDialog(fragmentActivity)
                map[fragmentActivity] = dialog
                fragmentActivity.lifecycle.addObserver(LifecycleEventObserver { source, event ->
                    if (event == Lifecycle.Event.ON_DESTROY)
                        map.remove(fragmentActivity)
                })
            }
            return dialog
        }
    }

    private constructor(context: Context?) : super(context)
    constructor() : super()

    override fun getLayoutId() = R.layout.dialog_share_more

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initView() {
        // Binds the @BindView fields and the @OnClick handler; until this runs the views are null
        // and refreshData returns early.
        ButterKnife.bind(this, contentView!!)
        // Adapters start with whatever lists exist now, possibly null and so zero rows;
        // refreshData later swaps in the rebuilt lists.
        norAdapter = ShareAdapter(ShareMoreHelper.SourceType.NOR, itemList)
        webAdapter = ShareAdapter(ShareMoreHelper.SourceType.WEB, webItemList)
        recyContent?.adapter = norAdapter
        recyWeb?.adapter = webAdapter
        tvNorTitle?.text = norShareTitle
        // Titles receive text, but their visibility comes from false.getVisible() whatever the
        // content.
        tvNorTitle?.visibility = false.getVisible()
        tvWebTitle?.text = webShareTitle
        tvWebTitle?.visibility = false.getVisible()
        btnBotFun?.text = getBotTitle()
        refreshData()
        val isShowShareHint = AccountHelper.isFromStaff()
        // The footer button got its text from getBotTitle above but is hidden here for every
        // content type.
        ViewUtils.setVisible(btnBotFun, false)
        val contenType = ShareInfo.getInstance().contentType
        // The hint shows only for staff accounts, a content type other than QRCODE or
        // BUSINESS_CARD, and a non-link share; a staff QRCODE share, for example, keeps it hidden.
        ViewUtils.setVisible(tvShareHint, (contenType != ShareMoreHelper.ContentType.QRCODE)
                && (contenType != ShareMoreHelper.ContentType.BUSINESS_CARD)
                && isShowShareHint && !ShareInfo.getInstance().isLinkShare)
    }


    protected open fun refreshData() {
        // Returns before initView has bound the views, so calls made earlier do nothing.
        if (recyContent == null)
            return

        // 重置各分享类型的状态
        ShareMoreHelper.Type.values().forEach {
            it.nor()
        }
        val info = ShareInfo.getInstance()

         // Clearing before obtainItemData matters because the base version appends to itemList;
         // without it each refresh would duplicate every entry. Overrides may return a new list
         // instead, which then replaces itemList.
         if (recyContent!!.adapter != null) {
            if (itemList == null) {
                itemList = mutableListOf()
            }
            itemList!!.clear()
            itemList = obtainItemData()
            norAdapter!!.setDataList(itemList)
            norAdapter!!.notifyDataSetChanged()
        }
        ViewUtils.setVisible(layoutNorShare, !itemList.isNullOrEmpty())

        if (webItemList == null) {
            webItemList = mutableListOf()
        }
        webItemList!!.clear()
        // For QRCODE content the web list stays empty after the clear, so layoutWebShare is
        // hidden.
        if (recyWeb!!.adapter != null && info.contentType != ShareMoreHelper.ContentType.QRCODE) {
            webItemList = obtainWebItemData()
            webAdapter!!.setDataList(webItemList)
            webAdapter!!.notifyDataSetChanged()
        }
        ViewUtils.setVisible(layoutWebShare, !webItemList.isNullOrEmpty())
    }

    /**
     * Appends to itemList, which refreshData has already created and cleared. QRCODE gives 5
     * entries (MULTI_PIC with the share_wechat icon, WEIBO, DOUYIN, KUAISHOU, MORE); other types
     * add APPLETS and PUZZLE for 7; DYNAMIC also adds DYNAMIC_WEB for 8.
     */
    protected open fun obtainItemData(): MutableList<ShareItem>? {
        val info = ShareInfo.getInstance()

        // Equal to the condition in the following if, so the APPLETS and PUZZLE entries appear or
        // vanish together.
        val posterVisible = info.contentType != ShareMoreHelper.ContentType.QRCODE

        if (info.contentType != ShareMoreHelper.ContentType.QRCODE){
            itemList!!.add(ShareItem(ShareMoreHelper.Type.APPLETS, "分享小程序", R.drawable.share_xcx))
        }

        if (posterVisible)
            itemList!!.add(ShareItem(ShareMoreHelper.Type.PUZZLE, "分享海报", R.drawable.share_poster))

        // 分享的时候如果是动态类型 那么 需要增加一个分享链接的选项
        if (info.contentType == ShareMoreHelper.ContentType.DYNAMIC) {
            itemList!!.add(ShareItem(ShareMoreHelper.Type.DYNAMIC_WEB, "分享链接", R.drawable.fxlj1))
        }

        itemList!!.add(
            ShareItem(
                ShareMoreHelper.Type.MULTI_PIC,
                "图片/视频",
                if (ShareInfo.getInstance().contentType != ShareMoreHelper.ContentType.QRCODE)
                    R.drawable.share_layout
                else R.drawable.share_wechat
            )
        )
        itemList!!.add(ShareItem(ShareMoreHelper.Type.WEIBO, R.drawable.share_weibo))
        itemList!!.add(ShareItem(ShareMoreHelper.Type.DOUYIN, R.drawable.share_tiktok))
        itemList!!.add(ShareItem(ShareMoreHelper.Type.KUAISHOU, R.drawable.share_kuaishou))
        itemList!!.add(ShareItem(ShareMoreHelper.Type.MORE, "更多", R.drawable.share_more))
        return itemList
    }

    protected open fun obtainWebItemData(): MutableList<ShareItem>? {
        // The base version returns webItemList, which refreshData has just cleared, so the web
        // section stays hidden unless a subclass fills it.
        return webItemList
    }

    open fun rxShowType(activity: FragmentActivity): Observable<ShareMoreHelper.Type> {
        // Calls within 1000 ms of the last accepted one get an empty Observable and the dialog is
        // not shown. For example, after one accepted at 5000 ms, a call at 5800 (gap 800) is
        // dropped and one at 6000 (gap 1000) goes through.
        return if (needCheckTime() && System.currentTimeMillis() - LAST_SHOW_TIME < 1000) {
            Observable.empty()
        } else {
            LAST_SHOW_TIME = System.currentTimeMillis()
            show(activity)
            refreshData()
            // A new subject per call means subscribers from an earlier call stop receiving clicks;
            // clearing sourceItem makes clicks emit only the type.
            sourceItem = null
            sourceShare = PublishSubject.create<ShareMoreHelper.Type>()
            sourceShare!!
        }
    }

    /**
     * Shows without touching the subjects, so typed clicks go to whichever subject an earlier rx
     * call left set.
     */
    fun showItem(activity: FragmentActivity) {
        show(activity)
        refreshData()
    }

    fun rxShowItem(activity: FragmentActivity): PublishSubject<ShareItem> {
        showItem(activity)
        // Like rxShowType but without the throttle; clicks emit the whole ShareItem only.
        sourceShare = null
        sourceItem = PublishSubject.create<ShareItem>()
        return sourceItem!!
    }

    inner class ShareAdapter(private val sourceType: ShareMoreHelper.SourceType, list: List<ShareItem>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Holds the same list reference passed in by refreshData, not a copy.
         */
        private var dataList: List<ShareItem>? = list

        fun setDataList(list: List<ShareItem>?): ShareAdapter {
            dataList = list
            return this
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_share_more_item, parent, false)
            ) {
            }
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Views are looked up with findViewById on each bind because the holder keeps no
            // references; the description row is hidden when des is null or empty.
            val item = dataList!![position]
            holder.itemView.findViewById<TextView>(R.id.tvName).text = item.name
            ViewUtils.setVisible(holder.itemView.findViewById<TextView>(R.id.tvShareDes), !TextUtils.isEmpty((item.des)))
            holder.itemView.findViewById<TextView>(R.id.tvShareDes).text = item.des
            holder.itemView.findViewById<ImageView>(R.id.imgIcon).setImageResource(item.drawableId)
            holder.itemView.setOnClickListener {
                if (item.type == null) {
                    //说明是自定义分享
                    customItemClickListener?.invoke(item)
                } else {
                    if (sourceShare != null) {
                        sourceShare!!.onNext(item.type)
                    }
                    if (sourceItem != null) {
                        sourceItem!!.onNext(item)
                    }
                }

                // Dismissal follows the emit for custom and typed items alike; a subclass keeps
                // the sheet open by overriding click2Dismiss.
                if (click2Dismiss()) {
                    dismiss()
                }
            }
        }

        override fun getItemCount(): Int {
            // A null list counts as zero rows, so an adapter built before refreshData shows
            // nothing.
            return if (dataList == null) 0 else dataList!!.size
        }
    }


    @OnClick(R.id.btnBotFun, R.id.tvShareHint, R.id.tvCancel)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btnBotFun -> openBotFun()
            R.id.tvShareHint -> SimpleDialog.buildConfirmDialog(
                "分销规则",
                "客户只要通过你的推广链接下单支付，你即可获得佣金。",
                "知道了",
                "",
                context
            ).setGravity(Gravity.CENTER)
                .show(activity)
            R.id.tvCancel -> dismiss()
        }
    }

    protected open fun openBotFun() {
        // Starts the QR code activity with the org id and staff flag from ShareInfo, then closes
        // this sheet.
        PersonalShopQrCodeActivity.start(ShareInfo.getInstance().shareOrgId, ShareInfo.getInstance().isStaffShare)
        dismiss()
    }

    /**
     * Default true, so every row click dismisses the sheet.
     */
    protected open fun click2Dismiss(): Boolean {
        return true
    }

    /**
     * The footer is hidden in initView, so this text appears only if a subclass makes btnBotFun
     * visible.
     */
    protected open fun getBotTitle(): String {
        return "发展渠道商进货/分销>"
    }
}
