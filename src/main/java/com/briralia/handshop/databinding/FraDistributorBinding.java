/*
 * Holds typed references to the views of the fra_distributor layout so callers reach them
 * directly: an EditText, several TextViews, a FrameLayout, two RecyclerViews, a SmartRefreshLayout
 * and an included title binding. Callers get an instance through the static inflate or bind
 * methods. Every overload ends in ViewDataBinding with R.layout.fra_distributor, which builds the
 * concrete subclass. That subclass passes the views it found to the protected constructor, which
 * sets each final field once.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briralia.handshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FraDistributorBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnInviteStaff;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout fdFlNew;

  @NonNull
  public final TextView fdGroupSetting;

  @NonNull
  public final TextView fdPromotionAnalysis;

  @NonNull
  public final TextView fdPromotionMaterials;

  @NonNull
  public final RecyclerView fdRvEmp;

  @NonNull
  public final RecyclerView fdRvGroup;

  @NonNull
  public final TextView fdTaskSending;

  @NonNull
  public final TextView fdTvReviewed;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This field is a binding object rather than a View, so the title's own views are reached
   * through its fields.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  /**
   * Only subclasses call this constructor. Each argument is stored exactly as passed, so it must
   * be the matching view from this layout, in this parameter order. _localFieldCount goes straight
   * to ViewDataBinding.
   */
  protected FraDistributorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnClear, TextView btnInviteStaff, EditText etSearch, FrameLayout fdFlNew, TextView fdGroupSetting, TextView fdPromotionAnalysis, TextView fdPromotionMaterials, RecyclerView fdRvEmp, RecyclerView fdRvGroup, TextView fdTaskSending, TextView fdTvReviewed, SmartRefreshLayout refreshLayout, CommonTitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnInviteStaff = btnInviteStaff;
    this.etSearch = etSearch;
    this.fdFlNew = fdFlNew;
    this.fdGroupSetting = fdGroupSetting;
    this.fdPromotionAnalysis = fdPromotionAnalysis;
    this.fdPromotionMaterials = fdPromotionMaterials;
    this.fdRvEmp = fdRvEmp;
    this.fdRvGroup = fdRvGroup;
    this.fdTaskSending = fdTaskSending;
    this.fdTvReviewed = fdTvReviewed;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FraDistributorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraDistributorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null. The inflated view is added to root only when attachToRoot is true and root
    // is non-null.
    return ViewDataBinding.<FraDistributorBinding>inflateInternal(inflater, R.layout.fra_distributor, root, attachToRoot, component);
  }

  @NonNull
  public static FraDistributorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraDistributorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached, and the root's XML layout
    // params are not resolved against a parent.
    return ViewDataBinding.<FraDistributorBinding>inflateInternal(inflater, R.layout.fra_distributor, null, false, component);
  }

  public static FraDistributorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraDistributorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fra_distributor layout, because the
    // binding is looked up or created for that layout id.
    return (FraDistributorBinding)bind(component, view, R.layout.fra_distributor);
  }
}
