/*
 * Bottom-anchored picker that builds a ShowType: all or part scope, a set of categories, and two
 * exclusion switches. rxShow seeds the state from an existing ShowType and returns the
 * PublishSubject that receives the result. initView loads the categories from the API, restores
 * the controls and wires the scope tabs. save reads the controls into a new ShowType and emits it.
 * For scope, 1 means all and 2 means part; for each exclusion flag, 2 means on and 1 means off.
 */
package com.briralia.handshop.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.kyleduo.switchbutton.SwitchButton
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.drainage.ShowType
import com.briralia.handshop.modle.req.CategoryReqData
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.FlowLayout
import io.reactivex.subjects.PublishSubject

class DrainageShowTypeSelectDialog : BaseDialogFragment<ShowType?>() {
    /**
     * Holds the incoming value, used only to restore the control states in initView.
     */
    private var showType: ShowType? = null
    /**
     * The selected categories, toggled by chip clicks; save hands this same list object to the
     * result.
     */
    var list: MutableList<CategoryItem> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.dialog_drainage_show_type_select
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.btnOk).setOnClickListener {
            save()
        }
        val request =
            HttpApiService.api.getAllCategoryList(
                CategoryReqData(
                    categoryType = 2,
                    isSelectCount = 1
                )
            )
        // The request is tied to the fragment lifecycle, and on success the flow layout is built
        // from the returned categories.
        lifecycleRequest(request, lifecycle).subscribe(object :
            RequestObserver<List<CategoryItem>>() {
            override fun onSucceed(data: List<CategoryItem>) {
                initListView(data)
            }
        })
        // Whenever the scope tab changes, the category area is hidden for "all" and shown
        // otherwise.
        requireView().findViewById<RadioGroup>(R.id.groupTab).setOnCheckedChangeListener { _, _ ->
            requireView().findViewById<LinearLayout>(R.id.layoutContent).visibility =
                if (requireView().findViewById<RadioGroup>(R.id.groupTab).checkedRadioButtonId == R.id.btnAll) View.GONE else View.VISIBLE
        }
        showType?.let {
            requireView().findViewById<RadioGroup>(R.id.groupTab)
                .check(if (it.showType == 1) R.id.btnAll else R.id.btnPart)
            // setCheckedNoEvent restores the switch states without firing their change listeners.
            requireView().findViewById<SwitchButton>(R.id.switchLiveVideo).setCheckedNoEvent(it.isExcludeLive == 2)
            requireView().findViewById<SwitchButton>(R.id.switchProductVideo)
                .setCheckedNoEvent(it.isExcludeGood == 2)
            // Visibility is set here directly, as well as by the tab listener that check may
            // trigger.
            requireView().findViewById<LinearLayout>(R.id.layoutContent).visibility =
                if (it.showType == 1) View.GONE else View.VISIBLE
        }
    }


    fun rxShow(curAct: FragmentActivity?, showType: ShowType?): PublishSubject<ShowType?> {
        showType?.let {
            this.showType = it
            // The list is copied, so toggling chips never mutates the caller's list.
            this.list = ArrayList(it.list)
        }
        return super.rxShow(curAct)
    }

    fun save() {
        val showType = ShowType()
        // Scope is 1 only when btnAll is checked; any other state, including no checked tab, gives
        // 2.
        showType.showType = if (requireView().findViewById<RadioGroup>(R.id.groupTab)
                .checkedRadioButtonId == R.id.btnAll
        ) 1 else 2
        showType.list = list
        val productVideo = requireView().findViewById<SwitchButton>(R.id.switchProductVideo)
        showType.isExcludeGood = if (productVideo.isChecked) 2 else 1
        val liveVideo = requireView().findViewById<SwitchButton>(R.id.switchLiveVideo)
        showType.isExcludeLive = if (liveVideo.isChecked) 2 else 1
        // A "part" scope with an empty or null category and both switches off falls back to 1. For
        // example, showType 2, an empty category, and both switches off gives a showType of 1.
        if (showType.showType == 2 && TextUtils.isEmpty(showType.category)) {
            if (!productVideo.isChecked) {
                if (!liveVideo.isChecked) {
                    showType.showType = 1
                }
            }
        }
        // Pushes the new ShowType to the subscriber obtained from rxShow.
        onObserverDataChange(showType)
    }

    fun initListView(data: List<CategoryItem>?) {
        data?.let {
            requireView().findViewById<FlowLayout<CategoryItem>>(R.id.flowLayout)
                .updateViews(it) { item, _ ->
                    val textView =
                        LayoutInflater.from(context).inflate(R.layout.item_drainage_show_type_select, null) as TextView
                    // A chip starts selected when list already contains the item, which is matched
                    // by the item's equals.
                    textView.isSelected = list.contains(item)
                    textView.setOnClickListener {
                        // The chip's selected state and the list membership flip together, so they
                        // stay in step.
                        textView.isSelected = !textView.isSelected
                        if (list.contains(item)) {
                            list.remove(item)
                        } else {
                            list.add(item as CategoryItem)
                        }
                    }
                    textView.text = item.typeName
                    textView
                }
        }

    }
}
