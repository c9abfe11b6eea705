/*
 * Gives typed access to the five views of the layout_bs_card_style_1 card: the background and head
 * ImageViews, a RecyclerView rvDesc, the name TextView and a plain View, viewClickItem. These are
 * exposed as final fields for callers to fill in and wire up. The static factories either inflate
 * the layout or attach to an existing view of it. Overloads without a component forward to their
 * twins with DataBindingUtil's default component, ending in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_bs_card_style_1.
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

public abstract class LayoutBsCardStyle1Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCardBg;

  @NonNull
  public final android.widget.ImageView ivHeadIcon;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDesc;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Typed only as View, so callers can use common View calls such as click listeners on it, but no
   * widget-specific API.
   */
  @NonNull
  public final android.view.View viewClickItem;

  /**
   * The five views arrive in the subclass's array order, from ivCardBg to viewClickItem;
   * reordering the parameters would put the views in the wrong fields.
   */
  protected LayoutBsCardStyle1Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCardBg, android.widget.ImageView ivHeadIcon, androidx.recyclerview.widget.RecyclerView rvDesc, android.widget.TextView tvName, android.view.View viewClickItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCardBg = ivCardBg;
    this.ivHeadIcon = ivHeadIcon;
    this.rvDesc = rvDesc;
    this.tvName = tvName;
    this.viewClickItem = viewClickItem;
  }

  @NonNull
  public static LayoutBsCardStyle1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBsCardStyle1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so each inflate call builds a layout_bs_card_style_1 tree; root and
    // attachToRoot only affect where it goes.
    return ViewDataBinding.<LayoutBsCardStyle1Binding>inflateInternal(inflater, R.layout.layout_bs_card_style_1, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBsCardStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBsCardStyle1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the card root is returned on its own for the caller to
    // insert.
    return ViewDataBinding.<LayoutBsCardStyle1Binding>inflateInternal(inflater, R.layout.layout_bs_card_style_1, null, false, component);
  }

  public static LayoutBsCardStyle1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBsCardStyle1Binding bind(@NonNull View view, @Nullable Object component) {
    // The framework uses the layout id to decide which binding to build for the view, and the
    // result is cast to this class.
    return (LayoutBsCardStyle1Binding)bind(component, view, R.layout.layout_bs_card_style_1);
  }
}
