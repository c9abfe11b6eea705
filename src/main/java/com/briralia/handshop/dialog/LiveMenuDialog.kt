/*
 * Shows a popup menu of live-broadcast actions in a RecyclerView and reports the tapped action
 * through an RxJava PublishSubject. Callers set the type and live status with the chained setters,
 * then call show, which rebuilds the list through refresh, places the popup and returns the
 * subject as an Observable. A tap flips the item's selection, emits its Type carrying that
 * selection, drops the subject and dismisses the popup. Dismissing the popup any other way drops
 * the subject without emitting, so the next show hands out a fresh subject.
 */
package com.briralia.handshop.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briralia.handshop.R
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.vm.LiveVM

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LiveMenuDialog(context: Context) : PopupWindow() {

    private var subject: PublishSubject<Type>? = null
    /**
     * Creates the subject lazily when it is null; the tap handler and dismiss both null it, so
     * earlier subscribers receive nothing after that.
     */
    fun getSource(): PublishSubject<Type> {
        return if (this.subject != null) {
            this.subject!!
        } else {
            PublishSubject.create<Type>().also {
                this.subject = it
            }
        }
    }

    private var mContext: Context? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Only entry with distinct labels: strNor is shown while unselected and strSel while selected;
     * its selection is set by setChatStatus and by taps.
     */
    private val chatData = StrData("禁止聊天", "开启聊天", R.drawable.sel_zbz_chat, Type.CHAT)
    private val pauseData = StrData("暂停直播", R.drawable.zbz_zt, Type.PAUSE_LIVE)
    private val settingData = StrData("设置", R.drawable.sz, Type.SETTING)
    private val stopData = StrData("停止直播", R.drawable.img_live_menu_stop, Type.STOP_LIVE)

    /**
     * Backs the adapter; refresh may add one null from obtainPauseMenu or obtainStopMenu before
     * removing it, and any null row that is bound is hidden.
     */
    val nameArras = mutableListOf<StrData?>()
    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_live_menu, null)
        subject = PublishSubject.create()
        mRecyclerView = view.findViewById(com.briralia.sswb.R.id.recyContent)
        mRecyclerView?.adapter = object : RecyclerView.Adapter<LiveMenuVH>() {
            override fun getItemCount() = nameArras.size
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): LiveMenuVH {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_live_menu, parent, false)
                return LiveMenuVH(view)
            }

            override fun onBindViewHolder(holder: LiveMenuVH, position: Int) {
                val data = nameArras[position]
                if (data == null) {
                    holder.itemView.visibility = View.GONE
                } else {
                    holder.itemView.visibility = View.VISIBLE
                    configTxt(holder.tvName, data)
                    // Enabled state goes to the row, text and icon alike, so each view's
                    // state-based drawables can reflect it.
                    holder.itemView.isEnabled = data.isEnable
                    holder.tvName.isEnabled = data.isEnable
                    holder.imgContent.isEnabled = data.isEnable
                    holder.imgContent.setImageResource(data.draId)
                    holder.imgContent.isSelected = data.isSelected
                    // Each tap toggles the item, so its label switches between strNor and strSel
                    // and the icon's selected state follows.
                    holder.itemView.setOnClickListener {
                        data.setSelected(!data.isSelected)
                        holder.imgContent.isSelected = data.isSelected
                        configTxt(holder.tvName, data)
                        // Type is an enum, so isSelected is stored on the single shared constant;
                        // the emitted value holds this selection until setSelected is called on
                        // that constant again.
                        getSource().onNext(data.type.setSelected(data.isSelected))
                        subject = null
                        dismiss()
                    }
                    // Hides the divider under the last row only.
                    ViewUtils.setVisible(holder.line, position != itemCount - 1)
                }
            }

            fun configTxt(textView: TextView, strData: StrData) {
                textView.text = if (strData.isSelected) strData.strSel else strData.strNor
            }
        }
        contentView = view
        width = DesityUtil.dip2px(130f)
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        refresh()

    }

    private var type: LiveHelper.Type = LiveHelper.Type.SHARE_ANCHOR
    private var liveStatus: LiveHelper.LiveStatus = LiveHelper.LiveStatus.TO_LIVE
    /**
     * Rebuilds the items from type, liveStatus and the replay flag; any type other than ANCHOR or
     * SHARE_ANCHOR leaves the list empty. A record replay gets settings and chat only; otherwise
     * flip and beauty are added but disabled for SHARE_ANCHOR.
     */
    private fun refresh() {
        nameArras.clear()
        when (this.type) {
            LiveHelper.Type.ANCHOR, LiveHelper.Type.SHARE_ANCHOR -> {
                val isReplay = liveVM.liveHelper.value?.liveShopInfo?.isRecordReplay()
                if (isReplay == true) {
                    nameArras.apply {
                        add(settingData)
                        add(chatData)
                    }
                } else {
                    nameArras.apply {
                        add(StrData("翻转", R.drawable.sel_zbsz_fz, Type.SWITCH)
                            .setEnable(this@LiveMenuDialog.type != LiveHelper.Type.SHARE_ANCHOR))
                        add(StrData("美化", R.drawable.sel_zbz_mh, Type.BEAUTY)
                            .setEnable(this@LiveMenuDialog.type != LiveHelper.Type.SHARE_ANCHOR))
                        add(settingData)
                        add(chatData)
                        // With TO_LIVE the pause entry is null and stop is present; with any other
                        // status pause is present and stop is null, so exactly one null is added.
                        add(obtainPauseMenu())
                        add(obtainStopMenu())
                    }
                }
            }
            else -> {

            }
        }
        // remove(null) drops only the first null, which is enough because at most one is ever
        // added.
        nameArras.remove(null)
        mRecyclerView!!.run {
            // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's
            // natural height and becomes the popup height.
            measure(0, 0)
            this@LiveMenuDialog.height = measuredHeight
            adapter!!.notifyDataSetChanged()
        }
        // Applies the new height to a popup that is already showing.
        update()
    }

    private fun obtainPauseMenu(): StrData? {
        return if (liveStatus == LiveHelper.LiveStatus.TO_LIVE) null else pauseData
    }

    private fun obtainStopMenu(): StrData? {
        return if (liveStatus == LiveHelper.LiveStatus.TO_LIVE) stopData else null
    }

    /**
     * First read happens in refresh during construction, so the delegate has to exist before the
     * init block runs.
     */
    private val liveVM by lazy { viewModelForActivity<LiveVM>() }

    // Runs after all properties above are initialised, since refresh() relies on them
    init {
        init(context)
    }

    /**
     * Only stores the status; it takes effect on the next refresh, which show performs.
     */
    fun setLiveStatus(liveStatus: LiveHelper.LiveStatus): LiveMenuDialog {
        this.liveStatus = liveStatus
        return this
    }

    fun setType(type: LiveHelper.Type): LiveMenuDialog {
        this.type = type
        return this
    }

    /**
     * Chat counts as selected when DataUtil.isYes rejects the status; the change is shown only
     * after the next refresh rebinds the rows.
     */
    fun setChatStatus(status: Int) {
        chatData.setSelected(!DataUtil.isYes(status))
    }

    inner class LiveMenuVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(com.briralia.sswb.R.id.tvName)
        val line: View = itemView.findViewById(com.briralia.sswb.R.id.line)
        val imgContent: ImageView = itemView.findViewById(com.briralia.sswb.R.id.imgContent)
    }

    inner class StrData(
        var strNor: String?,
        var strSel: String?,
        val draId: Int, var type: Type
    ) {
        constructor(str: String?, draId: Int, type: Type) : this(str, str, draId, type)

        var isSelected = false
            private set
        var isEnable = true
            private set

        fun setType(type: Type): StrData {
            this.type = type
            return this
        }

        fun setSelected(selected: Boolean): StrData {
            isSelected = selected
            return this
        }

        fun setEnable(enable: Boolean): StrData {
            isEnable = enable
            return this
        }
    }

    /**
     * Selection is mutable state on each enum constant, shared by every instance of this dialog.
     */
    enum class Type {
        SWITCH, CHAT, BEAUTY, PAUSE_LIVE, SETTING, STOP_LIVE;

        var isSelected = false
            private set

        fun setSelected(selected: Boolean): Type {
            isSelected = selected
            return this
        }
    }

    @JvmOverloads
    fun show(view: View, isEnable: Boolean = true): Observable<Type> {
        if (mRecyclerView != null && mRecyclerView!!.adapter != null) {
            refresh()
        }
        showAtLocation(
            view,
            Gravity.END or Gravity.BOTTOM,
            DesityUtil.dip2px(6f),
            DesityUtil.dip2px(48f)
        )
        return getSource()
    }

    /**
     * Also runs on outside touches, so closing the popup without a tap ends the round with no
     * emission.
     */
    override fun dismiss() {
        subject = null
        super.dismiss()
    }
}
