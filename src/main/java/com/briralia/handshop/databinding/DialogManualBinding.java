/*
 * Ties the dialog_manual layout to a ManualPlatform value and exposes its five text views as
 * fields. There are two ways to get an instance. The inflate overloads build the layout, and the
 * bind overloads wrap a view that is already inflated. All of them go through ViewDataBinding with
 * the same layout id and return this type. The platform is kept in mPlatform and read back with
 * getPlatform, while a subclass supplies setPlatform and redraws the views.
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

public abstract class DialogManualBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnOpen;

  @NonNull
  public final android.widget.TextView btnSaveAndOpen;

  @NonNull
  public final android.widget.TextView tvHint;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Holds the value last passed to setPlatform; it is null until one is set, and it is what the
   * title and hint are filled from.
   */
  @Bindable
  protected com.briralia.handshop.dialog.ManualPlatform mPlatform;

  /**
   * Takes the view references in the order cancel, open, save-and-open, hint, title;
   * _localFieldCount tells the base how many observable fields the subclass tracks.
   */
  protected DialogManualBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCancel, android.widget.TextView btnOpen, android.widget.TextView btnSaveAndOpen, android.widget.TextView tvHint, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOpen = btnOpen;
    this.btnSaveAndOpen = btnSaveAndOpen;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the value and requests a rebind, so the title and hint refresh on the next
   * binding pass.
   */
  public abstract void setPlatform(@Nullable com.briralia.handshop.dialog.ManualPlatform platform);

  @Nullable
  public com.briralia.handshop.dialog.ManualPlatform getPlatform() {
    return mPlatform;
  }

  @NonNull
  public static DialogManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component, so callers without a custom component can use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogManualBinding>inflateInternal(inflater, R.layout.dialog_manual, root, attachToRoot, component);
  }

  @NonNull
  public static DialogManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to its container itself.
    return ViewDataBinding.<DialogManualBinding>inflateInternal(inflater, R.layout.dialog_manual, null, false, component);
  }

  public static DialogManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogManualBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_manual instead of inflating a new one; the cast
    // relies on the view coming from that layout.
    return (DialogManualBinding)bind(component, view, R.layout.dialog_manual);
  }
}
