/*
 * Gives typed access to fragment_select_page_link: an included common title layout exposed as its
 * own CommonTitleLayoutBinding, an MSlidingTabLayout and a ViewPager. No variables are declared,
 * so these fields make up the whole surface. The static inflate and bind overloads return an
 * instance through the data binding library for R.layout.fragment_select_page_link.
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

public abstract class FragmentSelectPageLinkBinding extends ViewDataBinding {
  /**
   * This is a nested binding rather than a View: reach the included layout's views through its own
   * fields, and its root through getRoot().
   */
  @NonNull
  public final CommonTitleLayoutBinding includeTitleLayout;

  @NonNull
  public final com.briralia.handshop.view.MSlidingTabLayout tabTop;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpContent;

  /**
   * _localFieldCount sizes the base class's observer table. The Impl passes 0 because it observes
   * nothing.
   */
  protected FragmentSelectPageLinkBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTitleLayoutBinding includeTitleLayout, com.briralia.handshop.view.MSlidingTabLayout tabTop, androidx.viewpager.widget.ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitleLayout = includeTitleLayout;
    this.tabTop = tabTop;
    this.vpContent = vpContent;
  }

  @NonNull
  public static FragmentSelectPageLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectPageLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectPageLinkBinding>inflateInternal(inflater, R.layout.fragment_select_page_link, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectPageLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectPageLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent to size the root against; the caller attaches the root
    // later.
    return ViewDataBinding.<FragmentSelectPageLinkBinding>inflateInternal(inflater, R.layout.fragment_select_page_link, null, false, component);
  }

  public static FragmentSelectPageLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectPageLinkBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelectPageLinkBinding)bind(component, view, R.layout.fragment_select_page_link);
  }
}
