/*
 * Inflates or attaches the item_off_line_task_target_verify layout and exposes four TextViews: a
 * cycle label, a reward-type label, a status view and a title. Callers fill these views directly,
 * because the layout declares no bindable variables. The overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads. Those call
 * inflateInternal, or bind, with this layout id, so every instance comes from that one layout.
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

public abstract class ItemOffLineTaskTargetVerifyBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned, so callers can keep the reference for the
   * binding's lifetime.
   */
  @NonNull
  public final android.widget.TextView labelCycle;

  /**
   * Like the other view fields, it is final and annotated non-null.
   */
  @NonNull
  public final android.widget.TextView labelRewardType;

  /**
   * The status text view is assigned from the third constructor argument.
   */
  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * The title text view is assigned from the fourth constructor argument.
   */
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The four views are positional, in the order labelCycle, labelRewardType, tvStatus, tvTitle,
   * and a subclass must pass them in that order.
   */
  protected ItemOffLineTaskTargetVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView labelCycle, android.widget.TextView labelRewardType, android.widget.TextView tvStatus, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelCycle = labelCycle;
    this.labelRewardType = labelRewardType;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemOffLineTaskTargetVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOffLineTaskTargetVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null parent, the root is added to that parent before the
    // binding is returned.
    return ViewDataBinding.<ItemOffLineTaskTargetVerifyBinding>inflateInternal(inflater, R.layout.item_off_line_task_target_verify, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOffLineTaskTargetVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOffLineTaskTargetVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached, and its XML layout params
    // are not resolved against a parent.
    return ViewDataBinding.<ItemOffLineTaskTargetVerifyBinding>inflateInternal(inflater, R.layout.item_off_line_task_target_verify, null, false, component);
  }

  public static ItemOffLineTaskTargetVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOffLineTaskTargetVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_off_line_task_target_verify,
    // because the lookup is keyed by that layout id.
    return (ItemOffLineTaskTargetVerifyBinding)bind(component, view, R.layout.item_off_line_task_target_verify);
  }
}
