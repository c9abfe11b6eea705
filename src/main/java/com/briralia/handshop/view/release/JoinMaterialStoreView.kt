/*
 * A release-form section that lets the user choose whether content joins the material store or the
 * product store, with a VIP-visibility switch and a category picker. The constructor inflates the
 * layout, reads two boolean attributes and wires the switch and click listeners. initUI (or
 * initGoodsUI) then fetches the function flags from the server. Its success callback stores the
 * type id and category list, then decides which groups show and which switches start checked.
 * Category picks open SelectModuleAndCategoryFra and rewrite the shared categorys list and its
 * label. Callers read the final choices back through enableMaterialLib, enableVipCan and
 * supplyModuleCategories.
 */
package com.briralia.handshop.view.release

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.fasterxml.jackson.databind.JsonNode
import com.kyleduo.switchbutton.SwitchButton
import com.rxjava.rxlife.lifeOnMain
import com.briralia.handshop.R
import com.briralia.handshop.ext.optLongOrNull
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.select_module_category.SelectModuleAndCategoryFra
import com.briralia.handshop.select_module_category.SupplyModuleCategory
import com.briralia.handshop.utils.getActivity
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.visible
import org.json.JSONObject

/**
 * des:设置是否加入素材库/商品库、VIP可见及所属分类
 */
class JoinMaterialStoreView : LinearLayout {
    /**
     * Set from styleable index 1; it pre-checks the common-material switch when the server and the
     * caller allow it.
     */
    private var joinmaterialStoreShow: Boolean = false
    /**
     * Set from styleable index 0; it chooses between the product-store and common-material groups,
     * and decides which category label initUI fills.
     */
    private var joinProductStoreShow: Boolean = false

    /**
     * Overwritten only in initUI's success callback, with whatever id was passed there, which may
     * be null; selectCategory then falls back to 0.
     */
    private var materialTypeId: Long? = 2L
    /**
     * Shared by initUI, the category picker and supplyModuleCategories(); it stays null until the
     * first successful response.
     */
    private var categorys: ArrayList<SupplyModuleCategory>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_join_material_store, this, true)
        // Without attrs both flags stay false, so only the common-material group can show.
        if (attrs != null && context != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.JoinMaterialStoreView
            ).apply {
                joinProductStoreShow = getBoolean(0, false)
                joinmaterialStoreShow = getBoolean(1, false)
                recycle()
            }
        }

        setEvent()
    }


    private fun setEvent() {
        // Each switch only shows or hides its dependent group; the returned values come from the
        // switches themselves, not from the groups.
        findViewById<SwitchButton>(R.id.switchJoinCommMaterial).setOnCheckedChangeListener { _, isChecked ->
            findViewById<Group>(R.id.groupOpenMaterial).visibility = isChecked.visible
        }

        findViewById<SwitchButton>(R.id.switchJoinProductStore).setOnCheckedChangeListener { _, isChecked ->
            findViewById<Group>(R.id.groupOpenCommPrductStore).visibility = isChecked.visible
        }

        // Both rows open the same picker and differ only in which label receives the result.
        findViewById<LinearLayout>(R.id.viewCommProductClass).setOnClickListener {
            selectCategory(findViewById(R.id.tvCommProductClass))
        }
        findViewById<LinearLayout>(R.id.viewCommMaterialClass).setOnClickListener {
            selectCategory(findViewById(R.id.tvCommMaterialClass))
        }
    }

    /**
     * 商品发布时获取相关功能开关
     */
    fun initGoodsUI(
        enableMaterialLib: Int = 1, //是否加入素材库/商品库
        enableVipCan: Int = 1, //VIP可见
        supplyModuleCategories: List<SupplyModuleCategory>?
    ) {
        // Goods release passes moment type 4, which matches neither MomentType constant, so no VIP
        // tip text is set; it also passes material type id 2.
        initUI(4, 2, enableMaterialLib, enableVipCan, supplyModuleCategories)
    }

    fun initUI(
        @MomentType momentType: Int,
        materialTypeId: Long? = null,
        enableMaterialLib: Int = 1, //是否加入素材库/商品库
        enableVipCan: Int = 1, //VIP可见
        supplyModuleCategories: List<SupplyModuleCategory>? = null
    ) {

        // getActivity must be non-null here or the !! throws. The request is tied to the activity
        // lifecycle, and nothing in the view changes until onSucceed runs.
        HttpApiService.api.getMaterialFunction(materialTypeId).lifecycleRequest(
            getActivity!!.lifecycle
        ).subscribe(
            object : RequestObserver<JsonNode>(context, false) {
                override fun onSucceed(data: JsonNode?) {
                    data?.apply {
                        // The data is re-parsed into org.json so the opt* calls return 0, null or
                        // empty defaults for missing keys.
                        val json = JSONObject(toString())
                        //是否开放加入素材库/商品库的权限
                        val enableMaterialLib0 = json.optInt("enableMaterialLib")
                        //VIP可见功能开可权限
                        val enableVipCan0 = json.optInt("enableVipCan")

                        // The id and the caller's categories are stored before the visibility
                        // check, so supplyModuleCategories() still returns them if the view is
                        // then hidden.
                        this@JoinMaterialStoreView.materialTypeId = materialTypeId
                        categorys = supplyModuleCategories?.let { ArrayList(it) }

                        // A server array, even an empty one, replaces the caller's list; entries
                        // that are not objects are skipped by the null check.
                        json.optJSONArray("supplyModuleCategories")?.let {
                            categorys = ArrayList()
                            (0..it.length()).forEach { index ->
                                val item = it.optJSONObject(index)
                                if (null != item) {
                                    categorys?.add(SupplyModuleCategory().apply {
                                        whiteGroupId = item.optLongOrNull("whiteGroupId")
                                        firstCategoryId = item.optLongOrNull("firstCategoryId")
                                        secondCategoryId = item.optLongOrNull("secondCategoryId")
                                        firstCategoryName = item.optString("firstCategoryName")
                                        secondCategoryName = item.optString("secondCategoryName")
                                        whiteGroupName = item.optString("whiteGroupName")
                                    })
                                }
                            }
                        }

                        // When neither server flag passes isTrue, the whole view is hidden and no
                        // switch or label is touched.
                        if (!(isTrue(enableMaterialLib0) || isTrue(enableVipCan0))) {
                            isVisible = false
                            return
                        }

                        // At most one of the product-store and common-material groups shows,
                        // chosen by joinProductStoreShow; both stay hidden when enableMaterialLib0
                        // fails isTrue.
                        findViewById<Group>(R.id.groupJoinCommPrductStore).visibility =
                            (isTrue(enableMaterialLib0) && joinProductStoreShow).visible

                        //VIP可见分组不显示
                        findViewById<Group>(R.id.groupMaterialVip).visibility = false.visible

                        findViewById<Group>(R.id.groupCommMaterial).visibility =
                            (isTrue(enableMaterialLib0) && !joinProductStoreShow).visible

                        // A switch starts checked only when its attribute flag, the server flag
                        // and the caller's enableMaterialLib all pass; if any one fails, it is set
                        // unchecked.
                        findViewById<SwitchButton>(R.id.switchJoinProductStore).isChecked =
                            joinProductStoreShow && isTrue(enableMaterialLib0) && isTrue(
                                enableMaterialLib
                            )
                        findViewById<SwitchButton>(R.id.switchJoinCommMaterial).isChecked =
                            joinmaterialStoreShow && isTrue(enableMaterialLib0) && isTrue(
                                enableMaterialLib
                            )

                        // The VIP switch is reset to unchecked on every response while its group
                        // is hidden above, so enableVipCan() reports 1 unless other code checks
                        // it.
                        findViewById<SwitchButton>(R.id.switchVipVisible).apply {
                            isChecked = false
                        }

                        val vipTips = when (momentType) {
                            MomentType.video -> "开启后，免费用户将只能试看10s短视频，需付费成为VIP后可完整观看。"
                            MomentType.article -> "开启后，免费用户需付费成为VIP后可浏览文章详情。"
                            else -> ""
                        }
                        // The tip is written only for video and article with VIP allowed;
                        // otherwise the layout's own text stays.
                        if (vipTips.isNotEmpty() && isTrue(enableVipCan0)) {
                            findViewById<TextView>(R.id.tvTipVip).text = vipTips
                        }


                        // This fills the label of the same group chosen above, using the same
                        // joinProductStoreShow test.
                        if (!categorys.isNullOrEmpty()) {
                            val tv = if (joinProductStoreShow) {
                                findViewById(R.id.tvCommProductClass)
                            } else {
                                findViewById<TextView>(R.id.tvCommMaterialClass)
                            }
                            setCategoryName(tv)
                        }
                    } ?: kotlin.run {
                        // A null payload hides the section entirely.
                        isVisible = false
                    }
                }
            })
    }

    private fun selectCategory(tvCategory: TextView) {
        // The current list is handed to the picker as the preselection, and the subscription is
        // bound to this view via lifeOnMain.
        SelectModuleAndCategoryFra.start(getActivity!!, materialTypeId ?: 0, categorys)
            .lifeOnMain(this).subscribe {
                it.data?.also {
                    // A result without the data extra becomes an empty list; setCategoryName then
                    // returns early, so the label keeps its old text while categorys is now empty.
                    categorys =
                        it.getParcelableArrayListExtra("data") ?: kotlin.run { ArrayList() }
                    setCategoryName(tvCategory)
                }
            }
    }

    /**
     * More than one category shows the fixed text "多个", and exactly one shows its first and second
     * names; an empty or null list leaves the label untouched.
     */
    private fun setCategoryName(tvCategory: TextView) {
        if (categorys.isNullOrEmpty()) return
        if ((categorys?.size ?: 0) > 1) {
            tvCategory.text = "多个"
        } else {
            categorys?.firstOrNull()?.apply {
                setCategoryName(tvCategory, firstCategoryName, secondCategoryName)
            }
        }
    }

    private fun setCategoryName(
        tvCategory: TextView,
        materialCategoryName: String?,
        secondMaterialCategoryName: String?
    ) {
        var categoryName = materialCategoryName
        // Example: first "Shoes" and second "Boots" give "Shoes > Boots"; a null or empty second
        // gives "Shoes", and a null first with no second gives an empty string.
        categoryName = if (secondMaterialCategoryName.isNullOrEmpty()) {
            categoryName ?: ""
        } else {
            categoryName + " > " + secondMaterialCategoryName
        }
        tvCategory.text = categoryName
    }

    //是否加入素材库/商品库
    fun enableMaterialLib() =
        if (findViewById<SwitchButton>(R.id.switchJoinProductStore).isChecked
            || findViewById<SwitchButton>(R.id.switchJoinCommMaterial).isChecked
        ) {
            // If either store switch is checked the result is 2, otherwise 1, whichever group was
            // visible.
            2
        } else {
            1
        }

    /**
     * Returns the shared list itself, so later picker results replace what a caller read earlier
     * only if it reads again.
     */
    fun supplyModuleCategories(): List<SupplyModuleCategory>? = categorys

    fun enableVipCan() =
        if (findViewById<SwitchButton>(R.id.switchVipVisible).isChecked) {
            2
        } else {
            1
        }


    /**
     * Runtime-retained marker for initUI's momentType; only video and article have tip texts.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MomentType {
        companion object {
            const val video = 6
            const val article = 8
        }
    }
}
