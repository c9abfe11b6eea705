/*
 * Connects the personal-center fragment's layout to the fragment's fields and click handling. The
 * constructor looks up each required view in the given root and stores many of them in fields of
 * the fragment. It also attaches one click listener to each tappable view, and every listener
 * passes the clicked view to the fragment's onViewClicked. Tappable views are also kept in this
 * binding's own fields, so unbind can find them again, remove their listeners and drop every
 * reference it handed out. The base binding is set up before all of this and torn down after it.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.view.CustomBgButton;
import com.briralia.handshop.view.PileLayout;
import com.briralia.sswb.R;

/**
 * Holds the fragment being bound and one reference per view that was given a click listener. A
 * non-null target means the bindings are still live, and unbind relies on that to reject a second
 * call.
 */
public class YCPersonalCenterFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind. It also serves as the
   * already-unbound flag.
   */
  private YCPersonalCenterFragment target;

  /**
   * One field per clickable view, 24 in all. Each is written once in the constructor and read only
   * in unbind, so its listener can be removed. Six of these views, from the user-info row down to
   * the account-manage row, are not handed to the fragment, so these fields are the only handle
   * unbind has on them.
   */
  private View viewIvHeadIcon;

  private View viewLayoutVipInfo;

  private View viewLayoutRegisterWeChatApp;

  private View viewLayoutJoinPlatforms;

  private View viewLayoutOpenPay;

  private View viewLayoutCommissionRecord;

  private View viewLayoutBusinessSchool;

  private View viewLayoutShopTemplate;

  private View viewLayoutChangeWorkbench;

  private View viewLayoutMyQrcode;

  private View viewBtnExchange;

  private View viewLayoutWechatApp;

  private View viewLayoutChampionOfficial;

  private View viewLayoutBecomeAgent;

  private View viewLayoutBusinessCard;

  private View viewLayoutMyCollection;

  private View viewLayoutRank;

  private View viewLayoutMyIntegral;

  private View viewLayoutUserInfo;

  private View viewLayoutSetting;

  private View viewLayoutCustomerService;

  private View viewIbSwitchHomeStyle;

  private View viewBtnSeeAccountBill;

  private View viewLayoutAuthAccountManage;

  /**
   * Every lookup here goes through findRequiredView. It throws when an id is absent from source,
   * and the given description becomes part of the message. The layout must therefore contain every
   * id listed; a missing view stops binding at that point and leaves the later fields unset.
   */
  public YCPersonalCenterFragment_ViewBinding(final YCPersonalCenterFragment target, View source) {
    // The base class binds its own views first, against the same root, so the fragment's inherited
    // fields are ready before any listener added here can fire.
    super(target, source);

    this.target = target;

    // Reused scratch variable. Each step points it at the view just found, so the same reference
    // can go to the fragment field, to this binding's field and to setOnClickListener.
    View view;
    // The assignment inside the call keeps the untyped View for the listener field. castView
    // checks that the view is an ImageView before it is stored in the fragment field; a view of
    // another type under this id throws instead of being assigned.
    target.ivHeadIcon = Utils.castView(view = Utils.findRequiredView(source, R.id.ivHeadIcon,
        "field 'ivHeadIcon' and method 'onViewClicked'"), R.id.ivHeadIcon,
        "field 'ivHeadIcon'", ImageView.class);
    viewIvHeadIcon = view;
    // Each listener is an anonymous class that holds the final target parameter, not this.target,
    // so it keeps the fragment reachable until unbind removes it. The debouncing base class drops
    // repeat clicks that arrive before it re-enables itself, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no listener go straight into the fragment through findRequiredViewAsType, which
    // does the lookup and the type check in one call. They get no binding field because unbind has
    // no listener to remove from them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvVipState = Utils.findRequiredViewAsType(source, R.id.tvVipState, "field 'tvVipState'", TextView.class);
    // The field and the id differ: tvVipDesc is filled from the view whose id is tvSeeVip, so
    // renaming either side must keep this pairing.
    target.tvVipDesc = Utils.findRequiredViewAsType(source, R.id.tvSeeVip, "field 'tvVipDesc'", TextView.class);
    target.tvUserID = Utils.findRequiredViewAsType(source, R.id.tvUserID, "field 'tvUserID'", TextView.class);
    // No cast step here. The fragment field receives the plain View, and the same reference
    // becomes this binding's field and the listener's owner.
    view = Utils.findRequiredView(source, R.id.layoutVipInfo, "field 'layoutVipInfo' and method 'onViewClicked'");
    target.layoutVipInfo = view;
    viewLayoutVipInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Ids come from two R classes. Those written as com.briralia.handshop.R refer to that package
    // rather than the imported com.briralia.sswb.R, so the id must exist in that resource class
    // for this line to compile.
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutRegisterWeChatApp, "field 'layoutRegisterWeChatApp' and method 'onViewClicked'");
    target.layoutRegisterWeChatApp = view;
    viewLayoutRegisterWeChatApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutPlatformIcons = Utils.findRequiredViewAsType(source, R.id.layoutPlatformIcons, "field 'layoutPlatformIcons'", PileLayout.class);
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutJoinPlatforms, "field 'layoutJoinPlatforms' and method 'onViewClicked'");
    target.layoutJoinPlatforms = view;
    viewLayoutJoinPlatforms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPayStauts = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.tvPayStauts, "field 'tvPayStauts'", TextView.class);
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutOpenPay, "field 'layoutOpenPay' and method 'onViewClicked'");
    target.layoutOpenPay = view;
    viewLayoutOpenPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutCommissionRecord, "field 'layoutCommissionRecord' and method 'onViewClicked'");
    target.layoutCommissionRecord = view;
    viewLayoutCommissionRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutBusinessSchool, "field 'layoutBusinessSchool' and method 'onViewClicked'");
    target.layoutBusinessSchool = view;
    viewLayoutBusinessSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same result as the other clickable rows, but the view is read back through the fragment
    // field instead of the local variable. The listener and the binding field end up on the same
    // object either way.
    target.layoutShopTemplate = Utils.findRequiredView(source, R.id.layoutShopTemplate, "field 'layoutShopTemplate' and method 'onViewClicked'");
    viewLayoutShopTemplate = target.layoutShopTemplate;
    target.layoutShopTemplate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutChangeWorkbench, "field 'layoutChangeWorkbench' and method 'onViewClicked'");
    target.layoutChangeWorkbench = view;
    viewLayoutChangeWorkbench = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWorkbenchName = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.tvWorkbenchName, "field 'tvWorkbenchName'", TextView.class);
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutMyQrcode, "field 'layoutMyQrcode' and method 'onViewClicked'");
    target.layoutMyQrcode = view;
    viewLayoutMyQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tvCommission, "field 'tvCommission'", TextView.class);
    // As with the head icon, the view is typed as TextView for the fragment but kept untyped for
    // its listener and for unbind.
    target.btnExchange = Utils.castView(view = Utils.findRequiredView(source, R.id.btnExchange,
        "field 'btnExchange' and method 'onViewClicked'"), R.id.btnExchange,
        "field 'btnExchange'", TextView.class);
    viewBtnExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutWechatApp, "field 'layoutWechatApp' and method 'onViewClicked'");
    target.layoutWechatApp = view;
    viewLayoutWechatApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no type check, so any widget class under this id is accepted. The
    // same applies to the other fields below that use findRequiredView alone.
    target.imgWechatAppFunNew = Utils.findRequiredView(source, com.briralia.handshop.R.id.imgWechatAppFunNew, "field 'imgWechatAppFunNew'");
    target.tvWechatAppFunName = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.tvWechatAppFunName, "field 'tvWechatAppFunName'", TextView.class);
    target.btnToRegister = Utils.findRequiredViewAsType(source, R.id.btnToRegister, "field 'btnToRegister'", CustomBgButton.class);
    target.btnLookDetails = Utils.findRequiredViewAsType(source, R.id.btnLookDetails, "field 'btnLookDetails'", CustomBgButton.class);
    target.ivRegisterfunTitle = Utils.findRequiredViewAsType(source, R.id.ivRegisterfunTitle, "field 'ivRegisterfunTitle'", TextView.class);
    target.tvRegisterProgress = Utils.findRequiredViewAsType(source, R.id.tvRegisterProgress, "field 'tvRegisterProgress'", TextView.class);
    target.ivRegisterfunIcon = Utils.findRequiredViewAsType(source, R.id.ivRegisterfunIcon, "field 'ivRegisterfunIcon'", ImageView.class);
    target.labelVip = Utils.findRequiredViewAsType(source, R.id.labelVip, "field 'labelVip'", ImageView.class);
    target.layoutTwoArea = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutTwoArea, "field 'layoutTwoArea'");
    target.layoutAccountBalance = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutAccountBalance, "field 'layoutAccountBalance'");
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tvAccountBalance, "field 'tvAccountBalance'", TextView.class);
    target.layoutChampion = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutChampion, "field 'layoutChampion'");
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutChampionOfficial, "field 'layoutChampionOfficial' and method 'onViewClicked'");
    target.layoutChampionOfficial = view;
    viewLayoutChampionOfficial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgChampionOfficial = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.imgChampionOfficial, "field 'imgChampionOfficial'", ImageView.class);
    target.tvChampionOfficial = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.tvChampionOfficial, "field 'tvChampionOfficial'", TextView.class);
    target.tvChampionOfficialDes = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.tvChampionOfficialDes, "field 'tvChampionOfficialDes'", TextView.class);
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutBecomeAgent, "field 'layoutBecomeAgent' and method 'onViewClicked'");
    target.layoutBecomeAgent = view;
    viewLayoutBecomeAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgBecomeAgent = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.imgBecomeAgent, "field 'imgBecomeAgent'", ImageView.class);
    target.tvBecomeAgent = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.tvBecomeAgent, "field 'tvBecomeAgent'", TextView.class);
    target.tvBecomeAgentDes = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.tvBecomeAgentDes, "field 'tvBecomeAgentDes'", TextView.class);
    target.imgChampionRightArrow = Utils.findRequiredView(source, com.briralia.handshop.R.id.imgChampionRightArrow, "field 'imgChampionRightArrow'");
    // These two fields take the ids rl_auth_applet and ll_register_applet, so the field names do
    // not match the layout ids.
    target.layoutAuthApplet = Utils.findRequiredView(source, com.briralia.handshop.R.id.rl_auth_applet, "field 'layoutAuthApplet'");
    target.layoutRegisterApplet = Utils.findRequiredView(source, com.briralia.handshop.R.id.ll_register_applet, "field 'layoutRegisterApplet'");
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutBusinessCard, "field 'layoutBusinessCard' and method 'onViewClicked'");
    target.layoutBusinessCard = view;
    viewLayoutBusinessCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutMyCollection, "field 'layoutMyCollection' and method 'onViewClicked'");
    target.layoutMyCollection = view;
    viewLayoutMyCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutSetting3 = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutSetting3, "field 'layoutSetting3'");
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutRank, "field 'layoutRank' and method 'onViewClicked'");
    target.layoutRank = view;
    viewLayoutRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutMyIntegral, "field 'layoutMyIntegral' and method 'onViewClicked'");
    target.layoutMyIntegral = view;
    viewLayoutMyIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, the views are only clickable: the description names just the method, the
    // fragment receives no field, and the view is held only by this binding until unbind. All
    // listeners call the same onViewClicked with the clicked view, so that view is all the
    // fragment gets to tell them apart.
    view = Utils.findRequiredView(source, R.id.layoutUserInfo, "method 'onViewClicked'");
    viewLayoutUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutSetting, "method 'onViewClicked'");
    viewLayoutSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCustomerService, "method 'onViewClicked'");
    viewLayoutCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.ibSwitchHomeStyle, "method 'onViewClicked'");
    viewIbSwitchHomeStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSeeAccountBill, "method 'onViewClicked'");
    viewBtnSeeAccountBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutAuthAccountManage, "method 'onViewClicked'");
    viewLayoutAuthAccountManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor in three phases: it clears the fragment's view fields, then removes and
   * drops each listener, then lets the base class undo its own bindings.
   */
  @Override
  public void unbind() {
    YCPersonalCenterFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so the guard already applies if a later step throws and
    // unbind is called again.
    this.target = null;

    // Nulling the fragment's fields lets the view hierarchy be released while the fragment object
    // lives on. Fragment code that reads these fields after unbind sees null.
    target.ivHeadIcon = null;
    target.tvName = null;
    target.tvVipState = null;
    target.tvVipDesc = null;
    target.tvUserID = null;
    target.layoutVipInfo = null;
    target.layoutRegisterWeChatApp = null;
    target.layoutPlatformIcons = null;
    target.layoutJoinPlatforms = null;
    target.tvPayStauts = null;
    target.layoutOpenPay = null;
    target.layoutCommissionRecord = null;
    target.layoutBusinessSchool = null;
    target.layoutShopTemplate = null;
    target.layoutChangeWorkbench = null;
    target.tvWorkbenchName = null;
    target.layoutMyQrcode = null;
    target.tvCommission = null;
    target.btnExchange = null;
    target.layoutWechatApp = null;
    target.imgWechatAppFunNew = null;
    target.tvWechatAppFunName = null;
    target.btnToRegister = null;
    target.btnLookDetails = null;
    target.ivRegisterfunTitle = null;
    target.tvRegisterProgress = null;
    target.ivRegisterfunIcon = null;
    target.labelVip = null;
    target.layoutTwoArea = null;
    target.layoutAccountBalance = null;
    target.tvAccountBalance = null;
    target.layoutChampion = null;
    target.layoutChampionOfficial = null;
    target.imgChampionOfficial = null;
    target.tvChampionOfficial = null;
    target.tvChampionOfficialDes = null;
    target.layoutBecomeAgent = null;
    target.imgBecomeAgent = null;
    target.tvBecomeAgent = null;
    target.tvBecomeAgentDes = null;
    target.imgChampionRightArrow = null;
    target.layoutAuthApplet = null;
    target.layoutRegisterApplet = null;
    target.layoutBusinessCard = null;
    target.layoutMyCollection = null;
    target.layoutSetting3 = null;
    target.layoutRank = null;
    target.layoutMyIntegral = null;

    // Removing each listener matters because every anonymous listener holds the fragment. The view
    // and the binding field are cleared together, so nothing here keeps the hierarchy alive. These
    // are the same 24 views that received a listener, including the six that have no fragment
    // field.
    viewIvHeadIcon.setOnClickListener(null);
    viewIvHeadIcon = null;
    viewLayoutVipInfo.setOnClickListener(null);
    viewLayoutVipInfo = null;
    viewLayoutRegisterWeChatApp.setOnClickListener(null);
    viewLayoutRegisterWeChatApp = null;
    viewLayoutJoinPlatforms.setOnClickListener(null);
    viewLayoutJoinPlatforms = null;
    viewLayoutOpenPay.setOnClickListener(null);
    viewLayoutOpenPay = null;
    viewLayoutCommissionRecord.setOnClickListener(null);
    viewLayoutCommissionRecord = null;
    viewLayoutBusinessSchool.setOnClickListener(null);
    viewLayoutBusinessSchool = null;
    viewLayoutShopTemplate.setOnClickListener(null);
    viewLayoutShopTemplate = null;
    viewLayoutChangeWorkbench.setOnClickListener(null);
    viewLayoutChangeWorkbench = null;
    viewLayoutMyQrcode.setOnClickListener(null);
    viewLayoutMyQrcode = null;
    viewBtnExchange.setOnClickListener(null);
    viewBtnExchange = null;
    viewLayoutWechatApp.setOnClickListener(null);
    viewLayoutWechatApp = null;
    viewLayoutChampionOfficial.setOnClickListener(null);
    viewLayoutChampionOfficial = null;
    viewLayoutBecomeAgent.setOnClickListener(null);
    viewLayoutBecomeAgent = null;
    viewLayoutBusinessCard.setOnClickListener(null);
    viewLayoutBusinessCard = null;
    viewLayoutMyCollection.setOnClickListener(null);
    viewLayoutMyCollection = null;
    viewLayoutRank.setOnClickListener(null);
    viewLayoutRank = null;
    viewLayoutMyIntegral.setOnClickListener(null);
    viewLayoutMyIntegral = null;
    viewLayoutUserInfo.setOnClickListener(null);
    viewLayoutUserInfo = null;
    viewLayoutSetting.setOnClickListener(null);
    viewLayoutSetting = null;
    viewLayoutCustomerService.setOnClickListener(null);
    viewLayoutCustomerService = null;
    viewIbSwitchHomeStyle.setOnClickListener(null);
    viewIbSwitchHomeStyle = null;
    viewBtnSeeAccountBill.setOnClickListener(null);
    viewBtnSeeAccountBill = null;
    viewLayoutAuthAccountManage.setOnClickListener(null);
    viewLayoutAuthAccountManage = null;

    // The base class is undone last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
