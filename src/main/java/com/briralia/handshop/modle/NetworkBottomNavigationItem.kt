/*
 * Holds one bottom navigation tab whose label, colours and icons are stored as strings, so it can
 * be filled from data rather than from app resources. Icons are exposed only as URLs, and the
 * colour getters parse the stored strings into Android colour ints on each read. The relation,
 * jump, organisation and function fields and the companion's code strings describe what a tab
 * opens; this class only stores them.
 */
package com.briralia.handshop.modle

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.briralia.handshop.view.bottomnavigation.BottomNavigationItem

/*
 *底部的bar item
 */
class NetworkBottomNavigationItem : BottomNavigationItem, JsonObject {
    var id: Long = 0//主键
    private var functionId:Int = 0//工作台item id
    var name: String? = null //tab名称
    var url: String = "" //工作台未选中前图标Url地址
    var unSelectTextColor: String? = null //未选中时，标题颜色
    var selectTextColor: String? = null // 选中时，标题颜色
    var unSelectIcon: String? = null //未选中时，图标Url地址
    var selectIcon: String? = null // 选中时，标题图标Url地址

    var createTime: String? = null // 创建时间
    var updateTime: String? = null // 更新时间

    var relationType: Int = 1 //关联业务类型：1-工作台S1，2-内容，3-工具，4-首页动态，5-自定义H5地址
    var jumpRelationType = 0 //跳转关联业务类型。0：非行动器，1-行动器，2-客源，3-客源池


    var jumpUrl: String = ""
    /**
     * Each constructor resets this to 1, the same value NormalBottomNavigationItem always returns.
     */
    override var navigationType: Int = 1

    override val label: String?
        get() = name
    /**
     * Drawables and resource ids are null or 0 here, so a renderer has to load this tab's icons
     * from selectedIconUrl and unSelectedIconUrl.
     */
    override val selectedIcon: Drawable?
        get() = null
    override val selectedIconUrl: String?
        get() = selectIcon
    override val selectedIconRes: Int
        get() = 0
    override val selectedColor: Int
        get() = try {
            Color.parseColor(selectTextColor)
        } catch (e: Exception) {
            e.printStackTrace()
            Color.WHITE
        }
    override val unSelectedIcon: Drawable?
        get() = null
    override val unSelectedIconUrl: String?
        get() = unSelectIcon

    override val unSelectedIconRes: Int
        get() = 0
    override val unSelectedColor: Int
        get() = try {
            Color.parseColor(unSelectTextColor)
        } catch (e: Exception) {
            e.printStackTrace()
            Color.WHITE
        }

    /**
     * With no primary constructor, each constructor first runs every property initializer in
     * declaration order, including orgId, orgType and baseType further down, and then its own
     * body.
     */
    constructor() {
        this.url = ""
        this.relationType = 1
        this.jumpUrl = ""
        this.navigationType = 1
    }

    /**
     * url is cleared and then overwritten with the argument, so the final url is the one passed
     * in; colour strings stay raw until a colour getter parses them.
     */
    constructor(
        name: String, unSelectColor: String, selectColor: String,
        unSelectIcon: String, selectIcon: String, url: String
    ) {
        this.url = ""
        this.relationType = 1
        this.jumpUrl = ""
        this.navigationType = 1
        this.name = name
        unSelectTextColor = unSelectColor
        selectTextColor = selectColor
        this.unSelectIcon = unSelectIcon
        this.selectIcon = selectIcon
        this.url = url
    }

    /**
     * The six-argument constructor runs first, so baseType's initializer has already set 0 before
     * this body stores the given value.
     */
    constructor(
        name: String, unSelectColor: String, selectColor: String,
        unSelectIcon: String, selectIcon: String, url: String, baseType: Int
    ) : this(name, unSelectColor, selectColor, unSelectIcon, selectIcon, url) {
        this.baseType = baseType
    }

    //客源池栏目列表
    var orgId: Long = 0L
    var orgType: Int = 0
    var baseType: Int = 0

    /**
     * functionId is private, so these explicit accessors are the only way other code reads or sets
     * it.
     */
    fun getFunctionId(): Int {
        return functionId
    }

    fun setFunctionId(functionId: Int) {
        this.functionId = functionId
    }

    var sort: Int = 0

    // getter is isDelete(), setter is setDelete()
    var isDelete: Int = 0

    var pageId:Long = 0L


    /**
     * Codes are Strings while functionId is an Int, so matching a tab against them needs a
     * conversion, for example "201".toInt() gives 201.
     */
    companion object{
        const val FUNCTION_STAFF_FIND = "10001" //员工app-底部发现tab
        const val FUNCTION_STAFF_LIVE_LIST = "10002" //员工app-底部直播tab
        const val FUNCTION_STAFF_GOODS_LIST = "10003" //员工app-底部商品tab
        const val FUNCTION_STAFF_MESSAGE_B = "10004" //员工app-底部消息tab(默认样式)
        const val FUNCTION_STAFF_PERSONAL_CENTER = "10005" //员工app-底部个人中心tab
        const val FUNCTION_STAFF_SPREAD_TEAM = "10006" //员工app-底部拓客团队(默认样式)
        const val FUNCTION_STAFF_MY_JOIN_TEAM = "10007"//员工app-底部系统消息tab(默认样式)
        const val FUNCTION_STAFF_CUSTOMER_RADAR = "10008"//员工app-底部新客触达tab(圈子样式)
        const val FUNCTION_STAFF_WECHAT_MOMENTS = "10009"//员工app-底部微信朋友圈tab(朋友圈样式)
        const val FUNCTION_STAFF_WORKBENCH_B = "10010"//员工app-底部工作台tab(默认样式)
        const val FUNCTION_STAFF_WORKBENCH_A = "10011"//员工app-底部工作台tab(导购样式)
        const val FUNCTION_STAFF_MESSAGE_A = "10012" //员工app-底部消息tab(会话列表样式)
        const val FUNCTION_STAFF_TASK_CENTER = "10014"//员工app-底部任务中心

        const val FUNCTION_ID_HOME = "201"//底部发现tab
        const val FUNCTION_ID_UPSTREAM_GOOD = "202"//底部商品tab
        const val FUNCTION_ID_MY_GOOD = "203"//底部群发tab
        const val FUNCTION_ID_RELEASE_DIALOG = "204"//底部消息tab
        const val FUNCTION_ID_MESSAGE = "205"//底部通知tab
        const val FUNCTION_ID_MINE = "206"//底部个人中心tab
        const val FUNCTION_ID_PURCHASE_CAR = "207"//底部推荐好货tab
        const val FUNCTION_TASK_CENTER = "208"//分享推手端底部：任务中心

        const val FUNCTION_ID_CLUE = "211"
        const val FUNCTION_ID_MY_FOLLOW = "210"
        const val FUNCTION_CREATE_SPREAD_TASK_PAGE = "209"
        const val FUNCTION_PUBLIC_MOMENT = "212"
        const val FUNCTION_DO_IT_ONLINE = "213"
        //分享推手：二级营销工具-圈子中的视频号
        const val FUNCTION_VIDEO_SHOP = "214"
        const val FUNCTION_RELEASE_VIDEO = "215"

        //微商版：群组
        const val FUNCTION_GROUP_LIST = "219"
        //总部版：工作台，通讯录
        const val FUNCTION_HEADQUARTERS_GROUP_LIST = "220"
        const val FUNCTION_HEADQUARTERS_ADDRESS_BOOK ="221"

        //微商版，分享推手：通讯录
        const val FUNCTION_ADDRESS_BOOK ="221"
        const val FUNCTION_TASK_DATA_CENTER ="222"
        const val FUNCTION_FAST_CREATE_TASK ="223"

        //二级DIY
        const val FUNCTION_SECOND_LEVEL_DIY = "217"
    }

}
