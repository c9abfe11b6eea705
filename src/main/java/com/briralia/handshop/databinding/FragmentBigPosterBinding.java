/*
 * Gives typed access to fragment_big_poster, exposing a TextView and two RecyclerViews plus two
 * bindable variables, a Boolean flag and a PuzzleShareVM. The setters are abstract so the concrete
 * subclass can store each value and schedule a rebind. The getters return whatever was last
 * stored. Static inflate and bind overloads create or attach a binding through ViewDataBinding
 * with this layout's id.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briralia.handshop.R;
import com.briralia.handshop.vm.PuzzleShareVM;

public abstract class FragmentBigPosterBinding extends ViewDataBinding {
  @NonNull
  public final TextView imgEdit;

  @NonNull
  public final RecyclerView recyContent;

  @NonNull
  public final RecyclerView recyImg;

  /**
   * Null until setIsSeckillProduct is called; the getter returns it unchanged, null included.
   */
  @Bindable
  protected Boolean mIsSeckillProduct;

  @Bindable
  protected PuzzleShareVM mVm;

  /**
   * Parameter order must match the view slots the subclass passes in.
   */
  protected FragmentBigPosterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView imgEdit, RecyclerView recyContent, RecyclerView recyImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEdit = imgEdit;
    this.recyContent = recyContent;
    this.recyImg = recyImg;
  }

  /**
   * Takes a Boolean rather than a boolean, so callers may pass null.
   */
  public abstract void setIsSeckillProduct(@Nullable Boolean isSeckillProduct);

  @Nullable
  public Boolean getIsSeckillProduct() {
    return mIsSeckillProduct;
  }

  public abstract void setVm(@Nullable PuzzleShareVM vm);

  @Nullable
  public PuzzleShareVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentBigPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBigPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides between adding the root to root and only taking root's layout
    // parameters.
    return ViewDataBinding.<FragmentBigPosterBinding>inflateInternal(inflater, R.layout.fragment_big_poster, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBigPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBigPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBigPosterBinding>inflateInternal(inflater, R.layout.fragment_big_poster, null, false, component);
  }

  public static FragmentBigPosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBigPosterBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from fragment_big_poster.
    return (FragmentBigPosterBinding)bind(component, view, R.layout.fragment_big_poster);
  }
}
