/*
 * Declares the typed holder for fragment_popularity_back_setting. The share button, logo image and
 * org name text are final public fields, and releaseVM and orgInfo are bindable variables whose
 * setters the subclass implements. The getters return the last value those setters stored. The
 * inflate and bind methods create or wrap the view tree through ViewDataBinding with this layout's
 * id, and the overloads without a component use DataBindingUtil's default.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.briralia.handshop.view.CustomBgButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class FragmentPopularityBackSettingBinding extends ViewDataBinding {
  @NonNull
  public final CustomBgButton btnShare;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvOrgName;

  /**
   * Supplies the act info LiveData behind the background image, the two titles and the share
   * label; may be null.
   */
  @Bindable
  protected com.briralia.handshop.vm.ReleasePopularityActManagerVM mReleaseVM;

  /**
   * Read directly for the logo and the org name; may be null.
   */
  @Bindable
  protected com.briralia.handshop.modle.OrgInfo mOrgInfo;

  /**
   * The subclass passes in the three views resolved from its bindings array, so they are ready to
   * use right after inflate or bind.
   */
  protected FragmentPopularityBackSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomBgButton btnShare, ImageView imgLogo, TextView tvOrgName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.imgLogo = imgLogo;
    this.tvOrgName = tvOrgName;
  }

  /**
   * Implementations store the view model, mark the act group dirty and schedule a rebind.
   */
  public abstract void setReleaseVM(@Nullable com.briralia.handshop.vm.ReleasePopularityActManagerVM releaseVM);

  @Nullable
  public com.briralia.handshop.vm.ReleasePopularityActManagerVM getReleaseVM() {
    return mReleaseVM;
  }

  /**
   * Implementations store the org data, mark the org group dirty and schedule a rebind.
   */
  public abstract void setOrgInfo(@Nullable com.briralia.handshop.modle.OrgInfo orgInfo);

  @Nullable
  public com.briralia.handshop.modle.OrgInfo getOrgInfo() {
    return mOrgInfo;
  }

  @NonNull
  public static FragmentPopularityBackSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopularityBackSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the mapper entry, so the result is already this layout's subclass.
    return ViewDataBinding.<FragmentPopularityBackSettingBinding>inflateInternal(inflater, R.layout.fragment_popularity_back_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopularityBackSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopularityBackSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached, so its layout params are
    // not resolved.
    return ViewDataBinding.<FragmentPopularityBackSettingBinding>inflateInternal(inflater, R.layout.fragment_popularity_back_setting, null, false, component);
  }

  public static FragmentPopularityBackSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopularityBackSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id handed to the mapper is this layout's.
    return (FragmentPopularityBackSettingBinding)bind(component, view, R.layout.fragment_popularity_back_setting);
  }
}
