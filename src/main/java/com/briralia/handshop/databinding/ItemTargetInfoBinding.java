/*
 * Declares the binding for the item_target_info layout. It holds five view references (add and
 * delete buttons, a content container, a description and a title) and no bindable variables. Any
 * content must therefore be set through these fields. The static inflate and bind factories route
 * to inflateInternal or the framework bind with this layout, using the default component when none
 * is given.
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

public abstract class ItemTargetInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnAdd;

  @NonNull
  public final android.widget.TextView btnDelete;

  @NonNull
  public final android.widget.LinearLayout layoutContent;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The subclass passes each view from its lookup array in the order of these parameters. Swapping
   * two TextView arguments would put the wrong view in a field without any error.
   */
  protected ItemTargetInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnAdd, android.widget.TextView btnDelete, android.widget.LinearLayout layoutContent, android.widget.TextView tvDesc, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.layoutContent = layoutContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true, the row is added to root as soon as it is inflated.
   */
  @NonNull
  public static ItemTargetInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTargetInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTargetInfoBinding>inflateInternal(inflater, R.layout.item_target_info, root, attachToRoot, component);
  }

  /**
   * Uses no parent and no attaching, so the caller must add the returned root.
   */
  @NonNull
  public static ItemTargetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTargetInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTargetInfoBinding>inflateInternal(inflater, R.layout.item_target_info, null, false, component);
  }

  public static ItemTargetInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_target_info.
   */
  @Deprecated
  public static ItemTargetInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTargetInfoBinding)bind(component, view, R.layout.item_target_info);
  }
}
