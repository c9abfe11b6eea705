/*
 * Ties the dialog_popularity_logo_show layout to an organisation record and a Boolean LiveData,
 * exposing the logo image, the show-logo switch and the name view. The two bound values sit in
 * mIsShow and mOrgInfo and can be read back here. A subclass supplies the setters: it observes the
 * flag and writes switch changes back into it. Instances come from the inflate overloads, which
 * build the layout, or from bind on an existing view, and all of them go through ViewDataBinding
 * with this layout id.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.kyleduo.switchbutton.SwitchButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class DialogPopularityLogoShowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final SwitchButton swShowLogo;

  @NonNull
  public final TextView tvOrgName;

  /**
   * Backs the switch in both directions; when null, the switch is bound as unchecked and user
   * toggles are not stored anywhere.
   */
  @Bindable
  protected com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> mIsShow;

  /**
   * Supplies the logo and organisation name; it is not observed, so edits inside the same object
   * show only after it is set again.
   */
  @Bindable
  protected com.briralia.handshop.modle.OrgInfo mOrgInfo;

  /**
   * Stores the image, switch and name views handed over by the subclass; _localFieldCount is the
   * number of observed fields the subclass registers.
   */
  protected DialogPopularityLogoShowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgLogo, SwitchButton swShowLogo, TextView tvOrgName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLogo = imgLogo;
    this.swShowLogo = swShowLogo;
    this.tvOrgName = tvOrgName;
  }

  /**
   * The subclass also moves LiveData observation to the new object, so later value changes refresh
   * the switch.
   */
  public abstract void setIsShow(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> isShow);

  @Nullable
  public com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> getIsShow() {
    return mIsShow;
  }

  public abstract void setOrgInfo(@Nullable com.briralia.handshop.modle.OrgInfo orgInfo);

  @Nullable
  public com.briralia.handshop.modle.OrgInfo getOrgInfo() {
    return mOrgInfo;
  }

  @NonNull
  public static DialogPopularityLogoShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, so callers without a custom component can use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPopularityLogoShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPopularityLogoShowBinding>inflateInternal(inflater, R.layout.dialog_popularity_logo_show, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPopularityLogoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPopularityLogoShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the root view where it is
    // needed.
    return ViewDataBinding.<DialogPopularityLogoShowBinding>inflateInternal(inflater, R.layout.dialog_popularity_logo_show, null, false, component);
  }

  public static DialogPopularityLogoShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPopularityLogoShowBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_popularity_logo_show; the cast relies on the view
    // coming from that layout.
    return (DialogPopularityLogoShowBinding)bind(component, view, R.layout.dialog_popularity_logo_show);
  }
}
