/*
 * Declares the binding for fragment_modity_remarks. It exposes seven views of that layout as
 * public final fields for direct use and holds one bindable ModifyRemarksVM. The constructor
 * receives the views already looked up by the subclass. The static inflate and bind overloads all
 * go through ViewDataBinding with this layout id, using DataBindingUtil's default component when
 * none is given.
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

public abstract class FragmentModityRemarksBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and stays fixed for the binding's lifetime.
   * Callers read these views or wire them up directly.
   */
  @NonNull
  public final android.widget.TextView btnRightTxt;

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.RadioGroup groupLevel;

  @NonNull
  public final android.widget.RadioButton rbLevel1;

  @NonNull
  public final android.widget.RadioButton rbLevel2;

  @NonNull
  public final android.widget.RadioButton rbLevel3;

  @NonNull
  public final android.widget.TextView txtTitle;

  /**
   * Written by setVm in the subclass and returned unchanged by getVm.
   */
  @Bindable
  protected com.briralia.handshop.vm.ModifyRemarksVM mVm;

  /**
   * The views arrive in the order of the subclass's id map, slots 1 to 7.
   */
  protected FragmentModityRemarksBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnRightTxt, android.widget.EditText etContent, android.widget.RadioGroup groupLevel, android.widget.RadioButton rbLevel1, android.widget.RadioButton rbLevel2, android.widget.RadioButton rbLevel3, android.widget.TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRightTxt = btnRightTxt;
    this.etContent = etContent;
    this.groupLevel = groupLevel;
    this.rbLevel1 = rbLevel1;
    this.rbLevel2 = rbLevel2;
    this.rbLevel3 = rbLevel3;
    this.txtTitle = txtTitle;
  }

  /**
   * The implementation stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setVm(@Nullable com.briralia.handshop.vm.ModifyRemarksVM vm);

  @Nullable
  public com.briralia.handshop.vm.ModifyRemarksVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentModityRemarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModityRemarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id ties the inflated tree to this binding type. attachToRoot decides whether the
    // tree is added to root.
    return ViewDataBinding.<FragmentModityRemarksBinding>inflateInternal(inflater, R.layout.fragment_modity_remarks, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModityRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModityRemarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the result is detached.
    return ViewDataBinding.<FragmentModityRemarksBinding>inflateInternal(inflater, R.layout.fragment_modity_remarks, null, false, component);
  }

  public static FragmentModityRemarksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModityRemarksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from fragment_modity_remarks.
    return (FragmentModityRemarksBinding)bind(component, view, R.layout.fragment_modity_remarks);
  }
}
