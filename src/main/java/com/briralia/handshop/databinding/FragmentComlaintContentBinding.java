/*
 * Gives typed access to fragment_comlaint_content. It exposes a CustomBgButton, an EditText, a
 * GoodsTopImagesHorizontalView and a TextView as final fields, plus one bindable ModifyRemarksVM.
 * setVm is abstract so the concrete subclass can store the model and schedule a rebind, and getVm
 * returns the stored value. Static inflate and bind overloads create or attach the binding through
 * ViewDataBinding with this layout's id, using DataBindingUtil's default component unless one is
 * supplied.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;
import com.briralia.handshop.view.CustomBgButton;
import com.briralia.handshop.view.GoodsTopImagesHorizontalView;
import com.briralia.handshop.vm.ModifyRemarksVM;

public abstract class FragmentComlaintContentBinding extends ViewDataBinding {
  @NonNull
  public final CustomBgButton btnSubmit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final GoodsTopImagesHorizontalView rvGoodsImg;

  @NonNull
  public final TextView tvRemarksLen;

  /**
   * Null until setVm runs; getVm hands back this reference, null included.
   */
  @Bindable
  protected ModifyRemarksVM mVm;

  /**
   * The views arrive already resolved, in the order the subclass passes them, and each is stored
   * once and never reassigned.
   */
  protected FragmentComlaintContentBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomBgButton btnSubmit, EditText etContent, GoodsTopImagesHorizontalView rvGoodsImg, TextView tvRemarksLen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.rvGoodsImg = rvGoodsImg;
    this.tvRemarksLen = tvRemarksLen;
  }

  public abstract void setVm(@Nullable ModifyRemarksVM vm);

  @Nullable
  public ModifyRemarksVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentComlaintContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new root is added to root; with false root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComlaintContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentComlaintContentBinding>inflateInternal(inflater, R.layout.fragment_comlaint_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComlaintContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComlaintContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates unattached, with no parent.
    return ViewDataBinding.<FragmentComlaintContentBinding>inflateInternal(inflater, R.layout.fragment_comlaint_content, null, false, component);
  }

  public static FragmentComlaintContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComlaintContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs a view inflated from fragment_comlaint_content.
    return (FragmentComlaintContentBinding)bind(component, view, R.layout.fragment_comlaint_content);
  }
}
