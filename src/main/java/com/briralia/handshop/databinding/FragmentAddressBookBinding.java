/*
 * Gives typed access to fragment_address_book. It exposes fifteen views as final public fields,
 * among them filter radio buttons, a sort view, a refresh layout, a RecyclerView and a title bar.
 * The subclass looks each view up by id and passes it to the protected constructor. The static
 * inflate and bind overloads create or attach a binding through ViewDataBinding with this layout's
 * id, using DataBindingUtil's default component unless a deprecated form is given one.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briralia.handshop.R;
import com.briralia.handshop.view.FilterView;
import com.briralia.handshop.view.SortView;

public abstract class FragmentAddressBookBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRemindAll;

  @NonNull
  public final FilterView filterViewLiveStatus;

  @NonNull
  public final ImageButton ibMore;

  @NonNull
  public final RadioButton rbFilterDistributor;

  @NonNull
  public final RadioButton rbFilterShop;

  @NonNull
  public final RadioButton rbFilterStaff;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SortView sortView;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final android.widget.LinearLayout groupZ;

  @NonNull
  public final android.widget.ImageButton ibSearch;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.RadioGroup rgFilter;

  @NonNull
  public final android.widget.LinearLayout rootView;

  @NonNull
  public final com.briralia.handshop.view.TitleBar titleBar;

  /**
   * The parameters follow slots 1 to 15 of the subclass's bindings array, while the body assigns
   * the fields in a different order. Only the pairing of names matters here, so it is the
   * parameter order, not the assignment order, that must stay aligned with the subclass's casts.
   */
  protected FragmentAddressBookBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnRemindAll, FilterView filterViewLiveStatus, ImageButton ibMore, RadioButton rbFilterDistributor, RadioButton rbFilterShop, RadioButton rbFilterStaff, RecyclerView recyclerView, SortView sortView, TextView tvMemberCount, android.widget.LinearLayout groupZ, android.widget.ImageButton ibSearch, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, android.widget.RadioGroup rgFilter, android.widget.LinearLayout rootView, com.briralia.handshop.view.TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupZ = groupZ;
    this.ibSearch = ibSearch;
    this.refreshLayout = refreshLayout;
    this.rgFilter = rgFilter;
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btnRemindAll = btnRemindAll;
    this.filterViewLiveStatus = filterViewLiveStatus;
    this.ibMore = ibMore;
    this.rbFilterDistributor = rbFilterDistributor;
    this.rbFilterShop = rbFilterShop;
    this.rbFilterStaff = rbFilterStaff;
    this.recyclerView = recyclerView;
    this.sortView = sortView;
    this.tvMemberCount = tvMemberCount;
  }

  @NonNull
  public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Non-deprecated entry for inflating with a parent; it delegates with DataBindingUtil's
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<FragmentAddressBookBinding>inflateInternal(inflater, R.layout.fragment_address_book, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent layout parameters.
    return ViewDataBinding.<FragmentAddressBookBinding>inflateInternal(inflater, R.layout.fragment_address_book, null, false, component);
  }

  public static FragmentAddressBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddressBookBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails unless view is the root of a fragment_address_book inflation, because the lookup is
    // keyed by that layout id.
    return (FragmentAddressBookBinding)bind(component, view, R.layout.fragment_address_book);
  }
}
