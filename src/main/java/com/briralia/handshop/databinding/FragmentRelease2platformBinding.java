/*
 * Exposes the views of fragment_release2platform (two QMUIRoundButton instances, an EditText, an
 * ImageView and two FrameLayout containers) together with one bindable DynamicInfo variable. The
 * setter for that variable is abstract, so a subclass decides how a new value reaches the views.
 * getDynamicInfo returns the mDynamicInfo field as it stands. Instances come from the static
 * inflate or bind overloads, which all resolve to R.layout.fragment_release2platform.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentRelease2platformBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnSubmit;

  @NonNull
  public final QMUIRoundButton btnTopic;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final FrameLayout layoutBot;

  @NonNull
  public final FrameLayout layoutVideo;

  /**
   * Protected, so only a subclass assigns it. It may be null, which is also its Java default until
   * a subclass sets it.
   */
  @Bindable
  protected DynamicInfo mDynamicInfo;

  /**
   * The parameter order must match the order in which the subclass passes its views. Swapping the
   * two QMUIRoundButton or the two FrameLayout arguments would still compile but would bind the
   * wrong view.
   */
  protected FragmentRelease2platformBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUIRoundButton btnSubmit, QMUIRoundButton btnTopic, EditText etContent, ImageView imgContent, FrameLayout layoutBot, FrameLayout layoutVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.btnTopic = btnTopic;
    this.etContent = etContent;
    this.imgContent = imgContent;
    this.layoutBot = layoutBot;
    this.layoutVideo = layoutVideo;
  }

  public abstract void setDynamicInfo(@Nullable DynamicInfo dynamicInfo);

  @Nullable
  public DynamicInfo getDynamicInfo() {
    return mDynamicInfo;
  }

  @NonNull
  public static FragmentRelease2platformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRelease2platformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. If root is null, LayoutInflater
    // ignores attachToRoot and the tree stays detached.
    return ViewDataBinding.<FragmentRelease2platformBinding>inflateInternal(inflater, R.layout.fragment_release2platform, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRelease2platformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRelease2platformBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRelease2platformBinding>inflateInternal(inflater, R.layout.fragment_release2platform, null, false, component);
  }

  public static FragmentRelease2platformBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRelease2platformBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRelease2platformBinding)bind(component, view, R.layout.fragment_release2platform);
  }
}
