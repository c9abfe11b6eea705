/*
 * Gives typed access to fra_invitation_reward_list, which holds a SmartRefreshLayout and a
 * RecyclerView. The static inflate and bind methods all reach ViewDataBinding with
 * R.layout.fra_invitation_reward_list. That call creates the concrete subclass, which passes both
 * views to the protected constructor, where the two final fields are set once.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briralia.handshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FraInvitationRewardListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout firlRefreshLayout;

  @NonNull
  public final RecyclerView firlRv;

  /**
   * Views are stored exactly as passed, in this parameter order.
   */
  protected FraInvitationRewardListBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout firlRefreshLayout, RecyclerView firlRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firlRefreshLayout = firlRefreshLayout;
    this.firlRv = firlRv;
  }

  @NonNull
  public static FraInvitationRewardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraInvitationRewardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<FraInvitationRewardListBinding>inflateInternal(inflater, R.layout.fra_invitation_reward_list, root, attachToRoot, component);
  }

  @NonNull
  public static FraInvitationRewardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraInvitationRewardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the view is inflated detached.
    return ViewDataBinding.<FraInvitationRewardListBinding>inflateInternal(inflater, R.layout.fra_invitation_reward_list, null, false, component);
  }

  public static FraInvitationRewardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraInvitationRewardListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fra_invitation_reward_list layout.
    return (FraInvitationRewardListBinding)bind(component, view, R.layout.fra_invitation_reward_list);
  }
}
