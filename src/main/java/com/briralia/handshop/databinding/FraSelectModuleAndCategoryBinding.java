/*
 * Declares the typed handle for the fra_select_module_and_category layout: a RecyclerView for
 * categories and the binding of an included common title layout. The constructor assigns both
 * fields once, and they are never reassigned. Every static inflate and bind method passes through
 * to ViewDataBinding with the same layout resource. The overloads without a component argument use
 * DataBindingUtil's default component.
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

public abstract class FraSelectModuleAndCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  /**
   * Receives views the subclass has already pulled out of the mapped array. _localFieldCount tells
   * the library how many observable slots to reserve.
   */
  protected FraSelectModuleAndCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvCategory, CommonTitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCategory = rvCategory;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FraSelectModuleAndCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSelectModuleAndCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a given parent only supplies layout parameters, and the caller adds
    // the returned root view itself.
    return ViewDataBinding.<FraSelectModuleAndCategoryBinding>inflateInternal(inflater, R.layout.fra_select_module_and_category, root, attachToRoot, component);
  }

  @NonNull
  public static FraSelectModuleAndCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSelectModuleAndCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root gets no parent layout parameters.
    return ViewDataBinding.<FraSelectModuleAndCategoryBinding>inflateInternal(inflater, R.layout.fra_select_module_and_category, null, false, component);
  }

  public static FraSelectModuleAndCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraSelectModuleAndCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from this layout, and narrows the
    // library's general return type by a cast.
    return (FraSelectModuleAndCategoryBinding)bind(component, view, R.layout.fra_select_module_and_category);
  }
}
