/*
 * Typed holder for the item_distributor_ranking layout that exposes a ranking row's views as final
 * fields, among them a nested RecyclerView and a CustomBgButton. It declares no bindable variable,
 * so it offers no model setter, and the row is reached through its view fields. Rows are created
 * with an inflate overload, each ending in ViewDataBinding.inflateInternal with this layout id, or
 * by bind on a view already inflated from it.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briralia.handshop.R;
import com.briralia.handshop.view.CustomBgButton;

public abstract class ItemDistributorRankingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idrIvIcon;

  @NonNull
  public final ImageView idrIvRight;

  @NonNull
  public final LinearLayout idrLlName;

  /**
   * A nested list inside each row; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView idrRvData;

  @NonNull
  public final CustomBgButton idrTvGroupName;

  @NonNull
  public final TextView idrTvName;

  @NonNull
  public final TextView idrTvRole;

  @NonNull
  public final ImageView imgRank;

  @NonNull
  public final TextView tvRankNum;

  /**
   * The nine views are stored exactly as passed, so the subclass's argument order decides which
   * view each field holds.
   */
  protected ItemDistributorRankingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView idrIvIcon, ImageView idrIvRight, LinearLayout idrLlName, RecyclerView idrRvData, CustomBgButton idrTvGroupName, TextView idrTvName, TextView idrTvRole, ImageView imgRank, TextView tvRankNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idrIvIcon = idrIvIcon;
    this.idrIvRight = idrIvRight;
    this.idrLlName = idrLlName;
    this.idrRvData = idrRvData;
    this.idrTvGroupName = idrTvGroupName;
    this.idrTvName = idrTvName;
    this.idrTvRole = idrTvRole;
    this.imgRank = imgRank;
    this.tvRankNum = tvRankNum;
  }

  @NonNull
  public static ItemDistributorRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDistributorRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged; with attachToRoot false the view is
    // returned unattached.
    return ViewDataBinding.<ItemDistributorRankingBinding>inflateInternal(inflater, R.layout.item_distributor_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDistributorRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDistributorRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ItemDistributorRankingBinding>inflateInternal(inflater, R.layout.item_distributor_ranking, null, false, component);
  }

  public static ItemDistributorRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDistributorRankingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from item_distributor_ranking, since the binding is built
    // for that layout id before the cast.
    return (ItemDistributorRankingBinding)bind(component, view, R.layout.item_distributor_ranking);
  }
}
