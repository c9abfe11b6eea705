/*
 * Builds the signed-in account's personal page and turns taps on its rows into navigation,
 * tracking events and follow-up requests. initView sets the visibility that depends only on role
 * and app channel. For a boss, it also asks for the page-setup detail that decides the promotion
 * rows. onResume refreshes own info, joined platforms, commission and the workbench list each time
 * the page returns. getOwnInfo's callback redraws the personal info and the mini-program area,
 * which may go on to call registerStep. The platform list and the register row's tag are stored by
 * responses and read later by the click handler. Most requests are given the fragment's lifecycle.
 */
package com.briralia.handshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.AccountHelperKt;
import com.briralia.handshop.AppChannelConfig;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.CommissionActivity;
import com.briralia.handshop.activity.OpenPayGuideActivity;
import com.briralia.handshop.activity.PersonalCustomerServiceActivity;
import com.briralia.handshop.activity.PersonalShopQrCodeActivity;
import com.briralia.handshop.activity.ShopDecorationActivity;
import com.briralia.handshop.activity.SwitchHomeStyleActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.activity.YCMainActivity;
import com.briralia.handshop.activity.YCSettingActivity;
import com.briralia.handshop.business_school.staff_course.StaffCourseFra;
import com.briralia.handshop.dialog.ChangeWorkbenchDialog;
import com.briralia.handshop.fragment.my_collection.MyCollectionFragment;
import com.briralia.handshop.helper.AppFunctionOpenHelper;
import com.briralia.handshop.helper.AppPermissionHelper;
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper;
import com.briralia.handshop.helper.ClickEventTrackerHelper;
import com.briralia.handshop.helper.DialogHelper;
import com.briralia.handshop.helper.PageDiyHelper;
import com.briralia.handshop.helper.VipHelper;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.DiyDisplayInfo;
import com.briralia.handshop.modle.EnterpriseInfo;
import com.briralia.handshop.modle.ModleExtendKt;
import com.briralia.handshop.modle.OwnInfo;
import com.briralia.handshop.modle.PageSetupDetail;
import com.briralia.handshop.modle.PlatformInfo;
import com.briralia.handshop.modle.Res.GetCommissionResp;
import com.briralia.handshop.modle.SpreadShopInfo;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ExtendUtilKt;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomBgButton;
import com.briralia.handshop.view.PileLayout;
import com.briralia.url.TaskUrl;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * View fields are bound by ButterKnife from the ids in their annotations. The ids come from two R
 * classes: this app's R and com.briralia.sswb.R.
 */
public class YCPersonalCenterFragment extends BaseFragment {

    @BindView(com.briralia.sswb.R.id.btnExchange)
    TextView btnExchange;
    @BindView(com.briralia.sswb.R.id.ivHeadIcon)
    ImageView ivHeadIcon;
    @BindView(com.briralia.sswb.R.id.tvName)
    TextView  tvName;
    @BindView(com.briralia.sswb.R.id.tvUserID)
    TextView  tvUserID;
    @BindView(com.briralia.sswb.R.id.layoutShopTemplate)
    View      layoutShopTemplate;
    @BindView(com.briralia.sswb.R.id.tvVipState)
    TextView  tvVipState;
    @BindView(com.briralia.sswb.R.id.tvSeeVip)
    TextView  tvVipDesc;
    @BindView(com.briralia.sswb.R.id.layoutVipInfo)
    View      layoutVipInfo;

    /**
     * Its visibility, set from the staff flag, is one of the two inputs that decide whether
     * layoutTwoArea is hidden.
     */
    @BindView(R.id.layoutCommissionRecord)
    View layoutCommissionRecord;

    @BindView(com.briralia.sswb.R.id.tvCommission)
    TextView   tvCommission;
    @BindView(com.briralia.sswb.R.id.labelVip)
    ImageView  labelVip;
    @BindView(com.briralia.sswb.R.id.btnLookDetails)
    CustomBgButton btnLookDetails;
    @BindView(com.briralia.sswb.R.id.btnToRegister)
    CustomBgButton btnToRegister;

    @BindView(com.briralia.sswb.R.id.ivRegisterfunIcon)
    ImageView  ivRegisterfunIcon;
    @BindView(com.briralia.sswb.R.id.ivRegisterfunTitle)
    TextView   ivRegisterfunTitle;

    @BindView(com.briralia.sswb.R.id.tvRegisterProgress)
    TextView  tvRegisterProgress;
    /**
     * This row and layoutAuthApplet are shown one at a time by registerStep, depending on the step
     * and the one-step register flag.
     */
    @BindView(R.id.ll_register_applet)
    View      layoutRegisterApplet;
    /**
     * The tag holds the goToUrl text that registerStep stores. The click handler opens that URL
     * when the tag is set, and otherwise calls firstClickXcx.
     */
    @BindView(R.id.layoutRegisterWeChatApp)
    View      layoutRegisterWeChatApp;
    @BindView(R.id.imgWechatAppFunNew)
    View      imgWechatAppFunNew;
    @BindView(R.id.tvWechatAppFunName)
    TextView  tvWechatAppFunName;

    @BindView(R.id.rl_auth_applet)
    View layoutAuthApplet;

    @BindView(R.id.layoutJoinPlatforms)
    View          layoutJoinPlatforms;
    @BindView(com.briralia.sswb.R.id.layoutPlatformIcons)
    PileLayout    layoutPlatformIcons;
    @BindView(R.id.layoutMyIntegral)
    View          layoutMyIntegral;
    @BindView(R.id.layoutRank)
    View          layoutRank;
    @BindView(R.id.layoutOpenPay)
    View          layoutOpenPay;
    @BindView(R.id.tvPayStauts)
    TextView      tvPayStauts;
    @BindView(R.id.layoutTwoArea)
    View          layoutTwoArea;
    @BindView(R.id.layoutWechatApp)
    View          layoutWechatApp;
    @BindView(R.id.layoutBusinessCard)
    View          layoutBusinessCard;
    @BindView(R.id.layoutAccountBalance)
    View layoutAccountBalance;
    @BindView(com.briralia.sswb.R.id.tvAccountBalance)
    TextView tvAccountBalance;
    @BindView(R.id.layoutMyQrcode)
    View     layoutMyQrcode;
    @BindView(R.id.layoutChampion)
    View     layoutChampion;
    @BindView(R.id.layoutChampionOfficial)
    View     layoutChampionOfficial;
    @BindView(R.id.layoutBusinessSchool)
    View     layoutBusinessSchool;
    @BindView(R.id.imgChampionOfficial)
    ImageView imgChampionOfficial;
    @BindView(R.id.tvChampionOfficial)
    TextView  tvChampionOfficial;

    @BindView(R.id.tvChampionOfficialDes)
    TextView tvChampionOfficialDes;

    @BindView(R.id.layoutBecomeAgent)
    View      layoutBecomeAgent;
    @BindView(R.id.imgBecomeAgent)
    ImageView imgBecomeAgent;
    @BindView(R.id.tvBecomeAgent)
    TextView  tvBecomeAgent;
    @BindView(R.id.tvBecomeAgentDes)
    TextView  tvBecomeAgentDes;

    @BindView(R.id.imgChampionRightArrow)
    View imgChampionRightArrow;
    @BindView(R.id.layoutChangeWorkbench)
    View layoutChangeWorkbench;

    @BindView(R.id.tvWorkbenchName)
    TextView tvWorkbenchName;
    @BindView(R.id.layoutMyCollection)
    View     layoutMyCollection;
    @BindView(R.id.layoutSetting3)
    View layoutSetting3;

    /**
     * Replaced by every joined-platforms response in onResume. It stays null until the first
     * answer, and the request yields an empty list on failure. The join-platforms click reads its
     * size to choose between opening one mini program and a web list.
     */
    List<PlatformInfo> platformist;

    @Override
    protected int layoutId() {
        // The layout resource whose views the bindings above refer to.
        return R.layout.fragment_yc_personal_center;
    }

    /**
     * Runs once per view and sets what depends on role, channel and cached data. Rows that need
     * fresh server data are settled later by the callbacks started here and in onResume.
     */
    @Override
    protected void initView() {
        // These three start hidden. layoutOpenPay is shown again for a boss by setPersonalInfo a
        // few lines down. layoutVipInfo waits for the getOwnInfo callback, and layoutJoinPlatforms
        // waits for a non-empty platform list.
        ViewUtils.setGone(layoutJoinPlatforms, layoutVipInfo, layoutOpenPay);
        // The integral and rank rows follow isFromStaff, while the shop template row follows the
        // boss flag.
        ViewUtils.setVisible(layoutMyIntegral, AccountHelper.isFromStaff());
        ViewUtils.setVisible(layoutRank, AccountHelper.isFromStaff());
        ViewUtils.setVisible(layoutShopTemplate, AccountHelper.getUser().isBoss());

        // Business school shows only for staff outside the excluded channels; see
        // hasBusinessSchool.
        ViewUtils.setVisible(layoutCommissionRecord, AccountHelper.getUser().isStaff());
        ViewUtils.setVisible(layoutBusinessSchool, hasBusinessSchool());
        // The identity switch button exists only on channels that allow exchanging identity. There
        // AccountHelperKt configures it.
        if (!AppChannelConfig.isExchangeIdentity()) {
            btnExchange.setVisibility(View.GONE);
        } else {
            AccountHelperKt.INSTANCE.setChangeIdentityView(btnExchange);
        }
        setPersonalInfo();
        // The org id is joined with the literal text "00001". An org id of 42 shows as "ID:
        // 4200001".
        tvUserID.setText("ID: " + AccountHelper.getUser().getOrgId() + "00001");
        // Only a boss sees the balance row and triggers the page-setup request. Every row in the
        // callback depends on its flags.
        if (AccountHelper.getUser().isBoss()) {
            layoutAccountBalance.setVisibility(View.VISIBLE);
            PageDiyHelper.Companion.getPageDiySetupDetail(getLifecycle())
                    .subscribe(new BaseObserver<PageSetupDetail>() {
                        @Override
                        protected void fire(PageSetupDetail detail) throws Exception {
                            // The QR code row follows the MyPageTgm flag from page setup.
                            layoutMyQrcode.setVisibility(
                                    DataUtil.isYes(detail.getMyPageTgm()) ? View.VISIBLE : View.GONE);
                            // The two-item area hides only when both of its rows are gone. For
                            // example, a boss who is not staff, with MyPageTgm not yes, hides the
                            // area. If either row is visible, the area is visible.
                            layoutTwoArea.setVisibility(layoutCommissionRecord.getVisibility() == View.GONE
                                    && layoutMyQrcode.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
                            // The champion block appears when either flag is yes, and each child
                            // row follows its own flag. When both flags are not yes, the whole
                            // block is hidden.
                            if (DataUtil.isYes(detail.getMyPageOrgIndex()) || DataUtil.isYes(detail.getMyPageProxy())) {
                                layoutChampion.setVisibility(View.VISIBLE);
                                ViewUtils.setVisible(layoutChampionOfficial,
                                        DataUtil.isYes(detail.getMyPageOrgIndex()));
                                ViewUtils.setVisible(layoutBecomeAgent, DataUtil.isYes(detail.getMyPageProxy()));
                                // The arrow hides only when both rows are present. With org-index
                                // yes and proxy not yes, the arrow stays visible. With both yes,
                                // it is gone.
                                ViewUtils.setVisible(imgChampionRightArrow,
                                        !(DataUtil.isYes(detail.getMyPageOrgIndex()) && DataUtil
                                                .isYes(detail.getMyPageProxy())));
                                // Both icons and texts are filled whichever of the two rows is
                                // visible, so a hidden row still holds its data.
                                ImageProxy.loadOssTumbnail(detail.getMyPageOrgIndexIcon(), imgChampionOfficial, 30,
                                        2.1312317E9f);
                                tvChampionOfficial.setText(detail.getMyPageOrgIndexTitle());
                                tvChampionOfficialDes.setText(detail.getMyPageOrgIndexSubTitle());

                                ImageProxy
                                        .loadOssTumbnail(detail.getMyPageProxyIcon(), imgBecomeAgent, 30, 2.1312317E9f);
                                tvBecomeAgent.setText(detail.getMyPageProxyTitle());
                                tvBecomeAgentDes.setText(detail.getMyPageProxySubTitle());
                            } else {
                                layoutChampion.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            // A non-boss gets neither balance nor QR code. No page-setup request is made, so
            // layoutChampion is left as the layout declares it.
            layoutAccountBalance.setVisibility(View.GONE);
            ViewUtils.setVisible(layoutMyQrcode, false);
        }
        // This check runs right after the page-setup request is sent and before it answers. For a
        // boss it therefore sees layoutMyQrcode as the layout declares it, not as the callback
        // later sets it. The page-setup callback above sets layoutTwoArea again once it answers.
        if (layoutCommissionRecord.getVisibility() == View.GONE && layoutMyQrcode.getVisibility() == View.GONE) {
            layoutTwoArea.setVisibility(View.GONE);
        }
        // Admin-client accounts lose the business card, collection and third settings rows,
        // whatever was set above.
        if (AccountHelper.getUser().isAdminClient()) {
            layoutBusinessCard.setVisibility(View.GONE);
            layoutMyCollection.setVisibility(View.GONE);
            layoutSetting3.setVisibility(View.GONE);
        }
    }

    /**
     * 商学院功能, isStaff=true，且排除部分渠道包
     */
    private boolean hasBusinessSchool() {
        // True only for staff on a channel that is none of the six listed. A staff account on the
        // Qimai channel, for example, gets false.
        return AccountHelper.getUser().isStaff() && !AppChannelConfig.isJiajiay() && !AppChannelConfig.isBeautiful()
                && !AppChannelConfig.isFdtx() && !AppChannelConfig.isChampionApp() && !AppChannelConfig.isXiangmai()
                && !AppChannelConfig.isQimai();
    }

    /**
     * Called from initView with the cached data, and again from the getOwnInfo callback. Each time
     * it reads AccountHelper's stored own info rather than a passed value, so it shows whatever is
     * cached at that moment.
     */
    private void setPersonalInfo() {
        ImageProxy.loadAsCircleCrop(AccountHelper.getUser().getLogo(), ivHeadIcon, R.drawable.def_head_icon_round);
        tvName.setText(AccountHelper.getUserName());
        VipHelper.INSTANCE.loadVipImage(labelVip, AccountHelper.getOwnInfo());

        OwnInfo ownInfo = AccountHelper.getOwnInfo();

        // With an open VIP, the text shows the expiry date as yyyy.MM.dd after the "valid until"
        // label, for example 2030.01.31 for a matching expire value. Without one, it shows the
        // open-membership prompt.
        tvVipState.setText(ownInfo.isOpenVip() ? "会员有效期至 " + TimeUtil
                .formatTime("yyyy.MM.dd", ownInfo.getExpire()) : "开通会员");
        // There are three outcomes. A VIP type that is over time shows the expired-renew text. A
        // VIP type still in time shows the renew text. Any other account shows the upgrade text.
        tvVipDesc.setText(ownInfo.isVipType() ? ownInfo.isOverTime() ? "VIP已过期，续费享福利" : "续费享福利" : "升级VIP，尊享超级权益");

        // This is what re-shows the open-pay row that initView hid first, and only for a boss.
        ViewUtils.setVisible(layoutOpenPay, AccountHelper.getUser().isBoss());
        layoutOpenPay.setTag(ownInfo);
        tvPayStauts.setText(OwnInfo.getPayStatus(ownInfo.getOpenPayStatus()));

        // Runs after loadVipImage, so for accounts from staff the hidden state wins over any
        // loaded badge.
        if (AccountHelper.isFromStaff()) {
            ViewUtils.setGone(labelVip);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        getOwnInfo();

        if (AccountHelper.getUser().isBoss()) {
            // The balance comes from the own info already cached when the page resumes. The
            // getOwnInfo request started above has not answered yet; its callback redraws the
            // balance when it does.
            tvAccountBalance.setText(ModleExtendKt.formatPriceTwoDecimal(AccountHelper.getOwnInfo().getBalance()));
            getJoinPlatforms().as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new BaseObserver<List<PlatformInfo>>() {
                        @Override
                        protected void fire(List<PlatformInfo> platformist) throws Exception {
                            // Logos are gathered in list order and passed with 10 to
                            // DataUtil.getAvailableUrls before PileLayout shows them. On an empty
                            // list, the old icons are left but the row is hidden below.
                            if (!DataUtil.listIsNull(platformist)) {
                                List<String> list = new ArrayList<>();
                                for (PlatformInfo info : platformist) {
                                    list.add(info.getLogo());
                                }
                                List<String> availableUrls = DataUtil.getAvailableUrls(list, 10);
                                layoutPlatformIcons.setNewData(availableUrls);
                            }
                            // Stored even when empty, so the click handler always sees the latest
                            // answer.
                            YCPersonalCenterFragment.this.platformist = platformist;
                            ViewUtils.setVisible(layoutJoinPlatforms, !DataUtil.listIsNull(platformist));
                        }
                    });
        }

        // The commission is fetched only for staff, which matches the row's visibility set in
        // initView.
        if (AccountHelper.getUser().isStaff()) {
            HttpApiService.createLifecycleRequest(HttpApiService.api.findCommisstionByOrgId(), getLifecycle())
                    .subscribe(new BaseObserver<Data<GetCommissionResp>>() {
                        @Override
                        protected void fire(Data<GetCommissionResp> data) throws Exception {
                            // A missing body leaves the previous commission text in place.
                            if (data == null || data.getData() == null) {
                                return;
                            }
                            // The formatted total income is followed by the yuan unit.
                            tvCommission.setText(StringUtil.getPriceRMB(data.getData().getTotalIncome()) + " 元");
                        }
                    });
        }

        // The status bar update and the workbench list happen only when hosted by YCMainActivity.
        if (getActivity() instanceof YCMainActivity) {
            ((YCMainActivity)getActivity()).updateStatusBar(this);

            if (AccountHelper.getUser().isBoss()) {
                HttpApiService.createLifecycleRequest(HttpApiService.api.getAppVersionList(), getLifecycle())
                        .subscribe(new RequestObserver<List<EnterpriseInfo>>() {
                            @Override
                            public void onSucceed(List<EnterpriseInfo> list) throws Exception {
                                // The switch row appears only with more than one enterprise. The
                                // name comes from entries whose status is yes, and with several
                                // such entries the last one wins. With two entries and only the
                                // second marked yes, the second brand name shows. If none is yes,
                                // the previous text stays.
                                if (list.size() > 1) {
                                    layoutChangeWorkbench.setVisibility(View.VISIBLE);
                                    for (EnterpriseInfo o : list) {
                                        if (DataUtil.isYes(o.getStatus())) {
                                            tvWorkbenchName.setText(o.getBrandName());

                                        }
                                    }
                                } else {
                                    layoutChangeWorkbench.setVisibility(View.GONE);
                                }
                            }
                        });
            }
        }
    }

    /**
     * A single handler serves every listed id, with the view's id selecting the case. An id with
     * no matching case does nothing.
     */
    @OnClick({
            R.id.layoutAuthAccountManage,
            2131296685,
            com.briralia.sswb.R.id.layoutUserInfo,
            2131296904,
            com.briralia.sswb.R.id.layoutVipInfo,
            R.id.layoutMyQrcode,
            R.id.layoutJoinPlatforms,
            R.id.layoutMyIntegral,
            R.id.layoutRank,
            com.briralia.sswb.R.id.layoutShopTemplate,
            R.id.layoutOpenPay,
            R.id.layoutWechatApp,
            R.id.layoutRegisterWeChatApp,
            R.id.layoutSetting,
            com.briralia.sswb.R.id.layoutCustomerService,
            R.id.layoutBusinessCard,
            R.id.layoutChampionOfficial,
            R.id.layoutBecomeAgent,
            R.id.layoutChangeWorkbench,
            R.id.layoutCommissionRecord,
            R.id.layoutMyCollection,
            R.id.layoutBusinessSchool,
            2131298085,
            2131298482
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutOpenPay:
                ViewUtils.startActivity(new Intent(getContext(), OpenPayGuideActivity.class), getActivity());
                ClickEventTrackerHelper.onEvent("my_pay_online");
                break;
            case R.id.layoutSetting:
                ViewUtils.startActivity(new Intent(getActivity(), YCSettingActivity.class), getActivity());
                ClickEventTrackerHelper.onEvent("my_setting");
                break;
            case com.briralia.sswb.R.id.btnExchange:
                ClickEventTrackerHelper.onEvent("my_cut_employee");
                DialogHelper.INSTANCE.showChangeIdentityDialog(requireActivity());
                break;
            case com.briralia.sswb.R.id.btnSeeAccountBill:
                ExtendUtilKt.startCommon(MyAccountFragment.class, getActivity());
                ClickEventTrackerHelper.onEvent("my_account_detail");
                break;
            case com.briralia.sswb.R.id.layoutUserInfo:
                ClickEventTrackerHelper.onEvent("my_store");
                // The store-info page opens after the location permission check emits its result.
                // The emitted Boolean is not inspected, and the only-staff flag picks the URL.
                AppPermissionHelper.getInstance()
                        .checkPermission(getActivity(),
                                "android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.ACCESS_FINE_LOCATION")
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void fire(Boolean b) throws Exception {
                                boolean onlyStaff = AccountHelper.getUser().isOnlyStaff();
                                WebActivity.start(getActivity(), WebUrlHelper.getStoreInfoUrl(onlyStaff), true);
                            }
                        });
                break;
            case com.briralia.sswb.R.id.layoutVipInfo:
                VipHelper.toStart(getActivity());
                break;
            case R.id.layoutMyQrcode:
                PersonalShopQrCodeActivity.toMyShareCode(getActivity());
                ClickEventTrackerHelper.onEvent("module_promote_code");
                break;
            case R.id.layoutBecomeAgent:
                ClickEventTrackerHelper.onEvent("my_agent");
                break;
            case R.id.layoutChampionOfficial:
                ClickEventTrackerHelper.onEvent("my_official_material");
                // The page setup is fetched again to get the org-index org id, and that org's home
                // page is opened with a fresh DiyDisplayInfo.
                PageDiyHelper.Companion.getPageDiySetupDetail(getLifecycle())
                        .subscribe(new BaseObserver<PageSetupDetail>() {
                            @Override
                            protected void fire(PageSetupDetail detail) throws Exception {
                                OrgHomeFragment.Companion.start(requireActivity(), detail.getMyPageOrgIndexOrgId(), 0,
                                        new DiyDisplayInfo()).subscribe();
                            }
                        });
                break;
            case R.id.layoutRank:
                //排行榜
                WebActivity.start(getActivity(), WebUrlHelper.getRankListUrl(), "排行榜");
                break;
            case R.id.ibSwitchHomeStyle:
                ViewUtils.startActivity(new Intent(getContext(), SwitchHomeStyleActivity.class), getActivity());
                break;
            case R.id.layoutCommissionRecord:
                CommissionActivity.Companion.start(getActivity());
                break;
            case R.id.layoutMyIntegral:
                //有关注的老板时打开第一个老板的积分，否则提示
                AccountHelper.getBoosList()
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<List<SpreadShopInfo>>() {
                            @Override
                            protected void fire(List<SpreadShopInfo> list) throws Exception {
                                if (DataUtil.listIsNull(list)) {
                                    ViewUtils.showToast("没有关注的老板");
                                } else {
                                    // Opens the points page for the first followed shop's org id
                                    // only.
                                    TaskUrl.INSTANCE.toMyPoints(getActivity(), list.get(0).getOrgInfo().getId(), 2);
                                }
                            }
                        });
                break;

            case com.briralia.sswb.R.id.layoutCustomerService: //联系客服
                PersonalCustomerServiceActivity.start(2);
                break;

            case R.id.layoutWechatApp: //小程序管理
                // A WeChat-app VIP goes to the manager page; any other account goes to the apply
                // flow.
                if (AccountHelper.getOwnInfo().isWeChatAppVip()) {
                    ExtendUtilKt.startCommon(WechatAppManagerFragment.class, getActivity());
                } else {
                    WebUrlHelper.applyOpenWechatApp(getActivity());
                }
                ClickEventTrackerHelper.onEvent("module_manage_miniprogram_store");
                break;

            case R.id.layoutRegisterWeChatApp: //注册独立小程序入口
                // The tag is set only when a registerStep response carried goToUrl. Otherwise the
                // first-click request runs, and the manager page opens once it succeeds.
                if (layoutRegisterWeChatApp.getTag() != null) {
                    WebActivity.start(getActivity(), WebUrlHelper.registerWechatApp(
                            layoutRegisterWeChatApp.getTag().toString()), "");
                } else {
                    HttpApiService.createLifecycleRequest(HttpApiService.api.firstClickXcx(), getLifecycle())
                            .subscribe(new RequestObserver<JsonNode>(getActivity(), true) {
                                @Override
                                public void onSucceed(JsonNode node) throws Exception {
                                    ExtendUtilKt.startCommon(WechatAppManagerFragment.class, getActivity());
                                }
                            });
                }
                break;

            case R.id.layoutJoinPlatforms:
                // The settled-platform page opens on every tap. What follows depends on the stored
                // list: null or empty adds nothing, exactly one entry fetches its mini-program
                // info and opens it, and more than one opens the web list.
                AppFunctionOpenHelper.INSTANCE.toMySettledPlatform(getActivity());
                if (!DataUtil.listIsNull(platformist)) {
                    if (platformist.size() == 1) {
                        HttpApiService.createLifecycleRequest(HttpApiService.api.getXcxInfo(platformist.get(0).getOrgId()),
                                getLifecycle())
                                .subscribe(new RequestObserver<JsonNode>(getContext(), true) {
                                    @Override
                                    public void onSucceed(JsonNode jsonNode) throws Exception {
                                        openXcx(jsonNode.toString(), getActivity());
                                    }
                                });
                    } else {
                        WebActivity.start(getActivity(), WebUrlHelper.getJoinPlatforms(), "入驻的平台");
                    }
                }
                break;
            case R.id.layoutMyCollection:
                ExtendUtilKt.startCommon(MyCollectionFragment.class, getActivity());
                break;
            case R.id.layoutBusinessCard:
                CheckFunctionAuthorityHelper.jump2BusinessCard(requireActivity());
                break;
            case R.id.layoutBusinessSchool:
                ExtendUtilKt.startCommon(StaffCourseFra.class, getActivity());
                break;
            case R.id.layoutChangeWorkbench:
                ChangeWorkbenchDialog.Companion.showDialog(getActivity());
                break;
            case R.id.layoutAuthAccountManage:
                ExtendUtilKt.startWithSampleAct(AuthAccountManageFragment.class, getActivity());
                break;
            case com.briralia.sswb.R.id.layoutShopTemplate:
                ShopDecorationActivity.start(getActivity());
                // Marks the shop-template "new" hint as seen in preferences after opening
                // decoration.
                PreferUtil.getInstance().setHideShopTemplateNew();
                ClickEventTrackerHelper.onEvent("module_carrige_manage");
                break;
        }
    }

    /**
     * Parses the mini-program info JSON and opens the mini program with its userName and
     * whsCityPath. A different last argument is passed in debug mode. Invalid JSON is printed and
     * swallowed, so nothing opens.
     */
    public static void openXcx(String data, Context context) {
        try {
            JSONObject config = new JSONObject(data);
            String path = config.optString("whsCityPath");
            ViewUtils.openMiniptogram(context, config.optString("userName"), path, Config.isDebugMode ? 2 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Refreshes own info through AccountHelper. The callback redraws from AccountHelper's cached
     * data and ignores the emitted value for that.
     */
    private void getOwnInfo() {
        AccountHelper.getPersonalInfo().as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<OwnInfo>() {
                    @Override
                    protected void fire(OwnInfo ownInfo) throws Exception {
                        // The VIP card is shown only for accounts not from staff; for others it
                        // stays hidden from initView.
                        if (!AccountHelper.isFromStaff()) {
                            ViewUtils.setVisible(layoutVipInfo);
                        }
                        setPersonalInfo();
                        setWeChatAppInfo();
                        if (AccountHelper.getUser().isBoss()) {
                            // Redraws the balance written in onResume, now from the freshly loaded
                            // own info.
                            tvAccountBalance.setText(
                                    ModleExtendKt.formatPriceTwoDecimal(AccountHelper.getOwnInfo().getBalance()));
                        }
                    }
                });
    }

    /**
     * 小程序
     */
    private void setWeChatAppInfo() {
        // There are four outcomes. Staff-origin or admin accounts hide the row. A VIP with
        // partition and app confirmation sees "mini-program management". A VIP lacking either flag
        // hides the row and loads the register progress. A non-VIP sees the "standalone
        // mini-program" entry with its new badge.
        if (AccountHelper.isFromStaff() || AccountHelper.getUser().isAdminClient()) {
            layoutWechatApp.setVisibility(View.GONE);
            return;
        }
        if (AccountHelper.getOwnInfo().isWeChatAppVip()) {
            if (AccountHelper.getOwnInfo().isPartition() && AccountHelper.getOwnInfo().isAppConfirm()) {
                tvWechatAppFunName.setText("小程序管理");

                imgWechatAppFunNew.setVisibility(View.GONE);
                layoutRegisterWeChatApp.setVisibility(View.GONE);
                layoutWechatApp.setVisibility(View.VISIBLE);

            } else {
                // The management row makes way for the register row, which registerStep shows once
                // it answers.
                layoutWechatApp.setVisibility(View.GONE);
                //进度
                registerStep();
            }
        } else {
            imgWechatAppFunNew.setVisibility(View.VISIBLE);
            layoutWechatApp.setVisibility(View.VISIBLE);

            layoutRegisterWeChatApp.setVisibility(View.GONE);
            tvWechatAppFunName.setText("独立小程序");
        }
    }

    /**
     * 注册步骤
     */
    private void registerStep() {
        // Fetches the registration step for the org and reshapes the register row. The button
        // choice, icon and title depend only on whether step is 0. The progress text depends on
        // the exact step.
        HttpApiService.createLifecycleRequest(HttpApiService.api.registerStep(AccountHelper.getUser().getOrgId()),
                getLifecycle()).subscribe(new RequestObserver<JsonNode>(getActivity(), false) {
            @Override
            public void onSucceed(JsonNode jsonNode) throws Exception {
                // goToUrl is optional. When absent, any tag from an earlier response is kept.
                if (jsonNode.has("goToUrl")) {
                    String goToUrl = jsonNode.get("goToUrl").asText();
                    layoutRegisterWeChatApp.setTag(goToUrl);
                }
                layoutRegisterWeChatApp.setVisibility(View.VISIBLE);
                int step = jsonNode.get("step").asInt();
                // Step 0 offers the register button, and any other step offers the details button
                // with the auth layout.
                if (step == 0) {
                    btnToRegister.setVisibility(View.VISIBLE);
                    btnLookDetails.setVisibility(View.GONE);
                } else {
                    btnLookDetails.setVisibility(View.VISIBLE);
                    btnToRegister.setVisibility(View.GONE);

                    ViewUtils.setGone(layoutRegisterApplet);
                    ViewUtils.setVisible(layoutAuthApplet);
                }

                // For a non-zero step, the icon and title switch to the standalone mini-program
                // look, overriding the layout's defaults.
                if (step != 0) {
                    ivRegisterfunIcon.setImageDrawable(getResources().getDrawable(R.drawable.dlxcx));
                    ivRegisterfunTitle.setText("独立小程序");
                }
                // Only steps 0, 41, 42, 10, 20 and 4 set progress text. Any other value leaves the
                // text as it was.
                switch (step) {
                    case 0: //小程序注册入口
                        // At step 0, the one-step register flag from own info chooses between the
                        // certify text with the auth layout and the register text with the
                        // register layout.
                        boolean oneRegister = DataUtil
                                .isYes(AccountHelper.getOwnInfo().getRegisterAloneXcxFlow());
                        if (oneRegister) {
                            tvRegisterProgress.setText("认证小程序，关联微信视频号");
                            btnToRegister.setText("立即认证");
                            ViewUtils.setGone(layoutRegisterApplet);
                            ViewUtils.setVisible(layoutAuthApplet);
                        } else {
                            ivRegisterfunTitle.setText("我的特权");
                            tvRegisterProgress.setText("注册开通独立小程序");
                            ViewUtils.setGone(layoutAuthApplet);
                            ViewUtils.setVisible(layoutRegisterApplet);
                        }
                        break;
                    // Step 41 keeps the details layout but relabels the button to supplement
                    // materials.
                    case 41: //通过
                        tvRegisterProgress.setText("已审核通过，请继续补充资料");
                        btnLookDetails.setText("补充资料");
                        break;
                    case 42:  //驳回
                        tvRegisterProgress.setText("审核已被驳回，请修改后提交");
                        // Rejected states, 42 here and 20 below, colour the progress text with the
                        // theme colour.
                        tvRegisterProgress.setTextColor(ColorUtil.getThemeColor());
                        break;
                    case 10:  //可以提审
                        tvRegisterProgress.setText("小程序信息已审核通过，请提审");
                        break;
                    case 20: //补充资料审核不通过，请重新提交
                        tvRegisterProgress.setText("补充资料审核不通过，请重新提交");
                        tvRegisterProgress.setTextColor(ColorUtil.getThemeColor());
                        break;
                    case 4:   //等待审核
                        tvRegisterProgress.setText("资料已提交，审核中..");
                        break;
                }
            }
        });
    }

    /**
     * Maps the joined-platforms response body to a PlatformInfo list through Jackson. Any error
     * becomes an empty list, whether from the request, from a missing body or from parsing.
     * Subscribers therefore always get a list and never an error.
     */
    public static Observable<List<PlatformInfo>> getJoinPlatforms() {
        return HttpApiService.createRequest(HttpApiService.api.getJoinPlatforms())
                .map(new Function<Data<JsonNode>, List<PlatformInfo>>() {
                    @Override
                    public List<PlatformInfo> apply(Data<JsonNode> data) throws Exception {
                        return JacksonUtil.readCollectionValue(data.getData().toString(), ArrayList.class,
                                PlatformInfo.class);
                    }
                })
                .onErrorReturn(new Function<Throwable, List<PlatformInfo>>() {
                    @Override
                    public List<PlatformInfo> apply(Throwable throwable) throws Exception {
                        return new ArrayList();
                    }
                });
    }
}
