/*
 * Turns one JSON page-configuration payload into a few top-level supply settings plus an ordered
 * list of DiyModule entries, one per recognised element of the "moudleList" array. parseData reads
 * the top-level fields first because the "listShowStyleDto" branch copies them into the module it
 * builds. The loop then dispatches on each element's "type" string, builds a payload and appends
 * it to martrixFunctionList. Many branches share createJumpMenuItem, which maps one JSON object to
 * a JumpMenuItem with a caller-chosen item type. Any exception during parsing is logged and
 * rethrown as AppException, and modules appended before the failure stay in the list.
 */
package com.briralia.handshop.modle.Res

import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.diy.DiyComprehensiveNavData
import com.briralia.handshop.ext.optIntOrNull
import com.briralia.handshop.ext.optLongOrNull
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.GoodShopDiyData
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.home.AccountInfo
import com.briralia.handshop.modle.home.AnchorPoint
import com.briralia.handshop.modle.home.Brand
import com.briralia.handshop.modle.home.DataOverview
import com.briralia.handshop.modle.home.DiyBSCardData
import com.briralia.handshop.modle.home.DiyLiveDisplayInfo
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.modle.home.FixButtonInfo
import com.briralia.handshop.modle.home.FormInfo
import com.briralia.handshop.modle.home.HeaderInfo
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.modle.home.JumpMenuItem
import com.briralia.handshop.modle.home.LiveInfo
import com.briralia.handshop.modle.home.OrgAccountBalanceInfo
import com.briralia.handshop.modle.home.SplitLine
import com.briralia.handshop.modle.home.StaffDataStatisticsInfo
import com.briralia.handshop.modle.home.VideoInfo
import com.briralia.handshop.utils.JacksonUtil
import org.json.JSONObject

/**
 * Holds the parsed top-level settings and the module list. Every field stays at its initial value
 * until parseData runs, and the module list is filled only by parseData.
 */
class HomeDiyData:ParseData{
    var id:String? = null;
    var orgId:Long? = null;
    var whiteGroupName:String? = null;

    /**
     * These supply fields are copied into every DiyDisplayInfo built for a "listShowStyleDto"
     * module, so their values at that moment decide what that module sees.
     */
    var supplyType:Int? = null
    var supplyModel:Int? = null;
    var materialTypeId:Long? = null;
    /**
     * Stays null when the payload has no "supportFormat" array, but becomes an empty list when the
     * array is present and empty, so callers can tell the two cases apart.
     */
    var supportFormat:MutableList<Int>? = null;
    var materialTypeIds:MutableList<Long>? = null;

    /**
     * Entries keep the order of "moudleList", minus skipped elements. The list is never cleared,
     * so a second parseData call on the same instance appends after the first call's modules.
     */
    val martrixFunctionList = arrayListOf<DiyModule>();
    /**
     * Fills the fields and appends modules from the JSON text. It returns early with only the
     * top-level fields set when "moudleList" is absent, and wraps any failure in AppException.
     */
    override fun parseData(jsonData: String) {
        try {
            // The JSONObject constructor throws on malformed text, which the catch block below
            // turns into AppException.
            val payload = JSONObject(jsonData);
            // optString yields an empty string rather than null for a missing key, so id and
            // whiteGroupName are never null after a successful parse.
            id = payload.optString("id");
            // optLong falls back to 0 for a missing or non-numeric key, so a payload without
            // "orgId" leaves orgId at 0, not null.
            orgId = payload.optLong("orgId");
            whiteGroupName = payload.optString("whiteGroupName");
            supplyType = payload.optIntOrNull("supplyType");
            supplyModel = payload.optIntOrNull("supplyModel");
            materialTypeId =  payload.optLongOrNull("materialTypeId")
            supportFormat = payload.optJSONArray("supportFormat")?.let {
                mutableListOf<Int>().apply {
                    // Each element goes through optInt, so a non-numeric entry is stored as 0
                    // rather than failing the parse.
                    for (i in 0 until it.length()){
                        add(it.optInt(i));
                    }
                }
            }
            // materialTypeIds is read from the "subSupplyTypes" key, not from a key with its own
            // name.
            materialTypeIds = payload.optJSONArray("subSupplyTypes")?.let {
                mutableListOf<Long>().apply {
                    for (i in 0 until it.length()){
                        add(it.optLong(i));
                    }
                }
            }
            // The key is looked up under the exact spelling "moudleList"; any other spelling means
            // no modules are added.
            if(!payload.has("moudleList"))return;
            val configList = payload.getJSONArray("moudleList");
            val moduleCount = configList.length();
            for (index in 0 until moduleCount) {
                // getJSONObject throws if an element is not an object, and that aborts the whole
                // parse through the catch block.
                val itemJson = configList.getJSONObject(index)
                // optString gives an empty string for an element without "type", which matches no
                // branch, so such elements are skipped silently, as are unknown types.
                when (itemJson.optString("type")) {
                    "appDiyData" -> {//自定义模块(数据概览)
                        if (itemJson.has("appDiyData")) {
                            val diyDataJson = itemJson.getJSONObject("appDiyData")
                            // get throws when "dataShowSetUp" is missing, so an "appDiyData"
                            // object without it fails the whole parse.
                            val dataList = JacksonUtil.readCollectionValue(
                                diyDataJson.get("dataShowSetUp").toString(),
                                ArrayList::class.java,
                                DataOverview::class.java);
                            martrixFunctionList.add(DiyModule("appDiyData", dataList));
                        }
                    }
                    "productData" -> {
                        if (itemJson.has("productData")) {
                            val orderDataItem = itemJson.getJSONObject("productData")
                            // Only the "title" value is carried over. The rest of the
                            // "productData" object is ignored.
                            val diyModuleInfoItem = JumpMenuItem().apply {
                                title = orderDataItem.optString("title");
                            }
                            martrixFunctionList.add(DiyModule("productData", diyModuleInfoItem))
                        }
                    }
                    "title" -> {//自定义模块（标题)
                        if (itemJson.has("title")) {
                            val imgItem = itemJson.getJSONObject("title")
                            // Item type 0 is used here and for banner, pictureInfo, guideButton
                            // and carousel images. The branches differ only in the module name.
                            val subJump = createJumpMenuItem(imgItem, 0);
                            martrixFunctionList.add(DiyModule("title", subJump))
                        }
                    }

                    "banner" -> {
                        if (itemJson.has("banner")) {
                            val imgItem = itemJson.getJSONObject("banner")
                            val subJump = createJumpMenuItem(imgItem, 0);
                            martrixFunctionList.add(DiyModule("banner", subJump))
                        }
                    }
                    "splitLine" -> {
                        if (itemJson.has("splitLine")) {
                            val splitItem = itemJson.getJSONObject("splitLine")
                            // optInt defaults both values to 0 when the keys are absent.
                            val splitLineItem = SplitLine().also {
                                it.spacing = splitItem.optInt("spacing")
                                it.spacingStyle = splitItem.optInt("spacingStyle")
                            }
                            martrixFunctionList.add(DiyModule("splitLine", splitLineItem))
                        }
                    }


                    "pictureInfo" -> {
                        if (itemJson.has("pictureInfo")) {
                            val imgItem = itemJson.getJSONObject("pictureInfo")
                            val subJump = createJumpMenuItem(imgItem, 0);
                            martrixFunctionList.add(DiyModule("pictureInfo", subJump))
                        }
                    }
                    "notice" -> {//公告
                        if (itemJson.has("notice")) {
                            // The notice module carries an empty string payload. Only the presence
                            // of the "notice" key decides whether it is added.
                            martrixFunctionList.add(DiyModule("notice", ""))
                        }
                    }
                    "xcIcon" -> {//悬浮按钮
                        if (itemJson.has("xcIcon")) {
                            val floatBtnJson = itemJson.getJSONObject("xcIcon")
                            // The floating button item is built with item type 10.
                            val subJump = createJumpMenuItem(floatBtnJson, 10);
                            martrixFunctionList.add(DiyModule("xcIcon", subJump))
                        }
                    }
                    "iconList" -> {
                        if (itemJson.has("iconList")) {
                            // optJSONArray returns null when "appIcon" is absent. The module is
                            // then still added, with an empty list.
                            val iconArray = itemJson.getJSONObject("iconList").optJSONArray("appIcon")
                            val iconItems = arrayListOf<JumpMenuItem>()
                            iconArray?.let {
                                for (i in 0 until it.length()) {
                                    // getJSONObject throws if an icon entry is not an object.
                                    iconItems.add(createJumpMenuItem(it.getJSONObject(i), 11))
                                }
                            }
                            martrixFunctionList.add(DiyModule("iconList", iconItems))
                        }
                    }
                    "baseInfo" -> {//头部
                        if (itemJson.has("baseInfo")) {
                            val modelInfo = JacksonUtil.readValue(
                                itemJson.get("baseInfo").toString(),
                                HeaderInfo::class.java
                            )
                            // For style 1 the parsed background colour is replaced by the fixed
                            // value "#f4f4f4". Other styles keep whatever colour came from the
                            // JSON.
                            if (modelInfo.style == 1) modelInfo.backGroundColor = "#f4f4f4"
                            martrixFunctionList.add(DiyModule("baseInfo", modelInfo))
                        }
                    }
                    "living" -> {//直播
                        // No has() check is made here. optString supplies an empty string when
                        // "living" is absent, and a module is added only when readValue returns
                        // non-null.
                        val livingInfo = itemJson.optString("living")
                        val diyLiveDisplayInfo = JacksonUtil.readValue(livingInfo, DiyLiveDisplayInfo::class.java);
                        if(diyLiveDisplayInfo!=null)
                            martrixFunctionList.add(DiyModule("living", diyLiveDisplayInfo))
                    }

                    "appDiyLive" -> {
                        if (itemJson.has("appDiyLive")) {//自定义模块(直播)
                            val diyLiveJson = itemJson.getJSONObject("appDiyLive")
                            val style = diyLiveJson.optString("title");
                            // A missing "titleSize" defaults to 28.
                            val titleSize = diyLiveJson.optInt("titleSize", 28);
                            val commentColor = diyLiveJson.optString("commentColor");
                            val showNum = diyLiveJson.optInt("rowNum");

                            // get throws when "liveInfoList" is missing, which fails the whole
                            // parse.
                            val liveInfoList = JacksonUtil.readCollectionValue(
                                diyLiveJson.get("liveInfoList").toString(),
                                ArrayList::class.java,
                                LiveInfo::class.java)

                            // The module's title comes from the "title" key (held in the local
                            // named style), its fontSize from titleSize, and its btnColor from
                            // "commentColor".
                            martrixFunctionList.add(DiyModule("appDiyLive", liveInfoList).apply {
                                title = style
                                fontSize = titleSize
                                btnColor = commentColor
                            });
                        }
                    }
                    "guideButton" -> {
                        if (itemJson.has("guideButton")) {
                            val imgItem = itemJson.getJSONObject("guideButton")
                            val subJump = createJumpMenuItem(imgItem, 0);
                            martrixFunctionList.add(DiyModule("guideButton", subJump))
                        }
                    }
                    "video" -> {//视频
                        val videoData = itemJson.optString("video")
                        // As with "living", the raw string may be empty, and the module is added
                        // only for a non-null result.
                        val videoInfo = JacksonUtil.readValue(videoData, VideoInfo::class.java)
                        if(videoInfo!=null)
                            martrixFunctionList.add(DiyModule("video", videoInfo))
                    }
                    "button" -> {
                        if (itemJson.has("button")) {
                            val btnInfo = itemJson.getJSONObject("button")
                            // The module is appended only when Jackson produced a FixButtonInfo.
                            val fixButtonInfo = JacksonUtil.readValue(btnInfo.toString(), FixButtonInfo::class.java);
                            if(fixButtonInfo!=null){
                                martrixFunctionList.add(DiyModule("button", fixButtonInfo));
                            }
                        }
                    }

                    "carouselImg" -> {
                        if (itemJson.has("carouselImg")) {
                            val carouselImg = itemJson.getJSONObject("carouselImg")
                            // getJSONArray throws if "imgList" is missing, unlike the optJSONArray
                            // used for iconList.
                            val array = carouselImg.getJSONArray("imgList");
                            // A missing "imgSpacing" defaults to 2 and is stored on the module.
                            // Each image item also reads its own "imgSpacing", which defaults to 0
                            // in createJumpMenuItem.
                            val imgSpacing = carouselImg.optInt("imgSpacing", 2)
                            val imgList = arrayListOf<JumpMenuItem>().apply {
                                for (index in 0 until array.length()) {
                                    val imgItem = array.getJSONObject(index);
                                    add(createJumpMenuItem(imgItem, 0));
                                }
                            }
                            martrixFunctionList.add(
                                DiyModule("carouselImg", imgList).apply {
                                    this.imgSpacing = imgSpacing
                                }
                            )
                        }

                    }
                    "matrixFunction" -> {//通用模块(功能)
                        if (itemJson.has("matrixFunction")) {
                            val functionJson = itemJson.getJSONObject("matrixFunction")
                            val matrixLayoutType = functionJson.optInt("type")

                            // Maps the configured layout to a display layout. For example, type 4
                            // gives 3, while 1, 2, 3, 0 (missing) or any other value gives 2.
                            val showLayoutType = when (matrixLayoutType) {
                                1, 2, 3 -> 2
                                4 -> 3
                                else -> 2
                            }
                            val backGroundColor = functionJson.optString("backGroundColor")
                            val isShadow = functionJson.optInt("isShadow")
                            // getJSONArray throws when "appIcon" is missing, failing the whole
                            // parse.
                            val array = functionJson.getJSONArray("appIcon");
                            val style = functionJson.optInt("style");
                            val title = functionJson.optString("title");
                            val fontSize = functionJson.optInt("fontSize", 28);
                            val subTitle = functionJson.optString("subTitle");
                            val subFontSize = functionJson.optInt("subFontSize", 24);
                            val imgList = arrayListOf<JumpMenuItem>()
                            // Picks the item type for every entry. For example, display layout 3
                            // gives 4 regardless of style; layout 2 with style 2 gives 9; layout 2
                            // with any other style gives 2.
                            val itemType = if (showLayoutType == 3) {
                                4
                            } else {
                                if (style == 2) 9 else 2
                            }
                            for (index in 0 until array.length()) {
                                val imgItem = array.getJSONObject(index)
                                val menuItem = createJumpMenuItem(imgItem, itemType)
                                // Background colour and shadow are module-level settings, copied
                                // onto every item so each item can be rendered on its own.
                                menuItem.backGroundColor = backGroundColor
                                menuItem.isShadow = isShadow
                                //跳转值为105的入口在两列布局下使用单独的样式
                                if (menuItem.jump.url == "105" && showLayoutType == 2) {
                                    // Overrides the item type chosen above for this entry only.
                                    // For example, with layout 2 and style 2 the entry gets 8
                                    // instead of 9; with style 1 it gets 3 instead of 2. Layout 3
                                    // never reaches this override.
                                    menuItem._itemType = if(style==2) 8 else 3
                                }
                                imgList.add(menuItem)
                            }
                            // An empty "appIcon" array produces no module at all for this element.
                            if (imgList.isNotEmpty())
                                // The "commonList" constructor's second argument is the display
                                // layout here. matrixImg passes a fixed 2, and iconNavigation
                                // passes rowIconCount in the same position. assistType records
                                // which config type produced the shared "commonList" name.
                                martrixFunctionList.add(
                                    DiyModule("commonList", showLayoutType, imgList, isShadow, style, title, fontSize, subTitle, subFontSize)
                                        .apply { assistType="matrixFunction" }
                                )
                        }
                    }
                    "orgCard" -> {// 渠道指标数据卡片
                        // The "orgCard" string is parsed without a has() check, so an absent key
                        // means readValue is given an empty string.
                        val orgCard = JacksonUtil.readValue(itemJson.optString("orgCard"),DiyBSCardData::class.java)
                        martrixFunctionList.add(DiyModule("orgCard",orgCard))
                    }
                    "zcXcx" -> {
                        if (itemJson.has("zcXcx")) {
                            // Like notice, this module carries an empty string payload, and
                            // presence of the key is what matters.
                            martrixFunctionList.add(DiyModule("zcXcx",""))
                        }
                    }

                    "activityPlan" -> {//活动计划
                        if (itemJson.has("activityPlan")) {
                            val diyModuleInfoItem = JumpMenuItem().apply {
                                // getJSONObject throws if "activityPlan" is not an object. Only
                                // its title is kept.
                                title = itemJson.getJSONObject("activityPlan").optString("title");
                            }
                            martrixFunctionList.add(DiyModule("activityPlan", diyModuleInfoItem))
                        }
                    }
                    "orderData" -> {//订单数据
                        if (itemJson.has("orderData")) {
                            val orderDataItem = itemJson.getJSONObject("orderData")
                            val diyModuleInfoItem = JumpMenuItem().apply {
                                title = orderDataItem.optString("title");
                            }
                            martrixFunctionList.add(DiyModule("orderData", diyModuleInfoItem))
                        }
                    }
                    "staffDataInfo" -> {//员工数据
                        if (itemJson.has("staffDataInfo")) {
                            val equityInfoItem = itemJson.getJSONObject("staffDataInfo")
                            // Staff and boss data are both parsed as StaffDataStatisticsInfo and
                            // differ only in the module name they are stored under.
                            val diyModuleInfoItem = JacksonUtil.readValue(
                                equityInfoItem.toString(),
                                StaffDataStatisticsInfo::class.java
                            );
                            diyModuleInfoItem?.let {
                                martrixFunctionList.add(DiyModule("staffDataInfo", it))
                            }
                        }
                    }
                    "bossDataInfo" -> {//boss 数据
                        if (itemJson.has("bossDataInfo")) {
                            val equityInfoItem = itemJson.getJSONObject("bossDataInfo")
                            val diyModuleInfoItem = JacksonUtil.readValue(
                                equityInfoItem.toString(),
                                StaffDataStatisticsInfo::class.java
                            );
                            diyModuleInfoItem?.let {
                                martrixFunctionList.add(DiyModule("bossDataInfo", it))
                            }
                        }
                    }
                    "diyForm"->{
                        // Read through optString without a has() check. A module is added only
                        // when readValue returns a FormInfo.
                        val formInfo = JacksonUtil.readValue(
                            itemJson.optString("diyForm"),
                            FormInfo::class.java
                        );
                        formInfo?.let {
                            martrixFunctionList.add(DiyModule("diyForm",it));
                        }
                    }
                    "orgAccount" -> {//机构账户余额
                        if (itemJson.has("orgAccount")) {
                            val orgAccount = itemJson.getJSONObject("orgAccount")
                            // Jackson maps the whole "orgAccount" object. A null result adds
                            // nothing.
                            val orgAccountModuleItem = JacksonUtil.readValue(
                                orgAccount.toString(),
                                OrgAccountBalanceInfo::class.java
                            );
                            orgAccountModuleItem?.let {
                                martrixFunctionList.add(DiyModule("orgAccount", it))
                            }
                        }
                    }

                    "peopleCenter" -> {//个人中心
                        if (itemJson.has("peopleCenter")) {
                            val equityInfoItem = itemJson.getJSONObject("peopleCenter")
                            // The personal-centre object is mapped to AccountInfo and added only
                            // when non-null.
                            val diyModuleInfoItem = JacksonUtil.readValue(
                                equityInfoItem.toString(),
                                AccountInfo::class.java
                            );
                            diyModuleInfoItem?.let {
                                martrixFunctionList.add(DiyModule("peopleCenter", it))
                            }
                        }
                    }

                    "matrixImg" -> {//通用模块(图片)
                        if (itemJson.has("matrixImg")) {
                            val imgItemJson = itemJson.getJSONObject("matrixImg")
                            val imgList = arrayListOf<JumpMenuItem>()
                            // optJSONArray returns null when "imgList" is absent, and the loop
                            // below then throws, which fails the whole parse.
                            val dataArr = imgItemJson.optJSONArray("imgList")
                            val style = imgItemJson.optInt("style");
                            val title = imgItemJson.optString("title");
                            // Missing font sizes default to 28 for the title and 24 for the
                            // subtitle, the same defaults used by matrixFunction and
                            // iconNavigation.
                            val fontSize = imgItemJson.optInt("fontSize", 28);
                            val subTitle = imgItemJson.optString("subTitle");
                            val subFontSize = imgItemJson.optInt("subFontSize", 24);
                            val isShadow =  imgItemJson.optInt("isShadow");

                            for (index in 0 until dataArr.length()) {
                                val imgItem = dataArr.getJSONObject(index)
                                // Every picture item uses item type 5, and no per-item override
                                // applies here.
                                val itemJump = createJumpMenuItem(imgItem, 5);
                                imgList.add(itemJump)
                            }
                            martrixFunctionList.add(
                                DiyModule("commonList", 2, imgList, isShadow, style, title, fontSize, subTitle, subFontSize).apply {
                                    assistType="matrixImg"
                                }
                            )
                        }
                    }

                    "iconNavigation" -> {//通用模块(icon)
                        if (itemJson.has("iconNavigation")) {
                            val iconItemJson = itemJson.getJSONObject("iconNavigation")
                            // optInt gives 0 when "rowIconCount" is missing. That 0 is then passed
                            // as the module's layout argument.
                            val rowIconCount = iconItemJson.optInt("rowIconCount")
                            val array = iconItemJson.getJSONArray("appIcon");
                            val style = iconItemJson.optInt("style");
                            val title = iconItemJson.optString("title");
                            val fontSize = iconItemJson.optInt("fontSize", 28);
                            val subFontSize = iconItemJson.optInt("subFontSize", 24);
                            val subTitle = iconItemJson.optString("subTitle");

                            val isShadow = iconItemJson.optInt("isShadow");
                            val imgList = arrayListOf<JumpMenuItem>()
                            for (index in 0 until array.length()) {
                                val imgItem = array.getJSONObject(index)
                                // Icon navigation items always use item type 1.
                                imgList.add(createJumpMenuItem(imgItem, 1))
                            }
                            // As with matrixFunction, an empty icon array adds no module.
                            if (imgList.isNotEmpty())
                                martrixFunctionList.add(
                                    DiyModule(
                                        "commonList",
                                        rowIconCount,
                                        imgList,
                                        isShadow,
                                        style,
                                        title,
                                        fontSize,
                                        subTitle,
                                        subFontSize
                                    ).apply {assistType = "iconNavigation"}
                                )
                        }
                    }

                    "functionList" -> {//通用模块(icon)
                        if (itemJson.has("functionList")) {
                            val iconItemJson = itemJson.getJSONObject("functionList")
                            val array = iconItemJson.getJSONArray("appIcon");
                            val style = iconItemJson.optInt("style");
                            val title = iconItemJson.optString("title");
                            val fontSize = iconItemJson.optInt("fontSize", 28);
                            val titleColor = iconItemJson.optString("titleColor");
                            val subTitle = iconItemJson.optString("subTitle");
                            val sbuFontSize = iconItemJson.optInt("subFontSize", 24);
                            val subTitleColor = iconItemJson.optString("subTitleColor");
                            val imgList = arrayListOf<JumpMenuItem>()
                            for (index in 0 until array.length()) {
                                val imgItem = array.getJSONObject(index)
                                // Style 1 gives item type 6. Any other style, including a missing
                                // style read as 0, gives 7.
                                imgList.add(createJumpMenuItem(imgItem, if (style == 1) 6 else 7))
                            }
                            if (imgList.isNotEmpty())
                                // Uses the two-argument DiyModule constructor and sets the title,
                                // subtitle, colour and style settings afterwards, instead of
                                // passing them positionally as the other "commonList" branches do.
                                martrixFunctionList.add(
                                    DiyModule(
                                        "commonList",
                                        imgList
                                    ).apply {
                                        assistType = "functionList"
                                        this.title = title
                                        this.fontSize = fontSize
                                        this.titleColor = titleColor
                                        this.subTitle = subTitle
                                        this.subFontSize = sbuFontSize
                                        this.subTitleColor = subTitleColor
                                        this.style = style
                                        this.shadow = style
                                    })
                        }
                    }

                    "shopInfo" -> {//商铺信息
                        if (itemJson.has("shopInfo")) {
                            val shop = JacksonUtil.readValue(
                                itemJson.get("shopInfo").toString(),
                                HeaderInfo::class.java
                            )
                            // When Jackson returns null, continue moves to the next "moudleList"
                            // element without adding anything.
                            shop ?: continue;
                            val diyModule = DiyModule("shopInfo", shop);
                            // topMargin is set to 0 only when the one module already parsed is a
                            // brand. For example, [brand] followed by shopInfo gives 0, while
                            // [banner, brand] followed by shopInfo keeps the default margin.
                            if(martrixFunctionList.size==1&&martrixFunctionList[0].name=="brand"){
                               diyModule.topMargin = 0;
                            }
                            martrixFunctionList.add(diyModule)
                        }
                    }
                    "brand" -> {//品牌模板
                        if (itemJson.has("brand")) {
                            val brandJson = itemJson.getJSONObject("brand");
                            // The brand object is mapped by Jackson, and the result is appended as
                            // returned.
                            val brand = JacksonUtil.readValue(
                                brandJson.toString(),
                                Brand::class.java
                            )
                            martrixFunctionList.add(DiyModule("brand", brand))

                        }
                    }
                    "comprehensiveNavigation" -> {//综合导航
                        if (itemJson.has("comprehensiveNavigation")) {
                            val data = itemJson.getJSONObject("comprehensiveNavigation");
                            // This branch alone parses with Gson instead of JacksonUtil. A fresh
                            // Gson instance is created for every such element.
                            val gson = GsonBuilder().create();
                            val navData = gson.fromJson(data.toString(),DiyComprehensiveNavData::class.java);
                          // The module is added only when Gson produced a non-null object.
                          if(navData!=null) martrixFunctionList.add(DiyModule("comprehensiveNavigation",navData))
                        }
                    }

                    "listShowStyleDto" ->{
                        if(itemJson.has("listShowStyleDto")){//列表展示样式配置
                            val listShowStyleDto = itemJson.getJSONObject("listShowStyleDto");
                            // The top-level supply fields parsed before the loop are copied from
                            // the enclosing HomeDiyData, so every display module sees the same
                            // supply settings.
                            val diyDisplayInfo = DiyDisplayInfo().apply {
                                this.supplyType = this@HomeDiyData.supplyType
                                this.supplyModel =  this@HomeDiyData.supplyModel
                                this.materialTypeId =  this@HomeDiyData.materialTypeId
                                this.materialTypeIds =  this@HomeDiyData.materialTypeIds
                                this.supportFormat = this@HomeDiyData.supportFormat
                                // The flag is read as an int and converted with isTrue. A missing
                                // key reads as 0.
                                this.showSort = isTrue(listShowStyleDto.optInt("showSearchCondition"))
                                this.layoutStyles = listShowStyleDto.optInt("layoutStyle")
                                // "goodShopStyleDto" is looked up on the list element itself, as a
                                // sibling of "listShowStyleDto", not inside it.
                                if(itemJson.has("goodShopStyleDto")){
                                    val goodShopDiyJson = itemJson.getJSONObject("goodShopStyleDto");
                                    this.goodShopEnable = isTrue(goodShopDiyJson.optInt("showGoodShop"))

                                    this.goodShopDiyData = GoodShopDiyData().apply {
                                        // The help-sell flag and button name come from separate
                                        // keys of the good-shop object. A missing
                                        // "followButtonName" becomes an empty string.
                                        this.showHelpSell = isTrue(goodShopDiyJson.optInt("showChannelHelpSaleData"))

                                        this.btnName = goodShopDiyJson.optString("followButtonName")
                                    }

                                }else{
                                    // Without a good-shop section both values are set explicitly,
                                    // so the result never depends on DiyDisplayInfo's own
                                    // defaults.
                                    this.goodShopEnable = false
                                    this.goodShopDiyData = null
                                }

                            }
                            martrixFunctionList.add(DiyModule("listShowStyleDto",diyDisplayInfo))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Every failure inside the parse, including JSONException from get-style lookups, is
            // logged and rethrown as AppException, so callers see a single exception type. Modules
            // added before the failure remain in martrixFunctionList.
            Logger.e(e,"HomeDiyDataParseError")
            throw AppException("数据解析异常")
        }
    }

    /**
     * Builds one menu item from a JSON object, using the given item type. Missing strings become
     * empty, and missing ints become 0 except where a default is given.
     */
    private fun createJumpMenuItem(jsonObject: JSONObject, itemType: Int): JumpMenuItem {
        val item = JumpMenuItem(itemType);
        item.title = jsonObject.optString("title");
        item.cornerMark =jsonObject.optString("cornerMark");
        item.imgUrl = jsonObject.optString("imgUrl");
        item.subTitle = jsonObject.optString("subTitle");
        item.titleColor = jsonObject.optString("titleColor");
        item.subTitleColor = jsonObject.optString("subTitleColor");
        // proportion defaults to the string "1" when the key is absent.
        item.proportion = jsonObject.optString("proportion","1");
        item.titleStyle = jsonObject.optInt("titleStyle")
        item.imgSpacing = jsonObject.optInt("imgSpacing")
        item.fontSize = jsonObject.optInt("fontSize")
        item.idx = jsonObject.optString("idx")
        // anchorPointList is assigned only when the key exists. Otherwise the item keeps whatever
        // JumpMenuItem starts with.
        if (jsonObject.has("anchorPointList")) {
            item.anchorPointList = JacksonUtil.readCollectionValue(
                jsonObject.get("anchorPointList").toString(),
                ArrayList::class.java,
                AnchorPoint::class.java
            )
        }
        if (jsonObject.has("jump")) {
            // opt returns the stored JSON value, and toString turns it back into JSON text for
            // Jackson. Without a "jump" key, item.jump keeps its initial value, which the "105"
            // check in the matrixFunction branch reads.
            val jumpItem = JacksonUtil.readValue(
                jsonObject.opt("jump").toString(),
                Jump::class.java
            );
            item.jump = jumpItem
        }
        return item;
    }

}
