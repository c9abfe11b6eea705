/*
 * Binds the dialog_live_introduce_setting layout to typed references for its nine views and to one
 * bindable variable, a MutableLiveData of String. A caller gets an instance from an inflate
 * overload, which builds a new view tree, or from bind, which wraps a view already inflated from
 * this layout. The caller then passes the LiveData through the abstract setter, whose
 * implementation decides how the views follow it. The view references are fixed at construction,
 * while the variable can be replaced at any time.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import com.briralia.handshop.R;

public abstract class DialogLiveIntroduceSettingBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivLiveIntroduceCover;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTile;

  @NonNull
  public final View viewLine2;

  /**
   * Holds the last LiveData handed to the setter. The getter returns it unchanged, so it is null
   * until a value is set.
   */
  @Bindable
  protected MutableLiveData<java.lang.String> mLiveIntroduceTitleLiveData;

  /**
   * Receives views already found in the inflated tree. _localFieldCount tells the base class how
   * many observable slots to reserve for this layout.
   */
  protected DialogLiveIntroduceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etInput, ImageView ivLiveIntroduceCover, View line1, TextView tvCancel, TextView tvDesc, TextView tvLabel, TextView tvSure, TextView tvTile, View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivLiveIntroduceCover = ivLiveIntroduceCover;
    this.line1 = line1;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvSure = tvSure;
    this.tvTile = tvTile;
    this.viewLine2 = viewLine2;
  }

  public abstract void setLiveIntroduceTitleLiveData(@Nullable MutableLiveData<java.lang.String> liveIntroduceTitleLiveData);

  @Nullable
  public MutableLiveData<java.lang.String> getLiveIntroduceTitleLiveData() {
    return mLiveIntroduceTitleLiveData;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was registered for the
   * whole app.
   */
  @NonNull
  public static DialogLiveIntroduceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the returned view is left
   * unattached.
   */
  @NonNull
  @Deprecated
  public static DialogLiveIntroduceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveIntroduceSettingBinding>inflateInternal(inflater, R.layout.dialog_live_introduce_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static DialogLiveIntroduceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveIntroduceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveIntroduceSettingBinding>inflateInternal(inflater, R.layout.dialog_live_introduce_setting, null, false, component);
  }

  /**
   * Wraps an existing view inflated from dialog_live_introduce_setting instead of inflating a new
   * one.
   */
  public static DialogLiveIntroduceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLiveIntroduceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLiveIntroduceSettingBinding)bind(component, view, R.layout.dialog_live_introduce_setting);
  }
}
