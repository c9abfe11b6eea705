/*
 * Declares the Retrofit contract for the app's backend calls. Each abstract method describes
 * exactly one HTTP request. Its annotations fix the verb and path, and each parameter's annotation
 * decides where the value goes: @Field into a form body, @Body into a converter-serialized body,
 * @Query and @Path into the URL, and @Url replaces the address outright. Every method returns an
 * RxJava 2 Observable, so the call adapter starts the request when the Observable is subscribed.
 * Most replies are wrapped in HttpResult, carrying either a typed model or a raw Jackson JsonNode
 * for the caller to pick apart. The interface holds no state and needs no particular order of
 * calls.
 */
package com.briralia.handshop.http;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.fdtx.bean.BoostActivitiesEntity;
import com.briralia.fdtx.bean.CustomEntity;
import com.briralia.fdtx.bean.RankingEntity;
import com.briralia.fdtx.bean.SubordinateEntity;
import com.briralia.fdtx.bean.SubordinateReq;
import com.briralia.handshop.business_school.course_details.CourseDetailData;
import com.briralia.handshop.business_school.course_details.CourseListData;
import com.briralia.handshop.business_school.course_try_video.CourseTryVideoData;
import com.briralia.handshop.business_school.learning_record.LearningRecordData;
import com.briralia.handshop.business_school.offline_course.EnrollPlanData;
import com.briralia.handshop.fragment.SimulateLivingFragment;
import com.briralia.handshop.fragment.distributor.StaffGroup;
import com.briralia.handshop.fragment.invitation_reward.InvitationData;
import com.briralia.handshop.fragment.promotaion_analysis.NotActiveInfo;
import com.briralia.handshop.modle.ActivityDataReviewInfo;
import com.briralia.handshop.modle.AllNetPromoteModel;
import com.briralia.handshop.modle.BargainModel;
import com.briralia.handshop.modle.BuriedPoint;
import com.briralia.handshop.modle.CashCoupon;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.ContactInfo;
import com.briralia.handshop.modle.CouponAction;
import com.briralia.handshop.modle.CouponData;
import com.briralia.handshop.modle.CouponInfo;
import com.briralia.handshop.modle.EmployeeInfo;
import com.briralia.handshop.modle.EmployeeRankInfo;
import com.briralia.handshop.modle.EnterpriseInfo;
import com.briralia.handshop.modle.FastRechargeConfig;
import com.briralia.handshop.modle.ForegroundNotifyData;
import com.briralia.handshop.modle.FreightInfo;
import com.briralia.handshop.modle.GlobleDisplayInfo;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.HasWhiteListFunctionData;
import com.briralia.handshop.modle.HelpProductInfoStatistics;
import com.briralia.handshop.modle.LessonPayInfo;
import com.briralia.handshop.modle.LiveSignUpInfo;
import com.briralia.handshop.modle.LiveStatisticsData;
import com.briralia.handshop.modle.LiveSummaryData;
import com.briralia.handshop.modle.LiveUserComment;
import com.briralia.handshop.modle.MaterialInfo;
import com.briralia.handshop.modle.MemberTypeInfo;
import com.briralia.handshop.modle.MembershipCardSettingData;
import com.briralia.handshop.modle.MomentTypeInfo;
import com.briralia.handshop.modle.NetworkBottomNavigationItem;
import com.briralia.handshop.modle.NoticeInfo;
import com.briralia.handshop.modle.OpenVipPayInfo;
import com.briralia.handshop.modle.OrgDisplayInfo;
import com.briralia.handshop.modle.OrgRoleInfo;
import com.briralia.handshop.modle.OwnInfo;
import com.briralia.handshop.modle.PageInfo;
import com.briralia.handshop.modle.PageSetupDetail;
import com.briralia.handshop.modle.PayInfo;
import com.briralia.handshop.modle.PlantFunModel;
import com.briralia.handshop.modle.PopularityActInfo;
import com.briralia.handshop.modle.PopularityActivityHistoryInfo;
import com.briralia.handshop.modle.ReceiptRecord;
import com.briralia.handshop.modle.RecordStatisticsInfo;
import com.briralia.handshop.modle.RegionInfo;
import com.briralia.handshop.modle.Res.ActivityDataResp;
import com.briralia.handshop.modle.Res.AllMomentInfo;
import com.briralia.handshop.modle.Res.ApplyStatusResp;
import com.briralia.handshop.modle.Res.AuditStatusData;
import com.briralia.handshop.modle.Res.AuthorizeData;
import com.briralia.handshop.modle.Res.BenefitInfo;
import com.briralia.handshop.modle.Res.BindStatusResp;
import com.briralia.handshop.modle.Res.CategoryItem;
import com.briralia.handshop.modle.Res.DynamicGroupInfo;
import com.briralia.handshop.modle.Res.GetBacksResp;
import com.briralia.handshop.modle.Res.GetCommissionResp;
import com.briralia.handshop.modle.Res.GetShareInfoResp;
import com.briralia.handshop.modle.Res.GetStaffListResp;
import com.briralia.handshop.modle.Res.GetTeamSpreadGoodsResp;
import com.briralia.handshop.modle.Res.GetTransactionRecordListResp;
import com.briralia.handshop.modle.Res.GoldCoinTransactionData;
import com.briralia.handshop.modle.Res.GroupInfo;
import com.briralia.handshop.modle.Res.IMMessage;
import com.briralia.handshop.modle.Res.LikeInfo;
import com.briralia.handshop.modle.Res.LiveTableData;
import com.briralia.handshop.modle.Res.LoginResp;
import com.briralia.handshop.modle.Res.LotteryInfo;
import com.briralia.handshop.modle.Res.LotteryProductInfo;
import com.briralia.handshop.modle.Res.MemberCenterData;
import com.briralia.handshop.modle.Res.MemberDetailData;
import com.briralia.handshop.modle.Res.MomentStatisticsInfo;
import com.briralia.handshop.modle.Res.MomentStatiticsData;
import com.briralia.handshop.modle.Res.MoveTaskInfo;
import com.briralia.handshop.modle.Res.MyMembersData;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.modle.Res.OrgExtConfigInfo;
import com.briralia.handshop.modle.Res.PopularInfo;
import com.briralia.handshop.modle.Res.RechargeInfo;
import com.briralia.handshop.modle.Res.RefundStatusStatistics;
import com.briralia.handshop.modle.Res.ServerMarketRecords;
import com.briralia.handshop.modle.Res.ShopStatisticsData;
import com.briralia.handshop.modle.Res.StaffInfo;
import com.briralia.handshop.modle.Res.SystemMessages;
import com.briralia.handshop.modle.Res.VipMemberSettingData;
import com.briralia.handshop.modle.SecKillActivityDetail;
import com.briralia.handshop.modle.SecKillActivitySaleDetail;
import com.briralia.handshop.modle.ShopHomeStyleInfo;
import com.briralia.handshop.modle.ShortVideoRedPacketInfo;
import com.briralia.handshop.modle.SignUpUserInfo;
import com.briralia.handshop.modle.SpreadShopInfo;
import com.briralia.handshop.modle.StaffHostingModel;
import com.briralia.handshop.modle.StaffStatisticsData;
import com.briralia.handshop.modle.Task;
import com.briralia.handshop.modle.TaskCenterContentModel;
import com.briralia.handshop.modle.TaskCountDto;
import com.briralia.handshop.modle.TemlateInfo;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.modle.UserDemandModel;
import com.briralia.handshop.modle.VerificationInfo;
import com.briralia.handshop.modle.VideoShopCountModel;
import com.briralia.handshop.modle.VideoShopModel;
import com.briralia.handshop.modle.VisitorInfo;
import com.briralia.handshop.modle.WebCaptureResultInfo;
import com.briralia.handshop.modle.WorkbenchFunInfo;
import com.briralia.handshop.modle.XcxPackageInfo;
import com.briralia.handshop.modle.activityplan.ActivityPlanDto;
import com.briralia.handshop.modle.activityplan.PopularityRewardInfo;
import com.briralia.handshop.modle.drainage.ChatRoomDetails;
import com.briralia.handshop.modle.dynamic.AllMomentReqData;
import com.briralia.handshop.modle.dynamic.Dynamic;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.modle.dynamic.FansGroup;
import com.briralia.handshop.modle.dynamic.MomentProductReqData;
import com.briralia.handshop.modle.dynamic.PersonalMomentReqData;
import com.briralia.handshop.modle.goods.ClientGroupPrice;
import com.briralia.handshop.modle.goods.XcxCategory;
import com.briralia.handshop.modle.home.BSCardInfo;
import com.briralia.handshop.modle.home.BubbleDate;
import com.briralia.handshop.modle.home.HomeStatisticsData;
import com.briralia.handshop.modle.home.LiveInfo;
import com.briralia.handshop.modle.home.StaffDataOverview;
import com.briralia.handshop.modle.home.StaffNotice;
import com.briralia.handshop.modle.home.StaffRanking;
import com.briralia.handshop.modle.live.LiveChatInfo;
import com.briralia.handshop.modle.live.LiveProductList;
import com.briralia.handshop.modle.live.LiveGrabModel;
import com.briralia.handshop.modle.live.LiveGroupInfo;
import com.briralia.handshop.modle.live.LiveLikeData;
import com.briralia.handshop.modle.live.LiveMaterialData;
import com.briralia.handshop.modle.live.LiveOBSData;
import com.briralia.handshop.modle.live.LiveRecordInfo;
import com.briralia.handshop.modle.live.LiveRelayRecordInfo;
import com.briralia.handshop.modle.live.LiveRoomData;
import com.briralia.handshop.modle.live.LiveShopInfo;
import com.briralia.handshop.modle.live.LiveSwitchResult;
import com.briralia.handshop.modle.live.PayWatchAudienceModel;
import com.briralia.handshop.modle.live.ReqImportVideo;
import com.briralia.handshop.modle.live.ReqLiveCreate;
import com.briralia.handshop.modle.live.ReqLiveSwitch;
import com.briralia.handshop.modle.order.UserNotifyDTO;
import com.briralia.handshop.modle.poster.PosterDynamicReq;
import com.briralia.handshop.modle.poster.PosterProductReq;
import com.briralia.handshop.modle.poster.PosterResult;
import com.briralia.handshop.modle.req.CancelJoinMomentReq;
import com.briralia.handshop.modle.req.CategoryReqData;
import com.briralia.handshop.modle.req.ClientListReqData;
import com.briralia.handshop.modle.req.CouponModel;
import com.briralia.handshop.modle.req.DiyPageReq;
import com.briralia.handshop.modle.req.GetDiyPageReq;
import com.briralia.handshop.modle.req.GetHomeStatisticsDataReq;
import com.briralia.handshop.modle.req.GetLiveCommentListReq;
import com.briralia.handshop.modle.req.GetStaffListReq;
import com.briralia.handshop.modle.req.GetStaffRankListReq;
import com.briralia.handshop.modle.req.GetTransactionRecordListReq;
import com.briralia.handshop.modle.req.GroupProductSettingReq;
import com.briralia.handshop.modle.req.IconCustomSort;
import com.briralia.handshop.modle.req.ImSendMsgReq;
import com.briralia.handshop.modle.req.IncreasePriceSetting;
import com.briralia.handshop.modle.req.LiveCoupon;
import com.briralia.handshop.modle.req.LiveRomSetting;
import com.briralia.handshop.modle.req.LoginReqData;
import com.briralia.handshop.modle.req.OrderSearchReq;
import com.briralia.handshop.modle.req.PublishVideoRedPacketReq;
import com.briralia.handshop.modle.req.ReleaseNoticeReq;
import com.briralia.handshop.modle.req.ReleaseSeckillReq;
import com.briralia.handshop.modle.req.ReportData;
import com.briralia.handshop.modle.req.ReqGoodsAdd;
import com.briralia.handshop.modle.req.ReqLiveProducts;
import com.briralia.handshop.modle.req.ReqTaskList;
import com.briralia.handshop.modle.req.ReqTaskUpdate;
import com.briralia.handshop.modle.req.SecKillSaleDetailListReq;
import com.briralia.handshop.modle.req.StaffListReqData;
import com.briralia.handshop.modle.req.StaffRankReqData;
import com.briralia.handshop.modle.req.StaffStatisticsReqData;
import com.briralia.handshop.modle.req.UpdateLiveUserReq;
import com.briralia.handshop.modle.req.UpdateOwnInfoReq;
import com.briralia.handshop.modle.req.VisitorFilterData;
import com.briralia.handshop.modle.task.TaskReward;
import com.briralia.handshop.modle.task.TotalReward;
import com.briralia.handshop.modle.withdraw.CommissionRecord;
import com.briralia.handshop.modle.withdraw.WithdrawDetail;
import com.briralia.handshop.modle.withdraw.WithdrawRecordDTO;
import com.briralia.handshop.select_module_category.SupplyModuleCategoryData;
import com.briralia.handshop.task.sort_task.model.CreateContentTaskImpl;
import com.briralia.handshop.task.task_target.model.TaskTarget;
import com.briralia.handshop.task.task_target.model.TaskTargetType;
import com.briralia.handshop.task.task_target.model.TaskTime;
import com.briralia.handshop.task.task_target.model.UploadTaskInfo;
import com.briralia.handshop.whitelist.product.business.BusinessModuleData;
import com.briralia.youshi.modle.PackageConfigInfo;
import com.briralia.youshi.modle.PlatformInfo;
import com.briralia.youshi.modle.VideoOrderInfo;
import com.briralia.youshi.modle.VideoStatisticsInfo;
import com.briralia.youshi.modle.VideoSubmitRecordModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface IServiceApi {
    /**
     * 微视频首页统计
     */
    @POST("app/ys/video/index/count")
    Observable<HttpResult<VideoShopCountModel>> VideoShopCountIndex();

    /**
     * 登录
     * @param userName
     * @param password
     * @param code
     * @param source (百川Android，1；百川ios，2；百川小程序，3）
     * @return
     */
    @FormUrlEncoded
    @POST("app/account/login")
     Observable<HttpResult<LoginResp>> accountLogin(@Field("userName") String userName,
                                                            @Field("password") String password, @Field("code") String code,
                                                            @Field("source") String source);

    /**
     * 活动列表
     *
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @Headers({"CUSTOM_TIMEOUT:true", "CONNECT_TIMEOUT:120", "READ_TIMEOUT:120", "WRITE_TIMEOUT:120"})
    @POST("/app/org/brand/activity/list")
     Observable<HttpResult<List<ActivityPlanDto>>> activityPlanList(@Field("pageSize") int pageSize,
                                                          @Field("pageIndex") int pageIndex, @Field("orgId") Long orgId , @Field("isStaff") int isStaff, @Field("isOn") int isOn);

    /**
     * 活动搜索列表
     *
     * @param pageIndex
     * @param pageSize
     * @param name:搜索关键字
     * @return
     */
    @FormUrlEncoded
    @Headers({"CUSTOM_TIMEOUT:true", "CONNECT_TIMEOUT:120", "READ_TIMEOUT:120", "WRITE_TIMEOUT:120"})
    @POST("/app/org/brand/activity/list")
     Observable<HttpResult<List<ActivityPlanDto>>> activityPlanList(@Field("pageSize") int pageSize,
                                                          @Field("pageIndex") int pageIndex, @Field("orgId") Long orgId , @Field("isStaff") int isStaff, @Field("name") String name);

    /**
     * 分享到动态
     *
     * @param id 商品id,红包id,活动id
     * @return
     */
    @FormUrlEncoded
    @POST("/app/org/brand/activity/share")
     Observable<HttpResult<String>> activityShare(@Field("activityId") Long id,
                                                  @Field("isStaff") int staffIdentity); //0:boss;1:员工

    @POST("app/shop/config/signUp/{switch}")
     Observable<HttpResult<JsonNode>> activitySignUpSwitch(@Path("switch") int switchStatus);

    /**
     * 结束活动
     *
     * @param id
     * @return
     */
    @POST("app/popularity/activity/stop/{id}")
     Observable<HttpResult<JsonNode>> activityStop(@Path("id") long id);

    /**
     * 推广监控，联网状态和启动状态的监控
     *
     * @param registerStatus 0未注册，1已注册,选填
     * @param activeStatus   0未活跃，1已活跃,选填
     * @param oaid           oaid，选填
     * @param os             0Android,1ios,2未知
     * @param orgId          机构Id
     * @return
     */
    @FormUrlEncoded
    @POST("ad/user/update")
     Observable<HttpResult<JsonNode>> adUserUpdate(@Field("registerStatus") Integer registerStatus,
                                                     @Field("activeStatus") Integer activeStatus,
                                                     @Field("oaid") String oaid, @Field("os") int os,
                                                     @Field("orgId") Long orgId);

    /**
     * 新增商品类别
     *
     * @param info
     * @return
     */
    @POST("app/category/add")
     Observable<HttpResult<CategoryItem>> addCategory(@Body CategoryItem info);


    /**
     * 新增收发人信息
     */
    @POST("app/senderReceiver/add")
     Observable<HttpResult> addContact(@Body ContactInfo info);


    /**
     * 新增优惠券
     *
     * @param reqData
     * @return
     */
    @POST("/app/ycCoupon/add")
     Observable<HttpResult<JsonNode>> addCoupon(@Body CouponModel reqData);

    /**
     * 上报素材分享
     *
     * @param momentId    素材id
     * @param shareStatus 分享状态
     * @param toWhere     分享去向
     * @return
     */
    @FormUrlEncoded
    @POST("/app/orgMoment/reportShare")
     Observable<HttpResult<JsonNode>> addDynamicMessagegShareCount(@Field("momentId") long momentId,
                                                                   @Field("shareStatus") int shareStatus,
                                                                   @Field("toWhere") int toWhere);


    /**
     * 报名活动（添加帮忙砍价的活动）
     * productId  商品id
     * orgId  店铺Id
     * helpPrice  砍价价格
     * helpPeople 帮砍人数
     * helpTime   砍价时长
     * helpStock  活动库存
     *
     * @return
     */
    @FormUrlEncoded
    @POST("productHelp/insert")
     Observable<String> addHelperActivities(@Field("productId") long productId,
                                             @Field("orgId") long orgId,
                                             @Field("helpPrice") Long helpPrice,
                                             @Field("helpPeople") int helpPeople,
                                             @Field("helpTime") int helpTime,
                                             @Field("helpStock") int helpStock
    );

    /**
     * 新增直播抽奖商品
     *
     * @param lotteryProductInfo
     * @return
     */
    @POST("/app/org/live/addLiveLotteryProduct")
     Observable<HttpResult<JsonNode>> addLiveLotteryProduct(@Body LotteryProductInfo lotteryProductInfo);

    /**
     * 新增直播报名
     *
     * @param liveSignUpInfo 对象
     * @return
     */
    @POST("/app/org/live/signUpContent/add")
     Observable<HttpResult<JsonNode>> addLiveSignUpInfo(@Body LiveSignUpInfo liveSignUpInfo);

    /**
     * 新增直播抽奖
     *
     * @param lotteryInfo
     * @return
     */
    @POST("/app/org/live/addLottery")
     Observable<HttpResult<JsonNode>> addLottery(@Body LotteryInfo lotteryInfo);

    /**
     * 编辑发布素材
     *
     * @param dynamic
     * @return
     */
    @POST("app/orgMoment/add")
     Observable<HttpResult<JsonNode>> addMoment(@Body Dynamic dynamic);


    /**
     * 发布通知
     *
     * @param releaseNoticeReq
     * @return
     */
    @POST("app/org/brand/notice/add")
     Observable<HttpResult<JsonNode>> addNotice(@Body ReleaseNoticeReq releaseNoticeReq);


    /**
     * 添加商家运费模版
     */
    @POST("app/freightSetting/addOrUpdate")
     Observable<HttpResult<FreightInfo>> addOrUpdateFreight(@Body FreightInfo reqData);

    /*
     *添加到购物车
     */

    @POST("/app/shop/cart/addProduct")
     Observable<HttpResult<JsonNode>> addProductToShopCart(@Body Map<String, Object> info);

    @Deprecated
    @POST("/app/org/live/addProducts")
     Observable<HttpResult<String>> addProducts(@Body Map<String, Object> info);

    /**
     * 添加到推荐
     *
     * @param id 商品id
     * @return
     */
    @FormUrlEncoded
    @POST("/app/recommend/add")
     Observable<HttpResult<JsonNode>> addRecommend(@Field("id") Long id);

    /**
     * 新增员工分组
     *
     * @return
     */
    @POST("/app/org/ycStaff/group/add")
     Observable<HttpResult<JsonNode>> addStaffGroup(@Body HashMap<String, Object> map);


    /**
     * 新增任务
     */
    @POST("app/org/brand/task/quota/add")
     Observable<HttpResult<JsonNode>> addTaskTarget(@Body Map<String, Object> map);


    /**
     * 是否有查看所有员工的业绩权限
     * */
    @GET("app/staff/sales/allLevelData/permission")
     Observable<HttpResult<JsonNode>> allLevelDataPermission();



    /**
     * 解析视频地址
     * @param url
     * @param videoUrl
     * @return
     */
    @FormUrlEncoded
    @POST
     Observable<HttpResult<JsonNode>> analyzeVideo(@Url String url, @Field("url") String videoUrl);


    /**
     * 消息中心，系统消息，自动提醒数据
     */
    @POST("/app/auto/hint")
     Observable<HttpResult<JsonNode>> appAutoHint();

    /**
     * 消息中心，系统消息，自动提醒 设置
     */
    @FormUrlEncoded
    @POST("/app/auto/hint/set")
     Observable<HttpResult<JsonNode>> appAutoHintSet(@Field("imageUrl") String imageUrl,
                                                     @Field("isEnable") int isEnable,
                                                     @Field("text") String text,
                                                     @Field("time") String time);

    /**
     * 查询 商城发布素材类型列表
     */
    @FormUrlEncoded
    @POST("/app/category/list")
     Observable<HttpResult<ArrayList<Classification>>> appCategoryList(@Field("categoryType") Integer categoryType);

    /**
     * 消息中心，系统消息，入群提醒数据
     */
    @POST("/app/join/relpy")
     Observable<HttpResult<JsonNode>> appJoinRelpy();

    /**
     * 消息中心，系统消息，入群提醒 设置
     */
    @FormUrlEncoded
    @POST("/app/join/relpy/set")
     Observable<HttpResult<JsonNode>> appJoinRelpySet(@Field("imageUrl") String imageUrl,
                                                      @Field("isEnable") int isEnable,
                                                      @Field("frequency") int frequency,
                                                      @Field("text") String text);

    /**
     * 关闭低价购活动
     * bargain :砍价活动
     */
    @FormUrlEncoded
    @POST("/app/org/goods/bargain/close")
     Observable<HttpResult<JsonNode>> bargainClose(@Field("id") long id);

    /**
     * 低价购活动列表
     * bargain :砍价活动
     */
    @FormUrlEncoded
    @POST("/app/org/goods/bargain/list")
     Observable<HttpResult<JsonNode>> bargainList(@Field("pageIndex") int pageIndex,
                                                  @Field("status") int status);


    /**
     * 绑定cid
     *
     * @param clientId    个推android生成的clientId
     * @param deviceType  设备类型（0:android;1:ios）
     * @param accountType 是否是卖家账号（0:不是;1:是）
     * @return
     * @Description
     **/
    @FormUrlEncoded
    @POST("/app/org/push/bind")
     Observable<HttpResult<JsonNode>> bindGetui(@Field("clientId") String clientId,
                                                  @Field("deviceType") int deviceType,
                                                  @Field("accountType") int accountType);

    /**
     * 绑定商家Id到微众银行
     */
    @POST("/app/pay/xw/bindMchId")
     Observable<HttpResult<JsonNode>> bindMchId();


    /**
     * 手机号以及密码绑定机构账号
     */
    @POST("app/weixin/user/login/bindPhone")
     Observable<HttpResult<JsonNode>> bindPhone(@Body VerificationInfo userApplyReq);

    /**
     * 绑定预约通微知活助手
     */
    @FormUrlEncoded
    @POST("/app/community/bind")
     Observable<HttpResult<JsonNode>> bindWeizhiAccount(@Field("account") String searchType,
                                                        @Field("id") int id);

    /**
     * 互动通知信息列表
     */
    @FormUrlEncoded
    @POST("/app/org/brand/notice/list")
     Observable<HttpResult<JsonNode>> brandNoticeList(@Field("orgId") long orgId,
                                                      @Field("pageIndex") int pageIndex,
                                                      @Field("pageSize") int pageSize);

    /**
     * 员工已读未读统计
     */
    @FormUrlEncoded
    @POST("/app/org/brand/notice/staffList")
     Observable<HttpResult<JsonNode>> brandNoticeStaffList(@Field("orgId") long orgId,
                                                           @Field("pageIndex") int pageIndex,
                                                           @Field("pageSize") int pageSize,
                                                           /*是否只查询最近，100条0/1*/@Field("queryNew") int isAllQuery);

    /**
     * boss新增任务
     */
    @POST("/app/org/brand/task/add")
     Observable<HttpResult<JsonNode>> brandTaskAdd(@Body CreateContentTaskImpl createContentTask);

    /**
     * boss/员工查看任务列表
     */
    @POST("/app/org/brand/task/list")
     Observable<HttpResult<JsonNode>> brandTaskList(@Body ReqTaskList reqTaskList);

    /**
     * boss任务编辑
     */
    @POST("/app/org/brand/task/update")
     Observable<HttpResult<JsonNode>> brandTaskUpdata(@Body ReqTaskUpdate reqTaskUpdate);

    @POST
     Observable<String> buriedReport(@Url String url, @Body BuriedPoint buriedPoint);

    @FormUrlEncoded
    @POST("xcx/org/buy/toPay")
     Observable<HttpResult<JsonNode>> buyXcxPackage(@Field("buyType") Integer buyType,
                                                    @Field("orgId") long orgId,
                                                    @Field("typeValue") Integer typeValue);

    /**
     * 查询客户分组采购价设置
     */
    @POST("/org/shop/fans/group/buyingPriceSetting")
     Observable<HttpResult<ArrayList<ClientGroupPrice>>> buyingPriceSetting();

    /*
     *计算订单金额
     */

    @POST("/app/shop/cart/calculatePrice")
     Observable<HttpResult<JsonNode>> calculateOrderPrice(@Body Map<String, Object> info);

    /**
     * 取消素材与商品的关联
     *
     * @param productId 商品id
     */

    @GET("/app/org/ycStaff/cancelDistribution")
     Observable<HttpResult<JsonNode>> cancelDistribution(@Query("productId") Long productId);

    /**
     * 取消关注
     */

    @FormUrlEncoded
    @POST("/org/shop/fans/cancelFollow")
     Observable<HttpResult<JsonNode>> cancelFollowDynamicMessage(@Field("followedOrgId") long followedOrgId);

    /**
     * 取消上一个人气活动
     */
    @FormUrlEncoded
    @POST("app/popular/activity/update")
     Observable<HttpResult<JsonNode>> cancelPopularActivity(@Field("id") Long id, @Field("status") int status);

    /**
     * 取消商品和素材的关联关系
     */
    @POST("/app/org/goodsSupply/cancelProductRelateMoment")
     Observable<HttpResult<JsonNode>> cancelProductRelateMoment(@Body CancelJoinMomentReq id);

    /**
     * 取消红包活动
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("app/org/live/redEnvelope/cancel")
     Observable<HttpResult<JsonNode>> cancelRedPacketAct(@Field("id") long id);

    /**
     * 提现商家代理佣金
     *
     * @param cashAmount
     * @param channel    0,则表示提现到余额 1,则表示提现到银行卡
     * @return
     */
    @FormUrlEncoded
    @POST("app/XcxOrderYcStaff/cashAmount")
     Observable<HttpResult<JsonNode>> cashAmount(@Field("cashAmount") long cashAmount, @Field("channel") int channel);

    /**
     * 查询指定素材类型列表和子类型列表
     */
    @FormUrlEncoded
    @POST("/app/category/list")
     Observable<HttpResult<ArrayList<CategoryItem>>> categoryListNew(@Field("categoryType") Integer categoryType,
                                                                     @Field("materialTypeId") Long materialId);

    /**
     * 检查是否已经添加对接人消息通知
     */
    @FormUrlEncoded
    @POST("/app/org/group/checkAddXcxSecretaryNew")
     Observable<HttpResult<JsonNode>> checkAddXcxSecretaryNew(@Field("type") Integer type);



    /**
     * 检查版本更新
     */
    @POST("/app/latestVersion")
     Observable<HttpResult<JsonNode>> checkAppVersionUpdate();
    /**
     * 验证版本是否有微点能力
     */
    @FormUrlEncoded
    @POST("/app/diy/hasFunction")
     Observable<HttpResult<Integer>> checkFunction(@Field("url") String url,
                                                   @Field("versionNo") int versionNo);

    /**
     * 选品素材
     */
    @FormUrlEncoded
    @POST("/app/org/new/goods/list")
     Observable<HttpResult<JsonNode>> chooseGoodsActivityList(@Field("pageIndex") int pageIndex,
                                                               @Field("pageSize") int pageSize,
                                                               @Field("type") int type,
                                                               @Field("categoryId") String categoryId,
                                                               @Field("bargain") String bargain);

    /**
     * blank/user 选择身份，跳转移动微点（单机构情况)
     */
    @FormUrlEncoded
    @POST("blank/user/chooseRole")
     Observable<HttpResult<JsonNode>> chooseRole(@Field("orgId") long orgId,
                                                 @Field("roleId") long roleId);

    /**
     * 课程评价接口
     */
    @FormUrlEncoded
    @POST
     Observable<HttpResult<JsonNode>> classEvaluate(@Url String url,
                                                      @Field("class_code") String classCode,
                                                      @Field("content") String content,
                                                      @Field("score") int score);

    /**
     * 清除未读的金币转出记录
     */
    @POST("app/superGlodVerify/check")
     Observable<HttpResult<JsonNode>> clearUnReadGoldCoinTransactionAmount();

    /**
     * 关闭帮忙砍价活动
     */
    @GET("productHelp/close/{id}")
     Observable<HttpResult<Object>> closeHelper(@Path("id") Long id);

    /**
     * 关闭拼团
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/app/org/goods/pintuan/close")
     Observable<HttpResult<JsonNode>> closePingTuan(@Field("id") long id);

    /**
     * 视频号关闭推流
     */
    @FormUrlEncoded
    @POST("app/org/live/closePush")
     Observable<HttpResult<Boolean>> closePush(@Field("liveId") Long liveId);

    /**
     * 关闭秒杀活动
     */
    @POST("app/activity/closeActivity/{id}")
     Observable<HttpResult<JsonNode>> closeSecKillActivity(@Path("id") long id);

    /**
     * 收藏或者取消收藏
     *
     * @param bizId          看type
     * @param materialTypeId 商品类别id
     */
    @FormUrlEncoded
    @POST("app/org/collect")
     Observable<HttpResult<Integer>> collect(@Field("type") int type,
                                                @Field("bizId") Long bizId,
                                                @Field("materialTypeId") Long materialTypeId);

    /**
     * 采集文章
     */
    @FormUrlEncoded
    @POST("spiderCollectionTitle/insertSelective")
     Observable<HttpResult<JsonNode>> collectionWebUrl(@Field("title") String title,
                                                         @Field("source") String source);

    /**
     * 查询佣金记录列表(获得员工的佣金记录列表)
     */
    @FormUrlEncoded
    @POST("/app/shop/order/commissionRecordList")
     Observable<HttpResult<List<CommissionRecord>>> commissionRecordList(@Field("staffOrgId") long staffOrgId,
                                                                           @Field("commissionType") Integer commissionType,
                                                                           @Field("status") Integer status,
                                                                           @Field("startTime") Long startTime,
                                                                           @Field("endTime") Long endTime,
                                                                           @Field("pageIndex") int pageIndex,
                                                                           @Field("pageSize") int pageSize);

    /**
     * 查询员工的佣金统计
     */
    @FormUrlEncoded
    @POST("/app/shop/order/commissionStatistics")
     Observable<HttpResult<JsonNode>> commissionStatistics(@Field("staffOrgId") long staffOrgId);

    /**
     * 1U充返2U,确认已转账
     */
    @FormUrlEncoded
    @POST("app/superGlodVerify/complete")
     Observable<HttpResult<JsonNode>> completeGoldCoinTransaction(@Field("id") long id);


    /**
     * 统计直播点赞数
     *
     * @param liveId
     * @return
     */
    @GET("/app/org/live/countLiveLike")
     Observable<HttpResult<JsonNode>> countLiveLike(@Query("liveId") Long liveId);

    /**
     * 统计商家代理商城线下支付订单信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/order/countMemberStorePayOrder")
     Observable<HttpResult<RecordStatisticsInfo>> countMemberStorePayOrder(
            @Field("startTime") String startTime,
            @Field("endTime") String endTime);

    /**
     * 统计支付订单信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/order/countPayOrder")
     Observable<HttpResult<RecordStatisticsInfo>> countPayorder(@Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * 获取优惠券列表
     */
    @FormUrlEncoded
    @POST("/app/coupon/all/list")
     Observable<HttpResult<JsonNode>> couponAllList(@Field("pageIndex") int pageIndex,
                                                    @Field("pageSize") int pageSize);

    /**
     * 优惠券上下线
     *
     * @return
     */
    @FormUrlEncoded
    @POST
     Observable<HttpResult<JsonNode>> couponOnLineUpdate(@Url String url,
                                                         @Field("couponType") int couponType,
                                                         @Field("id") Long id,
                                                         @Field("discountMoney") String discountMoney,
                                                         @Field("endTime") long endTime,
                                                         @Field("limitNumber") int limitNumber,
                                                         @Field("productId") String productId,
                                                         @Field("startTime") long startTime);


    /**
     * 扫描二维码后，核销优惠券
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/app/ycCoupon/verification")
     Observable<HttpResult<JsonNode>> couponQrCodeVerification(@Field("couponId") String couponId,
                                                               @Field("userId") String userId,
                                                               @Field("id") String id);


    /**
     * 商学院-课程服务接口
     *
     * @return
     * @Description
     **/
    @FormUrlEncoded
    @POST("/app/course/info")
     Observable<HttpResult<JsonNode>> courseInfo(@Field("enterType") int enterType,
                                                 @Field("sort") int sort,
                                                 @Field("type") int type);

    /**
     * 获取课程试看视频
     *
     * @param videoId videoId
     * @return video
     */
    @GET("/api/lessonVideo/getVideoInfoById")
     Observable<HttpResult<CourseTryVideoData>> courseTryVideoData(@Query("videoId") long videoId);

    /**
     * 创建发布动态分组
     *
     * @param title 分组名称
     * @return
     */
    @FormUrlEncoded
    @POST("/org/shop/follow/group/add")
     Observable<HttpResult<JsonNode>> createDynamicGroup(@Field("title") String title);

    /**
     * 创建直播
     *
     * @param img 分享图片
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("/app/org/live/createLive")
     Observable<HttpResult<JsonNode>> createLive(@Field("img") String img);

    /**
     * 微视频创建订单
     */
    @FormUrlEncoded
    @POST("app/ys/video/create/order")
     Observable<HttpResult<JsonNode>> createOrder(@Field("id") long id);

    /**
     * 创建订单
     *
     * @return
     */
    @POST("/app/shop/order/create")
     Observable<HttpResult<JsonNode>> createOrder(@Body Map<String, Object> info);

    /**
     * 创建人气活动
     */
    @FormUrlEncoded
    @POST("app/popularity/activity/create")
     Observable<HttpResult<JsonNode>> createPopularityActivity(@Field("prizeName") String prizeName,
                                                               @Field("popularityValue") String popularityValue,
                                                               @Field("prizeImageUrl") String prizeImageUrl,
                                                               @Field("showType") int showType,
                                                               @Field("category") String category,
                                                               @Field("isExcludeLive") int isExcludeLive,
                                                               @Field("isExcludeGood") int isExcludeGood);

    /**
     * 删除商品类别
     */
    @FormUrlEncoded
    @POST("app/category/del")
     Observable<HttpResult> delCategory(@Field("id") long id, @Field("categoryType") Integer type);

    /**
     * 删除收发人信息
     */
    @FormUrlEncoded
    @POST("app/senderReceiver/delete")
     Observable<HttpResult> delContact(@Field("id") long id);

    /**
     * 删除直播抽奖商品
     *
     * @param lotteryId
     * @return
     */
    @FormUrlEncoded
    @POST("/app/org/live/delLiveLotteryProduct")
     Observable<HttpResult<JsonNode>> delLiveLotteryProduct(@Field("id") Long lotteryId);

    /**
     * 删除直播抽奖
     *
     * @param lotteryId
     * @return
     */
    @FormUrlEncoded
    @POST("/app/org/live/delLottery")
     Observable<HttpResult<JsonNode>> delLottery(@Field("id") Long lotteryId);

    /**
     * 删除上架商品，并取消关联关系
     *
     * @param activityId 商品id
     */

    @GET("/app/org/goodsSupply/deleteActivity/")
     Observable<HttpResult<JsonNode>> deleteActivity(@Query("activityId") Long activityId);

    /**
     * 删除动态圈素材
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/app/orgMoment/delete")
     Observable<HttpResult<JsonNode>> deleteDynamicMessages(@Field("momentId") long momentId);

    /**
     * 根据id 删除icon图标
     */
    @FormUrlEncoded
    @POST("/app/icon/deleteIconById")
     Observable<HttpResult<JsonNode>> deleteIconById(@Field("id") long id);

    /**
     * 批量删除购物车商品
     *
     * @return
     */

    @POST("/app/shop/cart/product/del")
     Observable<HttpResult<JsonNode>> deleteShopCartItems(@Body List<Map<String, Object>> info);

    /**
     * 删除分组
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/app/org/ycStaff/group/delete")
     Observable<HttpResult<JsonNode>> deleteStaffGroup(@Field("id") long empOrgId);

    /**
     * 删除任务
     */
    @FormUrlEncoded
    @POST("app/org/brand/task/quota/del")
     Observable<HttpResult<JsonNode>> deleteTaskTaskTarget(@Field("id") Long id);

    /**
     * 获取商家素材库素材类型列表
     */
    @POST("app/org/ycStaff/distributionMaterialType")
     Observable<HttpResult<ArrayList<MomentTypeInfo>>> distributionMaterialType();

    /**
     * 直接转发diy商品网页链接，统计用
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/app/diy/addActLog")
     Observable<HttpResult<JsonNode>> diyAddActLog(@Field("act") String act);

    /**
     * 获取用户选择的app端的页面数据
     */
    @POST("/app/diy/index/page?newVersion=true")
     Observable<HttpResult<JsonNode>> diyIndexPage(@Body GetDiyPageReq body);

     /**
      * Form-field overload of the GetDiyPageReq version just above. It uses the same path and
      * keeps the fixed newVersion=true query from the annotation string in the URL, while orgId
      * travels in the form body. Because orgId is a boxed Long, passing null removes the only
      * field, and the POST then carries an empty form body. Java picks between the two overloads
      * by argument type: a Long chooses this one, a GetDiyPageReq the other. Both decode the reply
      * as JsonNode.
      */
     @FormUrlEncoded
     @POST("/app/diy/index/page?newVersion=true")
     Observable<HttpResult<JsonNode>> diyIndexPage(@Field("orgId") Long orgId);
     /**
      * 获取小程序app版本号链接
      *
      */
     @POST("app/diy/myPageList")
     Observable<HttpResult<List<EnterpriseInfo>>> getAppVersionList();
     /**
      * 查询DIY列表页
      */
     @POST("/app/orgMoment/diy/page/list")
     Observable<HttpResult<JsonNode>> diyPageList(@Body DiyPageReq pageReq);

     /**
      * 阅读小程序首页自定义消息
      */
     @FormUrlEncoded
     @POST("/app/diy/readContent")
     Observable<HttpResult<JsonNode>> diyReadContent(@Field("materialTypeId") long materialTypeId);
     /**
      * 优惠券编辑
      * @param reqData
      * @return
      */
     @POST("  /app/ycCoupon/update")
     Observable<HttpResult<JsonNode>> editCoupon(@Body CouponModel reqData);

     /**
      * 不再代替关注。1.代替关注，2.不再代替关注
      * @param followedOrgId
      * @return
      */
     @FormUrlEncoded
     @POST("/org/shop/follow/moment/set/syncSwitch")
     Observable<HttpResult<JsonNode>> enableProductAutoSync(@Field("followedOrgId") long followedOrgId,
                                                            @Field("enableProductAutoSync") int type);

     /**
      * 是否开启秒杀真实功能
      * @return
      */
     @FormUrlEncoded
     @POST("app/activity/enablePrice")
     Observable<HttpResult<JsonNode>> enableSecKillPrice(@Field("id")long id,
                                                         @Field("enablePrice") int enablePrice);

     /**
      * Takes followedOrgId as a String, while cancelFollowDynamicMessage sends the same field name
      * as a primitive long. Retrofit writes field values through their string form, so "42" here
      * and 42L there both yield followedOrgId=42. The String type also allows null, which drops
      * the field and leaves an empty form body. Callers holding a numeric id must convert it
      * before calling.
      */
     @FormUrlEncoded
     @POST("/org/shop/fans/follow")
     Observable<HttpResult<JsonNode>> fansFollow(@Field("followedOrgId")String followedOrgId);

     /**
      * Posts with no parameters to the same /org/shop/fans/group/all path that getFansGroups uses.
      * The two differ only in how the reply is decoded: here straight into a List of FansGroup
      * inside HttpResult, there as a raw JsonNode. A change to that path or its reply shape has to
      * be mirrored in both declarations. With no body parameter, Retrofit sends a zero-length POST
      * body.
      */
     @POST("/org/shop/fans/group/all")
     Observable<HttpResult<List<FansGroup>>> fansGroup();

     /**
      * 快充
      * @param id 充值项id
      * @param price 充值价格
      * @param fee   充值手续费
      * @return
      */
     @FormUrlEncoded
     @POST("app/fast/recharge")
     Observable<HttpResult<JsonNode>> fastRecharge(@Field("id")Long id,
                                                   @Field("amount")Long price,
                                                   @Field("fee")long fee);

     /**
      * 查询区域地址  区
      * return
      */
     @FormUrlEncoded
      @POST("html/findAreas")
      Observable<HttpResult<List<RegionInfo>>> findAreas(@Field("id") long parentCode);

     /**
      * 查询区域地址  市
      * return
      */
     @FormUrlEncoded
     @POST("html/findCities")
      Observable<HttpResult<List<RegionInfo>>> findCities(@Field("id") long parentCode);

     /**
      * 查询代理人收益和代理购买流水信息 邀请码购买记录
      */

     @POST("app/XcxOrderYcStaff/getCommissionByOrgId")
      Observable<HttpResult<GetCommissionResp>> findCommisstionByOrgId();

     /**
      * 获取四级素材列表树状结构
      * materialTypeId :素材类型id
      */

     @GET("app/orgMoment/material/findGroup/{materialTypeId}")
      Observable<HttpResult<JsonNode>> findMaterialGroup(@Path("materialTypeId") long materialTypeId);

     /**
      * 查询区域地址  省
      * return
      */
     @POST("html/findProvinces")
      Observable<HttpResult<List<RegionInfo>>> findProvinces();

     /**
      * 是否第一次生成小程序
      *
      */
     @POST("/html/firstClickXcx")
      Observable<HttpResult<JsonNode>> firstClickXcx();
     /**
      * 查询客户分组采购价设置
      */
     @POST("/org/shop/fans/group/followBuyingPriceSetting")
      Observable<HttpResult<ArrayList<ClientGroupPrice>>> followBuyingPriceSetting();

     /**
      * 生成商品信息
      * @param map
      * @return
      */
     @POST("/app/product/generateGoods")
      Observable<HttpResult<Long>> generateGoods(@Body HashMap<String, Object> map);

     /**
      * 生成IM用户签名
      *
      */
     @GET("/app/im/tencent/generateUserSig")
      Observable<HttpResult<String>> generateUserSig(@Query("userId") String userId);

     /**
      * 获取3d图像分享记录
      *
      * @param type     分享类型
      * @param pageArgs 分享信息数据
      */
     @FormUrlEncoded
     @POST("/app/threed/share/link")
      Observable<HttpResult<String>> get3dPathUrl(@Field("type") int type, @Field("pageArgs") String pageArgs);

     /**
      * 成就排行榜
      *
      * @param timeType    1:本周;2:本月
      * @param rankingType 1:签约榜;2:业绩榜;3:新客户榜;4:热度榜
      */
     @FormUrlEncoded
     @POST("app/org/ycStaff/achievement/ranking")
      Observable<HttpResult<List<EmployeeInfo>>> getAchieventRanking(@Field("timeType") int timeType,
                                                                     @Field("rankingType") int rankingType,
                                                                     @Field("pageIndex") int pageIndex,
                                                                     @Field("pageSize") int pageSize);
     /**
      * 成就统计
      *
      * @param timeType 1:本周;2:本月
      */
     @FormUrlEncoded
     @POST("app/org/ycStaff/achievement/statistics")
      Observable<HttpResult<JsonNode>> getAchieventStatistics(@Field("timeType") int timeType);

     /**
      * 员工-我的活动--活动数据
      *
      * @param orgId
      * @param userType 登录者身份 0:boss;1:员工
      * @param id       活动id
      * @return
      */
     @FormUrlEncoded
     @POST("app/org/brand/activity/data")
      Observable<HttpResult<ActivityDataResp>> getActivityData(@Field("orgId") long orgId,
                                                               @Field("userType") int userType,
                                                               @Field("activityId") long id);

     /**
      * 员工-分享到动态页
      *
      * @param activityId id
      * @param isStaff    登录者身份 0:boss;1:员工
      * @return
      */
     @FormUrlEncoded
     @POST("app/org/brand/activity/share/data")
      Observable<HttpResult<JsonNode>> getActivityData(@Field("activityId") Long activityId,
                                                       @Field("userType") Integer isStaff);

     /**
      * 我的活动--活动数据--详情
      *
      * @return 1:砍价活动;2:秒杀活动;3:低价购活动;4:甩卖活动;5:拼团活动;6:限购活动
      */
     @FormUrlEncoded
     @POST("app/org/brand/activity/data/list")
      Observable<HttpResult<List<ActivityDataReviewInfo>>> getActivityDataList(@Field("orgId") long orgId,
                                                                               @Field("userType") int userType,
                                                                               @Field("activityId") Long activityId,
                                                                               @Field("promoteType") int promoteType,
                                                                               @Field("actType") int actType,
                                                                               @Field("pageIndex") int pageIndex,
                                                                               @Field("pageSize") int pageSize);

     /**
      * 获取代理关注店铺动态直播数据
      *
      * @param reqData
      * @return
      */
     @POST("/app/org/ycStaff/distribution/latestLive")
      Observable<HttpResult<JsonNode>> getActivityLive(@Body AllMomentReqData reqData);


     /**
      * 查询分类信息
      *
      * @return
      * @Description
      **/
     @POST("app/category/getAllByOrgId")
      Observable<HttpResult<List<CategoryItem>>> getAllCategoryList(@Body CategoryReqData info);

     /**
      * 素材网格页面全部动态数据
      *
      * @return
      */
     @POST("/app/org/goodsSupply/index")
      Observable<HttpResult<JsonNode>> getAllDynamicData(@Body AllMomentReqData reqData);
     /**
      * 课程-购买学习记录
      *
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("/app/lesson/myLearningLessonList")
      Observable<HttpResult<List<LearningRecordData>>> getAppLessonLearnRecords(@Field("pageIndex") int pageIndex,
                                                                                @Field("pageSize") int pageSize);

     /**
      * 获取@历史记录列表
      *
      * @param orgId
      * @return
      */
     @FormUrlEncoded
     @POST("org/live/user/comment/at/list")
      Observable<HttpResult<List<String>>> getAtHistoryList(@Field("orgId") long orgId);

     /**
      * 查询零元购参与信息
      *
      * @param zeroYuanBuyId
      * @param status        状态:1砍价中，2砍价成功，3,线下门店支付失败
      * @param pageIndex
      * @param pageSize
      * @return
      */
     @FormUrlEncoded
     @POST("/app/zeroYuanBuy/getAttendZeroYuanBuyInfoDto")
      Observable<HttpResult<JsonNode>> getAttendZeroYuanBuyInfo(@Field("zeroYuanBuyId") long zeroYuanBuyId,
                                                                @Field("status") int status,
                                                                @Field("pageIndex") int pageIndex,
                                                                @Field("pageSize") int pageSize);

     /**
      * 获取审核结果
      *
      * @return
      */
     @POST("/app/xcx/getAuditStatus")
      Observable<HttpResult<AuditStatusData>> getAuditStatus();

     /**
      * 获取直播营销权益列表
      *
      * @return
      */
     @GET("/app/org/live/marketing/benefits/list")
      Observable<HttpResult<List<BenefitInfo>>> getBenefitsList(@Query("liveId") Long liveId);

     /**
      * 是否绑定微信
      *
      * @return
      */
     @GET("app/weixin/user/login/getBingStatus")
      Observable<HttpResult<BindStatusResp>> getBindStatus();

     /**
      * Parameterless POST, so Retrofit supplies a zero-length body, and the reply is left as
      * JsonNode. getBindStatus handles a similarly named check, but it uses GET, a different path
      * ending in getBingStatus, and a typed BindStatusResp. The verb, the path and the payload
      * shape all differ, so the two cannot stand in for one another.
      */
     @POST("/app/weixin/user/login/getBindWechatStatus")
      Observable<HttpResult<JsonNode>> getBindWechatStatus();

     /**
      * 获取老板选品列表
      *
      * @param map
      * @return
      */
     @POST("app/org/boss/list")
      Observable<HttpResult<List<SpreadShopInfo>>> getBoosList(@Body Map<String, Object> map);

     /**
      * 获取底部导航数据v2.0
      *
      * @param loginType：0非微信登录，1：微信登录
      */
     @FormUrlEncoded
     @POST("app/xcxCustomTabBar/listByOrgTypeIdV2")
      Observable<HttpResult<List<NetworkBottomNavigationItem>>> getBottomNavigationData(@Field("loginType") int loginType);

     /**
      * 获取老板信息
      *
      * @param unionId
      * @return
      */
     @FormUrlEncoded
     @POST("app/orgInfo/getByUnionId")
      Observable<HttpResult<JsonNode>> getByUnionId(@Field("unionId") String unionId);

     /**
      * 获取移动微点名片背景图
      *
      * @return
      */
     @FormUrlEncoded
     @POST("/OrgBusinessCard/getCardPoster")
      Observable<HttpResult<String>> getCardPoster(@Field("id") long id, @Field("pageArgs") String pageArgs);

     /**
      * 客户红包列表
      *
      * @param status
      * @param pageIndex
      * @param pageSize
      * @return
      */
     @FormUrlEncoded
     @POST("app/cashCoupon/selectList")
      Observable<HttpResult<PageInfo<List<CashCoupon>>>> getCashCouponList(@Field("status") int status,
                                                                           @Field("pageIndex") int pageIndex,
                                                                           @Field("pageSize") int pageSize);

     /**
      * 根据素材类别ID获取单个素材类别
      */
     @FormUrlEncoded
     @POST("/app/category/getCategoryById")
      Observable<HttpResult<CategoryItem>> getCategoryById(@Field("categoryId") long id,
                                                           @Field("categoryType") int categoryType,
                                                           @Field("materialTypeId") Long materialTypeId);

     /**
      * 根据商家id查询类别
      * categoryType    1：按行业(小程序，移动微点可用)  2：按素材库分类(数网，龙腾可用)
      */
     @FormUrlEncoded
     @POST("/app/category/getByOrgId")
      Observable<HttpResult<JsonNode>> getCategoryByOrgId(@Field("orgId") Long orgId,
                                                          @Field("categoryType") Integer categoryType);

     /**
      * 员工-创意库-分类库数据
      * @param map
      *
      * @return
      */
     @GET("app/org/ycStaff/material/category/data")
      Observable<HttpResult<JsonNode>> getCategoryList(@QueryMap Map<String, Object> map);

     /**
      * 获取课程ID
      */
     @FormUrlEncoded
     @POST
      Observable<HttpResult<JsonNode>> getClassCode(@Url String url,
                                                      @Field("account") String account);

     /**
      * 课程详情
      */
     @FormUrlEncoded
     @POST
      Observable<HttpResult<JsonNode>> getClassInfo(@Url String url,
                                                      @Field("class_code") String classCode);

     /**
      * 获取H5微点中间页唤起小程序-获取分享内容
      */
     @FormUrlEncoded
     @POST
      Observable<HttpResult<JsonNode>> getCmdShareContext(@Url String url,
                                                            @Field("CommandCode") String commandCode);


     /**
      * 推广佣金记录
      *
      * @param commissionStatus 0: 累计获得 1: 累计提现
      * @param createTimeYm     yyyy-mm
      */
     @FormUrlEncoded
     @POST("/app/org/ycStaff/getCommissionList")
      Observable<HttpResult<List<CommissionRecord>>> getCommissionList(@Field("commissionStatus") int commissionStatus,
                                                                       @Field("createTimeYm") String createTimeYm,
                                                                       @Field("pageIndex") int pageIndex,
                                                                       @Field("pageSize") int pageSize);

     /**
      * 根据身份跟类别查询员工列表
      *
      * @return
      */
     @POST("app/org/ycStaff/listV2")
      Observable<HttpResult<GetStaffListResp>> getContactList(@Body GetStaffListReq getStaffListReq);


     /**
      * 视频号可用优惠券列表
      *
      * @return
      */
     @POST("app/org/live/redEnvelope/coupon/list")
      Observable<HttpResult<List<CouponInfo>>> getCouponList();

     /**
      * 获取客户、粉丝工作台-自定义图标数据
      */
     @GET("app/org/client/data")
      Observable<HttpResult<CustomEntity>> getCustomData();

     /**
      * 查询客户红点数量
      *
      * @return
      */
     @FormUrlEncoded
     @POST("org/customer/red/count")
      Observable<HttpResult<Integer>> getCustomerRedCount(@Field("orgId") long orgId);


     /**
      * 直播页面查询 - 获取推荐直播场次
      *
      * @param map
      * @return
      */
     @POST("/app/diy/index/getLive")
      Observable<HttpResult<List<LiveInfo>>> getDiyLive(@Body Map<String, List<Long>> map);


     /**
      * 查询DIY页面配置
      */
     @FormUrlEncoded
     @POST("app/diy/page/setup/detail")
      Observable<HttpResult<PageSetupDetail>> getDiyPageSetupDetail(@Field("orgId") long orgId);

     /**
      * 获取动态圈素材详情
      *
      * @param momentId
      * @return
      */
     @FormUrlEncoded
     @POST("app/orgMoment/queryById")
      Observable<HttpResult<DynamicInfo>> getDynamic(@Field("momentId") Long momentId, @Field("originalId") Long originalId);

     /**
      * 获取素材分享到动态的素材详情
      *
      * @param momentId
      * @param originalId
      * @param isTransfer 是否转发
      * @return
      */
     @FormUrlEncoded
     @POST("app/orgMoment/queryById")
      Observable<HttpResult<DynamicInfo>> getDynamic(@Field("momentId") Long momentId,
                                                     @Field("originalId") Long originalId,
                                                     @Field("isTransfer") Boolean isTransfer);

     /**
      * 个人工作台 标签分组 置顶分组
      *
      * @param followedOrgId
      * @return
      */
     @FormUrlEncoded
     @POST("/org/shop/follow/group/set")
      Observable<HttpResult<List<DynamicGroupInfo>>> getDynamicGroups(@Field("followedOrgId") long followedOrgId);

     /**
      * 素材广场上部分动态数量统计
      *
      * @return
      */
     @GET("/org/shop/count")
      Observable<HttpResult<JsonNode>> getDynamicStatistics();

     /**
      * 查询两级代理授权状态
      * 0:未申请
      * 1：审核中
      * 2：审核失败
      * 3：审核通过
      *
      * @param orgId
      * @return
      */
     @FormUrlEncoded
     @POST("/app/org/getEnableTwoDistrFlag")
      Observable<HttpResult<Integer>> getEnableTwoDistrFlag(@Field("orgId") long orgId, @Field("roleType") int roleType);

     /**
      * 获取报课信息
      *
      * @return
      * @Description
      **/
     @GET("app/lessonPlan/getEnrollPlanVo")
      Observable<HttpResult<EnrollPlanData>> getEnrollPlan(@Query("lessonId") long lessonId);

     /**
      * 员工工作台-获取案例库二级类别列表
      *
      * @return
      */
     @GET("app/org/ycStaff/category/sub/data")
      Observable<HttpResult<JsonNode>> getExampleLibCategoryList(@Query("informationType") Integer informationType,
                                                                 @Query("isStaff") Integer isStaff,
                                                                 @Query("subInformationType") Integer subInformationType);

     /**
      * 查询分组列表
      * @return
      */
     @POST("/org/shop/fans/group/all")
      Observable<HttpResult<JsonNode>> getFansGroups();

     /**
      * 客户列表
      *
      * @return
      */
     @POST("/org/shop/fans/new/list")
      Observable<HttpResult<JsonNode>> getFansList(@Body ClientListReqData reqData);

     /**
      * 获取快充配置
      *
      * @return
      * @Description
      **/
     @POST("app/fast/recharge/config")
      Observable<HttpResult<ArrayList<FastRechargeConfig>>> getFastRechargeConfig();

     /**
      * 是否首次登录
      *
      * @return true是首次 false不是
      */
     @POST("/app/org/getFirstUserLogin")
      Observable<HttpResult<JsonNode>> getFirstUserLogin();


     /**
      * A GET with no parameters sends neither a body nor a query string, and the group list comes
      * back as raw JsonNode. The neighbouring follow-group endpoints are createDynamicGroup at
      * /org/shop/follow/group/add and getDynamicGroups at /org/shop/follow/group/set. Those are
      * POSTs taking form fields, and getDynamicGroups returns a typed list, so they are read
      * differently from this one.
      */
     @GET("/org/shop/follow/group/list")
      Observable<HttpResult<JsonNode>> getFollowGroupList();
     /**
      * 客户列表
      *
      * @return
      */
     @POST("/org/shop/follow/list")
      Observable<HttpResult<JsonNode>> getFollowList(@Body ClientListReqData resData);

     /**
      * 获取店铺线上列表
      *
      * @param startId
      * @param count
      * @return
      */
     @FormUrlEncoded
     @POST("/org/shop/follow/list")
      Observable<HttpResult<JsonNode>> getFollowShops(@Field("startId") Long startId, @Field("count") Long count);

     /**
      * 获取代理统计信息
      */
     @POST("app/org/goodsSupply/follow/statistics")
      Observable<HttpResult<JsonNode>> getFollowStatistics();


     /**
      * 获取直播关注总人数
      *
      * @return
      */
     @GET("/app/org/live/countFollowers")
      Observable<HttpResult<JsonNode>> getFollowerCount();

     /**
      * 获取关注者列表
      *
      * @return
      * @Description
      **/
     @POST("/org/shop/follower/list")
      Observable<HttpResult<JsonNode>> getFollowerList();

     /**
      * 关注的店铺中的客户发布订单数。老板端
      *
      * @param time
      * @return
      */
     @GET("/app/org/goodsSupply/getFollowerMomentNum")
      Observable<HttpResult<JsonNode>> getFollowerMomentNum(@Query("time") String time);

     /**
      * 获取免费模板
      */
     @GET("app/custom/index/free/temlate")
      Observable<HttpResult<List<TemlateInfo>>> getFreeTemlate();


     /**
      * 查询人气活动数据
      *
      * @return
      */
     @GET("/app/popular/activity/getInfoById")
      Observable<HttpResult<PopularityActInfo>> getGetInfoById(@Query("id") long activityId);

     /**
      * A parameterless GET whose path begins with a slash, so it resolves from the host root and
      * not under the base URL's path. The payload is decoded straight into GlobleDisplayInfo; the
      * model name is spelled that way and must be used as is. Nothing distinguishes one caller
      * from another in the request itself, so any per-account result has to come from headers or
      * cookies added outside this interface.
      */
     @GET("/app/product/globe/config")
      Observable<HttpResult<GlobleDisplayInfo>> getGlobleDisplayConfig();

     /**
      * 获取购买过1u充值1u的金额
      */
     @FormUrlEncoded
     @POST("/app/superGlodVerify/getGlod")
      Observable<HttpResult<Integer>> getGlod(@Field("orderNo") String orderNo);

     /**
      * 查询1U充返2US活动的限制附加信息
      */
     @GET("/app/org/brand/gold/getActivityInfo")
      Observable<HttpResult<JsonNode>> getGoldCoinActivity();

     /**
      * 查询1U充返2US转出记录
      */
     @FormUrlEncoded
     @POST("app/superGlodVerify/list")
      Observable<HttpResult<GoldCoinTransactionData>> getGoldCoinTransactions(@Field("orgId") long orgId,
                                                                              @Field("verify") int verify,
                                                                              @Field("pageSize") int pageSize,
                                                                              @Field("pageIndex") int pageIndex);

     /**
      * 获取可见素材商品列表
      *
      * @param whiteGroupId
      * @param pageIndex
      * @param pageSize
      * @return
      */
     @FormUrlEncoded
     @POST("app/material/group/getGoodShopList")
      Observable<HttpResult<List<BusinessModuleData>>> getGoodShopList(@Field("whiteGroupId") long whiteGroupId,
                                                                       @Field("pageIndex") int pageIndex,
                                                                       @Field("pageSize") int pageSize);

     /**
      * Puts the product id into the path segment. For example, productId 1001 requests
      * poster/getGoodsPageUrl/1001. Since the argument is a primitive long, there is no null case,
      * and a zero id still produces poster/getGoodsPageUrl/0. The page address comes back as a
      * String payload inside HttpResult. getLivePageUrl follows the same pattern for live ids.
      */
     @GET("poster/getGoodsPageUrl/{productId}")
      Observable<HttpResult<String>> getGoodsPageUrl(@Path("productId") long productId);

     /**
      * 查询员工分组列表
      *
      * @return
      */
     @GET("/app/org/ycStaff/group/list")
      Observable<HttpResult<List<StaffGroup>>> getGroupList();

     /**
      * 客户-获取群信息
      *
      * @param liveId
      * @return
      */
     @GET("/app/im/tencent/getGroupNotification")
      Observable<HttpResult<LiveGroupInfo>> getGroupNotification(@Query("liveId") long liveId);

     /**
      * 获取H5域名
      *
      * @param source 来源（ liveShare：直播分享来源,productShare 商品分享来源 ）
      */
     @GET("/app/getShareDomainName")
      Observable<HttpResult<JsonNode>> getH5DomainName(@Query("source") String source);

     @FormUrlEncoded
     @POST
      Observable<HttpResult<HelpProductInfoStatistics>> getHelpProductInfoStatistics(@Url String url,
                                                                                     @Field("id") long id,
                                                                                     @Field("productHelpId") Long productHelpId);

     /**
      * Another caller-addressed form post, paged by pageIndex and pageSize. Only productHelpId can
      * be omitted, since it is the one boxed field. For example, (url, 12, 1, null, 1, 20) sends
      * productId=12&status=1&pageIndex=1&pageSize=20, and a non-null productHelpId adds one more
      * pair. The user list is left as raw JsonNode.
      */
     @FormUrlEncoded
     @POST
      Observable<HttpResult<JsonNode>> getHelpProductUserInfo(@Url String url,
                                                                @Field("productId") long productId,
                                                                @Field("status") int status,
                                                                @Field("productHelpId") Long productHelpId,
                                                                @Field("pageIndex") int pageIndex,
                                                                @Field("pageSize") int pageSize);

     /**
      * 帮忙砍价活动列表
      */
     @GET("productHelp/list")
      Observable<HttpResult<List<BoostActivitiesEntity>>> getHelpeList(@Query("orgId") Long orgId,
                                                                       @Query("staffId") Long staffId,
                                                                       @Query("page") int pageIndex,
                                                                       @Query("pageSize") int pageSize);

     /**
      * 查询红包活动直播时间，库存，红包礼物折扣位置
      *
      * @return
      */
     @POST("app/org/live/redEnvelope/count")
      Observable<HttpResult<JsonNode>> getHongBaoActivityInfo();

     /**
      * Attaches a fixed LoggingInterceptorLevel header with the value none to every call of this
      * method; it is the only method in the interface that carries this header. The single orgId
      * field is primitive, so it is always posted. getImRecord below reads the /im/getImRecords
      * path without that header and returns a typed list instead of JsonNode.
      */
     @FormUrlEncoded
     @Headers("LoggingInterceptorLevel:none")
     @POST("/im/getMessages")
      Observable<HttpResult<JsonNode>> getIMMessages(@Field("orgId") long orgId);

     /**
      * All four fields are primitives, so each is always present. For example, orgId 7,
      * sysPushType 1, pageIndex 1 and pageSize 20 post
      * orgId=7&sysPushType=1&pageIndex=1&pageSize=20. The records come back already decoded into a
      * List of ServerMarketRecords. The path starts with a slash, so it resolves from the host
      * root.
      */
     @FormUrlEncoded
     @POST("/im/getImRecords")
      Observable<HttpResult<List<ServerMarketRecords>>> getImRecord(@Field("orgId") long orgId,
                                                                    @Field("sysPushType") int sysPushType,
                                                                    @Field("pageIndex") int pageIndex,
                                                                    @Field("pageSize") int pageSize);

     /**
      * 获取素材图片的签名数据
      *
      * @param partList
      * @return
      */
     @Multipart
     @POST("/app/orgMoment/getFingerprint")
      Observable<HttpResult<JsonNode>> getImageFinger(@Part List<MultipartBody.Part> partList);

     /**
      * 获取邀请海报
      *
      * @param posterType  海报类型：0诚邀加盟   1裂变邀请
      * @param qrCodeUrl   微信二维码地址
      * @param headImageUrl  头像url地址
      * @param bossOrgId
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("/AppPoster/getInvitePoster")
      Observable<HttpResult<JsonNode>> getInvitePoster(@Field("posterType") int posterType,
                                                       @Field("qrCodeUrl") String qrCodeUrl,
                                                       @Field("headImageUrl") String headImageUrl,
                                                       @Field("bossOrgId") long bossOrgId,
                                                       @Field("orgName") String orgName);

     /**
      * 判断商家是否已加入平台
      */
     @POST("/app/cloudstore/whscity/joinlist")
      Observable<HttpResult<JsonNode>> getJoinPlatforms();

     /**
      * 获取最近的未读消息类型
      */
     @POST("/app/shop/notify/lastNotifyMessage")
      Observable<HttpResult<JsonNode>> getLastNotifyMessage();

     /**
      * 查询最近一次定价方式
      * 1 参考代码
      * 2 保本价
      * 3 自主定价
      */
     @POST("/app/shop/goods/getLastPricingType")
      Observable<HttpResult<Integer>> getLastPricingType();

     /**
      * 员工最新开播活动
      */
     @GET("/app/org/live/getLatestActiveLive")
      Observable<HttpResult<LiveShopInfo>> getLatestActiveLive(@Query("orgId") Long bossOrgId,
                                                               @Query("isStaff") Integer isStaff);

     /**
      * 员工支持获取独享活动
      *
      * @param orgId  boss店铺id
      * @param status 状态0:未开始,1:进行中,2:已停止
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("/app/popular/activity/getLatestActivity")
      Observable<HttpResult<PopularityActInfo>> getLatestActivity(@Field("orgId") Long orgId,
                                                                  @Field("status") Integer status);

     /**
      * Parameterless POST with a zero-length body. The id comes back as a boxed Long inside
      * HttpResult, so if the payload arrives as null, unboxing it straight into a long throws a
      * NullPointerException. Callers should check for null before using the value as a primitive.
      */
     @POST("app/org/live/getLatestLiveId")
      Observable<HttpResult<Long>> getLatestLiveId();

     /**
      * 在客户看到的页面中获得一些外部链接，比如预约页面
      */
     @FormUrlEncoded
     @POST("app/orgMoment/diy/page/getDiyPageById")
      Observable<HttpResult<JsonNode>> getLinkUrl(@Field("id") Long id,
                                                  @Field("orgId") Long orgId);


     /**
      * 获取直播基本信息-- 用于直播结束提示
      */
     @GET("/app/org/live/getLiveInfo")
      Observable<HttpResult<JsonNode>> getLiveInfo(@Query("orgId") long orgId,
                                                   @Query("all") int all);
     /**
      * Same shape as getGoodsPageUrl, but for live rooms. The id fills the path segment, so liveId
      * 88 requests poster/getLivePageUrl/88. The primitive long argument is always formatted, so 0
      * still gives poster/getLivePageUrl/0. The page address returns as a String payload.
      */
     @GET("poster/getLivePageUrl/{liveId}")
      Observable<HttpResult<String>> getLivePageUrl(@Path("liveId") long liveId);

     /**
      * 直播热度数据
      *
      * @param liveId
      * @return
      */
     @GET("/app/org/live/data/viewTrend")
      Observable<HttpResult<List<LiveTableData>>> getLivePopularityTabelData(@Query("liveId") Long liveId);

     /**
      * 视频号直播录屏查询
      *
      * @return
      */
     @FormUrlEncoded
     @POST("app/org/live/getLiveRecordingList")
      Observable<HttpResult<List<AllMomentInfo>>> getLiveRecordingList(@Field("searchType") int searchType,
                                                                       @Field("orgId") long orgId,
                                                                       @Field("pageIndex") int pageIndex,
                                                                       @Field("pageSize") int pageSize);

     /**
      * 视频号直播钱包
      *
      * @return
      */
     @GET("/app/org/live/getLiveShopInfo")
      Observable<HttpResult<LiveShopInfo>> getLiveShopInfo(@Query("liveId") long liveId);
     /**
      * 获取直播报名详情
      *
      * @param liveId
      * @return
      */
     @GET("/app/org/live/signUpContent/detail")
      Observable<HttpResult<JsonNode>> getLiveSignUpDetail(@Query("liveId") Long liveId);

     /**
      * 直播数据-总数据统计
      *
      * @param liveId
      * @return
      */
     @GET("/app/org/live/data/count")
      Observable<HttpResult<LiveStatisticsData>> getLiveStatisticsData(@Query("liveId") Long liveId);

     /**
      * 直播客人/用户管理
      */
     @FormUrlEncoded
     @POST("org/live/user/list")
      Observable<HttpResult<List<SimulateLivingFragment.UserInfo>>> getLiveUserList(@Field("liveId") long liveId,
                                                                                    @Field("isOnline") int isOnline,
                                                                                    @Field("pageIndex") int pageIndex,
                                                                                    @Field("pageSize") int pageSize);

     /**
      * 短链接转长连接
      */
     @FormUrlEncoded
     @POST("web/nologin/act/getLongUrl")
      Observable<HttpResult<JsonNode>> getLongUrl(@Field("activityId") String activityId, @Field("key") String key);


     /**
      * 获取二维码信息
      *
      * @return
      */
     @GET("/app/storeClone/xcxInfo")
      Observable<HttpResult<JsonNode>> getMMPInfo();

     /**
      * 获取营销活动信息
      *
      * @return
      */

     @GET("/app/popular/activity/getInfoByOrgId")
      Observable<HttpResult<PopularityActInfo>> getMarketingActivity(@Query("orgId") long orgId);

     @FormUrlEncoded
     @POST
      Observable<HttpResult<WebCaptureResultInfo>> getMatchContent(@Url String url,
                                                                   @Field("orgid") long orgid,
                                                                   @Field("url") String pageUrl,
                                                                   @Field("content") String content);

     /**
      * 获取素材分享朋友圈海报链接 多张图片
      *
      * @param posterDynamic
      * @return
      * @Description
      **/
     @POST("/AppPoster/getMaterialFriendCirclePosterImage")
      Observable<HttpResult<List<String>>> getMaterialFriendCirclePosterImage(@Body PosterDynamicReq posterDynamic);

     /**
      * 获取DIY小程序中的样式与本微点支持的功能共存的功能列表
      *
      * @param materialTypeId
      * @return
      */
     @FormUrlEncoded
     @POST("app/orgMoment/material/function")
      Observable<HttpResult<JsonNode>> getMaterialFunction(@Field("materialTypeId") Long materialTypeId);

     /**
      * 获取素材图链接
      *
      * @param posterDynamic
      * @return
      * @Description
      **/
     @POST("/AppPoster/getMaterialPosterImage")
      Observable<HttpResult<PosterResult>> getMaterialPosterImage(@Body PosterDynamicReq posterDynamic);

     /**
      * All three fields are primitives, so materialTypeId, businessType and orgId are always
      * posted. For example, (5, 2, 42) sends materialTypeId=5&businessType=2&orgId=42. The
      * relative path sits under the base URL's path, and the reply is decoded directly into a List
      * of SupplyModuleCategoryData.
      */
     @FormUrlEncoded
     @POST("app/orgMoment/material/category/getMaterialWhiteListGroupInfo")
      Observable<HttpResult<List<SupplyModuleCategoryData>>> getMaterialWhiteListGroupInfo(@Field("materialTypeId") long materialTypeId, @Field("businessType") int businessType, @Field("orgId") long orgId);

     /**
      * 获取会员详情
      *
      * @param memberId
      * @param orgId
      */
     @FormUrlEncoded
     @POST("app/transactionRecord/selectMembersById")
      Observable<HttpResult<MemberDetailData>> getMemberDetailInfo(@Field("memberId") long memberId, @Field("orgId") long orgId);

     /**
      * businessType is a String, so passing null removes the only field, and the POST then carries
      * an empty form body. A value such as "1" posts businessType=1. queryMemberTypeForApp returns
      * the same List of MemberTypeInfo from a different path and takes no arguments at all.
      */
     @FormUrlEncoded
     @POST("app/memberType/list")
      Observable<HttpResult<List<MemberTypeInfo>>> getMemberTypes(@Field("businessType") String businessType);

     /**
      * 会员卡设置数据
      *
      * @param orgId
      * @return
      */
     @FormUrlEncoded
     @POST("member/setting/info")
      Observable<HttpResult<MembershipCardSettingData>> getMembershipCardSettingData(@Field("orgId") long orgId);

     /**
      * 获取我的会员列表
      *
      * @param orderBt
      * @param orgId
      */
     @FormUrlEncoded
     @POST("app/transactionRecord/selectStatisticsAndMembersByOrgId")
      Observable<HttpResult<MyMembersData>> getMyMembers(@Field("orderBy") String orderBt,
                                                         @Field("orgId") long orgId,
                                                         @Field("vip") Integer vip,
                                                         @Field("searchNameOrPhone") String searchNameOrPhone);

     /**
      * 查询常用工作台功能
      */

     @POST("app/workbench/myOftenWorkbench")
      Observable<HttpResult<List<WorkbenchFunInfo>>> getMyOftenWorkbench();

     /**
      * 获取用户选择的app pc端的diy列表
      */

     @POST("app/diy/myPageList")
      Observable<HttpResult<List<ShopHomeStyleInfo>>> getMyPageList();

     /**
      * 查询我的工作台功能
      */

     @POST("app/workbench/myWorkbench")
      Observable<HttpResult<List<WorkbenchFunInfo>>> getMyWorkbench();

     /**
      * 获取新的老板选品列表
      *
      * @param map
      * @return
      */
     @POST("app/org/boss/newList")
      Observable<HttpResult<List<SpreadShopInfo>>> getNewBoosList(@Body Map<String, Object> map);

     /**
      * 查询配置
      */
     @POST("app/shop/config/get/new")
      Observable<HttpResult<JsonNode>> getNewConfig();

     /**
      * 获取原始素材详情
      *
      * @param momentId
      * @return
      */
     @FormUrlEncoded
     @POST("/app/orgMoment/queryById")
      Observable<HttpResult<JsonNode>> getNewDynamicMessageDetails(@Field("momentId") Long momentId,
                                                                   @Field("originalId") Long originalId);

     /**
      * 员工公告
      * Description
      **/
     @POST("app/org/ycStaff/todayNoticeInfo")
      Observable<HttpResult<ForegroundNotifyData>> getNoticeInfo();

     /**
      * boss老板查看任务通知信息详情
      */
     @FormUrlEncoded
     @POST("/app/org/brand/notice/select")
      Observable<HttpResult<NoticeInfo>> getNoticeInfoByBoss(@Field("id") long id);

     /**
      * 获取通知状态
      */
     @POST("app/shop/notify/getNotifyStatus")
      Observable<HttpResult<JsonNode>> getNotifyStatus();

     /**
      * 获取修改订单佣金比例记录
      *
      * @param staffOrgId
      * @return
      */
     @FormUrlEncoded
     @POST("app/org/ycStaff/orderBacks")
      Observable<HttpResult<GetBacksResp>> getOrderBacks(@Field("staffOrgId") long staffOrgId,
                                                         @Field("pageIndex") int pageIndex,
                                                         @Field("pageSize") int pageSize);

     /**
      * Parameterless POST with a zero-length body. The path starts with a slash and resolves from
      * the host root. The statistics come back as raw JsonNode, so field names are only checked
      * where the caller reads them.
      */
     @POST("/app/org/orderSupply/orderstat")
      Observable<HttpResult<JsonNode>> getOrderStatistics();

     /**
      * 获取OrgBusinessCard素材图链接
      *
      * @param orgType :1:贸易商 2:自媒体 3:招商代理 4:推广代理 5:培训学校 6:电商平台 7:电子商铺 8:渠道经销} 9:生产工厂 10:装修设计}
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("OrgBusinessCard/getOrgBusinessCard")
      Observable<HttpResult<BSCardInfo>> getOrgBusinessCard(@Field("orgType") Integer orgType);

     /**
      * 获取商家素材分类数据
      *
      * @return
      */
     @GET("app/org/material/category/data")
      Observable<HttpResult<JsonNode>> getOrgCategoryList(@QueryMap Map<String, Object> map);

     /**
      * 查询页面底部tab
      *
      * @param orgId
      * @return
      */
     @GET("app/org/tab/config")
      Observable<HttpResult<OrgDisplayInfo>> getOrgDisplayInfo(@Query("orgId") Long orgId);

     /**
      * 获取商家首页素材配置
      *
      * @param orgId 商家id
      * @return
      */
     @GET("AppOrgDisplay/getOrgHomepageMaterialType")
      Observable<HttpResult<List<MomentTypeInfo>>> getOrgHomepageMaterialType(@Query("orgId") long orgId);

     /**
      * 查询商家信息
      */
     @FormUrlEncoded
     @POST("/app/org/queryByOrgId")
      Observable<HttpResult<JsonNode>> getOrgInfo(@Field("orgId") long orgId);

     /**
      * 获取商家首页短链接
      *
      * @param orgId        商家ID
      * @param promoteOrgId 推广商家ID
      * @return
      */
     @FormUrlEncoded
     @POST("poster/getOrgMainPageUrl")
      Observable<HttpResult<String>> getOrgMainPageUrl(@Field("orgId") long orgId, @Field("promoteOrgId") Long promoteOrgId);

     /**
      * 商家素材类别主页素材个数（所有）
      *
      * @param orgId
      * @return
      */
     @GET("app/orgMoment/material/count")
      Observable<HttpResult<ArrayList<MaterialInfo>>> getOrgMaterialCount(@Query("orgId") Long orgId);

     //总的素材个数
     @GET("app/moments/count")
      Observable<HttpResult<MomentStatiticsData>> getOrgMomentCount(@Query("orgId") Long orgId);

     /**
      * 商家素材商品数量统计
      *
      * @param type
      * @return
      */
     @GET("app/orgMoment/material/product/count")
      Observable<HttpResult<MomentStatisticsInfo>> getOrgMomentStatistics(@Query("type") int type);

     /**
      * 根据角色id查询成员列表
      *
      * @param orgId
      * @return
      */
     @GET("orgRole/getRoleList")
      Observable<HttpResult<ArrayList<OrgRoleInfo>>> getOrgRoleList(
            @Query("orgId") String orgId,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize);

     /**
      * 获取微信分享图片
      **/
     @GET
      Observable<JsonNode> getOssImageInfo(@Url String url);

     /**
      * 获取最近一次抽奖
      *
      * @return
      */
     @GET("/app/org/live/getOwnerLastestLottery")
      Observable<HttpResult<JsonNode>> getOwnerLastestLottery(@Query("liveId") Long liveId);

     /**
      * 获取最新一次直播口令红包设置
      *
      * @param liveId
      * @return
      */
     @FormUrlEncoded
     @POST("app/yc/live/redEnvelope/recent")
      Observable<HttpResult<LiveGrabModel>> getOwnerLastestRedBag(@Field("liveId") Long liveId);

     /**
      * 查询商家购物设置
      *
      * @return
      */
     @POST("/app/shopConfig/get")
      Observable<HttpResult<JsonNode>> getPaySettings();

     /**
      * 聚合支付平台的签名
      *
      * @param payInfo
      * @return
      */
     @POST("/app/union/pay/paySignature")
      Observable<HttpResult<JsonNode>> getPaySignature(@Body PayInfo payInfo);

     /**
      * 个人客服
      *
      * @return
      */
     @GET
      Observable<String> getPersonalCustomerService(@Url String url);

     /**
      * 查询平台消息(公告)
      *
      * @return
      * @Description
      **/
     @POST("/app/activity/getPlatformMessages")
      Observable<HttpResult<JsonNode>> getPlatformMessages();

     /**
      * 人气活动历史数据
      *
      * @return
      */
     @POST("app/popularity/activity/history")
      Observable<HttpResult<List<PopularityActivityHistoryInfo>>> getPopularityActivityHistory();

     /**
      * All three fields are primitives and always sent. For example, (1, 20, 42) posts
      * pageIndex=1&pageSize=20&orgId=42. The path has no leading slash, unlike
      * /app/popular/activity/getInfoById and other popular-activity calls. This one therefore
      * resolves under the base URL's path while those resolve from the host root. The list is
      * decoded into PopularityActInfo items.
      */
     @FormUrlEncoded
     @POST("app/popular/activity/listActivity")
      Observable<HttpResult<List<PopularityActInfo>>> getPopularityActivityList(@Field("pageIndex") int pageIndex,
                                                                                @Field("pageSize") int pageSize,
                                                                                @Field("orgId") long orgId);

     /**
      * 查询人气值列表
      *
      * @param liveId
      * @return
      */
     @FormUrlEncoded
     @POST("/app/org/live/marketing/popularity/list")
      Observable<HttpResult<List<PopularInfo>>> getPopularityList(@Field("liveId") Long liveId,
                                                                  @Field("pageSize") int pageSize,
                                                                  @Field("pageIndex") int pageIndex,
                                                                  @Field("enableReceive") Integer enableReceive);

     /**
      * 人气活动排行榜
      * @return
      */
     @FormUrlEncoded
     @POST("app/popular/activity/rank")
      Observable<HttpResult<List<PopularityRewardInfo>>> getPopularityRankList(@Field("pageIndex") int pageIndex,
                                                                               @Field("pageSize") int pageSize,
                                                                               @Field("activityId") long activityId);

     /**
      * 素材网盘文件预览跳转
      *
      * @param fileAddress
      * @return
      */
     @GET("app/NetDiskFile/getPreviewFileAddress")
      Observable<HttpResult<String>> getPreviewFileAddress(@Query("fileAddress") String fileAddress);

     /**
      * 获取推广商品海报  仅限商家使用
      *
      * @param posterProduct posterProductReq
      * @return
      * @Description
      **/
     @POST("/AppPoster/getProductPosterImage")
      Observable<HttpResult<PosterResult>> getProductPosterImage(@Body PosterProductReq posterProduct);

     /**
      * 获取代理关注的素材列表
      *
      * @param reqData
      * @return
      */
     @POST("/app/moment/manage/distr/list")
      Observable<HttpResult<JsonNode>> getPromoteMoments(@Body AllMomentReqData reqData);

     /**
      * 首页顶部店铺统计数据
      *
      * @param reqData
      * @return
      */
     @POST("app/staff/sales/orgData")
      Observable<HttpResult<ShopStatisticsData>> getPromoteShopData(@Body StaffStatisticsReqData reqData);

     /**
      * 首页顶部店铺列表
      *
      * @param reqData
      * @return
      */
     @POST("app/staff/sales/orgList")
      Observable<HttpResult<JsonNode>> getPromoteShops(@Body ClientListReqData reqData);

     /**
      * 获取运营数据列表
      */
     @GET
      Observable<HttpResult<JsonNode>> getPromoteStatisticsData(@Url String url,
                                                                  @Query("liveId") Long originOrgId,
                                                                  @Query("pageSize") int pageSize,
                                                                  @Query("pageIndex") int pageIndex);

     /**
      * 获取客服开关状态
      *
      * @return
      */
     @POST("app/org/bonlinecs/status")
      Observable<HttpResult<JsonNode>> getQiYuSwicthStatus();

     /**
      * 查询最近互动消息的消息数量
      *
      * @return
      */
     @POST("app/team/message/unreadCnt")
      Observable<HttpResult<Integer>> getRecentlyActivityUnReadNum();

     /**
      * 获取推荐动态类别列表
      */
     @GET("app/moment/manage/category/list")
      Observable<HttpResult<JsonNode>> getRecommendCategoryList(@Query("type") Integer type);

     /**
      * 老板只查看推荐数据
      *
      * @return
      */
     @POST("app/moment/manage/recommend/list")
      Observable<HttpResult<JsonNode>> getRecommendMoments(@Body AllMomentReqData momentReqData);

     /**
      * 查询红包活动
      *
      * @param id
      * @return
      */
     @FormUrlEncoded
     @POST("app/org/live/redEnvelope/detail")
      Observable<HttpResult<ShortVideoRedPacketInfo>> getRedPacketDetail(@Field("id") long id);

     /**
      * 查询红包活动列表
      *
      * @return
      */
     @FormUrlEncoded
     @POST("app/org/live/redEnvelope/list")
      Observable<HttpResult<List<ShortVideoRedPacketInfo>>> getRedPacketList(@Field("pageIndex") int pageIndex,
                                                                             @Field("pageSize") int pageSize);
     /**
      * 获取关联商品的素材列表
      *
      * @param productId
      * @return
      */
     @FormUrlEncoded
     @POST("/app/orgMoment/listByRelateProduct")
      Observable<HttpResult<JsonNode>> getRelativeDynamic(@Field("relateProductId") Long productId,
                                                          @Field("materialTypeId") Long materialTypeId);

     /**
      * 获取指定任务审核状态任务数
      */
     @FormUrlEncoded
     @POST("app/org/brand/task/quota/auditNum")
      Observable<HttpResult<JsonNode>> getReviewNum(@Field("detailId") Long detailId);


     /**
      * 查询跟员工业绩相关的角色 1:管理员 2:部门领导 3:职位领导 4:店铺管理员
      *
      * @return
      */
     @POST("/app/org/ycStaff/checkIdentityV2")
      Observable<HttpResult<JsonNode>> getRoleType();

     /**
      * 统计信息
      */
     @POST("/app/staff/sales/statistics")
      Observable<HttpResult<JsonNode>> getSalesStatistics();

     /**
      * 秒杀活动详情
      */
     @POST("app/activity/{id}")
      Observable<HttpResult<SecKillActivityDetail>> getSecKillActivityDetail(@Path("id") long id);

     /**
      * 获取秒杀活动
      *
      * @param productId 商品id
      * @param liveId    直播ID
      * @return
      */
     @FormUrlEncoded
     @POST("app/activity/info/productId")
      Observable<HttpResult<SecKillActivityDetail>> getSecKillActivityDetailByProductId(@Field("productId") long productId,
                                                                                        @Field("liveId") long liveId);

     /**
      * 秒杀活动列表页
      *
      * @param orgId
      * @param status:0:未开始,1:进行中,2,已经结束,-1,全部
      * @param pageSize
      * @param pageIndex
      * @return
      */
     @FormUrlEncoded
     @POST("app/activity/list")
      Observable<HttpResult<List<SecKillActivityDetail>>> getSecKillActivityList(@Field("orgId") long orgId,
                                                                                 @Field("status") Integer status,
                                                                                 @Field("pageSize") int pageSize,
                                                                                 @Field("pageIndex") int pageIndex,
                                                                                 @Field("searchKey") String searchKey);

     /**
      * 根据上游直播ID 查询下游直播信息
      *
      * @return
      */
     @GET("/app/org/live/getSelfLiveBySourceLiveId")
      Observable<HttpResult<LiveShopInfo>> getSelfLiveBySourceLiveId(@Query("sourceLiveId") long liveId);

     /**
      * 获取分享数据
      *
      * @return
      */
     @GET("/app/org/shop/customer/share/data")
      Observable<HttpResult<MomentStatiticsData>> getShareData(@Query("orgId") Long productId);

     /**
      * 获取小程序分享链接（员工）
      *
      * @return
      */
     @GET("app/org/xcx/getShareInfo")
      Observable<HttpResult<GetShareInfoResp>> getShareInfo();

     /**
      * 文章分享生成海报
      *
      * @return
      */
     @FormUrlEncoded
     @POST("AppPoster/task/poster")
      Observable<HttpResult<JsonNode>> getShareLinkPosterImage(@Field("inviteImgUrl") String inviteImgUrl,
                                                               @Field("qrCodeUrl") String qrCodeUrl);

     /**
      * 获取直播放流历史
      *
      * @return
      */
     @GET("app/org/live/shareRecordList")
      Observable<HttpResult<List<LiveRelayRecordInfo>>> getShareRecordList(@Query("liveId") long liveId);

     /**
      * 获取我的资源挂载小程序
      */
     @GET("web/nologin/video/getShareVideoHome")
      Observable<HttpResult<String>> getShareVideoHome(@Query("orgId") Long orgId);

     /**
      * 获取社群中有多少哥群员
      *
      * @param activityId 365微点机构Id
      * @return
      */
     @FormUrlEncoded
     @Headers("Content-Type:application/x-www-form-urlencoded")
     @POST
      Observable<String> getSheQunMemberCount(@Url String url, @Field("ActivityId") Long activityId);

     /**
      * 查询营销助手开启状态
      *
      * @return
      */
     @GET("/app/shop/yc/community/robot/get")
      Observable<HttpResult<JsonNode>> getSheQunStatus();

     /**
      * 获取购物车消息
      *
      * @return
      */

     @POST("/app/shop/cart/list")
      Observable<HttpResult<JsonNode>> getShopCartList();

    /*
     *查询购物车商品数量
     */

     @GET("/app/shop/cart/product/count")
      Observable<HttpResult<JsonNode>> getShopCartProductCount();


    /*
     *查询商家基本信息
     */

     @POST("/app/org/info")
      Observable<HttpResult<JsonNode>> getShopInfo();


     /**
      * 获取员工业绩
      *
      * @param map
      * @return
      */
     @GET("app/org/ycStaff/getShopStaffPerformance")
      Observable<HttpResult<JsonNode>> getShopStaffPerformance(@QueryMap Map<String, Object> map);

     /**
      * 获取商家统计数据
      *
      * @return
      */
     @GET("app/org/home/data")
      Observable<HttpResult<JsonNode>> getShopStatistics();

     /**
      * 查询短视频红包活动状态
      *
      * @return
      */
     @POST("app/org/live/redEnvelope/status")
      Observable<HttpResult<JsonNode>> getShortVideoRedPacketActStatus();

     /**
      * 查询短视频红包支付状态
      */
     @FormUrlEncoded
     @POST("app/org/live/redEnvelope/payStatus")
      Observable<HttpResult<JsonNode>> getShortVideoRedPacketPayStatus(@Field("orderNo") String orderNo);

     /**
      * The HashMap is serialized as the request body by the registered converter. Its value type
      * is String, so every value, numbers included, must be turned into text before it is put in.
      * The keys become the wire names with no compile-time check. getStaffSignUpUsers reaches a
      * staff path instead and passes its id as a query parameter.
      */
     @POST("/app/org/live/signUp/userList")
      Observable<HttpResult<List<SignUpUserInfo>>> getSignUpUsers(@Body HashMap<String, String> map);

     /**
      * 员工查询零元购参与信息
      *
      * @param zeroYuanBuyId
      * @param status        状态:1砍价中，2砍价成功，3,线下门店支付失败
      * @param pageIndex
      * @param pageSize
      * @return
      */
     @FormUrlEncoded
     @POST("/app/zeroYuanBuy/getAttendZeroYuanBuyInfoDtoForStaff")
      Observable<HttpResult<JsonNode>> getStaffAttendZeroYuanBuyInfo(@Field("zeroYuanBuyId") long zeroYuanBuyId,
                                                                     @Field("status") int status,
                                                                     @Field("pageIndex") int pageIndex,
                                                                     @Field("pageSize") int pageSize);

     /**
      * 获取员工课程列表
      *
      * @param keyword
      * @param pageIndex
      * @param pageSize
      */
     @GET("/app/lesson/staff/lessons")
      Observable<HttpResult<List<CourseListData>>> getStaffCourse(@Query("keyword") String keyword,
                                                                  @Query("pageIndex") int pageIndex,
                                                                  @Query("pageSize") int pageSize);

     /**
      * 查询员工案例库素材总数量
      *
      * @return
      */
     @GET("/app/org/ycStaff/distribution/casebase/data/count")
      Observable<HttpResult<JsonNode>> getStaffExampleLibraryMomentCount();

     /**
      * 查询员工分组列表
      *
      * @return
      */
     @POST("/app/org/ycStaff/group/list")
      Observable<HttpResult<List<GroupInfo>>> getStaffGroupList();

     /**
      * 查询小组内的员工业绩排序
      *
      * @param reqData
      * @return
      */
     @POST("app/org/ycStaff/getStaffGroupRankingListForShop")
      Observable<HttpResult<List<StaffInfo>>> getStaffGroupRankingListForShop(@Body StaffRankReqData reqData);


     /**
      * 查询商家员工信息列表数据
      *
      * @return
      */
     @POST("/app/org/ycStaff/list")
      Observable<HttpResult<List<StaffInfo>>> getStaffList(@Body StaffListReqData reqData);

     /**
      * 查询老板商家素材数
      *
      * @return
      */
     @GET("/app/org/ycStaff/distribution/data/count")
      Observable<HttpResult<JsonNode>> getStaffMomentCount();

     /**
      * 获取员工代理关注的素材列表
      *
      * @param reqData
      * @return
      */
     @POST("/app/org/ycStaff/distribution/index")
      Observable<HttpResult<JsonNode>> getStaffMoments(@Body AllMomentReqData reqData);

     /**
      * 查询员工未读列表
      *
      * @return
      */
     @POST("/app/org/brand/staff/notReadList")
      Observable<HttpResult<List<TaskCenterContentModel>>> getStaffNotReadList();

     /**
      * 查询排行榜
      *
      * @return
      */
     @POST("app/org/ycStaff/rankingList")
      Observable<HttpResult<List<EmployeeRankInfo>>> getStaffRankList(@Body GetStaffRankListReq staffRankListReq);

     /**
      * 查询商家员工业绩排序
      *
      * @return
      */
     @POST("app/org/ycStaff/getStaffRankingListForShop")
      Observable<HttpResult<List<StaffInfo>>> getStaffRankingList(@Body StaffRankReqData info);

     /**
      * 获取员工直播签到列表
      */
     @POST("/app/org/live/staff/signUp/userList")
      Observable<HttpResult<List<SignUpUserInfo>>> getStaffSignUpUsers(@Query("id") Long liveId);

     /**
      * 获取员工工作台统计
      *
      * @return
      */
     @POST("app/staff/sales/statistics/data")
      Observable<HttpResult<StaffStatisticsData>> getStaffStatisticsData();

     /**
      * 查询助力信息
      *
      * @param momentId 素材id
      * @param pageIndex
      * @param pageSize
      * @return
      */
     @FormUrlEncoded
     @POST("/app/zeroYuanBuy/getZeroYuanBuyActivityInfoForStaff")
      Observable<HttpResult<JsonNode>> getStaffZeroYuanBuyActivityInfo(@Field("momentId") long momentId,
                                                                       @Field("pageIndex") int pageIndex,
                                                                       @Field("pageSize") int pageSize);

     /**
      * 获取员工 订单统计数据
      *
      * @return
      */
     @FormUrlEncoded
     @POST("app/org/ycStaff/statistic")
      Observable<HttpResult<JsonNode>> getStatisticInfo(@Field("orgId") long orgId);

     /**
      * 获取自定义模块配置的统计信息
      *
      * @return
      */
     @POST("app/custom/index/data/list")
      Observable<HttpResult<List<HomeStatisticsData>>> getStatisticsDataList(@Body GetHomeStatisticsDataReq info);

     /**
      * VIP会员中心数据
      *
      * @param orgId
      * @param startTime
      * @param endTime
      * @return
      */
     @FormUrlEncoded
     @POST("app/superMember/center")
      Observable<HttpResult<MemberCenterData>> getSuperMemberCenterData(@Field("orgId") long orgId,
                                                                        @Field("startTime") Long startTime,
                                                                        @Field("endTime") Long endTime);

     /**
      * 获取购买VIP会员配置
      *
      * @return
      */
     @FormUrlEncoded
     @POST("app/superMember/setting")
      Observable<HttpResult<VipMemberSettingData>> getSuperMemberSettings(@Field("orgId") long orgId);

     /**
      * Single primitive field, always sent. For example, materialTypeId 3 posts materialTypeId=3.
      * The banner data stays as raw JsonNode. The relative path resolves under the base URL's
      * path.
      */
     @FormUrlEncoded
     @POST("app/org/upper/banner")
      Observable<HttpResult<JsonNode>> getSupplierMaterialBanner(@Field("materialTypeId") long materialTypeId);

     /**
      * 查询商家代理统计信息
      *
      * @return
      */
     @GET("/app/org/supply/data")
      Observable<HttpResult<JsonNode>> getSupplyData();

     /**
      * 获取任务标题数量.
      */
     @FormUrlEncoded
     @POST("/app/org/brand/task/count")
      Observable<HttpResult<TaskCountDto>> getTaskCount(@Field("orgIdentity") int orgIdentity, @Field("bossOrgId") Long bossOrgId);


     /**
      * taskId is a boxed Long, so a null drops the only field and posts an empty form body. A
      * value of 77 posts taskId=77. The detail is decoded into TaskCenterContentModel, the same
      * model staffTaskRank returns for its task-rank query.
      */
     @FormUrlEncoded
     @POST("app/org/ycStaff/task/detail")
      Observable<HttpResult<TaskCenterContentModel>> getTaskDetail(@Field("taskId") Long taskId);


     /**
      * 任务列表
      *
      * @param type
      * @return
      */
     @FormUrlEncoded
     @POST("app/org/brand/task/quota/list")
      Observable<HttpResult<ArrayList<TaskTarget>>> getTaskTargetList(@Field("type") int type);

     /**
      * 获取任务类型
      */
     @POST("app/org/brand/task/quota/typeList")
      Observable<HttpResult<ArrayList<TaskTargetType>>> getTaskTargetTypes();


     /**
      * 任务时间
      */
     @FormUrlEncoded
     @POST("app/org/task/detail/getTaskBySourceId")
      Observable<HttpResult<ArrayList<TaskTime>>> getTaskTime(@Field("sourceTaskId") long id,
                                                              @Field("staffOrgId") Long staffOrgId,
                                                              @Field("orgId") Long orgId);

     /**
      * 查询员工团队消息
      *
      * @return
      */
     @FormUrlEncoded
     @POST("app/team/message/list")
      Observable<HttpResult<JsonNode>> getTeamMsgList(@Field("roleType") int roleType);


     /**
      * 查询具体某个分组的人下商品集合
      *
      * @return
      */

     @FormUrlEncoded
     @POST("app/org/ycStaff/group/product/index")
      Observable<HttpResult<GetTeamSpreadGoodsResp>> getTeamSpreadGoodsList(@Field("groupId") long groupId,
                                                                            @Field("productTitle") String productTitle,
                                                                            @Field("pageIndex") int pageIndex,
                                                                            @Field("pageSize") int pageSize);


     /**
      * 查询充值记录和消费记录
      */

     @POST("app/account/recharge/record")
      Observable<HttpResult<GetTransactionRecordListResp>> getTransactionRecordList(@Body GetTransactionRecordListReq getTransactionRecordListReq);

     /**
      * 检查有没有未读的1U充2U
      *
      * @param orgId 老板商家id
      */
     @FormUrlEncoded
     @POST("app/superGlodVerify/tip")
      Observable<HttpResult<JsonNode>> getUnReadGoldCoinTransactionAmount(@Field("orgId") long orgId);

     /**
      * 获取聚合支付认证链接
      */

     @POST("/app/union/pay/autoH5Reg")
      Observable<HttpResult<JsonNode>> getUnionAuthenticationUrl();

     /**
      * 查询聚合支付结果
      *
      * @return
      * @Description
      **/
     @GET("/app/union/pay/queryPayStatus")
      Observable<HttpResult<JsonNode>> getUnionPayResult(@Query("payOrderNo") String payOrderNo);

     /**
      * GET to a caller-supplied address, with the reply decoded straight into JsonNode instead of
      * an HttpResult envelope. Success or failure therefore has to be judged from the JSON content
      * by the caller. getOssImageInfo uses the same unwrapped shape.
      */
     @GET
      Observable<JsonNode> getUnionid(@Url String url);

     /**
      * 查询老板店铺信息，获得员工申请状态
      *
      * @param orgId
      * @return
      */
     @FormUrlEncoded
     @POST("app/org/detailInfo")
      Observable<HttpResult<ApplyStatusResp>> getUserApplyStatus(@Field("orgId") long orgId, @Field("unionId") String unionId);

     @FormUrlEncoded
     @Headers("Content-Type:application/x-www-form-urlencoded")
     @POST
      Observable<HttpResult<JsonNode>> getUserDetailInfo(@Url String url,
                                                         @Field("username") String username);

     /**
      * 返回vip跟老板信息
      * @param token uuid 缓存对应的userId
      * @return
      */
     @FormUrlEncoded
     @POST("app/user/phone/verify")
      Observable<HttpResult<JsonNode>> getUserPhoneVerify(@Field("token") String token);

     /**
      * 返回userId绑定的手机号，并且对应上org
      *
      * @param bossOrgId
      * @param staffOrgId
      * @param openId
      * @return phone list
      */
     @FormUrlEncoded
     @POST("xcx/userId/phone")
      Observable<HttpResult<List<String>>> getUserPhones(@Field("bossOrgId") Long bossOrgId,
                                                           @Field("staffOrgId") Long staffOrgId,
                                                           @Field("openId") String openId);

     /**
      * 获取验证码
      *
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("xcx/member/getValidCode")
      Observable<HttpResult> getValidCode(@Field("phone") String phone,
                                            @Field("ps") String ps,
                                            @Field("ticket") String ticket,
                                            @Field("randstr") String randStr);

     /**
      * couponId is boxed and is omitted when null. The paging fields are primitives and always
      * sent, so (null, 1, 20) posts pageIndex=1&pageSize=20 only. getVerificationListStaff just
      * below sends the same three fields to a staff path that starts with a slash, and both decode
      * into a List of CouponData.
      */
     @FormUrlEncoded
     @POST("app/ycCoupon/verificationList")
      Observable<HttpResult<List<CouponData>>> getVerificationList(@Field("couponId") Long couponId,
                                                                   @Field("pageIndex") int pageIndex,
                                                                   @Field("pageSize") int pageSize);

     /**
      * Staff counterpart of getVerificationList, with identical fields, null handling and result
      * type. Its path begins with a slash and so resolves from the host root, whereas the owner
      * variant's path is relative to the base URL. Keep the two in step when changing the field
      * set.
      */
     @FormUrlEncoded
     @POST("/app/ycCoupon/verificationCouponListForStaff")
      Observable<HttpResult<List<CouponData>>> getVerificationListStaff(@Field("couponId") Long couponId,
                                                                         @Field("pageIndex") int pageIndex,
                                                                         @Field("pageSize") int pageSize);

     /**
      * GET with no parameters, so neither a body nor a query string is sent. The count returns as
      * a boxed Long inside HttpResult. A null payload would throw if unboxed straight into a
      * primitive.
      */
     @GET("app/org/ycStaff/getVerifyStaffNumber")
      Observable<HttpResult<Long>> getVerifyStaffNumber();

     /**
      * 获取视频号banner提示信息
      */
     @POST("app/popularity/activity/status")
      Observable<HttpResult<JsonNode>> getVideoBannerTips();

     /**
      * Shares the GET path app/ys/video/demand/info with videoDemandInfo further down. This
      * declaration keeps the reply as raw JsonNode, while that one decodes it into a List of
      * UserDemandModel. The server request is identical, so the choice between them only affects
      * how the caller reads the data.
      */
     @GET("app/ys/video/demand/info")
      Observable<HttpResult<JsonNode>> getVideoDemandInfo();

     /**
      * type is a primitive query parameter, always appended. For example, type 2 requests
      * app/ys/video/diy/index?type=2, and 0 gives ?type=0. Being a GET, it carries no body. The
      * page layout returns as JsonNode.
      */
     @GET("app/ys/video/diy/index")
      Observable<HttpResult<JsonNode>> getVideoDiy(@Query("type") int type);

     /**
      * 获取视频订单列表
      *
      * @param pageIndex
      * @param pageSize
      */
     @GET("app/ys/video/order/list")
      Observable<HttpResult<List<VideoOrderInfo>>> getVideoOrderList(@Query("pageIndex") int pageIndex,
                                                                     @Query("pageSize") int pageSize);

     /**
      * 查询平台数据信息
      */
     @FormUrlEncoded
     @POST("app/ys/video/other/channel/statistics")
      Observable<HttpResult<List<PlatformInfo>>> getVideoOtherChannelStatistics(@Field("momentId") long momentId);

     /**
      * Parameterless GET, with the reply decoded into a List of PackageConfigInfo from the youshi
      * model package. The path is relative, so it resolves under the base URL's path like the
      * other app/ys/video endpoints.
      */
     @GET("app/ys/video/menu/config")
      Observable<HttpResult<List<PackageConfigInfo>>> getVideoPackageConfig();

     /**
      * 微视频-查询自己剩余次数
      *
      * @return
      */
     @POST("app/ys/video/remaining/times")
      Observable<HttpResult<JsonNode>> getVideoRemainingTimes();

     /**
      * 查询视频点赞评论转发统计信息
      */
     @FormUrlEncoded
     @POST("app/ys/video/private/statistics")
      Observable<HttpResult<VideoStatisticsInfo>> getVideoStatisticsInfo(@Field("momentId") long momentId);

     /**
      * 客户工作台-访客记录
      *
      * @return
      */
     @FormUrlEncoded
     @POST("/app/org/shop/customer/visit/list")
      Observable<HttpResult<List<VisitorInfo>>> getVisitorList(@Field("pageSize") int pageSize,
                                                               @Field("pageIndex") int pageIndex,
                                                               @Field("keyword") String keyword);

     /**
      * Overload of the form-based getVisitorList above, but it reaches another path,
      * app/dataradar/query/xcx/list, and sends a VisitorFilterData body through the converter.
      * Java picks the overload from the argument types. This one returns raw JsonNode, while the
      * other returns a List of VisitorInfo, so the results are read differently.
      */
     @POST("app/dataradar/query/xcx/list")
      Observable<HttpResult<JsonNode>> getVisitorList(@Body VisitorFilterData filterData);

     /**
      * 查询是否有未预警消息
      *
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("app/org/ycStaff/warnNum")
      Observable<HttpResult<JsonNode>> getWarnNum(@Field("roleType") int roleType);

     /**
      * 获取微信昵称或者头像
      */
     @POST("/app/weixin/user/login/getWeChatNickNameInfo")
      Observable<HttpResult<JsonNode>> getWeChatNickNameInfo();

     /**
      * 获取用户聊天群列表
      * ActivityId : 365微点机构Id
      * BusiUserId : 上游机构Id
      */
     @FormUrlEncoded
     @POST
      Observable<HttpResult<List<ChatRoomDetails>>> getWeChatRooms(@Url String url,
                                                                    @Field("BusiUserId") long busiUserId,
                                                                    @Field("ActivityId") long activityId);

     /**
      * 获取企业微信同步状态
      */
     @POST("/app/orgMoment/syncWechat/status")
      Observable<HttpResult<JsonNode>> getWeChatSynStatus();

     /**
      * Parameterless POST with a zero-length body. The QR code is returned as a String payload
      * inside HttpResult. The path begins with a slash and resolves from the host root.
      */
     @POST("/app/wechat/getWeChatTemporaryQrCode")
      Observable<HttpResult<String>> getWeChatTemporaryQrCode();

     /**
      * 获取小程序diy页面
      */
     @GET("app/material/group/getWhiteGroupDiyPage")
      Observable<HttpResult<JsonNode>> getWhiteGroupDiyPage(@Query("pageId") long pageId, @Query("isNotNeedHeadDiy") int isNotNeedHeadDiy);

     /**
      * 查询员工提现详情
      *
      * @param id
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("/app/XcxOrderYcStaff/getCommissionCashRecord")
      Observable<HttpResult<WithdrawDetail>> getWithdrawDetail(@Field("id") long id);

     /**
      * 查询员工-商家提现记录列表
      *
      * @param minCashTime
      * @param maxCashTime
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("app/XcxOrderYcStaff/getListByPayTime")
      Observable<HttpResult<WithdrawRecordDTO>> getWithdrawRecord(@Field("minCashTime") Long minCashTime,
                                                                  @Field("maxCashTime") Long maxCashTime,
                                                                  @Field("pageIndex") int pageIndex,
                                                                  @Field("pageSize") int pageSize);

     /**
      * Parameterless POST returning a List of CategoryItem, the same model used by addCategory,
      * getCategoryById and getAllCategoryList. The path starts with a slash and resolves from the
      * host root.
      */
     @POST("/app/xcx/getXcxCategoryInfo")
      Observable<HttpResult<List<CategoryItem>>> getXcxCategoryInfo();

     /**
      * Both fields are nullable and each is dropped when null. The typeName parameter goes out
      * under the wire name categoryName. For example, (10L, null) posts parentCategoryId=10, and
      * (null, "food") posts categoryName=food. The reply is decoded into an ArrayList of
      * XcxCategory.
      */
     @FormUrlEncoded
     @POST("xcx/category/getXcxCategoryMenu")
      Observable<HttpResult<ArrayList<XcxCategory>>> getXcxCategoryMenu(
            @Field("parentCategoryId") Long parentCategoryId,
            @Field("categoryName") String typeName);

     /**
      * Looks like getXcxCategoryMenu, but the Java parameter parentCategoryId is sent as the field
      * categoryId, not parentCategoryId. Only the annotation decides the wire name. The path also
      * begins with a slash, while the sibling's path is relative. Null arguments are dropped in
      * the same way, so (null, "food") posts categoryName=food only.
      */
     @FormUrlEncoded
     @POST("/xcx/category/getXcxCategoryMenuByName")
      Observable<HttpResult<ArrayList<XcxCategory>>> getXcxCategoryMenuByName(
            @Field("categoryId") Long parentCategoryId,
            @Field("categoryName") String typeName);

     /**
      * 获取小程序码直播码原图base64值
      *
      * @param orgId
      * @return
      * @Description
      **/
     @GET("/app/product/getXcxInfo")
      Observable<HttpResult<JsonNode>> getXcxInfo(@Query("orgId") Long orgId);

     /**
      * 实时获取小程序探测的信息
      *
      * @param buyType
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("xcx/org/buy/type")
      Observable<HttpResult<XcxPackageInfo>> getXcxPackageInfo(@Field("orgId") long orgId,
                                                               @Field("buyType") int buyType,
                                                               @Field("typeValue") Integer typeVale);

     /**
      * 获取小程序新版本信息
      */
     @POST("app/xcx/getXcxVersion")
      Observable<HttpResult<JsonNode>> getXcxVersion();

     /**
      * 查询是否可视频弹框引导
      * isTip:是:true;否:false
      * enablePop:是:1开启,0:关闭
      * popUrl:弹窗链接
      */
     @POST("app/org/popup")
      Observable<HttpResult<JsonNode>> getYSPopupVideoGuide();
     /**
      * 查询助力信息
      *
      * @param momentId
      * @param pageIndex
      * @param pageSize
      * @return
      */
     @FormUrlEncoded
     @POST("/app/zeroYuanBuy/getZeroYuanBuyActivityInfo")
      Observable<HttpResult<JsonNode>> getZeroYuanBuyActivityInfo(@Field("momentId") long momentId,
                                                                  @Field("pageIndex") int pageIndex,
                                                                  @Field("pageSize") int pageSize);

     /**
      * 第三方平台认证接口
      */
     @FormUrlEncoded
     @POST
      Observable<HttpResult<JsonNode>> getaccrediturl(@Url String url,
                                                      @Field("authorization") String authorization,
                                                      @Field("UserId") String userId);


     /**
      * 商品保存
      *
      * @param info
      * @return
      */

     @POST("/app/shop/goods/add")
      Observable<HttpResult<Long>> goodsAdd(@Body ReqGoodsAdd info);

     /**
      * 关闭商品
      *
      * @return
      */
     @FormUrlEncoded
     @POST("/app/org/goods/del")
      Observable<HttpResult<JsonNode>> goodsDel(@Field("id") long id);

     /**
      * 修改商品信息
      *
      * @param goods
      * @return
      */
     @POST("/app/shop/goods/edit")
      Observable<HttpResult<Long>> goodsEdit(@Body Goods goods);

     /**
      * 修改商品信息
      *
      * @param goods
      * @return
      */
     @POST("/app/shop/goods/edit")
      Observable<HttpResult<Long>> goodsEdit(@Body ReqGoodsAdd goods);

     /**
      * 商品是否锁定
      *
      * @return
      */

     @FormUrlEncoded
     @POST("/app/org/goods/isLock")
      Observable<HttpResult<Integer>> goodsIsLock(@Field("id") long id);

     /**
      * Five primitive fields are always posted. superMemberPrice is a String and is omitted when
      * null. For example, (1, 0, 1, 42, 10, "9.90") posts enableSupperMemberPrice=1,
      * enableSupperMemberShareGainGold=0, isSupportMemberCardPay=1, id=42, salePercentage=10 and
      * superMemberPrice=9.90. The reply is raw JsonNode.
      */
     @FormUrlEncoded
     @POST("/app/org/product/setting")
      Observable<HttpResult<JsonNode>> goodsMemberSetting(@Field("enableSupperMemberPrice") int enableSupperMemberPrice,
                                                          @Field("enableSupperMemberShareGainGold") int enableSupperMemberShareGainGold,
                                                          @Field("isSupportMemberCardPay") int isSupportMemberCardPay,
                                                          @Field("id") long id,
                                                          @Field("salePercentage") int salePercentage,
                                                          @Field("superMemberPrice") String superMemberPrice);

     /**
      * 商家代理-查询商家代理统计信息(普通店铺)
      *
      * @return
      */
     @POST("app/org/goodsSupply/goodsStatis")
      Observable<HttpResult<JsonNode>> goodsStatis();

     /**
      * 组选品接口
      *
      * @param groupProductSettingReq
      * @return
      */
     @POST("app/org/ycStaff/group/groupProductSetting")
      Observable<HttpResult<JsonNode>> groupProductSetting(@Body GroupProductSettingReq groupProductSettingReq);

     /**
      * 获得商品能否开启帮砍，已存在帮砍活动/正在参与帮砍，返回false
      *
      * @param productId 商品id
      * @return
      */
     @FormUrlEncoded
     @POST("/productHelp/hasHelpProduct")
      Observable<HttpResult<JsonNode>> hasHelpProduct(@Field("id") long productId);

     /**
      * 判断是否设置手机号码
      *
      * @param phone
      * @return
      */
     @FormUrlEncoded
     @POST("app/org/hasPhone")
      Observable<HttpResult<Boolean>> hasPhone(@Field("phone") String phone);

     /**
      * 有没有推荐素材
      *
      * @return
      */

     @POST("app/moment/manage/has/recommend")
      Observable<HttpResult<JsonNode>> hasRecommendMoment();

     /**
      * 是否有白名单功能
      *
      * @param whiteGroupId    白名单组id 在员工首页获取 店铺需要 商家自己的白名单组id
      * @param firstCategoryId 一级类别id
      * @return
      */
     @FormUrlEncoded
     @POST("/app/material/group/hasWhiteListFunction")
      Observable<HttpResult<HasWhiteListFunctionData>> hasWhiteListFunction(@Field("whiteGroupId") long whiteGroupId,
                                                                            @Field("firstCategoryId") Long firstCategoryId);


     /**
      * 查询是否可以创建零元购活动
      *
      * @param productId
      * @return
      */
     @FormUrlEncoded
     @POST("/app/zeroYuanBuy/participateInZeroYuanBuy")
      Observable<HttpResult<JsonNode>> hasZeroDollarActivity(@Field("productId") long productId);

     /**
      * Single primitive id, always sent. The answer is a boxed Boolean inside HttpResult, so a
      * null payload must be checked before it is used in a condition. Unboxing null into a boolean
      * throws a NullPointerException.
      */
     @FormUrlEncoded
     @POST("/app/org/goods/haveCoupon")
      Observable<HttpResult<Boolean>> haveCoupon(@Field("id") long id);

     /**
      * 获取未返回的地址内容
      *
      * @param homePagePath
      * @return
      * @Description
      **/
     @GET
      Observable<HttpResult<JsonNode>> homeDiyFixedStyle(@Url String homePagePath);

     /**
      * 获取我的图标
      *
      * @return
      */
     @POST("/app/icon/custom/list")
      Observable<HttpResult<JsonNode>> iconCustomList();

     /**
      * 移动我的图标
      *
      * @param iconCustomSort
      * @return
      */
     @POST("/app/icon/custom/sort")
      Observable<HttpResult<JsonNode>> iconCustomSort(@Body IconCustomSort iconCustomSort);

     /**
      * 发消息，不在IM 平台收录
      *
      * @param msg
      * @return
      */
     @POST("web/nologin/im/send/msg")
      Observable<HttpResult<LiveUserComment>> imSendMsg(@Body ImSendMsgReq msg);

     /**
      * 导入视频地址
      *
      * @param importVideo
      * @return
      */
     @POST("app/org/live/importVideoUrl")
      Observable<HttpResult<JsonNode>> importVideoUrl(@Body ReqImportVideo importVideo);

     /**
      * 提价
      *
      * @param info
      * @return
      */
     @POST("/app/org/goodsSupply/increasePrice")
      Observable<HttpResult<JsonNode>> increasePrice(@Body IncreasePriceSetting info);

     /**
      * 邀请码统计信息
      *
      * @param staffOrgId
      * @return
      */
     @FormUrlEncoded
     @POST("/app/shop/order/inviteRewardCommissionStatistics")
      Observable<HttpResult<InvitationData>> inviteRewardCommissionStatistics(@Field("staffOrgId") long staffOrgId);

     /**
      * 邀请码记录
      *
      * @param staffOrgId
      * @param commissionType
      * @param status
      * @param startTime
      * @param endTime
      * @param pageIndex
      * @param pageSize
      * @return
      */
     @FormUrlEncoded
     @POST("/app/shop/order/inviteRewardCommissions")
      Observable<HttpResult<List<CommissionRecord>>> inviteRewardCommissionsList(@Field("staffOrgId") long staffOrgId,
                                                                                 @Field("commissionType") Integer commissionType,
                                                                                 @Field("status") Integer status,
                                                                                 @Field("startTime") Long startTime,
                                                                                 @Field("endTime") Long endTime,
                                                                                 @Field("pageIndex") int pageIndex,
                                                                                 @Field("pageSize") int pageSize);


     /**
      * 判断是不是代理
      *
      * @return
      */
     @FormUrlEncoded
     @POST
      Observable<HttpResult<JsonNode>> isAgent(@Url String url,
                                                      @Field("orgId") long orgId);

     /**
      * 判断授权状态
      */
     @POST("/app/xcx/isAuthorize")
      Observable<HttpResult<AuthorizeData>> isAuthorize();

     /**
      * 是否已绑定预约通微知活助手
      */
     @POST("/app/community/isBind")
      Observable<HttpResult<JsonNode>> isBindHandshopWeizhi();

     /**
      * 判断boss店铺是否已经服务过员工
      * 0：无订单，1：有订单
      */
     @POST("/app/new/order/isHistoryOrder")
      Observable<HttpResult<Integer>> isHistoryOrder();

     /**
      * app是否已经设置登录密码
      * return 是否已经设置
      */
     @GET("app/account/isSetPwd")
      Observable<HttpResult<Boolean>> isSetPwd();


     /**
      * ai直播课
      *
      * @param liveId:直播id(前端直播回放中的直播id)
      * @param lessonId：课程Id
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("/app/lesson/aiLive/getLive")
      Observable<HttpResult<LiveInfo>> lessonAILiveGetLive(@Field("childLessonId") Long liveId,
                                                           @Field("lessonId") long lessonId);

     /**
      * 购买课程支付接口
      *
      * @param payMethod :支付方式（1：微信支付  2：华远联支付）
      * @param lessonId : 课程ID
      * @return
      */
     @FormUrlEncoded
     @POST("/app/lesson/buyLesson")
      Observable<HttpResult<LessonPayInfo>> lessonByLesson(@Field("payMethod") int payMethod,
                                                           @Field("lessonId") long lessonId);

     /**
      * 查看课程章节列表
      *
      * @param isStaff  ：是否是员工，1员工，2店铺
      * @param lessonId : 课程id
      */
     @FormUrlEncoded
     @POST("/app/lesson/lessonCatalogueList")
      Observable<HttpResult<List<CourseDetailData>>> lessonCatalogueList(@Field("isStaff") int isStaff,
                                                                         @Field("lessonId") long lessonId,
                                                                         @Field("pageIndex") int pageIndex,
                                                                         @Field("pageSize") int pageSize);

     /**
      * 课程详情
      *
      * @param isStaff  ：是否是员工，1员工，2店铺
      * @param lessonId ：课程id
      */
     @FormUrlEncoded
     @POST("/app/lesson/lessonDetail")
      Observable<HttpResult<CourseDetailData>> lessonDetail(@Field("isStaff") int isStaff,
                                                            @Field("lessonId") long lessonId);

     /**
      * 学习-学习进度和学习记录
      *
      * @param childLessonId 目录id
      * @param lessonId      课程id
      */
     @FormUrlEncoded
     @POST("/app/lesson/learning")
      Observable<HttpResult<JsonNode>> lessonLearning(@Field("childLessonId") Long childLessonId,
                                                      @Field("lessonId") long lessonId);

     /**
      * 我的学习列表
      *
      * @param buyType:类型，1商家，2员工
      */
     @FormUrlEncoded
     @POST("/app/lesson/myStudyList")
      Observable<HttpResult<List<CourseDetailData>>> lessonMyStudyList(@Field("buyType") int buyType,
                                                                       @Field("pageIndex") int pageIndex,
                                                                       @Field("pageSize") int pageSize);

     /**
      * 扫码核销
      *
      * @param verifyCode 核销码
      */
     @GET("app/lessonPlan/verifyPlan")
      Observable<HttpResult<JsonNode>> lessonPlanVerifyPlan(@Query("verifyCode") String verifyCode);

     /**
      * 已浏览优惠券列表
      *
      * @param couponId
      * @param pageIndex
      * @param pageSize
      * @return
      */
     @FormUrlEncoded
     @POST("app/ycCoupon/listVisitUserRecord")
      Observable<HttpResult<List<CouponData>>> listBrowseCoupon(@Field("couponId") Long couponId,
                                                                @Field("pageIndex") int pageIndex,
                                                                @Field("pageSize") int pageSize);


     /**
      * 员工查看已浏览优惠券列表
      */
     @FormUrlEncoded
     @POST("/app/ycCoupon/listVisitUserRecordForStaff")
      Observable<HttpResult<List<CouponData>>> listBrowseCouponStaff(@Field("couponId") Long couponId,
                                                                     @Field("pageIndex") int pageIndex,
                                                                     @Field("pageSize") int pageSize);

     /**
      * 素材列表
      *
      * @return
      */
     @POST("/app/org/function/listMaterialType")
      Observable<HttpResult<ArrayList<MomentTypeInfo>>> listMaterialType();

     /**
      * Parameterless POST returning a List of MomentTypeInfo. listMaterialType just above returns
      * the same element type as an ArrayList from a sibling path. Callers that need
      * ArrayList-specific members can only rely on that type from the other method.
      */
     @POST("/app/org/function/listParentMaterialType")
      Observable<HttpResult<List<MomentTypeInfo>>> listParentMaterialType();

     /**
      * 领取了优惠券的客户列表
      *
      * @param couponId
      * @param pageIndex
      * @param pageSize
      * @return
      */
     @FormUrlEncoded
     @POST("app/ycCoupon/listUserCoupon")
      Observable<HttpResult<List<CouponData>>> listUserCoupon(@Field("couponId") Long couponId,
                                                              @Field("pageIndex") int pageIndex,
                                                              @Field("pageSize") int pageSize);

     /**
      * 员工查看领取了优惠券的客户列表
      */
     @FormUrlEncoded
     @POST("/app/ycCoupon/listUserCouponForStaff")
      Observable<HttpResult<List<CouponData>>> listUserCouponStaff(@Field("couponId") Long couponId,
                                                                   @Field("pageIndex") int pageIndex,
                                                                   @Field("pageSize") int pageSize);


     /**
      * 微信小程序的资料
      *
      * @return
      */
     @POST("xcx/org/buy/listXcxRegisterType")
      Observable<HttpResult<List<XcxPackageInfo>>> listXcxResigsterType();

     /**
      * 点赞
      *
      * @return
      */
     @POST("/app/org/live/addLike")
      Observable<HttpResult<JsonNode>> liveAddLike(@Body List<LiveLikeData> likeDatas);

     /**
      * 添加直播商品
      *
      * @return
      */
     @POST("/app/org/live/addLiveProduct")
      Observable<HttpResult<JsonNode>> liveAddLiveProduce(@Body Map<String, Object> info);

     /**
      * 统计直播关注数
      */

     @GET("/app/org/live/countFollowers")
      Observable<HttpResult<Integer>> liveCountFollowers(@Query("orgId") long orgId);

     /**
      * 直播结束分析统计
      *
      * @param liveId
      * @return
      */
     @GET("app/org/live/countLiveFinishAnalyse")
      Observable<HttpResult<JsonNode>> liveCountLiveFinishAnalyse(@Query("liveId") long liveId);

     /**
      * 添加优惠券
      *
      * @param info
      * @return
      */
     @POST("/app/ycCoupon/live/coupon/add")
      Observable<HttpResult<JsonNode>> liveCouponAdd(@Body List<CouponAction> info);

     /**
      * 查寻已经绑定到此直播的优惠券信息列表
      *
      * @param liveId
      * @return
      */
     @GET("/app/ycCoupon/live/coupon/list")
      Observable<HttpResult<List<LiveCoupon>>> liveCouponList(@Query("liveId") long liveId);

     /**
      * 获得直播优惠券列表
      *
      * @param liveId
      * @param pageIndex
      * @param pageSize
      * @return
      */
     @GET("/app/ycCoupon/live/coupon/select/list")
      Observable<HttpResult<List<LiveCoupon>>> liveCouponSelectList(@Query("liveId") long liveId,
                                                                    @Query("pageIndex") int pageIndex,
                                                                    @Query("pageSize") int pageSize);

     /**
      * 创建直播准备
      *
      * @param info
      * @return
      */
     @POST("/app/org/live/create")
      Observable<HttpResult<JsonNode>> liveCreate(@Body ReqLiveCreate info);

     /**
      * 总的源头头直播统计
      *
      * @return
      */
     @POST("/app/org/live/data/countOrg")
      Observable<HttpResult<LiveStatisticsData>> liveDataCountOrg();

     /**
      * 删除直播推荐商品
      *
      * @param info
      * @return
      */
     @POST("app/org/live/delProducts")
      Observable<HttpResult<JsonNode>> liveDelProducts(@Body Map<String, Object> info);

     /**
      * 删除视频号直播视频录制
      *
      * @return
      */
     @FormUrlEncoded
     @POST("app/org/live/delVideo")
      Observable<HttpResult<JsonNode>> liveDelVideoRecord(@Field("liveId") long liveId);

     /**
      * 获取直播下游转发数据页
      *
      * @param liveId
      * @param pageIndex
      * @param pageSize
      * @return
      */
     @GET("/app/org/live/data/v2/share/record")
      Observable<HttpResult<JsonNode>> liveDownstreamRelay(@Query("liveId") long liveId,
                                                           @Query("pageIndex") int pageIndex,
                                                           @Query("pageSize") int pageSize);

     /**
      * @param liveId
      * @param enableChat 1启用直播聊天，0停用直播聊天
      * @return
      */
     @FormUrlEncoded
     @POST("/app/org/live/enableChat")
      Observable<HttpResult<JsonNode>> liveEnableChat(@Field("liveId") long liveId, @Field("enableChat") int enableChat);

     /**
      * 获取直播历史信息
      *
      * @param liveId
      * @return
      * @Description
      **/
     @GET("/app/org/live/getHistoryMsg")
      Observable<HttpResult<List<LiveChatInfo>>> liveGetHistoryMsg(@Query("liveId") Long liveId);

     /**
      * 获取obs推流信息
      *
      * @return
      **/
     @FormUrlEncoded
     @POST("app/org/live/getObsPush")
      Observable<HttpResult<LiveOBSData>> liveGetObsPush(@Field("liveId") long liveId,
                                             //0(默认):直播推流地址
                                             //1:录屏推流地址
                                             @Field("opType") int opType);

     /**
      * 直播设置是否开启??观看需输入手机号/点击可见公众号
      *
      * @return
      */
     @GET("app/org/live/getSwitch")
      Observable<HttpResult<JsonNode>> liveGetSwitch();

     /**
      * 修改直播商品
      *
      * @param updateInfo
      * @return
      */
     @POST("/app/org/live/modifyLivePrice")
      Observable<HttpResult<JsonNode>> liveModifyLivePrice(@Body ReqLiveCreate.CreateLiveGood updateInfo);

     /**
      * 直播统计数据
      *
      * @param path         统计类型路径
      * @param liveRecordId 直播记录id
      * @return
      **/
     @GET("/app/org/live/data/v2/{path}/statistics")
      Observable<HttpResult<JsonNode>> liveOnlineStatistics(@Path(value = "path", encoded = true) String path,
                                                            @Query("liveRecordId") long liveRecordId);//直播记录id
     /**
      * 暂停直播
      *
      * @param liveId
      * @return
      **/
     @FormUrlEncoded
     @POST("/app/org/live/pause")
      Observable<HttpResult<JsonNode>> livePause(@Field("id") long liveId);

     /**
      * 查询付费用户
      *
      * @param liveId
      * @param pageNumber
      * @param pageSize
      * @return
      */
     @GET("/app/org/live/{liveId}/payRecords")
      Observable<HttpResult<List<PayWatchAudienceModel>>> livePayRecords(@Path("liveId") long liveId,
                                                                         @Query("pageNumber") int pageNumber,
                                                                         @Query("pageSize") int pageSize);

     /**
      * 直播商品添加
      *
      * @param products
      * @return
      */
     @POST("/app/org/live/products")
      Observable<HttpResult<JsonNode>> liveProducts(@Body ReqLiveProducts products);

     /**
      * 直播选品：按商品id取直播可选商品
      */
     @POST("/app/org/live/selectProduct")
      Observable<HttpResult<LiveProductList>> selectProduct(@Body List<Long> productIds);

     /**
      * 直播选品：按关键字搜索的初始商品
      */
     @FormUrlEncoded
     @POST("/app/org/live/searchInits")
      Observable<LiveProductList> searchInits(@Field("keyword") String keyword);

     /**
      * Single primitive orgId, always posted. The pull address comes back as raw JsonNode, while
      * livePushUrl just below returns its push address as a plain String. The two replies are
      * therefore read in different ways.
      */
     @FormUrlEncoded
     @POST("app/org/live/pullUrl")
      Observable<HttpResult<JsonNode>> livePullUrl(@Field("orgId") long orgId);

     /**
      * 获取视频号推流地址
      *
      * @param orgId
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("app/org/live/pushUrl")
      Observable<HttpResult<String>> livePushUrl(@Field("orgId") long orgId);

     /**
      * 查询关注的直播场次
      *
      * @param pageIndex
      * @param pageSize
      * @return
      */
     @FormUrlEncoded
     @POST("/app/org/live/queryFollowLiveList")
      Observable<HttpResult<JsonNode>> liveQueryFollowLiveList(@Field("pageIndex") int pageIndex,
                                                               @Field("pageSize") int pageSize);

     /**
      * 直播间发口令红包
      *
      * @param liveGrab
      * @return
      */
     @POST("app/yc/live/redEnvelope/create")
      Observable<HttpResult<JsonNode>> liveRedEnvelopeCreate(@Body LiveGrabModel liveGrab);

     /**
      * 查询直播间口令红包设置历史记录
      *
      * @param liveId
      * @return
      */
     @FormUrlEncoded
     @POST("app/yc/live/redEnvelope/history")
      Observable<HttpResult<JsonNode>> liveRedEnvelopeHistory(@Field("liveId") Long liveId);

     /**
      * liveId is boxed, so a null drops the only field and posts an empty form body. The
      * red-envelope entries come back decoded into LiveGrabModel, the same model that
      * liveRedEnvelopeCreate sends and getOwnerLastestRedBag returns. liveRedEnvelopeHistory uses
      * the same liveId field but leaves its reply as JsonNode.
      */
     @FormUrlEncoded
     @POST("app/yc/live/redEnvelope/list")
      Observable<HttpResult<List<LiveGrabModel>>> liveRedEnvelopeList(@Field("liveId") Long liveId);

     /**
      * 查询抢红包的用户列表
      *
      * @param redPacketId
      * @param pageIndex
      * @param pageSize
      * @return
      */
     @FormUrlEncoded
     @POST("app/yc/live/redEnvelope/receive/list")
      Observable<HttpResult<JsonNode>> liveRedEnvelopeReceiveList(@Field("redPacketId") long redPacketId,
                                                                  @Field("pageIndex") int pageIndex,
                                                                  @Field("pageSize") int pageSize);

     /**
      * 修改红包发放时间
      *
      * @param redPacketId
      * @param startTime
      * @return
      */
     @FormUrlEncoded
     @POST("app/yc/live/redEnvelope/update")
      Observable<HttpResult<JsonNode>> liveRedEnvelopeUpdate(@Field("redPacketId") long redPacketId,
                                                             @Field("startTime") long startTime);

     /**
      * 直播转播
      *
      * @param sourceLiveId
      * @return
      */
     @FormUrlEncoded
     @POST("/app/org/live/share")
      Observable<HttpResult<Long>> liveShare(@Field("sourceLiveId") long sourceLiveId);

     /**
      * 获取直播中的实时关注用户数据
      *
      * @param liveId
      * @return
      */

     @FormUrlEncoded
     @POST("/app/org/live/liveStatistics")
      Observable<HttpResult<JsonNode>> liveStatistics(@Field("liveId") long liveId,
                                                      @Field("pageSize") int pageSize,
                                                      @Field("pageIndex") int pageIndex);

     /**
      * Posts liveId and cancelPreLive to /app/orgMoment/delete/new. Both are primitives and always
      * present; for example, liveStop(15, 1) sends liveId=15&cancelPreLive=1. The path is what the
      * server is given, whatever the method name suggests, so any change of target has to be made
      * in the annotation.
      */
     @FormUrlEncoded
     @POST("/app/orgMoment/delete/new")
      Observable<HttpResult<JsonNode>> liveStop(@Field("liveId") long liveId, @Field("cancelPreLive") int cancelPreLive);

     /**
      * 统计直播数据汇总
      *
      * @param liveId
      * @return
      */
     @GET("/app/org/live/data/v2/data/summary")
      Observable<HttpResult<LiveSummaryData>> liveSummaryData(@Query("liveId") long liveId);

     /**
      * 修改直播开关的设置，获取开关状态
      *
      * @param liveSwitchReq
      * @return
      */
     @POST("app/org/live/liveSwitch")
      Observable<HttpResult<LiveSwitchResult>> liveSwitch(@Body ReqLiveSwitch liveSwitchReq);

     /**
      * boss修改已上架产品直播秒杀信息
      *
      * @param info 商品直播信息
      * @return
      */
     @POST("/app/org/live/updateProductLiveInfo")
      Observable<HttpResult<JsonNode>> liveUpdateProductLiveInfo(@Body Map<String, Object> info);

     /**
      * 商家直播评论列表 获取用户在直播间 聊天 消息 记录。（聊天记录）
      *
      * @param getLiveUserMessage
      * @return
      * @Description
      **/
     @POST("/org/live/user/comment/list")
      Observable<HttpResult<List<LiveUserComment>>> liveUserCommentList(@Body GetLiveCommentListReq getLiveUserMessage);

     /**
      * 员工登录系统
      *
      * @param phone    手机号
      * @param password 密码
      * @param code
      * @return
      * @see LoginResp
      */
     @FormUrlEncoded
     @POST("/app/user/login")
      Observable<HttpResult<LoginResp>> login(@Field("userName") String phone, @Field("password") String password,
                                                @Field("code") String code, @Field("source") String source);

     /**
      * 手机号以及密码绑定机构账号
      *
      * @param orgAccount      登录名
      * @param password      密码
      * @param unionId 微信unionId
      * @param openId        微信openId
      * @param reauthorization        授权码
      * @param  nickName   nickName
      * @param headimgurl   headimgurl
      * @return
      */
     @FormUrlEncoded
     @POST("/app/weixin/user/login/bind")
      Observable<HttpResult<JsonNode>> loginBind(@Field("orgAccount") String orgAccount,
                                                @Field("password") String password,
                                                @Field("unionId") String unionId,
                                                @Field("openId") String openId,
                                                @Field("reauthorization") String reauthorization,
                                                @Field("nickName") String nickName,
                                                @Field("headimgurl") String  headimgurl);

     /**
      * 退出登录
      *
      * @return
      * @Description
      **/
     @POST("app/user/logout")
      Observable<HttpResult<JsonNode>> logout();

     /**
      *  查询指定素材类型列表和二级子类型列表
      * categoryType  1 行业类别   、2 素材库分类
      * @param categoryType
      * @param parentId
      * @return
      */
     @FormUrlEncoded
     @POST("app/orgMoment/material/category/list")
      Observable<HttpResult<ArrayList<CategoryItem>>> materialCategoryList(@Field("categoryType") Long categoryType,
                                                                            @Field("parentId") Long parentId);

     /**
      * 根据类别id，查询支持基本类型
      * @param id : 类别id
      * @return
      */
     @FormUrlEncoded
     @POST("app/org/function/materialTypeSupportFormat")
      Observable<HttpResult<ArrayList<MomentTypeInfo>>> materialTypeSupportFormat(@Field("id") Long id);

     /**
      * 会员充值信息查询
      * @param orgId
      */
     @FormUrlEncoded
     @POST("/member/recharge/info")
      Observable<HttpResult<RechargeInfo>> memberRechargeInfo(@Field("orgId") long orgId);

     /**
      * 查询会员卡支付记录
      * @param pageIndex
      * @param pageSize
      */
     @FormUrlEncoded
     @POST("/app/order/memberCardPayRecord")
      Observable<HttpResult<ArrayList<ReceiptRecord>>> membershipCardreceiptRecord(@Field("pageIndex") int pageIndex,
                                                                                   @Field("pageSize") int pageSize,
                                                                                   @Field("startTime") Long startTime,
                                                                                   @Field("endTime") Long endTime);

     /**
      * 直播开关机
      *
      * @param info
      * @return
      */
     @POST("/app/org/live/modifyLiveRecord")
      Observable<HttpResult<JsonNode>> modifyLiveRecord(@Body LiveRomSetting info);

     /**
      * 按业务类型标记通知已读
      *
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("app/shop/notify/modifyNotifyReadStatusByBusinessType")
      Observable<HttpResult<JsonNode>> modifyNotifyRead(@Field("businessType") int businessType);

     /**
      * Parameterless GET, with no body and no query string. The store information stays as raw
      * JsonNode. The path begins with a slash and so resolves from the host root.
      */
     @GET("/app/org/goodsSupply/myCloudStoreInfo")
      Observable<HttpResult<JsonNode>> myCloudStoreInfo();

     /**
      * boss编辑任务
      */
     @POST("/app/org/brand/task/update")
      Observable<HttpResult<JsonNode>> newBrandTaskUpdate(@Body CreateContentTaskImpl createContentTask);

     /**
      * 查询新客户数
      */
     @FormUrlEncoded
     @POST("/crm/custClue/newclue/usercount")
      Observable<HttpResult<Integer>> newClueCount(@Field("orgId") long orgId,
                                                   @Field("roleType") int roleType,
                                                   @Field("startTime") Long startTime);

     /**
      * Single primitive id, always posted; for example, id 501 sends id=501. The goods data comes
      * back as JsonNode rather than the Goods model that goodsEdit sends.
      */
     @FormUrlEncoded
     @POST("/app/shop/goods/info")
      Observable<HttpResult<JsonNode>> newGoodsInfo(@Field("id") long id);

     /**
      * 删除订单
      *
      * @param id
      * @return
      */


     @FormUrlEncoded
     @POST("/app/new/order/deleteOrder")
      Observable<HttpResult<String>> newOrderDeleteOrder(@Field("id") long id);

     /**
      * 修改订单信息
      *
      * @param closureReason
      * @param expressName
      * @param expressNo
      * @param id
      * @param status
      * @return
      */
     @FormUrlEncoded
     @POST("/app/new/order/updateStatus")
      Observable<HttpResult<String>> newOrderUpdateStatus(@Field("closureReason") String closureReason,
                                                          @Field("expressName") String expressName,
                                                          @Field("expressNo") String expressNo, @Field("id") long id,
                                                          @Field("status") int status);

     /**
      * Posts to the same /app/org/goods/pintuan/list path as pintuanList further down, with the
      * same two fields. This one keeps the reply as JsonNode, while that one decodes it into an
      * ArrayList of BargainModel. Neither sends a pageSize, so any page length is set by the
      * server.
      */
     @FormUrlEncoded
     @POST("/app/org/goods/pintuan/list")
      Observable<HttpResult<JsonNode>> newPingtuanList(@Field("pageIndex") int pageIndex,
                                                       @Field("status") int status);

     /**
      * Posts to app/diy/usePage, the path usePage also uses, but sends the field orgId, while
      * usePage sends parentOrgId. The server tells the two requests apart only by that field name.
      * Both return a raw HttpResult with no type argument.
      */
     @FormUrlEncoded
     @POST("app/diy/usePage")
      Observable<HttpResult> newUsePage(@Field("orgId") long orgId);

     /**
      * 查询公告详情
      *
      * @param id
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("/app/notice/detail")
      Observable<HttpResult<NoticeData>> noticeDetail(@Field("id") long id);

     /**
      * 查询通知列表
      *
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("/app/shop/notify/query")
      Observable<HttpResult<UserNotifyDTO>> notifyQuery(@Field("businessType") int businessType,
                                                        @Field("pageIndex") int pageIndex,
                                                        @Field("pageSize") int pageSize);

     /**
      * 设置工作通知之小程序
      *
      * @return
      */
     @FormUrlEncoded
     @POST("app/shop/notify/notifySetting")
      Observable<HttpResult<JsonNode>> notifySetting(
            @Field("enableFollowFan") int enableFollowFan,
            @Field("enableClientOrder") int enableClientOrder,
            @Field("enableActivityMsg") int enableActivityMsg,
            @Field("enableCounselMsg") int enableCounselMsg,
            @Field("enableRefundOrder") int enableRefundOrder,
            @Field("enableStaffCheckNotice") int enableStaffCheckNotice,
            @Field("enableNewCustomerNotice") int enableNewCustomerNotice,
            @Field("enableNotReturnVisitNotice") int enableNotReturnVisitNotice,
            @Field("enableNewMaterialNotice") int enableNewMaterialNotice,
            @Field("enableCommissionNotice") int enableCommissionNotice,
            @Field("enableLiveNotice") int enableLiveNotice,
            @Field("enableTaskNotice") int enableTaskNotice,
            @Field("enableTaskSoundNotice") int enableTaskSoundNotice,
            @Field("enableReportNotice") int enableReportNotice,
            @Field("enableSalesChampionNotice") int enableSalesChampionNotice,
            @Field("enableActivityNotice") int enableActivityNotice,
            @Field("enableSingedUpNotice") int enableSingedUpNotice,
            @Field("enableRecCouponNotice") int enableRecCouponNotice);

     /**
      * 用户授权成功后，通知有赞用户授权成功
      *
      * @param authorization
      * @param userId
      * @param channelId
      * @return
      */
     @FormUrlEncoded
     @POST
      Observable<HttpResult<JsonNode>> notifyUserAuthorizeSuccess(@Url String url,
                                                                  @Field("authorization") String authorization,
                                                                  @Field("UserId") String userId,
                                                                  @Field("channelId") String channelId);

     /**
      * 一键登陆
      *
      */
     @FormUrlEncoded
     @POST("app/auto/login")
      Observable<HttpResult<LoginResp>> oneKeyLogin(@Header("source") String source, @Field("token") String token);

     /**
      * 开通或续费会员
      * @param payMethod 支付方式 1微信支付
      * @param vipType 会员类型 1引流会员
      * @param openOrReNew 开通/续费 1开通,2续费
      * @param ip
      * @return
      */
     @FormUrlEncoded
     @POST("app/memberInfo/openOrNew")
      Observable<HttpResult<OpenVipPayInfo>> openOrNew(@Field("payMethod") int payMethod,
                                                       @Field("vipType") int vipType,
                                                       @Field("openOrReNew") int openOrReNew,
                                                       @Field("ip") String ip);

     /**
      * 根据订单id查询订单详情
      *
      * @return
      */
     @FormUrlEncoded
     @POST("/app/new/order/orderInfo")
      Observable<HttpResult<JsonNode>> orderInfo(@Field("id") long id);

     /**
      * 新版订单列表
      *
      * @return
      */
     @POST("/app/new/order/orderList")
      Observable<HttpResult<JsonNode>> orderList(@Body OrderSearchReq info);

     /**
      * 根据订单类别(未付款，已付款，已发货，已完成，已关闭)查询订单列表
      *
      * @return
      */

     @FormUrlEncoded
     @POST
      Observable<HttpResult<JsonNode>> orderList(@Url String url, @Field("pageIndex") int pageIndex,
                                                   @Field("pageSize") int pageSize,
                                                   @Field("status") Integer status,
                                                   @Field("payMethod") Integer payMethod,
                                                   @Field("type") Integer type,
                                                   @Field("openId") String openId);

     /**
      * 查询搜索订单列表（搜索订单列表和订单列表相比，重点就是增加了根据搜索关键字查询了订单条件）
      *
      * @return
      */

     @POST("/app/new/order/orderListSearch")
      Observable<HttpResult<JsonNode>> orderListSearch(@Body OrderSearchReq info);


     /**
      * 查询搜索订单的数量
      *
      * @return
      */

     @POST("/app/new/order/orderListSearchCount")
      Observable<HttpResult<Integer>> orderListSearchCount(@Body OrderSearchReq info);

     /**
      * 买家申请退款
      *
      * @return
      */
     @FormUrlEncoded
     @POST("/app/order/refund")
      Observable<HttpResult<JsonNode>> orderRefund(@Field("applyReason") int applyReason,
                                                   @Field("orderNo") String orderNo,
                                                   @Field("extraInfo") String extraInfo);

     /**
      * @param orgId
      * @return
      * @Description
      **/
     @GET("/app/org/ext/config")
      Observable<HttpResult<OrgExtConfigInfo>> orgExtConfig(@Query("orgId") Long orgId);

     /**
      * Uses the same POST /app/org/info that getShopInfo uses, but decodes the payload into User
      * instead of JsonNode. Any field the User model lacks is not available to callers of this
      * method. The request has a zero-length body.
      */
     @POST("/app/org/info")
      Observable<HttpResult<User>> orgInfo();

     /**
      * 查询直播初始化信息，主要是视频号的信息以及个人视频号
      *
      * @param orgId 上游商家ID
      * @param isVideo
      * @param isLive
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("/app/org/original/appId")
      Observable<HttpResult<JsonNode>> originalAppid(@Field("bossOrgId") Long orgId,
                                                     @Field("isVideo") int isVideo,
                                                     @Field("isLive") int isLive);

     /**
      * 获取qq视频文件请求连接
      *
      * @param url
      * @return
      */
     @FormUrlEncoded
     @POST("/app/org/divPage/parseQQVideo")
      Observable<HttpResult<String>> parseQQVideo(@Field("url") String url);

     /**
      * 一键获取手机号码
      *
      * @return
      */
     @FormUrlEncoded
     @POST("app/user/phone/auto/login")
      Observable<HttpResult<LoginResp>> phoneAutoLogin(@Field("token") String token);

     /**
      * Typed twin of newPingtuanList: same path, same fields, but the reply is decoded into an
      * ArrayList of BargainModel. Both fields are primitives and always present; for example, (1,
      * 0) posts pageIndex=1&status=0.
      */
     @FormUrlEncoded
     @POST("/app/org/goods/pintuan/list")
     Observable<HttpResult<ArrayList<BargainModel>>> pintuanList(@Field("pageIndex") int pageIndex,
                                                                 @Field("status") int status);

     /**
      * 微视频上传至平台
      *
      * @return
      */
     @FormUrlEncoded
     @POST("app/ys/video/publish")
      Observable<HttpResult<JsonNode>> platformVideoPublish(@Field("title") String title,
                                                              @Field("momentId") long momentId,
                                                              @Field("videoUrl") String videoUrl,
                                                              @Field("enName") String enName,
                                                              @Field("clientType") int clientType);
    /*
    创建人气活动
     */

     @POST("/app/popular/activity/create")
      Observable<HttpResult<JsonNode>> popularActivityCreate(@Body PopularityActInfo info);

     /**
      * 查询人气活动支付订单
      *
      * @return
      * @Description
      **/
     @GET("/app/account/queryOrder")
      Observable<HttpResult<JsonNode>> popularActivityQueryOrder(@Query("orderNo") String orderNo);

     /**
      * Sends the whole PopularityActInfo as the body, so the converter serializes every property
      * the model exposes. It pairs with popularActivityCreate, which posts the same model type to
      * the create path. getGetInfoById and getLatestActivity return that model, so a fetched
      * object can be edited and sent back.
      */
     @POST(" /app/popular/activity/update")
      Observable<HttpResult<JsonNode>> popularActivityUpdate(@Body PopularityActInfo info);

     /**
      * Parameterless POST under the app/popularity prefix, not the app/popular prefix used by
      * popularActivityCreate and popularActivityUpdate. The two groups reach different paths. The
      * index data is returned as JsonNode.
      */
     @POST("app/popularity/activity/index")
      Observable<HttpResult<JsonNode>> popularityActivityIndex();


     /**
      * Single primitive order id, always posted; for example, id 9 sends id=9. The print result
      * returns as a String payload. The path begins with a slash and resolves from the host root.
      */
     @FormUrlEncoded
     @POST("/app/printerTicket/printOrder")
      Observable<HttpResult<String>> printSingleOrder(@Field("id") long id);


     //上锁
     @FormUrlEncoded
     @POST("/app/org/goods/productLock")
      Observable<HttpResult<String>> productLock(@Field("id") long id);

     /**
      * Carries the same four static headers as activityPlanList: CUSTOM_TIMEOUT with true, and
      * CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT each with 120. They are attached as
      * ordinary request headers on every call of this method. The AllMomentReqData body is
      * serialized by the converter, the same request model used by getAllDynamicData and
      * getPromoteMoments.
      */
     @Headers({"CUSTOM_TIMEOUT:true", "CONNECT_TIMEOUT:120", "READ_TIMEOUT:120", "WRITE_TIMEOUT:120"})
     @POST("app/product/manage/distr/list")
      Observable<HttpResult<JsonNode>> productManagerDistrList(@Body AllMomentReqData reqData);


     /**
      * 发布红包活动
      *
      * @param info
      * @return
      */
     @POST("app/org/live/redEnvelope/publish")
      Observable<HttpResult<JsonNode>> publishRedPacket(@Body PublishVideoRedPacketReq info);

     /**
      * 检索小程序二维码
      *
      * @param type
      * @param pageArgs
      * @return
      */
     @FormUrlEncoded
     @POST("/app/org/goods/yc/new/qrCode")
      Observable<HttpResult<JsonNode>> qrCode(@Field("type") int type, @Field("pageArgs") String pageArgs);


     /**
      * 是否已打开自动同步动态
      *
      * @param followedOrgId
      * @return
      */
     @FormUrlEncoded
     @POST("/org/shop/follow/moment/syncSwitch")
      Observable<HttpResult<JsonNode>> queryAutoSynDynamicSetting(@Field("followedOrgId") long followedOrgId);

     /**
      * 查询该素材是否进行了分发
      *
      * @param pageIndex
      * @param pageSize
      * @param originalOrgId
      * @return
      */
     @FormUrlEncoded
     @POST("/app/orgMoment/queryBatchSyncMoment")
      Observable<HttpResult<JsonNode>> queryBatchSyncDynamicMessages(@Field("pageIndex") int pageIndex,
                                                                       @Field("pageSize") int pageSize,
                                                                       @Field("originalOrgId") Long originalOrgId,
                                                                       @Field("content") String tvWord);

     /**
      * 查询类别和标签
      *
      * @return
      */
     @FormUrlEncoded
     @POST("/app/category/queryCategoryAndLabel")
      Observable<HttpResult<JsonNode>> queryCategoryAndLabel(@Field("orgId") Long orgId, @Field("tag") Integer type);

     /**
      * 查询编辑的收发人信息
      */
     @FormUrlEncoded
     @POST("app/senderReceiver/queryInfo")
      Observable<HttpResult<ContactInfo>> queryContactInfo(@Field("id") long id);

     /**
      * 查询收发人列表
      */
     @FormUrlEncoded
     @POST("app/senderReceiver/queryList")
      Observable<HttpResult<List<ContactInfo>>> queryContactList(@Field("type") int type,
                                                                   @Field("search") String search,
                                                                   @Field("pageIndex") int pageIndex,
                                                                   @Field("pageSize") int pageSize);

     /**
      * 查询个人自定义素材信息
      *
      * @return
      * @Description
      **/
     @POST("/app/orgMoment/queryMoment")
      Observable<HttpResult<JsonNode>> queryDynamicMessages(@Body PersonalMomentReqData body);

     /**
      * id is boxed, so null drops the only field and leaves an empty form body. The product
      * details return as JsonNode. The path starts with a slash and resolves from the host root.
      */
     @FormUrlEncoded
     @POST("/app/product/queryInfoById")
      Observable<HttpResult<JsonNode>> queryDynamicProductDetails(@Field("id") Long id);

     /**
      * Single primitive orgId, always posted. The reply is decoded into FreightInfo, the same
      * model addOrUpdateFreight sends and returns. A fetched object can therefore be edited and
      * posted back through that call.
      */
     @FormUrlEncoded
     @POST("app/freightSetting/queryByOrgId")
      Observable<HttpResult<FreightInfo>> queryFreightInfo(@Field("orgId") long orgId);

     /**
      * 查询直播间和视频号录制的视频
      *
      * @param liveId
      * @param pageIndex
      * @param pageSize
      * @return
      */
     @FormUrlEncoded
     @POST("app/org/live/queryLiveAndVideoList")
      Observable<HttpResult<List<LiveMaterialData>>> queryLiveAndVideoList(@Field("liveId") long liveId,
                                                                             @Field("pageIndex") int pageIndex,
                                                                             @Field("pageSize") int pageSize);

     /**
      * 直播点赞排行
      *
      * @param liveId
      * @return
      * @Description
      **/
     @GET("/app/org/live/queryLiveRank")
      Observable<HttpResult<List<LikeInfo>>> queryLiveRanke(@Query("liveId") Long liveId);

     /**
      * 查询录制的直播视频列表
      *
      * @return
      */
     @GET("/app/org/live/queryLiveRecordVideoList")
      Observable<HttpResult<List<LiveRecordInfo>>> queryLiveRecordVideoList(@Query("liveId") long liveId);

     /**
      * 直播-直播列表
      *
      * @return
      */
     @FormUrlEncoded
     @POST("/app/org/live/queryLiveShopInfo")
      Observable<HttpResult<List<LiveRoomData>>> queryLiveShopInfo(@Field("pageIndex") int pageIndex,
                                                                   @Field("pageSize") int pageSize);

     /**
      * liveId goes into the query string, and a null drops it, giving
      * /app/org/live/queryLivingRecord with no query at all. A value of 30 gives ?liveId=30. The
      * answer is a boxed Integer, so it should be checked for null before unboxing.
      */
     @GET("/app/org/live/queryLivingRecord")
      Observable<HttpResult<Integer>> queryLivingRecord(@Query("liveId") Long liveId);


     /**
      * 直播 抽奖查询中奖用户
      *
      * @return
      * @Description
      **/
     @GET("/app/org/live/queryLotteryWinUser")
      Observable<HttpResult<JsonNode>> queryLotteryWinUser(@Query("lotteryId") Long lotteryId,
                                                           @Query("liveId") Long liveId,
                                                           @Query("id") Long id,
                                                           @Query("queryType") Integer queryType);
     /**
      * 根据身份查询会员列表
      * @return
      */
     @POST("/app/memberType/queryMemberTypeForApp")
      Observable<HttpResult<List<MemberTypeInfo>>> queryMemberTypeForApp();

     /**
      * Parameterless POST with a zero-length body, and the reply is decoded into MoveTaskInfo. The
      * path is relative to the base URL, as with other app/shop endpoints such as
      * app/shop/config/signUp.
      */
     @POST("app/shop/taskComplete")
      Observable<HttpResult<MoveTaskInfo>> queryMoveTask();

     /**
      * Sends a MomentProductReqData body through the converter, and the product list comes back as
      * JsonNode. The path begins with a slash and resolves from the host root.
      */
     @POST("/app/product/queryProduct")
      Observable<HttpResult<JsonNode>> queryOnlineProducts(@Body MomentProductReqData reqData);

     /**
      * Parameterless POST returning OwnInfo. updateOwnInfo further down writes back through its
      * own UpdateOwnInfoReq model, not OwnInfo. A fetched object therefore has to be copied into
      * that request type before saving.
      */
     @POST("app/org/queryOwnInfo")
      Observable<HttpResult<OwnInfo>> queryOwnInfo();

     /**
      * 查询直播抽奖列表
      *
      * @param liveId
      * @return
      */
     @GET("/app/org/live/queryOwnerLotteryList")
      Observable<HttpResult<List<LotteryInfo>>> queryOwnerLotteryList(@Query("liveId") Long liveId);

     /**
      * Pages with the field name pageNum instead of pageIndex. Callers used to the other list
      * calls must still pass the page number here, but the server receives it as pageNum. All
      * three fields are primitives; for example, (1, 2, 20) sends
      * rankType=1&pageNum=2&pageSize=20.
      */
     @FormUrlEncoded
     @POST("app/org/shop/customer/queryRankList")
      Observable<HttpResult<List<RankingEntity>>> queryRankList(@Field("rankType") int rankType,
                                                                  @Field("pageNum") int pageNum,
                                                                  @Field("pageSize") int pageSize);

     /**
      * 查询员工的优惠券列表
      *
      * @param type
      * @param staffId 员工id
      * @return
      */
     @FormUrlEncoded
     @POST("/app/ycCoupon/queryStaffCouponList")
      Observable<HttpResult<List<CouponModel>>> queryStaffCouponList(@Field("queryType") int type,
                                                                     @Field("staffId") long staffId,
                                                                     @Field("pageIndex") int pageIndex,
                                                                     @Field("pageSize") int pageSize);


     /**
      * 查询分销商列表
      *
      * @return
      * @Description
      **/
     @POST("org/shop/fans/datalist")
      Observable<HttpResult<List<SubordinateEntity>>> querySubordinate(@Body SubordinateReq req);


     /**
      * Four of the six fields can be omitted: the three Strings and the boxed id are each dropped
      * when null. pageNum and pageSize are always sent. For example, ("A", null, "B", null, 1, 10)
      * posts queryTypeEnum=A&buzType=B&pageNum=1&pageSize=10. The enum-like values go out as plain
      * text.
      */
     @FormUrlEncoded
     @POST("/app/user/behaviour/queryToBBehaviour")
      Observable<HttpResult<JsonNode>> queryToBBehaviour(@Field("queryTypeEnum") String queryTypeEnum,
                                                                                  @Field("id") Long id,
                                                                                  @Field("buzType") String buzType,
                                                                                  @Field("optTypeEnum") String optTypeEnum,
                                                                                  @Field("pageNum") int pageNum,
                                                                                  @Field("pageSize") int pageSize);

     /**
      * 获取预约通微知活助手账号
      *
      * @return
      */
     @POST("/app/community/query/account")
      Observable<HttpResult<JsonNode>> queryWeizhiAccount();

     /**
      * Both timestamps are primitive longs and always posted, so an open-ended range cannot be
      * expressed by leaving one out. The overview comes back as a List of StaffRanking. The path
      * begins with a slash and resolves from the host root.
      */
     @FormUrlEncoded
     @POST("/app/org/ycStaff/rankingOverView")
      Observable<HttpResult<List<StaffRanking>>> rankingOverView(@Field("startTime") long startTime,
                                                                @Field("endTime") long endTime);

     /**
      * A GET, so price and fee travel in the query string. For example, price 1000 and fee 6
      * request app/account/recharge?price=1000&fee=6. Both are primitive longs, so neither can be
      * omitted. fastRecharge sends a similar pair as form fields, naming the price amount and
      * adding an id.
      */
     @GET("app/account/recharge")
      Observable<HttpResult<JsonNode>> recharge(@Query("price") long price, @Query("fee") long fee);

     /**
      * 查询平台推荐商品集合
      *
      * @return
      */
     @GET("/app/recommend/recommendToalt")
      Observable<HttpResult<JsonNode>> recommendToalt();


     /**
      * 修改商品的来源
      *
      * @param source 0:自主添加;1从网络采购;2从直播间获取
      */
     @FormUrlEncoded
     @POST("/app/org/goodsSupply/refreshSource")
      Observable<HttpResult<JsonNode>> refreshSource(@Field("source") Integer source,
                                                     @Field("sourceValue") String sourceValue);

     /**
      * 刷新授权
      *
      * @return
      */
     @POST("/app/xcx/refreshXcxInfo")
      Observable<HttpResult<AuthorizeData>> refreshXcxInfo();

     /**
      * boss同意或者拒绝退款
      *
      * @param type       1:同意;0:拒绝
      * @param orderNo
      * @param refuseReason 拒绝原因
      * @return
      */
     @FormUrlEncoded
     @POST("app/order/refund/handle")
      Observable<HttpResult<JsonNode>> refundHandler(@Field("orderNo") String orderNo,
                                                     @Field("refuseReason") String refuseReason,
                                                     @Field("type") int type);

     /**
      * 查询每个退款状态下的订单数
      *
      * @return
      */
     @POST("app/new/order/refundStatusStatistics")
      Observable<HttpResult<List<RefundStatusStatistics>>> refundStatusStatistics();

     /**
      * 1U转出拒绝受理
      */
     @FormUrlEncoded
     @POST("app/superGlodVerify/refuse")
      Observable<HttpResult<JsonNode>> refuseGoldCoinTransaction(@Field("id") long id,
                                                                   @Field("remark") String remark);

     /**
      * 报课
      *
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("app/lessonPlan/registrrLessonPlan")
      Observable<HttpResult<JsonNode>> registerLessonPlan(@Field("lessonId") long lessonId,
                                                          @Field("parentLessonId") Long parentLessonId,
                                                          @Field("planId") long planId);


     /**
      * 查询小程序注册状态
      *
      * @param orgId
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("/html/getXcxStatus")
      Observable<HttpResult<JsonNode>> registerStep(@Field("orgId") long orgId);

     /**
      * 添加秒杀活动
      *
      * @param info
      * @return
      */

     @POST("/app/activity/insert")
      Observable<HttpResult<Long>> releaseSeckillActivity(@Body ReleaseSeckillReq info);

     /**
      * Form post where buyLimit is the only boxed value and is dropped when null. livePrice,
      * mpTitle and mpProductImg are Strings and are also dropped when null. For example, (3,
      * "19.9", 100, null, 1, "T", "u") omits buyLimit. updateSecondShotGood below sends the same
      * fields plus productId to the update path.
      */
     @FormUrlEncoded
     @POST("app/org/live/secondPai/add")
      Observable<HttpResult<JsonNode>> releaseSecondShotGood(@Field("liveId") long liveId,
                                                               @Field("livePrice") String livePrice,
                                                               @Field("stock") long stock,
                                                               @Field("buyLimit") Long buyLimit,
                                                               @Field("activityType") int activityType,
                                                               @Field("mpTitle") String mpTitle,
                                                               @Field("mpProductImg") String mpProductImg);

     /**
      * boss解除商品锁定状态
      *
      * @param productId 商品id
      * @return
      */
     @FormUrlEncoded
     @POST("/app/org/goods/relieveLock")
      Observable<HttpResult<String>> relieveLock(@Field("id") long productId);

     /**
      * 直播间删除聊天室
      *
      * @param chatRoomId
      * @return
      */
     @FormUrlEncoded
     @POST
      Observable<HttpResult<JsonNode>> removeChatRoom(@Url String url,@Field("ChatRoom") String chatRoomId);

     /**
      * 在推荐列表中移除
      *
      * @param id 商品id
      * @return
      */
     @FormUrlEncoded
     @POST("/app/recommend/remove")
      Observable<HttpResult<JsonNode>> removeRecommend(@Field("id") Long id);

     /**
      * Caller-addressed POST carrying a ReportData body. The reply is a bare String with no
      * HttpResult envelope, so success has to be inferred by the caller from the text.
      * buriedReport follows the same unwrapped pattern for BuriedPoint.
      */
     @POST
      Observable<String> reportData(@Url String url, @Body ReportData info);

     /**
      * 上报查看素材图片
      *
      * @param id 素材id
      */
     @FormUrlEncoded
     @POST("/app/orgMoment/reportViewImg")
      Observable<HttpResult<JsonNode>> reportMomentImageClick(@Field("momentId") Long id);

     /**
      * 上报点击代理图片
      *
      * @param id 商品id
      */
     @FormUrlEncoded
     @POST("/app/org/goodsSupply/reportViewImg")
      Observable<HttpResult<JsonNode>> reportProductImageClick(@Field("productId") Long id);

     /**
      * 上报分享商品
      *
      * @param productId   商品id
      * @param shareStatus 1：主动分享
      * @param toWhere     1：微信
      *                    2：朋友圈
      *                    3：qq
      *                    4：空间
      *                    5：微博
      */
     @FormUrlEncoded
     @POST("/app/org/goodsSupply/reportShare")
      Observable<HttpResult<JsonNode>> reportProductShare(@Field("productId") Long productId,
                                                            @Field("shareStatus") int shareStatus,
                                                            @Field("toWhere") int toWhere);

     /**
      * 分享商品
      *
      * @param orgId    商家id
      * @param dataType : 1:商品分享
      *                 2:推广商城分享
      *                 3:素材分享
      *                 4:直播分享
      *                 5:课程
      *                 6:分类下的商品
      * @param dataId   商品id
      * @param toWhere  1：微信
      *                 2：朋友圈
      *                 3：qq
      *                 4：空间
      *                 5：微博
      */
     @FormUrlEncoded
     @POST("/app/org/ycStaff/promote/report")
      Observable<HttpResult<JsonNode>> reportStaffPromote(@Field("orgId") Long orgId,
                                                            @Field("dataType") String dataType,
                                                            @Field("subDataType") String subDataType,
                                                            @Field("dataId") String dataId,
                                                            @Field("toWhere") String toWhere);

     /**
      * 审核某一个任务详情
      */
     @FormUrlEncoded
     @POST("app/org/brand/task/quota/audit")
      Observable<HttpResult<JsonNode>> reviewTask(@Field("id") Long id, @Field("status") Integer status);

     /**
      * 审核该任务的任务列表
      */
     @FormUrlEncoded
     @POST("app/org/brand/task/quota/auditListByStatus")
      Observable<HttpResult<JsonNode>> reviewTaskList(@Field("orgIdentity") Integer orgIdentity,
                                                              @Field("id") Long id,
                                                              @Field("status") Integer status);

     /**
      * 总的获取佣金或奖励金
      */
     @GET("app/staff/task/reward/rewardAmountStatistics")
      Observable<HttpResult<TotalReward>> rewardAmountStatistics(@Query("orgId") Long orgId);



     /**
      * GET where orgId, giveStatus and cashType are boxed and each is dropped from the query when
      * null. The Java parameter cashType goes out as rewardCashType. For example, (42L, null, 1,
      * 1, 20) requests ?orgId=42&rewardCashType=1&pageIndex=1&pageSize=20. The records come back
      * as an ArrayList of TaskReward.
      */
     @GET("app/staff/task/reward/rewardAmounts")
      Observable<HttpResult<ArrayList<TaskReward>>> rewardAmounts(@Query("orgId") Long orgId,
                                                                  @Query("giveStatus") Integer giveStatus,
                                                                  @Query("rewardCashType") Integer cashType,
                                                                  @Query("pageIndex") int pageIndex,
                                                                  @Query("pageSize") int pageSize);

     /**
      * secKillId：秒杀id/活动id
      * pageIndex:页码
      * pageSize:每页多少条
      * activityType: 1:秒杀活动,2:帮砍活动,3:低价购活动,4:秒杀活动,5:拼团活动,6:砍价活动,7:直播秒杀
      * * @param req
      * * @return
      */

     @POST("app/order/orderSales")
      Observable<HttpResult<List<SecKillActivitySaleDetail>>> secKillSaleDetailList(@Body SecKillSaleDetailListReq req);

     /**
      * 查询秒杀商品列表
      *
      * @return
      */
     @FormUrlEncoded
     @POST("/app/shop/goods/seckill/list")
      Observable<HttpResult<JsonNode>> seckillList(@Field("pageIndex") int pageIndex,
                                                   @Field("pageSize") int pageSize);

     /**
      * 自定义模块中的页面，分享到小程序或者动态的二维码地址
      *
      * @param pageId 页面id
      * @return
      */
     @GET("/app/second/custom/page")
      Observable<HttpResult<JsonNode>> secondCustomPage(@Query("pageId") Integer pageId);

     @GET
     @Deprecated
      Observable<HttpResult<JsonNode>> sendClickActionStatistics(@Url String url, @Query("act") String act,
                                                                   @Query("run_source") String runSource,
                                                                   @Query("uid") String uid,
                                                                   @Query("mid") String mid,
                                                                   @Query("device") String device,
                                                                   @Query("location_code") String locationCode,
                                                                   @Query("location_desc") String locationDesc,
                                                                   @Query("path") String path,
                                                                   @Query("opt_type") String optType,
                                                                   @Query("outer_id") String outerId,
                                                                   @Query("edit_content") String editConent,
                                                                   @Query("search_key") String searchKey,
                                                                   @Query("search_result") String searchResult,
                                                                   @Query("product_id") String productID,
                                                                   @Query("product_type") String productType,
                                                                   @Query("product_title") String productTitle);

     /**
      * 点击行为向服务器发送数据接口
      *
      * @param url
      * @param options 点击行为数据
      */

     @GET
      Observable<HttpResult<JsonNode>> sendClickActionStatistics(@Url String url, @QueryMap Map<String, String> options);


     /**
      * Sends an IMMessage body through the converter to /im/sendAppMessage. sendIMMessages below
      * sends the same model type to /im/sendMessage. The only difference between the two
      * declarations is the path, and both return JsonNode.
      */
     @POST("/im/sendAppMessage")
      Observable<HttpResult<JsonNode>> sendIMAppMessages(@Body IMMessage imMessage);

     /**
      * Twin of sendIMAppMessages, with the same IMMessage body and JsonNode reply, but reaching
      * /im/sendMessage. Which of the two a caller uses is decided solely by which method it
      * invokes.
      */
     @POST("/im/sendMessage")
      Observable<HttpResult<JsonNode>> sendIMMessages(@Body IMMessage fdImMessage);

     /**
      * Both fields are primitives and always sent; for example, (1001, 7) posts
      * memberId=1001&day=7. The relative path sits under the base URL's path with the other
      * app/superMember endpoints.
      */
     @FormUrlEncoded
     @POST("app/superMember/experience")
      Observable<HttpResult<JsonNode>> setExperienceVipMember(@Field("memberId") long memberId,
                                                                @Field("day") int day);

     /**
      * 会员中心设置页面设置
      *
      * @param enableMemberCard
      * @param enableOffLinePay
      * @param maxRechargeAmount
      * @param orgId
      */
     @FormUrlEncoded
     @POST("member/setting/update")
      Observable<HttpResult<String>> setMembershipCardSettingData(@Field("enableMemberCard") Integer enableMemberCard,
                                                                   @Field("enableOffLinePay") Integer enableOffLinePay,
                                                                   @Field("maxRechargeAmount") Integer maxRechargeAmount,
                                                                   @Field("orgId") long orgId);

     /**
      * 忘记密码 - 重置密码
      *
      * @param phone       etPhone
      * @param newPassword 新密码
      * @param confirmPwd  确认密码
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("app/user/reset/password")
      Observable<HttpResult<JsonNode>> setPhonePwd(@Field("phone") String phone,
                                                     @Field("newPassword") String newPassword,
                                                     @Field("confirmPwd") String confirmPwd);

     /**
      * Extends setPhonePwd above with a fourth code field and posts to the v1 path instead. The
      * three Strings shared with setPhonePwd and the new code are each dropped when null, so a
      * missing code removes the field rather than sending it empty.
      */
     @FormUrlEncoded
     @POST("app/user/v1/reset/password")
      Observable<HttpResult<JsonNode>> setPhonePwdV1(@Field("phone") String phone,
                                                     @Field("newPassword") String newPassword,
                                                     @Field("confirmPwd") String confirmPwd,
                                                     @Field("code") String code);

     /**
      * 设置app登录密码
      *
      * @param password 新密码
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("app/account/setPwd")
      Observable<HttpResult<JsonNode>> setPwd(@Field("password") String password);

     /**
      * 查看任务和任务的奖励数目是否有未完成的任务
      */
     @POST("/app/shop/audit/Task")
      Observable<HttpResult<JsonNode>> shopAuditTast();

     /**
      * 获取是否展示间接佣金数据状态
      */

     @GET("/app/shop/order/showIndirectCommissionStatus")
      Observable<HttpResult<Integer>> showIndirectCommissionStatus();

     /**
      * 直播报名用户列表
      *
      * @param buzOrgId
      * @param signedUpType 1直播报名   2关注promoteId的直播间报名
      * @return
      */
     @FormUrlEncoded
     @POST("app/popularity/activity/signedUp/list")
      Observable<HttpResult<JsonNode>> signedUpList(@Field("buzOrgId") long buzOrgId,
                                                    @Field("signedUpType") int signedUpType,
                                                    @Field("pageIndex") int pageIndex,
                                                    @Field("pageSize") int pageSize);

     /**
      * 查询老板未阅读的店铺任务信息
      * id:老板商家id
      * @return
      */

     @FormUrlEncoded
     @POST("/app/org/brand/staff/noReadNum")
      Observable<HttpResult<Long>> staffNoReadNum(@Field("id") long orgId);

     /**
      * 员工未活跃占比
      *
      * @return
      */
     @GET("app/org/ycStaff/staffNotActiveStatistics")
      Observable<HttpResult<NotActiveInfo>> staffNotActiveStatistics();

     /**
      * 查询员工已阅管理名单
      *
      * @param id 任务ID
      */
     @FormUrlEncoded
     @POST("app/org/ycStaff/task/rank")
      Observable<HttpResult<TaskCenterContentModel>> staffTaskRank(@Field("id") long id);

     /**
      * Single primitive bossOrgId, always posted; for example, 42 sends bossOrgId=42. The VIP
      * status comes back as JsonNode. The path is relative to the base URL.
      */
     @FormUrlEncoded
     @POST("app/staff/topOrg/vip/status")
      Observable<HttpResult<JsonNode>> staffTopOrgVipStatus(@Field("bossOrgId") long bossOrgId);

     /**
      * 查询员工统计数据
      *
      * @param id
      * @return
      */

     @FormUrlEncoded
     @POST("/app/zeroYuanBuy/statisticsZeroYuanBuyActivityForStaff")
      Observable<HttpResult<JsonNode>> statisticsStaffZeroYuanBuyActivity(@Field("id") long id);

     /**
      * 查询零元购活动统计数据
      *
      * @param id
      * @return
      */

     @FormUrlEncoded
     @POST("/app/zeroYuanBuy/statisticsZeroYuanBuyActivity")
      Observable<HttpResult<JsonNode>> statisticsZeroYuanBuyActivity(@Field("id") long id);

     /**
      * Single primitive type, always posted; for example, type 1 sends type=1. The per-status
      * counts return as JsonNode, while refundStatusStatistics returns its counts typed as a List
      * of RefundStatusStatistics.
      */
     @FormUrlEncoded
     @POST("app/new/order/statusStatistics")
      Observable<HttpResult<JsonNode>> statusStatistics(@Field("type") int type);

     /**
      * 提交小程序类别审核（可重复提交）
      *
      * @param info
      * @return
      */
     @POST("/app/xcx/saveCategoryAndSubmitAudit")
      Observable<HttpResult<JsonNode>> submitCategoryForReview(@Body CategoryItem info);

     /**
      * Form overload of the CategoryItem version just above, posting to the same path with a
      * single temp field. A null temp drops the field and leaves an empty form body. Java picks
      * between the overloads by argument type: a String here, a CategoryItem there.
      */
     @FormUrlEncoded
     @POST("/app/xcx/saveCategoryAndSubmitAudit")
      Observable<HttpResult<JsonNode>> submitCategoryForReview(@Field("temp") String temp);

     /**
      * 提交diy表单
      *
      * @return
      * @Description
      **/
     @POST("diy/page/form/submit")
      Observable<HttpResult<JsonNode>> submitFormData(@Body Map<String, Object> info);

     /**
      * Sends an UploadTaskInfo body through the converter. submitTaskList below returns an
      * ArrayList of that same model, so the objects sent and the objects listed share one shape.
      */
     @POST("app/org/brand/task/quota/addContent")
      Observable<HttpResult<JsonNode>> submitTaskForReview(@Body UploadTaskInfo info);

     /**
      * 获取任务审核者列表
      */
     @FormUrlEncoded
     @POST("app/org/brand/task/quota/staffAuditList")
      Observable<HttpResult<ArrayList<UploadTaskInfo>>> submitTaskList(@Field("quotaId") Long quotaId,
                                                                       @Field("taskId") Long taskId);


     /**
      * 同步动态
      *
      * @return
      */
     @POST("/app/orgMoment/doSyncOrgMoment")
      Observable<HttpResult<JsonNode>> synDynamicMessages(@Body HashMap<String, Object> map);

     /**
      * 查询商品详情(或同步)
      *
      * @param id         商品的Id
      * @param originalId 原始商品Id
      * @param liveId     直播Id
      * @return
      * @Description
      **/
     @GET("/app/org/product/detail")
      Observable<HttpResult<JsonNode>> synGoodsDetail(@Query("id") Long id,
                                                      @Query("originalId") Long originalId,
                                                      @Query("liveId") Long liveId);

     /**
      * 同步商品
      *
      * @return
      * @Description
      **/
     @POST("/app/product/doSyncOrgMoment")
      Observable<HttpResult<JsonNode>> synProducts(@Body HashMap<String, Object> map);

     /**
      * 同步直播
      *
      * @return
      */

     @POST("/app/org/live/syncLive")
      Observable<HttpResult<Long>> syncLive(@Body Map<String, Object> info);

     /**
      * 查询所有系统公告，系统消息，IM消息公用
      *
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("/app/notice/query")
      Observable<HttpResult<SystemMessages>> sysNoticeList(@Field("pageIndex") int pageIndex,
                                                           @Field("pageSize") int pageSize,
                                                           @Field("type") Integer type);

     /**
      * 查询员工系统通知
      *
      * @return
      */
     @POST("app/org/ycStaff/systemNotice")
      Observable<HttpResult<List<StaffNotice>>> systemNotice();

     /**
      * 检查操作任务奖励状态
      *
      * @return
      */
     @POST("/app/org/task/giveReward/rechargeStatus")
      Observable<HttpResult<Integer>> taskGiveRewardRechargeStatus();

     /**
      * boss查看参与人列表
      */
     @FormUrlEncoded
     @POST("/app/org/shopPeople")
      Observable<HttpResult<JsonNode>> taskShopPeople(@Field("taskId") Long taskId,
                                                      @Field("orgId") long orgId);

     /**
      * 员工接受老板消息设置
      *
      * @param optType：0：关闭，1：打开
      * @param type：1：接收老板信息，2：不允许员工跟老板对话
      * @return
      */

     @FormUrlEncoded
     @POST("app/team/message/settings")
      Observable<HttpResult<JsonNode>> teamMsgSetting(@Field("optType") int optType,
                                                      @Field("type") int type);

     /**
      * 根据公司查询所拥的的模版列表
      *
      * @return
      */
     @POST("/app/icon/cloud/template/list")
      Observable<HttpResult<JsonNode>> templateList();


     /**
      * 长链接转短链接
      *
      * @param url
      * @return
      */
     @GET("base/toShortUrl")
      Observable<HttpResult<JsonNode>> toShortUrl(@Query("url") String url);

     /**
      * 将长连接转短链接
      *
      * @param url
      * @param activityId
      * @return
      */
     @GET("web/nologin/activity/toShortUrl/")
      Observable<HttpResult<String>> toShortUrl(@Query("longUrl") String url, @Query("activityId") long activityId);

     /**
      * Both fields are boxed, and each is omitted when null. (7L, 1) posts productId=7&status=1,
      * while (7L, null) posts productId=7 only. The path begins with a slash and resolves from the
      * host root.
      */
     @FormUrlEncoded
     @POST("/app/org/goodsSupply/top")
      Observable<HttpResult<JsonNode>> topProduct(@Field("productId") Long productId,
                                                  @Field("status") Integer status);

     /**
      * orgIdentity is boxed, so null drops the only field and leaves an empty form body. The reply
      * is decoded into an ArrayList of Task, while reviewTaskList, with extra id and status
      * fields, returns JsonNode.
      */
     @FormUrlEncoded
     @POST("app/org/brand/task/quota/auditList")
      Observable<HttpResult<ArrayList<Task>>> totalReviewTaskList(@Field("orgIdentity") Integer orgIdentity);

     /**
      * 微视频，平台解绑账号
      *
      * @param enName 平台英文标识
      * @return
      */
     @FormUrlEncoded
     @POST("app/ys/video/release")
      Observable<HttpResult<JsonNode>> unBindPlatform(@Field("enName") String enName);

     /**
      * 解绑个人微信号
      *
      * @return
      */
     @GET("app/weixin/user/login/unbindWebchat")
      Observable<HttpResult<JsonNode>> unbindWeChat();

     /**
      * 员工更新最近一次进入工作时和进入素材广场时间
      *
      * @return
      */

     @FormUrlEncoded
     @POST("app/workbench/updateAccessStaffWorkbenchTime")
      Observable<HttpResult<JsonNode>> updateAccessStaffWorkbenchTime(@Field("lastAccessTime") long lastAccessTime,
                                                                        @Field("materialTypeId") Long materialTypeId,
                                                                        @Field("staffOrgId") long staffOrgId,
                                                                        @Field("type") int type);

     /**
      * 修改同步开关
      *
      * @param followedOrgId
      * @param type          关闭:0 打开:1
      * @return
      */
     @FormUrlEncoded
     @POST("/org/shop/follow/moment/set/syncSwitch")
      Observable<HttpResult<JsonNode>> updateAutoSynDynamicSetting(@Field("followedOrgId") long followedOrgId,
                                                                     @Field("autoSyncSwitch") int type);

     /**
      * Sends a BenefitInfo body to an addOrUpdate path, so one call serves both cases, and the
      * server tells them apart from the body's contents. getBenefitsList returns the same model,
      * so a fetched item can be edited and posted back.
      */
     @POST("/app/org/live/marketing/benefits/addOrUpdate")
      Observable<HttpResult<JsonNode>> updateBenefitInfo(@Body BenefitInfo benefitInfo);

     /**
      * 微信授权更新账号
      *
      * @return
      */
     @POST("/app/user/bindPhone")
      Observable<HttpResult<JsonNode>> updateBindPhone(@Body VerificationInfo userApplyReq);

     /**
      * 修改商品类别
      *
      * @param info
      * @return
      */
     @POST("app/category/update")
      Observable<HttpResult> updateCategory(@Body CategoryItem info);

     /**
      * Sends a ContactInfo body and returns a raw HttpResult with no type argument. addContact
      * uses the same body type at the add path, and queryContactInfo fetches one ContactInfo by id
      * for editing.
      */
     @POST("app/senderReceiver/update")
      Observable<HttpResult> updateContact(@Body ContactInfo info);


     /**
      * id is sent as a String field and dropped when null; "15" posts id=15. The path begins with
      * a slash and resolves from the host root. The click result comes back as JsonNode.
      */
     @FormUrlEncoded
     @POST("/app/news/article/click")
      Observable<HttpResult<JsonNode>> updateDakaShuoClickCount(@Field("id") String id);

     /**
      * 设置动态更新
      *
      * @return
      */
     @POST("/org/shop/follow/group/setFinish")
      Observable<HttpResult<JsonNode>> updateDynamicGroupSetting(@Body HashMap<String, Object> body);

     /**
      * 改变商家审批状态
      *
      * @return
      */
     @FormUrlEncoded
     @POST("app/shop/config/update")
      Observable<HttpResult<JsonNode>> updateFansCheck(@Field("openFansCheck") int openFansCheck);

     /**
      * 修改客户标签分组
      *
      * @return
      */
     @FormUrlEncoded
     @POST("/org/shop/fans/group/update")
      Observable<HttpResult<JsonNode>> updateFansGroup(@Field("groupId") Long groupId,
                                                       @Field("title") String title,
                                                       @Field("fansOrgIds") List<Long> fansOrgIds);

     /**
      * Sends a LotteryProductInfo body through the converter. addLiveLotteryProduct posts the same
      * model to the add path, and delLiveLotteryProduct removes an entry by id.
      */
     @POST("/app/org/live/updateLiveLotteryProduct")
      Observable<HttpResult<JsonNode>> updateLiveLotteryProduct(@Body LotteryProductInfo lotteryProductInfo);

     /**
      * 编辑直播报名
      *
      * @param liveSignUpInfo 对象
      * @return
      */
     @POST("/app/org/live/signUpContent/edit")
      Observable<HttpResult<JsonNode>> updateLiveSignUpInfo(@Body LiveSignUpInfo liveSignUpInfo);

     /**
      * Sends an UpdateLiveUserReq body to a relative path under org/live, like getLiveUserList.
      * The result is returned as JsonNode.
      */
     @POST("org/live/user/update")
      Observable<HttpResult<JsonNode>> updateLiveUser(@Body UpdateLiveUserReq updateLiveUserReq);

     /**
      * 更新直播抽奖
      *
      * @param lotteryInfo
      * @return
      */
     @POST(" /app/org/live/updateLottery")
      Observable<HttpResult<JsonNode>> updateLottery(@Body LotteryInfo lotteryInfo);

     /**
      * Sends the whole Dynamic model, the same type addMoment posts. Both methods serialize every
      * property the converter finds, so the create and update requests share one shape.
      */
     @POST("app/orgMoment/update")
      Observable<HttpResult<JsonNode>> updateMoment(@Body Dynamic dynamic);

     /**
      * 更新代理素材状态
      *
      * @param id:素材id/商品id
      * @param enableDistrShow：1:关闭;2:开启
      * @return
      */
     @FormUrlEncoded
     @POST("/app/moment/manage/distr/update")
      Observable<HttpResult<JsonNode>> updateMomentDistr(@Field("momentId") Long id,
                                                           @Field("enableDistrShow") Integer enableDistrShow);

     /**
      * 修改公告内容
      *
      * @return
      * @Description
      **/
     @POST("app/org/brand/notice/update")
      Observable<HttpResult<JsonNode>> updateNotice(@Body ReleaseNoticeReq releaseNoticeReq);

     /**
      * 根据商家id修改类别列表
      *
      * @return
      */
     @POST("app/category/updateOrderBy")
      Observable<HttpResult> updateOrderBy(@Body Map<String, Object> map);

     /**
      * Sends an UpdateOwnInfoReq body and returns a raw HttpResult with no type argument.
      * queryOwnInfo reads the current values as OwnInfo, a different model.
      */
     @POST("app/org/updateOwnInfo")
      Observable<HttpResult> updateOwnInfo(@Body UpdateOwnInfoReq updateOwnInfoReq);

     /**
      * 产品上下架
      *
      * @param id     商品id
      * @param status 状态
      * @return
      */
     @FormUrlEncoded
     @POST("/app/org/goodsSupply/upperShelf")
      Observable<HttpResult<JsonNode>> updateProductStatus(@Field("id") Long id,
                                                           @Field("status") Integer status);

     /**
      * 修改红包活动
      *
      * @param info
      * @return
      */
     @POST("app/org/live/redEnvelope/update")
      Observable<HttpResult<JsonNode>> updateRedPacket(@Body PublishVideoRedPacketReq info);

     /**
      * 修改秒杀活动
      *
      * @param info
      * @return
      */

     @POST("/app/activity/update")
      Observable<HttpResult<Long>> updateSeckillActivity(@Body ReleaseSeckillReq info);

     /**
      * Same fields as releaseSecondShotGood plus a leading productId, posted to the update path.
      * productId and liveId are primitives, always sent. buyLimit and the String fields are
      * dropped when null.
      */
     @FormUrlEncoded
     @POST("app/org/live/secondPai/update")
      Observable<HttpResult<JsonNode>> updateSecondShotGood(@Field("productId") long productId,
                                                              @Field("liveId") long liveId,
                                                              @Field("livePrice") String livePrice,
                                                              @Field("stock") long stock,
                                                              @Field("buyLimit") Long buyLimit,
                                                              @Field("activityType") int activityType,
                                                              @Field("mpTitle") String mpTitle,
                                                              @Field("mpProductImg") String mpProductImg);

     /**
      * 修改购物车内商品规格
      *
      * @param info
      * @return
      */

     @POST("/app/shop/cart/product/update")
      Observable<HttpResult<JsonNode>> updateShopCart(@Body Map<String, Object> info);

     /**
      * 编辑分组
      *
      * @return
      */
     @POST("app/org/ycStaff/group/update")
      Observable<HttpResult<JsonNode>> updateStaffGroup(@Body HashMap<String, Object> map);

     /**
      * 修改员工信息
      *
      * @param id           员工id
      * @param staffGroupId 分组id
      * @param status       状态 1：启用 2：禁用 3：删除
      * @param staffRemark  备注
      * @param staffPhone   手机号
      * @param bossOrgId    老板商家id
      * @return
      */
     @FormUrlEncoded
     @POST("/app/org/ycStaff/update")
      Observable<HttpResult<JsonNode>> updateStaffInfo(@Field("id") Long id,
                                                       @Field("staffGroupId") Long staffGroupId,
                                                       @Field("status") int status,
                                                       @Field("staffRemark") String staffRemark,
                                                       @Field("staffPhone") String staffPhone,
                                                       @Field("bossOrgId") Long bossOrgId);

     /**
      * 更新工作台
      *
      * @return
      */
     @POST("app/workbench/updateStaffOftenWorkbench")
      Observable<HttpResult<JsonNode>> updateStaffWorkbench(@Body List<WorkbenchFunInfo> workbenchFunInfos);

     /**
      * Sends the VipMemberSettingData model that getSuperMemberSettings returns. A fetched
      * settings object can therefore be edited and posted back unchanged in shape.
      */
     @POST("app/superMember/settingUpdate")
      Observable<HttpResult<JsonNode>> updateSuperMemberSettings(@Body VipMemberSettingData rechargeSettingData);

     /**
      * 编辑任务
      */
     @POST("app/org/brand/task/quota/update")
      Observable<HttpResult<JsonNode>> updateTaskTarget(@Body TaskTarget targetReq);

     /**
      * Both fields are primitives and always sent; for example, (55, 1) posts
      * momentId=55&status=1. The path begins with a slash and resolves from the host root.
      */
     @FormUrlEncoded
     @POST("/app/org/goodsSupply/video/top")
      Observable<HttpResult<JsonNode>> updateVideoStatus(@Field("momentId") long momentId,
                                                         @Field("status") int status);

     /**
      * 更新微信账号中变更的信息
      *
      * @param unionId  unionId
      * @param openId   openId
      * @param nickName nickname
      * @param headimgurl headimgurl
      */
     @FormUrlEncoded
     @POST("app/weixin/user/updateWxInfo")
      Observable<HttpResult<JsonNode>> updateWxInfo(@Field("unionId") String unionId,
                                                    @Field("openId") String openId,
                                                    @Field("nickName") String nickName,
                                                    @Field("headimgurl") String headimgurl);

     /**
      * 点击使用模板，去除之前启用的模板，并启用新的模板
      *
      * @param orgId 上级商家id
      * @return
      */
     @FormUrlEncoded
     @POST("app/diy/usePage")
      Observable<HttpResult> usePage(@Field("parentOrgId") long orgId);

     /**
      * 老板审核检查授权码
      *
      * @param code
      * @return
      */
     @FormUrlEncoded
     @POST("app/org/validCode")
      Observable<HttpResult<Boolean>> validCode(@Field("type") Integer type,
                                                @Field("phone") String phone,
                                                @Field("code") String code);

     /**
      * Four String fields, each dropped when null, so a missing value removes its field instead of
      * sending it empty. The verification result returns as JsonNode. The path is relative to the
      * base URL, sharing the app/XcxOrderYcStaff prefix with cashAmount.
      */
     @FormUrlEncoded
     @POST("app/XcxOrderYcStaff/verifyBank")
      Observable<HttpResult<JsonNode>> verifyBank(@Field("cardNo") String cardNo,
                                                  @Field("idCard") String idCard,
                                                  @Field("realName") String realName,
                                                  @Field("mobile") String mobile);

     /**
      * 短信验证登录
      *
      * @param phone
      * @param phoneCode
      * @return
      */
     @FormUrlEncoded
     @POST("app/verify/login")
      Observable<HttpResult<LoginResp>> verifyCodeLogin(@Header("source") String source,
                                                        @Field("userName") String phone,
                                                        @Field("code") String phoneCode);

     /**
      * 校验密码
      */
     @FormUrlEncoded
     @POST("app/account/verifyPwd")
      Observable<HttpResult<Integer>> verifyPwd(@Field("orgId") long orgId,
                                                @Field("password") String password);

     /**
      * Parameterless POST returning a List of PlantFunModel, the same element type
      * wholeNetworkPlantGrass returns as an ArrayList. It sends a zero-length body.
      */
     @POST("app/ys/video/auth/status")
      Observable<HttpResult<List<PlantFunModel>>> videoAuthStatus();

     /**
      * Single primitive id, always posted; for example, 8 sends id=8. The cancel result returns as
      * JsonNode.
      */
     @FormUrlEncoded
     @POST("app/ys/video/demand/cancel")
      Observable<HttpResult<JsonNode>> videoDemandCancel(@Field("id") long id);

     /**
      * Typed twin of getVideoDemandInfo: same GET path, with the reply decoded into a List of
      * UserDemandModel instead of JsonNode. videoDemandSave posts lists of the same model.
      */
     @GET("app/ys/video/demand/info")
      Observable<HttpResult<List<UserDemandModel>>> videoDemandInfo();

     /**
      * Paged with primitive pageIndex and pageSize, always sent; for example, (1, 20) posts
      * pageIndex=1&pageSize=20. The records decode into VideoSubmitRecordModel.
      */
     @FormUrlEncoded
     @POST(" app/ys/video/demand/list")
      Observable<HttpResult<List<VideoSubmitRecordModel>>> videoDemandList(@Field("pageIndex") int pageIndex,
                                                                           @Field("pageSize") int pageSize);

     /**
      * The body is a HashMap from String keys to lists of UserDemandModel, serialized by the
      * converter. The key names become the top-level wire names, so they must match what the
      * server expects.
      */
     @POST("app/ys/video/demand/add")
      Observable<HttpResult<JsonNode>> videoDemandSave(@Body HashMap<String, List<UserDemandModel>> demandMap);

     /**
      * Both fields are primitives; for example, (55, 2) posts momentId=55&promoteType=2. The
      * result returns as JsonNode.
      */
     @FormUrlEncoded
     @POST("app/ys/video/promote/report")
      Observable<HttpResult<JsonNode>> videoPromoteReport(@Field("momentId") long momentId,
                                                          @Field("promoteType") int promoteType);

     /**
      * Parameterless POST returning VideoShopModel, sending a zero-length body.
      * VideoShopCountIndex reads counts from the related index path as VideoShopCountModel.
      */
     @POST("app/ys/video/shop/index")
      Observable<HttpResult<VideoShopModel>> videoShopIndex();

     /**
      * 获取微视频员工托管信息
      *
      * @return 员工托管信息
      */
     @POST("app/ys/video/staff/count")
      Observable<HttpResult<ArrayList<StaffHostingModel>>> videoStaffCount();

     /**
      * 上报员工访问素材商城数据
      *
      * @return
      */
     @POST("/app/org/ycStaff/distribution/visit/statistics")
      Observable<HttpResult<JsonNode>> visitStatistics();

     /**
      * 老板获得员工访问数据
      *
      * @param orgId
      * @return
      */
     @GET("/app/org/visitor/data")
      Observable<HttpResult<JsonNode>> visitorData(@Query("orgId") Long orgId);

     /**
      * 查询待审核的关注者数量
      *
      * @return
      */
     @GET("org/shop/fans/waitCheckFollowerNumber")
      Observable<HttpResult<Long>> waitCheckFollowerNumber();

     /**
      * 设置预警
      *
      * @return
      * @Description
      **/
     @FormUrlEncoded
     @POST("app/org/ycStaff/warnStaff")
      Observable<HttpResult<JsonNode>> warnStaff(@Field("isAllWarn") Integer isAllWarn,
                                                 @Field("roleType") int roleType,
                                                 @Field("warnOrgId") Long warnOrgId);

     /**
      * 浏览店铺首页后，更新首页时间
      *
      * @return
      */
     @FormUrlEncoded
     @POST("app/diy/index/watched")
      Observable<HttpResult<JsonNode>> watched(@Field("orgId") long orgId, @Field("liveId") long liveId);

     /**
      * 查询微信支付记录
      *
      * @param pageIndex
      * @param pageSize
      * @return
      */
     @FormUrlEncoded
     @POST("/app/order/receiptRecord")
      Observable<HttpResult<ArrayList<ReceiptRecord>>> weixinReceiptRecord(@Field("pageIndex") int pageIndex,
                                                                           @Field("pageSize") int pageSize,
                                                                           @Field("startTime") Long startTime,
                                                                           @Field("endTime") Long endTime);

     /**
      * 全网推广种草
      *
      * @param momentId
      * @return
      */
     @FormUrlEncoded
     @POST("app/ys/video/whole/network/plant/grass")
      Observable<HttpResult<ArrayList<PlantFunModel>>> wholeNetworkPlantGrass(@Field("momentId") long momentId);

     /**
      * 全网推广数据统计
      *
      * @param momentId
      * @return
      */
     @FormUrlEncoded
     @POST("app/ys/video/whole/network/statistics")
      Observable<HttpResult<AllNetPromoteModel>> wholeNetworkStatistics(@Field("momentId") long momentId);
     /**
      * 拓展数据
      *
      * @return
      * @Description
      **/
     @POST("app/workbench/extension")
      Observable<HttpResult<List<StaffDataOverview>>> workbenchExtension(@Body BubbleDate bubbleDate);

     /**
      * 营销数据
      *
      * @param bubbleDate
      * @return
      */
     @POST("app/workbench/marketing")
      Observable<HttpResult<List<StaffDataOverview>>> workbenchMarketing(@Body BubbleDate bubbleDate);

     /**
      * 微信小程序DIY编辑/新增
      *
      * @param id
      * @param name      diy页面名称
      * @param linkKey   diy页面路径
      * @param pageType  是否限时活动  1是   2否
      * @param imgUrl    小程序分享图片
      * @return
      */
     @FormUrlEncoded
     @POST("/xcx/diy/page/add")
      Observable<HttpResult<JsonNode>> xcxDiyPageAdd(@Field("id") String id,
                                                     @Field("name") String name,
                                                     @Field("linkKey") String linkKey,
                                                     @Field("pageType") int pageType,
                                                     @Field("imgUrl") String imgUrl);

     /**
      * 根据优惠券ID删除优惠券
      *
      * @param id
      * @return
      */
     @FormUrlEncoded
     @POST("/app/ycCoupon/delete")
      Observable<HttpResult<JsonNode>> ycCouponDelete(@Field("id") long id);

     /**
      * 优惠券列表
      *
      * @param type
      * @return
      */
     @FormUrlEncoded
     @POST("/app/ycCoupon/list")
      Observable<HttpResult<List<CouponModel>>> ycCouponList(@Field("queryType") int type);


     /**
      * Sends a LoginReqData body through the converter and decodes the reply into LoginResp.
      * ycWeChatLogin below takes and returns the same two types at a different path. Callers
      * switch between the two endpoints by method name alone.
      */
     @POST("/app/weixin/user/weChatRegisterLogin")
     /**
      *此接口仅适用于微信登录注册流程
      * 1、此接口用传输微信授权认证得到的登录凭证
      * 2、此接口包含通过凭证获取手机号、获取用户信息、登录注册业务
      */
      Observable<HttpResult<LoginResp>> ycNewWeChatLogin(@Body LoginReqData reqData);

     /**
      * 老版本接口，尽量少用
      *
      * @param reqData
      * @return
      */
     @POST("/app/weixin/user/login/in")
      Observable<HttpResult<LoginResp>> ycWeChatLogin(@Body LoginReqData reqData);
}
