/*
 * Inflates or attaches the item_live_setting_cover layout and gives callers its time TextView and
 * a bindable LiveHelper variable. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and the overloads without a component argument pass DataBindingUtil's
 * default component. The bind overloads wrap a view that already carries this layout.
 * setLiveHelper is abstract, so the concrete subclass stores the helper and schedules the rebind
 * that writes the time text, while getLiveHelper only reads back the protected field.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.LiveHelper;

public abstract class ItemLiveSettingCoverBinding extends ViewDataBinding {
  /**
   * Holds the helper last passed to setLiveHelper and stays null until one is set; the subclass
   * reads it at rebind time.
   */
  @Bindable
  protected LiveHelper mLiveHelper;

  @NonNull
  public final TextView tvLiveTime;

  /**
   * _localFieldCount sizes the observer slots ViewDataBinding keeps; the cover subclass passes 1
   * for its single watched LiveData.
   */
  protected ItemLiveSettingCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLiveTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLiveTime = tvLiveTime;
  }

  @NonNull
  public static ItemLiveSettingCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveSettingCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveSettingCoverBinding>inflateInternal(inflater, R.layout.item_live_setting_cover, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveSettingCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveSettingCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached, so layout params from the
    // XML are not resolved against any parent.
    return ViewDataBinding.<ItemLiveSettingCoverBinding>inflateInternal(inflater, R.layout.item_live_setting_cover, null, false, component);
  }

  public static ItemLiveSettingCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveSettingCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_live_setting_cover, because the
    // lookup is keyed by that layout id.
    return (ItemLiveSettingCoverBinding)bind(component, view, R.layout.item_live_setting_cover);
  }

  public abstract void setLiveHelper(@Nullable LiveHelper liveHelper);

  @Nullable
  public LiveHelper getLiveHelper() {
    return mLiveHelper;
  }
}
