/*
 * Exposes the views of the fragment_subordinate layout as typed final fields, together with static
 * inflate and bind helpers built on ViewDataBinding. The layout declares no variables and has no
 * getters or setters, so the binding serves only as a direct handle to its views.
 * FragmentSubordinateBindingImpl finds each view by id and passes all of them to the constructor,
 * which stores each one once. Callers inflate or bind first, then work with the fields directly.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briralia.handshop.R;
import com.briralia.handshop.view.CustomHorizontalScrollView;
import com.briralia.handshop.view.TitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentSubordinateBinding extends ViewDataBinding {
  /**
   * Each field is final and non-null, set once in the constructor from the view found by id, and
   * never reassigned after binding.
   */
  @NonNull
  public final AppBarLayout fsAppBar;

  /**
   * The fsBtn fields are plain TextViews here; this class sets no listener or text on any of them.
   */
  @NonNull
  public final TextView fsBtnAdd;

  @NonNull
  public final TextView fsBtnAudit;

  @NonNull
  public final TextView fsBtnFilterGroup;

  @NonNull
  public final TextView fsBtnFilterTime;

  @NonNull
  public final TextView fsBtnGroup;

  @NonNull
  public final TextView fsBtnInvitation;

  @NonNull
  public final TextView fsBtnMaterial;

  @NonNull
  public final TextView fsBtnSupplyGoods;

  @NonNull
  public final TextView fsBtnWaitApply;

  /**
   * The EditText and the ImageView are exposed separately; this class wires no behaviour between
   * them.
   */
  @NonNull
  public final EditText fsEtSearch;

  @NonNull
  public final ImageView fsIvClearInput;

  /**
   * Two separate SmartRefreshLayout instances, each taken from its own id and independent of the
   * other.
   */
  @NonNull
  public final SmartRefreshLayout fsRefresh;

  @NonNull
  public final SmartRefreshLayout fsRefreshLayoutBottom;

  @NonNull
  public final RelativeLayout fsRlFilter;

  /**
   * fsRvData and fsRvTitle are bare RecyclerViews; this class gives them no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView fsRvData;

  @NonNull
  public final RecyclerView fsRvTitle;

  /**
   * TitleBar and CustomHorizontalScrollView are kept with their exact classes, so callers need no
   * cast.
   */
  @NonNull
  public final TitleBar fsTitleBar;

  @NonNull
  public final TextView fsTvPlusPrice;

  @NonNull
  public final TextView fsTvPurchase;

  @NonNull
  public final TextView fsTvPurchasePrice;

  @NonNull
  public final TextView fsTvRanking;

  @NonNull
  public final TextView fsTvTabTitle;

  @NonNull
  public final LinearLayout layoutInvitation;

  @NonNull
  public final CustomHorizontalScrollView scrollview;

  /**
   * Parameter order must match array slots 1 to 25 passed by the Impl. Many parameters share the
   * TextView type, so a swap would still compile but bind the wrong view.
   */
  protected FragmentSubordinateBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout fsAppBar, TextView fsBtnAdd, TextView fsBtnAudit, TextView fsBtnFilterGroup, TextView fsBtnFilterTime, TextView fsBtnGroup, TextView fsBtnInvitation, TextView fsBtnMaterial, TextView fsBtnSupplyGoods, TextView fsBtnWaitApply, EditText fsEtSearch, ImageView fsIvClearInput, SmartRefreshLayout fsRefresh, SmartRefreshLayout fsRefreshLayoutBottom, RelativeLayout fsRlFilter, RecyclerView fsRvData, RecyclerView fsRvTitle, TitleBar fsTitleBar, TextView fsTvPlusPrice, TextView fsTvPurchase, TextView fsTvPurchasePrice, TextView fsTvRanking, TextView fsTvTabTitle, LinearLayout layoutInvitation, CustomHorizontalScrollView scrollview) {
    // The Impl passes 0 for localFieldCount, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.fsAppBar = fsAppBar;
    this.fsBtnAdd = fsBtnAdd;
    this.fsBtnAudit = fsBtnAudit;
    this.fsBtnFilterGroup = fsBtnFilterGroup;
    this.fsBtnFilterTime = fsBtnFilterTime;
    this.fsBtnGroup = fsBtnGroup;
    this.fsBtnInvitation = fsBtnInvitation;
    this.fsBtnMaterial = fsBtnMaterial;
    this.fsBtnSupplyGoods = fsBtnSupplyGoods;
    this.fsBtnWaitApply = fsBtnWaitApply;
    this.fsEtSearch = fsEtSearch;
    this.fsIvClearInput = fsIvClearInput;
    this.fsRefresh = fsRefresh;
    this.fsRefreshLayoutBottom = fsRefreshLayoutBottom;
    this.fsRlFilter = fsRlFilter;
    this.fsRvData = fsRvData;
    this.fsRvTitle = fsRvTitle;
    this.fsTitleBar = fsTitleBar;
    this.fsTvPlusPrice = fsTvPlusPrice;
    this.fsTvPurchase = fsTvPurchase;
    this.fsTvPurchasePrice = fsTvPurchasePrice;
    this.fsTvRanking = fsTvRanking;
    this.fsTvTabTitle = fsTvTabTitle;
    this.layoutInvitation = layoutInvitation;
    this.scrollview = scrollview;
  }

  @NonNull
  public static FragmentSubordinateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubordinateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This form takes the component explicitly and still inflates R.layout.fragment_subordinate.
    return ViewDataBinding.<FragmentSubordinateBinding>inflateInternal(inflater, R.layout.fragment_subordinate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubordinateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and the root is not attached, so the caller places the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubordinateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubordinateBinding>inflateInternal(inflater, R.layout.fragment_subordinate, null, false, component);
  }

  /**
   * Wraps a view that is already the root of this layout instead of inflating.
   */
  public static FragmentSubordinateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubordinateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubordinateBinding)bind(component, view, R.layout.fragment_subordinate);
  }
}
