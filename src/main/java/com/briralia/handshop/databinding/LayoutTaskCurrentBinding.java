/*
 * Gives typed access to layout_task_current, which has nine views and two bindable variables: a
 * TaskCenterContentModel in mData and a Boolean in mIsStaff. The getters return the stored fields.
 * setData and setIsStaff are abstract, so the implementing class stores the value, marks it dirty
 * and schedules a rebind. The inflate and bind overloads use the default component when none is
 * given.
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

public abstract class LayoutTaskCurrentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgClose;

  @NonNull
  public final com.briralia.handshop.view.MFlow layoutSort;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final com.briralia.handshop.view.CustomBgButton btnComplete;

  @NonNull
  public final android.widget.LinearLayout layoutTaskSort;

  @NonNull
  public final android.widget.TextView tvSort1;

  @NonNull
  public final android.widget.TextView tvSort2;

  @NonNull
  public final android.widget.TextView tvSort3;

  @NonNull
  public final android.widget.TextView tvSort4;

  /**
   * Can be null; it is written only through setData in the implementing class, and the getter
   * returns it as stored.
   */
  @Bindable
  protected com.briralia.handshop.modle.TaskCenterContentModel mData;

  /**
   * A boxed Boolean, so it stays null until setIsStaff is called.
   */
  @Bindable
  protected java.lang.Boolean mIsStaff;

  /**
   * The nine views are stored in the order given, so a subclass must pass its mapped slots in the
   * same order.
   */
  protected LayoutTaskCurrentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgClose, com.briralia.handshop.view.MFlow layoutSort, android.widget.TextView tvTitle, com.briralia.handshop.view.CustomBgButton btnComplete, android.widget.LinearLayout layoutTaskSort, android.widget.TextView tvSort1, android.widget.TextView tvSort2, android.widget.TextView tvSort3, android.widget.TextView tvSort4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.layoutSort = layoutSort;
    this.tvTitle = tvTitle;
    this.btnComplete = btnComplete;
    this.layoutTaskSort = layoutTaskSort;
    this.tvSort1 = tvSort1;
    this.tvSort2 = tvSort2;
    this.tvSort3 = tvSort3;
    this.tvSort4 = tvSort4;
  }

  /**
   * Abstract because the implementing class owns the dirty flags that a change has to set.
   */
  public abstract void setData(@Nullable com.briralia.handshop.modle.TaskCenterContentModel data);

  @Nullable
  public com.briralia.handshop.modle.TaskCenterContentModel getData() {
    // Returns the last value passed to setData, or null if none was set.
    return mData;
  }

  /**
   * Implementations store the flag, mark it dirty and request a rebind so the view visibility
   * follows the value.
   */
  public abstract void setIsStaff(@Nullable java.lang.Boolean isStaff);

  @Nullable
  public java.lang.Boolean getIsStaff() {
    // Returns the boxed value as stored, which can be null.
    return mIsStaff;
  }

  @NonNull
  public static LayoutTaskCurrentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTaskCurrentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutTaskCurrentBinding>inflateInternal(inflater, R.layout.layout_task_current, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTaskCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTaskCurrentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and returns a detached root view.
    return ViewDataBinding.<LayoutTaskCurrentBinding>inflateInternal(inflater, R.layout.layout_task_current, null, false, component);
  }

  public static LayoutTaskCurrentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTaskCurrentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of layout_task_current for the cast to this type to hold.
    return (LayoutTaskCurrentBinding)bind(component, view, R.layout.layout_task_current);
  }
}
