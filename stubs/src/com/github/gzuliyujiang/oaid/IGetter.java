// Stand-in for Android_CN_OAID IGetter: receives the device's advertising id (OAID) or why there is none.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
