/*
 * A dialog anchored to the bottom of the screen that hosts a LiveAddGoodsFragment listing the
 * goods of a live session, and lets the user pick more products to add. The setters store their
 * value on the dialog and, once the fragment exists, pass it straight on. refreshFragment applies
 * the living flag, explain id and local list again whenever initView attaches the fragment or
 * products are added. localInfos is the running product list: rxShowInfo and the add-goods result
 * both merge into it, and it is passed to the fragment and to RelativeProductActivity.
 */
package com.briralia.handshop.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.activity.RelativeProductActivity;
import com.briralia.handshop.fragment.LiveAddGoodsFragment;
import com.briralia.handshop.helper.ClickEventTrackerHelper;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.DialogUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomBgButton;
import com.briralia.sswb.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class LiveGoodsDialog extends SimpleDialog {

    @BindView(R.id.layoutContainer)
    LinearLayout layoutContainer;
    @BindView(com.briralia.handshop.R.id.tvUserTitle)
    TextView tvUserTitle;
    @BindView(com.briralia.handshop.R.id.tvAddGoods)
    TextView tvAddGoods;
    @BindView(R.id.layoutContent)
    FrameLayout layoutContent;
    @BindView(com.briralia.handshop.R.id.tvAnchorHint)
    CustomBgButton tvAnchorHint;
    /**
     * Used to create the fragment and passed to RelativeProductActivity.start when adding goods.
     */
    protected long liveId;
    /**
     * Defaults to true until setLiving is called, and is reapplied to the fragment by
     * refreshFragment.
     */
    private boolean living = true;
    private LiveAddGoodsFragment mFragment;

    /**
     * Stays 0 until setExplainId is called, and is reapplied to the fragment on every
     * refreshFragment.
     */
    private long explainId = 0;
    /**
     * Never reassigned, only merged into through DataUtil.arrayNotRepeatAdd, so the reference the
     * fragment and getLocalInfos hand out stays the same one.
     */
    private ArrayList<OnlineProductInfo> localInfos = new ArrayList<>();

    /**
     * 0 means leave tvAddGoods at its layout colour, so a colour whose int value is 0 cannot be
     * set through setRightTxtColor.
     */
    private int rightTxtColor = 0;
    private int titleGravity = Gravity.CENTER;
    private long anchorOrgId;

    protected LiveHelper liveHelper;
    /**
     * Seeded from liveHelper.getLocalType() and decides whether the anchor hint is shown; the
     * fragment receives it only when it is created.
     */
    protected LiveHelper.Type type;//哪种会场

    /**
     * The system re-creates the dialog with no argument, as it does for a restored screen before
     * BasicAct restarts the app.
     */
    public LiveGoodsDialog() {
    }

    /**
     * liveHelper must be non-null, since its type is read here and updateView reads its shop info.
     */
    public LiveGoodsDialog(LiveHelper liveHelper) {
        this.liveHelper = liveHelper;
        this.type = liveHelper.getLocalType();
    }

    public void setType(LiveHelper.Type type) {
        this.type = type;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dialogWindow != null) {
            DialogUtil.setDialogBGTran(dialogWindow);
        }
    }

    /**
     * Keeps any existing fragment arguments and adds only the liveId key, and also sets the
     * fragment's liveId field, so the new id takes effect whether the fragment reads the field or
     * its arguments.
     */
    public LiveGoodsDialog setLiveId(long liveId) {
        this.liveId = liveId;
        if (mFragment != null) {
            Bundle bundle;
            if (mFragment.getArguments() == null) {
                bundle = new Bundle();
            } else {
                bundle = mFragment.getArguments();
            }
            bundle.putLong("liveId", liveId);
            mFragment.setArguments(bundle);
            mFragment.liveId = liveId;
        }
        return this;
    }

    public LiveGoodsDialog setLiving(boolean living) {
        this.living = living;
        if (mFragment != null) {
            mFragment.setLiving(living);
        }
        return this;
    }

    /**
     * Without a fragment, emits false at once and loads nothing.
     */
    public Observable<Boolean> loadOB() {
        if (mFragment != null) {
            return mFragment.loadOB(1);
        }
        return Observable.just(false);
    }


    public ArrayList<OnlineProductInfo> getLocalInfos() {
        return localInfos;
    }

    /**
     * Runs from both show() and initView(), so it must tolerate either order: before the views
     * are bound (show() on a dialog not yet attached) it does nothing, and initView runs it again.
     */
    private void updateView() {
        if (tvAnchorHint == null) {
            return;
        }

        // The add button shows only when the shop info reports isAllAnchor, and the hint shows
        // only for the ANCHOR and SHARE_ANCHOR types.
        ViewUtils.setVisible(tvAddGoods, liveHelper.getLiveShopInfo().isAllAnchor());
        tvAnchorHint.setText(String.format(getString(com.briralia.handshop.R.string.str_dialog_anchorHint), AccountHelper.purchasePriceName()));
        ViewUtils.setVisible(tvAnchorHint, type == LiveHelper.Type.ANCHOR || type == LiveHelper.Type.SHARE_ANCHOR);

        if (tvUserTitle != null) {
            tvUserTitle.setGravity(this.titleGravity);
        }
        // For example, after setRightTxtColor(0xFFFF0000) the add button turns red, while the
        // default 0 skips this step.
        if (rightTxtColor != 0) {
            tvAddGoods.setTextColor(rightTxtColor);
        }

    }

    public LiveGoodsDialog setAnchorOrgId(long anchorOrgId) {
        this.anchorOrgId = anchorOrgId;
        return this;
    }

    public LiveGoodsDialog setExplainId(long explainId) {
        this.explainId = explainId;
        if (mFragment != null) {
            mFragment.setExplainId(explainId);
        }
        return this;
    }

    public LiveGoodsDialog refresh() {
        if (mFragment != null) {
            mFragment.refresh();
        }
        return this;
    }

    public LiveGoodsDialog setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
        return this;
    }

    public LiveGoodsDialog setRightTxtColor(int rightTxtColor) {
        this.rightTxtColor = rightTxtColor;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        // Removes the fragment synchronously, allowing state loss, before the dialog is dismissed;
        // mFragment keeps the instance, so the next initView reattaches the same fragment with its
        // state.
        getChildFragmentManager().beginTransaction().remove(mFragment).commitNowAllowingStateLoss();
        super.onDismiss(di);
    }

    @Override
    protected void initView() {
        super.initView();

        // The fragment is created once and reused across shows, so setters called between shows go
        // to the same instance.
        if (mFragment == null) {
            mFragment = newGoodsFragment();
        }
        // commit() is asynchronous, so the fragment may not be attached yet when updateView runs
        // just after.
        getChildFragmentManager().beginTransaction().replace(R.id.layoutContent, refreshFragment(), getClass().getSimpleName()).commit();

        updateView();
    }

    protected LiveAddGoodsFragment newGoodsFragment() {
        return LiveAddGoodsFragment.newInstance(getActivity(), liveHelper, liveId, type);
    }

    /**
     * Requires mFragment to be non-null, and relies on each fragment setter returning the fragment
     * itself so the calls can be chained.
     */
    private LiveAddGoodsFragment refreshFragment() {
        return mFragment
                .setLiving(this.living)
                .setExplainId(this.explainId)
                .setLocalOnlineInfo(localInfos);
    }

    /**
     * Merges the given products before showing, so the list is in place when initView hands it to
     * the fragment.
     */
    public PublishSubject<Boolean> rxShowInfo(FragmentActivity fragmentManager, List<OnlineProductInfo> infos) {
        DataUtil.arrayNotRepeatAdd(localInfos, infos);
        return super.rxShow(fragmentManager);
    }


    @Override
    protected void setHeightAndWidth() {
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full screen width and a fixed height of 458dp.
            layoutParams.height = DesityUtil.dip2px(458);
            dialogWindow.setAttributes(layoutParams);
        }
    }

    @Override
    public void show(FragmentActivity manager) {
        // Before the views are bound this returns at once, and initView runs it again later.
        updateView();
        super.show(manager);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return com.briralia.handshop.R.layout.dialog_live_goods;
    }

    @Override
    protected boolean isShowAnimation() {
        return true;
    }


    @OnClick(com.briralia.handshop.R.id.tvAddGoods)
    public void onViewClicked() {
        ClickEventTrackerHelper.onEvent("live_add_goods");
        // Opens product selection with the current live id and list, and the subscription is tied
        // to the dialog lifecycle so it is disposed with it.
        RelativeProductActivity.start(getActivity(), liveId, localInfos)
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<ActivityResultInfo>() {
                    @Override
                    protected void fire(ActivityResultInfo info) throws Exception {
                        super.fire(info);
                        // A cancelled result with a null intent leaves the list unchanged;
                        // otherwise the "data" extra is merged without duplicates and the fragment
                        // redraws its local list.
                        if (info != null && info.getData() != null) {
                            List<OnlineProductInfo> onLineProducts = (List<OnlineProductInfo>) info.getData().getSerializableExtra("data");

                            DataUtil.arrayNotRepeatAdd(localInfos, onLineProducts);
                            refreshFragment().refreshLocal();


                        }

                    }
                });
    }


}
