/*
 * Gives typed access to the views of the fragment_puzzle_share layout and declares two bindable
 * variables, a nullable Boolean and a PuzzleShareVM, whose setters a subclass must implement.
 * Callers get an instance through one of the static inflate overloads, or through bind on a view
 * that is already inflated. Every path ends in the data binding library with
 * R.layout.fragment_puzzle_share. The view fields are assigned once in the constructor and are
 * final, so they stay set for the binding's whole life.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briralia.handshop.R;
import com.briralia.handshop.vm.PuzzleShareVM;

public abstract class FragmentPuzzleShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final TextView imgEdit;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyContent;

  @NonNull
  public final TextView tvHint;

  /**
   * Boolean rather than boolean, so the layout can tell null apart from false. Only a subclass can
   * assign it, and it starts as null by Java default.
   */
  @Bindable
  protected Boolean mIsSeckillProduct;

  @Bindable
  protected PuzzleShareVM mVm;

  /**
   * Receives views that the subclass has already located. _localFieldCount is handed to the base
   * class, which uses it to size its table of observed fields.
   */
  protected FragmentPuzzleShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgContent, TextView imgEdit, ImageView imgQrCode, LinearLayout layoutAll, NestedScrollView nestedScrollView, RecyclerView recyContent, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgContent = imgContent;
    this.imgEdit = imgEdit;
    this.imgQrCode = imgQrCode;
    this.layoutAll = layoutAll;
    this.nestedScrollView = nestedScrollView;
    this.recyContent = recyContent;
    this.tvHint = tvHint;
  }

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
  public static FragmentPuzzleShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the application-wide default component, so binding adapters set through DataBindingUtil
    // apply here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPuzzleShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPuzzleShareBinding>inflateInternal(inflater, R.layout.fragment_puzzle_share, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPuzzleShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPuzzleShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the returned view is left detached.
    return ViewDataBinding.<FragmentPuzzleShareBinding>inflateInternal(inflater, R.layout.fragment_puzzle_share, null, false, component);
  }

  public static FragmentPuzzleShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPuzzleShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for a view that was inflated
    // elsewhere.
    return (FragmentPuzzleShareBinding)bind(component, view, R.layout.fragment_puzzle_share);
  }
}
