/*
 * Sends a WeChat app payment request and reports the outcome through an RxJava stream. Each with()
 * call builds a new helper that registers the app id with the WeChat SDK and subscribes itself to
 * the app's EventBus. pay fills a PayReq and returns a PublishSubject, and the result arrives
 * later as an EventBus message handled by payResult. destroy unregisters from EventBus.
 */
package com.briralia.handshop.helper;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briralia.handshop.AppChannelConfig;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.eventbus.EventBusUtils;
import com.briralia.handshop.eventbus.EventMessage;
import com.briralia.handshop.modle.PayResult;
import com.briralia.handshop.utils.MD5Util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeChatPayHelper {
    public static final int RESULT_STATUS_CANCEL = -2;
    public static final int RESULT_STATUS_SUCESS = 0;
    IWXAPI api;
    PayReq req;
    /**
     * PublishSubject replays terminal events to late subscribers, so errors emitted inside pay
     * still reach the caller. An onNext result goes only to observers already subscribed when the
     * event arrives.
     */
    PublishSubject<PayResult> subject;

    private WeChatPayHelper(Context context) {
        api = WXAPIFactory.createWXAPI(context, AppChannelConfig.getWehcatAppId(),
                false);
        api.registerApp(AppChannelConfig.getWehcatAppId());
        req = new PayReq();
        subject = PublishSubject.create();
        EventBusUtils.register(this);
    }

    /**
     * Stops further payResult deliveries and clears the subject, so call it only once the pay
     * stream has finished.
     */
    public void destroy() {
        subject = null;
        EventBusUtils.unregister(this);
    }


    public static WeChatPayHelper with(Context context) {
        return new WeChatPayHelper(context);
    }


    public Observable<PayResult> pay(String partnerId, String prepayId, String sign, String noncestr, String timestamp) {
        boolean isPaySupported = api.isWXAppInstalled();
        if (!isPaySupported) {
            // onError has already terminated the subject, so the onComplete that follows has no
            // effect.
            subject.onError(new AppException("微信没有安装"));
            subject.onComplete();
        } else {
            req.appId = AppChannelConfig.getWehcatAppId();
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.packageValue = "Sign=WXPay";
            req.nonceStr = noncestr;
            req.timeStamp = timestamp;
            req.sign = sign;
            // A false return means the request could not be handed to WeChat. On true, the subject
            // waits for the payResult event.
            boolean isSucess = api.sendReq(req);
            if (!isSucess) {
                subject.onError(new AppException("调用微信支付失败，请重试"));
            }
        }
        return subject;
    }


    // 1000: WeChat pay result event code
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(EventMessage<Integer> message) {
        // Other codes on the same event type are ignored; the integer payload is mapped by
        // PayResult.fromWeChatPay before completing.
        if (message.getCode() == 1000) {
            subject.onNext(PayResult.fromWeChatPay(message.getData()));
            subject.onComplete();
        }
    }


    private String genNonceStr() {
        Random random = new Random();
        return MD5Util.GetMD5Code(String.valueOf(random.nextInt(10000)));
    }


}
