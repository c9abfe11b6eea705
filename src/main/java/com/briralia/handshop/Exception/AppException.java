package com.briralia.handshop.Exception;

/**
 * Error of a request or a step: result is the server code (or a local one), errorMsg the text shown.
 */
public class AppException extends RuntimeException {
    public static final int USER_CANCEL = -999;
    public static final int DEFAULT_RESULT = -1;

    private final int result;
    private final String errorMsg;

    public AppException(String errorMsg) {
        this(DEFAULT_RESULT, errorMsg);
    }

    public AppException(int result, String errorMsg) {
        super(errorMsg);
        this.result = result;
        this.errorMsg = errorMsg;
    }

    public int getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
