// Stand-in for the ChinaUMS unified pay SDK request: the channel ("01" WeChat, "02" Alipay, "03" UMS) and its pay data.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
