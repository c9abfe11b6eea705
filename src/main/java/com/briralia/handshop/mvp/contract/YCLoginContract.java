package com.briralia.handshop.mvp.contract;

import android.content.Context;

import com.briralia.handshop.modle.WeChatInfo;

import io.reactivex.subjects.PublishSubject;

/**
 * Contract of the login screens: the presenter signs in and hands the result back to the view.
 */
public interface YCLoginContract {

    interface View {
        void toMainActivity();

        void userNotApplyPass(int applyStatus, String pageUrl);

        void bindShopId(String unionId, String weChatNickName);

        Context getContext();

        PublishSubject<WeChatInfo> weChatAuth();

        void activateCourse();
    }
}
