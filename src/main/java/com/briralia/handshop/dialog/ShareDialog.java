/*
 * Builds a share dialog whose layout is inflated in the constructor, so callers can fill two
 * icons, two labels, a title and a hint through chained setters before showing it. One click
 * listener serves the friend, pyq, poster, cancel and hint views. build() turns those clicks into
 * values pushed to the inherited subject and then completes it. downloadShare() fetches an image
 * off the main thread and either shares it to WeChat at once or opens a second dialog through
 * shareImage(), which maps the two share buttons to WeChat image shares.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.R;
import com.briralia.handshop.helper.ShareMoreHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareDialog extends BaseDialog<Integer> {

  View btnFriend;
  View btnPyq;
  View btnPoster;
  View btnCancle;
  private ImageView img1;
  private ImageView img2;
  private TextView tv1;
  private TextView tv2;
  @Deprecated
  private TextView tvTitle;
  private TextView tvShareHint;
  private int img1ResId;
  private int img2ResId;
  private String tv1Str;
  private String tv2Str;

  /**
   * A zero id is still stored but leaves the layout's default image in place.
   */
  public ShareDialog setImg1ResId(int img1ResId) {
    this.img1ResId = img1ResId;
    if (img1ResId != 0) {
      img1.setImageResource(img1ResId);
    }
    return this;
  }

  public ShareDialog setImg2ResId(int img2ResId) {
    this.img2ResId = img2ResId;
    if (img2ResId != 0) {
      img2.setImageResource(img2ResId);
    }
    return this;
  }

  /**
   * Null or empty text is stored but leaves the layout's current label unchanged; setTv2Str
   * behaves the same way.
   */
  public ShareDialog setTv1Str(String tv1Str) {
    this.tv1Str = tv1Str;
    if (!TextUtils.isEmpty(tv1Str)) {
      tv1.setText(tv1Str);
    }
    return this;
  }

  public ShareDialog setTv2Str(String tv2Str) {
    this.tv2Str = tv2Str;
    if (!TextUtils.isEmpty(tv2Str)) {
      tv2.setText(tv2Str);
    }
    return this;
  }

  /**
   * tvTitle is set to GONE in initView and nothing here changes that, so text set through this
   * method stays hidden.
   */
  public ShareDialog setTitle(String title) {
    if (!TextUtils.isEmpty(title)) {
      tvTitle.setText(title);
    }
    return this;
  }

  public ShareDialog setPartSellVisible(boolean visible) {
    ViewUtils.setVisible(tvShareHint, visible);
    return this;
  }

  public ShareDialog(Context context) {
    super(context);
    // Built at once: build() and the setters reach the views before show().
    create();
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_share;
  }

  @Override
  protected void initView() {
    btnFriend = findViewById(R.id.btn_friend);
    btnPyq = findViewById(R.id.btn_pyq);
    btnCancle = findViewById(R.id.btn_cancle);
    img1 = (ImageView) findViewById(com.briralia.sswb.R.id.img1);
    img2 = (ImageView) findViewById(com.briralia.sswb.R.id.img2);
    tv1 = (TextView) findViewById(R.id.tv1);
    tv2 = (TextView) findViewById(R.id.tv2);
    tvTitle = (TextView) findViewById(com.briralia.sswb.R.id.tvTitle);
    tvTitle.setVisibility(View.GONE);
    tvShareHint = (TextView) findViewById(com.briralia.sswb.R.id.tvShareHint);
    btnPoster = findViewById(R.id.btnPoster);

  }

  /**
   * One listener serves all five views and tells them apart by view id. The view fields are null
   * until initView has run, so this must come after the constructor.
   */
  public void setOnClickListener(View.OnClickListener l) {
    btnFriend.setOnClickListener(l);
    btnPyq.setOnClickListener(l);
    btnPoster.setOnClickListener(l);
    btnCancle.setOnClickListener(l);
    tvShareHint.setOnClickListener(l);
  }

  /**
   * A value is pushed only when subject is non-null, and only for friend, pyq and poster. The
   * cancel and hint clicks push nothing, yet subject is still completed and the dialog is always
   * dismissed, so a subscriber sees at most one value per dialog.
   */
  public static ShareDialog build(androidx.fragment.app.FragmentActivity activity) {
    ShareDialog shareDialog = new ShareDialog(activity);
    shareDialog.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (shareDialog.subject != null) {
          switch (v.getId()) {
            case R.id.btn_friend:
              shareDialog.subject.onNext(ShareMoreHelper.Type.MULTI_PIC.toWhere);
              break;
            case R.id.btn_pyq:
              shareDialog.subject.onNext(ShareMoreHelper.Type.CIRCLE_FRIENDS.toWhere);
              break;
            case R.id.btnPoster:
              shareDialog.subject.onNext(ShareMoreHelper.Type.POSTER.toWhere);
              break;
            case com.briralia.sswb.R.id.tvShareHint:
              // Opens the rule text as a centered confirm dialog; the share dialog below is
              // dismissed right after, as for every other click.
              SimpleDialog.buildConfirmDialog("分销规则",
                      "客户只要通过你的推广链接下单支付，你即可获得佣金。",
                      "知道了", "", activity)
                      .setGravity(Gravity.CENTER)
                      .show((FragmentActivity) activity);
              break;
            default:
              break;
          }
          shareDialog.subject.onComplete();
        }
        shareDialog.dismiss();
      }
    });
    return shareDialog;

  }

  public static void downloadShare(Context context, String imageUrl, boolean toWeChatSession) {

    // Download and decode run on the io scheduler; the Bitmap, decoded with argument 90, is
    // handled on the main thread.
    Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
      byte[] bytes = FileUtils.downloadFile(imageUrl);
      System.currentTimeMillis();
      Bitmap bitmap = FileUtils.getBitmap(bytes, 90);
      emitter.onNext(bitmap);
    })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<Bitmap>(context, true) {
              @Override
              public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                ViewUtils.showToast("保存成功");
                // With toWeChatSession false the user picks a target in a fresh dialog. With true
                // the image goes straight to the share call with mode 1, the same value the friend
                // button passes in shareImage.
                if (!toWeChatSession) {
                  shareImage(context, bitmap);
                } else {
                  ShareUtils.doShareToWXImg(context, bitmap, 1);
                }
              }
            });
  }

  /**
   * Unlike build(), this listener ignores subject and performs the share itself. Any button other
   * than friend or pyq only dismisses the dialog.
   */
  public static void shareImage(Context context, Bitmap bitmap) {
    ShareDialog shareDialog = new ShareDialog(context);
    shareDialog.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switch (v.getId()) {
          case R.id.btn_friend:
            //分享给朋友
            ShareUtils.doShareToWXImg(context, bitmap, 1);
            break;
          case R.id.btn_pyq:
            //分享到朋友圈
            ShareUtils.doShareToWXImg(context, bitmap, 2);
            break;
        }
        shareDialog.dismiss();
      }
    });
    shareDialog.show();
  }

}
