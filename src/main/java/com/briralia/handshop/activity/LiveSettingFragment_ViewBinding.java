/*
 * Looks up each clickable control in a LiveSettingFragment's layout and sends every tap to the
 * fragment's single onViewClicked(View) handler, then undoes that wiring when asked. The
 * constructor runs the superclass binding first. Then, for each id, it fetches a mandatory view,
 * stores it in a field and attaches a debouncing listener. unbind() reverses this: it clears
 * target, removes every listener, nulls every field and finally hands over to the superclass. A
 * binding is built once and can be unbound only once, because a second unbind() throws.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.fragment.BaseFragment_ViewBinding;
import com.briralia.sswb.R;

/**
 * The View fields are private and exist only so unbind() can reach the same views again to detach
 * their listeners; target is kept as the marker that the binding is still live.
 */
public final class LiveSettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a repeated call.
   */
  private LiveSettingFragment target;

  /**
   * Declared first but bound last in the constructor and released last in unbind(); declaration
   * order has no effect on the binding.
   */
  private View imgBackRecordReplayView;

  private View imgCloseView;

  private View imgLiveShareView;

  private View imgHintCloseView;

  private View imgFlipCameraView;

  private View imgBeautyView;

  private View imgObtainShopView;

  private View tvPublishView;

  private View imgLiveCloseView;

  private View imgLiveMoreView;

  private View tvLiveShopView;

  private View imgSecondShotView;

  private View recyUserHeadListView;

  private View tvAudienceView;

  private View imgForeCloseView;

  private View layoutGuideView;

  private View tvLiveAttentionView;

  private View imgShareIconView;

  private View tvForeFunView;

  private View tvHistoryView;

  private View tvForeFunCloseView;

  private View imgRelayLayoutView;

  private View btnSwitchMineView;

  private View imgLiveInviteView;

  private View btnServiceView;

  private View imgHotView;

  private View btnSellView;

  private View tvLotteryCountdownView;

  private View tvWelfareView;

  private View etChatView;

  private View tvFunUnderlineView;

  private View tvRecordTimingShareView;

  private View tvRecordTimingCancelView;

  private View imgSettingMoreView;

  private View imgToLiveBackView;

  /**
   * The fragment's view hierarchy must already exist in source. If a lookup below throws part way
   * through, the views bound before it already carry listeners, and the views after it get none.
   */
  public LiveSettingFragment_ViewBinding(final LiveSettingFragment target, View source) {
    // The superclass binding is set up first so its own views are ready before these listeners are
    // added; unbind() mirrors this by calling super.unbind() last.
    super(target, source);

    this.target = target;

    // Scratch variable reused by every block below: each block assigns it, copies it into the
    // matching field, then attaches the listener through it.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the quoted text
    // names this binding in that message. Ids here come from both com.briralia.sswb.R and
    // com.briralia.handshop.R, so each id must exist in the R class named on its line.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onViewClicked'");
    imgCloseView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // turns it back on with a post to the main thread. Two quick taps, even on two different
    // controls here, therefore produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The callback captures the final constructor parameter, not this.target, so clearing the
        // field in unbind() does not silence it; only removing the listener does. Every control
        // reaches this same method, so the fragment can tell them apart only through v, for
        // example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.imgLiveShare, "method 'onViewClicked'");
    imgLiveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.imgHintClose, "method 'onViewClicked'");
    imgHintCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.imgFlipCamera, "method 'onViewClicked'");
    imgFlipCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.imgBeauty, "method 'onViewClicked'");
    imgBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.imgObtainShop, "method 'onViewClicked'");
    imgObtainShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvPublish, "method 'onViewClicked'");
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLiveClose, "method 'onViewClicked'");
    imgLiveCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLiveMore, "method 'onViewClicked'");
    imgLiveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLiveShop, "method 'onViewClicked'");
    tvLiveShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSecondShot, "method 'onViewClicked'");
    imgSecondShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The listener sits on the list view as a whole, not on its items, so it reports the list
    // itself as v.
    view = Utils.findRequiredView(source, R.id.recyUserHeadList, "method 'onViewClicked'");
    recyUserHeadListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAudience, "method 'onViewClicked'");
    tvAudienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgForeClose, "method 'onViewClicked'");
    imgForeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGuide, "method 'onViewClicked'");
    layoutGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLiveAttention, "method 'onViewClicked'");
    tvLiveAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShareIcon, "method 'onViewClicked'");
    imgShareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForeFun, "method 'onViewClicked'");
    tvForeFunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvHistory, "method 'onViewClicked'");
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForeFunClose, "method 'onViewClicked'");
    tvForeFunCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelayLayout, "method 'onViewClicked'");
    imgRelayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSwitchMine, "method 'onViewClicked'");
    btnSwitchMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.imgLiveInvite, "method 'onViewClicked'");
    imgLiveInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnService, "method 'onViewClicked'");
    btnServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.imgHot, "method 'onViewClicked'");
    imgHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSell, "method 'onViewClicked'");
    btnSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLotteryCountdown, "method 'onViewClicked'");
    tvLotteryCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWelfare, "method 'onViewClicked'");
    tvWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chat input is bound like a button, so its taps go to onViewClicked and share the same
    // debounce as every other control here.
    view = Utils.findRequiredView(source, R.id.etChat, "method 'onViewClicked'");
    etChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvFunUnderline, "method 'onViewClicked'");
    tvFunUnderlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvRecordTimingShare, "method 'onViewClicked'");
    tvRecordTimingShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvRecordTimingCancel, "method 'onViewClicked'");
    tvRecordTimingCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.imgSettingMore, "method 'onViewClicked'");
    imgSettingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.imgToLiveBack, "method 'onViewClicked'");
    imgToLiveBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup in the chain: if any earlier id is missing, construction stops before this
    // point, and this field and listener are never set.
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.imgBackRecordReplay, "method 'onViewClicked'");
    imgBackRecordReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Detaches each anonymous listener, because those listeners hold the fragment; the views would
   * otherwise keep it reachable after unbinding.
   */
  @Override
  public void unbind() {
    // After the first call target is null, so a repeat throws here instead of dereferencing fields
    // that were already nulled.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so the guard above still trips on a later call even if
    // a step below throws.
    this.target = null;

    // No null checks are needed: a completed constructor set every field through findRequiredView,
    // so each is non-null here. Each listener is removed before its field is dropped, since the
    // listener, not the field, links the view to the fragment.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgLiveShareView.setOnClickListener(null);
    imgLiveShareView = null;
    imgHintCloseView.setOnClickListener(null);
    imgHintCloseView = null;
    imgFlipCameraView.setOnClickListener(null);
    imgFlipCameraView = null;
    imgBeautyView.setOnClickListener(null);
    imgBeautyView = null;
    imgObtainShopView.setOnClickListener(null);
    imgObtainShopView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    imgLiveCloseView.setOnClickListener(null);
    imgLiveCloseView = null;
    imgLiveMoreView.setOnClickListener(null);
    imgLiveMoreView = null;
    tvLiveShopView.setOnClickListener(null);
    tvLiveShopView = null;
    imgSecondShotView.setOnClickListener(null);
    imgSecondShotView = null;
    recyUserHeadListView.setOnClickListener(null);
    recyUserHeadListView = null;
    tvAudienceView.setOnClickListener(null);
    tvAudienceView = null;
    imgForeCloseView.setOnClickListener(null);
    imgForeCloseView = null;
    layoutGuideView.setOnClickListener(null);
    layoutGuideView = null;
    tvLiveAttentionView.setOnClickListener(null);
    tvLiveAttentionView = null;
    imgShareIconView.setOnClickListener(null);
    imgShareIconView = null;
    tvForeFunView.setOnClickListener(null);
    tvForeFunView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    tvForeFunCloseView.setOnClickListener(null);
    tvForeFunCloseView = null;
    imgRelayLayoutView.setOnClickListener(null);
    imgRelayLayoutView = null;
    btnSwitchMineView.setOnClickListener(null);
    btnSwitchMineView = null;
    imgLiveInviteView.setOnClickListener(null);
    imgLiveInviteView = null;
    btnServiceView.setOnClickListener(null);
    btnServiceView = null;
    imgHotView.setOnClickListener(null);
    imgHotView = null;
    btnSellView.setOnClickListener(null);
    btnSellView = null;
    tvLotteryCountdownView.setOnClickListener(null);
    tvLotteryCountdownView = null;
    tvWelfareView.setOnClickListener(null);
    tvWelfareView = null;
    etChatView.setOnClickListener(null);
    etChatView = null;
    tvFunUnderlineView.setOnClickListener(null);
    tvFunUnderlineView = null;
    tvRecordTimingShareView.setOnClickListener(null);
    tvRecordTimingShareView = null;
    tvRecordTimingCancelView.setOnClickListener(null);
    tvRecordTimingCancelView = null;
    imgSettingMoreView.setOnClickListener(null);
    imgSettingMoreView = null;
    imgToLiveBackView.setOnClickListener(null);
    imgToLiveBackView = null;
    // Same pair as every line above: detach first, then drop the reference; this one closes the
    // list in the order the constructor bound it.
    imgBackRecordReplayView.setOnClickListener(null);
    imgBackRecordReplayView = null;

    // Runs last so the superclass releases its bindings after this subclass, the reverse of the
    // order used in the constructor.
    super.unbind();
  }
}
