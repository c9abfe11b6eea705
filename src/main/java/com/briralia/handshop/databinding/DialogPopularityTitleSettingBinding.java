/*
 * Ties the dialog_popularity_title_setting layout to three LiveData values: two strings for the
 * title fields and a Boolean for the show-title switch. It exposes both edit texts and the switch
 * as fields. The bound LiveData objects are kept in protected fields with getters here, while a
 * subclass supplies the setters, observes each LiveData and writes user edits back. Instances come
 * from the inflate overloads or from bind on an existing view, all of which go through
 * ViewDataBinding with this layout id.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.kyleduo.switchbutton.SwitchButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class DialogPopularityTitleSettingBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFirstTitle;

  @NonNull
  public final EditText etSecondTitle;

  @NonNull
  public final SwitchButton swShowTitle;

  /**
   * Backs etFirstTitle in both directions; when null, the field is bound with null text and typing
   * is not stored.
   */
  @Bindable
  protected com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> mFirstTitle;

  /**
   * Backs etSecondTitle the same way as mFirstTitle does for the first field.
   */
  @Bindable
  protected com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> mSecondTitle;

  /**
   * Backs the switch; a null LiveData or null value is bound as unchecked.
   */
  @Bindable
  protected com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> mIsShow;

  /**
   * Stores the two edit texts and the switch in the order given by the subclass; _localFieldCount
   * is the number of observed fields it registers.
   */
  protected DialogPopularityTitleSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etFirstTitle, EditText etSecondTitle, SwitchButton swShowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFirstTitle = etFirstTitle;
    this.etSecondTitle = etSecondTitle;
    this.swShowTitle = swShowTitle;
  }

  /**
   * The subclass registers observation on the new LiveData and requests a rebind, which also holds
   * for the other two setters.
   */
  public abstract void setFirstTitle(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> firstTitle);

  @Nullable
  public com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> getFirstTitle() {
    return mFirstTitle;
  }

  public abstract void setSecondTitle(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> secondTitle);

  @Nullable
  public com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> getSecondTitle() {
    return mSecondTitle;
  }

  public abstract void setIsShow(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> isShow);

  @Nullable
  public com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> getIsShow() {
    return mIsShow;
  }

  @NonNull
  public static DialogPopularityTitleSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, so callers without a custom component can use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPopularityTitleSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPopularityTitleSettingBinding>inflateInternal(inflater, R.layout.dialog_popularity_title_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPopularityTitleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPopularityTitleSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must place the root view.
    return ViewDataBinding.<DialogPopularityTitleSettingBinding>inflateInternal(inflater, R.layout.dialog_popularity_title_setting, null, false, component);
  }

  public static DialogPopularityTitleSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPopularityTitleSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_popularity_title_setting; the cast relies on the
    // view coming from that layout.
    return (DialogPopularityTitleSettingBinding)bind(component, view, R.layout.dialog_popularity_title_setting);
  }
}
