/*
 * Abstract binding for the dialog_select_shop layout, whose only identified view is a RecyclerView
 * exposed as a final public field. The static inflate and bind factories fill in DataBindingUtil's
 * default component when none is given and then defer to ViewDataBinding with
 * R.layout.dialog_select_shop. A generated subclass supplies the view through the protected
 * constructor.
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

public abstract class DialogSelectShopBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  /**
   * recycleView is the view the subclass casts from binding slot 1.
   */
  protected DialogSelectShopBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
  }

  @NonNull
  public static DialogSelectShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters even when attachToRoot is false.
    return ViewDataBinding.<DialogSelectShopBinding>inflateInternal(inflater, R.layout.dialog_select_shop, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<DialogSelectShopBinding>inflateInternal(inflater, R.layout.dialog_select_shop, null, false, component);
  }

  public static DialogSelectShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root; the result is cast to this type.
    return (DialogSelectShopBinding)bind(component, view, R.layout.dialog_select_shop);
  }
}
