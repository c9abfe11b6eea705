/*
 * Gives typed access to fragment_address_book_member_list, which has no view fields or variables;
 * callers reach the layout only through the binding's root. Each inflate overload passes this
 * layout's id to ViewDataBinding.inflateInternal, and each bind overload passes it to
 * ViewDataBinding.bind. The component comes from DataBindingUtil unless a deprecated form supplies
 * one.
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

public abstract class FragmentAddressBookMemberListBinding extends ViewDataBinding {
  protected FragmentAddressBookMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentAddressBookMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false it only borrows root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressBookMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddressBookMemberListBinding>inflateInternal(inflater, R.layout.fragment_address_book_member_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddressBookMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressBookMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the view is returned unattached.
    return ViewDataBinding.<FragmentAddressBookMemberListBinding>inflateInternal(inflater, R.layout.fragment_address_book_member_list, null, false, component);
  }

  public static FragmentAddressBookMemberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddressBookMemberListBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from fragment_address_book_member_list, because the cast
    // relies on the lookup for that id.
    return (FragmentAddressBookMemberListBinding)bind(component, view, R.layout.fragment_address_book_member_list);
  }
}
