/*
 * Gives typed access to the seventeen id'd views of layout_diy_live_style1. Among them are three
 * CustomBgButton buttons, two more buttons typed as TextView, four other TextViews, two
 * ImageViews, three LinearLayouts, a RecyclerView, a QMUI rounded LinearLayout and a plain View.
 * Each field is final and set once from the constructor, so callers can reach the views without
 * findViewById. The inflate overloads build the tree and the binding together, bind wraps an
 * existing tree, and the shorter overloads pass DataBindingUtil's default component to the longer
 * ones.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class LayoutDiyLiveStyle1Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout botLayout;

  /**
   * btnComment, btnShare and btnViewer use the app's CustomBgButton type, unlike btnLookRecord and
   * btnMoreLive.
   */
  @NonNull
  public final com.briralia.handshop.view.CustomBgButton btnComment;

  /**
   * Typed as a plain TextView, so only TextView methods are reachable through this field without a
   * cast; btnMoreLive below is the same.
   */
  @NonNull
  public final android.widget.TextView btnLookRecord;

  @NonNull
  public final android.widget.TextView btnMoreLive;

  @NonNull
  public final com.briralia.handshop.view.CustomBgButton btnShare;

  @NonNull
  public final com.briralia.handshop.view.CustomBgButton btnViewer;

  @NonNull
  public final android.widget.ImageView ivCoverImage;

  @NonNull
  public final android.widget.ImageView ivLiveImage;

  @NonNull
  public final android.widget.LinearLayout layoutLiveInfo;

  /**
   * Typed as the QMUI library's rounded LinearLayout, so its QMUI methods can be called without a
   * cast.
   */
  @NonNull
  public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout layoutLiveLabel;

  @NonNull
  public final android.widget.LinearLayout layoutTop;

  /**
   * The only list container in this layout. Its adapter and layout manager are not set by this
   * binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLive;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvLiveStatus;

  @NonNull
  public final android.widget.TextView tvLiveTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Typed only as View, so only base View methods are reachable through this field.
   */
  @NonNull
  public final android.view.View viewBotLine;

  /**
   * The seventeen views arrive by position in alphabetical id order. The subclass passes
   * bindings[1] through bindings[17] in that same order, so adding or removing a view means
   * changing both lists together.
   */
  protected LayoutDiyLiveStyle1Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout botLayout, com.briralia.handshop.view.CustomBgButton btnComment, android.widget.TextView btnLookRecord, android.widget.TextView btnMoreLive, com.briralia.handshop.view.CustomBgButton btnShare, com.briralia.handshop.view.CustomBgButton btnViewer, android.widget.ImageView ivCoverImage, android.widget.ImageView ivLiveImage, android.widget.LinearLayout layoutLiveInfo, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout layoutLiveLabel, android.widget.LinearLayout layoutTop, androidx.recyclerview.widget.RecyclerView rvLive, android.widget.TextView tvDesc, android.widget.TextView tvLiveStatus, android.widget.TextView tvLiveTitle, android.widget.TextView tvTitle, android.view.View viewBotLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.botLayout = botLayout;
    this.btnComment = btnComment;
    this.btnLookRecord = btnLookRecord;
    this.btnMoreLive = btnMoreLive;
    this.btnShare = btnShare;
    this.btnViewer = btnViewer;
    this.ivCoverImage = ivCoverImage;
    this.ivLiveImage = ivLiveImage;
    this.layoutLiveInfo = layoutLiveInfo;
    this.layoutLiveLabel = layoutLiveLabel;
    this.layoutTop = layoutTop;
    this.rvLive = rvLive;
    this.tvDesc = tvDesc;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTitle = tvLiveTitle;
    this.tvTitle = tvTitle;
    this.viewBotLine = viewBotLine;
  }

  @NonNull
  public static LayoutDiyLiveStyle1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the new tree joins root; when it is false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDiyLiveStyle1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to layout_diy_live_style1; inflateInternal returns the
    // binding created for that tree.
    return ViewDataBinding.<LayoutDiyLiveStyle1Binding>inflateInternal(inflater, R.layout.layout_diy_live_style1, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDiyLiveStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDiyLiveStyle1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root itself.
    return ViewDataBinding.<LayoutDiyLiveStyle1Binding>inflateInternal(inflater, R.layout.layout_diy_live_style1, null, false, component);
  }

  public static LayoutDiyLiveStyle1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDiyLiveStyle1Binding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_diy_live_style1, since the lookup is keyed by that
    // layout id.
    return (LayoutDiyLiveStyle1Binding)bind(component, view, R.layout.layout_diy_live_style1);
  }
}
