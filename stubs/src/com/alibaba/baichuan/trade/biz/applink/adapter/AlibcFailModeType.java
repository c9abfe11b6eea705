// Stand-in for Baichuan AlibcFailModeType: what to do when the Taobao client can't be opened.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpDOWNLOAD
}
