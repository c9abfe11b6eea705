// Stand-in for the Douyin open SDK Authorization: the sign-in request and its response.
package com.bytedance.sdk.open.aweme.authorize.model;

public class Authorization {
    public static class Request {
        public String scope;
        public String callerLocalEntry;
    }

    public static class Response {
        public int errorCode;
        public String errorMsg;
        public String authCode;
        public String grantedPermissions;

        public boolean isSuccess() {
            return errorCode == 0;
        }
    }
}
