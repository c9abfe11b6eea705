/*
 * Holds typed references to the back button, the MSlidingTabLayout and the ViewPager of
 * fragment_recently_activity_tab, with no bindable variables. The views reach the fields only
 * through the protected constructor, which a subclass calls after the layout is mapped. The static
 * inflate and bind overloads are the public ways to get an instance. The overloads without a
 * component use DataBindingUtil's default one, so adapters registered there apply.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.briralia.handshop.R;
import com.briralia.handshop.view.MSlidingTabLayout;

public abstract class FragmentRecentlyActivityTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final MSlidingTabLayout slidingTabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The three views are final and assigned here only once, so code that pairs slidingTabLayout
   * with viewPager can rely on both being set when the binding is returned.
   */
  protected FragmentRecentlyActivityTabBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton ibBack, MSlidingTabLayout slidingTabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.slidingTabLayout = slidingTabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentRecentlyActivityTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates so that every inflation path with a parent shares the one inflateInternal call
    // that carries the layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentlyActivityTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecentlyActivityTabBinding>inflateInternal(inflater, R.layout.fragment_recently_activity_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecentlyActivityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentlyActivityTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecentlyActivityTabBinding>inflateInternal(inflater, R.layout.fragment_recently_activity_tab, null, false, component);
  }

  public static FragmentRecentlyActivityTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecentlyActivityTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view inflated elsewhere; the layout id selects which binding the library creates
    // for it.
    return (FragmentRecentlyActivityTabBinding)bind(component, view, R.layout.fragment_recently_activity_tab);
  }
}
