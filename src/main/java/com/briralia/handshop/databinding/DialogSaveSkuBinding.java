/*
 * Abstract binding for the dialog_save_sku layout that exposes its six identified views as final
 * public fields: a save label, a close image, three lists and a title. A generated subclass finds
 * the views and hands them to the protected constructor. Callers get instances through the static
 * factories: overloads without a component pass DataBindingUtil's default component to the
 * deprecated variants. Those variants inflate or bind against R.layout.dialog_save_sku through
 * ViewDataBinding.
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

public abstract class DialogSaveSkuBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dppBtnSave;

  @NonNull
  public final android.widget.ImageView dppIvClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dppRvLeft;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dppRvRight;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dppRvTab;

  @NonNull
  public final android.widget.TextView dppTvTitle;

  /**
   * Parameter order matches binding slots 1 to 6 in the subclass, so reordering the fields here
   * requires the same change there.
   */
  protected DialogSaveSkuBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dppBtnSave, android.widget.ImageView dppIvClose, androidx.recyclerview.widget.RecyclerView dppRvLeft, androidx.recyclerview.widget.RecyclerView dppRvRight, androidx.recyclerview.widget.RecyclerView dppRvTab, android.widget.TextView dppTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dppBtnSave = dppBtnSave;
    this.dppIvClose = dppIvClose;
    this.dppRvLeft = dppRvLeft;
    this.dppRvRight = dppRvRight;
    this.dppRvTab = dppRvTab;
    this.dppTvTitle = dppTvTitle;
  }

  @NonNull
  public static DialogSaveSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; when root is present, it
    // also supplies layout parameters.
    return ViewDataBinding.<DialogSaveSkuBinding>inflateInternal(inflater, R.layout.dialog_save_sku, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSaveSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates detached with no parent, leaving placement to the caller.
    return ViewDataBinding.<DialogSaveSkuBinding>inflateInternal(inflater, R.layout.dialog_save_sku, null, false, component);
  }

  public static DialogSaveSkuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSaveSkuBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result; the view must be this layout's root.
    return (DialogSaveSkuBinding)bind(component, view, R.layout.dialog_save_sku);
  }
}
