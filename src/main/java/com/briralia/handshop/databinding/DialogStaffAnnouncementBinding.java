/*
 * Abstract binding for the dialog_staff_announcement layout. It exposes two buttons, a close
 * image, and the content and title views as final public fields, and holds one bindable variable,
 * a TaskAnnouncementVM. The subclass implements setItemVM to store the variable and schedule a
 * rebind, and getItemVM returns whatever was last stored. Instances come from the static
 * factories, which add DataBindingUtil's default component when none is given and then inflate or
 * bind through ViewDataBinding against R.layout.dialog_staff_announcement.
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

public abstract class DialogStaffAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnLook;

  @NonNull
  public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnNext;

  @NonNull
  public final android.widget.ImageView imgClose;

  @NonNull
  public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton tvContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Bindable so that a change can be announced under BR.itemVM; it stays null until the subclass
   * setter stores a view model.
   */
  @Bindable
  protected com.briralia.handshop.vm.TaskAnnouncementVM mItemVM;

  protected DialogStaffAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnLook, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnNext, android.widget.ImageView imgClose, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton tvContent, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLook = btnLook;
    this.btnNext = btnNext;
    this.imgClose = imgClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the view model, marks it dirty and requests a rebind, so the text
   * views update on the next binding pass.
   */
  public abstract void setItemVM(@Nullable com.briralia.handshop.vm.TaskAnnouncementVM itemVM);

  @Nullable
  public com.briralia.handshop.vm.TaskAnnouncementVM getItemVM() {
    // Returns null until setItemVM has been called, or after it has been called with null.
    return mItemVM;
  }

  @NonNull
  public static DialogStaffAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStaffAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogStaffAnnouncementBinding>inflateInternal(inflater, R.layout.dialog_staff_announcement, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStaffAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStaffAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogStaffAnnouncementBinding>inflateInternal(inflater, R.layout.dialog_staff_announcement, null, false, component);
  }

  public static DialogStaffAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStaffAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogStaffAnnouncementBinding)bind(component, view, R.layout.dialog_staff_announcement);
  }
}
