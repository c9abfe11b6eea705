/*
 * Typed holder for the views of the dialog_edit_task_target layout: two CustomBgButton actions, an
 * EditText for the target name and a TextView label. It declares no bindable variables, so callers
 * only inflate or bind it and then work on the public view fields. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with the layout id, the shorter ones supplying
 * DataBindingUtil's default component. The concrete subclass builds the instance and passes the
 * views to the constructor.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;
import com.briralia.handshop.view.CustomBgButton;

public abstract class DialogEditTaskTargetBinding extends ViewDataBinding {
  @NonNull
  public final CustomBgButton btnNegative;

  @NonNull
  public final CustomBgButton btnPositive;

  @NonNull
  public final EditText etTargetName;

  @NonNull
  public final TextView tvTaskTarget;

  /**
   * The subclass must pass the views in this order, since the two buttons share a type and could
   * be swapped without any error.
   */
  protected DialogEditTaskTargetBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomBgButton btnNegative, CustomBgButton btnPositive, EditText etTargetName, TextView tvTaskTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.etTargetName = etTargetName;
    this.tvTaskTarget = tvTaskTarget;
  }

  @NonNull
  public static DialogEditTaskTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditTaskTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<DialogEditTaskTargetBinding>inflateInternal(inflater, R.layout.dialog_edit_task_target, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditTaskTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditTaskTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so no parent layout parameters apply to the root view.
    return ViewDataBinding.<DialogEditTaskTargetBinding>inflateInternal(inflater, R.layout.dialog_edit_task_target, null, false, component);
  }

  public static DialogEditTaskTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditTaskTargetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to come from dialog_edit_task_target.
    return (DialogEditTaskTargetBinding)bind(component, view, R.layout.dialog_edit_task_target);
  }
}
