/*
 * Gives typed access to fragment_help_good_share. It exposes six views, among them a constraint
 * Flow helper, an ImageView, a ScrollView and a ConstraintLayout, plus a bindable PuzzleShareVM.
 * setVm is abstract so the subclass can store the model and trigger a rebind, and getVm returns
 * the stored reference. Static inflate and bind overloads create or attach the binding through
 * ViewDataBinding with this layout's id, defaulting the component from DataBindingUtil.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;
import com.briralia.handshop.vm.PuzzleShareVM;

public abstract class FragmentHelpGoodShareBinding extends ViewDataBinding {
  /**
   * A Flow is a ConstraintLayout helper that positions the views it references; it is exposed here
   * like any other view.
   */
  @NonNull
  public final Flow flowBot;

  @NonNull
  public final ImageView imgContent;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View layoutBot;

  @NonNull
  public final ScrollView layoutScroll;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView tvCancel;

  /**
   * Holds the model last passed to setVm, or null before that.
   */
  @Bindable
  protected PuzzleShareVM mVm;

  /**
   * Stores each resolved view once; the parameter order must match what the subclass passes.
   */
  protected FragmentHelpGoodShareBinding(Object _bindingComponent, View _root, int _localFieldCount, Flow flowBot, ImageView imgContent, View layoutBot, ScrollView layoutScroll, ConstraintLayout layoutTop, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowBot = flowBot;
    this.imgContent = imgContent;
    this.layoutBot = layoutBot;
    this.layoutScroll = layoutScroll;
    this.layoutTop = layoutTop;
    this.tvCancel = tvCancel;
  }

  public abstract void setVm(@Nullable PuzzleShareVM vm);

  @Nullable
  public PuzzleShareVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentHelpGoodShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the root joins root or only borrows its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpGoodShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpGoodShareBinding>inflateInternal(inflater, R.layout.fragment_help_good_share, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpGoodShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpGoodShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the view comes back detached.
    return ViewDataBinding.<FragmentHelpGoodShareBinding>inflateInternal(inflater, R.layout.fragment_help_good_share, null, false, component);
  }

  public static FragmentHelpGoodShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpGoodShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from fragment_help_good_share can be bound here.
    return (FragmentHelpGoodShareBinding)bind(component, view, R.layout.fragment_help_good_share);
  }
}
