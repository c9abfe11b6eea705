/*
 * Gives typed access to the single RecyclerView, rvImages, of the image_pick_view layout. It
 * declares no bindable variables; instances come from inflate or bind, which pass this layout id
 * to ViewDataBinding.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briralia.handshop.R;

public abstract class ImagePickViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvImages;

  /**
   * The only view argument is stored as is; the subclass supplies it from its id lookup.
   */
  protected ImagePickViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvImages = rvImages;
  }

  @NonNull
  public static ImagePickViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent so app-wide binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePickViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImagePickViewBinding>inflateInternal(inflater, R.layout.image_pick_view, root, attachToRoot, component);
  }

  @NonNull
  public static ImagePickViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePickViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ImagePickViewBinding>inflateInternal(inflater, R.layout.image_pick_view, null, false, component);
  }

  public static ImagePickViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePickViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for an already inflated view; the cast depends on
    // the view coming from image_pick_view.
    return (ImagePickViewBinding)bind(component, view, R.layout.image_pick_view);
  }
}
