/*
 * Base binding for the shared title bar layout. It exposes a bottom line View, a back ImageView, a
 * right text TextView, the title RelativeLayout and the title TextView as public final fields. The
 * static inflate overloads create the layout with an optional parent and component, and the bind
 * overloads wrap a view that is already inflated.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class CommonTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnRightTxt;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * The field names are camel case while some layout ids use underscores, so btn_back becomes
   * btnBack and txt_title becomes txtTitle. The subclass must pass the views in this parameter
   * order.
   */
  protected CommonTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomLine, ImageView btnBack, TextView btnRightTxt, RelativeLayout layoutTitle, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.btnBack = btnBack;
    this.btnRightTxt = btnRightTxt;
    this.layoutTitle = layoutTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. When it is false, root only
    // supplies the layout parameters.
    return ViewDataBinding.<CommonTitleLayoutBinding>inflateInternal(inflater, R.layout.common_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is in no container.
    return ViewDataBinding.<CommonTitleLayoutBinding>inflateInternal(inflater, R.layout.common_title_layout, null, false, component);
  }

  public static CommonTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for common_title_layout, and the result is cast to this
    // type.
    return (CommonTitleLayoutBinding)bind(component, view, R.layout.common_title_layout);
  }
}
