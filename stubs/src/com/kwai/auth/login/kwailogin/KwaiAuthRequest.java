// Stand-in for the Kwai sign-in SDK KwaiAuthRequest: what a sign-in request asks for.
package com.kwai.auth.login.kwailogin;

public class KwaiAuthRequest {
    private String state;
    private String authMode;
    private int loginType;
    private String[] platformArray;

    public static class Builder {
        private final KwaiAuthRequest request = new KwaiAuthRequest();

        public Builder setState(String state) {
            request.state = state;
            return this;
        }

        public Builder setAuthMode(String authMode) {
            request.authMode = authMode;
            return this;
        }

        public Builder setLoginType(int loginType) {
            request.loginType = loginType;
            return this;
        }

        public Builder setPlatformArray(String[] platformArray) {
            request.platformArray = platformArray;
            return this;
        }

        public KwaiAuthRequest build() {
            return request;
        }
    }
}
