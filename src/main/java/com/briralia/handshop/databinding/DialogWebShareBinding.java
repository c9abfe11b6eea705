/*
 * Exposes the eleven views of the web share dialog layout as public final fields, among them two
 * lists, two linear containers and several text views. No variables are declared, so any content
 * these views show has to be set on the fields directly. The static inflate methods build the
 * layout through ViewDataBinding, and bind wraps a root view already inflated from it. In each
 * case the concrete subclass finds the views and passes them to the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import com.briralia.handshop.R;

public abstract class DialogWebShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBotFun;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout layoutNorShare;

  @NonNull
  public final LinearLayout layoutWebShare;

  @NonNull
  public final RecyclerView recyContent;

  @NonNull
  public final RecyclerView recyWeb;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNorTitle;

  @NonNull
  public final TextView tvShareHint;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvWebTitle;

  /**
   * Each view argument arrives located by id and cast by the subclass. The order of the parameters
   * must match the order in which the subclass passes its array slots.
   */
  protected DialogWebShareBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnBotFun, ImageView imgTop, LinearLayout layoutNorShare, LinearLayout layoutWebShare, RecyclerView recyContent, RecyclerView recyWeb, TextView tvCancel, TextView tvNorTitle, TextView tvShareHint, TextView tvTop, TextView tvWebTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBotFun = btnBotFun;
    this.imgTop = imgTop;
    this.layoutNorShare = layoutNorShare;
    this.layoutWebShare = layoutWebShare;
    this.recyContent = recyContent;
    this.recyWeb = recyWeb;
    this.tvCancel = tvCancel;
    this.tvNorTitle = tvNorTitle;
    this.tvShareHint = tvShareHint;
    this.tvTop = tvTop;
    this.tvWebTitle = tvWebTitle;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters, and root may be null.
   */
  @NonNull
  public static DialogWebShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWebShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class the base class creates, so this resource and this
    // class must stay paired.
    return ViewDataBinding.<DialogWebShareBinding>inflateInternal(inflater, R.layout.dialog_web_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWebShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to add the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWebShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogWebShareBinding>inflateInternal(inflater, R.layout.dialog_web_share, null, false, component);
  }

  /**
   * Looks up the binding through the default component.
   */
  public static DialogWebShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWebShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view is the root of a tree from this layout.
    return (DialogWebShareBinding)bind(component, view, R.layout.dialog_web_share);
  }
}
