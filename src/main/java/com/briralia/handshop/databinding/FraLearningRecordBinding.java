/*
 * Holds typed references to the views of the fra_learning_record layout and gives static ways to
 * obtain them. inflate builds a new tree from that layout resource and returns its binding, while
 * bind wraps a view that was already inflated from it. The short overloads supply
 * DataBindingUtil's default component and delegate to the deprecated overloads that take a
 * component argument. A subclass resolves the views and passes them to the constructor, which only
 * stores them.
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

public abstract class FraLearningRecordBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * This is a child binding for the included title layout, not a view. The title's own views are
   * reached through it.
   */
  @NonNull
  public final com.briralia.handshop.databinding.CommonTitleLayoutBinding titleLayout;

  protected FraLearningRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recycleView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, com.briralia.handshop.databinding.CommonTitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FraLearningRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraLearningRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding. With attachToRoot
    // false, root only supplies layout parameters and the new tree stays detached.
    return ViewDataBinding.<FraLearningRecordBinding>inflateInternal(inflater, R.layout.fra_learning_record, root, attachToRoot, component);
  }

  @NonNull
  public static FraLearningRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraLearningRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the tree is neither attached to a container nor given a parent's
    // layout parameters.
    return ViewDataBinding.<FraLearningRecordBinding>inflateInternal(inflater, R.layout.fra_learning_record, null, false, component);
  }

  public static FraLearningRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraLearningRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Requests a binding under the fra_learning_record layout id, so the view is expected to come
    // from that layout.
    return (FraLearningRecordBinding)bind(component, view, R.layout.fra_learning_record);
  }
}
