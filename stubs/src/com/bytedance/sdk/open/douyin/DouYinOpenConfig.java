// Stand-in for the Douyin open SDK DouYinOpenConfig: the client key the SDK is set up with.
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {
    public String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
