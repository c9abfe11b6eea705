/*
 * Gives typed access to three EditTexts of the item_act_award_step layout (start, end and money)
 * and one bindable ItemActAwardStepVM. The subclass implements setItemVM and fills the three
 * fields from the view model's LiveData. Instances come from inflate or bind with this layout id.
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

public abstract class ItemActAwardStepBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etEnd;

  @NonNull
  public final android.widget.EditText etMoney;

  @NonNull
  public final android.widget.EditText etStart;

  /**
   * Backing field for getItemVM; it is null until setItemVM runs, and only the subclass setter
   * writes it.
   */
  @Bindable
  protected com.briralia.handshop.vm.ItemActAwardStepVM mItemVM;

  /**
   * All three views are EditTexts, so a swap in argument order would compile and put one field's
   * text into another.
   */
  protected ItemActAwardStepBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etEnd, android.widget.EditText etMoney, android.widget.EditText etStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEnd = etEnd;
    this.etMoney = etMoney;
    this.etStart = etStart;
  }

  /**
   * Accepts null; the subclass implementation decides what a null view model does to the three
   * fields.
   */
  public abstract void setItemVM(@Nullable com.briralia.handshop.vm.ItemActAwardStepVM itemVM);

  @Nullable
  public com.briralia.handshop.vm.ItemActAwardStepVM getItemVM() {
    return mItemVM;
  }

  @NonNull
  public static ItemActAwardStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent so app-wide binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActAwardStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemActAwardStepBinding>inflateInternal(inflater, R.layout.item_act_award_step, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActAwardStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActAwardStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemActAwardStepBinding>inflateInternal(inflater, R.layout.item_act_award_step, null, false, component);
  }

  public static ItemActAwardStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActAwardStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for an already inflated view; the cast depends on the
    // view coming from item_act_award_step.
    return (ItemActAwardStepBinding)bind(component, view, R.layout.item_act_award_step);
  }
}
