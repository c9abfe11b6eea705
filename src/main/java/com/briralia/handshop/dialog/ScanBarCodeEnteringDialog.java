/*
 * Shows a centered, 280dp-wide dialog with one goods item's name and cover image and reports the
 * user's answer as a Boolean through the base dialog's onObserverDataChange: true for OK, false
 * for cancel. bulid creates the dialog and fills it at once. initValue writes into views that
 * initView looks up, so those lookups must have run before bulid calls it. The feedback link only
 * shows a thank-you toast and reports no value.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;

public class ScanBarCodeEnteringDialog extends BaseDialog<Boolean> implements View.OnClickListener {

    /**
     * Views looked up once in initView.
     */
    ImageView ivGoodsImage;
    TextView  tvGoodsName;
    TextView  tvSpecName;
    TextView  tvBrandName;
    TextView  tvOk;
    TextView  tvCancel;
    TextView  tvFeedback;


    @Override
    protected void initView() {
        tvFeedback = findViewById(R.id.tvFeedback);
        ivGoodsImage = findViewById(R.id.ivGoodsImage);
        tvGoodsName = findViewById(com.briralia.sswb.R.id.tvGoodsName);
        tvSpecName = findViewById(R.id.tvSpecName);
        tvBrandName = findViewById(R.id.tvBrandName);
        tvCancel = findViewById(com.briralia.sswb.R.id.tvCancel);
        tvOk = findViewById(R.id.tvOk);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
    }


    /**
     * The name is always set. The image is loaded only when the cover URL is non-empty, so with a
     * null or empty URL the image view keeps what the layout gives it.
     */
    private void initValue(Goods goods) {
        ViewUtils.setText(tvGoodsName, goods.getName());
        if (!TextUtils.isEmpty(goods.getCoverImage())) {
            ImageProxy.load(goods.getCoverImage(), ivGoodsImage, R.drawable.ic_default_color);
        }
    }


    /**
     * Returning false asks the base dialog to show without its animation.
     */
    @Override
    protected boolean isShowAnimation() {
        return false;
    }

    public ScanBarCodeEnteringDialog(Context context) {
        super(context);
    }

    /**
     * Factory used instead of the bare constructor so the goods values are written before the
     * caller shows the dialog.
     */
    public static ScanBarCodeEnteringDialog bulid(Context context, Goods goods) {
        ScanBarCodeEnteringDialog dialog = new ScanBarCodeEnteringDialog(context);
        dialog.initValue(goods);
        return dialog;
    }


    /**
     * Only the width is fixed: 280dp converted to pixels for the device density. The height stays
     * as the window attributes already had it.
     */
    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DesityUtil.dp2px(context, 280);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * One handler serves all three views and tells them apart by id. Cancel and OK each report a
     * value, and feedback reports nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.briralia.sswb.R.id.tvCancel: // 取消
                onObserverDataChange(false);
                break;
            case R.id.tvOk: // 确定
                onObserverDataChange(true);
                break;
            case R.id.tvFeedback: // 反馈
                ViewUtils.showToast("感谢您的报错，我们会持续跟进。");
                break;

            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_scan_barcode_entering;
    }
}
