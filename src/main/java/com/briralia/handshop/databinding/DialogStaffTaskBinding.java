/*
 * Gives typed access to the views of the staff task dialog layout and to the item view model bound
 * into it. The static inflate methods build the view tree from that layout, and the bind methods
 * wrap a view that already exists. Both go through ViewDataBinding, which creates the concrete
 * subclass that fills the view fields and keeps the views in step with the view model. Callers set
 * the model with setItemVM, and the views refresh on the next rebind rather than at once.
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

public abstract class DialogStaffTaskBinding extends ViewDataBinding {
  @NonNull
  public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnLook;

  @NonNull
  public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnNext;

  @NonNull
  public final android.widget.ImageView imgClose;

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

  /**
   * The subclass's setItemVM writes this field and marks the binding dirty in the same step;
   * assigning the field directly would leave the views stale until something else triggers a
   * rebind.
   */
  @Bindable
  protected com.briralia.handshop.vm.TaskCenterContentItemVM mItemVM;

  /**
   * The local field count tells the base class how many observable sources the subclass may watch.
   * Each view argument arrives already located by id and cast by the subclass from its mapped view
   * array.
   */
  protected DialogStaffTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnLook, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnNext, android.widget.ImageView imgClose, android.widget.TextView tvTitle, android.widget.ImageView imgTypeIcon, android.widget.ImageView imgLiving, android.widget.TextView tvSubTitle, android.widget.TextView tvEndTime, android.widget.TextView tvRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLook = btnLook;
    this.btnNext = btnNext;
    this.imgClose = imgClose;
    this.tvTitle = tvTitle;
    this.imgTypeIcon = imgTypeIcon;
    this.imgLiving = imgLiving;
    this.tvSubTitle = tvSubTitle;
    this.tvEndTime = tvEndTime;
    this.tvRate = tvRate;
  }

  /**
   * Null is accepted and clears the model. The views then keep their last bound text, because the
   * subclass writes them only while a model with data is present.
   */
  public abstract void setItemVM(@Nullable com.briralia.handshop.vm.TaskCenterContentItemVM itemVM);

  @Nullable
  public com.briralia.handshop.vm.TaskCenterContentItemVM getItemVM() {
    return mItemVM;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated tree is
   * added to it.
   */
  @NonNull
  public static DialogStaffTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStaffTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStaffTaskBinding>inflateInternal(inflater, R.layout.dialog_staff_task, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStaffTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStaffTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container until it is
    // added somewhere.
    return ViewDataBinding.<DialogStaffTaskBinding>inflateInternal(inflater, R.layout.dialog_staff_task, null, false, component);
  }

  public static DialogStaffTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStaffTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout, otherwise the lookup by
    // layout id fails.
    return (DialogStaffTaskBinding)bind(component, view, R.layout.dialog_staff_task);
  }
}
