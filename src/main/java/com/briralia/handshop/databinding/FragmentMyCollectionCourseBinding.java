/*
 * Gives typed access to the fragment_my_collection_course layout, which exposes no views and no
 * variables. The inflate methods build the tree through ViewDataBinding.inflateInternal with this
 * layout's id, bind wraps an existing view, and the overloads without a component pass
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
import com.briralia.handshop.R;

public abstract class FragmentMyCollectionCourseBinding extends ViewDataBinding {
  /**
   * Only passes the component, the root and the count of observed fields up to ViewDataBinding.
   */
  protected FragmentMyCollectionCourseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentMyCollectionCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCollectionCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the mapper entry, so the returned object is this layout's subclass.
    return ViewDataBinding.<FragmentMyCollectionCourseBinding>inflateInternal(inflater, R.layout.fragment_my_collection_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyCollectionCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCollectionCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached, with no parent to resolve
    // its layout params.
    return ViewDataBinding.<FragmentMyCollectionCourseBinding>inflateInternal(inflater, R.layout.fragment_my_collection_course, null, false, component);
  }

  public static FragmentMyCollectionCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCollectionCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id given to the mapper is this layout's.
    return (FragmentMyCollectionCourseBinding)bind(component, view, R.layout.fragment_my_collection_course);
  }
}
