/*
 * Typed holder for the views of the dialog_auth_video_shop layout and for its one bindable
 * variable, a PlantFunModel. Every inflate and bind method ends in ViewDataBinding.inflateInternal
 * or bind with that layout id, which builds the concrete binding subclass. The shorter forms only
 * fill in DataBindingUtil's default component. Callers set the model through setAuthModel, whose
 * body lives in the subclass, and read it back through getAuthModel.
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

public abstract class DialogAuthVideoShopBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgPlatform;

  @NonNull
  public final android.widget.TextView tvAuth;

  @NonNull
  public final android.widget.TextView tvPlatformName;

  @Bindable
  protected com.briralia.handshop.modle.PlantFunModel mAuthModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the view arguments
   * are stored in the public fields in the order given.
   */
  protected DialogAuthVideoShopBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgPlatform, android.widget.TextView tvAuth, android.widget.TextView tvPlatformName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPlatform = imgPlatform;
    this.tvAuth = tvAuth;
    this.tvPlatformName = tvPlatformName;
  }

  public abstract void setAuthModel(@Nullable com.briralia.handshop.modle.PlantFunModel authModel);

  @Nullable
  public com.briralia.handshop.modle.PlantFunModel getAuthModel() {
    return mAuthModel;
  }

  @NonNull
  public static DialogAuthVideoShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the inflated view is returned unattached, and root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAuthVideoShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAuthVideoShopBinding>inflateInternal(inflater, R.layout.dialog_auth_video_shop, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAuthVideoShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAuthVideoShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and no attach, so the root view gets no parent layout parameters.
    return ViewDataBinding.<DialogAuthVideoShopBinding>inflateInternal(inflater, R.layout.dialog_auth_video_shop, null, false, component);
  }

  public static DialogAuthVideoShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAuthVideoShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being inflated from dialog_auth_video_shop, so that the mapping for
    // that layout yields this class.
    return (DialogAuthVideoShopBinding)bind(component, view, R.layout.dialog_auth_video_shop);
  }
}
