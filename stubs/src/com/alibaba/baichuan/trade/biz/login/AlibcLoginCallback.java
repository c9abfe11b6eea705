// Stand-in for Alibaba Baichuan AlibcLoginCallback: the result of a sign-in or sign-out.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int code, String userId, String nick);

    void onFailure(int code, String msg);
}
