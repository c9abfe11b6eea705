/*
 * Declares the typed view references for the fragment_workbench layout and the static ways to
 * obtain them. Each of the 18 public final fields holds one view and is assigned once in the
 * protected constructor, which a concrete subclass calls with views already found in the inflated
 * layout. The inflate overloads build the layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones that take the component as
 * Object.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.view.CustomBgButton;
import com.briralia.handshop.view.TitleBar;
import com.briralia.handshop.view.home.StaffRankingOverViewV2;
import com.briralia.handshop.view.refreshheader.MaterialHeader;

/**
 * Holds no binding logic of its own; FragmentWorkbenchBindingImpl supplies executeBindings and the
 * variable handling.
 */
public abstract class FragmentWorkbenchBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCollection;

  @NonNull
  public final CustomBgButton btnMsgCount;

  @NonNull
  public final Button btnNewestMsg;

  @NonNull
  public final Button btnRecentlyActivity;

  @NonNull
  public final CustomBgButton btnRecentlyActivityMsgCount;

  @NonNull
  public final Button btnTeamTX;

  @NonNull
  public final MaterialHeader classicsHeader;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final FrameLayout fragmentParent;

  @NonNull
  public final ImageView imgUserHead;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final StaffRankingOverViewV2 rankingOverView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTaskProgressAndCommission;

  @NonNull
  public final LinearLayout viewContent;

  /**
   * Arguments are matched by position, so swapping two Button or FrameLayout arguments would still
   * compile yet point the fields at the wrong views. _localFieldCount is the number of observed
   * fields and is handed to ViewDataBinding.
   */
  protected FragmentWorkbenchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCollection, CustomBgButton btnMsgCount, Button btnNewestMsg,
      Button btnRecentlyActivity, CustomBgButton btnRecentlyActivityMsgCount, Button btnTeamTX,
      MaterialHeader classicsHeader, FrameLayout fragmentContent, FrameLayout fragmentParent,
      ImageView imgUserHead, FrameLayout parentLayout, StaffRankingOverViewV2 rankingOverView,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar titleBar, TextView tvName,
      TextView tvTaskProgressAndCommission, LinearLayout viewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCollection = btnCollection;
    this.btnMsgCount = btnMsgCount;
    this.btnNewestMsg = btnNewestMsg;
    this.btnRecentlyActivity = btnRecentlyActivity;
    this.btnRecentlyActivityMsgCount = btnRecentlyActivityMsgCount;
    this.btnTeamTX = btnTeamTX;
    this.classicsHeader = classicsHeader;
    this.fragmentContent = fragmentContent;
    this.fragmentParent = fragmentParent;
    this.imgUserHead = imgUserHead;
    this.parentLayout = parentLayout;
    this.rankingOverView = rankingOverView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvTaskProgressAndCommission = tvTaskProgressAndCommission;
    this.viewContent = viewContent;
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_workbench. With attachToRoot false, root only supplies layout
    // parameters and the caller must add the view itself.
    return ViewDataBinding.<FragmentWorkbenchBinding>inflateInternal(inflater, R.layout.fragment_workbench, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated detached and gets no layout parameters from a parent.
    return ViewDataBinding.<FragmentWorkbenchBinding>inflateInternal(inflater, R.layout.fragment_workbench, null, false, component);
  }

  public static FragmentWorkbenchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentWorkbenchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_workbench; that resource id tells
    // ViewDataBinding which binding class to create.
    return (FragmentWorkbenchBinding)bind(component, view, R.layout.fragment_workbench);
  }
}
