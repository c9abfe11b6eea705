/*
 * Typed holder for the item_diy_live_record layout that exposes a live-record row's image, content
 * container, QMUI round label layout and two text views as final fields. It declares no bindable
 * variable, so the row is reached only through these fields. Rows come from an inflate overload,
 * each ending in ViewDataBinding.inflateInternal with this layout id, or from bind on a view
 * already inflated from it.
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
import com.briralia.handshop.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class ItemDiyLiveRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLiveImage;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final QMUIRoundLinearLayout layoutLiveLabel;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * The five views are stored exactly as passed, so the subclass's argument order decides which
   * view each field holds.
   */
  protected ItemDiyLiveRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLiveImage, LinearLayout layoutContent, QMUIRoundLinearLayout layoutLiveLabel, TextView tvLiveStatus, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLiveImage = ivLiveImage;
    this.layoutContent = layoutContent;
    this.layoutLiveLabel = layoutLiveLabel;
    this.tvLiveStatus = tvLiveStatus;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemDiyLiveRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiyLiveRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged; with attachToRoot false the view is not
    // added to root.
    return ViewDataBinding.<ItemDiyLiveRecordBinding>inflateInternal(inflater, R.layout.item_diy_live_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiyLiveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiyLiveRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<ItemDiyLiveRecordBinding>inflateInternal(inflater, R.layout.item_diy_live_record, null, false, component);
  }

  public static ItemDiyLiveRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiyLiveRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root inflated from item_diy_live_record, because the binding is
    // created for that layout id before the cast.
    return (ItemDiyLiveRecordBinding)bind(component, view, R.layout.item_diy_live_record);
  }
}
