/*
 * Gives typed access to layout_diy_live_style2 and holds only its ivCoverImage ImageView as a
 * field. The inflate overloads create the view tree and the binding in one step, and bind wraps a
 * tree that already exists. Each overload without a component argument forwards DataBindingUtil's
 * default component.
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

public abstract class LayoutDiyLiveStyle2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCoverImage;

  /**
   * The subclass passes the ImageView it mapped for ivCoverImage; the count argument sets how many
   * observable fields the base class tracks.
   */
  protected LayoutDiyLiveStyle2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCoverImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoverImage = ivCoverImage;
  }

  @NonNull
  public static LayoutDiyLiveStyle2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDiyLiveStyle2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDiyLiveStyle2Binding>inflateInternal(inflater, R.layout.layout_diy_live_style2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDiyLiveStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDiyLiveStyle2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root stays unattached until the caller adds it.
    return ViewDataBinding.<LayoutDiyLiveStyle2Binding>inflateInternal(inflater, R.layout.layout_diy_live_style2, null, false, component);
  }

  public static LayoutDiyLiveStyle2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDiyLiveStyle2Binding bind(@NonNull View view, @Nullable Object component) {
    // Needs a view inflated from layout_diy_live_style2, since the base lookup keys on that layout
    // id.
    return (LayoutDiyLiveStyle2Binding)bind(component, view, R.layout.layout_diy_live_style2);
  }
}
