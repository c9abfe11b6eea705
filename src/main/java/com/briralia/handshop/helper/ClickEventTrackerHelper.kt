/*
 * Reports click events for analytics. A companion object holds the event id strings, and each
 * onEvent or onEventComponent overload fills a BuriedPoint with an event id, a JSON parameter
 * string, a component id or a page id before passing it to startReport. startReport drops the
 * report for staff accounts, stamps event_type 3, fills a missing page id from AppPageInfo at the
 * moment of the call, and sends the point through PageTrackerHelper.startReport to a new
 * StartReportObserver. @JvmStatic lets Java call ClickEventTrackerHelper.onEvent without naming
 * Companion.
 */
package com.briralia.handshop.helper

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.modle.AppPageInfo
import com.briralia.handshop.modle.BuriedPoint
import com.briralia.handshop.utils.JacksonUtil

class ClickEventTrackerHelper {
    /**
     * Each constant is a const val whose string equals its own name, except the two hyphenated
     * meterial ids. Compile-time constants are inlined into their callers, so those callers must
     * be recompiled when a value changes.
     */
    companion object {

        /**
         * These are live-stream event ids. More live ids follow in the block bounded by the 直播
         * comments below.
         */
        const val live_rebroadcast_channel = "live_rebroadcast_channel"
        const val live_upstream_avatar = "live_upstream_avatar"
        const val display_simple_model = "display_simple_model"
        const val display_professional_model = "display_professional_model"
        const val live_rebroadcast_invite = "live_rebroadcast_invite"
        const val live_close = "live_close"
        const val live_view_playback = "live_view_playback"
        const val live_release_timing = "live_release_timing"
        const val live_start_video = "live_start_video"

        /**
         * These ids share the customer_detail_ prefix. The customer_item_ ids below are a separate
         * set, so the same action reported from both places arrives under two different ids.
         */
        const val customer_detail_add_handing = "customer_detail_add_handing"
        const val customer_detail_call_phone = "customer_detail_call_phone"
        const val customer_detail_chat_weixin = "customer_detail_chat_weixin"
        const val customer_detail_send_private_letter = "customer_detail_send_private_letter"
        const val customer_detail_send_message = "customer_detail_send_message"

        /**
         * These are customer filter ids. customer_have_phone and customer_all have no comment but
         * belong to the same run, and each value is sent unchanged as event_id.
         */
        const val customer_visit_today = "customer_visit_today" //当天回访客户
        const val customer_have_phone = "customer_have_phone"
        const val customer_high_will = "customer_high_will" // 高意向
        const val customer_item_add_tag = "customer_item_add_tag" // 添加标签
        const val customer_no_handling = "customer_no_handling" // 待处理
        const val customer_handling = "customer_handling" // 跟进中
        const val customer_has_deal = "customer_has_deal" //已成交
        const val customer_all = "customer_all"

        /**
         * customer_item_add_adding and customer_detail_add_handing above are different strings, so
         * they are reported as separate events.
         */
        const val customer_item_detail = "customer_item_detail"
        const val customer_item_translate_deal = "customer_item_translate_deal" //转为成交
        const val customer_item_add_adding = "customer_item_add_adding"
        const val customer_buy_again = "customer_buy_again" // 促复购
        const val customer_distribute = "customer_distribute" // 客户分享
        const val customer_fission = "customer_fission" // 红包裂变

        const val customer_new = "customer_new"
        const val customer_search = "customer_search"

        // 直播
        const val live_switch_distribute = "live_switch_distribute" // 分享赚
        /**
         * live_give_likes and live_fabulous both have comments about likes but are two separate
         * strings; the constant a caller passes decides the event_id that is sent.
         */
        const val live_give_likes = "live_give_likes" // 点赞
        const val live_fabulous = "live_fabulous" // 给主播点赞
        const val live_collect_popularity = "live_collect_popularity" // 采集人气数据
        const val live_goods_addtion = "live_goods_addtion"
        const val live_realtime_data = "live_realtime_data" //实时数据
        const val live_share = "live_share" // 分享
        /**
         * live_share and live_item_share carry the same comment but different values.
         */
        const val live_item_share = "live_item_share" // 分享
        const val live_item_delete = "live_item_delete"
        const val live_item_manage = "live_item_manage"
        const val live_give_hongbao = "live_give_hongbao" // 领取红包
        const val live_lottery = "live_lottery"
        const val live_add_goods = "live_add_goods" // 添加商品
        const val live_record = "live_record" // 直播
        /**
         * transmit_total has no live_ prefix, yet it sits inside the live block; its value is
         * still exactly its name.
         */
        const val transmit_total = "transmit_total"
        const val live_sell_goods = "live_sell_goods" // 直播
        const val import_upstream = "import_upstream" // 导入上游
        const val home_live_window = "home_live_window"
        const val home_live_assembly = "home_live_assembly"
        const val live_comment = "live_comment"
        /**
         * These are paired ids. private_visiter, private_live and, further down, employee_amount
         * each have their own consult_customer and update_vip variant, and click_consult_customer
         * is a plain form, so the source of a consult or upgrade click is carried in the id
         * itself.
         */
        const val private_visiter_consult_customer = "private_visiter_consult_customer"
        const val private_visiter_update_vip = "private_visiter_update_vip"
        const val private_live_consult_customer = "private_live_consult_customer"
        const val private_live_update_vip = "private_live_update_vip"
        const val click_consult_customer = "click_consult_customer"

        // 直播End

        const val share_poster = "share_poster"
        const val save_photo_album = "save_photo_album"

        /**
         * These are goods ids. The trailing quote and brace text inside these comments belongs to
         * the comment only and does not change the string values.
         */
        const val goods_classify_manage = "goods_classify_manage" // 商品分类管理""}
        const val goods_filter = "goods_filter" // 筛选""}
        const val goods_item_detail = "goods_item_detail" // 商品查看""}
        const val goods_item_edit = "goods_item_edit" // 商品编辑""}
        const val goods_item_putaway = "goods_item_putaway" // 我的货架，商品上架""}
        const val goods_item_sold_out = "goods_item_sold_out" // 商品下架""}
        const val goods_item_delete = "goods_item_delete" // 删除商品""}
        const val goods_item_relate_material = "goods_item_relate_material" // 关联素材""}
        const val goods_item_has_order = "goods_item_has_order" // 已有客户下单""}
        const val goods_item_distribute_setting = "goods_item_distribute_setting" // 分销设置""}
        const val goods_item_recommend = "goods_item_recommend" // 智能推荐商品""}
        const val goods_item_more = "goods_item_more" // 详情""
        const val goods_item_examine_resource = "goods_item_examine_resource" // 审查资源
        const val goods_item_like = "goods_item_like" // 收藏
        const val goods_item_transmit = "goods_item_transmit" // 转发
        /**
         * invite_cooperator and the later module_invite_cooperator both exist and are reported as
         * separate ids.
         */
        const val invite_cooperator = "invite_cooperator" // 邀请合作''}
        const val goods_release = "goods_release" // 商品发布""
        const val goods_purchase_list = "goods_purchase_list" // 采购列表
        const val goods_by_goods = "goods_by_goods"
        const val goods_search = "goods_search"
        const val activity_release = "activity_release"
        // 我为人人
        const val material_short_video = "material_short_video" // 短视频列表，全部短视频
        const val material_start_capture = "material_start_capture" // 快速摄制，开始摄制
        const val save_to_yourself = "save_to_yourself" // 保存给自己
        const val material_article = "material_article" // 文章分享""}
        const val material_pyq = "material_pyq" // 朋友圈素材""}
        /**
         * capture_pyq and material_pyq are distinct ids, even though both concern the same kind of
         * material.
         */
        const val capture_pyq = "capture_pyq" // 朋友圈摄制""}
        const val material_release = "material_release" // 素材发布""}
        const val material_case_library = "material_case_library" // 案例库""}
        const val examine_case = "examine_case" // 商场案例审核申请""}
        /**
         * share_by_weixin, share_weixin and share_by_poster all differ from the earlier
         * share_poster, so callers must pick the exact constant for the share path they report.
         */
        const val share_miniprogram = "share_miniprogram" // 小程序分享""}
        const val share_by_weixin = "share_by_weixin" // 自己分享""}
        const val share_by_poster = "share_by_poster" // 海报分享""}
        const val share_weixin = "share_weixin" // 微信分享""}
        /**
         * These ids share the short_video_item_ prefix; the data and data_analyze variants further
         * down belong to the same prefix.
         */
        const val short_video_get_more = "short_video_get_more" // 查看更多""}
        const val short_video_item_promote = "short_video_item_promote" // 推广""}
        const val short_video_item_share = "short_video_item_share" // 分享""}
        const val short_video_item_edit = "short_video_item_edit" // 编辑""}
        const val short_video_item_delete = "short_video_item_delete" // 删除""}
        const val short_video_hongbao = "short_video_hongbao" // 公/私红包视频分享""}
        const val short_video_item_detail = "short_video_item_detail" // 查看""}
        /**
         * short_video_all and the later short_video_promote_all are different ids for two
         * different list clicks.
         */
        const val short_video_all = "short_video_all" //全部短视频列表
        const val short_video_search = "short_video_search" //短视频全部搜索
        const val seckill_goods = "seckill_goods" //全部商品列表
        const val seckill_search = "seckill_search" //活动商品搜索
        /**
         * coupon_write_off and the coupon_item_ actions are separate from write_off_scan_qrcode
         * and write_off_history just below.
         */
        const val coupon_write_off = "coupon_write_off"
        const val coupon_item_detail = "coupon_item_detail"
        const val coupon_item_share = "coupon_item_share"
        const val coupon_item_edit = "coupon_item_edit"
        const val coupon_item_delete = "coupon_item_delete"
        const val write_off_scan_qrcode = "write_off_scan_qrcode"
        const val write_off_history = "write_off_history"
        const val promote_order_amount = "promote_order_amount" //推广订单
        const val promote_transmit_amount = "promote_transmit_amount" //邀请分享的人
        const val promote_employee_amount = "promote_employee_amount" //员工邀请的人
        /**
         * These are employee ids. employee_amount_consult_customer and employee_amount_update_vip
         * complete the consult/update_vip pairs noted earlier.
         */
        const val employee_group_default_commission = "employee_group_default_commission" // 员工默认佣金比例
        const val employee_group_manage = "employee_group_manage" //分组管理""
        const val employee_commission_setting = "employee_commission_setting" //佣金设置""
        const val employee_promote_time = "employee_promote_time" //员工推广点击
        const val employee_amount_consult_customer = "employee_amount_consult_customer"
        const val employee_promote_order = "employee_promote_order" //我的员工工作台，员工拓展订单
        const val employee_promote_customer = "employee_promote_customer"
        const val employee_amount_update_vip = "employee_amount_update_vip"
        const val employee_mass_task = "employee_mass_task"
        const val employee_article_material = "employee_article_material"
        const val employee_pyq_material = "employee_pyq_material"
        const val employee_add = "employee_add"
        const val my_cut_employee = "my_cut_employee"
        const val promote_private_visiter = "promote_private_visiter"
        const val promote_private_live = "promote_private_live"

        /**
         * These import ids are separate from import_upstream in the live block.
         */
        const val import_shortcut = "import_shortcut" // 快速导入
        const val import_external = "import_external" // 快速导入联网
        const val import_adress_book = "import_adress_book" // 通讯录导入""
        const val import_adress_book_hand = "import_adress_book_hand" // 通讯录导入手动""
        const val coupon_release = "coupon_release"
        const val coupon_add = "coupon_add"
        /**
         * short_video_save and short_video_save_share are distinct, so a save that also shares is
         * reported under its own id.
         */
        const val short_video_release = "short_video_release" //剪辑相册视频
        const val short_video_save = "short_video_save" //没点击之前已保存
        const val short_video_save_share = "short_video_save_share" //没点击之前已保存并分享
        const val sunmit_short_video_applicant = "sunmit_short_video_applicant" //提交申请人资料
        /**
         * These are course ids for the course list and video pages, and each is sent verbatim as
         * event_id.
         */
        const val course_click_pay = "course_click_pay" //观看视频：引导购买点击
        const val course_watch_video = "course_watch_video" //在线课程视频列表点击
        const val course_offline_registration = "course_offline_registration" //线下课程点击报名
        const val course_watch_live = "course_watch_live" //在线课程直播列表点击
        const val short_video_promote_all = "short_video_promote_all" //我为人人列表
        const val live_pay_vip = "live_pay_vip"
        const val temp_my = "temp_my"
        const val short_video_item_data_analyze = "short_video_item_data_analyze"
        const val short_video_item_data = "short_video_item_data"

        const val live_sign_up = "live_sign_up" // 预约

        /**
         * These ids carry the module_ prefix. Their values keep mixed case exactly as written, as
         * in module_Usee_promote_short_video, so a lowercase spelling would be a different event
         * id.
         */
        const val module_live = "module_live"
        const val module_goods_store = "module_goods_store"
        const val module_import_goods_source = "module_import_goods_source"
        const val module_upstream_goods_by_goods = "module_upstream_goods_by_goods"
        const val module_upstream_supply = "module_upstream_supply"
        const val module_pay_vip = "module_pay_vip"
        const val module_manage_employee = "module_manage_employee"
        const val module_invite_cooperator = "module_invite_cooperator"
        const val module_customer_new = "module_customer_new"
        const val module_customer_management = "module_customer_management"
        const val module_material_library = "module_material_library"
        const val module_material_short_video = "module_material_short_video"
        const val module_shortcut_capture = "module_shortcut_capture"
        const val module_view_case = "module_view_case"
        const val module_fitment_miniprogram_store = "module_fitment_miniprogram_store"
        const val module_manage_miniprogram_store = "module_manage_miniprogram_store"

        const val module_carrige_manage = "module_carrige_manage"
        const val module_manage_order = "module_manage_order"
        const val module_Usee_promote_short_video = "module_Usee_promote_short_video"
        const val module_manage_short_video = "module_manage_short_video"
        const val module_store_share = "module_store_share"
        const val module_store_preview = "module_store_preview"
        const val module_live_helper = "module_live_helper"
        const val module_video_fission = "module_video_fission"

        const val module_discount_coupon = "module_discount_coupon"
        const val module_activity_seckill = "module_activity_seckill"
        const val module_activity_fission = "module_activity_fission"
        const val module_selection_template = "module_selection_template"

        const val module_customer_service = "module_customer_service"
        const val module_live_center = "module_live_center"
        const val module_manage_employee_setting = "module_manage_employee_setting"
        const val module_promote_code = "module_promote_code"

        const val module_short_video_preview = "module_short_video_preview"
        const val module_short_video_share = "module_short_video_share"
        const val module_short_video_taobao_faq = "module_short_video_taobao_faq"
        /**
         * The value wraps onto the next line for length only; it is still one string, equal to the
         * name.
         */
        const val module_short_video_price_delivery_standard =
            "module_short_video_price_delivery_standard"
        const val module_short_video_release = "module_short_video_release"
        const val module_short_video_ministore = "module_short_video_ministore"
        const val module_internet_celebrity_agency = "module_internet_celebrity_agency"

        const val my_store = "my_store"
        const val my_agent = "my_agent"
        const val my_pay_online = "my_pay_online"
        const val my_account_detail = "my_account_detail"
        const val my_agent_submit = "my_agent_submit"
        const val my_official_material = "my_official_material"
        const val my_setting = "my_setting"
        const val release_to_my_goods = "release_to_my_goods"

        /**
         * module_coupon and module_discount_coupon are two different ids.
         */
        const val module_coupon = "module_coupon"


        const val order_pending_deliver_goods = "order_pending_deliver_goods"
        const val order_purchase = "order_purchase"
        const val order_sales = "order_sales"
        /**
         * These two values use hyphens while their names use underscores, so the event_id sent is
         * meterial-item-edit or meterial-item-share, not the constant's name.
         */
        const val meterial_item_edit = "meterial-item-edit"
        const val meterial_item_share = "meterial-item-share"
        const val order_cancel = "order_cancel"
        const val customer_add = "customer_add"
        /**
         * These ids share the examine_resource_ prefix and differ from goods_item_examine_resource
         * above.
         */
        const val examine_resource_consult = "examine_resource_consult"
        const val examine_resource_my = "examine_resource_my"
        const val examine_resource_has_order = "examine_resource_has_order"
        const val examine_resource_has_store = "examine_resource_has_store"
        const val examine_detail = "examine_detail"
        const val seckill_release_confirm = "seckill_release_confirm"
        const val seckill_item_detail = "seckill_item_detail"
        const val seckill_item_hide_price = "seckill_item_hide_price"
        const val seckill_item_share = "seckill_item_share"
        const val seckill_release = "seckill_release"
        const val seckill_item_modify = "seckill_item_modify"
        const val seckill_item_close = "seckill_item_close"
        /**
         * collect_popularity and live_collect_popularity are separate strings.
         */
        const val collect_popularity = "collect_popularity"

        /**
         * These short video ids are split by source platform, one id for each platform filter.
         */
        const val short_video_xiaohongshu = "short_video_xiaohongshu"
        const val short_video_kuaishou = "short_video_kuaishou"
        const val short_video_douyin = "short_video_douyin"
        const val short_video_taobao = "short_video_taobao"
        const val short_video_offical = "short_video_offical"
        const val buy_immediately = "buy_immediately"
        const val short_video_filter = "short_video_filter"

        /**
         * Sends only an event id. event_param and page_id keep the values BuriedPoint starts with,
         * and startReport then fills page_id from the current page if it is null or empty.
         */
        @JvmStatic
        fun onEvent(eventId: String) {
            startReport(BuriedPoint().apply {
                this.event_id = eventId
            })
        }

        /**
         * Serializes the whole map into event_param with JacksonUtil.getJsonData. An empty map
         * still produces a report that carries the event id.
         */
        @JvmStatic
        fun onEvent(eventId: String, eventParam: Map<String, *>) {
            startReport(BuriedPoint().apply {
                this.event_id = eventId
                this.event_param = JacksonUtil.getJsonData(eventParam)
            })
        }

        /**
         * Wraps a single id in a one-entry map under the key "id" before serializing; for example,
         * onEvent(goods_item_detail, "42") serializes hashMapOf("id" to "42"). The overload is
         * chosen by argument type: a String second argument lands here, a Long in the pageId
         * overload, and a Map in the eventParam overload.
         */
        @JvmStatic
        fun onEvent(eventId: String, id: String) {
            startReport(BuriedPoint().apply {
                this.event_id = eventId
                this.event_param = JacksonUtil.getJsonData(hashMapOf("id" to id))
            })
        }

        /**
         * Reports a BuriedPoint built by the caller, but startReport mutates that same object: it
         * overwrites event_type with 3 and fills page_id when empty, so the caller sees those
         * changes afterwards.
         */
        @JvmStatic
        fun onEvent(buriedPoint: BuriedPoint) {
            startReport(buriedPoint)
        }

        /**
         * Sets only component_id and leaves event_id unset, so this report is identified by its
         * component id alone.
         */
        @JvmStatic
        fun onEventComponent(componentId: String) {
            startReport(BuriedPoint().apply {
                this.component_id = componentId
            })
        }

        /**
         * Despite the name, this sets only event_param; it assigns neither event_id nor
         * component_id, so any identifying data has to be inside the map.
         */
        @JvmStatic
        fun onEventComponent(eventParam: Map<String, *>) {
            startReport(BuriedPoint().apply {
                this.event_param = JacksonUtil.getJsonData(eventParam)
            })
        }

        /**
         * Passes an explicit page id; for example, 1001L becomes "1001". Because that string is
         * not empty, startReport keeps it instead of using AppPageInfo's current page.
         */
        @JvmStatic
        fun onEvent(eventId: String, pageId: Long) {
            startReport(BuriedPoint().apply {
                this.event_id = eventId
                this.page_id = pageId.toString()
            })
        }


        /**
         * Every overload above passes through here, so the staff check, the event type and the
         * page fallback apply to all of them.
         */
        private fun startReport(buriedPoint: BuriedPoint) {
            // Staff sessions return before anything is sent, so no request and no observer are
            // created.
            if (AccountHelper.isFromStaff()) return
            // 点击事件
            buriedPoint.event_type = 3
            // Both null and "" trigger the fallback, and the page id is read from the AppPageInfo
            // singleton at report time.
            if (buriedPoint.page_id.isNullOrEmpty()) {
                buriedPoint.page_id = AppPageInfo.instance.pageId.toString()
            }
            // Each result goes to a new StartReportObserver. The returned subscription is not
            // stored, so nothing here can cancel a report once it has been sent.
            PageTrackerHelper.startReport(buriedPoint).subscribe(StartReportObserver())
        }
    }
}
