/*
 * Shows a dialog of icon actions that reports the id of whichever view was clicked as an Integer
 * through onObserverDataChange. Callers compare that id with the layout's ids to act on it.
 * isShowTemplate and isShowReset hide or show two of the options and return the dialog for
 * chaining. They use fields set in initView, so that must have run before they are called.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.View;

import com.briralia.handshop.R;

public class SelectIconNaviatorDialog extends BaseDialog<Integer> implements View.OnClickListener {

    View btnPhoto;
    View btnReset;
    View btnCancle;
    View layoutTemplate;


    @Override
    protected void initView() {
        btnPhoto = findViewById(R.id.btnPhoto);
        btnReset = findViewById(com.briralia.sswb.R.id.btnReset);
        btnCancle = findViewById(com.briralia.sswb.R.id.btnCancle);
        layoutTemplate = findViewById(R.id.layoutTemplate);
        btnReset.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        layoutTemplate.setOnClickListener(this);

    }

    /**
     * Gone rather than invisible, so a hidden template row takes no space.
     */
    public SelectIconNaviatorDialog isShowTemplate(boolean isShowTemplate) {
        layoutTemplate.setVisibility(isShowTemplate ? View.VISIBLE : View.GONE);
        return this;
    }

    public SelectIconNaviatorDialog isShowReset(boolean isShowReset) {
        btnReset.setVisibility(isShowReset ? View.VISIBLE : View.GONE);
        return this;
    }

    public SelectIconNaviatorDialog(Context context) {
        super(context, true);
    }

    public static SelectIconNaviatorDialog bulid(Context context) {
        return new SelectIconNaviatorDialog(context);
    }

    /**
     * One handler serves all four views. The raw view id is the reported value.
     */
    @Override
    public void onClick(View view) {
        onObserverDataChange(view.getId());
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_icon_naviator;
    }

}
