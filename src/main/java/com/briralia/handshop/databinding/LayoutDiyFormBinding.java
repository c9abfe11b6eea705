/*
 * Gives typed access to layout_diy_form through three views: a btnSubmit of the app's
 * CustomBgButton type, an rvFormData RecyclerView and a tvTitle TextView. The inflate overloads
 * build the tree and the binding together, and bind wraps a tree that was already inflated. The
 * shorter overloads pass DataBindingUtil's default component to the longer ones.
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

public abstract class LayoutDiyFormBinding extends ViewDataBinding {
  @NonNull
  public final com.briralia.handshop.view.CustomBgButton btnSubmit;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFormData;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Views arrive in the fixed order btnSubmit, rvFormData, tvTitle, and the subclass must pass
   * them in that order when it reads its mapped array.
   */
  protected LayoutDiyFormBinding(Object _bindingComponent, View _root, int _localFieldCount, com.briralia.handshop.view.CustomBgButton btnSubmit, androidx.recyclerview.widget.RecyclerView rvFormData, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.rvFormData = rvFormData;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutDiyFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; when it is false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDiyFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDiyFormBinding>inflateInternal(inflater, R.layout.layout_diy_form, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDiyFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDiyFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is unattached and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<LayoutDiyFormBinding>inflateInternal(inflater, R.layout.layout_diy_form, null, false, component);
  }

  public static LayoutDiyFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDiyFormBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_diy_form, because the base lookup is keyed by that
    // layout id.
    return (LayoutDiyFormBinding)bind(component, view, R.layout.layout_diy_form);
  }
}
