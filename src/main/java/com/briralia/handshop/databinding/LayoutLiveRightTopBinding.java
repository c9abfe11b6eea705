/*
 * Gives typed access to the views of layout_live_right_top and to one bindable LiveHelper
 * variable. The views are two RoundButtons, an ImageView inside a RoundAngleFrameLayout, and the
 * enclosing LinearLayout. Inflation and binding go through ViewDataBinding, which creates the
 * concrete subclass and passes the located views to the constructor. The constructor stores each
 * one in a final field.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.view.RoundAngleFrameLayout;
import com.briralia.handshop.view.RoundButton;

public abstract class LayoutLiveRightTopBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton imgLiveInvite;

  @NonNull
  public final RoundButton imgLiveShare;

  @NonNull
  public final ImageView imgRelayIcon;

  @NonNull
  public final RoundAngleFrameLayout imgRelayLayout;

  @NonNull
  public final LinearLayout layoutLiveRightTop;

  @Bindable
  protected LiveHelper mLiveHelper;

  /**
   * imgLiveInvite and imgLiveShare share the RoundButton type, so swapping their arguments would
   * compile but bind each field to the other button.
   */
  protected LayoutLiveRightTopBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundButton imgLiveInvite, RoundButton imgLiveShare, ImageView imgRelayIcon, RoundAngleFrameLayout imgRelayLayout, LinearLayout layoutLiveRightTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLiveInvite = imgLiveInvite;
    this.imgLiveShare = imgLiveShare;
    this.imgRelayIcon = imgRelayIcon;
    this.imgRelayLayout = imgRelayLayout;
    this.layoutLiveRightTop = layoutLiveRightTop;
  }

  /**
   * Abstract, so the concrete subclass decides how a new helper is stored and applied; the
   * parameter may be null.
   */
  public abstract void setLiveHelper(@Nullable LiveHelper liveHelper);

  /**
   * Returns the protected field as it currently stands, which may be null.
   */
  @Nullable
  public LiveHelper getLiveHelper() {
    return mLiveHelper;
  }

  @NonNull
  public static LayoutLiveRightTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLiveRightTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root shapes the layout params of the new view, and attachToRoot true also adds the view to
    // root.
    return ViewDataBinding.<LayoutLiveRightTopBinding>inflateInternal(inflater, R.layout.layout_live_right_top, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLiveRightTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLiveRightTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<LayoutLiveRightTopBinding>inflateInternal(inflater, R.layout.layout_live_right_top, null, false, component);
  }

  public static LayoutLiveRightTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLiveRightTopBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a layout_live_right_top inflation; the cast relies on that.
    return (LayoutLiveRightTopBinding)bind(component, view, R.layout.layout_live_right_top);
  }
}
