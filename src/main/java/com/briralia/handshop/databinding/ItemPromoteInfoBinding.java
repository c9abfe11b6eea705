/*
 * Gives typed access to four views of the item_promote_info layout: a cover image, a description
 * text, a title text and a plain top-line view. Each inflate overload resolves to
 * ViewDataBinding.inflateInternal with this layout resource. Each bind overload resolves to the
 * base bind lookup. When no component is given, the default binding component is supplied. The
 * implementing subclass finds the four views and passes them to the protected constructor in a
 * fixed order.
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

public abstract class ItemPromoteInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCoverImage;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.view.View viewTopLine;

  /**
   * The parameter order must match the casts in the subclass constructor. Swapping two same-typed
   * TextViews here would silently exchange tvDesc and tvTitle.
   */
  protected ItemPromoteInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCoverImage, android.widget.TextView tvDesc, android.widget.TextView tvTitle, android.view.View viewTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoverImage = ivCoverImage;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.viewTopLine = viewTopLine;
  }

  @NonNull
  public static ItemPromoteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. False leaves it detached and uses root,
    // when not null, only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPromoteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPromoteInfoBinding>inflateInternal(inflater, R.layout.item_promote_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPromoteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPromoteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false yields a standalone view that the caller must add to a
    // container.
    return ViewDataBinding.<ItemPromoteInfoBinding>inflateInternal(inflater, R.layout.item_promote_info, null, false, component);
  }

  public static ItemPromoteInfoBinding bind(@NonNull View view) {
    // Binds an already inflated hierarchy using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPromoteInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of item_promote_info. The generic result is cast to this binding
    // type.
    return (ItemPromoteInfoBinding)bind(component, view, R.layout.item_promote_info);
  }
}
