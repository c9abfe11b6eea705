/*
 * Edits a goods in a form and saves it. priceHelper owns the goods being edited, and every step
 * reads and writes it through getGoods. SkuHelper is shared spec state that is cleared when the
 * screen opens and when it is destroyed. initView fills SkuHelper and the price helper from the
 * goods before the price form is built, then fills the other fields and wires the buttons. Picking
 * pictures, specs or a category updates the goods in place, and save checks the prices, uploads
 * local pictures, sends an add or an edit and returns the saved goods.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.fdtx.helper.SkuHelper
import com.briralia.fdtx.specs.SetSpecsActivity
import com.briralia.handshop.R
import com.briralia.handshop.databinding.LayoutGoodPriceBinding
import com.briralia.handshop.helper.FileUploadHelper
import com.briralia.handshop.helper.GoodPriceHelper
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Goods
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.Res.GoodsInfoData
import com.briralia.handshop.modle.Res.GoodsSupply
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.req.ReqGoodsAdd
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.zhihu.matisse.Matisse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * Releases a new goods (goodsAdd) or edits one (goodsEdit): pictures, name, category, price, stock
 * and specs. The result carries the goods id ("id") and the saved goods ("goods").
 */
class NewGoodsReleaseAct : BasicAct<IPresenter<*>>() {

    /**
     * Lazy, so it is built on first use, in initView, when the activity already exists.
     */
    private val priceHelper by lazy { GoodPriceHelper(this) }
    private lateinit var priceBinding: LayoutGoodPriceBinding
    private var category: CategoryItem? = null

    override fun layoutId(): Int = R.layout.activity_new_goods_release

    override fun initView() {
        // Without a goods extra a new goods with an empty supply is used; its id is null, which
        // makes both the title and the save treat it as new.
        val goods = intent.getSerializableExtra("goods") as? Goods ?: Goods().setGoodsSupply(GoodsSupply())
        findViewById<TextView>(R.id.txt_title).text = if (goods.id == null) "发布商品" else "编辑商品"
        // SkuHelper keeps its data outside this activity, so it is cleared before parsing to keep
        // an earlier screen's specs out of this goods.
        SkuHelper.clear()
        SkuHelper.parseSkuServer2Loca(goods.attrGroupName, goods.attrName, goods.goodsSkuSettingList)
        priceHelper.setGoods(goods)
        if (goods.pricingType == 0) priceHelper.setTabIndex(0)
        // A captured page's prices go on the goods before the price form binds it: the form's first binding writes the goods' prices into it.
        intent.getIntExtra("price", 0).takeIf { it > 0 }?.let { priceHelper.getGoodsSupply().retailPrice = it }
        // A missing or zero price extra, as in a plain release, keeps the goods' own value; e.g. a
        // price extra of 1999 sets a retail price of 1999.
        intent.getIntExtra("linePrice", 0).takeIf { it > 0 }?.let { priceHelper.getGoodsSupply().linePrice = it }
        // Inflated into layoutPriceContainer and attached at once; priceBinding must exist before
        // initPriceVH and before any listener below reads it.
        priceBinding = LayoutGoodPriceBinding.inflate(layoutInflater, findViewById(R.id.layoutPriceContainer), true)
        priceHelper.initPriceVH(priceBinding.root)
        priceHelper.initMultiSpec()
        priceHelper.initSpecs()

        etName.setText(goods.name)
        showPictures(goods)
        // An inventory of -1 leaves the stock field empty; 12 fills it with "12".
        goods.inventory?.takeIf { it != -1 }?.let { priceBinding.etSingleStock.setText(it.toString()) }
        showMultiSpec()

        priceBinding.switchMultiSpec.setOnCheckedChangeListener { _, isChecked ->
            priceHelper.multiSpec = isChecked
            showMultiSpec()
        }
        priceBinding.lgpLlBtnMultiSpec.setOnClickListener { setSpecs() }
        findViewById<TextView>(R.id.tvCategory).setOnClickListener { chooseCategory() }
        findViewById<TextView>(R.id.btnSave).setOnClickListener { save() }
        findViewById<View>(R.id.layoutPictures).setOnClickListener { pickPictures() }
    }

    /** The picked pictures follow the goods' own: the first one is its cover; they go to the file store on saving. */
    private fun pickPictures() {
        ImagePickHelper.pickImage(this, 9, false)
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe { result ->
                val paths = result.data?.let { Matisse.obtainPathResult(it) }.orEmpty()
                if (paths.isEmpty()) return@subscribe
                val goods = priceHelper.getGoods()
                // New paths are appended and an existing cover is kept: with pictures [a] and
                // cover a, picking b and c gives [a, b, c] with cover a; with no cover, b becomes
                // the cover.
                goods.setMainImagesUrl(goods.mainImagesUrl.orEmpty() + paths).setCoverImage(goods.coverImage ?: paths[0])
                showPictures(goods)
            }
    }

    private fun showPictures(goods: Goods) {
        val count = goods.mainImagesUrl?.size ?: 0
        findViewById<TextView>(R.id.tvPictures).text = if (count == 0) "添加商品图片" else "已选${count}张图片"
        goods.coverImage?.let { ImageProxy.load(if (File(it).isFile) "file://$it" else it, findViewById<ImageView>(R.id.imgCover), R.drawable.fabushangpin_add) }
    }

    private val etName: EditText get() = findViewById(R.id.etName)

    private fun showMultiSpec() {
        val multi = priceHelper.multiSpec
        priceBinding.switchMultiSpec.isChecked = multi
        ViewUtils.setVisible(priceBinding.llMultiSpec, multi)
        ViewUtils.setVisible(priceBinding.llSingleSpec, !multi)
        priceBinding.tvMultiSpec.text =
            if (SkuHelper.getPriceAndStockData().isNullOrEmpty()) "请设置价格、库存" else "已设置${SkuHelper.getPriceAndStockData()!!.size}个规格"
    }

    private fun setSpecs() {
        val goods = priceHelper.getGoods()
        // Missing spec arrays are sent as empty ones.
        SetSpecsActivity.start(this, goods.attrGroupName ?: arrayOf(), goods.attrName ?: arrayOf())
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe { result ->
                val data = result.data ?: return@subscribe
                goods.attrGroupName = data.getStringArrayExtra("attrGroupName")
                goods.attrName = data.getStringArrayExtra("attrName")
                // The SKU list is read back from SkuHelper, then the price helper and the spec
                // pane are redrawn from it.
                goods.goodsSkuSettingList = SkuHelper.getSetPriceAndStock()
                priceHelper.initSpecs()
                showMultiSpec()
            }
    }

    private fun chooseCategory() {
        FirstCategoryAct.start(this, category, CategoryItem.MOMENT_TYPE_PRODUCT, null)
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe { result ->
                category = result.data?.getSerializableExtra(FirstCategoryAct.EXTRA_CHOOSE_DATA) as? CategoryItem
                findViewById<TextView>(R.id.tvCategory).text = category?.name ?: ""
                // An id of 0 or less, or no category, stores null as the goods' category.
                priceHelper.getGoods().categoryId = category?.id?.takeIf { it > 0 }
            }
    }

    private fun save() {
        val goods = priceHelper.getGoods()
        val name = etName.text.toString().trim()
        if (name.isEmpty()) {
            ViewUtils.showToast("请输入商品名称")
            return
        }
        goods.name = name
        // Only the active mode's values are written: multi-spec takes the SKU list, and single
        // spec takes the stock field, where text that is not a whole number becomes null.
        if (priceHelper.multiSpec) {
            goods.goodsSkuSettingList = SkuHelper.getSetPriceAndStock()
        } else {
            goods.inventory = priceBinding.etSingleStock.text.toString().toIntOrNull()
        }
        // Prices are checked first, so a failed check stops the chain before any upload. The
        // upload then runs before the request, so the request carries file-store keys rather than
        // local paths. A null id chooses goodsAdd, and any other id chooses goodsEdit.
        priceHelper.verifyData(priceHelper.multiSpec)
            .flatMap { uploadPictures(goods) }
            .flatMap {
                if (goods.id == null) HttpApiService.api.goodsAdd(ReqGoodsAdd.of(goods))
                else HttpApiService.api.goodsEdit(goods)
            }
            .compose(HttpApiService.schedulersDataTransformer())
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<com.briralia.handshop.http.Data<Long>>(this, true) {
                override fun fire(value: com.briralia.handshop.http.Data<Long>?) {
                    // Only an added goods takes the id from the answer; an edited one keeps its
                    // own.
                    if (goods.id == null) goods.id = value?.data
                    ViewUtils.showToast("保存成功")
                    setResult(Activity.RESULT_OK, Intent().putExtra("id", goods.id).putExtra("goods", goods))
                    finish()
                }
            })
    }

    /** Pictures still on the phone (a captured page's downloads) go to the file store first, as a moment's do; the goods keeps their keys. */
    private fun uploadPictures(goods: Goods): Observable<Boolean> =
        Observable.fromIterable(listOfNotNull(goods.coverImage) + (goods.mainImagesUrl ?: emptyList())).distinct()
            .filter { File(it).isFile }
            .concatMap { path -> FileUploadHelper.uploadFile(this, path).map { path to it } }
            .toList().toObservable().observeOn(AndroidSchedulers.mainThread())
            .map { uploaded ->
                val keys = uploaded.toMap()
                // Cover and main pictures were merged and made distinct, so a path used in both is
                // uploaded once, and both places get its key. E.g. with cover /p/a.jpg and
                // pictures [/p/a.jpg, k2], a.jpg is uploaded once and k2 stays. With nothing to
                // upload the map is empty and true still follows. This runs on the main thread.
                goods.setCoverImage(goods.coverImage?.let { keys[it] ?: it }).setMainImagesUrl(goods.mainImagesUrl?.map { keys[it] ?: it })
                true
            }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing on destroy keeps this goods' specs out of the next screen that reads SkuHelper.
        SkuHelper.clear()
    }

    companion object {

        /**
         * The context must be a FragmentActivity; the cast throws otherwise.
         */
        private fun start(context: Context, intent: Intent): Observable<ActivityResultInfo> =
            ActivityResultUtil(context as FragmentActivity).startForResult(intent.setClass(context, NewGoodsReleaseAct::class.java))

        @JvmStatic
        fun releaseGoods(context: Context): Observable<ActivityResultInfo> = start(context, Intent())

        /** Prefilled from a captured web page; prices in cents. */
        @JvmStatic
        fun releaseGoods(
            context: Context?, banner: List<String>?, images: List<String>?, title: String?, price: Int, linePrice: Int
        ): Observable<ActivityResultInfo> {
            // Without a context no screen opens and the result completes empty.
            context ?: return Observable.empty()
            // Main pictures come only from banner; images supplies only the cover, and only when
            // banner has none.
            val goods = Goods().setName(title).setGoodsSupply(GoodsSupply())
                .setMainImagesUrl(banner).setCoverImage(banner?.firstOrNull() ?: images?.firstOrNull())
            return start(context, Intent().putExtra("goods", goods).putExtra("price", price).putExtra("linePrice", linePrice))
        }

        /** Edits own goods, or takes over another shop's goods to release it here. */
        @JvmStatic
        fun synOrEditGoods(activity: FragmentActivity, info: OnlineProductInfo): Observable<ActivityResultInfo> =
            (if (info.isSelf) HttpApiService.api.newGoodsInfo(info.id!!)
            else HttpApiService.api.synGoodsDetail(null, info.id, null))
                .compose(HttpApiService.schedulersParseDataTransformer(GoodsInfoData()))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { synOrEditGoods(activity, info, it.data.goods!!) }

        /**
         * Opens the form with the given goods and the product info as extras. The overload above
         * calls this after loading the goods on the main thread, from newGoodsInfo for own goods
         * or from synGoodsDetail for another shop's.
         */
        @JvmStatic
        fun synOrEditGoods(activity: FragmentActivity, info: OnlineProductInfo?, goods: Goods): Observable<ActivityResultInfo> =
            start(activity, Intent().putExtra("goods", goods).putExtra("productInfo", info))
    }
}
