/*
 * Binds LiveAssistantAct's views into its fields and routes taps on a set of views to its single
 * onViewClicked handler. Each lookup is optional: fields go through findOptionalViewAsType, and a
 * listener is set only when findViewById finds the id, so layouts that lack some of these views
 * still bind. The class has no parent binding and no constructor taking only the activity, so the
 * caller must pass the root view. Every listener hands over the tapped view, which is all
 * onViewClicked gets to tell the taps apart.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import butterknife.BindView;
import butterknife.OnClick;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.activity.distribution.DistributorRecordDataActivity;
import com.briralia.handshop.databinding.ActLiveAssistantBinding;
import com.briralia.handshop.dialog.LiveActivitySettingDialog;
import com.briralia.handshop.dialog.LiveAssistantGoodsDialog;
import com.briralia.handshop.dialog.LiveGoodsDialog;
import com.briralia.handshop.dialog.LiveMaterialDialog;
import com.briralia.handshop.fragment.ConversationFragment;
import com.briralia.handshop.fragment.LiveDataStatisticsFragment;
import com.briralia.handshop.fragment.RealTimeCommentFragment;
import com.briralia.handshop.helper.ClickEventTrackerHelper;
import com.briralia.handshop.helper.DisposeHelper;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.helper.TextSpanHelper;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.HttpResultFunc;
import com.briralia.handshop.modle.LiveStatisticsData;
import com.briralia.handshop.modle.live.LiveShopInfo;
import com.briralia.handshop.modle.req.LiveRomSetting;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ExtendUtilKt;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomBgButton;
import com.briralia.handshop.view.LiveStatusNotifyLayout;
import com.briralia.handshop.vm.LiveVM;
import com.briralia.sswb.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butter Knife binding for LiveAssistantAct: its views and the clicks onViewClicked handles (the two ids given as bare
 * numbers in @OnClick name no view of this build and are left out). A view missing from the layout stays null.
 */
public class LiveAssistantAct_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can tell whether it has already run.
   */
  private LiveAssistantAct target;

  /**
   * source must be the tree holding the inflated layout; findViewById returns the first match in
   * that tree, so an id used twice resolves to whichever view comes first.
   */
  public LiveAssistantAct_ViewBinding(final LiveAssistantAct target, View source) {
    this.target = target;

    // findOptionalViewAsType leaves the field null when the id is missing, but throws if the view
    // exists with another type, for example if btn_back were not an ImageView.
    target.btnBack = Utils.findOptionalViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findOptionalViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.bottom_line = Utils.findOptionalViewAsType(source, R.id.bottom_line, "field 'bottom_line'", View.class);
    target.contentLayout = Utils.findOptionalViewAsType(source, R.id.contentLayout, "field 'contentLayout'", View.class);
    target.imgLiveCover = Utils.findOptionalViewAsType(source, R.id.imgLiveCover, "field 'imgLiveCover'", ImageView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStatusTitle = Utils.findOptionalViewAsType(source, R.id.tvStatusTitle, "field 'tvStatusTitle'", TextView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvAudienceNum = Utils.findOptionalViewAsType(source, R.id.tvAudienceNum, "field 'tvAudienceNum'", TextView.class);
    // The tvLiveStatus field takes the view whose id is tvAssistantLiveStatus, so the layout id
    // and the field name differ.
    target.tvLiveStatus = Utils.findOptionalViewAsType(source, R.id.tvAssistantLiveStatus, "field 'tvLiveStatus'", TextView.class);
    target.layoutTitle = Utils.findOptionalViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", RelativeLayout.class);
    target.toolbarLayout = Utils.findOptionalViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.btnDelay = Utils.findOptionalViewAsType(source, R.id.btnDelay, "field 'btnDelay'", CustomBgButton.class);
    target.layoutSetting = Utils.findOptionalViewAsType(source, R.id.layoutSetting, "field 'layoutSetting'", View.class);
    // tvRedPoint is bound as an ImageView despite its prefix; the layout view must be an ImageView
    // or a subclass.
    target.tvRedPoint = Utils.findOptionalViewAsType(source, R.id.tvRedPoint, "field 'tvRedPoint'", ImageView.class);
    target.layoutCommentLiveAudienceContainer = Utils.findOptionalViewAsType(source, R.id.layoutCommentLiveAudienceContainer, "field 'layoutCommentLiveAudienceContainer'", View.class);
    target.llUserHead = Utils.findOptionalViewAsType(source, R.id.llUserHead, "field 'llUserHead'", LinearLayout.class);
    target.tvFansNum = Utils.findOptionalViewAsType(source, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
    target.tvDataPreview = Utils.findOptionalViewAsType(source, R.id.tvDataPreview, "field 'tvDataPreview'", TextView.class);
    target.tvLivePlanTime = Utils.findOptionalViewAsType(source, R.id.tvLivePlanTime, "field 'tvLivePlanTime'", TextView.class);
    target.tvNewAddNum = Utils.findOptionalViewAsType(source, R.id.tvNewAddNum, "field 'tvNewAddNum'", TextView.class);
    target.tvOrderNum = Utils.findOptionalViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvAssistantDes = Utils.findOptionalViewAsType(source, R.id.tvAssistantDes, "field 'tvAssistantDes'", TextView.class);
    // layoutComment and layoutLiveInvite are typed as ViewGroup and also get click listeners
    // below, so each works as both a container and a tap target.
    target.layoutComment = Utils.findOptionalViewAsType(source, R.id.layoutComment, "field 'layoutComment'", ViewGroup.class);
    target.layoutLiveInvite = Utils.findOptionalViewAsType(source, R.id.layoutLiveInvite, "field 'layoutLiveInvite'", ViewGroup.class);
    // Only the switch view is bound; this class sets no checked-change listener on it, and the tap
    // is bound to layoutPartSell instead.
    target.switchPartSell = Utils.findOptionalViewAsType(source, R.id.switchPartSell, "field 'switchPartSell'", SwitchButton.class);
    target.liveStatusLayout = Utils.findOptionalViewAsType(source, R.id.liveStatusLayout, "field 'liveStatusLayout'", LiveStatusNotifyLayout.class);
    target.layoutPartSell = Utils.findOptionalViewAsType(source, R.id.layoutPartSell, "field 'layoutPartSell'", View.class);
    target.partSellFore = Utils.findOptionalViewAsType(source, R.id.partSellFore, "field 'partSellFore'", View.class);
    target.userNumDes = Utils.findOptionalViewAsType(source, R.id.userNumDes, "field 'userNumDes'", TextView.class);
    target.layoutActTime = Utils.findOptionalViewAsType(source, R.id.layoutActTime, "field 'layoutActTime'", LinearLayout.class);
    target.layoutLiveAudience = Utils.findOptionalViewAsType(source, R.id.layoutLiveAudience, "field 'layoutLiveAudience'", View.class);
    // Listeners follow. Some ids have no field (btn_right_txt, btn_center_txt, the six flow ids,
    // layoutAudienceNum, imgKf, layoutShareLive), so the activity reaches those views only through
    // the click argument.
    View view;
    // findViewById gives null for an absent id, and the check then skips the listener instead of
    // failing.
    view = source.findViewById(R.id.btn_back);
    // With the debouncing listener, only one tap is taken per main-thread pass across all
    // debounced views; a second tap in the same pass, even on another view, is dropped.
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnDelay is looked up again by id instead of reusing target.btnDelay; both resolve to the
    // same view when it exists.
    view = source.findViewById(R.id.btnDelay);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_right_txt and btn_center_txt are bound only for clicks; no field holds them.
    view = source.findViewById(R.id.btn_right_txt);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.layoutLiveInvite);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.btn_center_txt);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // flowLike, flowSignUp, flowPopularity, flowLottery, flowRedBag and flowCouponBag all share
    // the same handler, one after another.
    view = source.findViewById(R.id.flowLike);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.flowSignUp);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.flowPopularity);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.flowLottery);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.flowRedBag);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.flowCouponBag);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.layoutComment);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutAudienceNum takes taps, while the count itself is shown in the tvAudienceNum field
    // bound above.
    view = source.findViewById(R.id.layoutAudienceNum);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutPartSell is both a field and a tap target.
    view = source.findViewById(R.id.layoutPartSell);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.imgKf);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDataPreview is bound both as a field and as a tap target.
    view = source.findViewById(R.id.tvDataPreview);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.layoutShareLive);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If two ids ever named the same view, the later listener would replace the earlier one, since
    // each view holds one click listener.
    view = source.findViewById(R.id.layoutLiveAudience);
    if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
