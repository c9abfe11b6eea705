// Stand-in for the Kwai sign-in SDK ILoginListener: the outcome of a sign-in request.
package com.kwai.auth;

import com.kwai.auth.common.InternalResponse;

public interface ILoginListener {
    void onSuccess(InternalResponse response);

    void onFailed(String message, int errorCode, String detailMessage);

    void onCancel();
}
