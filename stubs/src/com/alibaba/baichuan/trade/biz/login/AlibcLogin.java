// Stand-in for Alibaba Baichuan AlibcLogin: the Taobao sign-in, never signed in here.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public void logout(AlibcLoginCallback callback) {
        callback.onFailure(-1, "not available");
    }
}
