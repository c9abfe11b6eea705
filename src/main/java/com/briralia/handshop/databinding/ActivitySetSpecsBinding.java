/*
 * Base binding for the specs setting screen, holding the six child views that the layout gives ids
 * to: an add container, a content layout, a MaxHeightRecyclerView, a TitleBar, a set button
 * TextView and its container. The static inflate overloads create the layout through
 * ViewDataBinding, and the bind overloads attach to a view that is already inflated. The concrete
 * subclass passes the views to the constructor.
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

public abstract class ActivitySetSpecsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout assFlAdd;

  @NonNull
  public final android.widget.LinearLayout assLlContent;

  @NonNull
  public final com.briralia.handshop.view.MaxHeightRecyclerView assRvSpecs;

  @NonNull
  public final com.briralia.handshop.view.TitleBar assTitleBar;

  @NonNull
  public final android.widget.TextView btnSet;

  @NonNull
  public final android.widget.FrameLayout flSet;

  /**
   * The views are stored in parameter order, so the subclass must pass them in this same order for
   * each field to receive the right view.
   */
  protected ActivitySetSpecsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout assFlAdd, android.widget.LinearLayout assLlContent, com.briralia.handshop.view.MaxHeightRecyclerView assRvSpecs, com.briralia.handshop.view.TitleBar assTitleBar, android.widget.TextView btnSet, android.widget.FrameLayout flSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assFlAdd = assFlAdd;
    this.assLlContent = assLlContent;
    this.assRvSpecs = assRvSpecs;
    this.assTitleBar = assTitleBar;
    this.btnSet = btnSet;
    this.flSet = flSet;
  }

  @NonNull
  public static ActivitySetSpecsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetSpecsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. When it is false, root only
    // supplies the layout parameters.
    return ViewDataBinding.<ActivitySetSpecsBinding>inflateInternal(inflater, R.layout.activity_set_specs, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetSpecsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving a binding whose root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetSpecsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetSpecsBinding>inflateInternal(inflater, R.layout.activity_set_specs, null, false, component);
  }

  public static ActivitySetSpecsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetSpecsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing this layout's id makes the binding built for the view the one for
    // activity_set_specs, and the result is cast to this type.
    return (ActivitySetSpecsBinding)bind(component, view, R.layout.activity_set_specs);
  }
}
