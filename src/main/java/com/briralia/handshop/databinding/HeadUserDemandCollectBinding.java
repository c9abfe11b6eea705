/*
 * Holds typed references to the organization logo ImageView and name TextView in the
 * head_user_demand_collect layout, plus one bindable OrgInfo variable. The subclass implements
 * setOrgInf and fills both views from it; getOrgInf returns the last stored value. Instances come
 * from inflate or bind using this layout id.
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

public abstract class HeadUserDemandCollectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgOrgLogo;

  @NonNull
  public final android.widget.TextView tvOrgName;

  @Bindable
  protected com.briralia.handshop.modle.OrgInfo mOrgInf;

  /**
   * Stores the two views in argument order, which has to match the subclass call.
   */
  protected HeadUserDemandCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgOrgLogo, android.widget.TextView tvOrgName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgOrgLogo = imgOrgLogo;
    this.tvOrgName = tvOrgName;
  }

  /**
   * Accepts null; because there is no body here, the subclass decides how a new value reaches the
   * views.
   */
  public abstract void setOrgInf(@Nullable com.briralia.handshop.modle.OrgInfo orgInf);

  @Nullable
  public com.briralia.handshop.modle.OrgInfo getOrgInf() {
    return mOrgInf;
  }

  @NonNull
  public static HeadUserDemandCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent so any app-wide binding adapters apply to
    // this layout as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadUserDemandCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeadUserDemandCollectBinding>inflateInternal(inflater, R.layout.head_user_demand_collect, root, attachToRoot, component);
  }

  @NonNull
  public static HeadUserDemandCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadUserDemandCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HeadUserDemandCollectBinding>inflateInternal(inflater, R.layout.head_user_demand_collect, null, false, component);
  }

  public static HeadUserDemandCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeadUserDemandCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library create the matching binding for an already inflated view; the
    // cast depends on the view having come from that layout.
    return (HeadUserDemandCollectBinding)bind(component, view, R.layout.head_user_demand_collect);
  }
}
