/*
 * Gives typed access to the four TextViews in the item_task_reward layout: tvReward, tvStatus,
 * tvTaskTitle and tvType. It also offers static factories to inflate that layout or bind an
 * existing view of it. The overloads without a component pass DataBindingUtil's default component
 * to the component-taking versions, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_task_reward. Callers then set text on the exposed views
 * directly, since the class declares no data variables.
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
import com.briralia.handshop.R;

public abstract class ItemTaskRewardBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvType;

  /**
   * The TextView arguments follow the order in which the subclass reads them from its bindings
   * array: reward, status, title, type. Swapping two of them would silently put views into the
   * wrong fields.
   */
  protected ItemTaskRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvReward, TextView tvStatus, TextView tvTaskTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReward = tvReward;
    this.tvStatus = tvStatus;
    this.tvTaskTitle = tvTaskTitle;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemTaskRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path produces an item_task_reward tree
    // whatever parent or attach flag is passed.
    return ViewDataBinding.<ItemTaskRewardBinding>inflateInternal(inflater, R.layout.item_task_reward, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the root is returned standalone for the caller to place.
    return ViewDataBinding.<ItemTaskRewardBinding>inflateInternal(inflater, R.layout.item_task_reward, null, false, component);
  }

  public static ItemTaskRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework uses the layout id to choose the binding type for the view, and the result is
    // cast to this class.
    return (ItemTaskRewardBinding)bind(component, view, R.layout.item_task_reward);
  }
}
