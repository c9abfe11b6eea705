/*
 * Binds the dialog_live_virtual_audience layout to its input field, two action texts and one
 * bindable BaseLiveData of String. An inflate overload builds the views, or bind wraps existing
 * ones. The caller then supplies the LiveData through the abstract setter, and
 * DialogLiveVirtualAudienceBindingImpl keeps etInput's text and that LiveData in step in both
 * directions.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class DialogLiveVirtualAudienceBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Null until the setter runs. The getter returns whatever was last passed, including null.
   */
  @Bindable
  protected com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> mTempAudienceLD;

  /**
   * etInput, tvCancel and tvSure are the only exposed views. The root layout stays private to the
   * subclass.
   */
  protected DialogLiveVirtualAudienceBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etInput, TextView tvCancel, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  public abstract void setTempAudienceLD(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> tempAudienceLD);

  @Nullable
  public com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> getTempAudienceLD() {
    return mTempAudienceLD;
  }

  /**
   * Delegates with DataBindingUtil's default component.
   */
  @NonNull
  public static DialogLiveVirtualAudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only provides layout parameters for the inflated dialog.
   */
  @NonNull
  @Deprecated
  public static DialogLiveVirtualAudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveVirtualAudienceBinding>inflateInternal(inflater, R.layout.dialog_live_virtual_audience, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLiveVirtualAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveVirtualAudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveVirtualAudienceBinding>inflateInternal(inflater, R.layout.dialog_live_virtual_audience, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_live_virtual_audience.
   */
  public static DialogLiveVirtualAudienceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLiveVirtualAudienceBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLiveVirtualAudienceBinding)bind(component, view, R.layout.dialog_live_virtual_audience);
  }
}
