/*
 * Drives the price screen through GoodPriceHelper. start keeps the caller's goods in the static
 * editing field and launches for result. initView binds that goods or fetches one by productId,
 * and bindGoods fills the helper and checkboxes. The buying-price settings then load before a tab
 * is shown. Tabs 0 and 1 select the PriceSettingsAdapter.Type with the same ordinal. save checks
 * the prices and writes the two visibility flags. TYPE_NOR returns the goods at once, while
 * TYPE_ONLY_SET_PRICE posts it with goodsEdit first. editing is cleared once the screen finishes.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.InputType
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.R
import com.briralia.handshop.adapter.PriceSettingsAdapter
import com.briralia.handshop.helper.GoodPriceHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Goods
import com.briralia.handshop.modle.Res.GoodsInfoData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ViewUtils
import io.reactivex.Observable

/**
 * Buying prices of a goods by customer group or by batch tiers, and whether price and pictures
 * are shown. TYPE_NOR returns the edited goods ("goods"); TYPE_ONLY_SET_PRICE loads the goods by
 * id and saves it with goodsEdit.
 */
class ClientGroupPriceActivity : BasicAct<IPresenter<*>>() {

    enum class Type { TYPE_NOR, TYPE_ONLY_SET_PRICE }

    private val helper by lazy { GoodPriceHelper(this) }
    /**
     * List order matters: a tab's index is what showTab receives and what is used to index
     * PriceSettingsAdapter.Type.values().
     */
    private val tabs by lazy { listOf(findViewById<TextView>(R.id.tabGroup), findViewById<TextView>(R.id.tabBatch)) }
    private var type = Type.TYPE_NOR

    override fun layoutId(): Int = R.layout.activity_client_group_price

    override fun initView() {
        findViewById<TextView>(R.id.txt_title).text = "拿货价设置"
        // An absent extra, or one that is not a Type, falls back to TYPE_NOR.
        type = intent.getSerializableExtra("type") as? Type ?: Type.TYPE_NOR
        helper.setAdapter(findViewById<RecyclerView>(R.id.recycleView).apply { layoutManager = LinearLayoutManager(this@ClientGroupPriceActivity) })
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { showTab(i) } }
        findViewById<TextView>(R.id.btn_right_txt).setOnClickListener { setAllPrices() }
        findViewById<TextView>(R.id.btnAddBatch).setOnClickListener { helper.getPriceSettingsAdapter()?.addBatch() }
        findViewById<TextView>(R.id.btnSave).setOnClickListener { save() }
        // In TYPE_NOR the static editing goods is used ahead of the serialized copy, so edits land
        // on the caller's own object. Otherwise, or when editing is null, the goods extra is used.
        // With neither, the goods is fetched by productId, which is 0 when absent;
        // startOnlySetPrice always takes this path.
        val goods = editing?.takeIf { type == Type.TYPE_NOR } ?: intent.getSerializableExtra("goods") as? Goods
        if (goods != null) bindGoods(goods)
        else HttpApiService.api.newGoodsInfo(intent.getLongExtra("productId", 0))
            .compose(HttpApiService.schedulersParseDataTransformer(GoodsInfoData()))
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<com.briralia.handshop.http.Data<GoodsInfoData>>(this, true) {
                // Binds only when the response carries goods; otherwise the screen stays unbound.
                override fun fire(value: com.briralia.handshop.http.Data<GoodsInfoData>?) {
                    value?.data?.goods?.let { bindGoods(it) }
                }
            })
    }

    /**
     * The helper needs the goods before initMultiSpec and initSpecs. The price-setting data is
     * initialised only after getBuyingPriceSetting emits, so the tab is chosen last.
     */
    private fun bindGoods(goods: Goods) {
        helper.setGoods(goods)
        helper.initMultiSpec()
        helper.initSpecs()
        findViewById<CheckBox>(R.id.cbPriceShow).isChecked = DataUtil.isYes(helper.getGoodsSupply().enablePriceShow)
        findViewById<CheckBox>(R.id.cbPictureShow).isChecked = DataUtil.isYes(helper.getGoodsSupply().enablePictureShow)
        helper.getBuyingPriceSetting()
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe({
                helper.initPriceSettingData()
                // A negative tab index from the helper is clamped to tab 0. On error nothing runs,
                // so no tab is selected.
                showTab(maxOf(0, helper.getTabIndex()))
            }, {})
    }

    private fun showTab(index: Int) {
        helper.setTabIndex(index)
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
        // The add-batch button is visible only on tab 1.
        ViewUtils.setVisible(findViewById(R.id.btnAddBatch), index == 1)
        helper.refreshOfType(PriceSettingsAdapter.Type.values()[index])
    }

    private fun setAllPrices() {
        showPriceSettingDialog(this)
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe { price ->
                val fen = com.briralia.handshop.utils.StringUtil.changeY2F(price).toIntOrNull()
                helper.getPriceSettingsAdapter()?.data?.forEach { it.buyingPrice = fen }
                // Rows are changed in place, so the whole list is redrawn.
                helper.getPriceSettingsAdapter()?.notifyDataSetChanged()
            }
    }

    private fun save() {
        if (!helper.verifyPrice()) {
            ViewUtils.showToast("请设置批发价")
            return
        }
        // Each checkbox is written as 2 when checked and 1 when not; bindGoods reads the flags
        // back through DataUtil.isYes.
        helper.setVisible(
            if (findViewById<CheckBox>(R.id.cbPriceShow).isChecked) 2 else 1,
            if (findViewById<CheckBox>(R.id.cbPictureShow).isChecked) 2 else 1
        )
        val goods = helper.getGoods()
        if (type == Type.TYPE_NOR) {
            // TYPE_NOR finishes with no network call, handing back the goods from the helper.
            setResult(Activity.RESULT_OK, Intent().putExtra("goods", goods))
            finish()
            return
        }
        HttpApiService.api.goodsEdit(goods)
            .compose(HttpApiService.schedulersDataTransformer())
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<com.briralia.handshop.http.Data<Long>>(this, true) {
                override fun fire(value: com.briralia.handshop.http.Data<Long>?) {
                    ViewUtils.showToast("保存成功")
                    // The result also carries goods.id under "id", set after goodsEdit succeeds.
                    setResult(Activity.RESULT_OK, Intent().putExtra("goods", goods).putExtra("id", goods.id))
                    finish()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only when finishing, so a recreation such as a rotation still finds the goods in
        // the new instance's initView.
        if (isFinishing) editing = null
    }

    companion object {
        /** The caller's goods that TYPE_NOR edits in place (the caller refreshes from it on the result). */
        private var editing: Goods? = null

        @JvmStatic
        fun start(activity: FragmentActivity, goods: Goods?, type: Type): Observable<ActivityResultInfo> {
            // Set before launching so the new instance can reach the same object. A later start
            // overwrites it.
            editing = goods
            return ActivityResultUtil(activity).startForResult(
                Intent(activity, ClientGroupPriceActivity::class.java).putExtra("goods", goods).putExtra("type", type)
            )
        }

        /**
         * No goods extra is sent, so initView loads the goods by productId. A null id is sent as
         * 0.
         */
        @JvmStatic
        fun startOnlySetPrice(activity: FragmentActivity, productId: Long?): Observable<ActivityResultInfo> =
            ActivityResultUtil(activity).startForResult(
                Intent(activity, ClientGroupPriceActivity::class.java).putExtra("productId", productId ?: 0L)
                    .putExtra("type", Type.TYPE_ONLY_SET_PRICE)
            )

        /** Asks for one buying price (yuan) to apply to every row; emits it when confirmed. */
        @JvmStatic
        fun showPriceSettingDialog(activity: FragmentActivity): Observable<String> = Observable.create { emitter ->
            val et = EditText(activity).apply {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                hint = "统一拿货价(元)"
            }
            AlertDialog.Builder(activity).setTitle("批量设置").setView(et)
                .setNegativeButton("取消") { _, _ -> emitter.onComplete() }
                .setPositiveButton("确定") { _, _ ->
                    val text = et.text.toString().trim()
                    // Text that is not a number shows a toast and emits nothing. Both buttons
                    // complete the stream, so the subscriber gets at most one price.
                    if (text.toBigDecimalOrNull() == null) ViewUtils.showToast("请输入正确的价格")
                    else emitter.onNext(text)
                    emitter.onComplete()
                }.show()
        }
    }
}
