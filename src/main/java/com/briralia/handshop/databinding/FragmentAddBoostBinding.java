package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class FragmentAddBoostBinding extends ViewDataBinding {
  @NonNull
  public final EditText fabEtBoostPerson;

  @NonNull
  public final EditText fabEtBoostPrice;

  @NonNull
  public final EditText fabEtStock;

  @NonNull
  public final EditText fabEtTime;

  @NonNull
  public final TextView fabTvRmb;

  protected FragmentAddBoostBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText fabEtBoostPerson, EditText fabEtBoostPrice, EditText fabEtStock, EditText fabEtTime, TextView fabTvRmb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabEtBoostPerson = fabEtBoostPerson;
    this.fabEtBoostPrice = fabEtBoostPrice;
    this.fabEtStock = fabEtStock;
    this.fabEtTime = fabEtTime;
    this.fabTvRmb = fabTvRmb;
  }

  @NonNull
  public static FragmentAddBoostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddBoostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddBoostBinding>inflateInternal(inflater, R.layout.fragment_add_boost, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddBoostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddBoostBinding>inflateInternal(inflater, R.layout.fragment_add_boost, null, false, component);
  }

  public static FragmentAddBoostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddBoostBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddBoostBinding)bind(component, view, R.layout.fragment_add_boost);
  }
}
