/*
 * Starts payments for an order. startPay asks the server for a signed payment request, stores the
 * returned pay order number, and hands the request JSON to the matching launcher. Three launchers
 * send it through UnifyPayPlugin with different channel codes, and payCloudQuickPay extracts a tn
 * value for UPPayAssistEx. getPayMethod maps the page's payment type to the server's code, and the
 * two Observable methods read a payment result and a signing URL from the server.
 */
package com.briralia.handshop.helper;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.fasterxml.jackson.databind.JsonNode;
import com.unionpay.UPPayAssistEx;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.PayInfo;
import com.briralia.handshop.modle.Res.UnionPayResult;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PreferUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

public class PayHelper {

    public static final String PAY_ORDER_NO = "PAY_ORDER_NO";


    /**
     * 微信支付调用
     */
    public static void payWX(String data){
        // Each UnifyPayPlugin launcher uses the current top activity, so it depends on one being
        // present when called.
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "01";
        payRequest.payData = data;
        UnifyPayPlugin.getInstance(MApplication.getInstance().getTopAct()).sendPayRequest(payRequest);
    }

    /**
     * 支付宝付款调用
     */
    public static void payAliPay(String data){
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "02";
        payRequest.payData = data;
        UnifyPayPlugin.getInstance(MApplication.getInstance().getTopAct()).sendPayRequest(payRequest);
    }

    public static void payUMSPay(String data){
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "03";
        payRequest.payData = data;
        UnifyPayPlugin.getInstance(MApplication.getInstance().getTopAct()).sendPayRequest(payRequest);
    }

    public static void payCloudQuickPay(String data){
        // If the data is not JSON or has no tn field, the error is only printed and startPay still
        // runs with this placeholder value.
        String tn = "空";
        try {
            JSONObject jsonPayRequest = new JSONObject(data);
            tn = jsonPayRequest.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UPPayAssistEx.startPay(MApplication.getInstance().getTopAct(), null, null, tn, "00");

    }

    public static Observable<String> getUnionAuthenticationUrl(){
       return HttpApiService.createRequest(HttpApiService.api.getUnionAuthenticationUrl())
               .map(new Function<Data<JsonNode>, String>() {
                   @Override
                   public String apply(Data<JsonNode> jsonNodeData) throws Exception {
                       // Only the autoSignUrl text is taken from the response data.
                       return jsonNodeData.getData().get("autoSignUrl").asText();
                   }
               });
    }

    public static Observable<UnionPayResult> getUnionPayResult(String orderNo){
        return HttpApiService.createRequest(HttpApiService.api.getUnionPayResult(orderNo))
                .map(new Function<Data<JsonNode>, UnionPayResult>() {
                    @Override
                    public UnionPayResult apply(Data<JsonNode> jsonNodeData) throws Exception {
                        // The data node is turned back into a JSON string and parsed. A null
                        // result becomes an AppException, so subscribers see an error instead of
                        // null.
                        UnionPayResult result = JacksonUtil.readValue(jsonNodeData.getData().toString(),UnionPayResult.class);
                        if(result == null){
                            throw new AppException("加载支付信息失败");
                        }

                        return result;
                    }
                });
    }


    public static void startPay(String orderNo, int payMethod) {

        PayInfo payInfo = new PayInfo();

        // 支付类型
        payInfo.setPayMethod(getPayMethod(payMethod));
        // 支付场景
        payInfo.setPayScene(1);
        //订单号
        payInfo.setOrderNo(orderNo);

        // The request is tied to the top activity's lifecycle, and the same activity is passed to
        // the observer.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getPaySignature(payInfo),MApplication.getInstance().getTopAct().getLifecycle()).subscribe(new RequestObserver<JsonNode>(MApplication.getInstance().getTopAct(), true) {
            @Override
            public void onSucceed(JsonNode jsonNode) throws Exception {
                String payOrderNo = jsonNode.get("payOrderNo").asText();
                // The pay order number is saved before any launcher runs, so it is kept even when
                // the launch fails or the type matches no case.
                PreferUtil.getInstance().putUserAppSetting(PAY_ORDER_NO, payOrderNo);
                // appPayRequest is passed on as its JSON text, not as a parsed node.
                String payData = jsonNode.get("appPayRequest").toString();

                switch (payMethod) {
                    case 4://支付宝支付
                        PayHelper.payAliPay(payData);
                        break;
                    case 1://微信支付
                        PayHelper.payWX(payData);
                        break;
                    case 5://云闪付
                        PayHelper.payCloudQuickPay(payData);
                        break;
                }
            }
        });
    }

    /**
     * 将页面的支付类型转换为后台的支付方式，未知类型为0
     */
    public static int getPayMethod(int payType) {
        int payMethod = 0;
        switch (payType) {
            case 4://支付宝支付
                payMethod = 2;
                break;
            case 1://微信支付
                payMethod = 1;
                break;
            case 5://云闪付
                payMethod = 3;
                break;


        }
        return payMethod;
    }



}
