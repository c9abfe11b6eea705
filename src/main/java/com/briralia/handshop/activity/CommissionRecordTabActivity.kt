/*
 * Shows the commission record screen: four status pages from ViewPagerAct, each a
 * CommissionRecordListFragment, under a row of three commission-type tabs and a time filter
 * button. The chosen commission type and time range are kept in CommissionRecordVM, not in the
 * activity. Changing either one reloads only the visible page at once. Hidden pages reload later
 * in onSelectedPage, when their commissionType no longer matches the view model or their index is
 * in timeStalePages. The view model's invitationData fills the three commission totals in the
 * header.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.ext.getActivity
import com.briralia.handshop.fragment.CommissionRecordListFragment
import com.briralia.handshop.helper.ForegroundNotification
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.listener.ClickProxy
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.utils.DateUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.view.date.CommissionDatePicker
import com.briralia.handshop.view.popwindow.DropdownSpinnerPopup
import com.briralia.handshop.vm.CommissionRecordVM
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * @功能描述:分佣明细Act
 */
class CommissionRecordTabActivity : ViewPagerAct() {

    /**
     * Created lazily on first access, which happens in initView when the intent extra is copied
     * in.
     */
    private val commissionRecordVm by lazy { CommissionRecordVM::class.java.viewModel(this) }

    /**
     * The commission-type tab now marked selected; the click handler clears this one before
     * selecting the new one, so at most one tab looks selected.
     */
    var commissionTab: View? = null

    override fun layoutId() = R.layout.activity_commission_record_tab

    override fun initView() {
        super.initView()
        intent?.apply {
            // A missing extra gives 0, the total tab; startIndirectCommission passes 2.
            commissionRecordVm.commissionType = getIntExtra("commissionType", 0)
        }
        // Runs after the type is read, so the highlighted tab matches the view model's type.
        defCommissionTab(commissionRecordVm.commissionType)
        findViewById<TextView>(R.id.btnFilter).setOnClickListener {
            selectTime()
        }
        // One proxy serves all three tabs; the clicked view is matched by identity against the
        // same three layouts to pick type 0 (total), 1 (direct) or 2 (indirect).
        ViewUtils.setOnClickListener(ClickProxy {
            commissionTab?.isSelected = false
            it.isSelected = true
            when(it) {
                findViewById<LinearLayout>(R.id.bntTotalCommission) -> {
                    commissionRecordVm.commissionType = 0
                }
                findViewById<LinearLayout>(R.id.btnDirectCommission) -> {
                    commissionRecordVm.commissionType = 1
                }
                findViewById<LinearLayout>(R.id.btnIndirectCommission) -> {
                    commissionRecordVm.commissionType = 2
                }
            }
            // Only the visible page reloads here; hidden pages pick up the new type through the
            // commissionType check in onSelectedPage.
            commissionTab = it
            (getCurrentFragment() as CommissionRecordListFragment).autoRefresh()
        }, findViewById<LinearLayout>(R.id.bntTotalCommission),
            findViewById<LinearLayout>(R.id.btnDirectCommission),
            findViewById<LinearLayout>(R.id.btnIndirectCommission))

        ForegroundNotification.getInstance().flushCommissionRedInfo()

        // A null value or null field clears the text, so no old total stays on screen.
        commissionRecordVm.invitationData.observe(this) {
            findViewById<TextView>(R.id.tvTotalCommission).text = it?.totalCommission?.toString() ?: ""
            findViewById<TextView>(R.id.tvDirectCommission).text = it?.directCommission?.toString() ?: ""
            findViewById<TextView>(R.id.tvIndirectCommission).text = it?.indirectCommission?.toString() ?: ""
        }
    }

    /**
     * Any type other than 1 or 2 falls back to the total tab, so both 0 and an unexpected 5 select
     * it.
     */
    private fun defCommissionTab(commissionType: Int) {
        commissionTab = when (commissionType) {
            1 -> {
                findViewById<LinearLayout>(R.id.btnDirectCommission)
            }
            2 -> {
                findViewById<LinearLayout>(R.id.btnIndirectCommission)
            }
            else -> {
                findViewById<LinearLayout>(R.id.bntTotalCommission)
            }
        }
        commissionTab?.isSelected = true
    }

    private fun selectTime() {
        // The popup emits each chosen SortItem; it is observed on the main thread because fire()
        // updates views.
        DropdownSpinnerPopup<SortItem>(getActivity()).apply {
            updateData(list)
        }.show(findViewById<TextView>(R.id.btnFilter)).observeOn(AndroidSchedulers.mainThread())
            .`as`(HttpApiService.autoDisposable(lifecycle)).subscribe(object : BaseObserver<SortItem>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The filter button stays highlighted from subscription until onComplete
                    // clears it.
                    findViewById<TextView>(R.id.btnFilter).isSelected = true
                }
                override fun fire(value: SortItem) {
                    findViewById<TextView>(R.id.btnFilter).text = value.typeName
                    // Branches match on the label text, so each label must equal a typeName in
                    // list; a label with no branch only changes the button text.
                    when (value.typeName) {
                        "所有时间" -> {
                            // All time starts at the view model's earliestTime; the fixed ranges
                            // below start at the beginning of today, this week or this month, and
                            // every range ends at server time.
                            setFilterTime(commissionRecordVm.earliestTime, Config.serverTime())
                        }
                        "今日" -> {
                            setFilterTime(DateUtil.getTimesmorning().time, Config.serverTime())
                        }
                        "本周" -> {
                            setFilterTime(DateUtil.getTimesWeekmorning().time, Config.serverTime())
                        }
                        "本月" -> {
                            setFilterTime(DateUtil.getTimesMonthmorning().time, Config.serverTime())
                        }
                        "自定义" -> {
                            // Opens the picker on the current range, or on earliestTime and server
                            // time when none is set yet; the chosen start and end arrive as the
                            // first two array elements.
                            CommissionDatePicker.datePicker(this@CommissionRecordTabActivity,
                                commissionRecordVm.startTime ?: commissionRecordVm.earliestTime, commissionRecordVm.endTime ?: Config.serverTime())
                                .`as`(HttpApiService.autoDisposable(lifecycle))
                                .subscribe {
                                    setFilterTime(it[0] as Long, it[1] as Long)
                                }
                        }
                    }
                }
                override fun onComplete() {
                    super.onComplete()
                    findViewById<TextView>(R.id.btnFilter).isSelected = false
                }
            })
    }

    /**
     * Options for the time filter popup; their typeName values must stay identical to the labels
     * that fire() matches on.
     */
    val list = arrayListOf(
            SortItem("所有时间", 1, true),
            SortItem("今日", 2),
            SortItem("本周", 3),
            SortItem("本月", 4),
            SortItem("自定义", 5))

    /** Pages that were not shown when the time range last changed. */
    private val timeStalePages = mutableSetOf<Int>()

    override fun onSelectedPage(index: Int) {
        // remove both reports whether the page was stale and clears the mark, so a page reloads
        // only once per range change, however often it is shown again.
        val timeStale = timeStalePages.remove(index)
        (getCurrentFragment() as CommissionRecordListFragment).apply {
            // A page reloads when its commissionType differs from the view model's, that is,
            // when the commission tab changed while another page was shown, or when the time
            // range changed while another page was shown.
            if (commissionType != commissionRecordVm.commissionType || timeStale) {
                autoRefresh()
            }
        }
    }

    /**
     * Example: with page 1 showing, the stale set becomes {0, 2, 3} and page 1 reloads at once.
     */
    private fun setFilterTime(startTime: Long, endTime: Long) {
        commissionRecordVm.apply {
            this.startTime = startTime
            this.endTime = endTime
        }
        // Marks every page, then unmarks the visible one because it reloads on the next line.
        timeStalePages.addAll(getTabNames().indices)
        timeStalePages.remove(viewPager.currentItem)
        (getCurrentFragment() as CommissionRecordListFragment).autoRefresh()
    }

    /**
     * Four pages, indices 0 to 3, in the same order as getTabNames; every page is a
     * CommissionRecordListFragment, which the casts in this class rely on.
     */
    override fun getFragments(): MutableList<Fragment> {
        return arrayListOf(
            CommissionRecordListFragment.newInstance(0),
            CommissionRecordListFragment.newInstance(1),
            CommissionRecordListFragment.newInstance(2),
            CommissionRecordListFragment.newInstance(3))
    }

    override fun getTabNames(): MutableList<String> {
        return arrayListOf("全部", "已解冻", "冻结中", "已失效")
    }

    companion object {

        fun start(activity: FragmentActivity, tabIndex: Int = 0) {
            ViewUtils.startActivity(Intent(activity, CommissionRecordTabActivity::class.java), activity)
        }

        fun startIndirectCommission(activity: FragmentActivity) {
            ViewUtils.startActivity(Intent(activity, CommissionRecordTabActivity::class.java).apply {
                putExtra("commissionType", 2) }, activity)
        }
    }
}
