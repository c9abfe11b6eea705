/*
 * A full-height side panel that slides in from the end edge and hosts a fragment in contentLayout.
 * That fragment is a new LiveMaterialFragment unless setFragment supplied one first. The dialog's
 * arguments, such as showCameraItem from newInstance, are handed to the hosted fragment in
 * initView. The panel's width is the screen width minus 49dp.
 */
package com.briralia.handshop.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.fragment.LiveMaterialFragment;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.sswb.R;

public class LiveMaterialDialog extends SimpleDialog {


    private Fragment mFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public LiveMaterialDialog() {
    }

    /**
     * The flag is read by the hosted fragment, since initView passes this whole bundle on to it.
     */
    public static LiveMaterialDialog newInstance(boolean showCameraItem) {

        LiveMaterialDialog fragment = new LiveMaterialDialog();
        Bundle args = new Bundle();
        args.putBoolean("showCameraItem", showCameraItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        if (mFragment == null) {
            mFragment = new LiveMaterialFragment();
        }
        // This replaces the hosted fragment's own arguments with the dialog's, so a fragment given
        // to setFragment loses any arguments it had.
        mFragment.setArguments(getArguments());
        getChildFragmentManager().beginTransaction().replace(R.id.contentLayout, mFragment).commit();
        // For example, on a 1080px-wide screen at density 3, 49dp is 147px, so the width comes to
        // 933px.
        setSize(DesityUtil.getWindowPoint(getActivity().getWindowManager()).x - DesityUtil.dip2px(49), ViewGroup.LayoutParams.MATCH_PARENT);
        ViewUtils.setDialogFull(getDialog());
    }

    /**
     * Takes effect only if called before initView, or at the next initView after that.
     */
    public LiveMaterialDialog setFragment(Fragment mFragment) {
        this.mFragment = mFragment;
        return this;
    }

    @Override
    public void show(FragmentActivity manager) {
        super.show(manager);
    }

    @Override
    public boolean isShowAnimation() {
        return true;
    }

    @Override
    protected int getAnimStyle() {
        return com.briralia.handshop.R.style.dialogRightInAnim;
    }

    @Override
    public int getGravity() {
        return Gravity.END;
    }

    @Override
    public int getLayoutId() {
        return com.briralia.handshop.R.layout.dialog_material;
    }
}
