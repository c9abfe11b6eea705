/*
 * Typed holder for the fra_create_task_sort layout plus its one bound variable, a
 * CreateSortTaskVM. The views, among them the step buttons, a content container and the nested
 * title binding, are final fields set once in the constructor. The vm field is protected and
 * @Bindable and is written by the abstract setVm, which the concrete subclass implements to
 * schedule a rebind. Instances come from the static inflate and bind methods, which pass the
 * layout resource to the data binding runtime.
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

public abstract class FraCreateTaskSortBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCreateAndStart;

  @NonNull
  public final android.widget.TextView btnNext;

  @NonNull
  public final android.widget.TextView btnOnlyCreate;

  /**
   * Binding of the included title layout, not a view.
   */
  @NonNull
  public final CommonTitleLayoutBinding includeTitleLayout;

  @NonNull
  public final android.widget.LinearLayout layoutSetTaskData;

  @NonNull
  public final android.widget.FrameLayout layoutContent;

  @NonNull
  public final android.widget.TextView tvCopy;

  @NonNull
  public final android.widget.TextView tvForward;

  @Bindable
  protected com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM mVm;

  /**
   * Stores views only, so the vm starts null; the subclass must pass the views in this parameter
   * order.
   */
  protected FraCreateTaskSortBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCreateAndStart, android.widget.TextView btnNext, android.widget.TextView btnOnlyCreate, CommonTitleLayoutBinding includeTitleLayout, android.widget.LinearLayout layoutSetTaskData, android.widget.FrameLayout layoutContent, android.widget.TextView tvCopy, android.widget.TextView tvForward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateAndStart = btnCreateAndStart;
    this.btnNext = btnNext;
    this.btnOnlyCreate = btnOnlyCreate;
    this.includeTitleLayout = includeTitleLayout;
    this.layoutSetTaskData = layoutSetTaskData;
    this.layoutContent = layoutContent;
    this.tvCopy = tvCopy;
    this.tvForward = tvForward;
  }

  /**
   * The subclass stores the vm and requests a rebind, so the step-driven button visibility is
   * recomputed.
   */
  public abstract void setVm(@Nullable com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM vm);

  @Nullable
  public com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM getVm() {
    return mVm;
  }

  /**
   * A null parent is allowed; attachToRoot false keeps the view detached while a non-null parent
   * still supplies layout parameters.
   */
  @NonNull
  public static FraCreateTaskSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component; the three-argument overload routes here with the
   * default one.
   */
  @NonNull
  @Deprecated
  public static FraCreateTaskSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraCreateTaskSortBinding>inflateInternal(inflater, R.layout.fra_create_task_sort, root, attachToRoot, component);
  }

  /**
   * Parent-less, unattached inflation.
   */
  @NonNull
  public static FraCreateTaskSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCreateTaskSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FraCreateTaskSortBinding>inflateInternal(inflater, R.layout.fra_create_task_sort, null, false, component);
  }

  /**
   * Binds a view already inflated from fra_create_task_sort; the cast relies on that.
   */
  public static FraCreateTaskSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraCreateTaskSortBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraCreateTaskSortBinding)bind(component, view, R.layout.fra_create_task_sort);
  }
}
