package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class FraFileInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnContactMerchant;

  @NonNull
  public final TextView btnSync;

  @NonNull
  public final TextView ffiBtnDownload;

  @NonNull
  public final TextView ffiTvName;

  @NonNull
  public final WebView ffiWvContent;

  @NonNull
  public final ImageView ivHeadIcon;

  @NonNull
  public final LinearLayout llOrgInfo;

  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvOrgName;

  protected FraFileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnContactMerchant, TextView btnSync, TextView ffiBtnDownload, TextView ffiTvName, WebView ffiWvContent, ImageView ivHeadIcon, LinearLayout llOrgInfo, CommonTitleLayoutBinding titleLayout, TextView tvDownload, TextView tvOrgName) {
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
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraFileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraFileInfoBinding>inflateInternal(inflater, R.layout.fra_file_info, root, attachToRoot, component);
  }

  @NonNull
  public static FraFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraFileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FraFileInfoBinding>inflateInternal(inflater, R.layout.fra_file_info, null, false, component);
  }

  public static FraFileInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraFileInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraFileInfoBinding)bind(component, view, R.layout.fra_file_info);
  }
}
