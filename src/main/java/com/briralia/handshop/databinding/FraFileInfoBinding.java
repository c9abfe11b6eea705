/*
 * Holds typed references to the fra_file_info layout: several TextViews, a CustomBgButton, a
 * WebView, an ImageView, a LinearLayout and the included title binding. The static inflate and
 * bind methods reach ViewDataBinding with R.layout.fra_file_info, which builds the concrete
 * subclass. That subclass passes the located views to the protected constructor, where each final
 * field is set once.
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

public abstract class FraFileInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnContactMerchant;

  /**
   * A project view class, not a platform Button. The subclass casts its slot to exactly this type,
   * so the layout must declare this class.
   */
  @NonNull
  public final com.briralia.handshop.view.CustomBgButton btnSync;

  @NonNull
  public final android.widget.TextView ffiBtnDownload;

  @NonNull
  public final android.widget.TextView ffiTvName;

  @NonNull
  public final android.webkit.WebView ffiWvContent;

  @NonNull
  public final android.widget.ImageView ivHeadIcon;

  @NonNull
  public final android.widget.LinearLayout llOrgInfo;

  /**
   * A binding, not a View; the title's views are reached through it.
   */
  @NonNull
  public final com.briralia.handshop.databinding.CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final android.widget.TextView tvDownload;

  @NonNull
  public final android.widget.TextView tvOrgName;

  /**
   * Parameters come in alphabetical field order, not layout order, so the subclass has to pick its
   * slots by index to match them.
   */
  protected FraFileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnContactMerchant, com.briralia.handshop.view.CustomBgButton btnSync, android.widget.TextView ffiBtnDownload, android.widget.TextView ffiTvName, android.webkit.WebView ffiWvContent, android.widget.ImageView ivHeadIcon, android.widget.LinearLayout llOrgInfo, com.briralia.handshop.databinding.CommonTitleLayoutBinding titleLayout, android.widget.TextView tvDownload, android.widget.TextView tvOrgName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContactMerchant = btnContactMerchant;
    this.btnSync = btnSync;
    this.ffiBtnDownload = ffiBtnDownload;
    this.ffiTvName = ffiTvName;
    this.ffiWvContent = ffiWvContent;
    this.ivHeadIcon = ivHeadIcon;
    this.llOrgInfo = llOrgInfo;
    this.titleLayout = titleLayout;
    this.tvDownload = tvDownload;
    this.tvOrgName = tvOrgName;
  }

  @NonNull
  public static FraFileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraFileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is attached only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<FraFileInfoBinding>inflateInternal(inflater, R.layout.fra_file_info, root, attachToRoot, component);
  }

  @NonNull
  public static FraFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraFileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the view is returned detached.
    return ViewDataBinding.<FraFileInfoBinding>inflateInternal(inflater, R.layout.fra_file_info, null, false, component);
  }

  public static FraFileInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraFileInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fra_file_info layout for the cast to succeed.
    return (FraFileInfoBinding)bind(component, view, R.layout.fra_file_info);
  }
}
