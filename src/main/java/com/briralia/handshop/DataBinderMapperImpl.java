/*
 * Maps this module's layout resources to their data-binding classes, and maps tags and variable
 * ids back to names. A layout resource id is first turned into a small local number through a
 * sparse table. A switch on that number then checks the root view's tag against the one string
 * expected for that layout and builds the matching binding. Ids not registered here yield null.
 * Two tables built on first use answer the reverse questions: tag string to layout resource id,
 * and binding variable id to variable name. The same 169 layouts must stay listed in step across
 * the constants, the sparse table, the switch and the tag table, because each lookup reads only
 * its own table.
 */
package com.briralia.handshop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briralia.handshop.databinding.ActCommissionRecordBindingImpl;
import com.briralia.handshop.databinding.ActLiveAssistantBindingImpl;
import com.briralia.handshop.databinding.ActivityAppletsShopManagementBindingImpl;
import com.briralia.handshop.databinding.ActivityBoostActivitiesBindingImpl;
import com.briralia.handshop.databinding.ActivityMainBindingImpl;
import com.briralia.handshop.databinding.ActivityPromotionTaskBindingImpl;
import com.briralia.handshop.databinding.ActivityRankingBindingImpl;
import com.briralia.handshop.databinding.ActivitySetSpecsBindingImpl;
import com.briralia.handshop.databinding.CommonTitleLayoutBindingImpl;
import com.briralia.handshop.databinding.DialogAddTaskTargetBindingImpl;
import com.briralia.handshop.databinding.DialogAuthVideoShopBindingImpl;
import com.briralia.handshop.databinding.DialogCourseTryBindingImpl;
import com.briralia.handshop.databinding.DialogCreateTaskSortBindingImpl;
import com.briralia.handshop.databinding.DialogEditTaskTargetBindingImpl;
import com.briralia.handshop.databinding.DialogLiveCoverSettingBindingImpl;
import com.briralia.handshop.databinding.DialogLiveIntroduceSettingBindingImpl;
import com.briralia.handshop.databinding.DialogLiveOpenTypeBindingImpl;
import com.briralia.handshop.databinding.DialogLiveOpenTypeEndBindingImpl;
import com.briralia.handshop.databinding.DialogLiveOpenTypeStartBindingImpl;
import com.briralia.handshop.databinding.DialogLiveReleaseRedBagBindingImpl;
import com.briralia.handshop.databinding.DialogLiveVirtualAudienceBindingImpl;
import com.briralia.handshop.databinding.DialogManualBindingImpl;
import com.briralia.handshop.databinding.DialogPopularityLogoShowBindingImpl;
import com.briralia.handshop.databinding.DialogPopularityTitleSettingBindingImpl;
import com.briralia.handshop.databinding.DialogPriceAndStockBindingImpl;
import com.briralia.handshop.databinding.DialogProductSkuBindingImpl;
import com.briralia.handshop.databinding.DialogSaveSkuBindingImpl;
import com.briralia.handshop.databinding.DialogSelectShopBindingImpl;
import com.briralia.handshop.databinding.DialogSelectUrlPageBindingImpl;
import com.briralia.handshop.databinding.DialogStaffAnnouncementBindingImpl;
import com.briralia.handshop.databinding.DialogStaffTaskBindingImpl;
import com.briralia.handshop.databinding.DialogTaskObjectNameBindingImpl;
import com.briralia.handshop.databinding.DialogWebShareBindingImpl;
import com.briralia.handshop.databinding.FraBusinessModuleBindingImpl;
import com.briralia.handshop.databinding.FraCommissionRecordBindingImpl;
import com.briralia.handshop.databinding.FraCourseDetailsBindingImpl;
import com.briralia.handshop.databinding.FraCourseRegistrationInfoBindingImpl;
import com.briralia.handshop.databinding.FraCourseTryVideoBindingImpl;
import com.briralia.handshop.databinding.FraCreateTaskSortBindingImpl;
import com.briralia.handshop.databinding.FraDistributorBindingImpl;
import com.briralia.handshop.databinding.FraDistributorVerifyBindingImpl;
import com.briralia.handshop.databinding.FraFileInfoBindingImpl;
import com.briralia.handshop.databinding.FraIntegratedNavBarBindingImpl;
import com.briralia.handshop.databinding.FraInvitationRewardBindingImpl;
import com.briralia.handshop.databinding.FraInvitationRewardListBindingImpl;
import com.briralia.handshop.databinding.FraLearningRecordBindingImpl;
import com.briralia.handshop.databinding.FraMyCoursesBindingImpl;
import com.briralia.handshop.databinding.FraNavContentBindingImpl;
import com.briralia.handshop.databinding.FraOfflineRegistrationBindingImpl;
import com.briralia.handshop.databinding.FraPopularGoodsBindingImpl;
import com.briralia.handshop.databinding.FraProductModuleBindingImpl;
import com.briralia.handshop.databinding.FraPromotionAnalysisBindingImpl;
import com.briralia.handshop.databinding.FraSelectModuleAndCategoryBindingImpl;
import com.briralia.handshop.databinding.FraSortTaskDataBindingImpl;
import com.briralia.handshop.databinding.FraSortTaskPublishBindingImpl;
import com.briralia.handshop.databinding.FraSortTaskSettingBindingImpl;
import com.briralia.handshop.databinding.FraStaffCourseBindingImpl;
import com.briralia.handshop.databinding.FraStaffTaskCenterBindingImpl;
import com.briralia.handshop.databinding.FraTaskCententBindingImpl;
import com.briralia.handshop.databinding.FraWhiteListBindingImpl;
import com.briralia.handshop.databinding.FragmentActRuleSettingBindingImpl;
import com.briralia.handshop.databinding.FragmentAddBoostBindingImpl;
import com.briralia.handshop.databinding.FragmentAddressBookBindingImpl;
import com.briralia.handshop.databinding.FragmentAddressBookMemberListBindingImpl;
import com.briralia.handshop.databinding.FragmentAllNetBindingImpl;
import com.briralia.handshop.databinding.FragmentBigPosterBindingImpl;
import com.briralia.handshop.databinding.FragmentComlaintContentBindingImpl;
import com.briralia.handshop.databinding.FragmentHelpGoodShareBindingImpl;
import com.briralia.handshop.databinding.FragmentHomeV1BindingImpl;
import com.briralia.handshop.databinding.FragmentLiveBackgroundSettingBindingImpl;
import com.briralia.handshop.databinding.FragmentLiveCenterBindingImpl;
import com.briralia.handshop.databinding.FragmentLiveSettingBindingImpl;
import com.briralia.handshop.databinding.FragmentLivedataStatisticsBindingImpl;
import com.briralia.handshop.databinding.FragmentModityRemarksBindingImpl;
import com.briralia.handshop.databinding.FragmentMyCollectionBindingImpl;
import com.briralia.handshop.databinding.FragmentMyCollectionCourseBindingImpl;
import com.briralia.handshop.databinding.FragmentPopularityActPayBindingImpl;
import com.briralia.handshop.databinding.FragmentPopularityBackSettingBindingImpl;
import com.briralia.handshop.databinding.FragmentPuzzleShareBindingImpl;
import com.briralia.handshop.databinding.FragmentRankingBindingImpl;
import com.briralia.handshop.databinding.FragmentRecentlyActivityTabBindingImpl;
import com.briralia.handshop.databinding.FragmentRelease2platformBindingImpl;
import com.briralia.handshop.databinding.FragmentReleasePopularityActBindingImpl;
import com.briralia.handshop.databinding.FragmentSelectPageLinkBindingImpl;
import com.briralia.handshop.databinding.FragmentSettingActAwardBindingImpl;
import com.briralia.handshop.databinding.FragmentSubordinateBindingImpl;
import com.briralia.handshop.databinding.FragmentTaskCenterBindingImpl;
import com.briralia.handshop.databinding.FragmentTaskCenterContentBindingImpl;
import com.briralia.handshop.databinding.FragmentVideoShopBindingImpl;
import com.briralia.handshop.databinding.FragmentWorkbenchBindingImpl;
import com.briralia.handshop.databinding.FragmentWorkbenchFunManagerBindingImpl;
import com.briralia.handshop.databinding.HeadUserDemandCollectBindingImpl;
import com.briralia.handshop.databinding.ImagePickViewBindingImpl;
import com.briralia.handshop.databinding.ItemActAwardStepBindingImpl;
import com.briralia.handshop.databinding.ItemActAwardStepFootBindingImpl;
import com.briralia.handshop.databinding.ItemActAwardStepHeadBindingImpl;
import com.briralia.handshop.databinding.ItemAddCouponBindingImpl;
import com.briralia.handshop.databinding.ItemBsCardDescInfoBindingImpl;
import com.briralia.handshop.databinding.ItemContentTaskListBindingImpl;
import com.briralia.handshop.databinding.ItemCouponListBindingImpl;
import com.briralia.handshop.databinding.ItemDistributeCouponBindingImpl;
import com.briralia.handshop.databinding.ItemDistributorRankingBindingImpl;
import com.briralia.handshop.databinding.ItemDiyLiveRecordBindingImpl;
import com.briralia.handshop.databinding.ItemFollowShopDetailGoodBindingImpl;
import com.briralia.handshop.databinding.ItemFormInfoBindingImpl;
import com.briralia.handshop.databinding.ItemFraSortTaskPublishBindingImpl;
import com.briralia.handshop.databinding.ItemLabelInfoBindingImpl;
import com.briralia.handshop.databinding.ItemListAnnouncementBindingImpl;
import com.briralia.handshop.databinding.ItemLiveGrabRedBindingImpl;
import com.briralia.handshop.databinding.ItemLiveSettingCoverBindingImpl;
import com.briralia.handshop.databinding.ItemLiveSettingTopBindingImpl;
import com.briralia.handshop.databinding.ItemMomentInfoBindingImpl;
import com.briralia.handshop.databinding.ItemMomentProductBindingImpl;
import com.briralia.handshop.databinding.ItemNoticeLinkBindingImpl;
import com.briralia.handshop.databinding.ItemOffLineTaskInfoBindingImpl;
import com.briralia.handshop.databinding.ItemOffLineTaskTargetVerifyBindingImpl;
import com.briralia.handshop.databinding.ItemOrgHomeCourseMomentStyleGridBindingImpl;
import com.briralia.handshop.databinding.ItemOrgHomeCourseMomentStyleListBindingImpl;
import com.briralia.handshop.databinding.ItemPayWatchAudienceBindingImpl;
import com.briralia.handshop.databinding.ItemPosterShareBindingImpl;
import com.briralia.handshop.databinding.ItemProductCategoryNameBindingImpl;
import com.briralia.handshop.databinding.ItemProductCategoryTitleBindingImpl;
import com.briralia.handshop.databinding.ItemPromoteInfoBindingImpl;
import com.briralia.handshop.databinding.ItemSelectShopInfoBindingImpl;
import com.briralia.handshop.databinding.ItemSelectSortTaskBindingImpl;
import com.briralia.handshop.databinding.ItemSingleSelectType2BindingImpl;
import com.briralia.handshop.databinding.ItemSkuBuyBindingImpl;
import com.briralia.handshop.databinding.ItemSkuPurchasePriceBindingImpl;
import com.briralia.handshop.databinding.ItemSkuStockAndPriceBindingImpl;
import com.briralia.handshop.databinding.ItemSortTaskListBindingImpl;
import com.briralia.handshop.databinding.ItemSortTaskSettingBindingImpl;
import com.briralia.handshop.databinding.ItemStaffContentTaskListBindingImpl;
import com.briralia.handshop.databinding.ItemStaffSortTaskListBindingImpl;
import com.briralia.handshop.databinding.ItemStaffSortTaskListRewardBindingImpl;
import com.briralia.handshop.databinding.ItemStaffTaskCurrentCompleteBindingImpl;
import com.briralia.handshop.databinding.ItemStaffTaskCurrentSortBindingImpl;
import com.briralia.handshop.databinding.ItemTargetInfoBindingImpl;
import com.briralia.handshop.databinding.ItemTaskObjectNameBindingImpl;
import com.briralia.handshop.databinding.ItemTaskReviewImageBindingImpl;
import com.briralia.handshop.databinding.ItemTaskRewardBindingImpl;
import com.briralia.handshop.databinding.ItemUploadTaskRecordBindingImpl;
import com.briralia.handshop.databinding.ItemUserRefundBindingImpl;
import com.briralia.handshop.databinding.LayoutBsCardStyle1BindingImpl;
import com.briralia.handshop.databinding.LayoutBsCardStyle3BindingImpl;
import com.briralia.handshop.databinding.LayoutChooseCustomPageBindingImpl;
import com.briralia.handshop.databinding.LayoutDiyFormBindingImpl;
import com.briralia.handshop.databinding.LayoutDiyLiveStyle1BindingImpl;
import com.briralia.handshop.databinding.LayoutDiyLiveStyle2BindingImpl;
import com.briralia.handshop.databinding.LayoutDiyVideoBindingImpl;
import com.briralia.handshop.databinding.LayoutGoodPriceBindingImpl;
import com.briralia.handshop.databinding.LayoutLiveForeStatusBindingImpl;
import com.briralia.handshop.databinding.LayoutLiveFunBindingImpl;
import com.briralia.handshop.databinding.LayoutLivePushBindingImpl;
import com.briralia.handshop.databinding.LayoutLiveRightTopBindingImpl;
import com.briralia.handshop.databinding.LayoutLiveSettingBindingImpl;
import com.briralia.handshop.databinding.LayoutMainTabTitleBindingImpl;
import com.briralia.handshop.databinding.LayoutOffLineTaskDetailBindingImpl;
import com.briralia.handshop.databinding.LayoutPickerSimpleBindingImpl;
import com.briralia.handshop.databinding.LayoutRecyclerviewBindingImpl;
import com.briralia.handshop.databinding.LayoutSearch1BindingImpl;
import com.briralia.handshop.databinding.LayoutStaffUploadTaskInfoBindingImpl;
import com.briralia.handshop.databinding.LayoutSubmitRecordBindingImpl;
import com.briralia.handshop.databinding.LayoutTaskCurrentBindingImpl;
import com.briralia.handshop.databinding.LayoutTaskRewardBindingImpl;
import com.briralia.handshop.databinding.LayoutTaskTargetManagerBindingImpl;
import com.briralia.handshop.databinding.LayoutUploadTaskDataBindingImpl;
import com.briralia.handshop.databinding.LayoutUploadTaskHeaderBindingImpl;
import com.briralia.handshop.databinding.ViewRefreshBindingImpl;
import com.briralia.handshop.databinding.ViewSortFilterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data-binding library's mapper base type and overrides its five lookups: two binding
 * factories, a tag-to-layout lookup, a variable-name lookup and the list of further mappers. All
 * state is static and is filled during class initialization, and no method here writes to it
 * afterwards. Instances therefore carry no state of their own, and any number of them give the
 * same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 169 in the ASCII order of the layout names. For example,
   * act_commission_record comes before act_live_assistant, and fra_white_list (60) comes before
   * fragment_act_rule_setting (61) because the underscore sorts below the letter g. Zero is never
   * used as a local number. The sparse table below reports 0 for a missing key, and both
   * getDataBinder overloads read a result that is not positive as not registered, so a layout
   * given 0 could never be bound.
   */
  private static final int LAYOUT_ACTCOMMISSIONRECORD = 1;

  /**
   * Each constant name is LAYOUT_ followed by the layout name upper-cased with its underscores
   * removed, so act_live_assistant becomes LAYOUT_ACTLIVEASSISTANT. Two layout names that differed
   * only in where their underscores fall would collapse to the same constant name, and could not
   * both be declared in this scheme.
   */
  private static final int LAYOUT_ACTLIVEASSISTANT = 2;

  /**
   * Any unique positive int would work as a local number, since the values are only compared in
   * the switch. Keeping the run dense and ordered means a layout inserted in the middle of the
   * list forces every later number to shift. The sparse table and the switch both refer to the
   * constants by name, so they follow such a shift without edits.
   */
  private static final int LAYOUT_ACTIVITYAPPLETSSHOPMANAGEMENT = 3;

  private static final int LAYOUT_ACTIVITYBOOSTACTIVITIES = 4;

  /**
   * Worked trace: getDataBinder called with R.layout.activity_main finds 5 in the sparse table and
   * passes the greater-than-zero test. It then lands in the case for this constant, which builds
   * ActivityMainBindingImpl only if the root view's tag is exactly layout/activity_main_0.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYPROMOTIONTASK = 6;

  private static final int LAYOUT_ACTIVITYRANKING = 7;

  private static final int LAYOUT_ACTIVITYSETSPECS = 8;

  /**
   * The tag expected for this layout is layout/common_title_layout_0. The word layout appears
   * twice in it: once as the fixed prefix every tag carries, and once as the last word of the
   * layout's own name.
   */
  private static final int LAYOUT_COMMONTITLELAYOUT = 9;

  /**
   * Numbers 10 to 33 are the layouts whose names begin with dialog_. Their position in the run
   * follows only from the name order, so the position says nothing about how or where each layout
   * is shown.
   */
  private static final int LAYOUT_DIALOGADDTASKTARGET = 10;

  private static final int LAYOUT_DIALOGAUTHVIDEOSHOP = 11;

  private static final int LAYOUT_DIALOGCOURSETRY = 12;

  private static final int LAYOUT_DIALOGCREATETASKSORT = 13;

  private static final int LAYOUT_DIALOGEDITTASKTARGET = 14;

  private static final int LAYOUT_DIALOGLIVECOVERSETTING = 15;

  private static final int LAYOUT_DIALOGLIVEINTRODUCESETTING = 16;

  /**
   * dialog_live_open_type, dialog_live_open_type_end and dialog_live_open_type_start are three
   * separate layouts numbered 17, 18 and 19. Because every tag test uses equals and not a prefix
   * match, the tag layout/dialog_live_open_type_0 selects only number 17 and can never be taken
   * for either longer name.
   */
  private static final int LAYOUT_DIALOGLIVEOPENTYPE = 17;

  private static final int LAYOUT_DIALOGLIVEOPENTYPEEND = 18;

  private static final int LAYOUT_DIALOGLIVEOPENTYPESTART = 19;

  private static final int LAYOUT_DIALOGLIVERELEASEREDBAG = 20;

  private static final int LAYOUT_DIALOGLIVEVIRTUALAUDIENCE = 21;

  private static final int LAYOUT_DIALOGMANUAL = 22;

  private static final int LAYOUT_DIALOGPOPULARITYLOGOSHOW = 23;

  private static final int LAYOUT_DIALOGPOPULARITYTITLESETTING = 24;

  private static final int LAYOUT_DIALOGPRICEANDSTOCK = 25;

  private static final int LAYOUT_DIALOGPRODUCTSKU = 26;

  private static final int LAYOUT_DIALOGSAVESKU = 27;

  private static final int LAYOUT_DIALOGSELECTSHOP = 28;

  private static final int LAYOUT_DIALOGSELECTURLPAGE = 29;

  private static final int LAYOUT_DIALOGSTAFFANNOUNCEMENT = 30;

  private static final int LAYOUT_DIALOGSTAFFTASK = 31;

  private static final int LAYOUT_DIALOGTASKOBJECTNAME = 32;

  private static final int LAYOUT_DIALOGWEBSHARE = 33;

  /**
   * Numbers 34 to 60 are the names beginning with fra_, and 61 to 91 those beginning with
   * fragment_. The two prefixes are unrelated as far as this class is concerned.
   * fra_create_task_sort (39) and dialog_create_task_sort (13) are likewise two distinct layouts
   * with two distinct binding classes, despite their shared words.
   */
  private static final int LAYOUT_FRABUSINESSMODULE = 34;

  private static final int LAYOUT_FRACOMMISSIONRECORD = 35;

  private static final int LAYOUT_FRACOURSEDETAILS = 36;

  private static final int LAYOUT_FRACOURSEREGISTRATIONINFO = 37;

  private static final int LAYOUT_FRACOURSETRYVIDEO = 38;

  private static final int LAYOUT_FRACREATETASKSORT = 39;

  private static final int LAYOUT_FRADISTRIBUTOR = 40;

  private static final int LAYOUT_FRADISTRIBUTORVERIFY = 41;

  private static final int LAYOUT_FRAFILEINFO = 42;

  private static final int LAYOUT_FRAINTEGRATEDNAVBAR = 43;

  private static final int LAYOUT_FRAINVITATIONREWARD = 44;

  private static final int LAYOUT_FRAINVITATIONREWARDLIST = 45;

  private static final int LAYOUT_FRALEARNINGRECORD = 46;

  private static final int LAYOUT_FRAMYCOURSES = 47;

  private static final int LAYOUT_FRANAVCONTENT = 48;

  private static final int LAYOUT_FRAOFFLINEREGISTRATION = 49;

  private static final int LAYOUT_FRAPOPULARGOODS = 50;

  private static final int LAYOUT_FRAPRODUCTMODULE = 51;

  private static final int LAYOUT_FRAPROMOTIONANALYSIS = 52;

  private static final int LAYOUT_FRASELECTMODULEANDCATEGORY = 53;

  private static final int LAYOUT_FRASORTTASKDATA = 54;

  private static final int LAYOUT_FRASORTTASKPUBLISH = 55;

  private static final int LAYOUT_FRASORTTASKSETTING = 56;

  private static final int LAYOUT_FRASTAFFCOURSE = 57;

  private static final int LAYOUT_FRASTAFFTASKCENTER = 58;

  /**
   * The constant keeps the layout name fra_task_centent exactly as spelled. The case below
   * compares against layout/fra_task_centent_0 with the same spelling, so renaming the resource
   * means updating the constant, the sparse-table entry, the case and the tag table together.
   */
  private static final int LAYOUT_FRATASKCENTENT = 59;

  private static final int LAYOUT_FRAWHITELIST = 60;

  /**
   * From here to 91 come the fragment_ layouts. Some share their remaining words with a layout in
   * another group: fragment_ranking (80) here and activity_ranking (7) are separate entries, each
   * mapped to its own binding class.
   */
  private static final int LAYOUT_FRAGMENTACTRULESETTING = 61;

  private static final int LAYOUT_FRAGMENTADDBOOST = 62;

  private static final int LAYOUT_FRAGMENTADDRESSBOOK = 63;

  private static final int LAYOUT_FRAGMENTADDRESSBOOKMEMBERLIST = 64;

  private static final int LAYOUT_FRAGMENTALLNET = 65;

  private static final int LAYOUT_FRAGMENTBIGPOSTER = 66;

  private static final int LAYOUT_FRAGMENTCOMLAINTCONTENT = 67;

  private static final int LAYOUT_FRAGMENTHELPGOODSHARE = 68;

  /**
   * The v1 in fragment_home_v1 is part of the layout name. Upper-casing turns it into V1 in both
   * this constant and the class FragmentHomeV1BindingImpl, and the expected tag is
   * layout/fragment_home_v1_0.
   */
  private static final int LAYOUT_FRAGMENTHOMEV1 = 69;

  private static final int LAYOUT_FRAGMENTLIVEBACKGROUNDSETTING = 70;

  private static final int LAYOUT_FRAGMENTLIVECENTER = 71;

  private static final int LAYOUT_FRAGMENTLIVESETTING = 72;

  /**
   * fragment_live_setting gets 72 and fragment_livedata_statistics gets 73, because after the
   * common text live the underscore (0x5F) sorts below the letter d (0x64).
   */
  private static final int LAYOUT_FRAGMENTLIVEDATASTATISTICS = 73;

  private static final int LAYOUT_FRAGMENTMODITYREMARKS = 74;

  private static final int LAYOUT_FRAGMENTMYCOLLECTION = 75;

  private static final int LAYOUT_FRAGMENTMYCOLLECTIONCOURSE = 76;

  private static final int LAYOUT_FRAGMENTPOPULARITYACTPAY = 77;

  private static final int LAYOUT_FRAGMENTPOPULARITYBACKSETTING = 78;

  private static final int LAYOUT_FRAGMENTPUZZLESHARE = 79;

  private static final int LAYOUT_FRAGMENTRANKING = 80;

  private static final int LAYOUT_FRAGMENTRECENTLYACTIVITYTAB = 81;

  /**
   * fragment_release2platform sits at 82, ahead of fragment_release_popularity_act at 83, because
   * the digit 2 sorts below the underscore in ASCII.
   */
  private static final int LAYOUT_FRAGMENTRELEASE2PLATFORM = 82;

  private static final int LAYOUT_FRAGMENTRELEASEPOPULARITYACT = 83;

  private static final int LAYOUT_FRAGMENTSELECTPAGELINK = 84;

  private static final int LAYOUT_FRAGMENTSETTINGACTAWARD = 85;

  private static final int LAYOUT_FRAGMENTSUBORDINATE = 86;

  private static final int LAYOUT_FRAGMENTTASKCENTER = 87;

  private static final int LAYOUT_FRAGMENTTASKCENTERCONTENT = 88;

  private static final int LAYOUT_FRAGMENTVIDEOSHOP = 89;

  private static final int LAYOUT_FRAGMENTWORKBENCH = 90;

  private static final int LAYOUT_FRAGMENTWORKBENCHFUNMANAGER = 91;

  /**
   * head_user_demand_collect (92) and image_pick_view (93) are the only names between the
   * fragment_ and item_ groups. The item_ group then runs from 94 to 142.
   */
  private static final int LAYOUT_HEADUSERDEMANDCOLLECT = 92;

  private static final int LAYOUT_IMAGEPICKVIEW = 93;

  private static final int LAYOUT_ITEMACTAWARDSTEP = 94;

  private static final int LAYOUT_ITEMACTAWARDSTEPFOOT = 95;

  /**
   * item_act_award_step, item_act_award_step_foot and item_act_award_step_head are three layouts
   * numbered 94, 95 and 96. The base name sorts first because it is a prefix of the other two, and
   * foot precedes head alphabetically.
   */
  private static final int LAYOUT_ITEMACTAWARDSTEPHEAD = 96;

  private static final int LAYOUT_ITEMADDCOUPON = 97;

  private static final int LAYOUT_ITEMBSCARDDESCINFO = 98;

  private static final int LAYOUT_ITEMCONTENTTASKLIST = 99;

  private static final int LAYOUT_ITEMCOUPONLIST = 100;

  private static final int LAYOUT_ITEMDISTRIBUTECOUPON = 101;

  private static final int LAYOUT_ITEMDISTRIBUTORRANKING = 102;

  private static final int LAYOUT_ITEMDIYLIVERECORD = 103;

  private static final int LAYOUT_ITEMFOLLOWSHOPDETAILGOOD = 104;

  private static final int LAYOUT_ITEMFORMINFO = 105;

  /**
   * item_fra_sort_task_publish (106) is a layout of its own, distinct from fra_sort_task_publish
   * (55). Each has its own constant, its own tag and its own binding class.
   */
  private static final int LAYOUT_ITEMFRASORTTASKPUBLISH = 106;

  private static final int LAYOUT_ITEMLABELINFO = 107;

  private static final int LAYOUT_ITEMLISTANNOUNCEMENT = 108;

  private static final int LAYOUT_ITEMLIVEGRABRED = 109;

  private static final int LAYOUT_ITEMLIVESETTINGCOVER = 110;

  private static final int LAYOUT_ITEMLIVESETTINGTOP = 111;

  private static final int LAYOUT_ITEMMOMENTINFO = 112;

  private static final int LAYOUT_ITEMMOMENTPRODUCT = 113;

  private static final int LAYOUT_ITEMNOTICELINK = 114;

  private static final int LAYOUT_ITEMOFFLINETASKINFO = 115;

  private static final int LAYOUT_ITEMOFFLINETASKTARGETVERIFY = 116;

  /**
   * The two item_org_home_course_moment_style_ layouts differ only in their last word, grid at 117
   * and list at 118. They bind to separate classes, so a view inflated from one cannot be bound as
   * the other; its tag would fail the equals test.
   */
  private static final int LAYOUT_ITEMORGHOMECOURSEMOMENTSTYLEGRID = 117;

  private static final int LAYOUT_ITEMORGHOMECOURSEMOMENTSTYLELIST = 118;

  private static final int LAYOUT_ITEMPAYWATCHAUDIENCE = 119;

  private static final int LAYOUT_ITEMPOSTERSHARE = 120;

  private static final int LAYOUT_ITEMPRODUCTCATEGORYNAME = 121;

  private static final int LAYOUT_ITEMPRODUCTCATEGORYTITLE = 122;

  private static final int LAYOUT_ITEMPROMOTEINFO = 123;

  private static final int LAYOUT_ITEMSELECTSHOPINFO = 124;

  private static final int LAYOUT_ITEMSELECTSORTTASK = 125;

  /**
   * item_single_select_type2 ends in a digit. The expected tag appends _0 straight after it,
   * giving layout/item_single_select_type2_0.
   */
  private static final int LAYOUT_ITEMSINGLESELECTTYPE2 = 126;

  private static final int LAYOUT_ITEMSKUBUY = 127;

  private static final int LAYOUT_ITEMSKUPURCHASEPRICE = 128;

  private static final int LAYOUT_ITEMSKUSTOCKANDPRICE = 129;

  private static final int LAYOUT_ITEMSORTTASKLIST = 130;

  private static final int LAYOUT_ITEMSORTTASKSETTING = 131;

  private static final int LAYOUT_ITEMSTAFFCONTENTTASKLIST = 132;

  private static final int LAYOUT_ITEMSTAFFSORTTASKLIST = 133;

  private static final int LAYOUT_ITEMSTAFFSORTTASKLISTREWARD = 134;

  private static final int LAYOUT_ITEMSTAFFTASKCURRENTCOMPLETE = 135;

  private static final int LAYOUT_ITEMSTAFFTASKCURRENTSORT = 136;

  private static final int LAYOUT_ITEMTARGETINFO = 137;

  private static final int LAYOUT_ITEMTASKOBJECTNAME = 138;

  private static final int LAYOUT_ITEMTASKREVIEWIMAGE = 139;

  private static final int LAYOUT_ITEMTASKREWARD = 140;

  private static final int LAYOUT_ITEMUPLOADTASKRECORD = 141;

  private static final int LAYOUT_ITEMUSERREFUND = 142;

  /**
   * layout_bs_card_style_1 (143) and layout_bs_card_style_3 (144) end in their own digits. The
   * expected tag adds _0 after that digit, so it is layout/layout_bs_card_style_1_0 for the first
   * and layout/layout_bs_card_style_3_0 for the second.
   */
  private static final int LAYOUT_LAYOUTBSCARDSTYLE1 = 143;

  private static final int LAYOUT_LAYOUTBSCARDSTYLE3 = 144;

  private static final int LAYOUT_LAYOUTCHOOSECUSTOMPAGE = 145;

  private static final int LAYOUT_LAYOUTDIYFORM = 146;

  /**
   * layout_diy_live_style1 has no underscore before its digit, unlike layout_bs_card_style_1. Both
   * binding class names still end in Style1, because underscores are dropped when names are
   * converted. Only the tag strings keep the difference.
   */
  private static final int LAYOUT_LAYOUTDIYLIVESTYLE1 = 147;

  private static final int LAYOUT_LAYOUTDIYLIVESTYLE2 = 148;

  private static final int LAYOUT_LAYOUTDIYVIDEO = 149;

  private static final int LAYOUT_LAYOUTGOODPRICE = 150;

  private static final int LAYOUT_LAYOUTLIVEFORESTATUS = 151;

  private static final int LAYOUT_LAYOUTLIVEFUN = 152;

  private static final int LAYOUT_LAYOUTLIVEPUSH = 153;

  private static final int LAYOUT_LAYOUTLIVERIGHTTOP = 154;

  private static final int LAYOUT_LAYOUTLIVESETTING = 155;

  private static final int LAYOUT_LAYOUTMAINTABTITLE = 156;

  private static final int LAYOUT_LAYOUTOFFLINETASKDETAIL = 157;

  private static final int LAYOUT_LAYOUTPICKERSIMPLE = 158;

  private static final int LAYOUT_LAYOUTRECYCLERVIEW = 159;

  /**
   * layout_search1 has its digit attached to the name, so its expected tag is
   * layout/layout_search1_0.
   */
  private static final int LAYOUT_LAYOUTSEARCH1 = 160;

  private static final int LAYOUT_LAYOUTSTAFFUPLOADTASKINFO = 161;

  private static final int LAYOUT_LAYOUTSUBMITRECORD = 162;

  private static final int LAYOUT_LAYOUTTASKCURRENT = 163;

  private static final int LAYOUT_LAYOUTTASKREWARD = 164;

  private static final int LAYOUT_LAYOUTTASKTARGETMANAGER = 165;

  private static final int LAYOUT_LAYOUTUPLOADTASKDATA = 166;

  private static final int LAYOUT_LAYOUTUPLOADTASKHEADER = 167;

  /**
   * view_refresh (168) is the one layout whose binding class is built from an array of root views.
   * It therefore appears in the switch of both getDataBinder overloads, while every other layout
   * appears only in the single-view one.
   */
  private static final int LAYOUT_VIEWREFRESH = 168;

  /**
   * 169 is both the highest local number and the count of layouts. The same figure is used as the
   * starting capacity of the sparse table and of the tag map.
   */
  private static final int LAYOUT_VIEWSORTFILTER = 169;

  /**
   * Keys are layout resource ids and values are the local numbers above. SparseIntArray keeps its
   * keys sorted and finds one by binary search, which takes at most eight probes for 169 keys. Its
   * get returns 0 for a key it does not hold, and both factories treat that 0 as "not this
   * module's layout". A starting capacity of 169 matches the number of put calls, so the static
   * block fills the table without growing it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(169);

  static {
    // Runs once during class initialization, which completes before any method of the class can
    // read the table. A second put with a key already present would replace that key's value. Each
    // R.layout id must therefore appear once, and each value must have a case in the single-view
    // switch, or that layout falls through to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_commission_record, LAYOUT_ACTCOMMISSIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_live_assistant, LAYOUT_ACTLIVEASSISTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_applets_shop_management, LAYOUT_ACTIVITYAPPLETSSHOPMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_boost_activities, LAYOUT_ACTIVITYBOOSTACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_promotion_task, LAYOUT_ACTIVITYPROMOTIONTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ranking, LAYOUT_ACTIVITYRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_specs, LAYOUT_ACTIVITYSETSPECS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_title_layout, LAYOUT_COMMONTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_task_target, LAYOUT_DIALOGADDTASKTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auth_video_shop, LAYOUT_DIALOGAUTHVIDEOSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_course_try, LAYOUT_DIALOGCOURSETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_task_sort, LAYOUT_DIALOGCREATETASKSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_task_target, LAYOUT_DIALOGEDITTASKTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_cover_setting, LAYOUT_DIALOGLIVECOVERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_introduce_setting, LAYOUT_DIALOGLIVEINTRODUCESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_open_type, LAYOUT_DIALOGLIVEOPENTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_open_type_end, LAYOUT_DIALOGLIVEOPENTYPEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_open_type_start, LAYOUT_DIALOGLIVEOPENTYPESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_release_red_bag, LAYOUT_DIALOGLIVERELEASEREDBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_virtual_audience, LAYOUT_DIALOGLIVEVIRTUALAUDIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_manual, LAYOUT_DIALOGMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_popularity_logo_show, LAYOUT_DIALOGPOPULARITYLOGOSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_popularity_title_setting, LAYOUT_DIALOGPOPULARITYTITLESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_price_and_stock, LAYOUT_DIALOGPRICEANDSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_product_sku, LAYOUT_DIALOGPRODUCTSKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_sku, LAYOUT_DIALOGSAVESKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_shop, LAYOUT_DIALOGSELECTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_url_page, LAYOUT_DIALOGSELECTURLPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_staff_announcement, LAYOUT_DIALOGSTAFFANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_staff_task, LAYOUT_DIALOGSTAFFTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_task_object_name, LAYOUT_DIALOGTASKOBJECTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_web_share, LAYOUT_DIALOGWEBSHARE);
    // The put order has no effect on lookups, because SparseIntArray sorts the keys itself on
    // insertion. The order here simply follows the constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_business_module, LAYOUT_FRABUSINESSMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_commission_record, LAYOUT_FRACOMMISSIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_course_details, LAYOUT_FRACOURSEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_course_registration_info, LAYOUT_FRACOURSEREGISTRATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_course_try_video, LAYOUT_FRACOURSETRYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_create_task_sort, LAYOUT_FRACREATETASKSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_distributor, LAYOUT_FRADISTRIBUTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_distributor_verify, LAYOUT_FRADISTRIBUTORVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_file_info, LAYOUT_FRAFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_integrated_nav_bar, LAYOUT_FRAINTEGRATEDNAVBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_invitation_reward, LAYOUT_FRAINVITATIONREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_invitation_reward_list, LAYOUT_FRAINVITATIONREWARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_learning_record, LAYOUT_FRALEARNINGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_my_courses, LAYOUT_FRAMYCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_nav_content, LAYOUT_FRANAVCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_offline_registration, LAYOUT_FRAOFFLINEREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_popular_goods, LAYOUT_FRAPOPULARGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_product_module, LAYOUT_FRAPRODUCTMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_promotion_analysis, LAYOUT_FRAPROMOTIONANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_select_module_and_category, LAYOUT_FRASELECTMODULEANDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_sort_task_data, LAYOUT_FRASORTTASKDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_sort_task_publish, LAYOUT_FRASORTTASKPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_sort_task_setting, LAYOUT_FRASORTTASKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_staff_course, LAYOUT_FRASTAFFCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_staff_task_center, LAYOUT_FRASTAFFTASKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_task_centent, LAYOUT_FRATASKCENTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_white_list, LAYOUT_FRAWHITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_act_rule_setting, LAYOUT_FRAGMENTACTRULESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_boost, LAYOUT_FRAGMENTADDBOOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_book, LAYOUT_FRAGMENTADDRESSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_book_member_list, LAYOUT_FRAGMENTADDRESSBOOKMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_net, LAYOUT_FRAGMENTALLNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_big_poster, LAYOUT_FRAGMENTBIGPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comlaint_content, LAYOUT_FRAGMENTCOMLAINTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_good_share, LAYOUT_FRAGMENTHELPGOODSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_v1, LAYOUT_FRAGMENTHOMEV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_background_setting, LAYOUT_FRAGMENTLIVEBACKGROUNDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_center, LAYOUT_FRAGMENTLIVECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_setting, LAYOUT_FRAGMENTLIVESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_livedata_statistics, LAYOUT_FRAGMENTLIVEDATASTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modity_remarks, LAYOUT_FRAGMENTMODITYREMARKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_collection, LAYOUT_FRAGMENTMYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_collection_course, LAYOUT_FRAGMENTMYCOLLECTIONCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_popularity_act_pay, LAYOUT_FRAGMENTPOPULARITYACTPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_popularity_back_setting, LAYOUT_FRAGMENTPOPULARITYBACKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_puzzle_share, LAYOUT_FRAGMENTPUZZLESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recently_activity_tab, LAYOUT_FRAGMENTRECENTLYACTIVITYTAB);
    // The entries keep the same ASCII order as the constants, which is why release2platform
    // precedes release_popularity_act here as well.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_release2platform, LAYOUT_FRAGMENTRELEASE2PLATFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_release_popularity_act, LAYOUT_FRAGMENTRELEASEPOPULARITYACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_page_link, LAYOUT_FRAGMENTSELECTPAGELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_act_award, LAYOUT_FRAGMENTSETTINGACTAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subordinate, LAYOUT_FRAGMENTSUBORDINATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_center, LAYOUT_FRAGMENTTASKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_center_content, LAYOUT_FRAGMENTTASKCENTERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_shop, LAYOUT_FRAGMENTVIDEOSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workbench, LAYOUT_FRAGMENTWORKBENCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workbench_fun_manager, LAYOUT_FRAGMENTWORKBENCHFUNMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_user_demand_collect, LAYOUT_HEADUSERDEMANDCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_pick_view, LAYOUT_IMAGEPICKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_act_award_step, LAYOUT_ITEMACTAWARDSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_act_award_step_foot, LAYOUT_ITEMACTAWARDSTEPFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_act_award_step_head, LAYOUT_ITEMACTAWARDSTEPHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_coupon, LAYOUT_ITEMADDCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bs_card_desc_info, LAYOUT_ITEMBSCARDDESCINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_content_task_list, LAYOUT_ITEMCONTENTTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_list, LAYOUT_ITEMCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_distribute_coupon, LAYOUT_ITEMDISTRIBUTECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_distributor_ranking, LAYOUT_ITEMDISTRIBUTORRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_diy_live_record, LAYOUT_ITEMDIYLIVERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_follow_shop_detail_good, LAYOUT_ITEMFOLLOWSHOPDETAILGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_info, LAYOUT_ITEMFORMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fra_sort_task_publish, LAYOUT_ITEMFRASORTTASKPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label_info, LAYOUT_ITEMLABELINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_announcement, LAYOUT_ITEMLISTANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_grab_red, LAYOUT_ITEMLIVEGRABRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_setting_cover, LAYOUT_ITEMLIVESETTINGCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_setting_top, LAYOUT_ITEMLIVESETTINGTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_info, LAYOUT_ITEMMOMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_product, LAYOUT_ITEMMOMENTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice_link, LAYOUT_ITEMNOTICELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_off_line_task_info, LAYOUT_ITEMOFFLINETASKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_off_line_task_target_verify, LAYOUT_ITEMOFFLINETASKTARGETVERIFY);
    // Grid and list variants get adjacent numbers but separate keys, because Android gives every
    // layout resource a distinct id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_org_home_course_moment_style_grid, LAYOUT_ITEMORGHOMECOURSEMOMENTSTYLEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_org_home_course_moment_style_list, LAYOUT_ITEMORGHOMECOURSEMOMENTSTYLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_watch_audience, LAYOUT_ITEMPAYWATCHAUDIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poster_share, LAYOUT_ITEMPOSTERSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_category_name, LAYOUT_ITEMPRODUCTCATEGORYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_category_title, LAYOUT_ITEMPRODUCTCATEGORYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_promote_info, LAYOUT_ITEMPROMOTEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_shop_info, LAYOUT_ITEMSELECTSHOPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_sort_task, LAYOUT_ITEMSELECTSORTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_select_type2, LAYOUT_ITEMSINGLESELECTTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sku_buy, LAYOUT_ITEMSKUBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sku_purchase_price, LAYOUT_ITEMSKUPURCHASEPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sku_stock_and_price, LAYOUT_ITEMSKUSTOCKANDPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sort_task_list, LAYOUT_ITEMSORTTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sort_task_setting, LAYOUT_ITEMSORTTASKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_staff_content_task_list, LAYOUT_ITEMSTAFFCONTENTTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_staff_sort_task_list, LAYOUT_ITEMSTAFFSORTTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_staff_sort_task_list_reward, LAYOUT_ITEMSTAFFSORTTASKLISTREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_staff_task_current_complete, LAYOUT_ITEMSTAFFTASKCURRENTCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_staff_task_current_sort, LAYOUT_ITEMSTAFFTASKCURRENTSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_target_info, LAYOUT_ITEMTARGETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_object_name, LAYOUT_ITEMTASKOBJECTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_review_image, LAYOUT_ITEMTASKREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_reward, LAYOUT_ITEMTASKREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload_task_record, LAYOUT_ITEMUPLOADTASKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_refund, LAYOUT_ITEMUSERREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bs_card_style_1, LAYOUT_LAYOUTBSCARDSTYLE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bs_card_style_3, LAYOUT_LAYOUTBSCARDSTYLE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_choose_custom_page, LAYOUT_LAYOUTCHOOSECUSTOMPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_diy_form, LAYOUT_LAYOUTDIYFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_diy_live_style1, LAYOUT_LAYOUTDIYLIVESTYLE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_diy_live_style2, LAYOUT_LAYOUTDIYLIVESTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_diy_video, LAYOUT_LAYOUTDIYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_good_price, LAYOUT_LAYOUTGOODPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_fore_status, LAYOUT_LAYOUTLIVEFORESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_fun, LAYOUT_LAYOUTLIVEFUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_push, LAYOUT_LAYOUTLIVEPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_right_top, LAYOUT_LAYOUTLIVERIGHTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_setting, LAYOUT_LAYOUTLIVESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_tab_title, LAYOUT_LAYOUTMAINTABTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_off_line_task_detail, LAYOUT_LAYOUTOFFLINETASKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_picker_simple, LAYOUT_LAYOUTPICKERSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recyclerview, LAYOUT_LAYOUTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search1, LAYOUT_LAYOUTSEARCH1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_staff_upload_task_info, LAYOUT_LAYOUTSTAFFUPLOADTASKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_submit_record, LAYOUT_LAYOUTSUBMITRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_task_current, LAYOUT_LAYOUTTASKCURRENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_task_reward, LAYOUT_LAYOUTTASKREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_task_target_manager, LAYOUT_LAYOUTTASKTARGETMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_upload_task_data, LAYOUT_LAYOUTUPLOADTASKDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_upload_task_header, LAYOUT_LAYOUTUPLOADTASKHEADER);
    // Registering view_refresh here is what lets both overloads reach its local number. Without
    // this entry, both would return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_refresh, LAYOUT_VIEWREFRESH);
    // Android gives every layout resource a distinct R.layout id, so after the last put the table
    // holds 169 keys, one per constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sort_filter, LAYOUT_VIEWSORTFILTER);
  }

  /**
   * Builds the binding for one inflated root view. The layout id is translated to a local number
   * first, and the view's tag is read only when that number is positive, so an unregistered id
   * returns null even when the view has no tag. A registered id with a null tag throws
   * RuntimeException. A tag that differs from the one string expected for that layout throws
   * IllegalArgumentException naming the received tag. Returning null, rather than throwing, for
   * unknown ids leaves any caller that holds several mappers free to try another.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id not in the table this is 0, for instance a layout resource from another module,
    // and control skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case runs. Rejecting a null tag here covers
      // all 169 layouts at once, instead of repeating the test inside each case. The price is that
      // the message does not say which layout was expected.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default branch, so a positive number without a case would leave it and
      // reach return null. Every case either returns a new binding or throws, so no case falls
      // through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTCOMMISSIONRECORD: {
          // The expected tag is the literal layout/, then the layout name, then _0. The string
          // literal is the receiver of equals, so a tag of another type, such as an Integer,
          // simply compares unequal and ends in the exception below rather than in a
          // ClassCastException.
          if ("layout/act_commission_record_0".equals(tag)) {
            // A new binding object is constructed on every call, and nothing in this class keeps
            // it. Two calls for the same view therefore return two distinct objects.
            return new ActCommissionRecordBindingImpl(component, view);
          }
          // The received tag is joined into the message by string concatenation, which uses its
          // toString. A wrong tag of any type therefore shows up in the exception as text.
          throw new IllegalArgumentException("The tag for act_commission_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLIVEASSISTANT: {
          if ("layout/act_live_assistant_0".equals(tag)) {
            return new ActLiveAssistantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_live_assistant is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLETSSHOPMANAGEMENT: {
          if ("layout/activity_applets_shop_management_0".equals(tag)) {
            return new ActivityAppletsShopManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_applets_shop_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOSTACTIVITIES: {
          if ("layout/activity_boost_activities_0".equals(tag)) {
            return new ActivityBoostActivitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_boost_activities is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // Continuing the activity_main trace: a view tagged layout/activity_main_0 yields an
            // ActivityMainBindingImpl. A view tagged, say, layout/activity_ranking_0 but passed
            // with R.layout.activity_main ends in the exception below, because the tag has to
            // match the requested layout and not just any registered one.
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMOTIONTASK: {
          if ("layout/activity_promotion_task_0".equals(tag)) {
            return new ActivityPromotionTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promotion_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKING: {
          if ("layout/activity_ranking_0".equals(tag)) {
            return new ActivityRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETSPECS: {
          if ("layout/activity_set_specs_0".equals(tag)) {
            return new ActivitySetSpecsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_specs is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONTITLELAYOUT: {
          if ("layout/common_title_layout_0".equals(tag)) {
            return new CommonTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDTASKTARGET: {
          if ("layout/dialog_add_task_target_0".equals(tag)) {
            return new DialogAddTaskTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_task_target is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUTHVIDEOSHOP: {
          if ("layout/dialog_auth_video_shop_0".equals(tag)) {
            return new DialogAuthVideoShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_auth_video_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOURSETRY: {
          if ("layout/dialog_course_try_0".equals(tag)) {
            return new DialogCourseTryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_course_try is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATETASKSORT: {
          if ("layout/dialog_create_task_sort_0".equals(tag)) {
            return new DialogCreateTaskSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_task_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITTASKTARGET: {
          if ("layout/dialog_edit_task_target_0".equals(tag)) {
            return new DialogEditTaskTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_task_target is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVECOVERSETTING: {
          if ("layout/dialog_live_cover_setting_0".equals(tag)) {
            return new DialogLiveCoverSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_cover_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEINTRODUCESETTING: {
          if ("layout/dialog_live_introduce_setting_0".equals(tag)) {
            return new DialogLiveIntroduceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_introduce_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEOPENTYPE: {
          if ("layout/dialog_live_open_type_0".equals(tag)) {
            // The three open-type cases differ only in the suffix before _0. Since equals compares
            // the whole string, a tag from the _end or _start layout never satisfies this case.
            return new DialogLiveOpenTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_open_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEOPENTYPEEND: {
          if ("layout/dialog_live_open_type_end_0".equals(tag)) {
            return new DialogLiveOpenTypeEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_open_type_end is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEOPENTYPESTART: {
          if ("layout/dialog_live_open_type_start_0".equals(tag)) {
            return new DialogLiveOpenTypeStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_open_type_start is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVERELEASEREDBAG: {
          if ("layout/dialog_live_release_red_bag_0".equals(tag)) {
            return new DialogLiveReleaseRedBagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_release_red_bag is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEVIRTUALAUDIENCE: {
          if ("layout/dialog_live_virtual_audience_0".equals(tag)) {
            return new DialogLiveVirtualAudienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_virtual_audience is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMANUAL: {
          if ("layout/dialog_manual_0".equals(tag)) {
            return new DialogManualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_manual is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOPULARITYLOGOSHOW: {
          if ("layout/dialog_popularity_logo_show_0".equals(tag)) {
            return new DialogPopularityLogoShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_popularity_logo_show is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOPULARITYTITLESETTING: {
          if ("layout/dialog_popularity_title_setting_0".equals(tag)) {
            return new DialogPopularityTitleSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_popularity_title_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRICEANDSTOCK: {
          if ("layout/dialog_price_and_stock_0".equals(tag)) {
            return new DialogPriceAndStockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_price_and_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRODUCTSKU: {
          if ("layout/dialog_product_sku_0".equals(tag)) {
            return new DialogProductSkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_product_sku is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVESKU: {
          if ("layout/dialog_save_sku_0".equals(tag)) {
            return new DialogSaveSkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_sku is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTSHOP: {
          if ("layout/dialog_select_shop_0".equals(tag)) {
            return new DialogSelectShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTURLPAGE: {
          if ("layout/dialog_select_url_page_0".equals(tag)) {
            return new DialogSelectUrlPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_url_page is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTAFFANNOUNCEMENT: {
          if ("layout/dialog_staff_announcement_0".equals(tag)) {
            return new DialogStaffAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_staff_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTAFFTASK: {
          if ("layout/dialog_staff_task_0".equals(tag)) {
            return new DialogStaffTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_staff_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTASKOBJECTNAME: {
          if ("layout/dialog_task_object_name_0".equals(tag)) {
            return new DialogTaskObjectNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_task_object_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWEBSHARE: {
          if ("layout/dialog_web_share_0".equals(tag)) {
            return new DialogWebShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_web_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRABUSINESSMODULE: {
          if ("layout/fra_business_module_0".equals(tag)) {
            return new FraBusinessModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_business_module is invalid. Received: " + tag);
        }
        case  LAYOUT_FRACOMMISSIONRECORD: {
          if ("layout/fra_commission_record_0".equals(tag)) {
            return new FraCommissionRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_commission_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRACOURSEDETAILS: {
          if ("layout/fra_course_details_0".equals(tag)) {
            return new FraCourseDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_course_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRACOURSEREGISTRATIONINFO: {
          if ("layout/fra_course_registration_info_0".equals(tag)) {
            return new FraCourseRegistrationInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_course_registration_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRACOURSETRYVIDEO: {
          if ("layout/fra_course_try_video_0".equals(tag)) {
            return new FraCourseTryVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_course_try_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRACREATETASKSORT: {
          if ("layout/fra_create_task_sort_0".equals(tag)) {
            return new FraCreateTaskSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_create_task_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_FRADISTRIBUTOR: {
          if ("layout/fra_distributor_0".equals(tag)) {
            return new FraDistributorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_distributor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRADISTRIBUTORVERIFY: {
          if ("layout/fra_distributor_verify_0".equals(tag)) {
            return new FraDistributorVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_distributor_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAFILEINFO: {
          if ("layout/fra_file_info_0".equals(tag)) {
            return new FraFileInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_file_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAINTEGRATEDNAVBAR: {
          if ("layout/fra_integrated_nav_bar_0".equals(tag)) {
            return new FraIntegratedNavBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_integrated_nav_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAINVITATIONREWARD: {
          if ("layout/fra_invitation_reward_0".equals(tag)) {
            return new FraInvitationRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_invitation_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAINVITATIONREWARDLIST: {
          if ("layout/fra_invitation_reward_list_0".equals(tag)) {
            return new FraInvitationRewardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_invitation_reward_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRALEARNINGRECORD: {
          if ("layout/fra_learning_record_0".equals(tag)) {
            return new FraLearningRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_learning_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMYCOURSES: {
          if ("layout/fra_my_courses_0".equals(tag)) {
            return new FraMyCoursesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_my_courses is invalid. Received: " + tag);
        }
        case  LAYOUT_FRANAVCONTENT: {
          if ("layout/fra_nav_content_0".equals(tag)) {
            return new FraNavContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_nav_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAOFFLINEREGISTRATION: {
          if ("layout/fra_offline_registration_0".equals(tag)) {
            return new FraOfflineRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_offline_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAPOPULARGOODS: {
          if ("layout/fra_popular_goods_0".equals(tag)) {
            return new FraPopularGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_popular_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAPRODUCTMODULE: {
          if ("layout/fra_product_module_0".equals(tag)) {
            return new FraProductModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_product_module is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAPROMOTIONANALYSIS: {
          if ("layout/fra_promotion_analysis_0".equals(tag)) {
            return new FraPromotionAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_promotion_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRASELECTMODULEANDCATEGORY: {
          if ("layout/fra_select_module_and_category_0".equals(tag)) {
            return new FraSelectModuleAndCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_select_module_and_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRASORTTASKDATA: {
          if ("layout/fra_sort_task_data_0".equals(tag)) {
            return new FraSortTaskDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_sort_task_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRASORTTASKPUBLISH: {
          if ("layout/fra_sort_task_publish_0".equals(tag)) {
            return new FraSortTaskPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_sort_task_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRASORTTASKSETTING: {
          if ("layout/fra_sort_task_setting_0".equals(tag)) {
            return new FraSortTaskSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_sort_task_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRASTAFFCOURSE: {
          if ("layout/fra_staff_course_0".equals(tag)) {
            return new FraStaffCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_staff_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRASTAFFTASKCENTER: {
          if ("layout/fra_staff_task_center_0".equals(tag)) {
            return new FraStaffTaskCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_staff_task_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRATASKCENTENT: {
          if ("layout/fra_task_centent_0".equals(tag)) {
            // The tag compared here keeps the resource's spelling letter for letter. Any
            // difference from the name the layout resource actually carries would send every view
            // of this layout to the exception below.
            return new FraTaskCententBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_task_centent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAWHITELIST: {
          if ("layout/fra_white_list_0".equals(tag)) {
            return new FraWhiteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_white_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTRULESETTING: {
          if ("layout/fragment_act_rule_setting_0".equals(tag)) {
            return new FragmentActRuleSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_act_rule_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDBOOST: {
          if ("layout/fragment_add_boost_0".equals(tag)) {
            return new FragmentAddBoostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_boost is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSBOOK: {
          if ("layout/fragment_address_book_0".equals(tag)) {
            return new FragmentAddressBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSBOOKMEMBERLIST: {
          if ("layout/fragment_address_book_member_list_0".equals(tag)) {
            return new FragmentAddressBookMemberListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_book_member_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLNET: {
          if ("layout/fragment_all_net_0".equals(tag)) {
            return new FragmentAllNetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_net is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIGPOSTER: {
          if ("layout/fragment_big_poster_0".equals(tag)) {
            return new FragmentBigPosterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_big_poster is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMLAINTCONTENT: {
          if ("layout/fragment_comlaint_content_0".equals(tag)) {
            return new FragmentComlaintContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comlaint_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPGOODSHARE: {
          if ("layout/fragment_help_good_share_0".equals(tag)) {
            return new FragmentHelpGoodShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_good_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEV1: {
          if ("layout/fragment_home_v1_0".equals(tag)) {
            // FragmentHomeV1BindingImpl shows how class names are formed from layout names: each
            // word after an underscore gets a capital, so v1 becomes V1.
            return new FragmentHomeV1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_v1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBACKGROUNDSETTING: {
          if ("layout/fragment_live_background_setting_0".equals(tag)) {
            return new FragmentLiveBackgroundSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_background_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVECENTER: {
          if ("layout/fragment_live_center_0".equals(tag)) {
            return new FragmentLiveCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVESETTING: {
          if ("layout/fragment_live_setting_0".equals(tag)) {
            return new FragmentLiveSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEDATASTATISTICS: {
          if ("layout/fragment_livedata_statistics_0".equals(tag)) {
            // Here livedata is one word in the layout name, so only its first letter becomes a
            // capital in FragmentLivedataStatisticsBindingImpl. Capitals come only from
            // underscores, never from word meaning.
            return new FragmentLivedataStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_livedata_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODITYREMARKS: {
          if ("layout/fragment_modity_remarks_0".equals(tag)) {
            return new FragmentModityRemarksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modity_remarks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOLLECTION: {
          if ("layout/fragment_my_collection_0".equals(tag)) {
            return new FragmentMyCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOLLECTIONCOURSE: {
          if ("layout/fragment_my_collection_course_0".equals(tag)) {
            return new FragmentMyCollectionCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_collection_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPULARITYACTPAY: {
          if ("layout/fragment_popularity_act_pay_0".equals(tag)) {
            return new FragmentPopularityActPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popularity_act_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPULARITYBACKSETTING: {
          if ("layout/fragment_popularity_back_setting_0".equals(tag)) {
            return new FragmentPopularityBackSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popularity_back_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUZZLESHARE: {
          if ("layout/fragment_puzzle_share_0".equals(tag)) {
            return new FragmentPuzzleShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_puzzle_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKING: {
          if ("layout/fragment_ranking_0".equals(tag)) {
            return new FragmentRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECENTLYACTIVITYTAB: {
          if ("layout/fragment_recently_activity_tab_0".equals(tag)) {
            return new FragmentRecentlyActivityTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recently_activity_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRELEASE2PLATFORM: {
          if ("layout/fragment_release2platform_0".equals(tag)) {
            // In FragmentRelease2platformBindingImpl the letter after the digit stays lower-case.
            // A new capital starts only after an underscore, and fragment_release2platform has
            // none between release and platform.
            return new FragmentRelease2platformBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_release2platform is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRELEASEPOPULARITYACT: {
          if ("layout/fragment_release_popularity_act_0".equals(tag)) {
            return new FragmentReleasePopularityActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_release_popularity_act is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPAGELINK: {
          if ("layout/fragment_select_page_link_0".equals(tag)) {
            return new FragmentSelectPageLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_page_link is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGACTAWARD: {
          if ("layout/fragment_setting_act_award_0".equals(tag)) {
            return new FragmentSettingActAwardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_act_award is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBORDINATE: {
          if ("layout/fragment_subordinate_0".equals(tag)) {
            return new FragmentSubordinateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subordinate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKCENTER: {
          if ("layout/fragment_task_center_0".equals(tag)) {
            return new FragmentTaskCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKCENTERCONTENT: {
          if ("layout/fragment_task_center_content_0".equals(tag)) {
            return new FragmentTaskCenterContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task_center_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOSHOP: {
          if ("layout/fragment_video_shop_0".equals(tag)) {
            return new FragmentVideoShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKBENCH: {
          if ("layout/fragment_workbench_0".equals(tag)) {
            return new FragmentWorkbenchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workbench is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKBENCHFUNMANAGER: {
          if ("layout/fragment_workbench_fun_manager_0".equals(tag)) {
            return new FragmentWorkbenchFunManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workbench_fun_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADUSERDEMANDCOLLECT: {
          if ("layout/head_user_demand_collect_0".equals(tag)) {
            return new HeadUserDemandCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_user_demand_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEPICKVIEW: {
          if ("layout/image_pick_view_0".equals(tag)) {
            return new ImagePickViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_pick_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTAWARDSTEP: {
          if ("layout/item_act_award_step_0".equals(tag)) {
            return new ItemActAwardStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_act_award_step is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTAWARDSTEPFOOT: {
          if ("layout/item_act_award_step_foot_0".equals(tag)) {
            // The foot and head layouts each need their own case and tag, even though they extend
            // the name item_act_award_step. Nothing here derives one layout's binding from
            // another's.
            return new ItemActAwardStepFootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_act_award_step_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTAWARDSTEPHEAD: {
          if ("layout/item_act_award_step_head_0".equals(tag)) {
            return new ItemActAwardStepHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_act_award_step_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDCOUPON: {
          if ("layout/item_add_coupon_0".equals(tag)) {
            return new ItemAddCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBSCARDDESCINFO: {
          if ("layout/item_bs_card_desc_info_0".equals(tag)) {
            return new ItemBsCardDescInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bs_card_desc_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTENTTASKLIST: {
          if ("layout/item_content_task_list_0".equals(tag)) {
            return new ItemContentTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_content_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONLIST: {
          if ("layout/item_coupon_list_0".equals(tag)) {
            return new ItemCouponListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISTRIBUTECOUPON: {
          if ("layout/item_distribute_coupon_0".equals(tag)) {
            return new ItemDistributeCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_distribute_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISTRIBUTORRANKING: {
          if ("layout/item_distributor_ranking_0".equals(tag)) {
            return new ItemDistributorRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_distributor_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIYLIVERECORD: {
          if ("layout/item_diy_live_record_0".equals(tag)) {
            return new ItemDiyLiveRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_diy_live_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLOWSHOPDETAILGOOD: {
          if ("layout/item_follow_shop_detail_good_0".equals(tag)) {
            return new ItemFollowShopDetailGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follow_shop_detail_good is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMINFO: {
          if ("layout/item_form_info_0".equals(tag)) {
            return new ItemFormInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRASORTTASKPUBLISH: {
          if ("layout/item_fra_sort_task_publish_0".equals(tag)) {
            // Despite its name, this case has no link to the fra_sort_task_publish case. It builds
            // ItemFraSortTaskPublishBindingImpl only for views tagged with the item_ layout's own
            // tag.
            return new ItemFraSortTaskPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fra_sort_task_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELINFO: {
          if ("layout/item_label_info_0".equals(tag)) {
            return new ItemLabelInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTANNOUNCEMENT: {
          if ("layout/item_list_announcement_0".equals(tag)) {
            return new ItemListAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEGRABRED: {
          if ("layout/item_live_grab_red_0".equals(tag)) {
            return new ItemLiveGrabRedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_grab_red is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVESETTINGCOVER: {
          if ("layout/item_live_setting_cover_0".equals(tag)) {
            return new ItemLiveSettingCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_setting_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVESETTINGTOP: {
          if ("layout/item_live_setting_top_0".equals(tag)) {
            return new ItemLiveSettingTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_setting_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTINFO: {
          if ("layout/item_moment_info_0".equals(tag)) {
            return new ItemMomentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTPRODUCT: {
          if ("layout/item_moment_product_0".equals(tag)) {
            return new ItemMomentProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICELINK: {
          if ("layout/item_notice_link_0".equals(tag)) {
            return new ItemNoticeLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice_link is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOFFLINETASKINFO: {
          if ("layout/item_off_line_task_info_0".equals(tag)) {
            return new ItemOffLineTaskInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_off_line_task_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOFFLINETASKTARGETVERIFY: {
          if ("layout/item_off_line_task_target_verify_0".equals(tag)) {
            return new ItemOffLineTaskTargetVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_off_line_task_target_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORGHOMECOURSEMOMENTSTYLEGRID: {
          if ("layout/item_org_home_course_moment_style_grid_0".equals(tag)) {
            return new ItemOrgHomeCourseMomentStyleGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_org_home_course_moment_style_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORGHOMECOURSEMOMENTSTYLELIST: {
          if ("layout/item_org_home_course_moment_style_list_0".equals(tag)) {
            return new ItemOrgHomeCourseMomentStyleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_org_home_course_moment_style_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYWATCHAUDIENCE: {
          if ("layout/item_pay_watch_audience_0".equals(tag)) {
            return new ItemPayWatchAudienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_watch_audience is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTERSHARE: {
          if ("layout/item_poster_share_0".equals(tag)) {
            return new ItemPosterShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poster_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTCATEGORYNAME: {
          if ("layout/item_product_category_name_0".equals(tag)) {
            return new ItemProductCategoryNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_category_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTCATEGORYTITLE: {
          if ("layout/item_product_category_title_0".equals(tag)) {
            return new ItemProductCategoryTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_category_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROMOTEINFO: {
          if ("layout/item_promote_info_0".equals(tag)) {
            return new ItemPromoteInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_promote_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTSHOPINFO: {
          if ("layout/item_select_shop_info_0".equals(tag)) {
            return new ItemSelectShopInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_shop_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTSORTTASK: {
          if ("layout/item_select_sort_task_0".equals(tag)) {
            return new ItemSelectSortTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_sort_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLESELECTTYPE2: {
          if ("layout/item_single_select_type2_0".equals(tag)) {
            // The _0 suffix follows the digit 2 that is part of the name, so a tag ending in type2
            // alone, without _0, would be rejected.
            return new ItemSingleSelectType2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_select_type2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSKUBUY: {
          if ("layout/item_sku_buy_0".equals(tag)) {
            return new ItemSkuBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sku_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSKUPURCHASEPRICE: {
          if ("layout/item_sku_purchase_price_0".equals(tag)) {
            return new ItemSkuPurchasePriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sku_purchase_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSKUSTOCKANDPRICE: {
          if ("layout/item_sku_stock_and_price_0".equals(tag)) {
            return new ItemSkuStockAndPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sku_stock_and_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSORTTASKLIST: {
          if ("layout/item_sort_task_list_0".equals(tag)) {
            return new ItemSortTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sort_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSORTTASKSETTING: {
          if ("layout/item_sort_task_setting_0".equals(tag)) {
            return new ItemSortTaskSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sort_task_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTAFFCONTENTTASKLIST: {
          if ("layout/item_staff_content_task_list_0".equals(tag)) {
            return new ItemStaffContentTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_staff_content_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTAFFSORTTASKLIST: {
          if ("layout/item_staff_sort_task_list_0".equals(tag)) {
            return new ItemStaffSortTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_staff_sort_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTAFFSORTTASKLISTREWARD: {
          if ("layout/item_staff_sort_task_list_reward_0".equals(tag)) {
            return new ItemStaffSortTaskListRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_staff_sort_task_list_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTAFFTASKCURRENTCOMPLETE: {
          if ("layout/item_staff_task_current_complete_0".equals(tag)) {
            return new ItemStaffTaskCurrentCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_staff_task_current_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTAFFTASKCURRENTSORT: {
          if ("layout/item_staff_task_current_sort_0".equals(tag)) {
            return new ItemStaffTaskCurrentSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_staff_task_current_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTARGETINFO: {
          if ("layout/item_target_info_0".equals(tag)) {
            return new ItemTargetInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_target_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASKOBJECTNAME: {
          if ("layout/item_task_object_name_0".equals(tag)) {
            return new ItemTaskObjectNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task_object_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASKREVIEWIMAGE: {
          if ("layout/item_task_review_image_0".equals(tag)) {
            return new ItemTaskReviewImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task_review_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASKREWARD: {
          if ("layout/item_task_reward_0".equals(tag)) {
            return new ItemTaskRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLOADTASKRECORD: {
          if ("layout/item_upload_task_record_0".equals(tag)) {
            return new ItemUploadTaskRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_upload_task_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERREFUND: {
          if ("layout/item_user_refund_0".equals(tag)) {
            return new ItemUserRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBSCARDSTYLE1: {
          if ("layout/layout_bs_card_style_1_0".equals(tag)) {
            // Worked trace: R.layout.layout_bs_card_style_1 maps to 143, and a root view tagged
            // layout/layout_bs_card_style_1_0 yields LayoutBsCardStyle1BindingImpl. A view tagged
            // layout/layout_bs_card_style_3_0 passed with this id throws here instead of being
            // bound as style 3.
            return new LayoutBsCardStyle1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bs_card_style_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBSCARDSTYLE3: {
          if ("layout/layout_bs_card_style_3_0".equals(tag)) {
            return new LayoutBsCardStyle3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bs_card_style_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHOOSECUSTOMPAGE: {
          if ("layout/layout_choose_custom_page_0".equals(tag)) {
            return new LayoutChooseCustomPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_choose_custom_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIYFORM: {
          if ("layout/layout_diy_form_0".equals(tag)) {
            return new LayoutDiyFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_diy_form is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIYLIVESTYLE1: {
          if ("layout/layout_diy_live_style1_0".equals(tag)) {
            // This tag has no underscore before the digit, layout/layout_diy_live_style1_0. The
            // bs-card cases above do have one, so the two patterns cannot be swapped.
            return new LayoutDiyLiveStyle1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_diy_live_style1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIYLIVESTYLE2: {
          if ("layout/layout_diy_live_style2_0".equals(tag)) {
            return new LayoutDiyLiveStyle2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_diy_live_style2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIYVIDEO: {
          if ("layout/layout_diy_video_0".equals(tag)) {
            return new LayoutDiyVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_diy_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODPRICE: {
          if ("layout/layout_good_price_0".equals(tag)) {
            return new LayoutGoodPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_good_price is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEFORESTATUS: {
          if ("layout/layout_live_fore_status_0".equals(tag)) {
            return new LayoutLiveForeStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_fore_status is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEFUN: {
          if ("layout/layout_live_fun_0".equals(tag)) {
            return new LayoutLiveFunBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_fun is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEPUSH: {
          if ("layout/layout_live_push_0".equals(tag)) {
            return new LayoutLivePushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_push is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVERIGHTTOP: {
          if ("layout/layout_live_right_top_0".equals(tag)) {
            return new LayoutLiveRightTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_right_top is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVESETTING: {
          if ("layout/layout_live_setting_0".equals(tag)) {
            return new LayoutLiveSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINTABTITLE: {
          if ("layout/layout_main_tab_title_0".equals(tag)) {
            return new LayoutMainTabTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_tab_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOFFLINETASKDETAIL: {
          if ("layout/layout_off_line_task_detail_0".equals(tag)) {
            return new LayoutOffLineTaskDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_off_line_task_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICKERSIMPLE: {
          if ("layout/layout_picker_simple_0".equals(tag)) {
            return new LayoutPickerSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_picker_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECYCLERVIEW: {
          if ("layout/layout_recyclerview_0".equals(tag)) {
            return new LayoutRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCH1: {
          if ("layout/layout_search1_0".equals(tag)) {
            // The only layout_search entry is layout_search1, and its tag is
            // layout/layout_search1_0.
            return new LayoutSearch1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTAFFUPLOADTASKINFO: {
          if ("layout/layout_staff_upload_task_info_0".equals(tag)) {
            return new LayoutStaffUploadTaskInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_staff_upload_task_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBMITRECORD: {
          if ("layout/layout_submit_record_0".equals(tag)) {
            return new LayoutSubmitRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_submit_record is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTASKCURRENT: {
          if ("layout/layout_task_current_0".equals(tag)) {
            return new LayoutTaskCurrentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_task_current is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTASKREWARD: {
          if ("layout/layout_task_reward_0".equals(tag)) {
            return new LayoutTaskRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_task_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTASKTARGETMANAGER: {
          if ("layout/layout_task_target_manager_0".equals(tag)) {
            return new LayoutTaskTargetManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_task_target_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPLOADTASKDATA: {
          if ("layout/layout_upload_task_data_0".equals(tag)) {
            return new LayoutUploadTaskDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_upload_task_data is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPLOADTASKHEADER: {
          if ("layout/layout_upload_task_header_0".equals(tag)) {
            return new LayoutUploadTaskHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_upload_task_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREFRESH: {
          if ("layout/view_refresh_0".equals(tag)) {
            // The view_refresh binding class takes an array of root views. This overload wraps its
            // single view in a one-element array, so the constructor sees the same shape it gets
            // from the array overload below.
            return new ViewRefreshBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_refresh is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSORTFILTER: {
          if ("layout/view_sort_filter_0".equals(tag)) {
            // Last case of the switch. A tag of layout/view_sort_filter_0 yields
            // ViewSortFilterBindingImpl, and anything else throws.
            return new ViewSortFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sort_filter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the sparse table, or when a positive local number
    // has no case in the switch.
    return null;
  }

  /**
   * Builds a binding for a root that spans several views. Only view_refresh is handled here. For
   * any other layout id, registered or not, the result is null, unless the tag test below throws
   * first.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup or tag read, so there is always a first
    // element to read from below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is tested; the remaining views are passed on untested. views[0]
      // must not be null, since its tag is read without a check. For a registered layout other
      // than view_refresh, a null tag here still throws, even though the switch has no case for
      // that layout and would otherwise return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWREFRESH: {
          if ("layout/view_refresh_0".equals(tag)) {
            // The whole array is handed to the binding constructor. The single-view overload
            // reaches the same constructor through a one-element array, so both paths build the
            // same class.
            return new ViewRefreshBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_refresh is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids not in the table, and for registered layouts other than view_refresh whose
    // first view has a non-null tag.
    return null;
  }

  /**
   * Inverse of the tag checks: turns a tag string into a layout resource id, with 0 meaning
   * unknown. Worked example: layout/view_sort_filter_0 gives R.layout.view_sort_filter. Both
   * view_sort_filter and layout/view_sort_filter_1 give 0, because the map matches whole strings
   * only.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that nested class is not
    // initialized by this call.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys for the first time initializes InnerLayoutIdLookup. Its map of 169 tags is
    // therefore built on the first call with a non-null tag, not when this outer class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test; unboxing an absent entry directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Ids 0 to 42 are known: for
   * example, 8 gives data and 42 gives vm. 43, any negative id, or any other unlisted id gives
   * null, because SparseArray.get returns null for a missing key. The value is returned unchanged,
   * so callers must handle null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup and fills its 43 entries. Later calls only read the
    // filled table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the further mappers this module depends on, in a fixed order: the binding library's
   * base-adapter mapper first, then the treenodelib mapper. Each call creates a new list and new
   * mapper instances, and the list's starting capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kermitye.treenodelib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-id-to-name table in a nested class so it is built only when
   * convertBrIdToString first reads sKeys. Java initializes a nested class on the first use of its
   * static field, not with the outer class. Class initialization also finishes before any thread
   * can read the table, and nothing writes to it afterwards.
   */
  private static class InnerBrLookup {
    /**
     * The starting capacity of 43 matches the 43 puts below, ids 0 to 42 with no gaps. Their names
     * are listed in ASCII order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(43);

    static {
      // Id 0 is named _all and comes first in the name order, because the underscore sorts before
      // every lowercase letter in ASCII.
      sKeys.put(0, "_all");
      sKeys.put(1, "agreeProtocol");
      sKeys.put(2, "authModel");
      sKeys.put(3, "balance");
      sKeys.put(4, "bean");
      sKeys.put(5, "bgImageLiveData");
      sKeys.put(6, "bonusLiveData");
      sKeys.put(7, "bonusPeopleLiveData");
      sKeys.put(8, "data");
      sKeys.put(9, "dataLiveData");
      sKeys.put(10, "dynamicInfo");
      sKeys.put(11, "eachMoneyLiveData");
      sKeys.put(12, "firstTitle");
      sKeys.put(13, "grabModelLiveData");
      sKeys.put(14, "isImage");
      sKeys.put(15, "isSeckillProduct");
      sKeys.put(16, "isShow");
      sKeys.put(17, "isStaff");
      sKeys.put(18, "itemVM");
      sKeys.put(19, "liveHelper");
      sKeys.put(20, "liveIntroduceTitleLiveData");
      sKeys.put(21, "liveVM");
      sKeys.put(22, "moneyLiveData");
      sKeys.put(23, "num");
      sKeys.put(24, "numLiveData");
      sKeys.put(25, "orgInf");
      // orgInf (25) and orgInfo (26) are two distinct names. The shorter one sorts first because
      // it is a prefix of the longer, and each id resolves only to its own string.
      sKeys.put(26, "orgInfo");
      sKeys.put(27, "payVM");
      sKeys.put(28, "platform");
      sKeys.put(29, "ratio");
      sKeys.put(30, "releaseVM");
      sKeys.put(31, "resp");
      sKeys.put(32, "secondTitle");
      // shopCountModel (33) precedes shopModel (34) because the capital C sorts below the capital
      // M in ASCII. The comparison is case-sensitive.
      sKeys.put(33, "shopCountModel");
      sKeys.put(34, "shopModel");
      sKeys.put(35, "showHintLD");
      sKeys.put(36, "showRechargeLD");
      sKeys.put(37, "startTimeDesLiveData");
      sKeys.put(38, "stepCount");
      sKeys.put(39, "taskModel");
      sKeys.put(40, "taskVM");
      // tempAudienceLD at 41 and vm at 42 end the table. A new name would need its own unused id,
      // because a put with an existing id replaces that id's name.
      sKeys.put(41, "tempAudienceLD");
      sKeys.put(42, "vm");
    }
  }

  /**
   * Maps tag strings to layout ids, the inverse of the tag checks in getDataBinder. Each key is
   * the exact string its matching case compares against. A HashMap asked for capacity 169 rounds
   * its table up to 256, whose resize threshold at the default load factor of 0.75 is 192, so all
   * 169 entries fit without a rehash.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(169);

    static {
      // These entries follow the same order as the constants, though order has no effect on
      // lookups. If a case's tag string were changed above but not here, getDataBinder would
      // accept the new tag while getLayoutId returned 0 for it, so the two must be edited
      // together.
      sKeys.put("layout/act_commission_record_0", R.layout.act_commission_record);
      sKeys.put("layout/act_live_assistant_0", R.layout.act_live_assistant);
      sKeys.put("layout/activity_applets_shop_management_0", R.layout.activity_applets_shop_management);
      sKeys.put("layout/activity_boost_activities_0", R.layout.activity_boost_activities);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_promotion_task_0", R.layout.activity_promotion_task);
      sKeys.put("layout/activity_ranking_0", R.layout.activity_ranking);
      sKeys.put("layout/activity_set_specs_0", R.layout.activity_set_specs);
      sKeys.put("layout/common_title_layout_0", R.layout.common_title_layout);
      sKeys.put("layout/dialog_add_task_target_0", R.layout.dialog_add_task_target);
      sKeys.put("layout/dialog_auth_video_shop_0", R.layout.dialog_auth_video_shop);
      sKeys.put("layout/dialog_course_try_0", R.layout.dialog_course_try);
      sKeys.put("layout/dialog_create_task_sort_0", R.layout.dialog_create_task_sort);
      sKeys.put("layout/dialog_edit_task_target_0", R.layout.dialog_edit_task_target);
      sKeys.put("layout/dialog_live_cover_setting_0", R.layout.dialog_live_cover_setting);
      sKeys.put("layout/dialog_live_introduce_setting_0", R.layout.dialog_live_introduce_setting);
      sKeys.put("layout/dialog_live_open_type_0", R.layout.dialog_live_open_type);
      sKeys.put("layout/dialog_live_open_type_end_0", R.layout.dialog_live_open_type_end);
      sKeys.put("layout/dialog_live_open_type_start_0", R.layout.dialog_live_open_type_start);
      sKeys.put("layout/dialog_live_release_red_bag_0", R.layout.dialog_live_release_red_bag);
      sKeys.put("layout/dialog_live_virtual_audience_0", R.layout.dialog_live_virtual_audience);
      sKeys.put("layout/dialog_manual_0", R.layout.dialog_manual);
      sKeys.put("layout/dialog_popularity_logo_show_0", R.layout.dialog_popularity_logo_show);
      sKeys.put("layout/dialog_popularity_title_setting_0", R.layout.dialog_popularity_title_setting);
      sKeys.put("layout/dialog_price_and_stock_0", R.layout.dialog_price_and_stock);
      sKeys.put("layout/dialog_product_sku_0", R.layout.dialog_product_sku);
      sKeys.put("layout/dialog_save_sku_0", R.layout.dialog_save_sku);
      sKeys.put("layout/dialog_select_shop_0", R.layout.dialog_select_shop);
      sKeys.put("layout/dialog_select_url_page_0", R.layout.dialog_select_url_page);
      sKeys.put("layout/dialog_staff_announcement_0", R.layout.dialog_staff_announcement);
      sKeys.put("layout/dialog_staff_task_0", R.layout.dialog_staff_task);
      sKeys.put("layout/dialog_task_object_name_0", R.layout.dialog_task_object_name);
      sKeys.put("layout/dialog_web_share_0", R.layout.dialog_web_share);
      sKeys.put("layout/fra_business_module_0", R.layout.fra_business_module);
      sKeys.put("layout/fra_commission_record_0", R.layout.fra_commission_record);
      sKeys.put("layout/fra_course_details_0", R.layout.fra_course_details);
      sKeys.put("layout/fra_course_registration_info_0", R.layout.fra_course_registration_info);
      sKeys.put("layout/fra_course_try_video_0", R.layout.fra_course_try_video);
      sKeys.put("layout/fra_create_task_sort_0", R.layout.fra_create_task_sort);
      sKeys.put("layout/fra_distributor_0", R.layout.fra_distributor);
      sKeys.put("layout/fra_distributor_verify_0", R.layout.fra_distributor_verify);
      sKeys.put("layout/fra_file_info_0", R.layout.fra_file_info);
      sKeys.put("layout/fra_integrated_nav_bar_0", R.layout.fra_integrated_nav_bar);
      sKeys.put("layout/fra_invitation_reward_0", R.layout.fra_invitation_reward);
      sKeys.put("layout/fra_invitation_reward_list_0", R.layout.fra_invitation_reward_list);
      sKeys.put("layout/fra_learning_record_0", R.layout.fra_learning_record);
      sKeys.put("layout/fra_my_courses_0", R.layout.fra_my_courses);
      sKeys.put("layout/fra_nav_content_0", R.layout.fra_nav_content);
      sKeys.put("layout/fra_offline_registration_0", R.layout.fra_offline_registration);
      sKeys.put("layout/fra_popular_goods_0", R.layout.fra_popular_goods);
      sKeys.put("layout/fra_product_module_0", R.layout.fra_product_module);
      sKeys.put("layout/fra_promotion_analysis_0", R.layout.fra_promotion_analysis);
      sKeys.put("layout/fra_select_module_and_category_0", R.layout.fra_select_module_and_category);
      sKeys.put("layout/fra_sort_task_data_0", R.layout.fra_sort_task_data);
      sKeys.put("layout/fra_sort_task_publish_0", R.layout.fra_sort_task_publish);
      sKeys.put("layout/fra_sort_task_setting_0", R.layout.fra_sort_task_setting);
      sKeys.put("layout/fra_staff_course_0", R.layout.fra_staff_course);
      sKeys.put("layout/fra_staff_task_center_0", R.layout.fra_staff_task_center);
      sKeys.put("layout/fra_task_centent_0", R.layout.fra_task_centent);
      sKeys.put("layout/fra_white_list_0", R.layout.fra_white_list);
      sKeys.put("layout/fragment_act_rule_setting_0", R.layout.fragment_act_rule_setting);
      sKeys.put("layout/fragment_add_boost_0", R.layout.fragment_add_boost);
      sKeys.put("layout/fragment_address_book_0", R.layout.fragment_address_book);
      sKeys.put("layout/fragment_address_book_member_list_0", R.layout.fragment_address_book_member_list);
      sKeys.put("layout/fragment_all_net_0", R.layout.fragment_all_net);
      sKeys.put("layout/fragment_big_poster_0", R.layout.fragment_big_poster);
      sKeys.put("layout/fragment_comlaint_content_0", R.layout.fragment_comlaint_content);
      sKeys.put("layout/fragment_help_good_share_0", R.layout.fragment_help_good_share);
      sKeys.put("layout/fragment_home_v1_0", R.layout.fragment_home_v1);
      sKeys.put("layout/fragment_live_background_setting_0", R.layout.fragment_live_background_setting);
      sKeys.put("layout/fragment_live_center_0", R.layout.fragment_live_center);
      sKeys.put("layout/fragment_live_setting_0", R.layout.fragment_live_setting);
      sKeys.put("layout/fragment_livedata_statistics_0", R.layout.fragment_livedata_statistics);
      sKeys.put("layout/fragment_modity_remarks_0", R.layout.fragment_modity_remarks);
      sKeys.put("layout/fragment_my_collection_0", R.layout.fragment_my_collection);
      sKeys.put("layout/fragment_my_collection_course_0", R.layout.fragment_my_collection_course);
      sKeys.put("layout/fragment_popularity_act_pay_0", R.layout.fragment_popularity_act_pay);
      sKeys.put("layout/fragment_popularity_back_setting_0", R.layout.fragment_popularity_back_setting);
      sKeys.put("layout/fragment_puzzle_share_0", R.layout.fragment_puzzle_share);
      sKeys.put("layout/fragment_ranking_0", R.layout.fragment_ranking);
      sKeys.put("layout/fragment_recently_activity_tab_0", R.layout.fragment_recently_activity_tab);
      // The key for fragment_release2platform is layout/fragment_release2platform_0, with no
      // underscore between the digit and platform. It must match the case above character for
      // character.
      sKeys.put("layout/fragment_release2platform_0", R.layout.fragment_release2platform);
      sKeys.put("layout/fragment_release_popularity_act_0", R.layout.fragment_release_popularity_act);
      sKeys.put("layout/fragment_select_page_link_0", R.layout.fragment_select_page_link);
      sKeys.put("layout/fragment_setting_act_award_0", R.layout.fragment_setting_act_award);
      sKeys.put("layout/fragment_subordinate_0", R.layout.fragment_subordinate);
      sKeys.put("layout/fragment_task_center_0", R.layout.fragment_task_center);
      sKeys.put("layout/fragment_task_center_content_0", R.layout.fragment_task_center_content);
      sKeys.put("layout/fragment_video_shop_0", R.layout.fragment_video_shop);
      sKeys.put("layout/fragment_workbench_0", R.layout.fragment_workbench);
      sKeys.put("layout/fragment_workbench_fun_manager_0", R.layout.fragment_workbench_fun_manager);
      sKeys.put("layout/head_user_demand_collect_0", R.layout.head_user_demand_collect);
      sKeys.put("layout/image_pick_view_0", R.layout.image_pick_view);
      sKeys.put("layout/item_act_award_step_0", R.layout.item_act_award_step);
      sKeys.put("layout/item_act_award_step_foot_0", R.layout.item_act_award_step_foot);
      sKeys.put("layout/item_act_award_step_head_0", R.layout.item_act_award_step_head);
      sKeys.put("layout/item_add_coupon_0", R.layout.item_add_coupon);
      sKeys.put("layout/item_bs_card_desc_info_0", R.layout.item_bs_card_desc_info);
      sKeys.put("layout/item_content_task_list_0", R.layout.item_content_task_list);
      sKeys.put("layout/item_coupon_list_0", R.layout.item_coupon_list);
      sKeys.put("layout/item_distribute_coupon_0", R.layout.item_distribute_coupon);
      sKeys.put("layout/item_distributor_ranking_0", R.layout.item_distributor_ranking);
      sKeys.put("layout/item_diy_live_record_0", R.layout.item_diy_live_record);
      sKeys.put("layout/item_follow_shop_detail_good_0", R.layout.item_follow_shop_detail_good);
      sKeys.put("layout/item_form_info_0", R.layout.item_form_info);
      sKeys.put("layout/item_fra_sort_task_publish_0", R.layout.item_fra_sort_task_publish);
      sKeys.put("layout/item_label_info_0", R.layout.item_label_info);
      sKeys.put("layout/item_list_announcement_0", R.layout.item_list_announcement);
      sKeys.put("layout/item_live_grab_red_0", R.layout.item_live_grab_red);
      sKeys.put("layout/item_live_setting_cover_0", R.layout.item_live_setting_cover);
      sKeys.put("layout/item_live_setting_top_0", R.layout.item_live_setting_top);
      sKeys.put("layout/item_moment_info_0", R.layout.item_moment_info);
      sKeys.put("layout/item_moment_product_0", R.layout.item_moment_product);
      sKeys.put("layout/item_notice_link_0", R.layout.item_notice_link);
      sKeys.put("layout/item_off_line_task_info_0", R.layout.item_off_line_task_info);
      sKeys.put("layout/item_off_line_task_target_verify_0", R.layout.item_off_line_task_target_verify);
      sKeys.put("layout/item_org_home_course_moment_style_grid_0", R.layout.item_org_home_course_moment_style_grid);
      sKeys.put("layout/item_org_home_course_moment_style_list_0", R.layout.item_org_home_course_moment_style_list);
      sKeys.put("layout/item_pay_watch_audience_0", R.layout.item_pay_watch_audience);
      sKeys.put("layout/item_poster_share_0", R.layout.item_poster_share);
      sKeys.put("layout/item_product_category_name_0", R.layout.item_product_category_name);
      sKeys.put("layout/item_product_category_title_0", R.layout.item_product_category_title);
      sKeys.put("layout/item_promote_info_0", R.layout.item_promote_info);
      sKeys.put("layout/item_select_shop_info_0", R.layout.item_select_shop_info);
      sKeys.put("layout/item_select_sort_task_0", R.layout.item_select_sort_task);
      sKeys.put("layout/item_single_select_type2_0", R.layout.item_single_select_type2);
      sKeys.put("layout/item_sku_buy_0", R.layout.item_sku_buy);
      sKeys.put("layout/item_sku_purchase_price_0", R.layout.item_sku_purchase_price);
      sKeys.put("layout/item_sku_stock_and_price_0", R.layout.item_sku_stock_and_price);
      sKeys.put("layout/item_sort_task_list_0", R.layout.item_sort_task_list);
      sKeys.put("layout/item_sort_task_setting_0", R.layout.item_sort_task_setting);
      sKeys.put("layout/item_staff_content_task_list_0", R.layout.item_staff_content_task_list);
      sKeys.put("layout/item_staff_sort_task_list_0", R.layout.item_staff_sort_task_list);
      sKeys.put("layout/item_staff_sort_task_list_reward_0", R.layout.item_staff_sort_task_list_reward);
      sKeys.put("layout/item_staff_task_current_complete_0", R.layout.item_staff_task_current_complete);
      sKeys.put("layout/item_staff_task_current_sort_0", R.layout.item_staff_task_current_sort);
      sKeys.put("layout/item_target_info_0", R.layout.item_target_info);
      sKeys.put("layout/item_task_object_name_0", R.layout.item_task_object_name);
      sKeys.put("layout/item_task_review_image_0", R.layout.item_task_review_image);
      sKeys.put("layout/item_task_reward_0", R.layout.item_task_reward);
      sKeys.put("layout/item_upload_task_record_0", R.layout.item_upload_task_record);
      sKeys.put("layout/item_user_refund_0", R.layout.item_user_refund);
      // The bs-card keys carry both the digit from the layout name and the _0 suffix:
      // layout/layout_bs_card_style_1_0 maps to R.layout.layout_bs_card_style_1.
      sKeys.put("layout/layout_bs_card_style_1_0", R.layout.layout_bs_card_style_1);
      sKeys.put("layout/layout_bs_card_style_3_0", R.layout.layout_bs_card_style_3);
      sKeys.put("layout/layout_choose_custom_page_0", R.layout.layout_choose_custom_page);
      sKeys.put("layout/layout_diy_form_0", R.layout.layout_diy_form);
      sKeys.put("layout/layout_diy_live_style1_0", R.layout.layout_diy_live_style1);
      sKeys.put("layout/layout_diy_live_style2_0", R.layout.layout_diy_live_style2);
      sKeys.put("layout/layout_diy_video_0", R.layout.layout_diy_video);
      sKeys.put("layout/layout_good_price_0", R.layout.layout_good_price);
      sKeys.put("layout/layout_live_fore_status_0", R.layout.layout_live_fore_status);
      sKeys.put("layout/layout_live_fun_0", R.layout.layout_live_fun);
      sKeys.put("layout/layout_live_push_0", R.layout.layout_live_push);
      sKeys.put("layout/layout_live_right_top_0", R.layout.layout_live_right_top);
      sKeys.put("layout/layout_live_setting_0", R.layout.layout_live_setting);
      sKeys.put("layout/layout_main_tab_title_0", R.layout.layout_main_tab_title);
      sKeys.put("layout/layout_off_line_task_detail_0", R.layout.layout_off_line_task_detail);
      sKeys.put("layout/layout_picker_simple_0", R.layout.layout_picker_simple);
      sKeys.put("layout/layout_recyclerview_0", R.layout.layout_recyclerview);
      sKeys.put("layout/layout_search1_0", R.layout.layout_search1);
      sKeys.put("layout/layout_staff_upload_task_info_0", R.layout.layout_staff_upload_task_info);
      sKeys.put("layout/layout_submit_record_0", R.layout.layout_submit_record);
      sKeys.put("layout/layout_task_current_0", R.layout.layout_task_current);
      sKeys.put("layout/layout_task_reward_0", R.layout.layout_task_reward);
      sKeys.put("layout/layout_task_target_manager_0", R.layout.layout_task_target_manager);
      sKeys.put("layout/layout_upload_task_data_0", R.layout.layout_upload_task_data);
      sKeys.put("layout/layout_upload_task_header_0", R.layout.layout_upload_task_header);
      // view_refresh's tag resolves here like any other layout's, even though its bindings are
      // built from arrays of views. getLayoutId does not distinguish the two kinds.
      sKeys.put("layout/view_refresh_0", R.layout.view_refresh);
      // Last entry. With all 169 tags distinct, the map ends with 169 keys, one for each constant
      // in the outer class.
      sKeys.put("layout/view_sort_filter_0", R.layout.view_sort_filter);
    }
  }
}
