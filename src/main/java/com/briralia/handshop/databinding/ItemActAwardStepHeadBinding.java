/*
 * Declares the bindable state of the item_act_award_step_head layout: a
 * ReleasePopularityActManagerVM, a Long balance, and two String LiveData for the bonus and
 * bonus-people inputs. Each lives in a protected field that only the subclass's abstract setters
 * assign. Each getter returns its field as is, so it is null until set. The inflate and bind
 * factories inflate or wrap a view of this layout through ViewDataBinding. The overloads with no
 * component argument use DataBindingUtil's default component.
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

public abstract class ItemActAwardStepHeadBinding extends ViewDataBinding {
  /**
   * The subclass reads the act info LiveData, the isOnlyShow flag and the balance-hint helpers
   * through this VM on each rebind.
   */
  @Bindable
  protected com.briralia.handshop.vm.ReleasePopularityActManagerVM mReleaseVM;

  /**
   * Compared with the act's total award to build the balance hint; the subclass counts a null
   * LiveData or value as 0.
   */
  @Bindable
  protected com.briralia.handshop.vm.base.BaseLiveData<java.lang.Long> mBalance;

  /**
   * Together with mBonusPeopleLiveData this is two-way: the subclass shows the value and writes
   * EditText edits back with setValue.
   */
  @Bindable
  protected com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> mBonusLiveData;

  @Bindable
  protected com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> mBonusPeopleLiveData;

  protected ItemActAwardStepHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind, so the views change only
   * when executeBindings runs.
   */
  public abstract void setReleaseVM(@Nullable com.briralia.handshop.vm.ReleasePopularityActManagerVM releaseVM);

  @Nullable
  public com.briralia.handshop.vm.ReleasePopularityActManagerVM getReleaseVM() {
    return mReleaseVM;
  }

  public abstract void setBalance(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.Long> balance);

  @Nullable
  public com.briralia.handshop.vm.base.BaseLiveData<java.lang.Long> getBalance() {
    return mBalance;
  }

  public abstract void setBonusLiveData(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> bonusLiveData);

  @Nullable
  public com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> getBonusLiveData() {
    return mBonusLiveData;
  }

  public abstract void setBonusPeopleLiveData(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> bonusPeopleLiveData);

  @Nullable
  public com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> getBonusPeopleLiveData() {
    return mBonusPeopleLiveData;
  }

  @NonNull
  public static ItemActAwardStepHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActAwardStepHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemActAwardStepHeadBinding>inflateInternal(inflater, R.layout.item_act_award_step_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActAwardStepHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActAwardStepHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent and not attached, so the caller places the root view.
    return ViewDataBinding.<ItemActAwardStepHeadBinding>inflateInternal(inflater, R.layout.item_act_award_step_head, null, false, component);
  }

  public static ItemActAwardStepHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActAwardStepHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by layout id, so the view must come from item_act_award_step_head.
    return (ItemActAwardStepHeadBinding)bind(component, view, R.layout.item_act_award_step_head);
  }
}
