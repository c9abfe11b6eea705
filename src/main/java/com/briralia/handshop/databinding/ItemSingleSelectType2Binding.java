/*
 * Gives typed access to the select icon, the type name text and a plain top-line view of the
 * item_single_select_type2 layout. Every inflate overload passes this layout resource to
 * ViewDataBinding.inflateInternal. The bind overloads wrap an existing view through the base
 * class. When no component is supplied, the default binding component is used. A concrete subclass
 * locates the three views and passes them to the protected constructor.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class ItemSingleSelectType2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelectIcon;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final View viewTopLine;

  /**
   * Each argument is stored as found. The local field count goes to the base class, which sizes
   * its tracking of observed fields from it.
   */
  protected ItemSingleSelectType2Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelectIcon, TextView tvTypeName, View viewTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelectIcon = ivSelectIcon;
    this.tvTypeName = tvTypeName;
    this.viewTopLine = viewTopLine;
  }

  @NonNull
  public static ItemSingleSelectType2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view joins root as a child. With false, root only lends layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleSelectType2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This is one of the two shared inflate paths. The other omits the parent.
    return ViewDataBinding.<ItemSingleSelectType2Binding>inflateInternal(inflater, R.layout.item_single_select_type2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSingleSelectType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleSelectType2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is always null here, so the root view is returned unattached.
    return ViewDataBinding.<ItemSingleSelectType2Binding>inflateInternal(inflater, R.layout.item_single_select_type2, null, false, component);
  }

  public static ItemSingleSelectType2Binding bind(@NonNull View view) {
    // Binds to a hierarchy that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSingleSelectType2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_single_select_type2 for the lookup to yield this binding,
    // which is then cast.
    return (ItemSingleSelectType2Binding)bind(component, view, R.layout.item_single_select_type2);
  }
}
