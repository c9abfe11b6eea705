/*
 * Holds typed references to the views of the fra_offline_registration layout and gives static ways
 * to obtain them. inflate builds a new tree from the layout resource, and bind wraps a view
 * already inflated from it. The overloads without a component supply DataBindingUtil's default
 * component and forward to the deprecated overloads that take one. A subclass resolves the views
 * and passes them to the constructor, which only stores them.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briralia.handshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FraOfflineRegistrationBinding extends ViewDataBinding {
  /**
   * A TextView used as the submit control. Its click handling is set up outside this class.
   */
  @NonNull
  public final TextView forBtnSubmit;

  @NonNull
  public final SmartRefreshLayout forRefreshLayout;

  @NonNull
  public final RecyclerView forRv;

  /**
   * A child binding for the included title layout, not a view. The title's views are reached
   * through it.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  protected FraOfflineRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView forBtnSubmit, SmartRefreshLayout forRefreshLayout, RecyclerView forRv, CommonTitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forBtnSubmit = forBtnSubmit;
    this.forRefreshLayout = forRefreshLayout;
    this.forRv = forRv;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FraOfflineRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraOfflineRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding. With attachToRoot
    // false, root only lends layout parameters.
    return ViewDataBinding.<FraOfflineRegistrationBinding>inflateInternal(inflater, R.layout.fra_offline_registration, root, attachToRoot, component);
  }

  @NonNull
  public static FraOfflineRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraOfflineRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the tree is unattached and has no container layout parameters.
    return ViewDataBinding.<FraOfflineRegistrationBinding>inflateInternal(inflater, R.layout.fra_offline_registration, null, false, component);
  }

  public static FraOfflineRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraOfflineRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding under the fra_offline_registration layout id and casts it to this type.
    return (FraOfflineRegistrationBinding)bind(component, view, R.layout.fra_offline_registration);
  }
}
