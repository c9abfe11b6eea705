/*
 * Base binding for the add task target dialog layout. It holds a TextView for choosing the target
 * type, negative and positive CustomBgButtons, and EditTexts for the target name and the unit. The
 * static inflate overloads build the layout with an optional parent and component, and the bind
 * overloads wrap a view that is already inflated. The subclass passes the views in.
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

public abstract class DialogAddTaskTargetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnChooseTargetType;

  @NonNull
  public final com.briralia.handshop.view.CustomBgButton btnNegative;

  @NonNull
  public final com.briralia.handshop.view.CustomBgButton btnPositive;

  @NonNull
  public final android.widget.EditText etTargetName;

  @NonNull
  public final android.widget.EditText etUnit;

  /**
   * The views are stored in parameter order, so the subclass must pass them in the same order for
   * each field to get its view.
   */
  protected DialogAddTaskTargetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnChooseTargetType, com.briralia.handshop.view.CustomBgButton btnNegative, com.briralia.handshop.view.CustomBgButton btnPositive, android.widget.EditText etTargetName, android.widget.EditText etUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseTargetType = btnChooseTargetType;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.etTargetName = etTargetName;
    this.etUnit = etUnit;
  }

  @NonNull
  public static DialogAddTaskTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddTaskTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. When it is false, root only
    // supplies the layout parameters.
    return ViewDataBinding.<DialogAddTaskTargetBinding>inflateInternal(inflater, R.layout.dialog_add_task_target, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddTaskTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving a binding whose root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddTaskTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, which fits a dialog that sets its own content view.
    return ViewDataBinding.<DialogAddTaskTargetBinding>inflateInternal(inflater, R.layout.dialog_add_task_target, null, false, component);
  }

  public static DialogAddTaskTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddTaskTargetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for dialog_add_task_target, and the result is cast to this
    // type.
    return (DialogAddTaskTargetBinding)bind(component, view, R.layout.dialog_add_task_target);
  }
}
