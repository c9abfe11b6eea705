// Stand-in for Baichuan AlibcShowParams: how a trade page is shown (only the H5 way exists here).
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {
    public void setOpenType(OpenType openType) {
    }

    public void setClientType(String clientType) {
    }

    public void setBackUrl(String backUrl) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
    }
}
