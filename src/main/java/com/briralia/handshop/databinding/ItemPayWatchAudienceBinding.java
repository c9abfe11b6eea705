/*
 * Holds the five views of the item_pay_watch_audience layout, an avatar ImageView and four
 * TextViews, as non-null final fields. It also offers static inflate and bind factories for that
 * layout. Factories without a component argument use DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.item_pay_watch_audience.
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

/**
 * Abstract: a subclass supplies the rebinding methods and passes the views to the protected
 * constructor.
 */
public abstract class ItemPayWatchAudienceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeadIcon;

  @NonNull
  public final TextView tvMobileNum;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPrice;

  /**
   * Stores each view in its same-named field after ViewDataBinding receives the root and the local
   * field count. The parameter order is what a subclass must match.
   */
  protected ItemPayWatchAudienceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHeadIcon, TextView tvMobileNum, TextView tvNickName, TextView tvPayTime, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadIcon = ivHeadIcon;
    this.tvMobileNum = tvMobileNum;
    this.tvNickName = tvNickName;
    this.tvPayTime = tvPayTime;
    this.tvPrice = tvPrice;
  }

  /**
   * The parent only gives layout parameters unless attachToRoot is true, in which case the new
   * view is also added to it.
   */
  @NonNull
  public static ItemPayWatchAudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayWatchAudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_pay_watch_audience and returns its binding as this type.
    return ViewDataBinding.<ItemPayWatchAudienceBinding>inflateInternal(inflater, R.layout.item_pay_watch_audience, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayWatchAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayWatchAudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent with attachToRoot false: the root comes back detached.
    return ViewDataBinding.<ItemPayWatchAudienceBinding>inflateInternal(inflater, R.layout.item_pay_watch_audience, null, false, component);
  }

  /**
   * Binds an already inflated view from this layout instead of inflating again.
   */
  public static ItemPayWatchAudienceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayWatchAudienceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from item_pay_watch_audience, whose id is passed so bind
    // builds the matching binding.
    return (ItemPayWatchAudienceBinding)bind(component, view, R.layout.item_pay_watch_audience);
  }
}
