/*
 * Gives the ways to get a binding for R.layout.activity_ranking. Each inflate overload picks a
 * data binding component and then inflates the layout through ViewDataBinding. The bind overloads
 * attach a binding to a view that is already inflated.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class ActivityRankingBinding extends ViewDataBinding {
  /**
   * No view fields are exposed, and the local field count is passed straight to ViewDataBinding.
   */
  protected ActivityRankingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. When it is false, root only
    // supplies the layout parameters.
    return ViewDataBinding.<ActivityRankingBinding>inflateInternal(inflater, R.layout.activity_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root is in no container.
    return ViewDataBinding.<ActivityRankingBinding>inflateInternal(inflater, R.layout.activity_ranking, null, false, component);
  }

  public static ActivityRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRankingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the result is cast to this
    // type.
    return (ActivityRankingBinding)bind(component, view, R.layout.activity_ranking);
  }
}
