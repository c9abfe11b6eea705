/*
 * Binds the item_act_award_step_foot layout to one variable, a BaseLiveData<Integer> step count,
 * kept in a protected field that subclasses assign through setStepCount. The static inflate
 * overloads create a view of that layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil's default component on to the ones that take it.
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

public abstract class ItemActAwardStepFootBinding extends ViewDataBinding {
  /**
   * Returned as is by getStepCount and written only by the subclass's setStepCount, so it stays
   * null until a caller sets it.
   */
  @Bindable
  protected com.briralia.handshop.vm.base.BaseLiveData<java.lang.Integer> mStepCount;

  protected ItemActAwardStepFootBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStepCount(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.Integer> stepCount);

  @Nullable
  public com.briralia.handshop.vm.base.BaseLiveData<java.lang.Integer> getStepCount() {
    return mStepCount;
  }

  @NonNull
  public static ItemActAwardStepFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActAwardStepFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemActAwardStepFootBinding>inflateInternal(inflater, R.layout.item_act_award_step_foot, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActAwardStepFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActAwardStepFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the view
    // is left unattached for the caller to place.
    return ViewDataBinding.<ItemActAwardStepFootBinding>inflateInternal(inflater, R.layout.item_act_award_step_foot, null, false, component);
  }

  public static ItemActAwardStepFootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActAwardStepFootBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by this layout id, so the view must have been inflated from
    // item_act_award_step_foot.
    return (ItemActAwardStepFootBinding)bind(component, view, R.layout.item_act_award_step_foot);
  }
}
