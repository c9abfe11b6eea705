/*
 * Lets the user edit first- and second-level rebate percentages for a list of groups passed in
 * through the launching intent, and hands the edited list back as the activity result. `start`
 * packs the list and a flag into the intent, `initView` reads them back and binds the list to
 * `PromoteCashAdapter`, and row clicks or the title-bar button open `CommissionScaleDialog` to
 * write new scales into the items. Edits change the `GroupInfo` objects in place, so `groupInfos`
 * and the adapter rows stay in step, and each edit is followed by `notifyDataSetChanged`. Save
 * returns `groupInfos` under the same "cashBackGroupList" key it arrived with.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.InputType
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding2.view.RxView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.dialog.CommissionScaleDialog
import com.briralia.handshop.dialog.CommonInputDialog
import com.briralia.handshop.helper.PriceHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Res.GroupInfo
import com.briralia.handshop.modle.goods.ClientGroupPrice
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.Truss

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate

import java.util.concurrent.TimeUnit

class PromoteCashBackAct : BasicAct<IPresenter<Any>>() {

    @JvmField
    @BindView(com.briralia.sswb.R.id.txt_title)
    var txtTitle: TextView? = null

    @JvmField
    @BindView(com.briralia.sswb.R.id.btn_right_txt)
    var btnRightTxt: TextView? = null

    @JvmField
    @BindView(com.briralia.sswb.R.id.recyContent)
    var recyContent: RecyclerView? = null

    /**
     * Deserialized from the intent, mutated by both dialogs and returned unchanged in identity on
     * save.
     */
    private var groupInfos: ArrayList<GroupInfo>? = null
    /**
     * Falls back to true when the launching intent lacks the extra.
     */
    private var priceListIsEmpty: Boolean = false

    private var mAdapter: PromoteCashAdapter? = null

    companion object {
        /**
         * Wraps the launch in an Observable of the result; the extra keys here must match those
         * read in initView and written on save.
         */
        fun start(activity: FragmentActivity, groupInfoList: ArrayList<GroupInfo>, priceListIsEmpty: Boolean): Observable<ActivityResultInfo> =
            ActivityResultUtil(activity).startForResult(Intent(activity, PromoteCashBackAct::class.java).putExtra("cashBackGroupList", groupInfoList)
                .putExtra("priceListIsEmpty", priceListIsEmpty))

        fun showPriceSettingDialog(activity: FragmentActivity): Observable<String> {
            // The check listener rejects null or empty input with a toast by returning false; any
            // other text passes.
            return CommonInputDialog.builder(activity).setTitle("请设置统一返利比例").setPositiveText("确定")
                .setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED)
                .setEditFilters(MoneyInputFilter(2, 1))
                .setCheckValueListener {
                    if (it.isNullOrEmpty()) {
                        ViewUtils.showToast("返利比例不能为空")
                        false
                    } else true
                }.rxShow()
        }
    }

    override fun initView() {
        super.initView()
        txtTitle!!.text = "推广返利"
        btnRightTxt!!.visibility = View.VISIBLE
        btnRightTxt!!.text = "统一设置"
        mAdapter = PromoteCashAdapter(R.layout.item_promote_cash)
        recyContent!!.adapter = mAdapter
        // Casting a missing extra to this non-null type throws, so the activity needs to be
        // launched with "cashBackGroupList" present, as `start` does.
        groupInfos = intent.getSerializableExtra("cashBackGroupList") as ArrayList<GroupInfo>
        priceListIsEmpty = intent.getBooleanExtra("priceListIsEmpty", true)
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as GroupInfo
            // Prefills the dialog with the row's current scales converted to text, and converts
            // the returned text back with toFloat, which throws if the text is not numeric.
            CommissionScaleDialog().show(
                this,
                PriceHelper.convertCommissionToString(item.commissionScale),
                PriceHelper.convertCommissionToString(item.secondCommissionScale),
                { firstLevelScale, secondLevelScale ->
                    item.commissionScale = PriceHelper.convertCommission(firstLevelScale.toFloat())
                    item.secondCommissionScale = PriceHelper.convertCommission(secondLevelScale.toFloat())
                    // Items were changed in place, so the adapter must be told to redraw.
                    mAdapter!!.notifyDataSetChanged()
                })
        }
        // Passes the list itself, so edits made on adapter rows are made on the same objects that
        // save returns.
        mAdapter!!.setNewData(groupInfos)
    }

    private fun addFoot() {
        val view = TextView(this)
        view.text = Truss().pushSpan(ForegroundColorSpan(Color.parseColor("#5b698a"))).append("添加分组").popSpan().build()
        view.textSize = 13f
        view.setPadding(DesityUtil.dip2px(15f), DesityUtil.dip2px(10f), 0, DesityUtil.dip2px(10f))
        // throttleFirst lets through at most one click per second, so a double tap opens one
        // dialog; the stream is bound to the activity lifecycle.
        HttpApiService.createLifecycleNor(
            RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS)
                .flatMap {
                    CommonInputDialog(this).setTitle("添加分组").setInputType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入分组名称").setPositiveText("确定")
                        .rxShow()
                }
                .filter(checkGroupName()), lifecycle
        )
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: String) {}

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
        mAdapter!!.addFooterView(view)
    }

    private fun checkGroupName(): Predicate<String> {
        return Predicate<String> {
            // An empty or null name is rejected first with its own toast.
            if (it.isNullOrEmpty()) {
                ViewUtils.showToast("分组名不能为空")
                return@Predicate false
            }

            // Rejects a name equal to the groupName of any ClientGroupPrice row; TextUtils.equals
            // also treats two nulls as equal.
            mAdapter!!.data.forEach { item ->
                if (item is ClientGroupPrice && TextUtils.equals(it, item.groupName)) {
                    ViewUtils.showToast("分组名不能重复")
                    return@Predicate false
                }
            }

            return@Predicate true
        }
    }

    override fun layoutId(): Int = R.layout.act_promote_cash_back

    @OnClick(com.briralia.sswb.R.id.btn_back, com.briralia.sswb.R.id.btnSave, com.briralia.sswb.R.id.btn_right_txt)
    fun onViewClicked(view: View) {
        when (view.id) {
            // Finishing without setResult leaves the default cancelled result.
            com.briralia.sswb.R.id.btn_back -> finish()
            com.briralia.sswb.R.id.btnSave -> {
                // Returns the list with all in-place edits applied.
                setResult(Activity.RESULT_OK, Intent().putExtra("cashBackGroupList", groupInfos))
                finish()
            }
            com.briralia.sswb.R.id.btn_right_txt -> {
                // Opens with blank fields and writes the same pair of converted scales into every
                // group, overwriting per-row settings.
                CommissionScaleDialog().show(this, "", "", { firstLevelScale, secondLevelScale ->
                    //统一设置所有分组返利
                    groupInfos!!.forEach { item ->
                        item.commissionScale = PriceHelper.convertCommission(firstLevelScale.toFloat())
                        item.secondCommissionScale = PriceHelper.convertCommission(secondLevelScale.toFloat())
                    }
                    mAdapter!!.notifyDataSetChanged()
                })
            }
        }
    }

    /**
     * Renders one row per group: both scales as percentages, the group name and the second-level
     * status note.
     */
    inner class PromoteCashAdapter(layoutResId: Int) : BaseQuickAdapter<GroupInfo, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: GroupInfo) {
            helper.apply {
                // The converted value is shown with "%" appended.
                setText(R.id.tvFirstLevelScale, "${PriceHelper.convertCommissionToString(item.commissionScale)}%")
                setText(R.id.tvSecondLevelScale, "${PriceHelper.convertCommissionToString(item.secondCommissionScale)}%")
                // Null or empty names show the ungrouped label instead.
                setText(com.briralia.sswb.R.id.tvGroupName, if (item.name.isNullOrEmpty()) "未分组" else item.name)
                // Whether the second-level row is shown follows the account-wide twoDistrSwitch
                // flag, not the group's own switch.
                setGone(com.briralia.sswb.R.id.layoutSecondLevel, AccountHelper.getUser().twoDistrSwitch.isTrue())
                // Only a value of 2 clears the note; every other value, including 0 or 1, shows
                // the not-enabled text.
                setText(com.briralia.sswb.R.id.btnStatus, if (item.towLevelDistributionSwitch == 2) "" else "（未开启二级返佣）")
            }

        }
    }
}
