/*
 * SMS code flow in which the presenter sends a code and checks an entered one, reporting each
 * outcome to the view. Failures carry an int code, which is -1 when the error is not an
 * AppException, plus a message.
 */
package com.briralia.handshop.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

public interface PhoneNumVerificationContract {

    interface View extends IView {
        void sendVerificationCodeSuccess(String phoneNumber);

        void sendVerificationCodeFailed(int code, String msg);

        void verificationSuccess();

        void verificationFailed(int code, String msg);
    }

    interface Presenter extends IPresenter<View> {
        void sendVerificationCode(String phoneNum, FragmentActivity act);

        void checkVerificationCode(int type, String phoneNum, String verificationCode);
    }
}
