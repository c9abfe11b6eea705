package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentSubordinateBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout fsAppBar;

  @NonNull
  public final TextView fsBtnFilterGroup;

  @NonNull
  public final TextView fsBtnFilterTime;

  @NonNull
  public final TextView fsBtnWaitApply;

  @NonNull
  public final EditText fsEtSearch;

  @NonNull
  public final SmartRefreshLayout fsRefresh;

  @NonNull
  public final SmartRefreshLayout fsRefreshLayoutBottom;

  @NonNull
  public final RelativeLayout fsRlFilter;

  @NonNull
  public final TextView fsTvPlusPrice;

  @NonNull
  public final TextView fsTvPurchase;

  @NonNull
  public final TextView fsTvPurchasePrice;

  protected FragmentSubordinateBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout fsAppBar, TextView fsBtnFilterGroup, TextView fsBtnFilterTime, TextView fsBtnWaitApply, EditText fsEtSearch, SmartRefreshLayout fsRefresh, SmartRefreshLayout fsRefreshLayoutBottom, RelativeLayout fsRlFilter, TextView fsTvPlusPrice, TextView fsTvPurchase, TextView fsTvPurchasePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fsAppBar = fsAppBar;
    this.fsBtnFilterGroup = fsBtnFilterGroup;
    this.fsBtnFilterTime = fsBtnFilterTime;
    this.fsBtnWaitApply = fsBtnWaitApply;
    this.fsEtSearch = fsEtSearch;
    this.fsRefresh = fsRefresh;
    this.fsRefreshLayoutBottom = fsRefreshLayoutBottom;
    this.fsRlFilter = fsRlFilter;
    this.fsTvPlusPrice = fsTvPlusPrice;
    this.fsTvPurchase = fsTvPurchase;
    this.fsTvPurchasePrice = fsTvPurchasePrice;
  }

  @NonNull
  public static FragmentSubordinateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubordinateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubordinateBinding>inflateInternal(inflater, R.layout.fragment_subordinate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubordinateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubordinateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubordinateBinding>inflateInternal(inflater, R.layout.fragment_subordinate, null, false, component);
  }

  public static FragmentSubordinateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubordinateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubordinateBinding)bind(component, view, R.layout.fragment_subordinate);
  }
}
