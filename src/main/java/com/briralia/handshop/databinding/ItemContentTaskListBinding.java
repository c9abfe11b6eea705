/*
 * Typed holder for the item_content_task_list layout that exposes a task row's buttons, text views
 * and icons as final fields and holds a bindable TaskCenterContentItemVM that drives their
 * content. setItemVM is abstract, so the concrete subclass decides how a new model marks the
 * binding dirty and schedules a rebind; getItemVM returns whatever was last stored. Instances come
 * from the inflate overloads, which all reach ViewDataBinding.inflateInternal with this layout id,
 * or from bind on a view already inflated from it.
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

public abstract class ItemContentTaskListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnDetail;

  @NonNull
  public final android.widget.TextView btnMore;

  @NonNull
  public final android.widget.TextView btnPromote;

  @NonNull
  public final android.widget.TextView btnStartNow;

  @NonNull
  public final android.widget.TextView tvDes1;

  @NonNull
  public final android.widget.TextView tvLevel;

  @NonNull
  public final android.widget.TextView tvRemark;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView imgTypeIcon;

  @NonNull
  public final android.widget.ImageView imgLiving;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.TextView tvEndTime;

  @NonNull
  public final android.widget.TextView tvRate;

  @Bindable
  protected com.briralia.handshop.vm.TaskCenterContentItemVM mItemVM;

  /**
   * The fourteen views arrive in the same order as their index slots in the subclass's
   * sViewsWithIds table, and each is stored exactly as given.
   */
  protected ItemContentTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDetail, android.widget.TextView btnMore, android.widget.TextView btnPromote, android.widget.TextView btnStartNow, android.widget.TextView tvDes1, android.widget.TextView tvLevel, android.widget.TextView tvRemark, android.widget.TextView tvTime, android.widget.TextView tvTitle, android.widget.ImageView imgTypeIcon, android.widget.ImageView imgLiving, android.widget.TextView tvSubTitle, android.widget.TextView tvEndTime, android.widget.TextView tvRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetail = btnDetail;
    this.btnMore = btnMore;
    this.btnPromote = btnPromote;
    this.btnStartNow = btnStartNow;
    this.tvDes1 = tvDes1;
    this.tvLevel = tvLevel;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.imgTypeIcon = imgTypeIcon;
    this.imgLiving = imgLiving;
    this.tvSubTitle = tvSubTitle;
    this.tvEndTime = tvEndTime;
    this.tvRate = tvRate;
  }

  /**
   * The subclass stores the model, flags it dirty and requests a rebind; null is accepted, and the
   * next pass then leaves the row's views as they were.
   */
  public abstract void setItemVM(@Nullable com.briralia.handshop.vm.TaskCenterContentItemVM itemVM);

  @Nullable
  public com.briralia.handshop.vm.TaskCenterContentItemVM getItemVM() {
    return mItemVM;
  }

  @NonNull
  public static ItemContentTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContentTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged; with attachToRoot false the view is
    // returned without being added to root.
    return ViewDataBinding.<ItemContentTaskListBinding>inflateInternal(inflater, R.layout.item_content_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContentTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContentTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root has to be added to a hierarchy by the caller.
    return ViewDataBinding.<ItemContentTaskListBinding>inflateInternal(inflater, R.layout.item_content_task_list, null, false, component);
  }

  public static ItemContentTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContentTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from item_content_task_list, since the binding is built
    // for that layout id before this cast.
    return (ItemContentTaskListBinding)bind(component, view, R.layout.item_content_task_list);
  }
}
