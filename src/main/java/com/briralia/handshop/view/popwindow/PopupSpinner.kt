/*
 * A single-choice popup list that reports the tapped row as an RxJava stream. show opens the
 * window and returns a fresh PublishSubject; a row tap emits that row's item and dismisses, and
 * any dismissal completes the stream. The init block sets up the RecyclerView with a vertical
 * linear layout and the adapter before any data arrives through updateData. show must run before a
 * tap or dismissal, since both handlers read publishSubject with !!.
 */
package com.briralia.handshop.view.popwindow

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.adapter.SingleSelectAdapter
import com.briralia.handshop.databinding.ItemSingleSelectType2Binding
import com.briralia.handshop.helper.isFirstItem
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.modle.SelectItem
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.basepop.ui.BasePopupWindow
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PopupSpinner<T> @JvmOverloads constructor(
    var activity: FragmentActivity,
    w: Int = WindowManager.LayoutParams.MATCH_PARENT,
    h: Int = WindowManager.LayoutParams.WRAP_CONTENT
) : BasePopupWindow(activity, w, h) {
    /**
     * Null until show is first called, then replaced on every show, so earlier subscribers get no
     * later picks.
     */
    private var publishSubject: PublishSubject<T>? = null
    private val mSingleSelectAdapter: MSingleSelectAdapter
    var recyclerView: RecyclerView
    override fun showPopupWindow(v: View) {
        super.showPopupWindow(v)
    }

    /**
     * @param v
     * @return 选中的条目
     */
    fun show(v: View): Observable<T> {
        showPopupWindow(v)
        // Created after the window opens, but taps come later, so a caller subscribing right away
        // still gets the pick.
        val publishSubject: PublishSubject<T> = PublishSubject.create<T>()
        this.publishSubject = publishSubject
        return publishSubject
    }

    fun updateData(data: List<T>?) {
        // Unchecked cast, so the elements must really be SelectItem or binding a row fails; a null
        // list is passed on as is.
        mSingleSelectAdapter.setNewData(data as MutableList<SelectItem>?)
    }

    protected fun getAdapter(): BaseQuickAdapter<*, *> {
        return MSingleSelectAdapter(R.layout.item_single_select_type2, null)
    }

    class MSingleSelectAdapter(layoutResId: Int, data: List<SelectItem>?) :
        SingleSelectAdapter<SelectItem>(layoutResId, data) {
        override fun convert(helper: MViewHoder, item: SelectItem) {
            super.convert(helper, item)
            val bind: ItemSingleSelectType2Binding? = helper.getBinding() as ItemSingleSelectType2Binding?
            if (bind != null) {
                val tvTypeName = bind.tvTypeName
                tvTypeName.text = item.typeName
                // Selected rows are drawn red, others gray.
                tvTypeName.setTextColor(
                    Color.parseColor(
                        if (item.isSelected) "#f0142d" else "#555555"
                    )
                )
                // The top divider line appears only on the first row.
                ViewUtils.setVisible(bind.viewTopLine, helper.isFirstItem)
                ViewUtils.setInvisible(bind.ivSelectIcon, !item.isSelected)
            }
        }
    }

    override fun getClickToDismissView(): View? {
        return null
    }

    override fun layoutId(): Int {
        return R.layout.layout_single_selecet
    }

    override fun initShowAnimation(): Animation? {
        return null
    }

    override fun initExitAnimation(): Animation? {
        return null
    }

    init {
        setOnDismissListener(object : OnDismissListener {
            override fun onDismiss() {
                // A row tap calls onNext before dismiss, so a subscriber sees the item first and
                // then completion.
                publishSubject!!.onComplete()
            }
        })
        recyclerView = findViewById(R.id.recycleView) as RecyclerView
        val manager = LinearLayoutManager(context)
        recyclerView.setLayoutManager(manager)
        // The cast holds because getAdapter builds an MSingleSelectAdapter.
        mSingleSelectAdapter = getAdapter() as MSingleSelectAdapter
        mSingleSelectAdapter.setMItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val selectedItem = adapter.getItem(position) as T
            publishSubject!!.onNext(selectedItem)
            dismiss()
        }
        recyclerView.adapter = mSingleSelectAdapter
        // Tapping the content area dismisses with no item, so the stream completes empty.
        findViewById(R.id.layoutContent).setOnClickListener { dismiss() }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    fun backgroundAlpha(bgAlpha: Float) {
        val lp = activity.window.attributes
        // Changes the alpha of the whole activity window, not just this popup.
        lp.alpha = bgAlpha //0.0-1.0
        activity.window.attributes = lp
    }

    override fun initAnimaView(): View {
        return popupWindowView.findViewById(R.id.layoutContent)
    }
}
