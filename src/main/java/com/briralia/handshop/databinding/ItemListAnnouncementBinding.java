/*
 * Typed holder for the item_list_announcement layout: it exposes an edit button and four text
 * views, and holds the TaskAnnouncementVM that the concrete binding reads to fill the text views.
 * The vm is read through getVm and written through the abstract setVm, which the subclass
 * implements so that setting it also schedules a rebind. The static factories inflate or wrap the
 * layout through a deprecated overload with DataBindingUtil's default component, which calls
 * ViewDataBinding's inflateInternal or bind with this layout's id.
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

public abstract class ItemListAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnEdit;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvLevel;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.briralia.handshop.vm.TaskAnnouncementVM mVm;

  /**
   * Views arrive already located by the subclass; the vm stays null until setVm is called.
   */
  protected ItemListAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnEdit, android.widget.TextView tvContent, android.widget.TextView tvLevel, android.widget.TextView tvTime, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.tvContent = tvContent;
    this.tvLevel = tvLevel;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations must store the vm and schedule a rebind; writing mVm alone would not refresh
   * the views.
   */
  public abstract void setVm(@Nullable com.briralia.handshop.vm.TaskAnnouncementVM vm);

  /**
   * Returns what setVm last stored, or null before any call.
   */
  @Nullable
  public com.briralia.handshop.vm.TaskAnnouncementVM getVm() {
    return mVm;
  }

  /**
   * The parent supplies layout params, and attachToRoot chooses whether to add the row.
   */
  @NonNull
  public static ItemListAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListAnnouncementBinding>inflateInternal(inflater, R.layout.item_list_announcement, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach.
   */
  @NonNull
  public static ItemListAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemListAnnouncementBinding>inflateInternal(inflater, R.layout.item_list_announcement, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the result is cast to this type.
   */
  public static ItemListAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListAnnouncementBinding)bind(component, view, R.layout.item_list_announcement);
  }
}
