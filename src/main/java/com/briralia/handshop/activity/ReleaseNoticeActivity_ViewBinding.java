/*
 * Connects ReleaseNoticeActivity's views to its handlers without storing any view in the activity.
 * Three buttons send clicks to onClick, and text edits in etNoticeContent go to onTextChanged.
 * Each bound view is kept in a field here, so unbind can detach exactly the listeners that were
 * attached.
 */
package com.briralia.handshop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public final class ReleaseNoticeActivity_ViewBinding extends BasicAct_ViewBinding {
  private ReleaseNoticeActivity target;

  private View btnReleaseNoticeView;

  private View layoutSelectLookUpObjectView;

  private View btnInsertLinkView;

  private View etNoticeContentView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher etNoticeContentTextWatcher;

  @UiThread
  public ReleaseNoticeActivity_ViewBinding(ReleaseNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseNoticeActivity_ViewBinding(final ReleaseNoticeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnReleaseNotice, "method 'onClick'");
    btnReleaseNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectLookUpObject, "method 'onClick'");
    layoutSelectLookUpObjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInsertLink, "method 'onClick'");
    btnInsertLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The content field's id comes from the sswb R class, while the buttons use the imported one.
    view = Utils.findRequiredView(source, com.briralia.sswb.R.id.etNoticeContent, "method 'onTextChanged'");
    etNoticeContentView = view;
    // Only onTextChanged is forwarded, with its four arguments unchanged; the before and after
    // callbacks do nothing.
    etNoticeContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNoticeContentTextWatcher);
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnReleaseNoticeView.setOnClickListener(null);
    btnReleaseNoticeView = null;
    layoutSelectLookUpObjectView.setOnClickListener(null);
    layoutSelectLookUpObjectView = null;
    btnInsertLinkView.setOnClickListener(null);
    btnInsertLinkView = null;
    ((TextView) etNoticeContentView).removeTextChangedListener(etNoticeContentTextWatcher);
    etNoticeContentTextWatcher = null;
    etNoticeContentView = null;

    super.unbind();
  }
}
