// Stand-in for Baichuan AlibcTaokeParams: the affiliate ids of a trade.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }
}
