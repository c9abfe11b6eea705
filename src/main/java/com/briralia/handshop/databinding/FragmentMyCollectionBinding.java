/*
 * Gives typed access to the fragment_my_collection layout, whose tab strip, title bar and view
 * pager are held as final fields set once by the constructor. The inflate methods build the view
 * tree through ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated;
 * both hand back the subclass that data binding maps to this layout. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.briralia.handshop.R;
import com.briralia.handshop.view.MSlidingTabLayout;
import com.briralia.handshop.view.TitleBar;

public abstract class FragmentMyCollectionBinding extends ViewDataBinding {
  @NonNull
  public final MSlidingTabLayout slidingTabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPagerCollection;

  /**
   * The three views come already resolved from the inflated tree, passed in by the subclass from
   * its bindings array, so callers can use the fields straight after inflate or bind.
   */
  protected FragmentMyCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, MSlidingTabLayout slidingTabLayout, TitleBar titleBar, ViewPager viewPagerCollection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slidingTabLayout = slidingTabLayout;
    this.titleBar = titleBar;
    this.viewPagerCollection = viewPagerCollection;
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCollectionBinding>inflateInternal(inflater, R.layout.fragment_my_collection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned unattached and its layout
    // params are not resolved against any parent.
    return ViewDataBinding.<FragmentMyCollectionBinding>inflateInternal(inflater, R.layout.fragment_my_collection, null, false, component);
  }

  public static FragmentMyCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding mapper which binding class to build for the view, which
    // is why the cast to this type holds.
    return (FragmentMyCollectionBinding)bind(component, view, R.layout.fragment_my_collection);
  }
}
