/*
 * Holds a typed reference to the single ImageView ivImage in the item_task_review_image layout. It
 * also offers static factories that inflate that layout or attach to an existing view of it. The
 * short inflate and bind overloads pass DataBindingUtil's default component to their
 * component-taking twins. Those twins reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id, and the subclass that is returned has already
 * located ivImage.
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

public abstract class ItemTaskReviewImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  /**
   * A subclass passes in the ImageView it found while mapping; ivImage is final, so the field
   * stays fixed for the life of the binding.
   */
  protected ItemTaskReviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  @NonNull
  public static ItemTaskReviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskReviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is hard-wired, so whatever root and attach flag are given, the tree inflated
    // is always item_task_review_image.
    return ViewDataBinding.<ItemTaskReviewImageBinding>inflateInternal(inflater, R.layout.item_task_review_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskReviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskReviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root is returned unattached and its
    // layout params are not tied to any container.
    return ViewDataBinding.<ItemTaskReviewImageBinding>inflateInternal(inflater, R.layout.item_task_review_image, null, false, component);
  }

  public static ItemTaskReviewImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskReviewImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework uses the layout id to decide which binding to create for the view, and the
    // result is cast to this type.
    return (ItemTaskReviewImageBinding)bind(component, view, R.layout.item_task_review_image);
  }
}
