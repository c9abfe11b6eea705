/*
 * Declares the typed view holder for the live background settings layout. It holds ten view
 * references taken from the inflated layout and two bindable LiveData variables: a background
 * string and an image-or-video flag. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_live_background_setting, so the
 * data binding library picks the concrete subclass. Callers then set both variables and a
 * lifecycle owner so that LiveData changes reach the views.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briralia.handshop.R;
import com.briralia.handshop.vm.base.BaseLiveData;

public abstract class FragmentLiveBackgroundSettingBinding extends ViewDataBinding {
  @NonNull
    public final RadioButton btnImg;

  @NonNull
    public final Button btnSave;

  @NonNull
    public final RadioButton btnVideo;

  @NonNull
    public final Flow flowSave;

  @NonNull
    public final Flow flowTop;

  @NonNull
    public final RadioGroup groupTop;

  @NonNull
    public final ImageView imgContent;

  @NonNull
    public final ImageView imgVideoPlay;

  @NonNull
    public final TextView tvContent;

  @NonNull
    public final TextView tvTop;

  /**
   * Written only through the abstract setter and read by the subclass while binding; the getter
   * returns it as stored, null until set.
   */
  @Bindable
  protected BaseLiveData<String> mBgImageLiveData;

  /**
   * Same contract as the background field: null until setIsImage runs, and read again on every
   * bind.
   */
  @Bindable
  protected BaseLiveData<Boolean> mIsImage;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 2, one
   * slot per LiveData variable.
   */
  protected FragmentLiveBackgroundSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton btnImg, Button btnSave, RadioButton btnVideo,
      Flow flowSave, Flow flowTop, RadioGroup groupTop, ImageView imgContent,
      ImageView imgVideoPlay, TextView tvContent, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnImg = btnImg;
    this.btnSave = btnSave;
    this.btnVideo = btnVideo;
    this.flowSave = flowSave;
    this.flowTop = flowTop;
    this.groupTop = groupTop;
    this.imgContent = imgContent;
    this.imgVideoPlay = imgVideoPlay;
    this.tvContent = tvContent;
    this.tvTop = tvTop;
  }

  /**
   * The implementation also registers the LiveData for observation, so later value changes mark
   * the views dirty without calling this setter again.
   */
  public abstract void setBgImageLiveData(@Nullable BaseLiveData<String> bgImageLiveData);

  @Nullable
  public BaseLiveData<Boolean> getIsImage() {
    return mIsImage;
  }

  public abstract void setIsImage(@Nullable BaseLiveData<Boolean> isImage);

  @Nullable
  public BaseLiveData<String> getBgImageLiveData() {
    return mBgImageLiveData;
  }

  @NonNull
  public static FragmentLiveBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component held by
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentLiveBackgroundSettingBinding>inflateInternal(inflater, R.layout.fragment_live_background_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container.
    return ViewDataBinding.<FragmentLiveBackgroundSettingBinding>inflateInternal(inflater, R.layout.fragment_live_background_setting, null, false, component);
  }

  public static FragmentLiveBackgroundSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveBackgroundSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding; the view must come
    // from this same layout.
    return (FragmentLiveBackgroundSettingBinding)bind(component, view, R.layout.fragment_live_background_setting);
  }
}
