/*
 * Shows a goods sharing dialog whose content is a ShareLayout. Each show variant packs its
 * arguments into a GoodsShareInfo and hands it to the layout, and the dialog appears only after
 * the layout's checkAndUpdate stream delivers a status. Share choices from the layout dismiss the
 * dialog and, when rxShow was used, are forwarded to a PublishSubject that completes when the
 * layout's event stream completes. shareLayout is assigned in initView, so setShareInfo and every
 * show variant need initView to have run first.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.View;

import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.GoodsShareInfo;
import com.briralia.handshop.view.ShareLayout;
import com.briralia.sswb.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ShareGoodsDialog extends BaseDialog {

  View layoutContent;
  ShareLayout shareLayout;
  PublishSubject<Integer> publishSubject;
  private int shareType;

  public ShareGoodsDialog(Context context) {
    super(context);
  }

  public static ShareGoodsDialog build(Context context) {
    return new ShareGoodsDialog(context);
  }

  /**
   * A coupon share uses shareType 4, passes the remaining total as couponMoney and sets
   * shareDirectly false.
   */
  public static void shareCoupon(Context context, String couponId, Goods goods, BigDecimal remainTotal) {
    ShareGoodsDialog shareGoodsDialog = new ShareGoodsDialog(context);
    GoodsShareInfo goodsShareInfo = new GoodsShareInfo();
    goodsShareInfo.shareDirectly = false;
    goodsShareInfo.goods = goods;
    goodsShareInfo.shareType = 4;
    goodsShareInfo.couponId = couponId;
    goodsShareInfo.couponMoney = remainTotal;
    shareGoodsDialog.show(goodsShareInfo);
  }

  public ShareGoodsDialog setShareInfo(GoodsShareInfo goodsShareInfo) {
    shareLayout.setShareInfo(goodsShareInfo);
    return this;
  }


  @Override
  protected void initView() {

    findViewById(R.id.btnCancle)
        .setOnClickListener(view -> dismiss());
    shareLayout = (ShareLayout) findViewById(com.briralia.handshop.R.id.shareLayout);
    shareLayout
        .observeShareEvent()
        .subscribe(new BaseObserver<Integer>() {
          @Override
          protected void fire(Integer shareWhere) {
            // A choice of -1 is never forwarded to rxShow subscribers, but the dialog still
            // closes.
            if (shareWhere != -1 && publishSubject != null) {
              publishSubject.onNext(shareWhere);
            }
            ShareGoodsDialog.this.dismiss();
          }

          @Override
          public void onComplete() {
            if (publishSubject != null) {
              publishSubject.onComplete();
            }
            super.onComplete();
          }
        });
    layoutContent = findViewById(R.id.layoutContent);
  }

  /**
   * Wraps the single image URL in a one-item list and sets shareDirectly true; the other variants
   * leave shareImages unset and set shareDirectly false.
   */
  public void show(Goods goods, String imageUrl) {
    GoodsShareInfo goodsShareInfo = new GoodsShareInfo();
    goodsShareInfo.shareDirectly = true;
    goodsShareInfo.goods = goods;
    goodsShareInfo.shareImages = new ArrayList<>();
    goodsShareInfo.shareImages.add(imageUrl);
    show(goodsShareInfo);
  }

  public void show(Goods goods, int shareType) {
    GoodsShareInfo goodsShareInfo = new GoodsShareInfo();
    goodsShareInfo.shareDirectly = false;
    goodsShareInfo.goods = goods;
    goodsShareInfo.shareType = shareType;
    show(goodsShareInfo);
  }

  public void show(Long goodsId, int shareType) {
    GoodsShareInfo goodsShareInfo = new GoodsShareInfo();
    goodsShareInfo.shareDirectly = false;
    goodsShareInfo.goodsId = goodsId;
    goodsShareInfo.shareType = shareType;
    show(goodsShareInfo);
  }

  /**
   * The Boolean status is ignored, so the dialog is shown whether checkAndUpdate reports true or
   * false.
   */
  public void show(GoodsShareInfo goodsShareInfo) {
    shareLayout.setShareInfo(goodsShareInfo)
        .showNewLabel(false)
        .checkAndUpdate()
        .subscribe(new BaseObserver<Boolean>(getContext(), true) {
          @Override
          protected void fire(Boolean status) {
            ShareGoodsDialog.this.show();
          }
        });
  }

  /**
   * show is called before the subject exists, so a choice that arrives first is dropped by the
   * null check in initView's observer. Each call replaces publishSubject, so only the latest
   * caller receives later choices.
   */
  public Observable<Integer> rxShow(GoodsShareInfo goodsShareInfo) {
    show(goodsShareInfo);
    return observeShareEvent();
  }

  private Observable<Integer> observeShareEvent() {
    publishSubject = PublishSubject.create();
    return publishSubject;
  }


  @Override
  public int getLayoutId() {
    return com.briralia.handshop.R.layout.dialog_goods_share;
  }

}
