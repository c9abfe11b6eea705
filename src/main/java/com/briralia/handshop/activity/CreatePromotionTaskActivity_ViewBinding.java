/*
 * Binds a promotion-task form to its activity. Seven views send debounced clicks to
 * target.onClick. Two text fields pass onTextChanged to two separate target methods, with the
 * other TextWatcher callbacks left empty. Each view and watcher is kept in a field so unbind can
 * detach exactly what was attached and then null it. unbind throws on a second call and calls
 * super.unbind last.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreatePromotionTaskActivity_ViewBinding extends BasicAct_ViewBinding {
  private CreatePromotionTaskActivity target;

  private View viewbtnCreateTask;

  private View viewtv_reward_title;

  private View viewtvSelectStartTime;

  private View viewtvSelectEndTime;

  private View viewlayoutPosterSetting;

  private View viewlayoutIntoGroupPosterSetting;

  private View viewbtnSelectTaskObject;

  private View vieweditContentT;

  private TextWatcher vieweditContentTextWatcher;

  private View vieweditShareDescT;

  private TextWatcher vieweditShareDescTextWatcher;

  @UiThread
  public CreatePromotionTaskActivity_ViewBinding(CreatePromotionTaskActivity target) {
    // The one-argument form binds against the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePromotionTaskActivity_ViewBinding(final CreatePromotionTaskActivity target, View source) {
    // The base binding runs first, so its views are bound before this class's views.
    super(target, source);

    this.target = target;

    // One local is reused for every lookup; the field copy is what unbind later uses.
    View view;
    // findRequiredView throws when the id is absent from the layout, naming the handler in its
    // message.
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btnCreateTask, "method 'onClick'");
    viewbtnCreateTask = view;
    // DebouncingOnClickListener ignores a click that comes too soon after an earlier one, and
    // otherwise calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven click views share target.onClick, which has to tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tv_reward_title, "method 'onClick'");
    viewtv_reward_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start and end time views go to the same onClick as the buttons.
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvSelectStartTime, "method 'onClick'");
    viewtvSelectStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvSelectEndTime, "method 'onClick'");
    viewtvSelectEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutPosterSetting, "method 'onClick'");
    viewlayoutPosterSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutIntoGroupPosterSetting, "method 'onClick'");
    viewlayoutIntoGroupPosterSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btnSelectTaskObject, "method 'onClick'");
    viewbtnSelectTaskObject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field gets a text watcher instead of a click listener; the description names
    // onTextChanged.
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.editContent, "method 'onTextChanged'");
    vieweditContentT = view;
    // Only onTextChanged forwards. Its text, start, before and count arguments are passed through
    // as received.
    vieweditContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(vieweditContentTextWatcher);
    // editShareDesc has its own watcher and method, so the two fields are handled separately.
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.editShareDesc, "method 'onTextChangedShareDesc'");
    vieweditShareDescT = view;
    vieweditShareDescTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedShareDesc(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(vieweditShareDescTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target first makes every later unbind call fail fast.
    CreatePromotionTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is nulled, so the views drop the listeners that
    // reference target.
    viewbtnCreateTask.setOnClickListener(null);
    viewbtnCreateTask = null;
    viewtv_reward_title.setOnClickListener(null);
    viewtv_reward_title = null;
    viewtvSelectStartTime.setOnClickListener(null);
    viewtvSelectStartTime = null;
    viewtvSelectEndTime.setOnClickListener(null);
    viewtvSelectEndTime = null;
    viewlayoutPosterSetting.setOnClickListener(null);
    viewlayoutPosterSetting = null;
    viewlayoutIntoGroupPosterSetting.setOnClickListener(null);
    viewlayoutIntoGroupPosterSetting = null;
    viewbtnSelectTaskObject.setOnClickListener(null);
    viewbtnSelectTaskObject = null;
    ((TextView) vieweditContentT).removeTextChangedListener(vieweditContentTextWatcher);
    // The watcher is removed using the same instance that was added, which is why its field is
    // nulled only afterwards.
    vieweditContentTextWatcher = null;
    vieweditContentT = null;
    ((TextView) vieweditShareDescT).removeTextChangedListener(vieweditShareDescTextWatcher);
    vieweditShareDescTextWatcher = null;
    vieweditShareDescT = null;

    // super.unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
