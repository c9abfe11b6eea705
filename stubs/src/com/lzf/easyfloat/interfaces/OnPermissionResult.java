// Stand-in for EasyFloat OnPermissionResult.
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {
    void permissionResult(boolean isOpen);
}
