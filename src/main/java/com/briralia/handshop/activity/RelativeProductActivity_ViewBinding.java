/*
 * Binds the views of a RelativeProductActivity to its fields and sends clicks on ibBack,
 * tvOperation, shop_sort and btnDelete to onViewClicked, then undoes all of it in unbind. Ids come
 * from two R classes: the imported handshop one and the fully qualified sswb one. They must match
 * the ids that onViewClicked switches on. The four click-view fields keep the clicked views, so
 * unbind can detach their listeners after the activity's fields have been cleared.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class RelativeProductActivity_ViewBinding extends BasicAct_ViewBinding {
  private RelativeProductActivity target;

  private View ibBackClickView;

  private View tvOperationClickView;

  private View shopSortClickView;

  private View btnDeleteClickView;

  @UiThread
  public RelativeProductActivity_ViewBinding(RelativeProductActivity target) {
    // With no explicit root, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelativeProductActivity_ViewBinding(RelativeProductActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at bind time if the view is missing from the layout, so a renamed
    // id breaks binding instead of leaving a null field.
    target.layoutTitle = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    // This view both fills a field and gets a click listener, so it is found once and cast
    // afterwards.
    view = Utils.findRequiredView(source, com.briralia.sswb.R.id.ibBack, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, com.briralia.sswb.R.id.ibBack, "field 'ibBack'", ImageButton.class);
    ibBackClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which forwards
    // to the shared onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.briralia.sswb.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOperation, "field 'tvOperation' and method 'onViewClicked'");
    target.tvOperation = Utils.castView(view, R.id.tvOperation, "field 'tvOperation'", TextView.class);
    tvOperationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shop_sort, "field 'shopSort' and method 'onViewClicked'");
    target.shopSort = Utils.castView(view, R.id.shop_sort, "field 'shopSort'", TextView.class);
    shopSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, com.briralia.sswb.R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.selGroup = Utils.findRequiredViewAsType(source, R.id.sel_list, "field 'selGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, com.briralia.sswb.R.id.btnDelete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, com.briralia.sswb.R.id.btnDelete, "field 'btnDelete'", ImageView.class);
    btnDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RelativeProductActivity target = this.target;
    // Guards against a second unbind; dropping the target reference first makes any repeat call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.ibBack = null;
    target.tvTitle = null;
    target.tvOperation = null;
    target.content = null;
    target.etSearch = null;
    target.shopSort = null;
    target.drawerLayout = null;
    target.selGroup = null;
    target.btnDelete = null;

    // Listeners are removed through the kept views, because the activity's fields are already null
    // by this point.
    ibBackClickView.setOnClickListener(null);
    ibBackClickView = null;
    tvOperationClickView.setOnClickListener(null);
    tvOperationClickView = null;
    shopSortClickView.setOnClickListener(null);
    shopSortClickView = null;
    btnDeleteClickView.setOnClickListener(null);
    btnDeleteClickView = null;

    // The base bindings are released last, after this class has finished with its own views.
    super.unbind();
  }
}
