/*
 * Binding for layout_diy_video that exposes the layout's eleven views as final fields, so callers
 * reach them without findViewById; it declares no bound variables. Callers get an instance from
 * the static inflate or bind factories. The non-deprecated factories pass DataBindingUtil's
 * default component to the deprecated overloads that take one. The protected constructor fills
 * every field once, after the concrete subclass has located the views.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.briralia.handshop.R;
import com.briralia.handshop.view.CustomBgButton;
import com.briralia.handshop.view.RadiusImageView;
import com.briralia.handshop.view.RoundAngleFrameLayout;

public abstract class LayoutDiyVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSound;

  @NonNull
  public final CustomBgButton gradientView;

  @NonNull
  public final ImageView imgVideoZoom;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RadiusImageView ivCoverImage;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RoundAngleFrameLayout layoutContent;

  @NonNull
  public final SeekBar seekProgress;

  @NonNull
  public final TextView tvTotalVideoTime;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. The
   * view arguments must come from an inflated layout_diy_video, because each field is final and is
   * never reassigned.
   */
  protected LayoutDiyVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSound, CustomBgButton gradientView, ImageView imgVideoZoom, ImageView ivBg,
      RadiusImageView ivCoverImage, ImageView ivPlay, RoundAngleFrameLayout layoutContent,
      SeekBar seekProgress, TextView tvTotalVideoTime, TextView tvVideoTime,
      TXCloudVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSound = btnSound;
    this.gradientView = gradientView;
    this.imgVideoZoom = imgVideoZoom;
    this.ivBg = ivBg;
    this.ivCoverImage = ivCoverImage;
    this.ivPlay = ivPlay;
    this.layoutContent = layoutContent;
    this.seekProgress = seekProgress;
    this.tvTotalVideoTime = tvTotalVideoTime;
    this.tvVideoTime = tvVideoTime;
    this.videoView = videoView;
  }

  /**
   * Inflates layout_diy_video. As with LayoutInflater, root only supplies layout parameters when
   * attachToRoot is false.
   */
  @NonNull
  public static LayoutDiyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDiyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and builds the concrete binding for it through
    // the data binding mapper.
    return ViewDataBinding.<LayoutDiyVideoBinding>inflateInternal(inflater, R.layout.layout_diy_video, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDiyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add binding.getRoot() to a
    // view hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDiyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDiyVideoBinding>inflateInternal(inflater, R.layout.layout_diy_video, null, false, component);
  }

  public static LayoutDiyVideoBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from layout_diy_video instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDiyVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the view passed in must come
    // from this layout.
    return (LayoutDiyVideoBinding)bind(component, view, R.layout.layout_diy_video);
  }
}
