// Stand-in for Matisse CaptureStrategy: where captured photos are stored and the FileProvider authority.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
