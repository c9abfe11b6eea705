/*
 * Turns the raw outcome of a WeChat or Alipay payment into one status, message and pay type. Each
 * factory sets its pay type, then picks SUCCESS, CANCEL or FAILED with a fixed message. Callers
 * test only isSuccess or compare resultStatus with these constants.
 */
package com.briralia.handshop.modle;

import android.text.TextUtils;

import com.briralia.handshop.helper.AliPayHelper;

import java.util.Map;

public class PayResult {
    /**
     * SUCCESS, CANCEL and FAILED are the only statuses the two factories assign.
     */
    public static final int SUCCESS = 9000;
    /**
     * 支付类型 1-微信支付 2-支付宝
     */
    public static final int PAY_TYPE_WX = 1;
    /**
     * These pay-type codes are separate from PayMethodInfo's: Alipay is 2 here but 4 there, so
     * values must not be mixed between the two classes.
     */
    public static final int PAY_TYPE_ALIPAY = 2;
    public static final int CANCEL = 6001;
    public static final int FAILED = 5000;
    private int resultStatus;
    private String resultMsg;
    /**
     * Neither factory sets this; it is filled only through setResult.
     */
    private String result;

    private int payType;

    public PayResult(int resultStatus, String resultMsg, int payType) {
        this.resultStatus = resultStatus;
        this.resultMsg = resultMsg;
        this.payType = payType;
    }

    /**
     * Leaves resultStatus at 0, which is not SUCCESS, so isSuccess stays false until a status is
     * set.
     */
    public PayResult() {
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isSuccess() {
        return resultStatus == SUCCESS;
    }

    public static PayResult fromWeChatPay(int errCode){
        PayResult payResult = new PayResult();
        payResult.setPayType(PayResult.PAY_TYPE_WX);

        // WeChat errCode 0 becomes success and -2 becomes cancel. Any other code, such as -1,
        // becomes a failure.
        switch (errCode) {
            case 0: {
                payResult.setResultMsg("支付成功");
                payResult.setResultStatus(PayResult.SUCCESS);
                break;
            }
            case -2: {
                payResult.setResultMsg("支付已取消");
                payResult.setResultStatus(PayResult.CANCEL);
                break;
            }
            default: {
                payResult.setResultMsg("支付失败");
                payResult.setResultStatus(PayResult.FAILED);

                break;
            }
        }
        return payResult;
    }


    public static PayResult fromAliPayMap( Map<String, String> map ){
        PayResult payResult = new PayResult();
        payResult.setPayType(PayResult.PAY_TYPE_ALIPAY);
        payResult.setResultMsg(map.get("memo"));
        // Compared with the null-safe TextUtils.equals, so a missing resultStatus key does not
        // throw. The map itself must be non-null.
        String resultStatus = map.get("resultStatus");
        if (TextUtils.equals(resultStatus, AliPayHelper.RESULT_STATUS_SUCESS)) {
            payResult.setResultMsg("支付成功");
            payResult.setResultStatus(PayResult.SUCCESS);

        } else if (TextUtils.equals(resultStatus, AliPayHelper.RESULT_STATUS_CANCEL)) {
            payResult.setResultMsg("支付已取消");
            payResult.setResultStatus(PayResult.CANCEL);

        } else {
            payResult.setResultMsg("支付失败");
            payResult.setResultStatus(PayResult.FAILED);

        }
        return payResult;
    }
}
