/*
 * Gives typed access to the seven views with ids in layout_off_line_task_detail: five TextViews, a
 * LinearLayout and a RecyclerView. It declares no variables, so callers fill these views directly
 * after inflating or binding. Inflation and binding run through ViewDataBinding, which creates the
 * concrete subclass and passes it the located views.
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

public abstract class LayoutOffLineTaskDetailBinding extends ViewDataBinding {
  /**
   * The fields are final and are set once in the constructor from views the library located by id.
   */
  @NonNull
  public final android.widget.TextView btnOk;

  @NonNull
  public final android.widget.TextView btnRefuse;

  @NonNull
  public final android.widget.LinearLayout layoutReview;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvImages;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvDetails;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Five parameters are TextViews, so their order must match the fields exactly; a swap would
   * compile and put text in the wrong view.
   */
  protected LayoutOffLineTaskDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnOk, android.widget.TextView btnRefuse, android.widget.LinearLayout layoutReview, androidx.recyclerview.widget.RecyclerView rvImages, android.widget.TextView tvDesc, android.widget.TextView tvDetails, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.btnRefuse = btnRefuse;
    this.layoutReview = layoutReview;
    this.rvImages = rvImages;
    this.tvDesc = tvDesc;
    this.tvDetails = tvDetails;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutOffLineTaskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOffLineTaskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates under root. attachToRoot true adds the result to root; false uses root only for
    // layout params.
    return ViewDataBinding.<LayoutOffLineTaskDetailBinding>inflateInternal(inflater, R.layout.layout_off_line_task_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOffLineTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOffLineTaskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<LayoutOffLineTaskDetailBinding>inflateInternal(inflater, R.layout.layout_off_line_task_detail, null, false, component);
  }

  public static LayoutOffLineTaskDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOffLineTaskDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_off_line_task_detail inflation for the cast to hold.
    return (LayoutOffLineTaskDetailBinding)bind(component, view, R.layout.layout_off_line_task_detail);
  }
}
