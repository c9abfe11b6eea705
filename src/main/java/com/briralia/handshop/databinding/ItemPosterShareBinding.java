/*
 * Exposes the image, imgRefresh and layoutImgParent views of the item_poster_share layout, plus a
 * PuzzleShareVM property, to code that inflates or binds that layout. The static factories pass
 * DataBindingUtil.getDefaultComponent() when none is given and call
 * ViewDataBinding.inflateInternal or bind with R.layout.item_poster_share. The subclass implements
 * setVm, while getVm here returns whatever was last stored.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;
import com.briralia.handshop.vm.PuzzleShareVM;

/**
 * Abstract: a subclass provides setVm and the rebinding methods.
 */
public abstract class ItemPosterShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ConstraintLayout layoutImgParent;

  @Bindable
  protected PuzzleShareVM mVm;

  /**
   * Passes the root and local field count to ViewDataBinding and keeps the three views. A subclass
   * must pass them in this parameter order.
   */
  protected ItemPosterShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, ImageView imgRefresh, ConstraintLayout layoutImgParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imgRefresh = imgRefresh;
    this.layoutImgParent = layoutImgParent;
  }

  /**
   * Abstract so that a subclass decides what storing a view model involves.
   */
  public abstract void setVm(@Nullable PuzzleShareVM vm);

  @Nullable
  public PuzzleShareVM getVm() {
    // Returns the stored view model, which is null before any setVm call.
    return mVm;
  }

  @NonNull
  public static ItemPosterShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When the parent is given but not attached to, it only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPosterShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_poster_share and returns the binding built for it.
    return ViewDataBinding.<ItemPosterShareBinding>inflateInternal(inflater, R.layout.item_poster_share, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPosterShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPosterShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false return a detached root.
    return ViewDataBinding.<ItemPosterShareBinding>inflateInternal(inflater, R.layout.item_poster_share, null, false, component);
  }

  public static ItemPosterShareBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPosterShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so bind builds the matching binding. The cast assumes the view came
    // from item_poster_share.
    return (ItemPosterShareBinding)bind(component, view, R.layout.item_poster_share);
  }
}
