/*
 * Gives typed access to the views of the activity_promotion_task layout and to its bound
 * CreateContentTaskImpl model. Callers get an instance from inflate or bind, which defer to
 * ViewDataBinding for the concrete class tied to that layout. They then hand it a model with
 * setResp, and getResp returns the last model set. The fields mix project views such as
 * CustomBgButton, RadiusImageView, TitleBar and LiveStatusLayoutCreateTask with platform widgets,
 * and all are fixed once construction ends.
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

public abstract class ActivityPromotionTaskBinding extends ViewDataBinding {
  /**
   * The CustomBgButton type is shared by btnCreateTask, btnLabel and tvLabelStatus, so a field
   * whose name starts with tv is not always a TextView.
   */
  @NonNull
  public final com.briralia.handshop.view.CustomBgButton btnCreateTask;

  @NonNull
  public final com.briralia.handshop.view.CustomBgButton btnLabel;

  @NonNull
  public final android.widget.TextView btnSelectTaskObject;

  @NonNull
  public final android.widget.EditText editContent;

  @NonNull
  public final android.widget.EditText editShareDesc;

  @NonNull
  public final android.widget.EditText editShareNum;

  @NonNull
  public final com.briralia.handshop.view.RadiusImageView ivCoverImage;

  @NonNull
  public final android.widget.LinearLayout layoutIntoGroupPosterSetting;

  @NonNull
  public final android.widget.LinearLayout layoutPosterSetting;

  @NonNull
  public final android.widget.LinearLayout layoutPriceOverview;

  @NonNull
  public final android.widget.LinearLayout layoutVideoStatus;

  @NonNull
  public final android.widget.RadioButton level1;

  @NonNull
  public final android.widget.RadioButton level2;

  @NonNull
  public final android.widget.RadioButton level3;

  @NonNull
  public final com.briralia.handshop.view.LiveStatusLayoutCreateTask liveStatusLayout;

  @NonNull
  public final android.widget.RadioGroup rgImportance;

  @NonNull
  public final com.briralia.handshop.view.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvDuration;

  @NonNull
  public final com.briralia.handshop.view.CustomBgButton tvLabelStatus;

  @NonNull
  public final android.widget.TextView tvLength;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvOrgPrice;

  @NonNull
  public final android.widget.TextView tvPosterType;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvPriceStatus;

  @NonNull
  public final android.widget.TextView tvSelectEndTime;

  @NonNull
  public final android.widget.TextView tvSelectIntoGroupPoster;

  @NonNull
  public final android.widget.TextView tvSelectPoster;

  @NonNull
  public final android.widget.TextView tvSelectStartTime;

  @NonNull
  public final android.widget.TextView tvShareDescLength;

  @NonNull
  public final android.widget.TextView tvTaskCreateTime;

  @NonNull
  public final android.widget.TextView tvTaskStartTime;

  /**
   * tvRewardTitle comes last in both the fields and the constructor, after tvTaskStartTime. Code
   * that builds this binding must follow the constructor's order, not the alphabet.
   */
  @NonNull
  public final android.widget.TextView tvRewardTitle;

  /**
   * Returned by getResp; it stays null until a model is set.
   */
  @Bindable
  protected com.briralia.handshop.task.sort_task.model.CreateContentTaskImpl mResp;

  /**
   * Thirty-three views are passed in and stored under the same names. Many share a type, for
   * example sixteen TextViews, four LinearLayouts and three EditTexts and three RadioButtons. A
   * misordered call therefore still compiles while wiring the wrong view, so keep the argument
   * list and the assignments in step.
   */
  protected ActivityPromotionTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, com.briralia.handshop.view.CustomBgButton btnCreateTask, com.briralia.handshop.view.CustomBgButton btnLabel, android.widget.TextView btnSelectTaskObject, android.widget.EditText editContent, android.widget.EditText editShareDesc, android.widget.EditText editShareNum, com.briralia.handshop.view.RadiusImageView ivCoverImage, android.widget.LinearLayout layoutIntoGroupPosterSetting, android.widget.LinearLayout layoutPosterSetting, android.widget.LinearLayout layoutPriceOverview, android.widget.LinearLayout layoutVideoStatus, android.widget.RadioButton level1, android.widget.RadioButton level2, android.widget.RadioButton level3, com.briralia.handshop.view.LiveStatusLayoutCreateTask liveStatusLayout, android.widget.RadioGroup rgImportance, com.briralia.handshop.view.TitleBar titleBar, android.widget.TextView tvDuration, com.briralia.handshop.view.CustomBgButton tvLabelStatus, android.widget.TextView tvLength, android.widget.TextView tvName, android.widget.TextView tvOrgPrice, android.widget.TextView tvPosterType, android.widget.TextView tvPrice, android.widget.TextView tvPriceStatus, android.widget.TextView tvSelectEndTime, android.widget.TextView tvSelectIntoGroupPoster, android.widget.TextView tvSelectPoster, android.widget.TextView tvSelectStartTime, android.widget.TextView tvShareDescLength, android.widget.TextView tvTaskCreateTime, android.widget.TextView tvTaskStartTime, android.widget.TextView tvRewardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateTask = btnCreateTask;
    this.btnLabel = btnLabel;
    this.btnSelectTaskObject = btnSelectTaskObject;
    this.editContent = editContent;
    this.editShareDesc = editShareDesc;
    this.editShareNum = editShareNum;
    this.ivCoverImage = ivCoverImage;
    this.layoutIntoGroupPosterSetting = layoutIntoGroupPosterSetting;
    this.layoutPosterSetting = layoutPosterSetting;
    this.layoutPriceOverview = layoutPriceOverview;
    this.layoutVideoStatus = layoutVideoStatus;
    this.level1 = level1;
    this.level2 = level2;
    this.level3 = level3;
    this.liveStatusLayout = liveStatusLayout;
    this.rgImportance = rgImportance;
    this.titleBar = titleBar;
    this.tvDuration = tvDuration;
    this.tvLabelStatus = tvLabelStatus;
    this.tvLength = tvLength;
    this.tvName = tvName;
    this.tvOrgPrice = tvOrgPrice;
    this.tvPosterType = tvPosterType;
    this.tvPrice = tvPrice;
    this.tvPriceStatus = tvPriceStatus;
    this.tvSelectEndTime = tvSelectEndTime;
    this.tvSelectIntoGroupPoster = tvSelectIntoGroupPoster;
    this.tvSelectPoster = tvSelectPoster;
    this.tvSelectStartTime = tvSelectStartTime;
    this.tvShareDescLength = tvShareDescLength;
    this.tvTaskCreateTime = tvTaskCreateTime;
    this.tvTaskStartTime = tvTaskStartTime;
    this.tvRewardTitle = tvRewardTitle;
  }

  /**
   * Abstract here. getResp only returns mResp, so a subclass that never assigns mResp leaves
   * getResp returning null.
   */
  public abstract void setResp(@Nullable com.briralia.handshop.task.sort_task.model.CreateContentTaskImpl resp);

  @Nullable
  public com.briralia.handshop.task.sort_task.model.CreateContentTaskImpl getResp() {
    return mResp;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new tree is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityPromotionTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form; the component reaches ViewDataBinding.inflateInternal together with
   * R.layout.activity_promotion_task.
   */
  @NonNull
  @Deprecated
  public static ActivityPromotionTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPromotionTaskBinding>inflateInternal(inflater, R.layout.activity_promotion_task, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityPromotionTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromotionTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPromotionTaskBinding>inflateInternal(inflater, R.layout.activity_promotion_task, null, false, component);
  }

  /**
   * view must be the root of an activity_promotion_task layout; the binding found or created for
   * it is cast to this type.
   */
  public static ActivityPromotionTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPromotionTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPromotionTaskBinding)bind(component, view, R.layout.activity_promotion_task);
  }
}
