/*
 * Abstract binding for the dialog_select_url_page layout that exposes two EditTexts, a cover
 * ImageView and three TextViews as final public fields. A generated subclass finds the views and
 * passes them to the protected constructor, and callers obtain an instance through the static
 * factories. Overloads without a component use DataBindingUtil's default component and delegate to
 * the deprecated variants. Those variants inflate or bind through ViewDataBinding against
 * R.layout.dialog_select_url_page.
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

public abstract class DialogSelectUrlPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.EditText etTitle;

  @NonNull
  public final android.widget.ImageView imgCover;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvExchange;

  @NonNull
  public final android.widget.TextView tvSure;

  /**
   * Arguments follow binding slots 1 to 6 of the subclass in the same order, so the two lists must
   * stay aligned.
   */
  protected DialogSelectUrlPageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etContent, android.widget.EditText etTitle, android.widget.ImageView imgCover, android.widget.TextView tvCancel, android.widget.TextView tvExchange, android.widget.TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.imgCover = imgCover;
    this.tvCancel = tvCancel;
    this.tvExchange = tvExchange;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogSelectUrlPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectUrlPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogSelectUrlPageBinding>inflateInternal(inflater, R.layout.dialog_select_url_page, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectUrlPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectUrlPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<DialogSelectUrlPageBinding>inflateInternal(inflater, R.layout.dialog_select_url_page, null, false, component);
  }

  public static DialogSelectUrlPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectUrlPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result; the view must be this layout's root.
    return (DialogSelectUrlPageBinding)bind(component, view, R.layout.dialog_select_url_page);
  }
}
