// Stand-in for the Kwai sign-in SDK InternalResponse: a sign-in answer.
package com.kwai.auth.common;

public class InternalResponse {
    private String code;
    private String state;
    private int errorCode;

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
