/*
 * Gives typed access to the fragment_act_rule_setting layout. The inflate overloads build a
 * binding from a LayoutInflater, and the bind overloads attach one to a root view that is already
 * inflated. All of them end in ViewDataBinding's inflateInternal or bind with this layout's id,
 * using DataBindingUtil's default component unless a deprecated form is given one.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

/**
 * Declares no view fields or variables, so callers reach the layout only through the binding's
 * root.
 */
public abstract class FragmentActRuleSettingBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed slots; the concrete subclass passes 0.
   */
  protected FragmentActRuleSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentActRuleSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActRuleSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new root is not added
    // to it.
    return ViewDataBinding.<FragmentActRuleSettingBinding>inflateInternal(inflater, R.layout.fragment_act_rule_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActRuleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActRuleSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent, so the root view has no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<FragmentActRuleSettingBinding>inflateInternal(inflater, R.layout.fragment_act_rule_setting, null, false, component);
  }

  public static FragmentActRuleSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActRuleSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_act_rule_setting inflation, because the cast relies on
    // the lookup for that layout id.
    return (FragmentActRuleSettingBinding)bind(component, view, R.layout.fragment_act_rule_setting);
  }
}
