/*
 * Models a category entry that Jackson reads and writes, ignoring unknown fields and leaving out
 * empty values when writing. Multi-item list adapters show it, and it is sorted through SortItem.
 * Entries form a tree through childCategoryList, and level holds the category grade. categoryName
 * is used for the multi-layout case. Equality and hashing use only id and type, so clones and
 * items built by different constructors count as the same when those two match.
 */
package com.briralia.handshop.modle.Res

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.briralia.handshop.activity.FirstCategoryAct
import com.briralia.handshop.modle.HasWhiteListFunctionData
import com.briralia.handshop.modle.SortItem

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class CategoryItem : SortItem, MultiItemEntity, Cloneable, Serializable {
    companion object {
        /** 默认商品排序（默认为1） */
        const val CATEGORY_TYPE_DEFAULT = 1

        /** 自定义商品分类*/
        const val CATEGORY_TYPE_CUSTOM = 2

        const val MOMENT_TYPE_PRODUCT = 1
        const val MOMENT_TYPE_VIDEO = 2
        const val MOMENT_TYPE_IMAGE = 3
        const val MOMENT_TYPE_ARTICLE = 4
        const val MOMENT_TYPE_3D = 9
        const val MOMENT_TYPE_FILE = 10

        //案例
        const val SUB_TYPE_EXAMPLE = 1

        ///拼店0元活动
        const val SUB_TYPE_ZERO_DOLLAR_ACTIVITY = 2

        //分类类型 0 爆品推荐 1系统基本推荐 2清仓推荐 3 偏好设置 4新品上架
        const val TYPE_BZ_RECOMMEND = 0
        const val TYPE_RECOMMEND = 1
        const val TYPE_CLEARANCE = 2
        const val TYPE_PREFERENCE = 3
        const val TYPE_NEW = 4
        const val TYPE_DEFAULT = -1

        /**
         * 网红拍摄场景分类ID
         */
        const val YS_INTERNET_CELEBRITY_SHOOT_CATEGORY_ID = 1000_000_000L

        /**
         * Builds the placeholder entry meaning that no category is chosen: it is selected, flagged
         * as default and given a fixed name.
         */
        fun newInstanceDefault(): CategoryItem {
            return CategoryItem().apply {
                setSelect(true)
                isDefault = true
                name = "不选择分类"
            }
        }

        /**
         * When isContainEmpty is true, returns a mutable copy of the list as given. Otherwise it
         * keeps only items whose count is above zero, so counts 3, 0 and 5 keep the first and
         * third. A null list yields an empty list in both cases.
         */
        fun getAvailableItems(items: List<CategoryItem>?, isContainEmpty: Boolean = false): MutableList<CategoryItem> {
            if (isContainEmpty) return items?.toMutableList() ?: ArrayList()
            val ls = ArrayList<CategoryItem>()
            items?.forEach {
                if (it.count!! > 0) ls.add(it)
            }
            return ls
        }

    }

    /** 素材类型Id */
    var materialTypeId: Long? = null

    /** 分类id数组*/
    var categoryIds: Array<Long>? = null

    /**分类类型 1 商品分类 2 自定义分类 */
    @FirstCategoryAct.CategoryType
    var categoryType: Int = 0

    /**
     * The getter replaces a null list with a new empty ArrayList and stores it, so reads never
     * return null, even after null is assigned or passed to a constructor.
     */
    var childCategoryList: ArrayList<CategoryItem>? = null
        get() {
            if (field == null) {
                field = ArrayList()
            }
            return field
        }

    ///0元购活动背景图
    var bannerUrl: String? = null

    /** 是否是默认分类*/
    var isDefault = false

    /**
     * The JVM name is changed so this function does not clash with the getter generated for the
     * isDefault property.
     */
    @JvmName("defaultFlag")
    fun isDefault() = isDefault

    /**
     * NON_DEFAULT leaves orderBy out of written JSON while it is 0; the same applies to parentId
     * below.
     */
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    var orderBy: Int = 0
    var orgId: Long = 0

    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    var parentId: Long = 0

    /**
     * The generated setter is renamed on the JVM so that the explicit setName below can exist
     * beside it; both write the same backing field.
     */
    @set:JvmName("assignName")
    var name: String = ""

    fun setName(name: String) {
        this.name = name
    }

    var id: Long? = 0

    /**
     * count decides which items getAvailableItems keeps when empty entries are excluded.
     */
    var count: Long? = 0

///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
/// 多布局时候使用的类型
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    var categoryName = ""
    /**
     * Renamed for the same reason as name, which leaves room for the explicit setIconUrl.
     */
    @set:JvmName("assignIconUrl")
    var iconUrl: String? = null

    fun setIconUrl(iconUrl: String?) {
        this.iconUrl = iconUrl
    }
    var level = 0 //分类等级
    var hasWhiteListFunctionDto: HasWhiteListFunctionData? = null

    /**
     * Object.clone makes a shallow copy, so the arrays, the child list and hasWhiteListFunctionDto
     * are shared with the original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    constructor()
    constructor(level: Int) {
        this.level = level
    }

    constructor(type: Int, id: Long?) {
        setType(type)
        this.id = id
    }

    constructor(name: String, type: Int) {
        this.name = name
        setType(type)
    }

    constructor(categoryName: String, level: Int, type: Int) {
        this.categoryName = categoryName
        this.level = level
        setType(type)
    }

    constructor(name: String, iconUrl: String?) {
        this.name = name
        this.iconUrl = iconUrl
    }

    constructor(name: String, childCategoryList: ArrayList<CategoryItem>?) {
        this.name = name
        this.childCategoryList = childCategoryList
    }

    constructor(name: String, childCategoryList: ArrayList<CategoryItem>?, bannerUrl: String?) {
        this.name = name
        this.childCategoryList = childCategoryList
        this.bannerUrl = bannerUrl
    }

    constructor(childCategoryList: ArrayList<CategoryItem>?) {
        this.childCategoryList = childCategoryList
    }

    override fun getTypeName(): String = "${name}"

    /**
     * Every instance reports item type 0, so multi-item adapters give all categories the same
     * layout.
     */
    override fun getItemType(): Int {
            return 0
        }


    /**
     * Two items are equal when both id and type match; name, level and all other fields are
     * ignored.
     */
    override fun equals(obj: Any?): Boolean {
        val item = obj as CategoryItem?
        return item!!.id == this.id && item.type == this.type
    }

    /**
     * Combines the same two fields that equals compares, using 0 for a null id, so equal items
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = (id?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * Every category reports itself as enabled to SortItem users.
     */
    override fun isEnable(): Boolean = true
}
