// Stand-in for Baichuan OpenType: open in the Taobao client or as H5.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto
}
